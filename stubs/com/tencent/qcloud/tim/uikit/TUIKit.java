// Stand-in for Tencent's TUIKit entry class: keeps the app context, logs in through the in-process IM
// (TIMManager) and holds the app's "call screen present" flag.
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

public class TUIKit {

    private static Context sAppContext;
    private static boolean sIsPresence;

    public static void init(Context context) {
        sAppContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    /** Logs in to the IM; the callback runs on the main looper (see TIMManager). */
    public static void login(String userid, String usersig, IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess(null);
            }
        });
    }

    public static void setIsPresence(boolean isPresence) {
        sIsPresence = isPresence;
    }

    public static boolean isPresence() {
        return sIsPresence;
    }
}
