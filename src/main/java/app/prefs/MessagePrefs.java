/*
 * Persists per-user and per-conversation messaging state in Android SharedPreferences, each kind
 * of data in its own private file; many file names end with UserSession.getCurrentUserIdEcpt() so
 * accounts keep separate values. Lists of user ids are stored as Gson-encoded JSON string arrays
 * and rebuilt with a TypeToken. The stick list and the recent list are also held in static fields
 * on PreferenceKeys (keyList and cachedKeyList), so getters can hand back those shared List
 * objects and the add and remove methods edit them before writing back. Writes use apply(), so
 * they are queued to disk while reads in the same process see the new values at once.
 */
package app.prefs;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.app.MartianApp;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;
import app.profile.UserSession;
import app.util2.CollectionUtils2;

public class MessagePrefs {
    /**
     * Returns the cached PreferenceKeys.keyList when it has entries; otherwise it parses the JSON
     * stored in the stick file, caches the result and returns it. An empty cache falls through, so
     * an emptied list is read from disk again on each call.
     */
    public static List<String> getSavedList() {
        if (!CollectionUtils2.isEmpty(PreferenceKeys.keyList)) {
            return PreferenceKeys.keyList;
        }
        // Key stickListKey inside the file named stickConversationListKey; addToSavedList and
        // removeFromSavedList write the same pair.
        String history = MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.stickConversationListKey, MODE_PRIVATE)
                .getString(PreferenceKeys.stickListKey, null);
        if (StringUtils.isEmpty(history)) {
            PreferenceKeys.keyList = new ArrayList<>();
            return new ArrayList<>();
        }
        PreferenceKeys.keyList = new Gson().fromJson(history, new TypeToken<List<String>>() {
        }.getType());
        return PreferenceKeys.keyList;
    }

    public static void setExpressionPack(String str) {
        // No per-user file name can be built without a logged-in user, so the call does nothing
        // then.
        if (UserSession.getCurrentUser() == null) {
            return;
        }
        // The user id is appended with no separator; getExpressionPack must build the same file
        // name to read this value back.
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("expression_pack" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE);
        Logger.debug("path = " + str);
        sp.edit().putString("expressions", str).apply();
    }

    public static void saveFeedbackMessage(ImMessage message) {
        // Only messages with a push payload are recorded; the stored value is the payload's
        // "title" extra, under "feedback_message" plus the message id, so each message gets its
        // own key.
        PushMsg pushMsg = message.getPushMessage();
        if (pushMsg == null) {
            return;
        }
        MartianApp.getInstance().getSharedPreferences("feedback_message", MODE_PRIVATE)
                .edit()
                .putString("feedback_message" + message.getMsgId(), pushMsg.getExt("title"))
                .apply();
    }

    public static void savePermissionTime() {
        Context context = MartianApp.getInstance();
        // Uses the app's default preferences file, not a named one, and stores the wall-clock time
        // in milliseconds at the moment of the call.
        SharedPreferences perfs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = perfs.edit();
        editor.putLong("get_permission_time", System.currentTimeMillis()).apply();
    }

    /**
     * Appends a user id to the recent list if it is not there yet, keeps at most the newest 100
     * ids and writes the list back as JSON.
     */
    public static void addToRecentList(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.lockedMessageListKey, MODE_PRIVATE);
        // getRecentList can return the shared cachedKeyList, so the add and trim below change that
        // cached list in place as well as the stored copy.
        List<String> savedList = getRecentList();
        if (savedList == null) {
            savedList = new ArrayList<>();
        }
        if (!savedList.contains(userId)) {
            savedList.add(userId);
        }
        // Trims from the front, where the oldest ids sit because new ones are appended: with 103
        // entries, subList(0, 3).clear() drops the first three and leaves 100.
        if (savedList.size() > 100) {
            savedList.subList(0, savedList.size() - 100).clear();
        }
        String history = new Gson().toJson(savedList, new TypeToken<List<String>>() {
        }.getType());
        // The key inside the file is the file name itself, lockedMessageListKey, which is what
        // getRecentList reads.
        sp.edit().putString(PreferenceKeys.lockedMessageListKey, history).apply();
    }

    public static void saveMsgDraft(String userIdEcpt, String msg) {
        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }
        // Drafts are keyed only by the peer's id, in one file shared by all accounts.
        MartianApp.getInstance().getSharedPreferences("msg_draft", MODE_PRIVATE).edit().putString(userIdEcpt, msg).apply();
    }

    public static void saveNotifyOpen(String userIdEcpt, int open) {
        // Uses the same "notify_open" file and key scheme as SharePrefs.putNotifyOpen, so each
        // class sees the other's writes.
        MartianApp.getInstance().getSharedPreferences("notify_open", MODE_PRIVATE).edit().putInt(userIdEcpt, open).apply();
    }

    /**
     * Records a user id once in the operated-empty-conversation list; an id already present
     * returns before any write.
     */
    public static void addOperatedEmptyConversation(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences("operated_empty_conversation", MODE_PRIVATE);
        List<String> savedList = getOperatedEmptyConversations();
        if (savedList == null) {
            savedList = new ArrayList<>();
        }
        if (savedList.contains(userId)) {
            return;
        }
        savedList.add(userId);
        String history = new Gson().toJson(savedList, new TypeToken<List<String>>() {
        }.getType());
        sp.edit().putString("operated_empty_conversation", history).apply();
    }

    public static void setShowAnonymousPublishGuide(boolean show) {
        if (UserSession.getCurrentUser() == null) {
            return;
        }
        // The flag is stored under the key "show" in a file named for the current user.
        MartianApp.getInstance().getSharedPreferences("sp_show_anonymous_publish_guide" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).edit().putBoolean("show", show).apply();
    }

    public static void hideEditChangeVoiceGuide() {
        Context context = MartianApp.getInstance();
        SharedPreferences perfs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = perfs.edit();
        // Once this stores false, shouldShowEditChangeVoiceGuide returns false; no method here
        // sets it back to true.
        editor.putBoolean("show_edit_change_voice_guide", false).apply();
    }

    /**
     * Merges ids into the stick list, keeping the existing order and appending only new ones:
     * saved [a, b] plus [b, c] gives [a, b, c].
     */
    public static void addToSavedList(List<String> userIds) {
        if (userIds == null || userIds.size() < 1) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.stickConversationListKey, MODE_PRIVATE);
        List<String> savedList = getSavedList();
        if (savedList == null) {
            savedList = new ArrayList<>();
        }
        for (String user : userIds) {
            if (!savedList.contains(user)) {
                savedList.add(user);
            }
        }
        String history = new Gson().toJson(savedList, new TypeToken<List<String>>() {
        }.getType());
        // The cache is replaced with the merged list before the write, so later getSavedList calls
        // see it without parsing the file.
        PreferenceKeys.keyList = savedList;
        sp.edit().putString(PreferenceKeys.stickListKey, history).apply();
    }

    public static void setTuyaExpression(String str) {
        if (UserSession.getCurrentUser() == null) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("tuya_expression_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE);
        Logger.debug("path = " + str);
        sp.edit().putString("expressions", str).apply();
    }

    /**
     * Same merge as addToSavedList but for the list under chatWarningListKey; this list has no
     * static cache, so each call reads, parses and rewrites the file.
     */
    public static void addToSavedTuyaList(List<String> userIds) {
        if (userIds == null || userIds.size() < 1) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.chatWarningListKey, MODE_PRIVATE);
        List<String> savedList = getSavedTuyaList();
        if (savedList == null) {
            savedList = new ArrayList<>();
        }
        for (String user : userIds) {
            if (!savedList.contains(user)) {
                savedList.add(user);
            }
        }
        String history = new Gson().toJson(savedList, new TypeToken<List<String>>() {
        }.getType());
        sp.edit().putString(PreferenceKeys.chatWarningListKey, history).apply();
    }

    public static void removeMsgRalrito(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return;
        }
        // After removal, getMsgRalrito returns an empty string for this id.
        MartianApp.getInstance().getSharedPreferences("msg_ralrito", MODE_PRIVATE).edit().remove(msgId).apply();
    }

    /**
     * Removes every occurrence of the given ids from the stick list, then stores the result and
     * updates the cache.
     */
    public static void removeFromSavedList(List<String> userIds) {
        if (userIds == null || userIds.size() < 1) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.stickConversationListKey, MODE_PRIVATE);
        List<String> savedList = getSavedList();
        // When the cache has entries, getSavedList returns PreferenceKeys.keyList itself, so
        // removeAll edits the shared list directly; the assignment below covers a list freshly
        // parsed from the file.
        savedList.removeAll(userIds);
        String history = new Gson().toJson(savedList, new TypeToken<List<String>>() {
        }.getType());
        PreferenceKeys.keyList = savedList;
        sp.edit().putString(PreferenceKeys.stickListKey, history).apply();
    }

    public static boolean needsAgreement() {
        // Agreement is needed until the startup flag for this key reads true.
        return !StartupPrefs.getStartupFlag("sp_key_agree_soul");
    }

    public static void clearRecentList() {
        // Empties the cached list in place, so any holder of that reference sees it empty;
        // cachedKeyList stays non-null, so getRecentList keeps returning it and does not read the
        // file again.
        if (PreferenceKeys.cachedKeyList != null) {
            PreferenceKeys.cachedKeyList.clear();
        }
        // Wipes every key in the recent-list file, not only the list entry.
        MartianApp.getInstance().getSharedPreferences(PreferenceKeys.lockedMessageListKey, MODE_PRIVATE).edit().clear().apply();
    }

    public static void clearMsgReply() {
        // Clears only the reply file of the current user, since the user id is part of the file
        // name.
        MartianApp.getInstance().getSharedPreferences("msg_reply" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).edit().clear().apply();
    }

    public static void clearSavedTuyaList() {
        MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.chatWarningListKey, MODE_PRIVATE).edit().putString(PreferenceKeys.chatWarningListKey, "").apply();
    }

    public static String getChatAllUser(String toUser) {
        // The file is per peer; returns null until setChatAllUser has stored a value for that
        // peer.
        return MartianApp.getInstance().getSharedPreferences("chat_bg_" + toUser, MODE_PRIVATE).getString("chat_all_user", null);
    }

    /**
     * Static synchronized methods share the MessagePrefs class lock, so the contact shield and
     * white-list getters and setters run one at a time relative to each other.
     */
    public static synchronized String getContactShield() {
        return MartianApp.getInstance().getSharedPreferences("contact_shield_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).getString("shield_string", "");
    }

    public static synchronized String getContactWhite() {
        return MartianApp.getInstance().getSharedPreferences("contact_white_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).getString("white_string", "");
    }

    /**
     * Returns an empty string when nobody is logged in, but null when the user has no stored
     * value; the value is read twice, once for the log line.
     */
    public static String getCustomExpression() {
        if (UserSession.getCurrentUser() == null) {
            return "";
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences("custom_expression_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE);
        Logger.debug("path = " + sp.getString("expressions", null));
        return sp.getString("expressions", null);
    }

    public static List<String> getOperatedEmptyConversations() {
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences("operated_empty_conversation", MODE_PRIVATE);
        // The key inside the file equals the file name; addOperatedEmptyConversation writes the
        // same pair.
        String operatedListStr = sp.getString("operated_empty_conversation", null);
        if (TextUtils.isEmpty(operatedListStr)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(operatedListStr, new TypeToken<List<String>>() {
        }.getType());
    }

    public static String getExpressionError() {
        if (UserSession.getCurrentUser() == null) {
            return "";
        }
        return MartianApp.getInstance().getSharedPreferences("expression_error" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).getString("expressions", null);
    }

    public static String getExpressionPack() {
        if (UserSession.getCurrentUser() == null) {
            return "";
        }
        return MartianApp.getInstance().getSharedPreferences("expression_pack" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).getString("expressions", null);
    }

    /**
     * Once cachedKeyList is set, this method stops reading the file; an absent or empty stored
     * value returns a new list and leaves the cache unset.
     */
    public static List<String> getRecentList() {
        if (PreferenceKeys.cachedKeyList != null) {
            return PreferenceKeys.cachedKeyList;
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.lockedMessageListKey, MODE_PRIVATE);
        String lockedStr = sp.getString(PreferenceKeys.lockedMessageListKey, null);
        if (StringUtils.isEmpty(lockedStr)) {
            return new ArrayList<>();
        }
        PreferenceKeys.cachedKeyList = new Gson().fromJson(lockedStr, new TypeToken<List<String>>() {
        }.getType());
        return PreferenceKeys.cachedKeyList;
    }

    public static String getMsgDraft(String toUserIdEcpt) {
        if (TextUtils.isEmpty(toUserIdEcpt)) {
            return "";
        }
        return MartianApp.getInstance().getSharedPreferences("msg_draft", MODE_PRIVATE).getString(toUserIdEcpt, "");
    }

    public static String getMsgRalrito(String msgId) {
        if (TextUtils.isEmpty(msgId)) {
            return "";
        }
        return MartianApp.getInstance().getSharedPreferences("msg_ralrito", MODE_PRIVATE).getString(msgId, "");
    }

    /**
     * 是否提醒打开通知
     *
     * @param userIdEcpt userIdEcpt
     */
    public static int getNotifyOpen(String userIdEcpt) {
        // A missing key reads as 0, and any non-zero stored value is reported as 1, so a stored 5
        // comes back as 1.
        int open = MartianApp.getInstance().getSharedPreferences("notify_open", MODE_PRIVATE).getInt(userIdEcpt, 0);
        return open == 0 ? 0 : 1;
    }

    /**
     * 是否提醒打开通知
     */
    public static int getNotifyOpenOrDefault(String userIdEcpt, int defaultValue) {
        // The default applies only when the key is absent: with no entry and defaultValue 2 the
        // result is 1, while a stored 0 gives 0 whatever the default.
        int open = MartianApp.getInstance().getSharedPreferences("notify_open", MODE_PRIVATE).getInt(userIdEcpt, defaultValue);
        return open == 0 ? 0 : 1;
    }

    public static String getMsgReply(String toUserId) {
        if (TextUtils.isEmpty(toUserId)) {
            return "";
        }
        // Reply text is keyed by the peer's id inside a file for the current user, the same file
        // that clearMsgReply wipes.
        return MartianApp.getInstance().getSharedPreferences("msg_reply" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).getString(toUserId, "");
    }

    public static boolean shouldShowEditChangeVoiceGuide() {
        Context context = MartianApp.getInstance();
        SharedPreferences perfs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so the guide shows until hideEditChangeVoiceGuide stores false.
        return perfs.getBoolean("show_edit_change_voice_guide", true);
    }

    public static String getTuyaExpression() {
        if (UserSession.getCurrentUser() == null) {
            return "";
        }
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences("tuya_expression_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE);
        Logger.debug("path = " + sp.getString("expressions", null));
        // Like getCustomExpression, this returns an empty string with no user and null when
        // nothing is stored.
        return sp.getString("expressions", null);
    }

    public static List<String> getSavedTuyaList() {
        SharedPreferences sp = MartianApp.getInstance()
                .getSharedPreferences(PreferenceKeys.chatWarningListKey, MODE_PRIVATE);
        // Read on every call with no cache; an absent or empty value gives a new empty list.
        String history = sp.getString(PreferenceKeys.chatWarningListKey, null);
        if (StringUtils.isEmpty(history)) {
            return new ArrayList<>();
        }
        return new Gson().fromJson(history, new TypeToken<List<String>>() {
        }.getType());
    }

    public static void setChatAllUser(String toUser, String source) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("chat_bg_" + toUser, MODE_PRIVATE);
        sp.edit().putString("chat_all_user", source).apply();
        // Only a non-empty source records its time, under toUser + "_all_time" in the same file;
        // storing an empty source keeps the earlier timestamp.
        if (!TextUtils.isEmpty(source)) {
            sp.edit().putLong((toUser + "_all_time"), System.currentTimeMillis()).apply();
        }
    }

    public static void saveChatBgForUser(String toUser, String fromUser, String path) {
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("chat_bg_" + toUser, MODE_PRIVATE);
        Logger.debug("path = " + path + "  toUser==" + fromUser);
        // Inside the peer's file, the path is keyed by fromUser and the save time by fromUser +
        // "_time"; the two separate apply() calls are not a single atomic edit.
        sp.edit().putString(fromUser, path).apply();
        sp.edit().putLong((fromUser + "_time"), System.currentTimeMillis()).apply();
    }

    public static synchronized void setContactShield(String str) {
        MartianApp.getInstance().getSharedPreferences("contact_shield_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).edit().putString("shield_string", str).apply();
    }

    public static synchronized void setContactWhite(String str) {
        MartianApp.getInstance().getSharedPreferences("contact_white_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE).edit().putString("white_string", str).apply();
    }

    public static void setCustomExpression(String str) {
        if (UserSession.getCurrentUser() == null) {
            return;
        }
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("custom_expression_" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE);
        Logger.debug("path = " + str);
        sp.edit().putString("expressions", str).apply();
    }

    public static void setExpressionError(String str) {
        if (UserSession.getCurrentUser() == null) {
            return;
        }
        // Same layout as setExpressionPack: the file name is "expression_error" joined to the user
        // id, with the value under the key "expressions".
        SharedPreferences sp = MartianApp.getInstance().getSharedPreferences("expression_error" + UserSession.getCurrentUserIdEcpt(), MODE_PRIVATE);
        Logger.debug("path = " + str);
        sp.edit().putString("expressions", str).apply();
    }
}
