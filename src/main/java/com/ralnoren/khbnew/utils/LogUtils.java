/*
 * Writes error messages to the platform log under one fixed tag.
 */
package com.ralnoren.khbnew.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "KHB";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
