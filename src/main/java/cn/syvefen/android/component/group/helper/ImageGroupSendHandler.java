/*
 * Sends one or more picked images into a group chat as one shared image message. sendImages builds
 * or reuses that message and shows a local preview through sendUriImages. A background task then
 * resolves each URI to a path and passes it, compressed or not, to onFileReady. Once
 * completedCount reaches totalCount, startUploadIfReady fetches upload tokens, uploadWithTokens
 * uploads each path, and onFileUploaded posts the joined URLs to the server once processedCount
 * reaches totalCount. buildImgMsgs sizes the server's images with Glide, and fillAndSend writes
 * the first one into the message and saves it on the main thread. Failures go through postFailure,
 * which shows a toast and removes the preview.
 */
package cn.syvefen.android.component.group.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import app.context.AppHolder;
import app.chat.message.MessagePreviewText;
import app.compress.EmptyCompressListener;
import app.profile.UserSession;
import app.sound.NoticeSoundPlayer;

import cn.syvefen.android.apiservice.file.FileApiService;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.ImGroupUserRelationBean;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse;
import cn.syvefen.android.client.component.middle.platform.model.MultiImage;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.MiUiShareUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.group.GroupMsg;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import callback.ApiCallback;

import task.NamedTask;

import logging.Logger;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.im3.JsonUtils;

import retrofit2.Call;

import top.zibin.luban.Luban;

import app.util2.CollectionUtils2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

/**
 * @description 处理群发图片的类
 */
public class ImageGroupSendHandler {
    /**
     * Counts files that have been resolved or compressed and are ready to upload; reset to 0 by
     * each sendImages call.
     */
    private int completedCount = 0;
    /**
     * Counts upload callbacks, successful or not, and is compared with totalCount to decide when
     * to post to the server.
     */
    private int processedCount = 0;
    /**
     * Starts as the number of URIs and drops by one for each file that cannot be found, so both
     * counters aim at the files actually found.
     */
    private int totalCount = 0;
    private final OnImageSend callback;
    private final String groupId;
    private final ImGroupBean group;
    /**
     * Cleared at the start of each send; once true, pending preview decodes and later
     * sendUriImages calls return early.
     */
    private boolean cancelled;
    private boolean uploadEnabled;
    private ImageSendStatus statusListener;
    /**
     * One message is shared by the preview, the upload and the final save, however many images are
     * picked.
     */
    private ImMessage message;
    /**
     * Kept index-aligned with uploadTokens: token i uploads localPaths.get(i). The same path is
     * added only once.
     */
    private List<String> localPaths = new ArrayList<>();// 本地路径
    private List<String> fileNames = new ArrayList<>();
    private List<UploadToken.Token> uploadTokens = new ArrayList<>();
    private final List<String> uploadedUrls = new ArrayList<>();// 已上传的url

    public ImageGroupSendHandler(OnImageSend callback, String groupId, ImGroupBean group) {
        this.callback = callback;
        this.groupId = groupId;
        this.group = group;
    }

    /**
     * Moves to the main thread to fill and save the message; notify is not read on this path.
     */
    private void postImgMsgs(List<ImgMsg> imgMsgs, boolean notify) {
        LightExecutor.runBodyOnMain(() -> {
            return fillAndSend(imgMsgs);
        });
    }

    /**
     * Persists the finished message first, then reports status 1 (sent) and refreshes the list.
     */
    private void saveAndNotify(ImMessage message) {
        IMManager.getInstance().getChatManager().saveMessageToDb(message);
        if (statusListener != null) {
            statusListener.onImageSendStatus(1, message);
        }
        if (callback != null) {
            callback.updateListViewScrollToLast();
        }
    }

