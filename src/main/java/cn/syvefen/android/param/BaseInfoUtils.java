/*
 * Labels the current connection type and packs device, carrier, build, network and locale values
 * into a ClientInfo. collectInfoJson fills slots 0, 1 and 4 to 14, using getCarrierCode for slot 1
 * and getNetworkType for slot 13. buildInfoParams walks slots 0 to 14, keeps each non-empty value
 * in a JSON array and sets one bit per filled slot. signKey receives the bitmask as a decimal
 * string, and signInfo receives the URL-encoded array.
 */
package cn.syvefen.android.param;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.dns.AppInfo2;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.network.ClientInfo;
import app.network.DeviceInfo;

public class BaseInfoUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DI {
    }

    /**
     * Yields WIFI for Wi-Fi. A mobile connection yields WAP when a default proxy host is set,
     * otherwise 3G or 2G from isThreeGNetwork. Other connected types yield UNKNOWN. DISCONNECT
     * means there is no ConnectivityManager or no connected active network.
     */
    public static String getNetworkType(Context context) {
        try {
            String networkType = "DISCONNECT";
            ConnectivityManager connec = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connec != null) {
                NetworkInfo info = connec.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    String type = info.getTypeName();
                    if ("WIFI".equalsIgnoreCase(type)) {
                        networkType = "WIFI";
                    } else if ("MOBILE".equalsIgnoreCase(type)) {
                        // A non-empty default proxy host marks the mobile connection as WAP before
                        // the radio type is ever checked.
                        String proxyHost = Proxy.getDefaultHost();
                        if (TextUtils.isEmpty(proxyHost)) {

                            if (isThreeGNetwork(context)) {
                                networkType = "3G";
                            } else {
                                networkType = "2G";
                            }
                        } else {
                            networkType = "WAP";
                        }
                    } else {
                        networkType = "UNKNOWN";
                    }
                }
            }
            return networkType;
        } catch (Exception e) {
            // Any exception, including one thrown while reading the radio type, reports 3G rather
            // than DISCONNECT.
            return "3G";
        }
    }

    /**
     * Keys are slot numbers as strings; slots 2 and 3 are left out.
     */
    private static JSONObject collectInfoJson(Context context) {
        HashMap<String, Object> sinfoMap = new HashMap<>();

        // 0: 当前毫秒时间戳的十六进制值
        sinfoMap.put("0", Long.toHexString(System.currentTimeMillis()));

        // 1: mcc + mnc
        sinfoMap.put("1", getCarrierCode(context));

        sinfoMap.put("4", DeviceInfo.getBrand());

        sinfoMap.put("5", DeviceInfo.getOsName());

        sinfoMap.put("6", DeviceInfo.getSdkVersion());

        sinfoMap.put("7", DeviceInfo.getReleaseVersion());

        sinfoMap.put("8", DeviceInfo.getModel());

        sinfoMap.put("9", DeviceInfo.getManufacturer());

        sinfoMap.put("10", DeviceInfo.getDensityDpi(context));

        sinfoMap.put("11", DeviceInfo.getScreenSize(context));

        sinfoMap.put("12", AppInfo2.INSTANCE.getBuildNumber());

        // 13:网络状态
        sinfoMap.put("13", getNetworkType(context));

        // 14: locale
        sinfoMap.put("14", Locale.getDefault().toString());

        return new JSONObject(sinfoMap);
    }

    public static ClientInfo buildInfoParams(Context context) {

        JSONObject jsonObject = collectInfoJson(context);
        StringBuilder di = new StringBuilder();
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i <= 14; i++) {
            try {
                // getString turns numeric slots such as density into text. Spaces and newlines are
                // stripped, and an absent slot throws and records a 0 bit.
                String data = jsonObject.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
                // 非空项记为1,空项记为0
                if (!TextUtils.isEmpty(data)) {
                    di.append(1);
                    try {
                        // All-digit text goes in as a long, so a carrier code "46000" enters the
                        // array as 46000.
                        jsonArray.put(Long.parseLong(data));
                    } catch (NumberFormatException e) {
                        jsonArray.put(data);
                    }
                } else {
                    di.append(0);
                }
            } catch (JSONException e) {
                di.append(0);
            }
        }

        // Fifteen bits always fit a long. With only slots 2 and 3 empty, 111111111110011 gives
        // signKey "32755".
        String binaryString = di.reverse().toString();
        long bDi = Long.valueOf(binaryString, 2);
        String dik = String.valueOf(bDi);

        ClientInfo baseInfo = new ClientInfo();
        baseInfo.signKey = dik;
        try {
            // Java always supports UTF-8, so the raw-JSON fallback exists only to satisfy the
            // checked exception.
            baseInfo.signInfo = URLEncoder.encode(String.valueOf(jsonArray), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            baseInfo.signInfo = String.valueOf(jsonArray);
        }
        return baseInfo;
    }



    /**
     * Returns "-1" when hasSimCard is false, otherwise the network operator string, which can be
     * empty.
     */
    private static String getCarrierCode(Context context) {
        String carrierCode = "-1";
        if (hasSimCard(context)) {
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            carrierCode = manager.getNetworkOperator();
        }
        return carrierCode;
    }

    /**
     * A SIM counts as present only when the SIM operator string is non-empty.
     */
    private static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (TextUtils.isEmpty(tm.getSimOperator())) {
            return false;
        }
        return true;
    }

    /**
     * The lint permission warning is suppressed, not checked. A null TelephonyManager yields
     * false, so the caller labels the connection 2G.
     */
    @SuppressLint("MissingPermission")
    private static boolean isThreeGNetwork(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return false;
        }
        // EVDO, eHRPD, the HSPA family, UMTS and LTE count as 3G. Every other radio type,
        // including unknown, falls to the default and yields 2G.
        switch (manager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_LTE:
                return true;
            default:
                return false;
        }
    }
}
