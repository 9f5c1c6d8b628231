/*
 * Shares one image or video to several conversations. `shareImage` and `shareVideo` upload the
 * local file through `QiNiuHelper`, and the upload result then drives `uploadAndShareImage` or
 * `uploadAndShareVideo`. For images, Glide decodes the file for its size, and the uploaded URL is
 * registered through `postChatImage`. Each conversation then gets either a group send through
 * `ImageGroupSendHandler` or a direct `ImgMsg`. `shareImageFromUrl` skips the upload: it downloads
 * the URL to a file and registers the URL itself. The static `lastMd5` is set on each successful
 * image share and attached to the direct image messages sent right after it.
 */
package cn.syvefen.android.component.chat.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import cn.syvefen.android.apiservice.file.FileApiService;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse;
import cn.syvefen.android.client.component.middle.platform.model.MultiImage;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.component.group.helper.ImageGroupSendHandler;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.VideoMsg;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import callback.ApiCallback;
import app.context.AppHolder;
import app.profile.UserSession;
import app.util2.CollectionUtils2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

import retrofit2.Call;

public class MultipleMsgSender {

    /**
     * Reports whether the share went through. `true` is delivered before the per-conversation
     * messages are sent, so it says nothing about delivery to each conversation.
     */
    public interface MsgCallback {

        void onResult(boolean success);
    }

    private static void sendImageMsg(List<MultiImage> multiImages, String conversationId,
            int width, int height, String filePath) {
        // A null or empty server list sends nothing, even though the caller was already told
        // `true`.
        if (CollectionUtils2.isEmpty(multiImages)) {
            return;
        }

        ImgMsg imgMsg = null;

        // Each entry is converted and given the local size and path; the message built from the
        // last entry is the one that gets sent.
        for (MultiImage multiImage : multiImages) {
            imgMsg = multiImage.convertToImgMsg();
            imgMsg.imageH = height;
            imgMsg.imageW = width;
            imgMsg.imageLocalPath = filePath;
        }

        ChatMessage chatMessage = ChatMessage.create(conversationId);
        chatMessage.setMsgContent(imgMsg);
        // Image messages are tagged type 2 here; video messages below use type 4.
        chatMessage.setMsgType(2);

        // `lastMd5` was set just before the send loop, so it holds the hash of the file being
        // shared now.
        chatMessage.putTransExt("md5", lastMd5);
        ImMessage msg = ImMessage.createChatSendMsg(chatMessage, conversationId);
        sendMessage(msg);
    }

    /**
     * Updates the shared hash and returns the same value it was given.
     */
    static String setLastMd5(String lastMd5) {
        MultipleMsgSender.lastMd5 = lastMd5;
        return lastMd5;
    }

