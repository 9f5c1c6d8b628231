package netutil;

import app.net2.NetLogger;

/**
 * Log lines of the deprecated ApiClient; they go to the network log.
 */
public class ErrorReporter {

    public static void logError(String message) {
        NetLogger.INSTANCE.log("error: " + message);
    }

    public static void logInfo(String message) {
        NetLogger.INSTANCE.log(message);
    }
}
