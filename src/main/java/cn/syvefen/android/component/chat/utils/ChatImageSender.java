/*
 * Sends one chat message carrying one or more picked images: it shows the message locally,
 * prepares each image, uploads it, then has the server check it and finishes the message.
 * sendImages resets the per-batch state and starts two paths side by side. loadImageSizes decodes
 * the local images to place a local copy in the conversation. An IO task resolves each URI and
 * passes it through sendImage and compressImage to onImageReady or onImageMissing, which share
 * totalCount and processedCount; once every remaining image is accounted for, startUploadIfReady
 * fetches upload tokens and uploadAllTokens uploads each file. When uploadedCount reaches
 * totalCount, sendPendingImages hands the URLs to ImageReadyTarget, whose server check ends in
 * dispatchValidated or onSendFailedAsync; those end paths, and a logout or account switch, set the
 * message status and release the login listeners.
 */
package cn.syvefen.android.component.chat.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import app.context.AppHolder;
import app.chat.db2.MsgDbHandler;
import app.imagecompress.ImageCompressor;
import app.im3.MsgTypeNames;
import app.profile.UserSession;
import app.sound.NoticeSoundPlayer;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.syvefen.android.chat.utils.ChatRoundCache;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.component.chat.bean.ValidateMsgBean;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import cn.syvefen.android.component.chat.fragment.ConversationFragment;
import cn.syvefen.android.component.chat.helper.BuzzHelper;
import cn.syvefen.android.component.chat.widget.AbsChatDualItem;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.MiUiShareUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.ImMessageSendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;
import cn.syvefen.imlib.msg.chat.ImgMsgs;
import cn.syvefen.imlib.utils.IMCrashHelper;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ScopeProvider;

import task.NamedTask;
import app.logging.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import app.util2.CollectionUtils2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

public class ChatImageSender {

    /**
     * The message being sent; ImageReadyTarget and ImageValidateCallback read this field directly,
     * and sendImages sets it before any upload work starts.
     */
    public ImMessage message;
    private final ConversationFragment fragment;
    private final String targetUserId;
    /**
     * Images that have reached onImageReady; compared with totalCount to decide when to request
     * tokens.
     */
    private int processedCount = 0;
    /**
     * Upload callbacks received, successful or not; compared with totalCount to decide when to
     * start sending.
     */
    private int uploadedCount = 0;
    /**
     * Starts as the number of URIs and drops by one for each image found missing, so it counts
     * only images that can still be uploaded.
     */
    private int totalCount = 0;
    /**
     * filePaths and fileNames are filled together in onImageReady, so index i of each normally
     * refers to the same image; uploadAllTokens pairs the i-th token with filePaths.get(i).
     */
    private List<String> filePaths = new ArrayList<>();
    private List<String> fileNames = new ArrayList<>();
    /**
     * Tokens returned for fileNames, in the order uploadAllTokens walks them.
     */
    private List<UploadToken.Token> uploadTokens = new ArrayList<>();
    private final long createTime = System.currentTimeMillis();
    /**
     * Used only by onAccountChangeFailed to save the failed message; releaseResources sets it to
     * null.
     */
    private MsgDbHandler chatDbDao;
    /**
     * Both listener fields are created lazily in registerLogoutListeners and set back to null when
     * unregistered, which makes a second unregister do nothing.
     */
    private Callback switchUserListener;
    private LogoutListener logoutListener;

    /**
     * The fragment is cast to ConversationFragment, so any other BaseConversationFragment throws
     * ClassCastException. Listeners are registered at construction, so a logout or account switch
     * at any point before releaseResources fails the send.
     */
    public ChatImageSender(BaseConversationFragment fragment, String targetUserId) {
        this.fragment = (ConversationFragment) fragment;
        this.targetUserId = targetUserId;
        registerLogoutListeners();
        this.chatDbDao = ChatDbManager.getInstance().getMsgDao();
    }

