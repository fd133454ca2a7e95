// Stand-in for the Tencent IM demo's ThirdPushTokenMgr (kept in this package by the app): holds the
// device's third-party push token and registers it with the IM (TIMManager) for the logged-in account.
package com.huawei.android.hms.agent;

import android.util.Log;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class ThirdPushTokenMgr {

    private static final ThirdPushTokenMgr sInstance = new ThirdPushTokenMgr();

    /** Whether the token is registered with the IM for the current login; cleared by the app on logout. */
    public boolean mIsTokenSet;
    private String mThirdPushToken;

    public static ThirdPushTokenMgr getInstance() {
        return sInstance;
    }

    public void setThirdPushToken(String token) {
        mThirdPushToken = token;
    }

    public String getThirdPushToken() {
        return mThirdPushToken;
    }

    public void setPushTokenToTIM() {
        if (mThirdPushToken == null || mThirdPushToken.isEmpty() || mIsTokenSet) {
            return;
        }
        TIMManager.getInstance().setOfflinePushToken(mThirdPushToken, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                Log.i("ThirdPushTokenMgr", "setOfflinePushToken failed: " + code + " " + desc);
            }

            @Override
            public void onSuccess() {
                mIsTokenSet = true;
            }
        });
    }
}
