/*
 * Drives a post publish from media upload to the final submit call, reporting the outcome to
 * listeners, analytics and an H5 page. Each media chain is checked for existence, has its video
 * cover uploaded first when one exists, gets an upload token with a timestamped file name, and is
 * then uploaded; onUploadFinished stores the resulting URL and moves on once every chain is done.
 * onUrlReady then builds attachments, fills local image and camera metadata asynchronously, and
 * submits once an atomic counter reaches the attachment count. Failure paths end the task, call
 * onPublishResult(false), post PostShare(post, 0) when fromTagSquare is set and usually stop the
 * service, while a shared ValueAnimator posts progress events until the submit returns.
 */
package cn.syvefen.android.square.publish.publishservice;

import android.animation.ValueAnimator;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.animation.LinearInterpolator;
import android.webkit.URLUtil;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.lib.publish.R;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.PostFilterBean;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.event.CommonEventMessage;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.square.bean.PostResendCash;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.bean.PostSuccessBean;
import cn.syvefen.android.square.publish.bean.PublishGuideSp;
import cn.syvefen.android.square.publish.event.EventPostPublish;
import cn.syvefen.android.square.publish.event.MediaPostState;
import cn.syvefen.android.square.publish.event.MediaUploadEvent;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.task.PublishUploadTask;
import cn.syvefen.android.square.utils.PostDraftCache;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.android.square.utils.PostUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.utils.util.CameraInfo;
import cn.syvefen.lib.utils.util.ImageInfo;
import cn.syvefen.lib.utils.util.MobileDeviceInfo;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slplayer.player.ResultEvent;
import com.quarolor.slplayer.utils.Assists;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Pair;
import kotlin.Unit;

import analytics2.MusicStoryTracker;

import app.bean.PlaceholderBean;
import app.bean.PostShare;
import app.config2.AppConfig2;
import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.model3.CameraMessage;
import app.profile.UserSession;
import app.publish.PostPublishApi;
import app.thumbnail.ImageInfoUtil;

import square.analytics.PublishEvents;

import app.util2.CollectionUtils2;
import app.util2.SharedPrefs;
import app.util2.SystemUtils;
import app.util2.ToastUtils;

public abstract class CommonPublishService extends PublishService {
    /**
     * Lazily created by getSimpleAnimator and reused for the service's lifetime, so started and
     * cancelled as one instance.
     */
    private ValueAnimator simpleAnimator;
    private final String logTag = "PublishService";

    /**
     * Called with false when publish starts, and with true on success and on the terminal failure
     * paths, such as the empty upload path, a missing file, a token or cover failure, an upload
     * failure or a submit error.
     */
    protected abstract void setSubmitting(boolean submitting);

    /**
     * Besides the base cleanup, tells an H5 caller "-100", so every failure path that calls
     * finishTask also reports that placeholder id to the web page.
     */
    @Override
    protected void finishTask(final PublishUploadTask uploadTask) {
        super.finishTask(uploadTask);
        notifyH5PublishResult("-100");
    }

    /**
     * Resets the submitting flag before the base publish flow starts the chain uploads.
     */
    @Override
    protected void publish() {
        setSubmitting(false);
        super.publish();
    }

