/*
 * Builds a device identifier by joining whichever IMEI, serial, Android id, hardware id and oaid
 * values are available, in that order, and passing them to native code. Empty and placeholder
 * values are skipped. Native methods also validate stored ids and answer other device queries. The
 * starringpower library is loaded when the class is first used.
 */
package cn.quadavan.baseutility;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import support.SystemInfo;

class Authentication {

    /**
     * Returns the native check code; Utility treats 0 as a valid id.
     */
    public int checkDeviceId(String deviceId) {
        return cCheckDeviceId(deviceId);
    }

    public String generateDeviceId(Context context, boolean onExit) {
        StringBuilder sb = new StringBuilder();
        List<String> inputs = new ArrayList<>();
        String imei = Utility.getInstance().getImei(context);
        if (!TextUtils.isEmpty(imei)) {
            inputs.add(imei);
        }

        String serial = Utility.getInstance().getSerial();
        if (!TextUtils.isEmpty(serial)) {
            if (!"unknown".equals(serial)) {
                inputs.add(serial);
            }
        }

        String androidId = Utility.getInstance().getAndroidId();
        if (!TextUtils.isEmpty(androidId)) {
            inputs.add(androidId);
        }

        String systemId = SystemInfo.getHardwareId();
        if (!TextUtils.isEmpty(systemId)) {
            inputs.add(systemId);
        }

        String oaid = Utility.getInstance().getOaid();
        // The oaid is skipped when it is empty or an all-zero placeholder, in either its dashed or
        // its plain form.
        if (!TextUtils.isEmpty(oaid) && !"00000000-0000-0000-0000-000000000000".equals(oaid) && !"00000000000000000000000000000000".equals(oaid)) {
            inputs.add(oaid);
        }

        // too few identifiers available: add a random component
        if (inputs.size() < 2) {
            inputs.add(UUID.randomUUID().toString());
        }
      
        // Values are joined with no separator, so the order of the checks above fixes the input;
        // "abc" then "def" give "abcdef".
        for (String str : inputs) {
            sb.append(str);
        }

        return cGenerateDeviceId(String.valueOf(sb), onExit);
    }

    native String cGetDeviceId();

    native String cGenerateDeviceId(String inputs, boolean onExit);

    native String cGetMeituanID();

    native int cCheckDeviceId(String deviceId);

    native int cCheckSimulator();

    static {
        System.loadLibrary("starringpower");
    }

}