    @SuppressLint("CheckResult")
    void sendImages(final List<Uri> uris, final boolean snapChat, ImMessage message, boolean skipCompress) {
        if (CollectionUtils2.isEmpty(uris)) {
            return;
        }

        RingAnalyticsV2.getInstance().onEvent("pef", "ChatImgSendUsersSend", new HashMap<>());

        if (message != null) {
            this.message = message;
        } else {
            this.message = ImMessage.createChatSendMsg(ChatMessage.create(targetUserId), targetUserId);
            ChatRoundCache.addMessage(this.message, this.fragment.getConversation());
        }

        this.filePaths = new ArrayList<>();
        this.fileNames = new ArrayList<>();
        this.totalCount = uris.size();
        processedCount = 0;
        uploadedCount = 0;
        // Runs alongside the IO task below; it fills in only the local preview and never touches
        // the upload counters.
        loadImageSizes(uris, snapChat);

        LightExecutor.executeIo(new NamedTask("ImageSender") {
            @Override
            public void execute() {
                for (Uri uri : uris) {
                    String filePath = UriFileUtils.getFilePath(AppHolder.getContext(), uri);
                    // When no usable file path comes back, or the path is a MIUI safe-share path,
                    // the URI string itself is used as the path.
                    if (MiUiShareUtils.isMiUiSafeShareFromSystem(filePath) || TextUtils.isEmpty(filePath)) {
                        filePath = uri.toString();
                    }
                    // An empty path is skipped without changing totalCount or processedCount.
                    if (StringUtils.isEmpty(filePath)) continue;
                    // A file found at either the resolved path or the raw URI string goes to
                    // sendImage; otherwise it is dropped from totalCount.
                    if (FileHelper.fileExists(AppHolder.getContext(), filePath)
                            || FileHelper.fileExists(AppHolder.getContext(), uri.toString())) {
                        sendImage(filePath, uri, skipCompress);
                    } else {
                        onImageMissing();
                    }
                }
                // Missing files are detected synchronously inside the loop, so totalCount already
                // reflects them here; zero means every picked image was gone and no upload will
                // start.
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
     * Under scoped storage a content-URI path is replaced by the URI's own string. The MIME type
     * is still read from the original path; a result of exactly "gif" skips compression and goes
     * straight to onImageReady, and anything else goes to compressImage.
     */
    private void sendImage(String originalPath, Uri originalUri, boolean skipCompress) {
        String sourcePath = originalPath;
        // 处理特殊URI情况
        if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(originalPath)) {
            sourcePath = originalUri.toString(); // 分区存储下使用content URI
        }

        String mimeType = MediaStoreHelper.getMimeTypeFromPath(AppHolder.getContext(), originalPath);
        if ("gif".equals(mimeType)) {
            onImageReady(sourcePath);
        } else {
            compressImage(sourcePath, skipCompress);
        }
    }

    /**
     * A missing file is dropped from totalCount. Compression results arrive on the main thread;
     * the subscription is unbound, so it is not tied to the fragment's lifecycle.
     */
    private void compressImage(String path, boolean skipCompress) {
        if (!FileHelper.fileExists(AppHolder.getContext(), path)) {
            onImageMissing();
            return;
        }

        // With skipCompress the file is used unchanged.
        if (skipCompress) {
            onImageReady(path);
            return;
        }

        // Start time for the ChatImgSendCompress cost report made by the result callbacks.
        long callTime = System.currentTimeMillis();

        // Content URIs and file paths need different compressor entry points; both report to
        // matching success and error callbacks.
        if (StorageDirs.isContentUri(path)) {
            // 处理Content URI (分区存储)
            new ImageCompressor().compressUri(Uri.parse(path))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe(
                            files -> onUriCompressSuccess(callTime, files),
                            throwable -> onUriCompressError(callTime, throwable)
                    );
        } else {
            // 处理文件路径 (传统存储或已转换路径)
            new ImageCompressor().compressFilePath(path)
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
                    .subscribe(
                            files -> onFileCompressSuccess(callTime, files),
                            throwable -> onFileCompressError(callTime, throwable)
                    );
        }
    }

    /**
     * Decodes each local image with Glide only to read its size. Each callback appends an ImgMsg
     * to the shared imgMsgs list, which therefore ends up in load-completion order, not URI order.
     * Only the callback that brings the list to uris.size() builds the content and adds the
     * message to the conversation; if any load never succeeds, that step never runs.
     */
    private void loadImageSizes(final List<Uri> uris, final boolean snapChat) {
        final List<ImgMsg> imgMsgs = new ArrayList<>();
        // Status 1 is set before any load returns, so the message carries it from the start.
        message.setMsgStatus(1);
        for (Uri uri : uris) {
            // Content URIs are loaded by their full string and other URIs by their file path; the
            // same value is stored as imageLocalPath.
            String path = StorageDirs.isContentUri(uri.toString()) ? uri.toString() : uri.getPath();
            Glide.with(AppHolder.getContext())
                    .asBitmap()
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource,
                                                    Transition<? super Bitmap> transition) {
                            ImgMsg imgMsg = new ImgMsg();
                            imgMsg.imageW = resource.getWidth();
                            imgMsg.imageH = resource.getHeight();
                            imgMsg.imageLocalPath = path;
                            imgMsgs.add(imgMsg);
                            ChatMessage chatMessage = message.getChatMessage();
                            if (imgMsgs.size() == uris.size()) {
                                // The snap-chat flag applies only to a single image; with two or
                                // more it is ignored.
                                if (uris.size() == 1) {
                                    if (snapChat) {
                                        chatMessage.setSnapChat(1);
                                    }
                                }
                                // Type 2 with a single ImgMsg for one image, type 3 with an
                                // ImgMsgs wrapper for several; sendImageMessage makes the same
                                // choice later with the uploaded URLs.
                                chatMessage.setMsgType(uris.size() == 1 ? 2 : 3);
                                chatMessage.setMsgContent(uris.size() == 1 ? imgMsgs.get(0) : new ImgMsgs(imgMsgs));
                                NoticeSoundPlayer.getInstance().playSendMsgSound();
                                fragment.getConversation().addLocalMessage(ChatImageSender.this.message);
                                fragment.refreshMenuStatus();
                            }
                        }
                    });
        }
    }