    /**
     * Receives the server's image list after every upload has finished.
     */
    private void buildImgMsgs(List<MultiImage> imgMultis, final boolean notify) {
        // Marks the send as past the preview stage, so local preview decodes still in flight are
        // dropped.
        cancelled = true;
        if (CollectionUtils2.isEmpty(imgMultis)) {
            return;
        }
        // Used only as the target count: each returned image gets one entry for every token whose
        // fileUrl appears in its URL. For example, 3 images that each match one token give a count
        // of 3.
        final List<MultiImage> sortedImgMultis = new ArrayList<>();
        for (UploadToken.Token token : uploadTokens) {
            for (MultiImage imgMulti : imgMultis) {
                String url = imgMulti.imageUrl;
                String key = token.fileUrl;
                if (url.contains(key)) {
                    sortedImgMultis.add(imgMulti);
                }
            }
        }

        final List<ImgMsg> imgMsgs = new ArrayList<>();
        // Each image is loaded by Glide to read its real width and height. Once the number decoded
        // equals the matched count, the list goes to the main thread.
        for (final MultiImage imgMulti : imgMultis) {
            Glide.with(AppHolder.getApplication()).asBitmap().load(imgMulti.imageUrl).into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgMulti.imageW = resource.getWidth();
                            imgMulti.imageH = resource.getHeight();
                            imgMsgs.add(imgMulti.convertToImgMsg());
                            if (imgMsgs.size() == sortedImgMultis.size()) {
                                postImgMsgs(imgMsgs, notify);
                            }
                        }
                    }
            );
        }
    }

    /**
     * Builds the optimistic preview from the local images before anything is uploaded.
     */
    private void sendUriImages(List<Uri> resourceUris, final boolean notify) {
        if (cancelled) {
            return;
        }
        // The status is 1 when uploading is enabled and 5 otherwise.
        if (uploadEnabled) message.setMsgStatus(1);
        else message.setMsgStatus(5);
        for (Uri uri : resourceUris) {
            final String localPath;
            // Under scoped storage, content URIs stay as URI strings because they have no usable
            // file path.
            if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(uri.toString())) {
                localPath = uri.toString();
            } else {
                localPath = uri.getPath();
            }
            Glide.with(AppHolder.getApplication()).asBitmap().load(localPath).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Drops the decode if the send was cancelled or has moved on to the server
                    // stage.
                    if (cancelled) return;

                    final ImgMsg imgMsg = new ImgMsg();
                    imgMsg.imageW = resource.getWidth();
                    imgMsg.imageH = resource.getHeight();
                    imgMsg.imageLocalPath = localPath;
                    // Every URI writes into the same message's dataMap, so the last decode to
                    // finish sets the preview size and path.
                    GroupMsg groupMsg = message.getGroupMsg();
                    groupMsg.type = 2;

                    groupMsg.dataMap.put("imageW", String.valueOf(imgMsg.imageW));
                    groupMsg.dataMap.put("imageH", String.valueOf(imgMsg.imageH));
                    groupMsg.dataMap.put("url", imgMsg.imageUrl);
                    groupMsg.dataMap.put("localPath", imgMsg.imageLocalPath);
                    groupMsg.dataMap.put("imgMsg", JsonUtils.toJson2(imgMsg));

                    NoticeSoundPlayer.getInstance().playSendMsgSound();

                    // Status 0 means the message is being sent; the message is then added to the
                    // conversation and the list is scrolled.
                    if (statusListener != null) {
                        statusListener.onImageSendStatus(0, message);
                    }
                    if (callback != null && callback.getConversation() != null) {
                        callback.getConversation().addMessage(message);
                        callback.updateListViewScrollToLast();
                    }
                }
            });
        }
    }

    /**
     * A missing file returns without counting. When the flag is true (sendImages passes
     * isOriginal), the file is used as it is and no compression runs.
     */
    private void compressAndSend(String filePath, final boolean notify, boolean compress) {
        if (!FileHelper.fileExists(AppHolder.getApplication(), filePath)) {
            return;
        }
        if (compress) {
            onFileReady(filePath, notify);
        } else {
            //如果是content开头的路径使用这个压缩接口
            if (StorageDirs.isContentUri(filePath)) {
                // On error this branch falls back to the uncompressed file, so the ready count
                // still advances.
                Luban.with(AppHolder.getApplication())
                        .load(Uri.parse(filePath))
                        .ignoreBy(300)
                        .setCompressListener(new EmptyCompressListener() {
                            @Override
                            public void onError(Throwable e) {
                                onFileReady(filePath, notify);
                            }

                            @Override
                            public void onSuccess(File file) {
                                onFileReady(file.getAbsolutePath(), notify);
                            }
                        }).launch();
            } else {
                // 压缩失败时直接使用原文件
                Luban.with(AppHolder.getApplication())
                        .load(filePath)
                        .ignoreBy(300)
                        .setCompressListener(new EmptyCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                onFileReady(file.getAbsolutePath(), notify);
                            }

                            @Override
                            public void onError(Throwable e) {
                                onFileReady(filePath, notify);
                            }
                        }).launch();
            }
        }
    }

    /**
     * Reads only the image header to find the MIME type and returns the part after "image/"; for
     * example "image/png" gives "png". It returns an empty string when no type is found or
     * decoding throws.
     */
    private String getMimeSuffix(String imgUrl) {
        String subfix = "";
        InputStream inputStream = null;
        try {
            //解析图片信息
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes bounds only, so no pixel memory is allocated.
            options.inJustDecodeBounds = true;
            if (MediaStoreHelper.isScopedStorage()
                    && StorageDirs.isContentUri(imgUrl)) {
                inputStream = AppHolder.getApplication().getContentResolver().openInputStream(Uri.parse(imgUrl));
                BitmapFactory.decodeStream(inputStream, new Rect(), options);
            } else {
                BitmapFactory.decodeFile(imgUrl, options);
            }
            String mimeType = options.outMimeType;
            if (TextUtils.isEmpty(mimeType)) {
                return subfix;
            }
            subfix = mimeType.substring(6);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                // The stream opened for a content URI is closed here whether decoding succeeded or
                // not.
                FileHelper.closeQuietly(inputStream);
            }
        }
        return subfix;
    }

    /**
     * Failure handling touches the UI, so it is posted to the main thread.
     */
    private void postFailure(String errMsg) {
        LightExecutor.runBodyOnMain(() -> {
            return handleFailure(errMsg);
        });
    }

    /**
     * Builds the sender info attached to a new group message. Both nickname and signature start
     * from the user's signature. When a group relation with a user bean exists, signature is
     * replaced by the group nickname, or by the user bean's signature if the group nickname is
     * empty, or by "" if both are empty.
     */
    public static HashMap<String, String> buildUserInfoMap(Mine mine, ImGroupUserRelationBean groupUserRelation) {
        HashMap<String, String> userInfoMap = new HashMap<>();
        userInfoMap.put("avatar", mine.avatarName);
        userInfoMap.put("avatarbg", mine.avatarBgColor);
        userInfoMap.put("nickname", mine.signature);
        userInfoMap.put("signature", mine.signature);
        if (groupUserRelation != null && groupUserRelation.imUserBean != null) {
            userInfoMap.put("guadianUrl", groupUserRelation.imUserBean.commodityUrl);
            String signature = "";
            if (TextUtils.isEmpty(groupUserRelation.groupNickName)) {
                signature = TextUtils.isEmpty(groupUserRelation.imUserBean.signature) ? signature : groupUserRelation.imUserBean.signature;
            } else {
                signature = groupUserRelation.groupNickName;
            }
            userInfoMap.put("signature", signature);
        }
        return userInfoMap;
    }

    /**
     * Called once for each ready file, from the background task or from a compression callback.
     */
    private void onFileReady(String path, Boolean notify) {
        Logger.debug("path" + path);
        GroupMsg groupMsg = message.getGroupMsg();
        // The value Md5Utils computes for this path is stored under md5; each ready file
        // overwrites it, so the last one stays.
        groupMsg.dataMap.put("md5", Md5Utils.md5(path));

        if (!localPaths.contains(path)) {
            localPaths.add(path);
        }
        String suffix = getMimeSuffix(path);
        // File names are millisecond timestamps plus the suffix. On a clash the number goes up by
        // one: if 1000.png is taken, 1001.png is tried next.
        long millis = System.currentTimeMillis();
        String fileName = millis + "." + suffix;
        while (fileNames.contains(fileName)) {
            millis++;
            fileName = millis + "." + suffix;
        }
        if (!fileNames.contains(fileName)) {
            fileNames.add(fileName);
        }
        // Counts the file as ready and checks whether every file is now ready.
        completedCount++;
        startUploadIfReady(notify);
    }

    /**
     * Also called from sendImages when a missing file lowers totalCount, so the upload can start
     * even if the missing file came last.
     */
    private void startUploadIfReady(Boolean notify) {
        // 校验获取token接口实现
        if (completedCount >= totalCount) {
            if (callback != null) {
                callback.updateListViewScrollToLast();
            }
            // Emptied before a new token request so that only this round's URLs are joined.
            uploadedUrls.clear();
            if (!uploadEnabled) {
                return;
            }
            // Requests one token for each file name; the result goes to uploadWithTokens.
            QiNiuHelper.fetchUploadTokens(
                    "chatNew",
                    Media.IMAGE.name(),
                    fileNames,
                    (success, tokens, total, request) -> {
                        uploadWithTokens(notify, success, tokens, total, request);
                    }
            );
        }
    }

    private void uploadWithTokens(Boolean notify, boolean success, UploadToken tokens, int total, String request) {
        if (success) {
            // Kept in a field so buildImgMsgs can later match returned images against each token's
            // fileUrl.
            uploadTokens = tokens.getTokens();
            //对返回的token循环调用上传接口
            if (CollectionUtils2.isEmpty(localPaths)) {
                return;
            }
            // Token i uploads localPaths.get(i); this relies on localPaths holding at least as
            // many entries as there are tokens.
            for (int i = 0; i < uploadTokens.size(); i++) {
                final UploadToken.Token token = uploadTokens.get(i);
                //每个token得到结果重循环
                QiNiuHelper.uploadTokenPart(
                        tokens.aliOss,
                        token,
                        localPaths.get(i),
                        (uploaded, url, extra) -> {
                            onSingleUploaded(notify, uploaded, url, extra);
                        });
            }
        } else {
            postFailure("上传失败，请检查网络后再试。");
        }
    }

    /**
     * Forwards an upload result and ignores the extra value.
     */
    private void onSingleUploaded(Boolean notify, boolean s, String u, String t) {
        onFileUploaded(u, notify, s);
    }

    private void onFileUploaded(String url, boolean notify, boolean success) {
        // Counted before the success check, so a failed upload still moves toward totalCount.
        processedCount++;
        // Each failed upload reports on its own and adds no URL.
        if (!success) {
            postFailure("上传失败，请检查网络后再试。");
            return;
        }
        uploadedUrls.add(url);
        // Runs once every file has been processed. The URLs are joined with commas, so [a, b, c]
        // becomes "a,b,c", and posted with the encrypted user id and the group id.
        if (processedCount >= totalCount) {
            FileApiService api = RRetrofit.create(FileApiService.class);
            StringBuilder urlSb = new StringBuilder();
            for (int j = 0; j < uploadedUrls.size(); j++) {
                if (j == uploadedUrls.size() - 1) {
                    urlSb.append(uploadedUrls.get(j));
                } else {
                    urlSb.append(uploadedUrls.get(j)).append(",");
                }
            }
            api.postGroupChatImage(urlSb.toString(), UserSession.getCurrentUserIdEcpt(), groupId).enqueue(new ApiCallback<List<MultiImage>>() {
                @Override
                public void onRequestFailed(Call<ApiResponse<List<MultiImage>>> call, Throwable t) {
                    // A network failure reports with a null message text.
                    postFailure(null);
                }

                @Override
                public void onRequestSuccess(Call<ApiResponse<List<MultiImage>>> call, ApiResponse<List<MultiImage>> response) {
                    // A response without data counts as a failure and shows the group image send
                    // error text.
                    if (response != null && response.data != null) {
                        buildImgMsgs(response.data, notify);
                    } else {
                        postFailure(AppHolder.getApplication().getResources().getString(R.string.c_ct_group_image_send_fail));
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread. It dismisses the loading dialog first, so the dialog closes even
     * when the list is empty.
     */
    private Unit fillAndSend(List<ImgMsg> imgMsgs) {
        LoadingDialog.getInstance().dismiss();
        if (CollectionUtils2.isEmpty(imgMsgs)) {
            return null;
        }
        final GroupMsg groupMsg = message.getGroupMsg();
        groupMsg.type = 2;

        // Only the first image's size, URLs and JSON are written into the shared message.
        ImgMsg imgMsg = imgMsgs.get(0);
        groupMsg.dataMap.put("imageH", String.valueOf(imgMsg.imageH));
        groupMsg.dataMap.put("imageW", String.valueOf(imgMsg.imageW));
        groupMsg.dataMap.put("url", imgMsg.imageUrl);
        groupMsg.dataMap.put("localPath", imgMsg.imageLocalPath);
        groupMsg.dataMap.put("imgMsg", JsonUtils.toJson2(imgMsg));

        saveAndNotify(message);
        return null;
    }

    /**
     * 过程：
     * 1.判断本地文件是否存在；
     * 2.压缩或非压缩文件，并notify；
     * 3.上传 first step 校验；
     * 4.上传 second step
     * 5.添加图片消息，并发送；
     *
     * @param resourceUris 文件
     * @param notify       消息通知到UI层
     */
    public void sendImages(List<Uri> resourceUris, final boolean notify, ImMessage imMsg, boolean isOriginal, boolean uploadEnabled) {
        // An empty or null list returns at once, leaving all earlier state unchanged.
        if (CollectionUtils2.isEmpty(resourceUris)) {
            return;
        }
        this.uploadEnabled = uploadEnabled;
        //有可能是从其他页面复制过来的图片消息
        if (imMsg != null) {
            this.message = imMsg;
        } else {
            Mine mine = UserSession.getCurrentUser();
            // 发送人的真实userId
            String fromUserId = UserSession.decryptUserId(mine.userIdEcpt);
            GroupMsg groupMsg = new GroupMsg();
            groupMsg.type = 2;
            groupMsg.userId = fromUserId;
            groupMsg.groupId = groupId;
            groupMsg.userInfoMap = buildUserInfoMap(mine, group.meGroupUserRelationBean);
            groupMsg.dataMap = new HashMap<>();
            groupMsg.text = MessagePreviewText.getPreviewText(2, "");
            this.message = ImMessage.createGroupSendMsg(groupMsg, groupId);
        }
        // Per-send state is reset here. uploadedUrls is cleared later in startUploadIfReady, and
        // uploadTokens is replaced when tokens arrive.
        localPaths = new ArrayList<>();
        fileNames = new ArrayList<>();
        totalCount = resourceUris.size();
        completedCount = 0;
        processedCount = 0;
        cancelled = false;
        // The preview starts before path resolution, so the message appears while files are still
        // prepared.
        sendUriImages(resourceUris, notify);
        // Path lookup, existence checks and compression run off the main thread.
        LightExecutor.execute(new NamedTask("ImageSendHandler") {
            @Override
            public void execute() {
                for (Uri uri : resourceUris) {
                    String filePath = UriFileUtils.getFilePath(AppHolder.getApplication(), uri);
                    // 如果是弱分享下拿到的是空路径，那么先使用内部的uri作为它的path
                    if (MiUiShareUtils.isMiUiSafeShareFromSystem(filePath) || TextUtils.isEmpty(filePath)) {
                        filePath = uri.toString();
                    }
                    // 图片为空或者图片不存在
                    if (StringUtils.isEmpty(filePath)) {
                        continue;
                    }
                    //路径判断是否存在，如果不存在用uri路径判断，兼容保存图片使用内部Uri路径
                    if (!FileHelper.fileExists(AppHolder.getApplication(), filePath)
                            && !FileHelper.fileExists(AppHolder.getApplication(), uri.toString())) {
                        totalCount--;
                        if (completedCount > 0) {
                            startUploadIfReady(notify);
                        }
                        continue;
                    }
                    final String localPath;
                    //如果在包含Uri但不包含path路径得情况下，路径变成uri
                    if (MediaStoreHelper.isScopedStorage()
                            && StorageDirs.isContentUri(filePath)) {
                        localPath = uri.toString();
                    } else {
                        localPath = filePath;
                    }
                    // GIFs skip compression and go straight to onFileReady.
                    if ("gif".equals(MediaStoreHelper.getMimeTypeFromPath(AppHolder.getApplication(), filePath))) {
                        onFileReady(localPath, notify);
                    } else {
                        compressAndSend(localPath, notify, isOriginal);
                    }
                }
                // If every file was missing, the user is told and the loading dialog is closed.
                if (totalCount < 1) {
                    LightExecutor.runBodyOnMain(() -> {
                        ToastUtils.showText("选择的图片已不存在");
                        LoadingDialog.getInstance().dismiss();
                        return null;
                    });
                }
            }
        });
    }

    /**
     * Same as the other constructor, but also sets a status listener; without one, all status
     * reports are skipped.
     */
    public ImageGroupSendHandler(OnImageSend callback, ImageSendStatus listener, String groupId, ImGroupBean group) {
        this.callback = callback;
        this.groupId = groupId;
        this.group = group;
        this.statusListener = listener;
    }

    public interface ImageSendStatus {

        /**
         * 0--生成图片消息(消息发送中) 1--发送成功 2--发送失败
         */
        void onImageSendStatus(int status, ImMessage imMessage);
    }

    /**
     * Runs on the main thread. It reports status 2, closes the loading dialog and removes the
     * preview message, found by its id, from the conversation's memory.
     */
    private Unit handleFailure(String errMsg) {
        ToastUtils.showText(errMsg);
        if (statusListener != null) {
            statusListener.onImageSendStatus(2, message);
        }
        LoadingDialog.getInstance().dismiss();
        if (callback != null && callback.getConversation() != null) {
            callback.getConversation().removeMemoryMessage(message.getMsgId());
            callback.updateListViewScrollToLast();  // 刷新ui
        }
        return null;
    }

    /**
     * Gives the handler the conversation that holds the preview, and a hook to refresh and scroll
     * the message list.
     */
    public interface OnImageSend {
        Conversation getConversation();

        void updateListViewScrollToLast();
    }
}
