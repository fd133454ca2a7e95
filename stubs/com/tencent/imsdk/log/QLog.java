// Stand-in for Tencent IM SDK's log.QLog: writes to Android's log.
package com.tencent.imsdk.log;

import android.util.Log;

public class QLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
