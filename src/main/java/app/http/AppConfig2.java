package app.http;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of the HTTP layer. ApiClient2.init fills most of them; domainUrls maps each domain key
 * to its base URL, so pointing a key at another host (a test server on this machine) needs only
 * a different map.
 */
public class AppConfig2 {
    public static Application application;
    public static Map<String, String> domainUrls = new HashMap<>();
    public static String bizNo = "";
    public static String shortName = "";
    public static String deviceId = "";
    public static String uid = "";
    public static String reqEnv = "";
    public static String appChannel = "";
    public static String signSalt = "";
    public static String clientVersion = "";
    public static boolean retry;

    public static String token = "";
    public static String userId = "";
    public static String appId = "";
    public static String appName = "";
    public static String appVersion = "";
    public static String buildNumber = "";
    public static int appVersionCode;
    /** The application context; ApiClient2.init sets it with the application. */
    public static Context context;

    public static String getAppVersionCode() {
        return String.valueOf(appVersionCode);
    }
}
