/*
 * Publishes comments and replies, optionally with one attached image or video, and loads comment
 * pages, hot comments, keyboard changes and local photo folders into the view. Publishing flows
 * from publishX through an optional uploadXImage step (compress and upload) to sendX. The sendX
 * callbacks update the view, decrement the anonymous quota, and cache the request for resend on
 * certain error codes. Loading goes through the CommentModel Observables, while subclasses supply
 * the view type and the model.
 */
package app.comment;

import android.Manifest;

import app.comment2.CommentRequests;
import app.context.AppHolder;
import app.emoji.MediaScanner;
import app.profile.UserSession;
import app.rxutil.BooleanConsumer;
import app.rxutil.RxUtils2;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.comment.bean.CommentFile;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.syvefen.android.square.post.PostHelper;
import cn.syvefen.android.square.post.bean.CommentSender;
import cn.syvefen.android.square.presenter.ICommentView;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.OnSoftKeyBoardChangeListener;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionManager;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils2;
import app.util2.KeyboardUtils2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

public abstract class CommentPresenter<V extends ICommentView, M extends CommentModel> extends BasePresenter<V, M> {
    /**
     * Holds the last scanned photo folders, replaced by an empty map when storage permission is
     * missing.
     */
    protected Map<String, PhotoFolder> photoFolders;
    /**
     * Remaining anonymous posts shown in the view; each successful ANONYMOUS comment or reply
     * decrements it by one and pushes the new value to the view.
     */
    protected int anonymousTimes;

    /**
     * Prefixed to the failure log messages written in sendComment and sendReply.
     */
    private String tag;

    public CommentPresenter(V view) {
        super(view);
    }

    /**
     * The Boolean argument is ignored; the scan result replaces photoFolders before being handed
     * to the view.
     */
    private void onPhotosLoaded(Boolean loaded) throws Exception {
        photoFolders = MediaScanner.loadPhotoFolders(AppHolder.getContext(), false);
        view.getPhotosSuccess(photoFolders);
    }

    private void cacheComment(RequestComment commentInfo) {
        CommentSender.getInstance().addComment(commentInfo);
    }

    /**
     * Stamps the target comment id onto the request before caching it, so the cached request
     * carries the id it replies to.
     */
    private void cacheReply(long id, RequestComment commentInfo) {
        commentInfo.commentId = id;
        CommentSender.getInstance().addComment(commentInfo);
    }

    private void sendComment(final RequestComment comment, final CommentInfo parent) {
        // Defaulting to NORMAL keeps comment.state non-null for the ANONYMOUS check in onNext.
        if (comment.state == null) {
            comment.state = "NORMAL";
        }
        CommentRequests.addComment2(comment, "", new IHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo result) {
                try {
                    if (comment.state.equals("ANONYMOUS")) {
                        anonymousTimes--;
                        view.setAnonymousTimes(anonymousTimes);
                    }
                    // For a top-level comment parent is null and the server's ownerId is kept;
                    // otherwise the parent's ownerId overwrites it.
                    if (parent != null) {
                        result.ownerId = parent.ownerId;
                    }
                    view.updateComment(result);
                    ToastUtils.showText("评论成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {
                boolean needResend = false;
                // Only codes -104, 10005 and -100 cache the comment and report needResend=true;
                // every other code just fails.
                switch (code) {
                    case -104:
                    case 10005:
                    case -100:
                        needResend = true;
                        cacheComment(comment);
                        break;
                }
                // Code 10011 skips the toast but is still passed to the view and logged.
                if (code != 10011) {
                    ToastPresenter.showString(error);
                }
                if (view != null) {
                    view.onCommendFail(code, error, needResend);
                }
                SLogHolder.logger.writeClientError("square", 100403003, tag + "评论失败。code：" + code + "。message：" + error);
            }
        });
    }

    /**
     * state is passed separately and must be non-null, since onNext calls state.equals; parent
     * must be non-null too, because its ownerId is read without a check.
     */
    private void sendReply(long id, final RequestComment commentMo, final String state, final CommentInfo parent) {
        CommentRequests.addReply2(id, commentMo, new IHttpCallback<CommentInfo>() {
            @Override
            public void onNext(CommentInfo commentInfo) {
                if (state.equals("ANONYMOUS")) {
                    anonymousTimes--;
                    view.setAnonymousTimes(anonymousTimes);
                }
                commentInfo.ownerId = parent.ownerId;
                ToastUtils.showText("评论成功");
                view.updateComment(commentInfo);
            }

            @Override
            public void onError(int code, String error) {
                boolean needResend = false;
                // Uses the same resend codes as sendComment, but the reply is cached through
                // cacheReply so it keeps the target id.
                switch (code) {
                    case -104:
                    case 10005:
                    case -100:
                        needResend = true;
                        cacheReply(id, commentMo);
                        break;
                }
                if (code != 10011) {
                    ToastPresenter.showString(error);
                }
                if (view != null) {
                    view.onReplyFail(code, error, needResend);
                }
                SLogHolder.logger.writeClientError("square", 100403003, tag + "评论失败。code：" + code + "。message：" + error);
            }
        });
    }

