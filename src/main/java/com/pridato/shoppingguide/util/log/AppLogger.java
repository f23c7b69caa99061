/*
 * Thin wrappers over android.util.Log that write info, debug and error messages under one fixed
 * tag.
 */
package com.pridato.shoppingguide.util.log;

import android.util.Log;

/**
 * App log, under one tag.
 */
public class AppLogger {

    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
