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
     * The server address set in the settings (SetServerActivity), "http://127.0.0.1:8090/" by
     * default.
     */
    public static String getMainUrl() {
        return SpUtils.getServerUrl(KHBApplication.getApp());
    }
}
