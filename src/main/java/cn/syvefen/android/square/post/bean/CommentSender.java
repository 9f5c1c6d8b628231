/*
 * Process-wide queue that sends new comments and replies one at a time. After every change it
 * saves the pending list to FailCommentCache, and the constructor reloads it from there. The head
 * of pendingComments is sent without being removed. It is removed only on success or on an error
 * that is not retried, and then an immediate handler message calls sendNext for the next item.
 * Errors -104, 10005 and -100, and an image upload failing with 10005, keep the item at the head
 * and schedule a retry after retryDelay.
 */
package cn.syvefen.android.square.post.bean;

import android.os.Message;

import app.comment2.CommentRequests;
import app.util2.CollectionUtils2;
import app.util2.WeakHandler;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.utils.FailCommentCache;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.List;

public class CommentSender {
    private List<RequestComment> pendingComments = new ArrayList<>();
    /**
     * Milliseconds before a retryable failure triggers sendNext again: 30000 ms is 30 seconds.
     */
    private int retryDelay = 30000;
    // 0 空闲，1 发送中，2 等待重试
    private int state = 0;
    private MessageHandler handler = new MessageHandler(this);

    public static CommentSender getInstance() {
        return CommentSender.InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        static CommentSender INSTANCE = new CommentSender();
    }

    /**
     * On its default message path it calls owner.sendNext(). Immediate and delayed messages both
     * move the queue on this way.
     */
    private static class MessageHandler extends WeakHandler<CommentSender> {
        public MessageHandler(CommentSender owner) {
            super(owner);
        }

        @Override
        public void onDefaultMessage(CommentSender owner, Message msg) {
            super.onDefaultMessage(owner, msg);
            owner.sendNext();
        }
    }

    /**
     * Reloads saved comments but does not start sending. Sending begins at the next addComment or
     * an outside call to sendNext.
     */
    private CommentSender() {
        if (!CollectionUtils2.isEmpty(FailCommentCache.getFailedComments())) {
            pendingComments = FailCommentCache.getFailedComments();
        }
    }

    public void addComment(RequestComment comment) {
        pendingComments.add(comment);
        FailCommentCache.saveFailedComments(pendingComments);
        // Sending starts only when idle. Comments added while a send or a retry is pending wait
        // for the current chain to reach them.
        if (state == 0) {
            sendNext();
        }
    }

    private void uploadImage(final RequestComment comment) {
        QiNiuHelper.uploadFileNew(
                comment.fileModels.get(0).url,
                MediaType.IMAGE.name(),
                (isSuccess, url, message, code) -> {
                    onUploadResult(comment, isSuccess, url, message, code);
                });
    }

    private void onUploadResult(RequestComment comment, boolean isSuccess, String url, String message, int code) {
        // A success, or any failure other than code 10005, stores the returned url in the first
        // file and sends message 0. sendNext then resends the same comment, which goes to the
        // comment request once that url starts with http or https. Only 10005 waits retryDelay and
        // retries the upload.
        if (isSuccess || (!isSuccess && code != 10005)) {
            comment.fileModels.get(0).url = url;
            FailCommentCache.saveFailedComments(pendingComments);
            handler.sendEmptyMessage(0);
        } else {
            state = 2;
            handler.sendMessageDelayed(new Message(), retryDelay);
        }
    }

    public void sendComment(final RequestComment comment) {
        if (!CollectionUtils2.isEmpty(comment.fileModels)
                && !comment.fileModels.get(0).url.startsWith("http://")
                && !comment.fileModels.get(0).url.startsWith("https://")) {
            state = 1;
            uploadImage(comment);
            return;
        }

        // A null or 0 commentId means a new comment; any other id sends a reply to that comment.
        // Only new comments get the NORMAL default for a null state.
        if (comment.commentId == null || comment.commentId == 0L) {
            if (comment.state == null) {
                comment.state = "NORMAL";
            }
            CommentRequests.addComment2(comment, "", new IHttpCallback<CommentInfo>() {
                @Override
                public void onNext(CommentInfo commentInfo) {
                    pendingComments.remove(comment);
                    FailCommentCache.saveFailedComments(pendingComments);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(int errCode, String msg) {
                    state = 2;

                    ToastPresenter.showString(msg);
                    // These three codes keep the comment at the head and retry it after
                    // retryDelay. Any other error drops it, so the queue moves on.
                    if (errCode == -104 || errCode == 10005 || errCode == -100) {
                        handler.sendMessageDelayed(new Message(), retryDelay);
                    } else {
                        pendingComments.remove(comment);
                        FailCommentCache.saveFailedComments(pendingComments);
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        } else {
            CommentRequests.addReply2(comment.commentId, comment, new IHttpCallback<CommentInfo>() {
                @Override
                public void onNext(CommentInfo commentInfo) {
                    pendingComments.remove(comment);
                    FailCommentCache.saveFailedComments(pendingComments);
                    handler.sendEmptyMessage(0);
                }

                @Override
                public void onError(int errCode, String msg) {
                    state = 2;

                    ToastPresenter.showString(msg);
                    if (errCode == -104 || errCode == 10005 || errCode == -100) {
                        handler.sendMessageDelayed(new Message(), retryDelay);
                    } else {
                        pendingComments.remove(comment);
                        FailCommentCache.saveFailedComments(pendingComments);
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        }
        // Marks the sender busy after the request is issued, so addComment will not start a second
        // send.
        state = 1;
    }

    public void sendNext() {
        // An empty queue returns the sender to idle, so the next addComment starts sending again.
        if (CollectionUtils2.isEmpty(pendingComments)) {
            state = 0;
            return;
        }
        sendComment(pendingComments.get(0));
    }
}
