/*
 * Likes or unlikes a post on the server and reports the outcome two ways: a PostLikeEvent on the
 * event bus and an optional NetCallback. isLiked is the current state, so false sends a like and
 * true sends an unlike. On failure the event repeats the old state so listeners can restore it,
 * and the callback gets a count change of 0. updateLikeById follows the same flow for callers that
 * have no post type.
 */
package cn.syvefen.android.square.net;

import cn.syvefen.android.square.post.api.PostApiService;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import follow.PostLikeEvent;

import app.eventbus.EventBusHelper;

public class LikePostNet {
    public interface NetCallback {
        /**
         * likeCount is a change, not a total: 1 after a like, -1 after an unlike, 0 when nothing
         * changed.
         */
        void onCallback(boolean isLiked, int likeCount);
    }

    public static void updateLike(boolean isLiked, long postId, int postType, final String position, final NetCallback netCallback) {
        if (!isLiked) {
            PostApiService.likePost(postId, postType, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    EventBusHelper.post(new PostLikeEvent(postId, true, position));
                    // The event is posted before the null check, so bus listeners learn of the
                    // change even when no callback was passed.
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(true, 1);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // On this branch isLiked is false, so the event reports the post as unliked
                    // for every error, including 10002.
                    EventBusHelper.post(new PostLikeEvent(postId, isLiked, position));
                    if (netCallback == null) {
                        return;
                    }
                    // 10002: the post is already liked
                    if (code == 10002) {
                        netCallback.onCallback(true, 1);
                    } else {
                        netCallback.onCallback(false, 0);
                    }
                }
            });
        } else {
            PostApiService.unLikePostWithType(postId, postType, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    EventBusHelper.post(new PostLikeEvent(postId, false, position));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(false, -1);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    EventBusHelper.post(new PostLikeEvent(postId, isLiked, position));
                    if (netCallback == null) {
                        return;
                    }
                    // Reports the unchanged liked state, true on this branch, with a zero count
                    // change.
                    netCallback.onCallback(isLiked, 0);
                }
            });
        }
    }

    /**
     * Same flow as updateLike, but it likes with post type 0 and unlikes through unLikePost. Here
     * error 10002 is not treated as already liked.
     */
    public static void updateLikeById(boolean isLiked, long postId, final String position, final NetCallback netCallback) {
        if (!isLiked) {
            PostApiService.likePost(postId, 0, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    EventBusHelper.post(new PostLikeEvent(postId, true, position));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(true, 1);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    EventBusHelper.post(new PostLikeEvent(postId, isLiked, position));
                    if (netCallback == null) {
                        return;
                    }
                    // isLiked is false on this branch, so every error reports unliked with a zero
                    // count change.
                    netCallback.onCallback(isLiked, 0);
                }
            });
        } else {
            PostApiService.unLikePost(postId, new SimpleHttpCallback<Object>() {
                @Override
                public void onNext(Object o) {
                    EventBusHelper.post(new PostLikeEvent(postId, false, position));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(false, -1);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    EventBusHelper.post(new PostLikeEvent(postId, isLiked, position));
                    if (netCallback == null) {
                        return;
                    }
                    netCallback.onCallback(isLiked, 0);
                }
            });
        }
    }


}
