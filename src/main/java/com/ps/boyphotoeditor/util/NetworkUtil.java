/*
 * Reads connectivity through ConnectivityManager. With no active network, getActiveNetworkInfo
 * gives null and isOnline answers false.
 */
package com.ps.boyphotoeditor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    // True when the active network is connected.
    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
