package com.ralnoren.khbnew.utils;

/**
 * Text helpers (used in place of android.text.TextUtils).
 */
public class TextUtils {

    /**
     * Null counts as empty, as in android.text.TextUtils.isEmpty.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Formats a conference id in groups of three for display: "888888888" gives "888 888 888".
     */
    public static String addFlag(String cid) {
        // Null gives "". Digits are not checked, and groups count from the start: "1234" gives
        // "123 4".
        if (cid == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cid.length(); i++) {
            if (i > 0 && i % 3 == 0) {
                sb.append(' ');
            }
            sb.append(cid.charAt(i));
        }
        return sb.toString();
    }
}
