/*
 * Reports whether the device currently has an active, connected network.
 */
package com.ralnoren.khbnew.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    /**
     * True when a network is connected.
     */
    public static boolean getNetStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, for example with every radio off, the info is null and the
        // result is false.
        return info != null && info.isConnected();
    }
}
