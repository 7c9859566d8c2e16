/*
 * Classifies the active connection into one of four codes. Wi-Fi gives NETWORK_WIFI. On mobile
 * data the preferred APN's user name is checked for a ctwap prefix, then the network's extra info
 * is checked against the known wap names. Everything else, including no network or a failure,
 * gives NETWORK_NET.
 */
package com.calsabex.hotnews247.util;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

public class NetworkType {
    private static final String TAG = NetworkType.class.getName();

    /**
     * 网络类型：wap
     */
    public static final int NETWORK_WAP = 4;

    /**
     * 网络类型：ctwap
     */
    public static final int NETWORK_WAP_CTWAP = 5;

    /**
     * 网络类型：net
     */
    public static final int NETWORK_NET = 6;

    /**
     * 网络类型：wifi
     */
    public static final int NETWORK_WIFI = 7;
    /**
     * 首选 APN
     */
    public static Uri PREFERRED_APN_URI = Uri
            .parse("content://telephony/carriers/preferapn");

    /**
     * Exceptions from the system service or the APN query are printed and fall back to the netType
     * value current at that point.
     */
    public static int getNetworkType(Context context) {
        // NETWORK_NET is also returned when there is no active network.
        int netType = NETWORK_NET;
        try {

            ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connMgr.getActiveNetworkInfo();
            if (info != null) {
                // Only Wi-Fi and mobile types are examined; any other type keeps NETWORK_NET.
                int nType = info.getType();
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    netType = NETWORK_WIFI;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    // Querying the telephony APN table can throw. The outer catch handles it, and
                    // the result stays NETWORK_NET.
                    Cursor c = context.getContentResolver().query(
                            PREFERRED_APN_URI, null, null, null, null);
                    if (c != null) {
                        String user;
                        try {
                            // The cursor is closed in finally even when the read fails. A read
                            // failure here also ends in the outer catch.
                            c.moveToFirst();
                            // 读取 APN 用户名
                            user = c.getString(c.getColumnIndex("user"));
                        } finally {
                            c.close();
                        }

                        if (user != null && !user.equals("")
                                && user.startsWith("ctwap")) {
                            return NETWORK_WAP_CTWAP;
                        }
                    }
                    // 按接入点名称判断 wap 网络
                    String extra = info.getExtraInfo();
                    if (extra != null) {
                        String wap = extra.toLowerCase();
                        // The comparison is effectively case-insensitive because of the
                        // lowercasing above. Any other name falls through to NETWORK_NET.
                        if (wap.equals("cmwap") || wap.equals("3gwap")
                                || wap.equals("uniwap")) {
                            return NETWORK_WAP;
                        }
                    }
                    netType = NETWORK_NET;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return netType;
    }
}
