/*
 * Turns dotted version names into comparable longs and compares versions against thresholds.
 * parseVersionCode underlies every other method: it weights each part by a power of 1000, so
 * comparing two codes compares the versions. The UserAppVersion checks choose their bound by
 * appId, using one bound when appId equals "10000003" and another for any other app. All of them
 * return false for a null version.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;

import app.context.AppConfig2;

public class AppVersionUtils {
    /**
     * 判断是否达到了支持新功能的版本号
     *
     * @param appVersion 用户App版本
     * @return 是否支持
     */
    public static boolean isFeatureVersionSupported(UserAppVersion appVersion) {
        if (appVersion == null) {
            return false;
        }

        if ("10000003".equals(appVersion.appId)) {
            // Example: version "3.4.0" gives 3004000 and "3.3.5" gives 3003005, so the version is
            // supported.
            return parseVersionCode(appVersion.version) >= parseVersionCode("3.3.5");
        }
        return parseVersionCode(appVersion.version) >= parseVersionCode("3.8.0");
    }

    /**
     * 判断是否满足版本号要求
     *
     * @param appVersion 用户App版本
     * @return boolean
     */
    public static boolean isLegacyVersionSupported(UserAppVersion appVersion) {
        if (appVersion == null) {
            return false;
        }

        if ("10000003".equals(appVersion.appId)) {
            return parseVersionCode(appVersion.version) >= parseVersionCode("3.3.2");
        }
        // Any other appId passes regardless of its version.
        return true;
    }

    /**
     * 将版本名转换为数值
     *
     * @param name 版本名
     * @return 版本号
     */
    public static long parseVersionCode(String name) {
        long code = 0L;
        if (TextUtils.isEmpty(name)) {
            return 0L;
        }

        // Everything from the first hyphen on is dropped, so "3.8.0-beta" parses as "3.8.0".
        if (name.contains("-")) {
            name = name.split("-")[0];
        }
        String[] arrays = name.split("\\.");
        // Exactly three parts give major*1000000 + minor*1000 + patch, so "3.8.0" gives 3008000. A
        // part that fails to parse counts as 0 through parseLongSafe.
        if (arrays.length == 3) {
            long base1 = 1000L;
            long base2 = base1 * base1;
            code += NumberFormatUtils.parseLongSafe(arrays[0]) * base2
                    + NumberFormatUtils.parseLongSafe(arrays[1]) * base1
                    + NumberFormatUtils.parseLongSafe(arrays[2]);
        } else if (arrays.length == 2) {
            // Two parts leave patch at 0, so "3.8" equals "3.8.0".
            long base1 = 1000L;
            long base2 = base1 * base1;
            code += NumberFormatUtils.parseLongSafe(arrays[0]) * base2
                    + NumberFormatUtils.parseLongSafe(arrays[1]) * base1;
        } else if (arrays.length == 1) {
            // One part gives "3" → 3000000. Four or more parts match no branch and return 0.
            long base1 = 1000L;
            long base2 = base1 * base1;
            code += NumberFormatUtils.parseLongSafe(arrays[0]) * base2;
        }
        return code;
    }

    public static boolean isVersionNewerThanCurrent(String version) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }

        try {
            // Compares against the running build's versionName, and any exception during parsing
            // gives false.
            long currentVerCode = AppVersionUtils.parseVersionCode(AppConfig2.versionName);
            long newVerCode = AppVersionUtils.parseVersionCode(version);
            return newVerCode > currentVerCode;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isVersionBelow(UserAppVersion appVersion, String featureVersion, String legacyVersion) {
        if (appVersion == null) {
            return false;
        }

        // The result is true only when the user's version is strictly lower than the threshold
        // chosen by appId. A null version gives false, not true.
        if ("10000003".equals(appVersion.appId)) {
            return parseVersionCode(appVersion.version) < parseVersionCode(featureVersion);
        }
        return parseVersionCode(appVersion.version) < parseVersionCode(legacyVersion);
    }

}