    /**
     * Builds post.templateIds as a bracketed, comma-separated list of ids from type-1004
     * materials, and post.postMaterialsInfo from the first material seen of each listed type
     * across all attachments. For example, 1004 materials with ids 7 and 9 give "[7,9]", and with
     * none the builder holds only "[", so nothing is trimmed and the result is "[]".
     */
    protected void fillTemplateIds(Post post) {
        if (post == null) {
            return;
        }
        if (!CollectionUtils2.isEmpty(post.attachments)) {
            Map<Integer, MaterialsInfo> infoMap = new HashMap<>();
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (Attachment attachment : post.attachments) {
                if (attachment == null || attachment.materialsInfo == null) {
                    continue;
                }
                for (MaterialsInfo materialsInfo : attachment.materialsInfo) {
                    // Type 0 is skipped, and a type already in the map is skipped, so the first
                    // attachment holding a type wins.
                    if (materialsInfo.type == 0 || infoMap.containsKey(materialsInfo.type)) {
                        continue;
                    }
                    switch (materialsInfo.type) {
                        case 1003:
                            infoMap.put(materialsInfo.type, materialsInfo);
                            break;
                        case 10086:
                            infoMap.put(materialsInfo.type, materialsInfo);
                            break;
                        case 1008:
                            infoMap.put(materialsInfo.type, materialsInfo);
                            break;
                        case 2004:
                            infoMap.put(materialsInfo.type, materialsInfo);
                            break;
                        case 4002:
                            infoMap.put(materialsInfo.type, materialsInfo);
                            break;
                        case 1005:
                            infoMap.put(materialsInfo.type, materialsInfo);
                            break;
                        case 1006:
                            infoMap.put(materialsInfo.type, materialsInfo);
                            break;
                        default:
                            //do nothing
                    }
                }
                // A second pass over the same list, kept apart so that 1004 entries are collected
                // even when the map already holds other types.
                for (MaterialsInfo materialsInfo : attachment.materialsInfo) {
                    if (materialsInfo.type == 1004) {
                        sb.append(materialsInfo.id);
                        sb.append(",");
                    }
                }
            }
            int length = sb.length();
            // Drops the trailing comma only when at least one id was appended, since a length of 1
            // means just the opening bracket.
            if (length > 1) {
                sb.deleteCharAt(length - 1);
            }
            sb.append("]");
            post.templateIds = sb.toString();
            // Some types exclude others: a 1005 entry removes 1008 and a 2004 entry removes 1003
            // before the values are copied into the post.
            if (infoMap.size() > 0) {
                if (infoMap.containsKey(1005)) {
                    infoMap.remove(1008);
                }
                if (infoMap.containsKey(2004)) {
                    infoMap.remove(1003);
                }
                post.postMaterialsInfo = new ArrayList<>(infoMap.values());
            }
        }
    }

    @Override
    protected void generateVideoCover(PublishChain.MediaChain chain, final CallBackAction callback) {
        String frameDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/appdata/publish/frame/";
        File file = new File(frameDir);
        if (!file.exists()) {
            // The native capture writes to framePath, so the directory has to exist before the
            // capture is started.
            file.mkdirs();
        }
        String framePath = frameDir + System.currentTimeMillis() + ".jpg";
        // A source counts as remote when either the web-URL pattern or URLUtil accepts it; only
        // that case under scoped storage goes through a file descriptor.
        boolean isRemote = Patterns.WEB_URL.matcher(chain.srcFile).matches()
                || URLUtil.isValidUrl(chain.srcFile);
        ResultEvent cb = new ResultEvent() {
            @Override
            public void onCapResult(int code, int progress) {
                // The capture result may arrive off the main thread, so the cover path is set and
                // the callback run on the main thread; code 0 means the frame was written.
                LightExecutor.runBodyOnMain(() -> {
                    if (code == 0) {
                        chain.videoCoverUrl = framePath;
                    } else {
                        PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "2"));
                    }
                    callback.actionFinish("");
                    return null;
                });
            }

