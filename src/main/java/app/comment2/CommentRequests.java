/*
 * Wraps the comment endpoints as static calls that each create a service and subscribe the
 * caller's callback to it. Read calls go to a guest service when the session is a placeholder, and
 * through the main comment service otherwise. Likes keep a static list of in-flight comment ids,
 * so a repeated tap on the same comment is dropped until the first request finishes. Some like
 * error codes are rewritten before they reach the caller.
 */
package app.comment2;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.AgreementSignReq;
import cn.syvefen.android.square.comment.api.ICommentApi;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.CommentMakeTopReq;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.comment.bean.TopCommentResModel;
import cn.syvefen.android.square.guest.IGuestApi;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.ToastUtils;

import app.profile.UserSession;

import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public class CommentRequests {
    // ids of comments whose like request is still in flight
    private static ArrayList<Long> likingCommentIds = new ArrayList<>();

    public static void addComment2(RequestComment comment, String postId, IHttpCallback<CommentInfo> callback) {
        ApiConstants.NEW_APIA
                .subscribeWithNetworkCheck(ApiConstants.NEW_APIA.createService(ICommentApi.class)
                        .addComment(comment, postId), callback, false);
    }

    public static void addReply2(Long commentId, RequestComment comment, IHttpCallback<CommentInfo> callback) {
        ApiConstants.NEW_APIA
                .subscribeWithNetworkCheck(ApiConstants.NEW_APIA.createService(ICommentApi.class)
                        .addReply(commentId, comment), callback, false);
    }

    /**
     * isTop is sent as 1 to pin and 0 to unpin, inside a CommentMakeTopReq along with both ids.
     */
    public static void makeCommentTop(long postId, long commentId, boolean isTop,SimpleHttpCallback<Object> callback) {
        CommentMakeTopReq commentMakeTopReq = new CommentMakeTopReq(postId, commentId, isTop ? 1 : 0);
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA
                .createService(ICommentApi.class)
                .commentMakeTop(commentMakeTopReq), callback);

    }

    /** Both callers hand the comment's id first and the post's id second. */
    public static void deleteComment(long commentId, long postId, SimpleHttpCallback<Object> callback) {
        // The service call takes the post id first, so the arguments are swapped relative to this
        // method's own order; for example, deleteComment(7, 3, cb) calls delete(3, 7).
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA
                .createService(ICommentApi.class)
                .delete(postId, commentId), callback);
    }

    public static void getComments2(@Path("postId") long postId, @QueryMap Map<String, Object> params, SimpleHttpCallback<List<CommentInfo>> callback) {
        // Placeholder sessions use the guest client and IGuestApi; all other sessions send the
        // same postId and params through the main comment service.
        if (UserSession.isPlaceholder()) {
            ApiConstants.GUEST
                    .subscribe2(ApiConstants.GUEST.createService(IGuestApi.class)
                            .getComments(postId, params), callback);

        } else {
            ApiConstants.NEW_APIA
                    .subscribe2(ApiConstants.NEW_APIA.createService(ICommentApi.class)
                            .getComments(postId, params), callback);
        }
    }

    public static void getHotComments2(@Path("postId") long postId, @QueryMap Map<String, Object> params, @Query("hotCommentId") Long evilHiddenHotCommentId, SimpleHttpCallback<HotComment> callback) {
        // The guest endpoint takes no hot comment id, so evilHiddenHotCommentId is sent only for
        // non-placeholder sessions.
        if (UserSession.isPlaceholder()) {
            ApiConstants.GUEST
                    .subscribe2(ApiConstants.GUEST.createService(IGuestApi.class)
                            .getHotComments(postId, params), callback);
        } else {
            ApiConstants.NEW_APIA
                    .subscribe2(ApiConstants.NEW_APIA.createService(ICommentApi.class)
                            .getHotComments(postId, params, evilHiddenHotCommentId), callback);
        }
    }

    public static void getTopComment2(long postId, SimpleHttpCallback<TopCommentResModel> callback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA
                .createService(ICommentApi.class)
                .getTopComment(postId), callback);
    }

    /**
     * like is sent as 1 and unlike as 0, together with both ids.
     */
    public static void likeComment2(long postId, long commentId, boolean like, SimpleHttpCallback<Object> callback) {
        // A second call for a comment that is still in flight returns here without touching
        // callback, so the caller gets no reply for that tap.
        if (likingCommentIds.contains(commentId)) {
            Logger.d("包含commentId");
            return;
        }
        // The id is added before subscribing and removed in both onError and onNext, so it is free
        // again once either outcome arrives.
        likingCommentIds.add(commentId);
        ApiConstants.NEW_APIA
                .subscribeWithNetworkCheck(ApiConstants.NEW_APIA
                        .createService(ICommentApi.class)
                        .likeComment(commentId, like ? 1 : 0, postId), new SimpleHttpCallback<Object>() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                super.onError(errorCode, msg);
                                // ArrayList has no remove(long), and a long can't narrow to the
                                // int index overload. The id is therefore boxed and removed by
                                // value, not by position.
                                likingCommentIds.remove(commentId);
                                // Code 10002 is reported to the caller as a success through
                                // onNext(true), not as an error.
                                if (errorCode == 10002) {
                                    callback.onNext(true);
                                    return;
                                }
                                // For 10022 the server message is also shown as a toast, and then
                                // the error is passed on like any other.
                                if (errorCode == 10022) {
                                    ToastUtils.showText(msg);
                                }
                                callback.onError(errorCode, msg);
                            }

                            @Override
                            public void onNext(Object data) {
                                likingCommentIds.remove(commentId);
                                callback.onNext(data);
                            }
                        }, false);
            }

    public static void prohibitComment(String targetId, int prohibitStatus,SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA
                .createService(ICommentApi.class)
                .prohibit(targetId, prohibitStatus), callback);
    }

    public static void signAgreement(AgreementSignReq agreementSignReq, SimpleHttpCallback<Object> callback) {
        ApiConstants.NEW_APIA.subscribe2(ApiConstants.NEW_APIA
                .createService(ICommentApi.class)
                .signFriendlyCommentAgreement(agreementSignReq), callback);

    }
}
