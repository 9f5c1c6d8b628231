// Stand-in for the settings holder of the vendor's OkHttp extension (okhttp3.ring, no registry serves it):
// keeps the app version and the log, DNS and metrics hooks the app hands it.
package okhttp3.ring;

public class RingOkManager {
    public interface LogHandler {
        void log(String tag, String msg);
    }

    private static volatile String appVersion = "";
    private static volatile LogHandler logHandler;
    private static volatile DNSHandler dnsHandler;
    private static volatile CollectHandler collectHandler;

    public static String getAppVersion() {
        return appVersion;
    }

    public static void setAppVersion(String version) {
        appVersion = version == null ? "" : version;
    }

    public static void setLogHandler(LogHandler handler) {
        logHandler = handler;
    }

    public static LogHandler getLogHandler() {
        return logHandler;
    }

    public static void setDnsHandler(DNSHandler handler) {
        dnsHandler = handler;
    }

    public static void setCollectHandler(CollectHandler handler) {
        collectHandler = handler;
    }

    public static CollectHandler getCollectHandler() {
        return collectHandler;
    }
}
