package com.tencent.qcloud.tim.uikit.khbuse;

import com.ralnoren.khbnew.base.KHBApplication;
import com.ralnoren.khbnew.utils.SpUtils;

/**
 * The REST server address and the pad / shuiwuju build flags.
 */
public class CommonDataUrl {

    /** The pad build. */
    public static boolean ISPAD = false;
    /** The "shuiwuju" build. */
    public static boolean ISSHUIWUJU = false;

    /**
     * The server address set in the settings (SetServerActivity), "http://127.0.0.1:8090" by
     * default, without a trailing "/": callers append "/" and the path.
     */
    public static String getMainUrl() {
        String url = SpUtils.getServerUrl(KHBApplication.getApp());
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
