package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.tencent.qcloud.tim.uikit.khbuse.CommonDataUrl;

public class PictrueUtils {

    /**
     * Turns a server-relative path (image or page) into a full URL; absolute URLs stay as they are.
     */
    public static String getImageUrl(String path) {
        // Null, empty and absolute URLs are returned unchanged.
        if (TextUtils.isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // For example, "img/a.png" and "/img/a.png" both become the main URL followed by
        // "/img/a.png".
        return CommonDataUrl.getMainUrl() + (path.startsWith("/") ? path : "/" + path);
    }

    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        // The title includes the current time in milliseconds, so repeated saves get different
        // titles.
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "khb_" + System.currentTimeMillis(), null);
    }
}
