package com.pridato.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * Remembers the last clipboard text offered for search.
 */
public class ClipboardPrefs {

    private static final String NAME = "clipboard_prefs";
    private static final String KEY_LAST = "last_clipboard";

    /**
     * @return the last saved text, "" when none
     */
    public static String getLastClipboard(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_LAST, "");
    }

    public static void saveLastClipboard(Context context, String text) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_LAST, text).apply();
    }
}
