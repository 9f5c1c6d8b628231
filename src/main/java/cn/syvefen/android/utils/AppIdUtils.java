package cn.syvefen.android.utils;

import app.http.AppConfig2;

/**
 * The app's id as the server knows it (sent as "appid" with requests that ask for it).
 */
public class AppIdUtils {

    public static String getAppId() {
        return AppConfig2.uid;
    }
}
