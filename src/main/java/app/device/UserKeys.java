package app.device;

import app.http.AppConfig2;

/**
 * The key under which the log records of the current user are filed: the signed-in user's id,
 * or "" before sign-in.
 */
public class UserKeys {
    public static String getUserKey() {
        return AppConfig2.userId == null ? "" : AppConfig2.userId;
    }
}
