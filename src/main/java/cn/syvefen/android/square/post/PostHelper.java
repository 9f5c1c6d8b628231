/*
 * Static helpers for post comments: preparing and uploading reply images, filing a complaint
 * against a comment, and building a local CommentInfo for a comment just written. Two public
 * static PostConfig values are shared state that any caller can read or replace, and each counts
 * only once assigned and complete. A reply image takes one of three paths. A content URI is first
 * copied to a temp file. A GIF is uploaded unchanged, and any other image is compressed and then
 * uploaded. Both uploads end in the caller's callback.
 */
package cn.syvefen.android.square.post;

import android.graphics.Bitmap;
import android.net.Uri;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.comment.bean.CommentFile;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.comment.bean.RequestComment;
import cn.melvono.lib.ring_entity.Complaint;
import cn.melvono.lib.ring_entity.ComplaintType;
import cn.syvefen.android.square.net.ComplaintNet;
import cn.syvefen.android.square.post.bean.PostConfig;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import app.imagecompress.ImageCompressor;

import app.emoji.MediaScanner;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import app.util2.DensityUtils2;

import app.profile.UserSession;

public class PostHelper {
    /**
     * success and keyUrl come from the upload. code is the upload's type value, or 0 when
     * compression fails. commentFile is null in that failure case.
     */
    public interface CompressReplyImgCallBack {
        void onResult(boolean success, String keyUrl, String localPath, int code, CommentFile commentFile);
    }
    /**
     * Read only by isIsFullCallShield. It stays null until something assigns it.
     */
    public static PostConfig imChatSquareSetting;
    /**
     * The user module's component setting (which components a homepage post row shows). Until the
     * server's setting is assigned and complete, rows use the registry's basic components.
     */
    public static PostConfig config = new PostConfig();

