package com.pridato.shoppingguide.data.cache;

import android.content.Context;

/**
 * The classify id a push asks the today page to open ("-1" when none).
 */
public class ClassifyCache {

    private static final String NAME = "classify_cache";
    private static final String KEY_ID = "classify_id";

    public static String getClassifyId(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_ID, "-1");
    }

    public static void setClassifyId(Context context, String classifyId) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_ID, classifyId).apply();
    }
}
