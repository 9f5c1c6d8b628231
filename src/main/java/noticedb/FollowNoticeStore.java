/*
 * Keeps one notice per signed-in user in the key-value store as Gson JSON. Each save replaces that
 * user's previous entry.
 */
package noticedb;

import com.google.gson.Gson;

import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import storage.KeyValueStoreProvider;

/**
 * The newest follow notice of the signed-in user, kept in the key-value store as JSON.
 */
public final class FollowNoticeStore {
    /**
     * Appended to the current user id, so each user has a separate entry and switching accounts
     * reads a different one.
     */
    private static final String KEY = "_latest_follow_notice";

    private FollowNoticeStore() {
    }

    public static Notice getLatest() {
        String json = KeyValueStoreProvider.get().decodeString(UserSession.getCurrentUserId() + KEY, null);
        // No stored entry for this user gives null.
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, Notice.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveLatest(Notice notice) {
        KeyValueStoreProvider.get().encode(UserSession.getCurrentUserId() + KEY, new Gson().toJson(notice));
    }
}
