// Stand-in for Huawei's HMS agent (HMSAgent): a plain device push service. connect() succeeds; once
// connected, Push.getToken() gives this device a token and hands it, as the kit's push receiver would,
// to ThirdPushTokenMgr for the IM. Results arrive on the main looper.
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public final class HMSAgent {

    public static final int SUCCESS = 0;
    public static final int ERR_NOT_CONNECTED = -1005;

    private static boolean sConnected;
    private static String sToken;

    /**
     * This always succeeds and ignores the activity, unlike HMSAgent, which can report connection
     * errors.
     */
    public static void connect(Activity activity, ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            sConnected = true;
            handler.onConnect(SUCCESS);
        });
    }

    public static final class Push {
        public static void getToken(GetTokenHandler handler) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!sConnected) {
                    handler.onResult(ERR_NOT_CONNECTED);
                    return;
                }
                if (sToken == null) {
                    sToken = UUID.randomUUID().toString().replace("-", "");
                }
                handler.onResult(SUCCESS);
                ThirdPushTokenMgr.getInstance().setThirdPushToken(sToken);
                ThirdPushTokenMgr.getInstance().setPushTokenToTIM();
            });
        }
    }
}