    /**
     * Synchronized because it is reached both from the IO task (gif or skipCompress) and from
     * compression callbacks on the main thread. Each call adds one path and one unique name,
     * counts one processed image and may start the upload.
     */
    private synchronized void onImageReady(String path) {
        Logger.debug("path" + path);
        // The md5 is taken of the path string, not of the file contents.
        message.getChatMessage().putTransExt("md5", Md5Utils.md5(path));
        // A repeated path is not added twice, yet processedCount still grows, so the two lists
        // then differ in length.
        if (!filePaths.contains(path)) {
            filePaths.add(path);
        }
        // Names come from the current millisecond, moved forward past any name already taken, so
        // each image gets its own name.
        String extension = getImageExtension(path);
        // The extension comes from getImageExtension and can be empty, which gives a name ending
        // in a bare dot.
        long stamp = System.currentTimeMillis();
        String name = stamp + "." + extension;
        // For example, if "1000.jpeg" is already taken, stamp becomes 1001 and "1001.jpeg" is
        // tried next.
        while (fileNames.contains(name)) {
            name = (++stamp) + "." + extension;
        }
        if (!fileNames.contains(name)) {
            fileNames.add(name);
        }

        // Counted only after the name is reserved, so fileNames is complete by the time
        // startUploadIfReady reads it.
        ++processedCount;
        startUploadIfReady();
    }

    /**
     * Requests upload tokens once every remaining image has reached onImageReady.
     */
    private void startUploadIfReady() {
        // Uses >= because onImageMissing can lower totalCount after some images are already
        // processed: with two URIs where the first is ready (processed 1, total 2) and the second
        // is missing, total drops to 1 and the request starts. A total of zero never starts it.
        // Called only from the synchronized onImageReady and onImageMissing.
        if (totalCount > 0 && processedCount >= totalCount) {
            long callTime = System.currentTimeMillis();
            fragment.refreshMenuStatus();
            // Each token request starts from an empty URL list, since onUploadResult appends to it
            // and ImageReadyTarget compares against its size.
            uploadedUrls.clear();
            // One token is requested per entry in fileNames, keyed by the encrypted target user
            // id.
            QiNiuHelper.fetchUploadTokensWithKey(UserSession.encryptUserIdValue(targetUserId),
                    "chatNew", Media.IMAGE.name(), fileNames, (success, uploadToken, errCode, errMsg) -> {
                        // A failed request, a null token or an empty path list ends the flow with
                        // a toast and a timing report, and marks the message failed.
                        if (!success || uploadToken == null || CollectionUtils2.isEmpty(filePaths)) {
                            ToastPresenter.showString("上传失败，请检查网络后再试");
                            Throwable throwable = new Throwable(errCode + "==>" + errMsg);
                            ChatReporter.reportImageEvent("ChatImgSendGetToken",
                                    System.currentTimeMillis() - callTime, 0,
                                    -1L, throwable);
                            onSendFailedAsync();
                            return;
                        }
                        // Tokens are kept in response order, and every file is uploaded with the
                        // token at the same index.
                        this.uploadTokens = uploadToken.getTokens();
                        ChatReporter.reportCostEvent("ChatImgSendGetToken", System.currentTimeMillis() - callTime, 1);
                        uploadAllTokens(uploadToken);
                    });
        }
    }

