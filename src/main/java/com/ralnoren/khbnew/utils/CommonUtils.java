package com.ralnoren.khbnew.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hand-over to mail, SMS and the clipboard, and the soft keyboard.
 */
public class CommonUtils {

    public static void sendEmail(Context context, String subject, String body) {
        // "mailto:" has no address, so only mail apps match and the user fills in the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // The chooser uses the subject as its title.
        context.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Opens the SMS app with the body filled in; an empty phone lets the user pick the recipient.
     */
    public static void sendSms(Context context, String phone, String body) {
        // With an empty phone the URI is just "smsto:", so the user picks the recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // "sms_body" is the extra that SMS apps read for the prefilled text.
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    public static void copyPaintString(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, because its window token identifies the keyboard
        // to close.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
