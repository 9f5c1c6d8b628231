/*
 * Keeps post drafts in two forms. One is a JSON array of Post under key "post" in the private
 * "post_draft" preferences, which getDraftPosts reads and removeDraftPost filters and writes back
 * as a whole. The other is a single draft per current user, stored through SharedPrefs under keys
 * ending in "-draftPost" or "-soulmateDraftPost".
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.SharedPreferences;

import app.context.AppHolder;
import app.profile.UserSession;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.post.bean.Post;

import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;

import app.util2.SharedPrefs;

public class PostDraftCache {
    public static List<Post> getDraftPosts() {
        SharedPreferences sp = AppHolder.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        String posts = sp.getString("post", null);
        // Returns null, not an empty list, when no array has been stored.
        return posts != null ? GsonTool.jsonToArrayEntity(posts, Post.class) : null;
    }

    public static void removeDraftPost(Post post, boolean checkSend) {
        SharedPreferences sp = AppHolder.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        List<Post> posts = getDraftPosts();
        if (posts == null) {
            return;
        }

        Iterator<Post> iterator = posts.iterator();
        while (iterator.hasNext()) {
            Post temp = iterator.next();
            // A stored draft matches when its uuid equals the target's or its id compares equal
            // with ==. post.uuid must be non-null, or equals throws.
            if ((post.uuid.equals(temp.uuid) || post.id == temp.id)) {
                // When checkSend is false, every match is removed. When it is true, only matches
                // whose sendStatus is 1 are removed.
                if (temp.sendStatus == 1 || !checkSend) {
                    iterator.remove();
                }
            }
        }
        // The list is written back even when nothing was removed.
        String json = GsonTool.entityArrayToJson(posts);
        sp.edit().putString("post", json).apply();
    }

    /**
     * 保存草稿帖
     *
     * @param post 草稿帖
     */
    public static void saveDraftPost(Post post) {
        // The key is prefixed with the current user id, so each user has one such draft. Passing
        // null deletes that user's draft instead of storing it.
        String key = UserSession.getCurrentUserId() + "-draftPost";
        if (post == null) {
            SharedPrefs.remove(key);
        } else {
            SharedPrefs.putString(key, new Gson().toJson(post));
        }
    }

    public static void saveSoulmateDraftPost(Post post) {
        // Uses the same per-user scheme as saveDraftPost, under a separate key, so the two drafts
        // never overwrite each other.
        String key = UserSession.getCurrentUserId() + "-soulmateDraftPost";
        if (post == null) {
            SharedPrefs.remove(key);
        } else {
            SharedPrefs.putString(key, new Gson().toJson(post));
        }
    }

}
