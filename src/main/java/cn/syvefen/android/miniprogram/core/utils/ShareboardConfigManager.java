package cn.syvefen.android.miniprogram.core.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * What each mini program (by app id) asked its share board to show: the main button, the menu
 * button and the share menu, each with the options the page sent (null when hidden).
 */
public class ShareboardConfigManager {
    private static final ShareboardConfigManager INSTANCE = new ShareboardConfigManager();

    private final Map<Integer, Map<String, JSONObject>> configs = new HashMap<>();

    public static ShareboardConfigManager getInstance() {
        return INSTANCE;
    }

    public void showMainBtn(int appId, JSONObject options) {
        set(appId, "mainBtn", options);
    }

    public void showMenuBtn(int appId, JSONObject options) {
        set(appId, "menuBtn", options);
    }

    public void showShareMenu(int appId, JSONObject options) {
        set(appId, "shareMenu", options);
    }

    public void hideMainBtn(int appId, JSONObject options) {
        set(appId, "mainBtn", null);
    }

    public void hideMenuBtn(int appId, JSONObject options) {
        set(appId, "menuBtn", null);
    }

    public void hideShareMenu(int appId, JSONObject options) {
        set(appId, "shareMenu", null);
    }

    private synchronized void set(int appId, String item, JSONObject options) {
        Map<String, JSONObject> config = configs.get(appId);
        if (config == null) {
            config = new HashMap<>();
            configs.put(appId, config);
        }
        config.put(item, options);
    }
}
