// Stand-in for vivo's push client (PushClient): a plain device push service. turnOnPush() succeeds
// (state 0, on the main looper) and gives this device a registration id.
package com.vivo.push;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {

    private static PushClient sInstance;
    private String mRegId;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushClient();
        }
        return sInstance;
    }

    public void turnOnPush(IPushActionListener listener) {
        // Always 0 with a random id, while vivo's client can report failures.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mRegId == null) {
                mRegId = UUID.randomUUID().toString().replace("-", "");
            }
            listener.onStateChanged(0);
        });
    }

    /** The registration id, or null before push was turned on. */
    public String getRegId() {
        return mRegId;
    }
}
