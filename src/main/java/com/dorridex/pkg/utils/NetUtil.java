/*
 * Classifies the device's current connection into a short label. getNetWorkType asks
 * ConnectivityManager for the active network. For a mobile link it then checks the default proxy,
 * and when no proxy is set it asks isFastMobileNetwork whether the radio technology counts as
 * fast. The label is stored in the static mNetWorkType before being returned, so that field holds
 * the result of the most recent call. Wi-Fi and fast mobile links produce the same label, so
 * callers cannot tell them apart.
 */
package com.dorridex.pkg.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class NetUtil {

    /**
     * 网络类型.
     */
    private static final String NETWORKTYPE_INVALID = "\u65e0\u7f51\u7edc";//没有网络
    private static final String NETWORKTYPE_WAP = "wap";//wap网络
    private static final String NETWORKTYPE_2G = "2G";//2g 网络
    private static final String NETWORKTYPE_3G = "3G";//3g网络和 wifi
    /**
     * Holds the same text as NETWORKTYPE_3G, so the branch that uses it reports the same label as
     * Wi-Fi and fast mobile links.
     */
    private static final String NETWORKTYPE_WIFI = "3G";
    /**
     * One value is shared by all callers, and each call to getNetWorkType overwrites it before
     * returning it.
     */
    private static String mNetWorkType;

    /**
     * 获取当前网络类型
     * @return
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the device has no default network; both that case and a network that exists
        // but is not connected fall to the no-network label.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {

            String type = info.getTypeName();

            if (type.equalsIgnoreCase("WIFI")) {
                mNetWorkType =  NETWORKTYPE_3G;
            } else if (type.equalsIgnoreCase("MOBILE")) {
                // A non-empty default proxy host marks the mobile link as WAP whatever its speed.
                // For example, a mobile LTE link with no proxy yields "3G", and the same link with
                // a proxy set yields "wap".
                String proxyHost = Proxy.getDefaultHost();
                mNetWorkType = TextUtils.isEmpty(proxyHost)
                        ? (isFastMobileNetwork(context)
                         ? NETWORKTYPE_3G : NETWORKTYPE_2G)
                        : NETWORKTYPE_WAP;
            } else {
                mNetWorkType = NETWORKTYPE_WIFI;
            }
        } else {
            mNetWorkType =  NETWORKTYPE_INVALID;
        }
        // A connected type that is neither WIFI nor MOBILE is classified the same as WIFI.
        return mNetWorkType;
    }

    /**
     * Maps the telephony network type to fast (true) or slow (false). EVDO 0/A/B, HSDPA, HSUPA,
     * HSPA, HSPAP, UMTS, EHRPD and LTE are fast; 1xRTT, CDMA, EDGE, GPRS, IDEN, unknown and any
     * type not listed here return false.
     */
    private static boolean isFastMobileNetwork(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        switch (telephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return false;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return false;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return false;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return true;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return false;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return true;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return true;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return true;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return true;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return true;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
            default:
                return false;
        }
    }


}
