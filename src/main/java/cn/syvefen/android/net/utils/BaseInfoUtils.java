/*
 * Gathers device, carrier, build, network and locale values into numbered slots and packs them
 * into a BaseInfo2. collectInfoJson fills slots 0, 1 and 4 to 14 of a JSONObject. buildInfoParams
 * then walks slots 0 to 14 in order: it puts each non-empty value into a JSON array and records
 * one bit per slot. The bits end up in bikValue as a decimal number, and the URL-encoded array
 * ends up in biValue. The network slot is filled by the BaseInfoUtils in the param package.
 */
package cn.syvefen.android.net.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.http.AppConfig2;

import app.net.BaseInfo2;

import app.util.DeviceUtils2;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseInfoUtils {

    @Retention(RetentionPolicy.SOURCE)
    public @interface DI {
    }

    /**
     * Slots 2 and 3 are never put, so reading them throws and their bits stay 0.
     */
    private static JSONObject collectInfoJson(Context context) {
        HashMap<String, Object> sinfoMap = new HashMap<>();

        // 0: 当前毫秒时间戳的十六进制值
        sinfoMap.put("0", Long.toHexString(System.currentTimeMillis()));

        // 1: mcc + mnc
        sinfoMap.put("1", getCarrierCode(context));

        sinfoMap.put("4", DeviceUtils2.getBrand());

        sinfoMap.put("5", DeviceUtils2.getOsName());

        sinfoMap.put("6", DeviceUtils2.getSdkVersion());

        sinfoMap.put("7", DeviceUtils2.getReleaseVersion());

        sinfoMap.put("8", DeviceUtils2.getModel());

        sinfoMap.put("9", DeviceUtils2.getManufacturer());

        sinfoMap.put("10", DeviceUtils2.getDensityDpi(context));

        sinfoMap.put("11", DeviceUtils2.getScreenSize(context));

        sinfoMap.put("12", AppConfig2.buildNumber);

        // 13:网络状态
        sinfoMap.put("13", cn.syvefen.android.param.BaseInfoUtils.getNetworkType(context));

        // 14: locale
        sinfoMap.put("14", Locale.getDefault().toString());

        return new JSONObject(sinfoMap);
    }

    public static BaseInfo2 buildInfoParams(Context context) {

        JSONObject jsonObject = collectInfoJson(context);
        StringBuilder di = new StringBuilder();
        JSONArray jsonArray = new JSONArray();
        // Fifteen slots, 0 to 14 inclusive; after the reversal below, bit i stands for slot i.
        for (int i = 0; i <= 14; i++) {
            try {
                String data = jsonObject.getString(String.valueOf(i)).replaceAll(" ", "").replaceAll("\n", "").trim();
                // 非空项记为1,空项记为0
                if (!TextUtils.isEmpty(data)) {
                    di.append(1);
                    try {
                        // Text made only of decimal digits is stored as a number, so a carrier
                        // code of "-1" becomes -1; anything else stays a string.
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

        // Reversal puts slot 0 in the lowest bit: with only slots 2 and 3 empty, the string is
        // 111111111110011, which parses to 32755.
        String binaryString = di.reverse().toString();
        long bDi = Long.valueOf(binaryString, 2);
        String dik = String.valueOf(bDi);

        BaseInfo2 baseInfo = new BaseInfo2();
        baseInfo.bikValue = dik;
        try {
            baseInfo.biValue = URLEncoder.encode(String.valueOf(jsonArray), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            baseInfo.biValue = String.valueOf(jsonArray);
        }
        return baseInfo;
    }



    /**
     * Returns "-1" when no SIM operator is reported; otherwise the network operator, which may be
     * empty and then clears slot 1's bit.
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

    private static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (TextUtils.isEmpty(tm.getSimOperator())) {
            return false;
        }
        return true;
    }
}
