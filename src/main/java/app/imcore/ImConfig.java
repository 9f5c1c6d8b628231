package app.imcore;

import app.util2.Md5Utils;

/**
 * Values of the IM login: the session token of the signed-in user, the auth values sent with it,
 * and message ids.
 */
public class ImConfig {
    /** The token of the current IM login; set when login starts. */
    public static String token = "";

    public static String getPrimaryAuthValue() {
        return token == null ? "" : token;
    }

    /** A digest of the token, so the server can check the primary value. */
    public static String getSecondaryAuthValue() {
        return Md5Utils.md5(getPrimaryAuthValue());
    }

    /** Unique per sender, clock time and content size: md5 of the three. */
    public static String buildMessageId(String senderId, int size, long timeMillis) {
        return Md5Utils.md5(senderId + "_" + timeMillis + "_" + size + "_" + System.nanoTime());
    }
}