    /**
     * Shrinks the batch by one and re-checks, so an image found missing after the others are ready
     * still lets the upload start.
     */
    private synchronized void onImageMissing() {
        totalCount--;
        startUploadIfReady();
    }

    /**
     * Uploads one file with its token and reports the upload cost as 1 on success or 0 on failure
     * before passing the outcome to onUploadResult; a failure is also sent to SWarner with the
     * file path. Progress goes to whatever AbsChatDualItem.uploadCallbacks holds for this message
     * id and is dropped when nothing is registered.
     */
    private void uploadToQiniu(final UploadToken uploadToken, final UploadToken.Token token, final String filePath) {
        long startTime = System.currentTimeMillis();
        QiNiuHelper.uploadTokenPartWithProgress(uploadToken.aliOss, token, filePath, (success, url, msg) -> {
            if (!success) {
                SWarner.warnForNet(10001, 100604002,
                        "私聊发送语音上传文件失败 filePath：" + filePath + " ，msg： " + msg);
                ChatReporter.reportCostEvent("ChatImgSendUpload", System.currentTimeMillis() - startTime, 0);
            } else {
                ChatReporter.reportCostEvent("ChatImgSendUpload", System.currentTimeMillis() - startTime, 1);
            }
            this.onUploadResult(url, success);
        }, new UploadCallBack() {
            @Override
            public void onProgress(float progressValue) {
                if (AbsChatDualItem.uploadCallbacks.get(ChatImageSender.this.message.getMsgId()) != null)
                    AbsChatDualItem.uploadCallbacks.get(ChatImageSender.this.message.getMsgId()).onProgress(progressValue);
            }
        });
    }

    /**
     * Every callback counts, but only successes add a URL, and the completion check runs for
     * failures too. For three images with results success, fail, success, the count reaches 3
     * on the last success and two URLs are sent. With success, success, fail, the count reaches 3
     * on the failure and the two URLs are sent.
     */
    private void onUploadResult(String url, boolean isSuccess) {
        uploadedCount++;
        if (!isSuccess) {
            ToastPresenter.showString("上传失败，请检查网络后再试");
        } else {
            uploadedUrls.add(url);
        }
        // Compared with totalCount, not with the number of tokens. If every upload fails,
        // uploadedUrls is empty and sendPendingImages starts no load.
        if (uploadedCount >= totalCount) {
            sendPendingImages();
            MsgTypeNames.logDebug("handleUploadCallBack -> asyncSendImageMsg:" + uploadedCount + "====" + totalCount + " url:" + url);
        } else {
            MsgTypeNames.logDebug("handleUploadCallBack blocked:" + uploadedCount + "====" + totalCount + " url:" + url);
        }
    }

    /**
     * Walks the token list, so the number of uploads equals the number of tokens, and token i is
     * paired with filePaths.get(i).
     */
    private void uploadAllTokens(UploadToken uploadToken) {
        for (int i = 0; i < uploadTokens.size(); i++) {
            uploadToQiniu(uploadToken, uploadTokens.get(i), filePaths.get(i));
        }
    }

    /**
     * Package-visible because ImageReadyTarget reads its size to know how many loads to wait for.
     */
    final List<String> uploadedUrls = new ArrayList<>();

    /**
     * Loads each uploaded URL back with Glide; all targets share one validateMsgList, and the
     * target that brings it to uploadedUrls.size() triggers the server check.
     */
    private void sendPendingImages() {
        ArrayList<ValidateMsgBean> validateMsgList = new ArrayList<>();
        for (String url : uploadedUrls) {
            MsgTypeNames.logDebug("异步发图：asyncSendImageMsg 图片组装url:" + url);
            Glide.with(AppHolder.getContext())
                    .asBitmap()
                    .load(url)
                    .into(new ImageReadyTarget(this, validateMsgList, url));
        }
    }

    /**
     * Turns each validated entry into an ImgMsg with its width, height and remote URL, appended to
     * the caller's list in the order the entries were validated.
     */
    final void fillImageInfo(List<ImgMsg> imgMsgList, List<ValidateMsgBean> validateMsgList) {
        for (ValidateMsgBean validateMsgBean : validateMsgList) {
            ImgMsg imgMsg = new ImgMsg();
            imgMsg.imageW = validateMsgBean.getW();
            imgMsg.imageH = validateMsgBean.getH();
            imgMsg.imageUrl = validateMsgBean.getUrl();
            imgMsgList.add(imgMsg);
        }
    }

