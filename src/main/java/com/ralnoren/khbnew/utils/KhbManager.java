package com.ralnoren.khbnew.utils;

import android.content.Context;

import com.fenronix.khbuilib.engine.KHBEngine;
import com.ralnoren.khbnew.ui.home_all.bean.ConfIdBean;

/**
 * Starts or joins a conference in the conference engine and keeps the join history that
 * JoinConfFragment offers (rows under the user's uid, or "-1" when nobody is logged in).
 */
public class KhbManager {

    /**
     * Joins with camera and microphone on.
     */
    public static void startConf(Context context, String nickname, String uid, String confId) {
        startConf(context, nickname, uid, confId, true, true);
    }

    public static void startConf(Context context, String nickname, String uid, String confId,
                                 boolean openCamera, boolean openMic) {
        ConfIdBean history = new ConfIdBean();
        // With no stored token the row is filed under "-1", which keeps a guest's history apart
        // from any user's.
        history.setUserId(TextUtils.isEmpty(SpUtils.getToken(context)) ? "-1" : uid);
        history.setConfName(nickname);
        history.setConfId(confId);
        // The history row is saved before the engine is called, so it is kept even if joining
        // fails.
        history.save();
        KHBEngine.getInstance().startConf(context, confId, nickname, uid, openCamera, openMic);
    }
}
