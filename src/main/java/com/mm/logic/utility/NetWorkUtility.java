/*
 * Reports whether the phone has a mobile or wifi connection that is up or coming up, asking the
 * system connectivity service about each of the two types.
 */
package com.mm.logic.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtility {
    /**
     * True when mobile or wifi is connected or connecting.
     */
    public static boolean checkNetworkInfo(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return isUp(conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE))
                || isUp(conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI));
    }

    private static boolean isUp(NetworkInfo info) {
        // A type the device lacks gives null info, which counts as down. CONNECTING counts as up,
        // so a link that is still forming is not reported missing.
        return info != null && (info.getState() == NetworkInfo.State.CONNECTED
                || info.getState() == NetworkInfo.State.CONNECTING);
    }
}
