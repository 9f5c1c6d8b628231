/*
 * Sends two "pef" analytics events for login data, one when it is obtained and one when it is
 * handled. Each event carries user_info as its only extra, with null sent as an empty string.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class LoginRegisterEventUtils {
    public static void logLoginDataGet(String user_info) {
        Map<String, Object> extra = new HashMap<>();
        // Keeps a null out of the extra map; a null argument is logged the same as an empty one.
        if (user_info == null) {
            user_info = "";
        }
        extra.put("user_info", user_info);
        RingAnalyticsV2.getInstance().onEvent("pef", "LoginRegeister_LoginDataGet", extra);
    }

    /***
     * @param user_info : 若为空，则抛出的字段为空字符串
     */
    public static void logLoginDataHandle(String user_info){
        Map<String, Object> extra = new HashMap<>();
        if (user_info == null) {
            user_info = "";
        }
        extra.put("user_info", user_info);
        RingAnalyticsV2.getInstance().onEvent("pef", "LoginRegeister_LoginDataHandle", extra);
    }
}
