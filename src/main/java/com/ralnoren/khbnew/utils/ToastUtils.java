/*
 * Shows short or long toasts, plus a short toast for a request's error message.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows a request's error message.
     */
    public static void showErrorStatus(Context context, String msg) {
        // A null or empty message shows no toast at all.
        if (!TextUtils.isEmpty(msg)) {
            showShort(context, msg);
        }
    }
}