    /**
     * Since config is public and non-final it can be set to null, so null is treated the same as
     * incomplete.
     */
    public static boolean isConfigComplete() {
        return config != null && config.isComplete();
    }
    /**
     * A content URI is copied to a temp file whose extension follows its MIME type: a type
     * containing "gif" gets ".gif", anything else ".jpeg". For example, a URI with MIME
     * "image/gif" becomes a ".gif" temp file and then takes the GIF branch. If the copy fails or
     * the file does not exist, the method returns without calling the callback, so callers get no
     * result at all.
     */
    public static void compressReplyImg(String completePath, CompressReplyImgCallBack callBack) {
        if (StorageDirs.isContentUri(completePath)) {
            String mime = MediaStoreHelper.queryMimeType(AppHolder.getContext(), Uri.parse(completePath));
            File tmpFile = FileHelper.getTempFile(AppHolder.getContext(),
                    FileHelper.createImageFileName(mime != null && mime.contains("gif") ? ".gif" : ".jpeg"));
            if (FileHelper.copyUriToFile(AppHolder.getContext(), Uri.parse(completePath), tmpFile)) {
                completePath = tmpFile.getAbsolutePath();
            } else {
                return;
            }
        }
        File originalFile = new File(completePath);
        if (!originalFile.exists()) {
            return;
        }
        // This is a case-sensitive suffix check on the path, so "a.GIF" goes to compression
        // instead.
        if (completePath.endsWith("gif")) {
            // GIFs are uploaded as they are, without compression
            int[] size = MediaScanner.getImageSize(completePath);
            // Width and height are read from the file itself, and url keeps the local path. The
            // remote key only comes back through the callback.
            CommentFile commentFile = new CommentFile();
            commentFile.width = size[0];
            commentFile.height = size[1];
            commentFile.type = Media.IMAGE.name();
            commentFile.url = completePath;
            QiNiuHelper.uploadFileNew(completePath, Media.IMAGE.name(), (success, keyUrl, localPath, type) -> forwardResult(callBack, commentFile, success, keyUrl, localPath, type));
            return;
        }
        // Other images are re-encoded as JPEG at quality 75, within 220 by 143 dp bounds, so the
        // pixel limit follows screen density. Compression runs on the IO scheduler and the result
        // arrives on the main thread. On error the stack trace is printed and the callback reports
        // failure with a message to show.
        new ImageCompressor()
                .compressFilePath(originalFile.getAbsolutePath())
                .map(files -> files.isEmpty() ? originalFile : files.get(0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> compressFile(callBack, file), throwable -> {
                    throwable.printStackTrace();
                    // Failure carries a null CommentFile and code 0. The keyUrl slot is null, and
                    // the localPath slot holds the message.
                    forwardUploadResult(callBack, null, false, null, "上传失败", 0);
                });
    }
    /**
     * Runs on the main thread because of observeOn. The file is the compressor's first output, or
     * the original file when the compressor returned an empty list. The throws clause lets the
     * method serve as the subscribe consumer.
     */
    private static void compressFile(CompressReplyImgCallBack callBack, File commentFile) throws Exception {
        int[] size = MediaScanner.getImageSize(commentFile.getAbsolutePath());
        CommentFile commentFiles = new CommentFile();
        commentFiles.width = size[0];
        commentFiles.height = size[1];
        commentFiles.type = Media.IMAGE.name();
        commentFiles.url = commentFile.getAbsolutePath();
        QiNiuHelper.uploadFileNew(commentFile.getAbsolutePath(), Media.IMAGE.name(), (success, keyUrl, localPath, type) -> forwardUploadResult(callBack, commentFiles, success, keyUrl, localPath, type));
    }
    /**
     * A visitor who must log in only sees the popup, and null data returns at once. In both cases
     * the callback is never called.
     */
    public static void reportComment(CommentInfo data, long postId, ComplaintNet.NetCallback callback) {
        if (UserSession.isLoginRequired()) {
            VisitorUtils.showLoginPopup("登录即可举报");
            return;
        }
        if (data == null) {
            return;
        }
        Complaint complaint = new Complaint();
        complaint.targetType = ComplaintType.COMMENT;
        // The comment id fills both the target and the target-comment fields. The post is
        // identified separately by postId.
        complaint.targetId = data.id;
        complaint.targetCommentId = data.id;
        complaint.targetUserIdEcpt = data.authorIdEcpt;
        complaint.targetPostId = postId;
        complaint.authorIdEcpt = UserSession.getCurrentUserIdEcpt();
        complaint.content = data.content;
        new ComplaintNet().reportComplaint(complaint, callback);
    }
    /**
     * model, model.state, model.atInfoModels and photoList must be non-null. atInfoModels is
     * copied into a new list. An "ANONYMOUS" state swaps the nickname and avatar name for fixed
     * values, while the avatar colour still comes from the current user.
     */
    public static CommentInfo buildComment(String rawContent, String replyToNickname, String replyToUserIdEcpt,
                                           long replyToId, RequestComment model, ArrayList<Photo> photoList) {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.isAdd = true;
        commentInfo.authorIdEcpt = UserSession.getCurrentUserIdEcpt();
        commentInfo.authorNickName = model.state.equals("ANONYMOUS") ? "隐身souler" : UserSession.getCurrentUser().signature;
        commentInfo.authorAvatarName = model.state.equals("ANONYMOUS") ? "Avatar_V3_anonymous" : UserSession.getCurrentUser().avatarName;
        commentInfo.authorAvatarColor = UserSession.getCurrentUser().avatarBgColor;
        commentInfo.content = rawContent;
        commentInfo.replyToNickName = replyToNickname;
        commentInfo.replyToAuthorIdEcpt = replyToUserIdEcpt;
        commentInfo.replyToId = replyToId;
        commentInfo.atInfoModels = new ArrayList<>(model.atInfoModels);
        commentInfo.state = model.state;
        commentInfo.createTime = System.currentTimeMillis();

        ArrayList<CommentFile> files = new ArrayList<>();
        for (Photo photo : photoList) {
            CommentFile cf = new CommentFile();
            cf.url = photo.getPath();
            cf.type = Media.IMAGE.name();
            // Local images are measured; remote ones use the size stored in the photo
            if (!photo.getPath().startsWith("http://") && !photo.getPath().startsWith("https://")) {
                int[] size = MediaScanner.getImageSize(photo.getPath());
                cf.width = size[0];
                cf.height = size[1];
            } else {
                cf.width = photo.getWidth();
                cf.height = photo.getHeight();
            }
            files.add(cf);
        }
        commentInfo.fileModels = files;
        return commentInfo;
    }
    /**
     * A null callback drops the result silently.
     */
    private static void forwardResult(CompressReplyImgCallBack callBack, CommentFile commentFile, boolean success, String keyUrl, String localPath, int type) {
        if (callBack != null) {
            callBack.onResult(success, keyUrl, localPath, type, commentFile);
        }
    }
    /**
     * Behaves the same as forwardResult; a null callback drops the result.
     */
    private static void forwardUploadResult(CompressReplyImgCallBack callBack, CommentFile commentFile, boolean success, String keyUrl, String localPath, int type) {
        if (callBack != null) {
            callBack.onResult(success, keyUrl, localPath, type, commentFile);
        }
    }

    /**
     * Returns true only when imChatSquareSetting has been assigned and reports itself complete.
     */
    public static boolean isIsFullCallShield() {
        return imChatSquareSetting != null && imChatSquareSetting.isComplete();
    }

}