            @Override
            public void onResult(int res, long result) {
                callback.actionFinish("");
                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "2"));
            }
        };
        if (MediaStoreHelper.isScopedStorage() && isRemote) {
            try {
                // Opens the source read-only through the content resolver and passes the raw fd to
                // the native capture, so the descriptor must stay open until one of the callbacks
                // closes it.
                ParcelFileDescriptor pfd = AppHolder.getContext().getContentResolver().openFileDescriptor(Uri.parse(chain.srcFile), "r");
                Assists.blackDetect(pfd.getFd(), framePath, new ResultEvent() {
                    @Override
                    public void onCapResult(int code, int progress) {
                        // Closed first, since the fd is no longer needed once the capture has
                        // reported.
                        try {
                            pfd.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        LightExecutor.runBodyOnMain(() -> {
                            if (code == 0) {
                                chain.videoCoverUrl = framePath;
                            } else {
                                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "2"));
                            }
                            callback.actionFinish("");
                            return null;
                        });
                    }

                    @Override
                    public void onResult(int res, long result) {
                        // The descriptor is closed before the callback.
                        try {
                            pfd.close();
                            callback.actionFinish("");
                            PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "2"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                callback.actionFinish("");
                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "2"));
            }
        } else {
            Assists.blackDetect(chain.srcFile, framePath, cb);
        }
    }

    /**
     * Uploads a local cover image; the result is routed to onCoverUploadResult, which calls back
     * only on success.
     */
    protected void uploadCoverImage(String localPath, CallBackAction callback, PublishUploadTask uploadTask) {
        QiNiuHelper.uploadImage(localPath, (success, data, message) -> onCoverUploadResult(callback, uploadTask, success, data, message));
    }

    @Override
    protected void uploadChainFile(PublishChain chain, UploadCallBack callback, PublishUploadTask task) {
        // Clears any token from an earlier attempt so that a stale token is not reused on resend.
        chain.uploadToken = null;
        post.sendStatus = 2;
        if (fromTagSquare) {
            EventBusHelper.post(new PostShare(post, 2));
        }
        String srcFile = chain.getUploadPath();
        // With no upload path there is nothing to upload, so the publish fails here with the
        // generic tip toast and the service stops.
        if (TextUtils.isEmpty(srcFile)) {
            setSubmitting(true);
            finishTask(task);
            if (fromTagSquare) {
                SLogHolder.logger.e(logTag, "requestUploadToken1 fromTagSquareActivity = true");
                SLogHolder.logger.writeClientError(100503002, "requestUploadToken1 fromTagSquareActivity = true");
                EventBusHelper.post(new PostShare(post, 0));
                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "-1"));
            }
            onPublishResult(false, post);
            ToastUtils.showText(getString(R.string.c_pb_tip_three));
            stopSelf();
            return;
        }
        String text = "";
        if (UriFileUtils.getImageExtension(srcFile) != null) {
            text = UriFileUtils.getImageExtension(srcFile);
        }
        String imageExtension = text;
        // Image posts default to "<millis>.png", or "<millis>.gif" when the detected extension
        // contains "gif".
        String fileName = imageExtension != null && imageExtension.contains("gif") ? System.currentTimeMillis() + ".gif" : System.currentTimeMillis() + ".png";
        // Except for post types 1 and 1555, the name follows the source: content URIs become .mp4
        // only when the MIME type ends in mp4 or wmv, and file paths keep their own extension,
        // with .wmv renamed to .mp4. For example, "/x/clip.wmv" becomes "<millis>.mp4", and a path
        // with no dot gives just "<millis>".
        if (postType != 1 && postType != 1555) {
            if (StorageDirs.isContentUri(srcFile)) {
                String mimeType = MediaStoreHelper.queryMimeType(AppHolder.getContext(), Uri.parse(srcFile));
                if (mimeType.endsWith("mp4") || mimeType.endsWith("wmv")) {
                    fileName = System.currentTimeMillis() + ".mp4";
                }
            } else {
                String ext = "";
                if (srcFile.lastIndexOf(".") >= 0) {
                    ext = srcFile.substring(srcFile.lastIndexOf("."));
                }
                if (ext.equals(".wmv")) {
                    ext = ".mp4";
                }
                fileName = System.currentTimeMillis() + ext;
            }
        }
        // Post type 2 always uploads as .m4a, overriding whatever name was derived above.
        if (postType == 2) {
            fileName = System.currentTimeMillis() + ".m4a";
        }

        if (TextUtils.isEmpty(fileName)) {
            setSubmitting(true);
            finishTask(task);

            if (fromTagSquare) {
                SLogHolder.logger.e(logTag, "requestUploadToken2 fromTagSquareActivity = true");
                SLogHolder.logger.writeClientError(100503002, "requestUploadToken2 fromTagSquareActivity = true");
                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "-1"));
                EventBusHelper.post(new PostShare(post, 0));
            }
            onPublishResult(false, post);
            ToastUtils.showText(getString(R.string.c_pb_tip_three));
            stopSelf();
            return;
        }
        String moduleName = chain.getModule().name();
        // Sends 1 to the token request when the source is listed in SharedState.pendingList, and 0
        // otherwise or when the list is null.
        boolean exportTwoImages = SharedState.pendingList != null && SharedState.pendingList.contains(chain.srcFile);
        QiNiuHelper.fetchUploadTokenWithSource(fileName, moduleName, exportTwoImages ? 1 : 0,
                (success, token, code, message) -> onUploadTokenResult(chain, callback, task, success, token, code, message));
    }

    @Override
    protected void uploadVideoChain(PublishChain.MediaChain chain, UploadCallBack callback, PublishUploadTask task) {
        // A null source is normalized to an empty string before the existence check, which then
        // reports it as missing.
        if (chain.srcFile == null) {
            chain.srcFile = "";
        }
        //判断视频文件是否存在
        FileHelper.checkFileExists(AppHolder.getContext(), chain.srcFile, (res) -> checkFileAndUpload(chain, callback, task, res));
    }

    @Override
    protected void onPublishReady() {
        PublishUploadTask uploadTask = this.uploadTask != null ? this.uploadTask : new PublishUploadTask();
        if (post.publishId != 0) {
            uploadTask.setPublishId(post.publishId);
        }
        PostResendCash postResendCash = new PostResendCash(post, mediaChains, postType, resend, source, fromTagSquare);
        uploadTask.setPostResendCash(postResendCash);
        EventBusHelper.post(new MediaUploadEvent(uploadTask, true));
        getSimpleAnimator(uploadTask).start();
        onUrlReady(uploadTask);
    }

    @Override
    protected void onUrlReady(final PublishUploadTask uploadTask) {
        buildAttachments();

        updateMediaType(false);

        PostFilterBean postFilterBean = post.postFilterBean;
        // Filter ids "-1" and "0" are cleared to null before submitting.
        if (postFilterBean != null) {
            if ("-1".equals(postFilterBean.id)) {
                post.postFilterBean.id = null;
            }
            if ("0".equals(post.postFilterBean.id)) {
                post.postFilterBean.id = null;
            }
        }

        if (!CollectionUtils2.isEmpty(post.attachments)) {
            // Atomic because image-info callbacks can complete on other threads; whichever
            // increment reaches the attachment count triggers the single submit. For example, with
            // 3 attachments of which 1 is remote, the remote one counts to 1 and the two callbacks
            // bring it to 2 and 3, and only 3 submits.
            AtomicInteger completeCount = new AtomicInteger(0);
            for (final Attachment attachment : post.attachments) {
                // Only local paths are read for EXIF-style metadata; remote or null paths count as
                // done right away.
                if (attachment.originImagePath != null && !attachment.originImagePath.startsWith("http") &&
                        !attachment.originImagePath.startsWith("https")) {
                    ImageInfoUtil.getImageAndCameraInfoAsync(AppHolder.getContext(), attachment.originImagePath,
                            imageAndCameraInfo -> onAttachmentImageInfo(attachment, completeCount, uploadTask, imageAndCameraInfo));
                } else {
                    if (completeCount.incrementAndGet() == post.attachments.size()) {
                        submitPost(uploadTask);
                    }
                }
            }
        } else {
            submitPost(uploadTask);
        }
    }

    /**
     * Fills only a zero width or height, preferring the attachment's own positive file size and
     * otherwise the decoded bounds, and does nothing when pictureInfo is null or the path is
     * empty.
     */
    private void fillImageSize(String originImagePath, ImageInfo pictureInfo, int fileWidth, int fileHeight) {
        if (pictureInfo != null) {
            if ((pictureInfo.getWidth() == 0 || pictureInfo.getHeight() == 0) && !TextUtils.isEmpty(originImagePath)) {
                int[] size = readImageSize(originImagePath);
                if (pictureInfo.getWidth() == 0) {
                    if (fileWidth > 0) {
                        pictureInfo.setWidth(fileWidth);
                    } else {
                        pictureInfo.setWidth(size[0]);
                    }
                }
                if (pictureInfo.getHeight() == 0) {
                    if (fileHeight > 0) {
                        pictureInfo.setHeight(fileHeight);
                    } else {
                        pictureInfo.setHeight(size[1]);
                    }
                }
            }
        }
    }

    /**
     * With inJustDecodeBounds set, only the header is read and no bitmap is allocated; the result
     * holds width then height.
     */
    private int[] readImageSize(String filePath) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        size[0] = options.outWidth;
        size[1] = options.outHeight;
        return size;
    }

    private void submitPost(final PublishUploadTask uploadTask) {
        // Sends the post; onNext does all success bookkeeping and onError all failure reporting,
        // and each stops the service.
        PostPublishApi.INSTANCE.publishPost2(post, new SimpleHttpCallback<PostSuccessBean>(){
            @Override
            public void onNext(PostSuccessBean data) {
                if (uploadTask != null) {
                    // ValueAnimator must be cancelled on the thread it runs on, so the cancel is
                    // skipped off the main thread while the state event is still posted.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        getSimpleAnimator(uploadTask).cancel();
                    }
                    EventBusHelper.post(new MediaPostState(uploadTask, 0));
                }
                if (post.isFromMusicQuick && post.songInfoResModel != null) {
                    // Falls back to -100 as the post id for the tracking call when the response
                    // body is null.
                    Long postId = data != null ? data.getNewPostId() : -100L;
                    int musicQuickSource = post.musicQuickSource;
                    if (musicQuickSource == 1) {
                        MusicStoryTracker.trackSendPost(postId, post.songInfoResModel.songMId);
                    } else if (musicQuickSource == 0) {
                        MusicStoryTracker.trackPostSendPost(postId, post.songInfoResModel.songMId);
                    }
                }

                ToastUtils.showText("发布成功");
                updateMediaType(true);
                //发布成功，清除草稿箱
                PostDraftCache.saveDraftPost(null);
                PostDraftCache.saveSoulmateDraftPost(null);
                setSubmitting(true);
                post.sendStatus = 1;
                if (data != null) {
                    post.id = data.getNewPostId();
                    // Assumes geoPositionInfo is non-null once the server returns data.
                    post.geoPositionInfo.locationStr = data.getLocationStr();
                    // A non-empty answer URL replaces all attachments with a single image
                    // attachment pointing at that URL.
                    if (!TextUtils.isEmpty(data.getAnswerUrl())) {
                        String url = data.getAnswerUrl();
                        List<Attachment> attachments = post.attachments;
                        if (attachments == null) {
                            post.attachments = new ArrayList<>();
                        } else {
                            attachments.clear();
                        }
                        Attachment attachment = new Attachment();
                        attachment.fileUrl = (url);
                        attachment.type = (Media.IMAGE);
                        post.attachments.add(attachment);
                    }
                }
                List<String> videoPaths = null;
                //缓存视频帖子的本地视频路径
                if ((post.postType == 3 || post.postType == 5)) {
                    if (!CollectionUtils2.isEmpty(mediaChains)) {
                        for (PublishChain.MediaChain mediaChain : mediaChains) {
                            if (!TextUtils.isEmpty(mediaChain.srcFile) && mediaChain.srcFile.endsWith(".mp4")) {
                                if (videoPaths == null) {
                                    videoPaths = new ArrayList<>();
                                }
                                videoPaths.add(mediaChain.srcFile);
                                continue;
                            }
                            if (videoPaths == null) {
                                videoPaths = new ArrayList<>();
                            }
                            videoPaths.add("");
                        }
                        if (!CollectionUtils2.isEmpty(videoPaths)) {
                            SKV.single().putLong("key_publish_recent_post_id", post.id);
                            SKV.single().putString("key_publish_video_local_path", GsonTool.entityToJson(videoPaths));
                            PostUtils.loadPublishCache();
                        }
                    }
                }
                UserSession.getCurrentUser().postCount++;
                PostPublishUtil.updateDraftStatus(post, 1);
                // Saves the new post id under a key suffixed with the current user id, so each
                // account keeps its own last-published id.
                SKV.single().putLong("key_publish_edit_post_id_" + UserSession.getCurrentUserId(), post.id);
                if (data != null) {
                    post.firstPost = data.getFirstPost();
                }

                // Runs after the submit, so the template ids and materials are set on the post
                // carried by the events and the success record below.
                fillTemplateIds(post);

                EventBusHelper.post(new EventPostPublish(post, 1, publishType));

                if (fromTagSquare) {
                    EventBusHelper.post(new PostShare(post, 1, AppConfig2.retryCount));
                }
                EventBusHelper.post(new PlaceholderBean());
                SystemUtils.showNotificationPermissionDialog(getString(R.string.c_pb_tip_two));
                // Chooses the entry source: resend "2", camera "1", publish dialog "3", otherwise
                // "0".
                String fromMode = "0";
                if (resend) {
                    fromMode = "2";
                } else if (TextUtils.equals("CAMERA", localMode)) {
                    fromMode = "1";
                } else if (TextUtils.equals("PUBLISH_DIALOG", localMode)) {
                    fromMode = "3";
                }

                // The guide event is checked before later overrides, so a dialog entry reports it
                // even if music-quick or publishSource later change fromMode.
                if ("3".equals(fromMode)) {
                    PublishGuideSp publishGuideSp = GsonTool.jsonToEntity(SharedPrefs.getStringById(R.string.c_pb_sp_new_publish_guide), PublishGuideSp.class);
                    if (publishGuideSp != null) {
                        PublishEvents.reportRecommendPublishFirstPostSuccess(publishGuideSp.showTimes, String.valueOf(post.id));
                    }
                }

                // Later rules override earlier ones: music quick gives "4", publishSource 5 or 6
                // replaces the value, and 7 appends ",7". For example, a camera post with source 7
                // gives "1,7".
                if (post.isFromMusicQuick) {
                    fromMode = "4";
                }

                int publishSource = post.publishSource;
                if (publishSource == 5) {
                    fromMode = "5";
                }
                if (publishSource == 6) {
                    fromMode = "6";
                }
                if (publishSource == 7) {
                    fromMode = fromMode + ",7";
                }

                // A non-empty pageFrom takes precedence over the computed mode for the source
                // field.
                String source2 = !TextUtils.isEmpty(post.pageFrom) ? post.pageFrom : fromMode;

                PlatformTrackRecorder.recordEventWithPairs("exp", "PostPublish_SubmitSuccess",
                        "pId", String.valueOf(post.id),
                        "source", source2,
                        "post_type", post.postType + "",
                        "from", source,
                        "template_id", post.templateIds,
                        "reach_strategy_id", TextUtils.isEmpty(post.reachStrategyId) ? "-100" : post.reachStrategyId);

                onPublishResult(true, post);

                stopSelf();
                CommonPublishService.this.showVoiceDialog();
                EventBusHelper.post(new CommonEventMessage(1103, post.id));

                EventBusHelper.post(new CameraMessage(205));

                // Reports the new post id to an H5 caller, or "-100" when the response body is
                // null.
                notifyH5PublishResult(data != null ? String.valueOf(data.getNewPostId()) : "-100");
            }

            @Override
            public void onError(int code, String errorMessage) {
                super.onError(code, errorMessage);
                SLogHolder.logger.e(logTag, "publishPost OnError code = " + code + "  message = " + errorMessage);
                SWarner.warnForNet(code, 100503002,"publishPost OnError code = " + code + "  message = " + errorMessage);

                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "7"));

                // Code 100010 gets its own toast text; other codes show no toast here.
                if (code == 100010) {
                    ToastUtils.showText("网络异常导致瞬间发布失败，已为您保存草稿");
                }

                updateMediaType(true);
                onPublishResult(false, post);
                setSubmitting(true);
                // finishTask also sends "-100" to an H5 caller, so a failed submit reaches the
                // page as that id.
                finishTask(uploadTask);

                Map<String, Object> map = new HashMap<>();
                map.put("code", code);
                map.put("msg", errorMessage);
                map.put("from", source);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaPublishFailed", map);

                if (fromTagSquare) {
                    SLogHolder.logger.e(logTag, "onError fromTagSquareActivity = true &&code = " + code);
                    SWarner.warnForNet(code, 100503002 ,"onError fromTagSquareActivity = true &&code = " + code);
                    PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "-1"));
                    EventBusHelper.post(new PostShare(post, 0));
                }
                EventBusHelper.post(new PlaceholderBean());
                SystemUtils.showNotificationPermissionDialog(getString(R.string.c_pb_tip_two));

                stopSelf();
                showVoiceDialog();
                if (uploadTask != null) {
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        getSimpleAnimator(uploadTask).cancel();
                    }
                    EventBusHelper.post(new MediaPostState(uploadTask, 1));
                }
            }
        });
    }

    /**
     * Lazily builds a linear 1-second animator from 0 to 0.99, so the simulated progress stops
     * just short of full and completion is signalled by MediaPostState instead. The update
     * listener is attached only once, so it stays bound to the task given on the first call.
     */
    private ValueAnimator getSimpleAnimator(PublishUploadTask uploadTask) {
        if (simpleAnimator == null) {
            simpleAnimator = ValueAnimator.ofFloat(0f, 0.99f);
            simpleAnimator.setDuration(1000);
            simpleAnimator.setInterpolator(new LinearInterpolator());
            simpleAnimator.addUpdateListener(valueAnimator -> updateSimplePercent(uploadTask, valueAnimator));
        }
        return simpleAnimator;
    }

    /**
     * Builds the analytics map for a scene code; a null post yields an empty map, and "path" joins
     * the non-empty file URLs as " & u1 & u2", or "" when none have a URL.
     */
    private Map<String, Object> buildTrackParams(Post post, String scene) {
        Map<String, Object> params = new HashMap<>();
        if (null == post) {
            return params;
        }
        params.put("scene", scene);
        params.put("post_type", post.postType);
        params.put("pId", post.id);
        if (!CollectionUtils2.isEmpty(post.attachments)) {
            String pathList = "";
            for (Attachment attachment : post.attachments) {
                if(!TextUtils.isEmpty(attachment.getFileUrl())){
                    pathList += " & " + attachment.getFileUrl();
                }
            }
            params.put("path", pathList);
        }
        return params;
    }

    /**
     * Only posts started with source "h5RegisterPublish" are reported, and only when the router
     * returns a web service.
     */
    private void notifyH5PublishResult(String postId) {
        if ("h5RegisterPublish".equals(CommonPublishService.this.source)) {
            IWebService service = SoulRouter.instance().service(IWebService.class);
            if (service != null) {
                service.handlePublishResult(postId);
            }
        }
    }

    /**
     * Runs on every animation frame, copying the fraction into the task and reposting the upload
     * event so listeners redraw the progress.
     */
    private static void updateSimplePercent(PublishUploadTask uploadTask, ValueAnimator value) {
        uploadTask.simplePercent = (Float) value.getAnimatedValue();
        Logger.debug("simpleAnimatorValue == " + uploadTask.simplePercent);
        EventBusHelper.post(new MediaUploadEvent(uploadTask, true));

    }

    /**
     * Continues the video upload after the existence check; the Unit return serves the Kotlin
     * lambda passed to FileHelper.
     */
    private Unit checkFileAndUpload(PublishChain.MediaChain chain,
                                    UploadCallBack callback,
                                    PublishUploadTask uploadTask,
                                    Boolean exists) {
        if (exists) {
            if (!TextUtils.isEmpty(chain.videoCoverUrl)) {
                //上传视频封面
                uploadCoverImage(chain.videoCoverUrl, new CallBackAction() {
                    @Override
                    public <T> void actionFinish(T data) {
                        if (data instanceof String) {
                            chain.videoCoverUrl = (String) data;
                            uploadChainFile(chain, callback, uploadTask);
                        }
                    }
                }, uploadTask);
            } else {
                uploadChainFile(chain, callback, uploadTask);
            }
        } else {
            ToastUtils.showText("文件不存在");
            setSubmitting(true);
            finishTask(uploadTask);
            // Records the file, URI and chain count so that missing-file failures can be told
            // apart in analytics.
            Map<String, Object> map = new HashMap<>(16);
            map.put("file", chain.srcFile);
            map.put("uri", chain.fileUri);
            if (mediaChains != null) {
                map.put("size", mediaChains.size());
            }
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileNotExist", map);
            if (fromTagSquare) {
                SLogHolder.logger.e(logTag, "Publish Fail");
                SLogHolder.logger.writeClientError(100503002, "Publish Fail");
                EventBusHelper.post(new PostShare(post, 0));
                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "4"));
            }
            onPublishResult(false, post);
            stopSelf();
        }
        return null;
    }

    /**
     * Stores the image and camera info when available, always attaches the device brand and model,
     * and clears the local path after use. Whichever callback brings the shared counter to the
     * attachment count submits the post.
     */
    private Unit onAttachmentImageInfo(Attachment attachment, AtomicInteger completeCount, PublishUploadTask uploadTask, Pair<ImageInfo, CameraInfo> imageAndCameraInfo) {
        if (imageAndCameraInfo != null) {
            attachment.pictureInfo = imageAndCameraInfo.getFirst();
            attachment.cameraInfo = imageAndCameraInfo.getSecond();
            fillImageSize(attachment.originImagePath, attachment.pictureInfo, attachment.fileWidth, attachment.fileHeight);
        }
        MobileDeviceInfo deviceInfo = new MobileDeviceInfo();
        deviceInfo.setDeviceBrand(Build.BRAND);
        deviceInfo.setDeviceModel(Build.MODEL);
        attachment.deviceInfo = deviceInfo;
        attachment.originImagePath = null;
        if (completeCount.incrementAndGet() == post.attachments.size()) {
            submitPost(uploadTask);
        }
        return null;
    }

    /**
     * On success the token is stored on the chain before uploadChain, and onUploadFinished later
     * reads it to build the URL.
     */
    private void onUploadTokenResult(PublishChain chain,
                                     UploadCallBack callback,
                                     PublishUploadTask uploadTask,
                                     boolean success,
                                     UploadToken uploadToken,
                                     int code,
                                     String message) {
        if (success) {
            chain.uploadToken = uploadToken;
            uploadChain(chain, callback, uploadTask);
        } else {
            setSubmitting(true);
            finishTask(uploadTask);
            Map<String, Object> map = new HashMap<>(16);
            map.put("msg", message);
            map.put("code", code);
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaTokenFailed", map);
            if (fromTagSquare) {
                SLogHolder.logger.e(logTag, "getPublishUploadToken fromTagSquareActivity = true");
                SWarner.warnForNet(code, 100503002, "getPublishUploadToken fromTagSquareActivity = true");
                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "5"));
                EventBusHelper.post(new PostShare(post, 0));
            }
            onPublishResult(false, post);
            // The service is stopped only when the failure carries a message; with an empty
            // message it keeps running after the failed result.
            if (!StringUtils.isEmpty(message)) {
                stopSelf();
            }
        }
    }

    /**
     * Only success calls back. On failure the publish ends as failed, and the default message
     * is used only for analytics, while the toast always shows the fixed text.
     */
    private void onCoverUploadResult(CallBackAction callback, PublishUploadTask uploadTask, boolean success, String data, String message) {
        // On success the returned data is handed to the caller, which in checkFileAndUpload treats
        // it as the remote cover URL.
        if (success) {
            callback.actionFinish(data);
        } else {
            PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "5"));
            if (TextUtils.isEmpty(message)) {
                message = "图片上传失败，请稍后重试～";
            }
            ToastUtils.showText("图片上传失败，请稍后重试～");
            Map<String, Object> map = new HashMap<>(16);
            map.put("msg", message);
            // Records whatever data the helper returned with the failure, alongside the message.
            map.put("url", data);
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaImageTokenFailed", map);
            setSubmitting(true);
            finishTask(uploadTask);
            onPublishResult(false, post);
            stopSelf();
        }
    }

    @Override
    protected void onUploadFinished(boolean success, final PublishChain chain, PublishUploadTask uploadTask) {
        if (success) {
            // Tokens marked aliOss give a full file URL, and others give only the storage key,
            // which is stored as the chain URL.
            String url = chain.uploadToken.aliOss ? chain.uploadToken.getFileUrl() : chain.uploadToken.getKey();
            chain.url = url;
            // Only the upload that completes the set calls onUrlReady, so attachments are built
            // once with every URL present.
            if (isAllUploaded()) {
                onUrlReady(uploadTask);
            }
        } else {
            SLogHolder.logger.e(logTag, "UploadFail");
            PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "6"));
            if (uploadTask != null) {
                EventBusHelper.post(new MediaPostState(uploadTask, 1));
                // The failed task is handed to the upload manager and marked failed through
                // MediaPostState 1 before the task is finished.
                PublishUploadManager.getInstance().addFailTask(uploadTask);
            }
            setSubmitting(true);
            finishTask(uploadTask);
            if (fromTagSquare) {
                SLogHolder.logger.e(logTag, "handleUploadResult fromTagSquareActivity = true");
                SLogHolder.logger.writeClientError(100503002, "handleUploadResult fromTagSquareActivity = true");
                PublishEvents.reportPublishSubmitStatus(buildTrackParams(post, "-1"));
                EventBusHelper.post(new PostShare(post, 0));
            }
            onPublishResult(false, post);
            stopSelf();
        }
    }
}
