/*
 * Static build constants plus mutable static settings. The mutable fields keep Java's defaults
 * (null, false or 0) until some other code assigns them.
 */
package app.context;

public class AppConfig2 {
    public static String buildTime;
    public static String flavor;
    public static String tokenKey;
    public static boolean cacheEnabled;
    public static int pageSize;
    public static int versionCode;
    public static boolean secureMode;
    public static String buildNumber;
    public static String userKey;
    public static boolean logEnabled;
    public static String appName;
    public static String channel;
    public static String versionName;
    public static boolean debugMode;

    // Build constants, as a build config would give them.
    public static final String APP_ID = "cn.dorvivan.android";
    /**
     * Literal static final constants are compile-time constants, so their values are compiled into
     * callers, and changing them means rebuilding those callers.
     */
    public static final String APP_NAME = "TalvaFen";
    public static final String VERSION_NAME = "1.5.0";
    public static final String FLAVOR = "fNormal64";
    public static final String BUILDTIME = "";
    public static final boolean LOG_ENABLE = false;
    /**
     * Unlike LOG_ENABLE, these flags are mutable and start false.
     */
    public static boolean debug;
    public static boolean debugEnabled;
    public static boolean isLogEnabled;
}
