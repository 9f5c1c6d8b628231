/*
 * Holds one ApiClient per backend service in static fields, plus session values shared between
 * screens. The static initializer builds every client for the environment ApiEnv reports, so the
 * clients exist as soon as the class is loaded. resetDomain gets an environment's host map from
 * ServerUrlConfig and replaces each client with one on that service's host. Callers must read the
 * fields again after a reset, because references taken earlier keep the old hosts.
 */
package cn.syvefen.android.lib.common.api;

import java.util.Map;

import app.http.ApiClient;
import cn.syvefen.android.component.startup.utils.ServerUrlConfig;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;

/**
 * The API clients of every backend service, built for the current environment (see {@link ServerUrlConfig}),
 * plus a few values that screens share during a session.
 */
public class ApiConstants {

    public static ApiClient APIA;
    public static ApiClient NEW_APIA;
    public static ApiClient USER;
    public static ApiClient ACCOUNT;
    public static ApiClient PAY;
    public static ApiClient GUEST;
    public static ApiClient CHAT;
    public static ApiClient GROUP_MSG;
    public static ApiClient LIVE_API;
    public static ApiClient PLAY_API;
    public static ApiClient GAME_API;
    public static ApiClient DREAM_CORE;
    public static ApiClient ACTIVITY_OPENAPI;
    public static ApiClient WEST_WORLD;
    public static ApiClient INCREASE;
    public static ApiClient DISCERN;
    public static ApiClient WEREWOLF;
    public static ApiClient REPORT_API;
    public static ApiClient COMMERCIAL_API;
    public static ApiClient BUZZ;

    public static boolean isNewUser;
    public static boolean isNewPush;
    public static boolean isFromH5;
    public static double myLat;
    public static double myLon;
    public static String guide_content;
    public static String love_bell_content;

    /**
     * Stays -1 until the static initializer runs resetDomain.
     */
    private static int env = -1;

    static {
        // Runs once on class load; APIA is still null then, so every client is built whatever
        // rebuild says.
        resetDomain(ApiEnv.getEnv(), true);
    }

    public static int getEnv() {
        return env;
    }

    public static boolean isProduct() {
        return env == ApiEnv.ENV_PROD;
    }

    /** Points every client at the hosts of environment {@code newEnv}; with {@code rebuild} false only the env changes. */
    public static synchronized void resetDomain(int newEnv, boolean rebuild) {
        env = newEnv;
        // Skips rebuilding only when the clients already exist. Once they do, rebuild false
        // changes env, and so isProduct, while the clients keep their old hosts.
        if (!rebuild && APIA != null) {
            return;
        }
        Map<String, String> urls = ServerUrlConfig.selectUrls(newEnv);
        // Each client gets its service's host by key; a key missing from the map passes null as
        // the url.
        APIA = new ApiClient(urls.get("api-a"));
        NEW_APIA = new ApiClient(urls.get("new-api-a"));
        USER = new ApiClient(urls.get("api-user"));
        ACCOUNT = new ApiClient(urls.get("api-account"));
        PAY = new ApiClient(urls.get("api-pay"));
        GUEST = new ApiClient(urls.get("api-guest"));
        CHAT = new ApiClient(urls.get("chat"));
        GROUP_MSG = new ApiClient(urls.get("api-group-message"));
        LIVE_API = new ApiClient(urls.get("live-api"));
        PLAY_API = new ApiClient(urls.get("api-play"));
        GAME_API = new ApiClient(urls.get("game-api"));
        DREAM_CORE = new ApiClient(urls.get("dream-core"));
        ACTIVITY_OPENAPI = new ApiClient(urls.get("activity-openapi"));
        WEST_WORLD = new ApiClient(urls.get("west-world"));
        INCREASE = new ApiClient(urls.get("increase"));
        DISCERN = new ApiClient(urls.get("discern"));
        WEREWOLF = new ApiClient(urls.get("werewolf"));
        REPORT_API = new ApiClient(urls.get("report-api"));
        COMMERCIAL_API = new ApiClient(urls.get("commercial-api"));
        BUZZ = new ApiClient(urls.get("buzz"));
    }
}
