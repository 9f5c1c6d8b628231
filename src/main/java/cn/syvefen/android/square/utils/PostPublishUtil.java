/*
 * Stores post drafts as one JSON list under key "post" in the private "post_draft" preferences,
 * and starts the background service that publishes a post. Each draft operation reads the whole
 * list through getDraftPosts, changes it in memory and writes it all back. Saving and updating
 * match drafts by uuid, while removal also matches by id. The router-registered service forwards
 * draft removal here. Publishing uses the first of services A to E whose static available flag is
 * set, and canPublish also refuses while five or more uploads are running.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import app.context.AppHolder;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.compoentservice.PostPublishService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.publishservice.APublishService;
import cn.syvefen.android.square.publish.publishservice.BPublishService;
import cn.syvefen.android.square.publish.publishservice.CPublishService;
import cn.syvefen.android.square.publish.publishservice.DPublishService;
import cn.syvefen.android.square.publish.publishservice.EPublishService;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.cynevel.android.component.annotation.Router;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import app.util2.CollectionUtils2;

public class PostPublishUtil {
    @Router(path = "/service/postPublish")
    public static class PostPublishServiceImpl implements PostPublishService {
        @Override
        public void init(Context context) {

        }

        @Override
        public void reMoveDraftPost(@Nullable Post post, boolean isSendSuccess) {
            if (post == null) return;
            PostPublishUtil.removeDraft(post, isSendSuccess);
        }
    }

    public @interface Type{}

    /**
     * On every stored draft with the same uuid, overwrites only the send status, id and location
     * text, leaving the other stored fields as they are. A post with no match is added at the
     * front only when its sendStatus is 2. Otherwise the list is written back unchanged.
     */
    public static void updateDraftStatus(Post post, int sendStatus) {
        SharedPreferences draftSP = AppHolder.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        List<Post> posts = getDraftPosts();
        if (CollectionUtils2.isEmpty(posts)) posts = new ArrayList<>();
        boolean isContain = false;
        for (int i = 0; i < posts.size(); i++) {
            if (post.uuid.equals(posts.get(i).uuid)) {
                posts.get(i).sendStatus = sendStatus;
                posts.get(i).id = post.id;
                posts.get(i).geoPositionInfo.locationStr = post.geoPositionInfo.locationStr;
                isContain = true;
            }
        }
        if (!isContain && post.sendStatus == 2) {
            posts.add(0, post);
        }

        String draftJson = GsonTool.entityArrayToJson(posts);
        draftSP.edit().putString("post", draftJson).apply();
    }

    /**
     * Replaces each stored draft with the same uuid by the given post, keeping its place. An
     * unmatched post is inserted at index 0 only when its sendStatus is 2, so newer drafts come
     * first.
     */
    public static void saveDraft(Post post) {
        SharedPreferences draftSP = AppHolder.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        List<Post> posts = getDraftPosts();
        if (CollectionUtils2.isEmpty(posts)) posts = new ArrayList<>();
        boolean isContain = false;
        for (int i = 0; i < posts.size(); i++) {
            if (post.uuid.equals(posts.get(i).uuid)) {
                posts.set(i, post);
                isContain = true;
            }
        }
        if (!isContain && post.sendStatus == 2) {
            posts.add(0, post);
        }
        String draftJson = GsonTool.entityArrayToJson(posts);
        draftSP.edit().putString("post", draftJson).apply();
    }

    /**
     * Returns null when nothing was ever stored. After clearDraft the stored value is an empty
     * string, which is passed to GsonTool as it is.
     */
    public static List<Post> getDraftPosts() {
        SharedPreferences draftSP = AppHolder.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        String posts = draftSP.getString("post", null);

        if (posts != null) {
            return GsonTool.jsonToArrayEntity(posts, Post.class);
        }
        return null;
    }

    /**
     * A draft matches by uuid or by id. A match is removed when the call reports a failed send, or
     * when the stored draft's sendStatus is 1. For example, after a successful send a matching
     * draft with sendStatus 2 is kept.
     */
    public static void removeDraft(Post post, boolean sendSuccess) {
        SharedPreferences draftSP = AppHolder.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        List<Post> posts = getDraftPosts();
        if (posts == null) {
            return;
        }
        Iterator<Post> iterator = posts.iterator();
        while (iterator.hasNext()) {
            Post srcPost = iterator.next();
            if ((post.uuid.equals(srcPost.uuid) || post.id == srcPost.id)) {
                if (srcPost.sendStatus == 1 || !sendSuccess) {
                    iterator.remove();
                }
            }
        }
        String draftJson = GsonTool.entityArrayToJson(posts);
        draftSP.edit().putString("post", draftJson).apply();
    }

    /**
     * Writes an empty string instead of removing the key, so getDraftPosts reads a non-null value
     * afterwards.
     */
    public static void clearDraft() {
        SharedPreferences draftSP = AppHolder.getContext().getSharedPreferences("post_draft", Context.MODE_PRIVATE);
        draftSP.edit().putString("post", "").apply();
    }

    public static boolean canPublish() {
        // Five running upload tasks is the cap. Below it, one available service flag is enough to
        // allow publishing.
        if (PublishUploadManager.getInstance().getUploadingTasks().size() >= 5) return false;
        boolean canPublish = APublishService.available // 有一个可以发送就ok
                || BPublishService.available
                || CPublishService.available
                || DPublishService.available
                || EPublishService.available;
        return canPublish;
    }

    /**
     * Sets the static available flag of all five services back to true, which canPublish and
     * newPublishServiceIntent then read.
     */
    public static void enableAllServices() {
        APublishService.available = true;
        BPublishService.available = true;
        CPublishService.available = true;
        DPublishService.available = true;
        EPublishService.available = true;
    }

    /**
     * The intent of the first available publish service from A to E; E even if it is unavailable.
     */
    public static Intent newPublishServiceIntent(Context context) {
        if (APublishService.available) {
            return new Intent(context, APublishService.class);
        } else if (BPublishService.available) {
            return new Intent(context, BPublishService.class);
        } else if (CPublishService.available) {
            return new Intent(context, CPublishService.class);
        } else if (DPublishService.available) {
            return new Intent(context, DPublishService.class);
        }
        return new Intent(context, EPublishService.class);
    }

    /**
     * 发送贴子
     *
     * @param context   context
     * @param post      post bean
     * @param mediaList 多媒体链列表
     */
    public static void startPublish(Context context, Post post, ArrayList<PublishChain.MediaChain> mediaList,
                                    int type, String from, boolean fromTagSquareActivity) {
        // The target service comes from newPublishServiceIntent. The extras carry the post, the
        // media chain, the type, the source and the tag-square flag, with resend fixed to false.
        Intent intent = newPublishServiceIntent(context);

        intent.putExtra("post", post);
        intent.putExtra("chain_media_list", mediaList);
        intent.putExtra("post_type", type);
        intent.putExtra("resend", false);
        intent.putExtra("from", from);
        intent.putExtra("fromTagSquareActivity", fromTagSquareActivity);
        // From Android O on, a service started from the background must be started as a foreground
        // service, so startForegroundService is used there and startService is used on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
