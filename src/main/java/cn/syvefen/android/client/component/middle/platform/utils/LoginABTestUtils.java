/*
 * Holds experiment groups and flags as mutable static fields. Each parse method reads one key from
 * a label map, an ABResult or a Gson JsonObject, and keeps the default or previous value when the
 * key or input is missing. Global config is parsed into configResult and read back by getBoolean
 * and getString. Listeners register per name. parseCode46 notifies the listeners for "46", after
 * which that name's list is replaced by a shared empty sentinel. The first value seen is kept in
 * valueCache so that late listeners with cached set can still receive it.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.bean.ConfigResult;
import cn.syvefen.android.net.abtest.ABResult;
import cn.syvefen.android.net.abtest.ABValue;
import cn.syvefen.lib.executors.LightExecutor;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.im3.JsonUtils;

@Deprecated
public class LoginABTestUtils {

    /**
     * Defaults to 'c'. parseCode46 overwrites it with the first character of the "46" entry, and
     * it is also passed to listeners when that entry is absent.
     */
    @ABTestIds
    public static char code46 = 'c';
    public static boolean enabled = true;
    public static boolean flag710;
    public static String value95 = "c";
    public static boolean flag946;
    public static boolean searchBarSwitch;
    /** Group of the follow-list visibility hint test: 'b' shows the "who can see my lists" wording. */
    public static char followSettingGroup = 'a';
    /** Whether my fans page opens on the gift (senior fans) tab instead of all fans. */
    public static boolean giftTabFirst;
    /**
     * Maps a name to its pending listeners. The value emptyListeners, compared by identity, marks
     * a name whose listeners were already notified or all removed, and it blocks further
     * registration for that name.
     */
    private static HashMap<String, List<ABTestListener>> listeners = new HashMap<>();
    /**
     * Holds the first non-null value seen for each name; once set, an entry is never overwritten.
     */
    private static HashMap<String, String> valueCache = new HashMap<>();
    /**
     * Shared sentinel list that must never be added to, which is why addListener and
     * removeListener compare against it by identity before touching a list.
     */
    private static final List<ABTestListener> emptyListeners = new ArrayList<>();
    private static ABResult abResult;
    public static ConfigResult configResult;


    /**
     * Callback for one named experiment. An immediate cached answer passes ' ' instead of a group
     * char, and the listener is not registered.
     */
    public abstract static class ABTestListener {
        // 为 true 时若已有缓存值则立即回调
        public boolean cached = false;

        public abstract void onResult(String value, @ABTestIds char code46);
    }

    /**
     * Order matters here. The cache check runs before the sentinel check, so a cached listener
     * still gets the value after the name was notified, while a non-cached one is dropped silently
     * and never called.
     */
    public static synchronized void addListener(String name, ABTestListener listener) {
        List<ABTestListener> listenersList = listeners.get(name);
        if (listener.cached && valueCache.get(name) != null) {
            listener.onResult(valueCache.get(name), ' ');
            return;
        }
        // 已通知过的 key 不再登记监听
        if (listenersList == emptyListeners) {
            return;
        }
        if (listenersList == null) {
            listenersList = new ArrayList<>();
            listenersList.add(listener);
            listeners.put(name, listenersList);
        } else {
            listenersList.add(listener);
        }
    }

    /**
     * Removing the last listener swaps in the sentinel. Later addListener calls for this name are
     * then ignored unless they are cached and a value exists.
     */
    public static synchronized void removeListener(String name, ABTestListener listener) {
        List<ABTestListener> abTestListenerList = listeners.get(name);
        if (abTestListenerList == emptyListeners) {
            return;
        }
        if (abTestListenerList == null) {
            return;
        } else {
            abTestListenerList.remove(listener);
            if (abTestListenerList.size() == 0) {
                listeners.put(name, emptyListeners);
            }
        }

    }

    @Deprecated
    @Nullable
    public static boolean getBoolean(@NonNull String key){
        // Strings go through Boolean.parseBoolean, so "TRUE" gives true and "1" or "yes" give
        // false. A Boolean is unboxed. A missing key, unset config or any other type gives false.
        Object value = getConfigValue(key);
        if (value instanceof String) {
            return Boolean.parseBoolean(String.valueOf(value));
        } else if (value instanceof Boolean) {
            return (boolean) value;
        } else {
            return false;
        }
    }

    /**
     * Returns null until parseConfigResult has stored a result with a globalConfig.
     */
    private static Object getConfigValue(@NonNull String key){
        if (configResult != null && configResult.globalConfig != null) {
            return configResult.globalConfig.get(key);
        }
        return null;
    }

    @Deprecated
    @Nullable
    public static  String getString(@NonNull String key){
        // Only String values are returned; a Boolean or number stored under the key yields null.
        Object value = getConfigValue(key);
        if (value instanceof String) {
            return (String) value;
        }
        return null;
    }

    /**
     * Returns Unit so it can serve as the lambda body in notifyListenersAsync. With no value, each
     * listener gets "" and the caller's group char. Otherwise each gets val and val's first
     * character, so val must be non-empty. The list is then replaced by the sentinel, so later
     * calls reach no listener.
     */
    private static synchronized Unit notifyListeners(String name, ABValue abValue, @ABTestIds char code46) {
        if (valueCache.get(name) == null && abValue != null) {
            valueCache.put(name, abValue.val);
        }
        List<ABTestListener> abTestListenerList = listeners.get(name);
        if (abTestListenerList != null) {
            if (null == abValue) {
                for (ABTestListener listener : abTestListenerList) {
                    listener.onResult("", code46);
                }
            } else {
                for (ABTestListener listener : abTestListenerList) {
                    listener.onResult(abValue.val, abValue.val.charAt(0));
                }
            }
            listeners.put(name, emptyListeners);
        }
        return null;
    }

    private static synchronized void notifyListenersAsync(final String name, @Nullable final ABValue abValue, final @ABTestIds char code46) {
        // notifyListeners takes the class lock itself, so the maps stay guarded whether the
        // executor runs this body immediately or later.
        LightExecutor.runBodyOnMain(() -> {
            return notifyListeners(name, abValue, code46);
        });
    }

    public static void parseFlag946(Map<String, ABValue> labelMap) {
        if (labelMap == null){
            return;
        }
        try {
            // A missing key throws on abValue.val and is swallowed, leaving flag946 unchanged.
            // Only the exact value "a" sets it true.
            ABValue abValue = labelMap.get("946");
            flag946 = "a".equals(abValue.val);
        } catch (Exception e) {
        }
    }

    public static void parseValue95(Map<String, ABValue> labelMap) {
        try {
            // A null map or missing key throws and is logged, keeping the previous value. A
            // present entry with a null val stores null. The other parseValue methods follow the
            // same rules.
            ABValue abValue = labelMap.get("95");
            value95 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    public static String value1091 = "d";

    public static void parseValue1091(Map<String, ABValue> labelMap) {
        try {
            ABValue abValue = labelMap.get("1091");
            value1091 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseFlag710(Map<String, ABValue> labelMap) {
        if (labelMap == null){
            return;
        }
        try {
            ABValue val = labelMap.get("710");
            // Unlike parseFlag946, a missing entry resets the flag to false. Only the first
            // character is compared, so "ab" also gives true. An empty val throws and is
            // swallowed, leaving the flag as it was.
            if (val == null) {
                flag710 = false;
                return;
            }
            flag710 = val.val.charAt(0) == 'a';
        } catch (Exception e) {
        }
    }

    public static String value580 = "b";

    public static void parseValue580(Map<String, ABValue> labelMap) {
        try {
            ABValue abValue = labelMap.get("580");
            value580 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void setAbResult(@Nullable ABResult result) {
        abResult = result;
    }

    public static void parseConfigResult(com.google.gson.JsonObject jsonObject) {
        try {
            // A parse failure leaves the previous configResult in place for getBoolean and
            // getString.
            LoginABTestUtils.configResult = JsonUtils.fromJson2(jsonObject.toString(), ConfigResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String value510 = "b";

    public static void parseValue510(Map<String, ABValue> labelMap) {
        try {
            ABValue abValue = labelMap.get("510");
            value510 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    public static String value556 = "b";

    public static void parseValue556(Map<String, ABValue> labelMap) {
        try {
            ABValue abValue = labelMap.get("556");
            value556 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseCode46(ABResult abResult, boolean value) {
        try {
            ABValue abValue = abResult.cnf.get("46");
            // code46 changes only when the entry exists, so listeners notified with a null entry
            // receive the previous or default group.
            if (abValue != null) {
                code46 = abValue.val.charAt(0);
            }
            // Listeners are notified only when value is false. A null abResult throws before this
            // point, so no notification is sent.
            if (false == value) {
                notifyListenersAsync("46", abValue, code46);
            }
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    @ABTestIds
    public static char code425 = 'b';

    public static void parseCode425(ABResult abResult) {
        try {
            // A null cnf or missing entry keeps code425 as it was; an empty val throws and is
            // swallowed.
            if (abResult.cnf == null) {
                return;
            }
            ABValue abValue = abResult.cnf.get("425");
            if (abValue == null) {
                return;
            }
            code425 = abValue.val.charAt(0);
        } catch (Exception ignored) {
        }
    }

    @ABTestIds
    public static char code452 = 'c';

    public static void parseCode452(Map<String, ABValue> labelMap) {
        if (labelMap == null) return;
        try {
            ABValue abValue = labelMap.get("452");
            if (abValue == null) {
                return;
            }
            // Unlike the other char parsers, a null or empty val is skipped instead of throwing.
            if (abValue.val != null && abValue.val.length() >= 1) {
                code452 = abValue.val.charAt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ABTestIds
    public static char code852 = 'c';

    public static void parseCode852(Map<String, ABValue> labelMap) {
        if (labelMap == null) {
            return;
        }
        try {
            ABValue abValue = labelMap.get("852");
            // A missing entry restores the 'c' default rather than keeping the previous value.
            if (abValue == null) {
                code852 = 'c';
                return;
            }
            code852 = abValue.val.charAt(0);
        } catch (Exception e) {
        }
    }

    public @interface ABTestIds {
    }

    public static String value2062 = "b";

    public static void parseValue2062(Map<String, ABValue> labelMap) {
        try {
            ABValue abValue = labelMap.get("2062");
            value2062 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    public static String value2066 = "b";

    public static void parseValue2066(Map<String, ABValue> labelMap) {
        try {
            ABValue abValue = labelMap.get("2066");
            value2066 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    public static void parseSearchBarSwitch(com.google.gson.JsonObject jsonObject) {
        try {
            // True only when globalConfig.search_bar_switch equals 1, so 0 or 2 give false. A
            // missing object or key throws and leaves the flag unchanged.
            searchBarSwitch  = jsonObject.get("globalConfig").getAsJsonObject().get("search_bar_switch").getAsInt()==1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String text580 = "b";

    public static void parseText580(Map<String, ABValue> labelMap) {
        try {
            // Reads the same "580" entry as parseValue580 but stores it in text580.
            ABValue abValue = labelMap.get("580");
            text580 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    /**
     * Has no default, so it stays null until parseValue303 finds an entry.
     */
    public static String value303;

    public static void parseValue303(Map<String, ABValue> labelMap) {
        try {
            ABValue abValue = labelMap.get("303");
            value303 = abValue.val;
        } catch (Exception e) {
            Logger.info("AbtestError", "error=" + e.getMessage());
        }
    }

    @ABTestIds
    public static boolean flag575 = false;
    public static void parseFlag575(Map<String, ABValue> labelMap) {
        if (labelMap == null) {
            return;
        }
        try {
            // Follows the same rules as parseFlag710: a missing entry resets the flag to false,
            // and a first character of 'a' means true.
            ABValue val = labelMap.get("575");
            if (val == null) {
                flag575 = false;
                return;
            }
            flag575 = val.val.charAt(0) == 'a';
        } catch (Exception e) {
        }
    }
}