    private void uploadCommentImage(String path, RequestComment commentInfo, CommentInfo currentComment) {
        // Compresses and uploads the local image, then sends the comment with the uploaded URL as
        // its single file model.
        PostHelper.compressReplyImg(path, (isSuccess, response, errorMsg, errorCode, commentFileMo) -> {
            //评论md5
            commentInfo.md5 = Md5Utils.md5(path);
            if (isSuccess) {
                commentFileMo.url = response;
                commentInfo.fileModels = Collections.singletonList(commentFileMo);
                sendComment(commentInfo, currentComment);
            } else {
                // Upload failures are cached only for code 10005; any other failure is shown as a
                // toast and the comment is not cached.
                if (errorCode == 10005) {
                    cacheComment(commentInfo);
                }
                ToastUtils.showText(errorMsg);
            }
        });
    }

    private void uploadReplyImage(long id, String path, RequestComment commentInfo, CommentInfo currentComment) {
        // Follows the same flow as uploadCommentImage, but success sends a reply to id and a
        // failure with code 10005 caches it as a reply.
        PostHelper.compressReplyImg(path, (isSuccess, response, errorMsg, errorCode, commentFileMo) -> {
            commentInfo.md5 = Md5Utils.md5(path);
            if (isSuccess) {
                commentFileMo.url = response;
                commentInfo.fileModels = Collections.singletonList(commentFileMo);
                sendReply(id, commentInfo, commentInfo.state, currentComment);
            } else {
                if (errorCode == 10005) {
                    cacheReply(id, commentInfo);
                }
                ToastUtils.showText(errorMsg);
            }
        });
    }

    public void listenKeyboard() {
        // Placeholder sessions get no keyboard listener at all.
        if (UserSession.isPlaceholder()) {
            return;
        }
        KeyboardUtils2 keyboardUtils = new KeyboardUtils2();
        // Show and hide are forwarded with the reported height, and onViewChanged is ignored.
        keyboardUtils.addListener(view.getActivity(), new OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                view.keyboardChange(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                view.keyboardChange(false, height);
            }

            @Override
            public void onViewChanged() {
            }
        });
    }

    public void publishComment(ArrayList<Photo> photos, RequestComment commentInfo, CommentInfo currentComment) {
        // With no photos the text goes straight to sendComment; only the first photo is ever used.
        if (CollectionUtils2.isEmpty(photos)) {
            sendComment(commentInfo, currentComment);
            return;
        }
        //视频或者图片
        Photo photo = photos.get(0);
        // Images are compressed and uploaded first; anything else is sent with its local path as
        // url and no upload here.
        if (photo.getType() == MediaType.IMAGE) {
            uploadCommentImage(photos.get(0).getPath(), commentInfo, currentComment);
        } else {
            CommentFile commentFileMo = new CommentFile();
            commentFileMo.width = photo.getWidth();
            commentFileMo.height = photo.getHeight();
            // VIDEO maps to Media.VIDEO's name and any other non-IMAGE type is labelled
            // Media.IMAGE; for example, a 720x1280 video yields type "VIDEO", width 720 and height
            // 1280.
            commentFileMo.type = photo.getType() == MediaType.VIDEO ? Media.VIDEO.name() : Media.IMAGE.name();
            commentFileMo.url = photos.get(0).getPath();
            commentInfo.fileModels = Collections.singletonList(commentFileMo);
            sendComment(commentInfo, currentComment);

        }
    }

    public void publishReply(ArrayList<Photo> photos, long id, RequestComment commentInfo, CommentInfo currentComment) {
        // Mirrors publishComment, but targets reply id and uses the request's own state as the
        // anonymous flag.
        if (CollectionUtils2.isEmpty(photos)) {
            sendReply(id, commentInfo, commentInfo.state, currentComment);
            return;
        }
        //视频或者图片
        Photo photo = photos.get(0);
        if (photo.getType() == MediaType.IMAGE) {
            uploadReplyImage(id, photo.getPath(), commentInfo, currentComment);
        } else {
            CommentFile commentFileMo = new CommentFile();
            commentFileMo.width = photo.getWidth();
            commentFileMo.height = photo.getHeight();
            commentFileMo.type = photo.getType() == MediaType.VIDEO ? Media.VIDEO.name() : Media.IMAGE.name();
            commentFileMo.url = photos.get(0).getPath();
            commentInfo.fileModels = Collections.singletonList(commentFileMo);
            sendReply(id, commentInfo, commentInfo.state, currentComment);
        }
    }

    public void loadComments2(long id, int pageIndex, int type) {
        // Each call sends a new request for the given page and type, and the list is passed as-is
        // to view.loadComments.
        addSubscription(model.getComments(id, pageIndex, type), new BooleanConsumer<List<CommentInfo>>() {

            @Override
            public void onNext(List<CommentInfo> commentInfos) {
                super.onNext(commentInfos);
                view.loadComments(commentInfos);
            }
        });
    }

    public void loadHotComments2(long postId, int pageIndex, int situation, int show) {
        // Errors go only to BooleanConsumer's default handling, so the view is not told.
        addSubscription(model.getHotComments(postId, pageIndex, situation, show), new BooleanConsumer<HotComment>() {
            @Override
            public void onNext(HotComment commentHot) {
                super.onNext(commentHot);
                view.loadHotComments(commentHot);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    public void loadPhotos() {
        // Without READ_EXTERNAL_STORAGE the view gets an empty map at once instead of a scan.
        boolean hasPermission = PermissionManager.getInstance().hasPermission(AppHolder.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!hasPermission) {
            photoFolders = new HashMap<>();
            view.getPhotosSuccess(photoFolders);
        } else {
            // The scan runs through RxUtils2.runOnIo, and onPhotosLoaded then stores and delivers
            // the folders.
            RxUtils2.runOnIo(this::onPhotosLoaded);
        }
    }
}