    /**
     * Posts the failure handling to the main thread, so callers on IO, network or Glide threads
     * can use it.
     */
    final void onSendFailedAsync() {
        LightExecutor.runBodyOnMain(this::handleSendFailure);
    }

    /**
     * Sets status 5, the value every failure path here uses, reports the failure with no error
     * text, updates the conversation and releases the login listeners.
     */
    private Unit handleSendFailure() {
        LoadingDialog.getInstance().dismiss();
        message.setMsgStatus(5);
        updateMessageStatus(false, "");
        fragment.conversation.updateMessage(message);
        fragment.refreshMenuStatus();
        releaseResources();
        return null;
    }

    /**
     * Decodes only the image header (inJustDecodeBounds) to get the MIME type and cuts off the
     * leading "image/", so "image/png" gives "png". Under scoped storage a content URI is read
     * through the ContentResolver; otherwise the path goes to decodeFile. No MIME type, or any
     * exception, gives an empty string.
     */
    private String getImageExtension(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            // 分区存储适配：处理content URI
            if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(path)) {
                try (InputStream inputStream = AppHolder.getContext().getContentResolver()
                        .openInputStream(Uri.parse(path))) {
                    BitmapFactory.decodeStream(inputStream, new Rect(), options);
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }

            String mimeType = options.outMimeType;
            if (TextUtils.isEmpty(mimeType)) return "";
            // 提取扩展名（跳过"image/"前缀）
            return mimeType.substring(6);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 回调处理方法
    private void onUriCompressSuccess(long callTime, List<File> files) throws Exception {
        // Runs on the main thread. An empty result reports a compression cost of 0, fails the
        // whole message and shows a toast; the batch does not go on without this image.
        if (CollectionUtils2.isEmpty(files)) {
            ChatReporter.reportCostEvent(
                    "ChatImgSendCompress",
                    System.currentTimeMillis() - callTime,
                    0
            );
            onSendFailedAsync();
            ToastPresenter.showString("图片发送失败");
            return;
        }
        ChatReporter.reportCostEvent(
                "ChatImgSendCompress",
                System.currentTimeMillis() - callTime,
                1
        );
        // Only the first returned file is used as the compressed image.
        onImageReady(files.get(0).getAbsolutePath());
    }

    /**
     * A compression error fails the whole message, with the throwable attached to the report.
     */
    private void onUriCompressError(long callTime, Throwable throwable) throws Exception {
        ChatReporter.reportImageEvent(
                "ChatImgSendCompress",
                System.currentTimeMillis() - callTime,
                0,
                -1L,
                throwable
        );
        onSendFailedAsync();
        ToastPresenter.showString("图片发送失败");
    }

    /**
     * Same handling as onUriCompressSuccess, for compressions started from a file path.
     */
    private void onFileCompressSuccess(long callTime, List<File> files) throws Exception {
        if (CollectionUtils2.isEmpty(files)) {
            ChatReporter.reportCostEvent(
                    "ChatImgSendCompress",
                    System.currentTimeMillis() - callTime,
                    0
            );
            onSendFailedAsync();
            ToastPresenter.showString("图片发送失败");
            return;
        }
        ChatReporter.reportCostEvent(
                "ChatImgSendCompress",
                System.currentTimeMillis() - callTime,
                1
        );
        onImageReady(files.get(0).getAbsolutePath());
    }

    /**
     * Same handling as onUriCompressError, for the file-path compressor.
     */
    private void onFileCompressError(long callTime, Throwable throwable) throws Exception {
        ChatReporter.reportImageEvent(
                "ChatImgSendCompress",
                System.currentTimeMillis() - callTime,
                0,
                -1L,
                throwable
        );
        onSendFailedAsync();
        ToastPresenter.showString("图片发送失败");
    }

    /**
     * Creates each listener only once and registers both only when the login service is available;
     * without it, a logout or account switch does not affect this send.
     */
    private void registerLogoutListeners() {
        ILoginService loginService = SoulRouter.instance().service(ILoginService.class);
        if (switchUserListener == null) {
            switchUserListener = this::onAccountSwitched;
        }
        if (logoutListener == null) {
            logoutListener = this::onLoggedOut;
        }
        if (loginService != null) {
            loginService.registerLogoutListener(logoutListener);
            loginService.registerSwitchUserListener(switchUserListener);
        }
    }

    /**
     * Both this and onLoggedOut post onAccountChangeFailed to the main thread and log the reason.
     */
    private void onAccountSwitched() {
        failPendingImages();
        SLogHolder.logger.w("Chat-Log", "切换账号，图片发送失败");
    }

    private void onLoggedOut() {
        failPendingImages();
        SLogHolder.logger.w("Chat-Log", "退出登录，图片发送失败");
    }

    /**
     * Called by handleSendFailure, sendMessage and onAccountChangeFailed to end this sender's ties
     * to the login service and drop the DAO.
     */
    private void releaseResources() {
        unregisterListeners();
        chatDbDao = null;
    }

    /**
     * Moves the final send onto the main thread.
     */
    final void dispatchValidated(final List<ImgMsg> imgMsgList) {
        LightExecutor.runBodyOnMain(() -> sendImageMessage(imgMsgList));
    }

    /**
     * An empty list dismisses the loading dialog and returns without changing the status or
     * releasing listeners. Otherwise round info is attached, the content is replaced with the
     * uploaded images (type 2 or 3 as in loadImageSizes), and sendMessage finishes.
     */
    private Unit sendImageMessage(List<ImgMsg> imgMsgList) {
        LoadingDialog.getInstance().dismiss();
        if (CollectionUtils2.isEmpty(imgMsgList)) return null;

        ChatMessage chatMessage = message.getChatMessage();
        BuzzHelper.INSTANCE.attachRoundInfo(message, fragment.getConversation());
        chatMessage.setMsgType(imgMsgList.size() == 1 ? 2 : 3);
        chatMessage.setMsgContent(imgMsgList.size() == 1 ? imgMsgList.get(0) : new ImgMsgs(imgMsgList));
        sendMessage(message);
        return null;
    }

    /**
     * Asks each registered send-status listener in turn whether to block the message, and the
     * first that says yes ends the loop. A listener that throws is reported through IMCrashHelper
     * and counts as not blocking. The message succeeds only when the current user sent it and
     * nothing blocked it.
     */
    private void sendMessage(ImMessage message) {
        boolean isIntercepted = false;
        List<ImMessageSendStatusListener> listeners = IMManager.getInstance().getImMessageSendStatusListeners();
        for (ImMessageSendStatusListener listener : listeners) {
            if (listener == null) continue;
            try {
                isIntercepted = listener.onInterceptSendAndFail(message);
            } catch (Throwable throwable) {
                IMCrashHelper.onDbError(throwable);
            }
            if (isIntercepted) {
                SLogHolder.logger.w("Chat-Log", "异步发图被前置拦截：" + listener.toString());
                break;
            }
        }
        if (message.from.equals(UserSession.getCurrentUserId()) && !isIntercepted) {
            // Status 4 with a success report; the other branch uses status 5 and records an
            // errorMsg extra.
            message.setMsgStatus(4);
            updateMessageStatus(true, "");
            fragment.getConversation().updateMessage(message);
        } else {
            message.setMsgStatus(5);
            if (this.message != null) {
                this.message.putExt("errorMsg", "异步发图被前置拦截或者不是自己发的消息");
            }
            updateMessageStatus(false, "");
            fragment.getConversation().updateMessage(message);
        }
        fragment.refreshMenuStatus();
        releaseResources();
    }

    /**
     * Runs after a logout or account switch. Unlike handleSendFailure, it saves the message
     * through the DAO instead of updating the conversation view, and skips the save once
     * releaseResources has cleared the DAO.
     */
    private Unit onAccountChangeFailed() {
        LoadingDialog.getInstance().dismiss();
        message.setMsgStatus(5);
        updateMessageStatus(false, "切换账号或者发送账号导致图片发送失败");
        if (this.chatDbDao != null)
            this.chatDbDao.saveMsg(message);
        releaseResources();
        return null;
    }

    /**
     * Setting each field to null after removal makes repeated calls do nothing; if the login
     * service can't be found, the listeners stay set.
     */
    private void unregisterListeners() {
        ILoginService loginService = SoulRouter.instance().service(ILoginService.class);
        if (loginService != null) {
            if (logoutListener != null) {
                loginService.unRegisterLogoutListener(logoutListener);
                logoutListener = null;
            }
            if (switchUserListener != null) {
                loginService.unRegisterSwitchListener(switchUserListener);
                switchUserListener = null;
            }
        }
    }

    private void failPendingImages() {
        LightExecutor.runBodyOnMain(this::onAccountChangeFailed);
    }

    /**
     * Every status report goes through ChatManager with the current message.
     */
    private void updateMessageStatus(boolean success, String errorMsg) {
        ChatManager.getInstance().notifySendStatusAsync(success, message, errorMsg);
    }

}
