/*
 * Keeps a match mode per chat partner in shared preferences. The key is the current user id from
 * UserSession, then PreferenceKeys.matchModeKey, then the partner id, and the value is a
 * LimitMatchInfo stored as JSON with its save time. saveMatchMode writes it, and getMatchMode
 * reads it back for up to a day. A missing, unparsable or expired entry gives "10000".
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.text.TextUtils;

import cn.syvefen.android.lib.common.bean.LimitMatchInfo;

import java.util.HashMap;

import app.util2.SharedPrefs;
import app.util2.GsonUtils2;
import app.profile.UserSession;

public class MatchModeUtils {
    public static boolean enabled;
    /** Set when the chat was opened from a match, so the conversation list knows where the user came from. */
    public static boolean isFromMatch;

    public static String getMatchMode(String mateID) {
        try {
            String result = SharedPrefs.getString(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.matchModeKey + mateID);
            LimitMatchInfo matchInfo = GsonUtils2.fromJson(result, LimitMatchInfo.class);
            HashMap resultMap = GsonUtils2.fromJson(result, HashMap.class);
            if (matchInfo == null) {
                return "10000";
            }
            //判断信息是否过期
            if (System.currentTimeMillis() - matchInfo.getTime() > 24 * 60 * 60 * 1000) {
                SharedPrefs.remove(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.matchModeKey + mateID);
                return "10000";
            } else {
                return matchInfo.getMatchMode();
            }
        } catch (Exception e) {
            return "10000";
        }
    }

    public static void saveMatchMode(String mateID, String matchMode) {
        // An empty partner id is ignored, so no key is ever written with only the user id and
        // prefix.
        if (TextUtils.isEmpty(mateID)) {
            return;
        }
        // The save time restarts the 24-hour window that getMatchMode checks.
        LimitMatchInfo limitMatchInfo = new LimitMatchInfo(matchMode, System.currentTimeMillis());
        String saveStr = GsonUtils2.toJson(limitMatchInfo);
        SharedPrefs.putString(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.matchModeKey + mateID, saveStr);
    }

    public @interface MATCHMODE {
    }
}
