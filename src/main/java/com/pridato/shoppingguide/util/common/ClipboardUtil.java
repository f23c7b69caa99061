/*
 * Reads the text of the first item in the system clipboard's primary clip, and returns "" instead
 * of null when there is nothing to read.
 */
package com.pridato.shoppingguide.util.common;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtil {

    /**
     * @return the text on the clipboard, "" when there is none
     */
    public static String getClipboardText(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() == 0) {
            return "";
        }
        ClipData.Item item = manager.getPrimaryClip().getItemAt(0);
        // getText is null for an item that holds only a URI or an intent, and that case also gives
        // "".
        CharSequence text = item.getText();
        return text == null ? "" : text.toString();
    }
}
