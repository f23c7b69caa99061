/*
 * Hides the soft keyboard through the system input method manager, using the window of the given
 * view.
 */
package com.pridato.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the soft keyboard shown for the view.
     */
    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // The view's window token tells the manager which window to hide it for; flags go
            // through unchanged.
            manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