    private static void uploadAndShareImage(MsgCallback msgCallback, String filePath,
            List<String> conversationIds, Map<String, UserConversation> userConversations,
            boolean success, String combineUrl, String errorMessage) {
        // A failed upload shows the uploader's own error text and reports `false` without
        // contacting the server.
        if (!success) {
            ToastUtils.showText(errorMessage);
            if (msgCallback != null) msgCallback.onResult(false);
            return;
        }

        // The bitmap is decoded only to read its pixel width and height for the image message.
        Glide.with(AppHolder.getContext()).asBitmap().load(filePath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        LoadingDialog.getInstance().dismiss();
                        ToastUtils.showText("发送失败");
                        if (msgCallback != null) msgCallback.onResult(false);
                    }

                    @Override
                    public void onResourceReady(@NotNull Bitmap resource, Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Registers the uploaded URL for the current user; the returned
                        // `MultiImage` list becomes the message content.
                        RRetrofit.create(FileApiService.class)
                                .postChatImage(combineUrl, UserSession.getCurrentUserIdEcpt())
                                .enqueue(new ApiCallback<List<MultiImage>>() {
                                    @Override
                                    public void onRequestFailed(
                                            Call<ApiResponse<List<MultiImage>>> call,
                                            Throwable t) {
                                        LoadingDialog.getInstance().dismiss();
                                        ToastUtils.showText(errorMessage);
                                        if (msgCallback != null) msgCallback.onResult(false);
                                    }

                                    @Override
                                    public void onRequestSuccess(
                                            Call<ApiResponse<List<MultiImage>>> call,
                                            ApiResponse<List<MultiImage>> response) {
                                        LoadingDialog.getInstance().dismiss();
                                        // A non-null response with non-null data counts as
                                        // success. An empty data list still reports `true` but
                                        // sends no direct messages.
                                        if (response != null && response.data != null) {
                                            ToastUtils.showText("分享成功");
                                            if (msgCallback != null) msgCallback.onResult(true);
                                            // The hash must be stored before the loop, because
                                            // `sendImageMsg` reads it for every direct message.
                                            setLastMd5(Md5Utils.getFileMd5(filePath));

                                            for (String conversationId : conversationIds) {
                                                UserConversation userConversation = userConversations.get(conversationId);
                                                // Group conversations re-send the local file through
                                                // the group handler, while all others, including ids
                                                // missing from the map, get a direct `ImgMsg`.
                                                if (userConversation != null && userConversation.imGroup != null) {
                                                    ImageGroupSendHandler handler = new ImageGroupSendHandler(null,
                                                            String.valueOf(userConversation.imGroup.groupId),
                                                            userConversation.imGroup);
                                                    handler.sendImages(Collections.singletonList(Uri.fromFile(new File(filePath))),
                                                            false, null, true, true);
                                                } else {
                                                    sendImageMsg(response.data, conversationId, width, height, filePath);
                                                }
                                            }
                                        } else {
                                            // Shows the server's message when present, otherwise a
                                            // generic failure text.
                                            ToastUtils.showText(
                                                    response != null && !TextUtils.isEmpty(response.message) ? response.message : "发送失败");
                                            if (msgCallback != null) msgCallback.onResult(false);
                                        }
                                    }
                                });
                    }
                });
    }

    public static void shareImage(String filePath, List<String> conversationIds,
            Map<String, UserConversation> userConversations, MsgCallback msgCallback) {
        try {
            // Under scoped storage the uploader gets a fresh media path built from the image's
            // extension instead of the source path; the source path is passed either way.
            String fileExt = "." + UriFileUtils.getImageExtension(filePath);
            String extension = UriFileUtils.getFileExtension(fileExt);
            String targetPath = PathUtil.getMediaPath(extension);
            QiNiuHelper.uploadFileWithToken("chatNew",
                    MediaStoreHelper.isScopedStorage() ? targetPath : filePath, filePath,
                    Media.IMAGE.name(),
                    (success, combineUrl, errorMessage) -> uploadAndShareImage(msgCallback, filePath, conversationIds, userConversations, success, combineUrl, errorMessage));
        } catch (Exception ignored) {
            // Anything thrown while preparing the upload closes the loading dialog and reports
            // `false`; errors raised later inside callbacks are not caught here.
            LoadingDialog.getInstance().dismiss();
            ToastUtils.showText("发送失败");
            if (msgCallback != null) msgCallback.onResult(false);
        }
    }

    public static void shareImageFromUrl(String url, List<String> conversationIds,
            Map<String, UserConversation> userConversations, MsgCallback msgCallback) {
        try {
            // Glide downloads the URL to a local file, which supplies the size, rotation, hash and
            // group-send source. The URL itself is what gets registered with the server.
            Glide.with(AppHolder.getContext()).asFile().load(url)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            LoadingDialog.getInstance().dismiss();
                            ToastUtils.showText("发送失败");
                            if (msgCallback != null)
                                msgCallback.onResult(false);
                        }

                        @Override
                        public void onResourceReady(File resource,
                                Transition<? super File> transition) {
                            int[] imageInfo = BitmapUtils.getImageInfo(resource.getAbsolutePath());
                            // The rotation decides which stored dimension is the width. For
                            // example, info {4000, 3000} at 90 degrees is sent as 3000 wide and
                            // 4000 high.
                            int degree = BitmapUtils.getImageDegree(resource.getAbsolutePath());
                            RRetrofit.create(FileApiService.class)
                                    .postChatImage(url, UserSession.getCurrentUserIdEcpt())
                                    .enqueue(new ApiCallback<List<MultiImage>>() {
                                        @Override
                                        public void onRequestFailed(
                                                Call<ApiResponse<List<MultiImage>>> call,
                                                Throwable t) {
                                            LoadingDialog.getInstance().dismiss();
                                            ToastUtils.showText("发送失败");
                                            if (msgCallback != null)
                                                msgCallback.onResult(false);
                                        }

                                        @Override
                                        public void onRequestSuccess(
                                                Call<ApiResponse<List<MultiImage>>> call,
                                                ApiResponse<List<MultiImage>> response) {
                                            LoadingDialog.getInstance().dismiss();
                                            if (response != null && response.data != null) {
                                                ToastUtils.showText("分享成功");
                                                if (msgCallback != null)
                                                    msgCallback.onResult(true);
                                                // The hash is taken from Glide's downloaded file,
                                                // not from the remote URL.
                                                setLastMd5(Md5Utils.getFileMd5(resource.getAbsolutePath()));

                                                for (String conversationId : conversationIds) {
                                                    UserConversation userConversation = userConversations.get(conversationId);
                                                    if (userConversation != null && userConversation.imGroup != null) {
                                                        ImageGroupSendHandler handler = new ImageGroupSendHandler(null,
                                                                String.valueOf(userConversation.imGroup.groupId),
                                                                userConversation.imGroup);
                                                        // Group conversations are sent the downloaded local
                                                        // file.
                                                        handler.sendImages(Collections.singletonList(Uri.fromFile(resource)),
                                                                false, null, true, true);
                                                    } else {
                                                        // Swap width and height when the image is rotated by 90 or 270 degrees
                                                        sendImageMsg(response.data,
                                                                conversationId,
                                                                degree == 0 || degree == 180 ?
                                                                        imageInfo[0]
                                                                        :
                                                                        imageInfo[1],
                                                                degree == 0 || degree == 180 ?
                                                                        imageInfo[1] :
                                                                        imageInfo[0],
                                                                resource.getAbsolutePath());
                                                    }
                                                }
                                            } else {
                                                ToastUtils.showText(response != null && !TextUtils.isEmpty(response.message) ? response.message : "发送失败");
                                                if (msgCallback != null)
                                                    msgCallback.onResult(false);
                                            }
                                        }
                                    });
                        }
                    });
        } catch (Exception ignored) {

        }
    }

    /**
     * A null message is dropped silently.
     */
    private static void sendMessage(ImMessage imMessage) {
        if (imMessage == null) {
            return;
        }
        IMManager.getInstance().getChatManager().sendMessage(imMessage);
    }

    /**
     * Starts as "" and is shared by every share call in the process; each successful image share
     * overwrites it.
     */
    private static String lastMd5 = "";

    private static void uploadAndShareVideo(MsgCallback msgCallback, String filePath,
            List<String> conversationIds, Map<String, UserConversation> userConversations,
            boolean success, String combineUrl, String errorMessage) {
        if (!success) {
            ToastUtils.showText(errorMessage);
            if (msgCallback != null) msgCallback.onResult(false);
            return;
        }
        // Success is reported as soon as the upload finishes, before any video message is built.
        if (msgCallback != null) {
            msgCallback.onResult(true);
        }
        ToastUtils.showText("分享成功");
        LoadingDialog.getInstance().dismiss();
        // Width and height come from the local video, at indices 0 and 1, and are reused for every
        // conversation.
        int[] videoInfos = VideoUtils.getWH_Q(AppHolder.getContext(), filePath);
        for (String conversationId : conversationIds) {
            UserConversation userConversation = userConversations.get(conversationId);
            // Group conversations are skipped for video, so they receive nothing even though the
            // caller was told `true`.
            if (userConversation != null && userConversation.imGroup != null) {
                continue;
            }
            ChatMessage message = ChatMessage.create(conversationId);
            message.setMsgContent(
                    new VideoMsg(combineUrl, filePath, videoInfos[0], videoInfos[1]));
            message.setMsgType(4);
            ImMessage imMessage = ImMessage.createChatSendMsg(message, conversationId);
            sendMessage(imMessage);
        }
    }

    public static void shareVideo(String filePath, List<String> conversationIds,
            Map<String, UserConversation> userConversations, MsgCallback msgCallback) {
        try {
            // The target path always uses the .mp4 extension, whatever the source file's actual
            // format.
            String extension = UriFileUtils.getFileExtension(".mp4");
            String targetPath = PathUtil.getMediaPath(extension);
            QiNiuHelper.uploadFileWithToken("chatNew",
                    MediaStoreHelper.isScopedStorage() ? targetPath : filePath, filePath,
                    Media.VIDEO.name(),
                    (success, combineUrl, errorMessage) -> uploadAndShareVideo(msgCallback, filePath, conversationIds, userConversations, success, combineUrl, errorMessage));

        } catch (Exception ignored) {
            LoadingDialog.getInstance().dismiss();
            ToastUtils.showText("发送失败");
            if (msgCallback != null) msgCallback.onResult(false);
        }
    }
}
