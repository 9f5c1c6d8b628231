/*
 * Publishes a post from a started Android service: it reads the draft and its media from the start
 * intent, announces the publish, then uploads each media item or the audio track and hands off to
 * subclass hooks once every item has a URL. onStartCommand calls parseIntent, which fills post,
 * postType and either audioChain or mediaChains, and then publish. publish stamps author data,
 * routes by source, saves a draft, and either calls onPublishReady at once or starts the audio
 * path or uploadMedia. Upload progress is throttled per item through the shared progress array and
 * posted as MediaUploadEvent. uploadChainFile, uploadVideoChain, generateVideoCover and the on*
 * callbacks are empty here and are overridden by subclasses.
 */
package cn.syvefen.android.square.publish.publishservice;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import app.context.AppHolder;

import audio.AudioPaths;
import app.audio.encode.AacEncoder;
import codec.AudioDecoder;
import app.audio.encode.Mp4Muxer;
import app.bean.PostShare;
import app.config.ConfigCenter;
import app.eventbus.EventBusHelper;
import app.imagecompress.ImageCompressor;
import app.model3.CameraMessage;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import app.rxutil.RxUtils2;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.quarolor.android.lib.publish.R;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.lib.common.bean.MediaExt;
import cn.syvefen.android.lib.common.bean.PostFilterBean;
import cn.syvefen.android.lib.common.bean.PostStickerBean;
import cn.syvefen.android.lib.common.bean.cdn.UploadToken;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.UploadCallBack;
import cn.syvefen.android.lib.common.commonbean.AddUserClockInRecordRequestBody;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils;
import cn.syvefen.android.square.bean.PostResendCash;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.bean.PublishChain.AudioChain;
import cn.syvefen.android.square.bean.PublishChain.MediaChain;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem;
import cn.syvefen.android.square.publish.event.MediaPostState;
import cn.syvefen.android.square.publish.event.MediaUploadEvent;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.android.square.task.PublishUploadTask;
import cn.syvefen.android.square.utils.PostPublishUtil;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.component.componentlib.service.square.bean.post.AtInfo;

import task.NamedTask;
import logging.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util2.CollectionUtils2;
import app.util2.GsonUtils2;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

public abstract class PublishService extends Service {
    public static String localMode="local";
    private final int uploadMode = 1;
    protected String source = "";
    /**
     * Minimum gain, in percentage points, before a progress event is posted. For example, going
     * from 0.10 to 0.17 is 7 points and is posted, while going from 0.10 to 0.15 is 5 points and
     * is not.
     */
    private final int progressStep = 6;
    protected Post post;
    protected int postType;
    protected AudioChain audioChain;
    protected List<MediaChain> mediaChains;
    protected boolean resend;
    /**
     * Holds the last posted progress fraction for each media item, or one slot for audio.
     * uploadMedia or uploadAudio allocates it fresh before any upload starts, because the progress
     * callbacks index into it.
     */
    private Float[] progress;
    /**
     * When a chain's srcFile equals this path, the image is uploaded without compression. It is
     * reset to "" when the intent lacks the extra, so a value from an earlier start command does
     * not carry over.
     */
    protected String imagePath = "";
    protected boolean fromTagSquare;
    /**
     * Taken from SharedState in publish and cleared there, so each pending clock-in request is
     * consumed by exactly one publish.
     */
    protected AddUserClockInRecordRequestBody clockInRecord;
    /**
     * Restored from the intent's JSON when present and reused by uploadMedia and uploadAudio. When
     * it is null, each of those creates a new task.
     */
    protected PublishUploadTask uploadTask;
    protected String publishType;
    protected boolean uploading;

    /**
     * Fills the post state from the start intent; a null intent leaves every field as it was. A
     * CameraPublish "mediaData" extra builds a new one-item post here. Otherwise a serialized Post
     * is read, together with the chain extras chosen by "post_type".
     */
    protected void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if(intent.hasExtra("imagePath")) {
            this.imagePath = intent.getStringExtra("imagePath");
        } else {
            imagePath = "";
        }

        // resend is overwritten only when the extra is present, so an earlier value survives a
        // start without it.
        if (intent.hasExtra("resend")) {
            resend = intent.getBooleanExtra("resend", false);
        }

        // source may be null. publish compares it with "literal".equals, so null falls through to
        // the homepage branch.
        source = intent.getStringExtra("from");
        String publishUploadTask = intent.getStringExtra("publishUploadTask");
        if (!TextUtils.isEmpty(publishUploadTask)) {
            uploadTask = GsonUtils2.fromJson(publishUploadTask, PublishUploadTask.class);
        }

        fromTagSquare = intent.getBooleanExtra("fromTagSquareActivity", false);

        Serializable mediaSer = intent.getSerializableExtra("mediaData");
        publishType = intent.getStringExtra("type");
        if (mediaSer != null && mediaSer instanceof CameraPublish) {
            CameraPublish cp = (CameraPublish) mediaSer;
            post = new Post();
            if ("label".equals(publishType)) {
                post.privacyTag = "1";
            }
            post.postStickerBean = new PostStickerBean(cp.stickerId+"",cp.stickerImgUrl);
            post.postFilterBean = new PostFilterBean(cp.filterId+"",cp.filterImgUrl);
            // A nonzero createTime is kept; otherwise the current time is stamped.
            post.createTime = post.createTime == 0 ? System.currentTimeMillis() : post.createTime;
            mediaChains = new ArrayList<>();
            MediaChain chain = new MediaChain(cp.mediaPath);
            chain.materialsInfoList = cp.materialsInfos;
            // Camera type 1 maps to a video chain and postType 3. Every other value maps to an
            // image chain and postType 1.
            chain.type = cp.type == 1 ? Media.VIDEO : Media.IMAGE;
            chain.isFromSoulCamera = cp.isFromSoulCamera;
            chain.videoCoverUrl = cp.videoCoverUrl;
            postType = cp.type == 1 ? 3 : 1;
            post.type = cp.type == 1 ? Media.VIDEO : Media.IMAGE;
            if (cp.type == 1) {
                // dutation is divided by 1000 with integer truncation, so 15999 becomes 15.
                chain.duration = (int) (cp.dutation / 1000);
            }
            post.visibility = PostVisibility.PUBLIC;
            post.content = cp.postContent;
            if(cp.poi!=null){
                if(cp.poi.location!=null){
                    post.longitude = cp.poi.location.lng;
                    post.latitude = cp.poi.location.lat;
                }
                // geoPositionInfo is filled only if the Post already has one. A null one stays
                // null, while position still receives the POI title.
                if(post.geoPositionInfo!=null){
                    post.geoPositionInfo.position = cp.poi.title;
                    post.geoPositionInfo.cityName = cp.poi.city;
                }
                post.position = cp.poi.title;

            }
            mediaChains.add(chain);
            // Each tag string becomes a Tag with only its name set.
            if(!CollectionUtils2.isEmpty(cp.tags)){
                post.tags = new ArrayList<>();
                for(String n:cp.tags){
                    Tag t = new Tag();
                    t.name = n;
                    post.tags.add(t);
                }
            }

            if (!TextUtils.isEmpty(cp.cardQuestionId)) {
                post.cardQuestionId = cp.cardQuestionId;
            }
            // postType and mediaChains are set above, so buildAttachments takes the media branch
            // for the single chain. Only this camera path builds attachments during parsing.
            buildAttachments();
            post.isSend = true;
        } else {
            post = (Post) intent.getSerializableExtra("post");
            if (post == null) {
                post = new Post();
            }

            if ("label".equals(publishType)) {
                post.privacyTag = "1";
            }
            post.createTime = post.createTime == 0 ? System.currentTimeMillis() : post.createTime;
            // Defaults to 1 when the extra is absent.
            postType = intent.getIntExtra("post_type", 1);
            // Type 2 reads one audio chain, and the listed media types read the chain list. Any
            // other value leaves both chain fields as they were.
            switch (postType) {
                case 2:
                    audioChain = intent.getParcelableExtra("chain_audio");
                    return;
                case 1:
                case 3:
                case 4:
                case 1555:
                case 1556:
                case 1557:
                    mediaChains = intent.getParcelableArrayListExtra("chain_media_list");
                    return;
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command parses and publishes again, so a second start on the same instance
        // overwrites post, postType and the chains.
        parseIntent(intent);
        publish();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 是否所有素材均已上传
     */
    protected boolean isAllUploaded() {
        // A null media list counts as fully uploaded, and so does an empty one. Unlisted types
        // fall through to false.
        switch (postType) {
            case 2:
                // An audio post counts as uploaded only when the chain exists and has a URL.
                return audioChain != null && audioChain.url != null;
            case 1:
            case 3:
            case 4:
            case 1555:
            case 1556:
            case 1557:
                if (mediaChains == null) {
                    return true;
                } else {
                    // A chain counts as uploaded once its url is non-null; even an empty string
                    // passes.
                    for (MediaChain mediaChain : mediaChains) {
                        if (mediaChain.url == null) {
                            return false;
                        }
                    }
                    return true;
                }
        }
        return false;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        Logger.debug("onBind() called with: intent = [" + intent + "]");
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On Android 8.0 and later, it creates the upload channel and then runs as a foreground
        // service with notification id 1. The channel must exist before a notification on it is
        // shown; creating an existing channel again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel("channel_id_upload", "channel_name_upload", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            Notification notification = new NotificationCompat.Builder(this, "channel_id_upload").build();
            startForeground(1, notification);
        }
    }

    protected void publish() {
        // Reading and clearing the shared field together means a later publish does not reuse this
        // clock-in request.
        clockInRecord = SharedState.clockInRecordRequest;
        SharedState.clockInRecordRequest = null;
        // post is null only when no start intent has been parsed yet, such as a first start with a
        // null intent.
        if (post == null) {
            return;
        }
        String uuid = UUID.randomUUID().toString();
        if (UserSession.getAvatar() != null && post != null) {
            post.avatarColor = UserSession.getAvatar().color;
            post.avatarName = UserSession.getAvatar().name;
        }
        // The fresh UUID is used only when the post has none, so a resent post keeps its original
        // uuid.
        if (StringUtils.isEmpty(post.uuid)) {
            post.uuid = uuid;
        }
        post.authorIdEcpt = UserSession.getCurrentUserIdEcpt();
        post.isSend = true;

        if (fromTagSquare) {
            EventBusHelper.post(new PostShare(post, 2));
        }
        // For "from3Share", no event is posted and no navigation happens.
        if ("from3Share".equals(source)) {
        } else if("publish".equals(source)) {
            EventBusHelper.post(new PublishEvent(fromTagSquare, post));
        } else if("h5RegisterPublish".equals(source)) {
            IWebService service = SoulRouter.instance().service(IWebService.class);
            if (service != null) {
                service.handlePublishing();
            }
        } else {
            // Any other source, including null, navigates to the homepage route with tabType "1",
            // starting from the current top activity.
            SoulRouter.instance().build("/common/homepage").withString("tabType", "1").withBoolean("isLogin", false).withFlags(603979776).navigateFrom(AppListenerHelper.getTopActivity());
        }
        EventBusHelper.post(new CameraMessage(702));
        // Set before any saveDraft call below, so every saved draft carries this status.
        // finishTask later resets it to 0.
        post.sendStatus = 2;
        // When every item already has a URL, for example on a resend whose chains were all
        // uploaded, uploads are skipped and onPublishReady runs directly. Unlisted post types
        // return false there and only reach the default branch, which saves the draft.
        if (isAllUploaded()) {
            PostPublishUtil.saveDraft(post);
            onPublishReady();
            return;
        }
        switch (postType) {
            case 2:
                // Precedence is cover image, then video, then a direct .m4a upload, then
                // re-encoding. The image and video callbacks continue straight into the audio
                // upload, so when imagePath is set, videoPath is never uploaded on this path.
                if (audioChain != null) {
                    if (!TextUtils.isEmpty(audioChain.imagePath)) {
                        uploadAudioImage(audioChain);
                    } else if (!TextUtils.isEmpty(audioChain.videoPath)) {
                        uploadAudioVideo(audioChain);
                    } else if (audioChain.getSrcPath().endsWith(".m4a")) {//兼容逻辑，直接上传
                        uploadAudio(audioChain);
                    } else {
                        convertAudio();
                    }
                }

                // The draft is saved right after the asynchronous upload starts, not after it
                // finishes.
                PostPublishUtil.saveDraft(post);
                break;
            case 1:
            case 3:
            case 4:
            case 1555:
            case 1556:
            case 1557:
                if (!CollectionUtils2.isEmpty(mediaChains)) {
                    // The flag is raised before uploadMedia so it is already set while the chain
                    // uploads run.
                    uploading = true;
                    uploadMedia();
                } else {
                    onPublishReady();
                }
                PostPublishUtil.saveDraft(post);
                break;
            default:
                PostPublishUtil.saveDraft(post);
                break;
        }
    }


    protected void convertAudio() {
        // Hands compressAudio to RxUtils2.runOnIo. Any exception thrown there ends the audio path
        // before uploadAudio is reached.
        RxUtils2.runOnIo(aBoolean -> compressAudio(aBoolean));
    }

    /**
     * An empty hook. uploadMediaChains uploads a cover-less video only inside cb.actionFinish, so
     * an override must call it or that video is never uploaded.
     */
    protected void generateVideoCover(MediaChain mediaChain, CallBackAction cb) {
    }

    /**
     * Re-encodes the audio source into a new m4a file named from the current time. It reads 4 KB
     * blocks from AudioDecoder, passes each to AacEncoder, writes the output through Mp4Muxer, and
     * then uploads the result.
     */
    private void compressAudio(Boolean aBoolean) throws Exception {
        String aacSaveFile = AudioPaths.getM4aPath(String.valueOf(System.currentTimeMillis()));
        // An empty target path ends the audio path silently: nothing is uploaded and no failure is
        // reported.
        if (TextUtils.isEmpty(aacSaveFile)) {
            return;
        }
        AudioDecoder md = new AudioDecoder();
        AacEncoder encoder = null;
        Mp4Muxer mp4Muxer = null;
        try {
            md.setDataSource(audioChain.getSrcPath());
            encoder = new AacEncoder();
            mp4Muxer = new Mp4Muxer(aacSaveFile);
            encoder.configure(16000, 1, 64000);

            int inputSize = 4 * 1024;
            byte[] inputBuffer = new byte[inputSize];
            // The loop stops on the first read that returns 0 or less.
            while (md.read(inputBuffer, 0, inputSize) > 0) {
                encoder.encode(inputBuffer, mp4Muxer);
            }
        } finally {
            // The decoder, encoder and muxer are released even when decoding throws. In that case
            // the exception propagates and the upload below is skipped.
            md.close();
            if (encoder != null) {
                encoder.release();
            }
            if (mp4Muxer != null) {
                mp4Muxer.release();
            }
        }
        //上传
        audioChain.srcFile = aacSaveFile;
        // srcFile is pointed at the new file only after the muxer has been released, so
        // uploadAudio sees the finished m4a.
        uploadAudio(audioChain);
    }

    protected void uploadMedia() {
        PublishUploadTask uploadTask = this.uploadTask == null ? new PublishUploadTask() : this.uploadTask;
        // A publishId of 0 is treated as unset and is not copied onto the task.
        if (post.publishId != 0) {
            uploadTask.setPublishId(post.publishId);
        }
        // Stores the post, the chains, the type and the flags on the task. The MediaUploadEvent
        // below carries the task to its subscribers.
        PostResendCash cash = new PostResendCash(post, mediaChains, postType, resend, source, fromTagSquare);
        uploadTask.setPostResendCash(cash);
        if (!CollectionUtils2.isEmpty(mediaChains)) {
            // Type 1555 does not set ivPath from the first chain; every other type uses that
            // chain's srcFile.
            if (postType != 1555) {
                uploadTask.setIvPath(mediaChains.get(0).srcFile);
            }
            uploadTask.setMediaSize(mediaChains.size());
        }

        EventBusHelper.post(new MediaUploadEvent(uploadTask));
        // Allocated before the background task starts, so the progress callbacks never see a null
        // array. mediaChains is non-empty here because publish checks it first.
        progress = new Float[mediaChains.size()];
        // The chain loop runs as a named task on LightExecutor.executeIo rather than on the
        // calling thread.
        LightExecutor.executeIo(new NamedTask("checkBlackFrame") {
            @Override
            public void execute() {
                uploadMediaChains(uploadTask);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void uploadMediaChains(PublishUploadTask uploadTask) {
        for (int i = 0; i < mediaChains.size(); i++) {
            int finalI = i;
            // Each slot starts at 0, so the first progress callback for an item is measured from
            // zero.
            progress[i] = 0f;
            UploadCallBack progressCallBack = p -> onChainProgress(finalI, uploadTask, p);
            MediaChain chain = mediaChains.get(i);
            //视频处理
            if (chain.getMediaType() == Media.VIDEO) {
                // A video without a cover URL waits for generateVideoCover, and its upload starts
                // only from that callback.
                if (TextUtils.isEmpty(chain.videoCoverUrl)) {
                    generateVideoCover(chain, new CallBackAction() {
                        @Override
                        public <T> void actionFinish(T t) {
                            uploadVideoChain(chain, progressCallBack, uploadTask);
                        }
                    });
                } else {
                    uploadVideoChain(chain, progressCallBack, uploadTask);
                }
            } else {//图片处理
                // The "publish_online_url_check" flag, true by default, selects a strict prefix
                // check against the http and https form of each CDN domain. When it is false, a
                // looser contains check is used for the chat and video domains. An image matching
                // either check is already hosted, so its srcFile becomes its url and it is not
                // uploaded again.
                if (ConfigCenter.INSTANCE.getBoolean("publish_online_url_check", true)) {
                    if (chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttp()) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttps()) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttp()) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttps()) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.aliChatImgDomain)) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.aliChatImgDomain)) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.qiniuChatImgDomain)) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.qiniuChatImgDomain)) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.aliVideoDomain)) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.aliVideoDomain)) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpUrl(CDNSwitchUtils.aliChatVideoDomain)) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getHttpsUrl(CDNSwitchUtils.aliChatVideoDomain))){
                        mediaChains.get(i).url = chain.srcFile;
                        if (isAllUploaded()) {
                            // This fires only if every other chain, including later ones, already
                            // has a url. For example, with two hosted images, chain 0 sets its url
                            // and continues because chain 1 is still null; chain 1 then completes
                            // the set and triggers onUrlReady.
                            onUrlReady(uploadTask);
                            return;
                        } else {
                            // Skips compression and upload for this already-hosted image.
                            continue;
                        }
                    }
                } else {
                    if (chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttp()) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getQiniuImgDomainHttps()) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttp()) ||
                            chain.srcFile.startsWith(CDNSwitchUtils.getAliImgDomainHttps()) ||
                            chain.srcFile.contains(CDNSwitchUtils.aliChatImgDomain) ||
                            chain.srcFile.contains(CDNSwitchUtils.qiniuChatImgDomain) ||
                            chain.srcFile.contains(CDNSwitchUtils.aliVideoDomain) ||
                            chain.srcFile.contains(CDNSwitchUtils.aliChatVideoDomain)){
                        mediaChains.get(i).url = chain.srcFile;
                        if (isAllUploaded()) {
                            onUrlReady(uploadTask);
                            return;
                        } else {
                            continue;
                        }
                    }
                }



                //已经被压缩过了，直接上传
                if (chain.processFile != null) {
                    uploadChainFile(chain, progressCallBack, uploadTask);
                } else {
                    String ext = UriFileUtils.getImageExtension(chain.srcFile);
                    if (StringUtils.isEmpty(ext)) {
                        // A missing extension is treated as "jpg", so the file goes through
                        // compression.
                        ext = "jpg";
                    }
                    // GIFs and the image matching imagePath skip compression. Setting processFile
                    // to srcFile makes the original file the one that is uploaded.
                    if (ext.equals("gif") || imagePath.equals(chain.srcFile)) {
                        chain.processFile = chain.srcFile;
                        uploadChainFile(chain, progressCallBack, uploadTask);
                    } else {
                        ImageCompressor compressor = new ImageCompressor();
                        // The result is observed on the main thread, and both success and error
                        // continue to uploadChainFile. Because compression is asynchronous,
                        // compressed chains can reach upload out of list order.
                        compressor.compressFilePath(chain.srcFile)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(list -> onChainCompressed(chain, progressCallBack, uploadTask, list),
                                        throwable -> onChainCompressError(chain, progressCallBack, uploadTask, throwable));
                    }
                }
            }
        }
    }



    /**
     * processFile is left unchanged, so a failed compression falls back to the original file;
     * uploadChain uses getSrcPath when processFile is empty.
     */
    private void onChainCompressError(MediaChain chain, UploadCallBack progressCallBack, PublishUploadTask uploadTask, Throwable throwable) throws Exception {
        uploadChainFile(chain, progressCallBack, uploadTask);
    }

    private void onChainCompressed(MediaChain chain, UploadCallBack progressCallBack, PublishUploadTask uploadTask, List list) throws Exception {
        // Only the first output file is used. An empty list or an empty path leaves processFile as
        // it was, so the original is uploaded.
        if (list.size() > 0 && !TextUtils.isEmpty(((File) list.get(0)).getAbsolutePath())) {
            //压缩
            chain.processFile = ((File) list.get(0)).getAbsolutePath();
        }
        uploadChainFile(chain, progressCallBack, uploadTask);
    }

    private void onChainProgress(int finalI, PublishUploadTask uploadTask, float p) {
        // The stored value changes only when an event is posted, so each gain is measured from the
        // last posted value rather than the last callback. For example, with 0.20 stored, p = 0.25
        // is skipped, while p = 0.27 is posted and stored.
        if ((p * 100 - progress[finalI] * 100) >= progressStep) {
            // The task's percent map is keyed by chain index, so subscribers can tell which item
            // moved.
            uploadTask.getPercentMap().put(finalI, p);
            EventBusHelper.post(new MediaUploadEvent(uploadTask));
            progress[finalI] = p;
        }
    }

    /**
     * Returns true when any AtInfo has userIdEcpt "2"; a null or empty list returns false.
     */
    private boolean hasPrivateAtUser(ArrayList<AtInfo> atList) {
        if (!CollectionUtils2.isEmpty(atList)) {
            for (AtInfo atInfo :
                    atList) {
                if("2".equals(atInfo.userIdEcpt)) {
                    return true;
                }
            }
        }

        return false;

    }

    /**
     * Rebuilds post.attachments from the chains for the current postType. An existing list is
     * cleared and reused, so attachments are replaced rather than appended. Type 1556 and unlisted
     * types leave the list untouched.
     */
    protected void buildAttachments() {
        switch (postType) {
            case 2:
                if (audioChain != null) {
                    List<Attachment> attachments = post.attachments;
                    if (attachments == null) {
                        post.attachments = new ArrayList<>(1);
                    } else {
                        attachments.clear();
                    }
                    Attachment attachment = new Attachment();
                    attachment.type = audioChain.getMediaType();
                    attachment.fileDuration = audioChain.duration;
                    attachment.materialsInfo = audioChain.materialsInfoList;
                    attachment.setUrl(audioChain.url);
                    if (!TextUtils.isEmpty(audioChain.imagePath)) {
                        attachment.audioCoverUrl = audioChain.imagePath;
                    }
                    if (!TextUtils.isEmpty(audioChain.videoPath)) {
                        attachment.audioMojiUrl = audioChain.videoPath;
                    }
                    attachment.originImagePath = audioChain.originImagePath;
                    // The file size is read from the audio source path; a missing file leaves
                    // fileSize unset.
                    fillFileSize(attachment, audioChain);
                    attachment.domain = StringUtils.getHost(attachment.getUrl());
                    post.attachments.add(attachment);
                }
                break;
            case 1:
            case 3:
            case 4:
            case 1557:
                if (mediaChains != null) {
                    // camIcon values are read by position from the old attachments before the list
                    // is cleared, so the old attachment at index i passes its icon to new chain i.
                    // For example, old exts ["soultuya", none] give ["soultuya", ""]: chain 0 gets
                    // the icon and chain 1 gets no ext.
                    List<String> listCamIcons = new ArrayList<>();
                    List<Attachment> atts = post.attachments;
                    if(atts != null){
                        for(Attachment a: atts){
                            MediaExt ext = GsonUtils2.fromJson(a.ext, MediaExt.class);
                            if(ext != null){
                                listCamIcons.add(ext.camIcon);
                            }else{
                                // When fromJson yields null, an empty placeholder keeps the icon
                                // list aligned with the attachment positions.
                                listCamIcons.add("");
                            }
                        }
                    }

                    List<Attachment> attachments = post.attachments;
                    if (attachments == null) {
                        post.attachments = new ArrayList<>(mediaChains.size());
                    } else {
                        attachments.clear();
                    }
                    MessagePrefs.savePermissionTime();
                    if (mediaChains.size() > 0) {
                        for (MediaChain chain : mediaChains) {
                            // indexOf returns the first equal chain, so duplicate chains share the
                            // first position's icon.
                            int index = mediaChains.indexOf(chain);
                            Attachment attachment = new Attachment();
                            attachment.type = chain.getMediaType();
                            attachment.materialsInfo = chain.materialsInfoList;
                            // Chains with isFromSoulCamera always get camIcon "soul", whatever the
                            // old ext held. Other chains keep only a "soul" or "soultuya" icon.
                            if(chain.isFromSoulCamera){
                                MediaExt ext = new MediaExt();
                                ext.camIcon = "soul";
                                attachment.ext = GsonUtils2.toJson(ext);
                            }else if( index != -1 && index < listCamIcons.size()){
                                if(!TextUtils.isEmpty(listCamIcons.get(index)) && ("soul".equals(listCamIcons.get(index)) || "soultuya".equals(listCamIcons.get(index)))){
                                    MediaExt ext2 = new MediaExt();
                                    ext2.camIcon = listCamIcons.get(index);
                                    attachment.ext = GsonUtils2.toJson(ext2);
                                }
                            }
                            // Falls back to srcFile while url is empty, so attachments built
                            // before upload hold local paths.
                            attachment.setUrl(StringUtils.isEmpty(chain.url) ? chain.srcFile : chain.url);
                            attachment.originImagePath = chain.originImagePath;
                            //填充file的大小
                            fillAttachmentSize(attachment, chain);
                            if (post.isExpressionPublish) {
                                // Expression posts use a fixed duration of 1000 instead of the
                                // chain's duration.
                                attachment.fileDuration = 1000;
                            } else {
                                attachment.fileDuration = chain.duration;
                            }
                            attachment.videoCoverUrl = chain.videoCoverUrl;
                            if(!TextUtils.isEmpty(attachment.videoCoverUrl)) {
                                // Any single chain with a cover URL sets sceneType to 4 for the
                                // whole post.
                                post.sceneType = 4;
                            }
                            // fileSource is "1" when srcFile appears in SharedState.pendingList,
                            // and "0" otherwise.
                            if (SharedState.pendingList.contains(chain.srcFile)) {
                                attachment.fileSource = "1";
                            } else {
                                attachment.fileSource = "0";
                            }
                            attachment.domain = StringUtils.getHost(attachment.getUrl());
                            post.attachments.add(attachment);
                        }
                    } else {
                        // With no chains but an @-mention for which hasPrivateAtUser returns true,
                        // a placeholder image attachment with an empty fileUrl is added.
                        if (hasPrivateAtUser(post.atList)) {
                            Attachment attachment = new Attachment();
                            attachment.type = Media.IMAGE;
                            attachment.fileUrl = "";
                            post.attachments.add(attachment);
                        }
                    }
                }
                break;
            case 1555:
                // Applies only when the chain count matches the vote item count; otherwise the
                // attachments are left untouched. Item i receives chain i's url as its content.
                if (mediaChains != null && mediaChains.size() == post.voteItemListModel.getVoteItemModels().size()) {

                    List<Attachment> attachments = post.attachments;
                    if (attachments == null) {
                        post.attachments = new ArrayList<>(mediaChains.size());
                    } else {
                        attachments.clear();
                    }
                    for (int index = 0; index < mediaChains.size(); index++) {
                        MediaChain chain = mediaChains.get(index);
                        ((VoteOptionShowItem) post.voteItemListModel.getVoteItemModels().get(index)).setContent(chain.url);
                        Attachment attachment = new Attachment();
                        attachment.type = Media.IMAGE;
                        attachment.setUrl(chain.url);
                        attachment.fileDuration = chain.duration;
                        if (SharedState.pendingList.contains(chain.srcFile)) {
                            attachment.fileSource = "1";
                        } else {
                            attachment.fileSource = "0";
                        }
                        attachment.originImagePath = chain.originImagePath;
                        attachment.domain = StringUtils.getHost(attachment.getUrl());
                        post.attachments.add(attachment);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fills the width, height and byte size. A zero video dimension, or an image dimension still 0
     * after decoding, is reported as a "pef" analytics event but is still stored.
     */
    private void fillAttachmentSize(Attachment attachment, MediaChain chain) {
        File file = new File(chain.srcFile);
        if (chain.type == Media.VIDEO) {
            int[] wh_q = VideoUtils.getWH_Q(AppHolder.getContext(), chain.srcFile);
            if (wh_q[0] == 0 || wh_q[1] == 0) {
                HashMap<String, Object> data = new HashMap<>();
                data.put("path", chain.srcFile);
                RingAnalyticsV2.getInstance().onEvent("pef", "PbVideoSize0", data);
            }

            attachment.fileWidth = wh_q[0];
            attachment.fileHeight = wh_q[1];
        } else {
            if (chain.type == Media.IMAGE) {
                // When the file is missing, decoding is skipped, so the zero check below reports
                // it.
                if (!TextUtils.isEmpty(chain.srcFile) && file.exists()) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    // A bounds-only decode reads the dimensions without loading the pixels into
                    // memory.
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(chain.srcFile,opts);
                    int width = opts.outWidth;
                    int height = opts.outHeight;
                    attachment.fileWidth = width;
                    attachment.fileHeight = height;
                }
                if (attachment.fileWidth == 0 || attachment.fileHeight == 0) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("path", chain.srcFile);
                    RingAnalyticsV2.getInstance().onEvent("pef", "PbImageSize0", data);
                }
            }
        }
        fillFileSize(attachment, chain);
    }

    /**
     * Sets fileSize from available() on a freshly opened stream. A missing file leaves the size
     * unset, and an IOException is logged and reported, not rethrown.
     */
    private void fillFileSize(Attachment attachment, PublishChain chain) {
        File file = new File(chain.srcFile);
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                attachment.fileSize = in.available();
            } catch (IOException e) {
                e.printStackTrace();
                HashMap<String, Object> data = new HashMap<>();
                data.put("msg", Log.getStackTraceString(e));
                RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaFileSizeFailed", data);
            }
        }
    }

    private void uploadAudioImage(AudioChain audioChain) {
        if (!TextUtils.isEmpty(audioChain.imagePath)) {
            // An imagePath starting with "http" is treated as already uploaded, so the flow goes
            // straight to the audio upload or conversion.
            if (audioChain.imagePath.startsWith("http")) {
                if (audioChain.getSrcPath().endsWith(".m4a")) {
                    uploadAudio(audioChain);
                } else {
                    convertAudio();
                }
            } else {

                // The local image is uploaded through QiNiuHelper, and the audio continues from
                // the callback.
                QiNiuHelper.uploadImage(audioChain.imagePath, (isSuccess, path, msg) -> onAudioImageUploaded(audioChain, isSuccess, path, msg));
            }
        }
    }

    private void onAudioImageUploaded(AudioChain audioChain, boolean isSuccess, String path, String msg) {
        // Success also requires a non-empty path, which replaces the local imagePath.
        if (isSuccess && !TextUtils.isEmpty(path)) {
            audioChain.imagePath = path;
            if (audioChain.getSrcPath().endsWith(".m4a")) {
                uploadAudio(audioChain);
            } else {
                convertAudio();
            }
        } else {
            // The default text is used only for the analytics msg; the toast always shows the
            // fixed text. After a failure, the audio itself is not uploaded on this path.
            if (TextUtils.isEmpty(msg)) {
                msg = "图片上传失败，请稍后重试～";
            }
            ToastUtils.showText("图片上传失败，请稍后重试～");
            HashMap<String, Object> data = new HashMap<>();
            data.put("msg", msg);
            data.put("url", path);
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaAudioImageTokenFailed", data);
        }
    }

    private void uploadAudioVideo(AudioChain audioChain) {
        if (!TextUtils.isEmpty(audioChain.videoPath)) {
            // The video is uploaded with Media.VIDEO.name() as its type, and the flow continues in
            // onAudioVideoUploaded.
            QiNiuHelper.uploadFileDefault(audioChain.videoPath, Media.VIDEO.name(), (isSuccess, path, msg) -> onAudioVideoUploaded(audioChain, isSuccess, path, msg));
        }
    }

    private void onAudioVideoUploaded(AudioChain audioChain, boolean isSuccess, String path, String msg) {
        // Unlike the image callback, success alone is enough here, so the path is stored even if
        // it is empty.
        if (isSuccess) {
            audioChain.videoPath = path;
            if (audioChain.getSrcPath().endsWith(".m4a")) {
                uploadAudio(audioChain);
            } else {
                convertAudio();
            }
        } else {
            if (TextUtils.isEmpty(msg)) {
                msg = "视频上传失败，请稍后重试～";
            }
            ToastUtils.showText("视频上传失败，请稍后重试～");
            HashMap<String, Object> data = new HashMap<>();
            data.put("msg", msg);
            data.put("url", path);
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaVideoTokenFailed", data);
        }
    }

    /**
     * Prepares the task as uploadMedia does, but with a single progress slot, then hands the file
     * to the uploadChainFile hook.
     */
    protected void uploadAudio(AudioChain audioChain) {
        PublishUploadTask uploadTask = this.uploadTask == null ? new PublishUploadTask() : this.uploadTask;
        if (post.publishId != 0) {
            uploadTask.setPublishId(post.publishId);
        }
        PostResendCash cash = new PostResendCash(post, audioChain, postType, resend, source, fromTagSquare);
        uploadTask.setPostResendCash(cash);
        EventBusHelper.post(new MediaUploadEvent(uploadTask));
        progress = new Float[1];
        progress[0] = 0f;
        UploadCallBack progressCallBack = p -> onAudioProgress(uploadTask, p);
        uploadChainFile(audioChain, progressCallBack, uploadTask);
    }

    private void onAudioProgress(PublishUploadTask uploadTask, float p) {
        // Uses the same 6-point throttle as onChainProgress, keyed by slot 0.
        if ((p * 100 - progress[0] * 100) >= progressStep) {
            uploadTask.getPercentMap().put(0, p);
            EventBusHelper.post(new MediaUploadEvent(uploadTask));
            progress[0] = p;
        }
    }



    private void onAliUploaded(PublishChain chain, PublishUploadTask uploadTask, boolean isSuccess, String path, String msg) {
        // The subclass hook runs first, on both success and failure, before the failure is
        // reported to analytics and the client error log.
        onUploadFinished(isSuccess, chain,uploadTask);
        if (!isSuccess) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("msg", msg);
            data.put("url", path);
            RingAnalyticsV2.getInstance().onEvent("pef", "PbMediaAliUploadFailed", data);
            SLogHolder.logger.writeClientError(100503001, msg);
        }
    }

    /**
     * A chain that has no url is uploaded with its own uploadToken, using processFile when it is
     * set and getSrcPath otherwise; the result goes to onAliUploaded. A chain that already has a
     * url is not uploaded again: it only triggers onUrlReady if every item is now done.
     */
    protected void uploadChain(PublishChain chain, UploadCallBack progressCallBack, PublishUploadTask uploadTask) {
        if (chain.url == null) {
            UploadToken uploadToken = chain.uploadToken;
            String filePath = chain.getSrcPath();
            if (StringUtils.isEmpty(chain.processFile)) {
            } else {
                filePath = chain.processFile;
            }
            QiNiuHelper.uploadWithProgressCallback(
                    uploadToken,
                    filePath,
                    (isSuccess, path, msg) -> onAliUploaded(chain, uploadTask, isSuccess, path, msg),
                    progressCallBack);
        } else {
            if (isAllUploaded()) {
                onUrlReady(uploadTask);
            }
        }
    }

    /**
     * An empty hook; the video chains that uploadMediaChains passes here are uploaded only by an
     * override.
     */
    protected void uploadVideoChain(MediaChain chain, UploadCallBack progressCallBack, PublishUploadTask uploadTask) {
    }

    protected void updateMediaType(boolean b) {
        // Only type 1555, whose attachments map onto voteItemListModel, switches type: true gives
        // TEXT and false gives IMAGE.
        if (postType == 1555) {
            post.type = b ? Media.TEXT : Media.IMAGE;
        }
    }

    /**
     * A non-null task is posted with state 1 and registered as a failed task. sendStatus goes back
     * to 0 even when the task is null.
     */
    protected void finishTask(PublishUploadTask task) {
        if (task != null) {
            MediaPostState mediaPostState = new MediaPostState(task, 1);
            EventBusHelper.post(mediaPostState);
            PublishUploadManager.getInstance().addFailTask(task);
        }
        post.sendStatus = 0;
    }

    protected void showVoiceDialog() {
        // Shown only for audio posts, and skipped when the coauthor type is 2 or the user has
        // turned off this dialog in the preference.
        if (postType != 2) return;
        if (post.coauthor != null && post.coauthor.type == 2) return;
        boolean isNever = SharedPrefs.getBooleanById(R.string.c_pb_sp_voice_create_is_never_showdialog);
        if (isNever) return;
        SoulRouter.instance().build("/dialog/dialogActivity")
                .withInt("type", 1)
                .withLong("postId", post.id)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigate();
    }


    /**
     * 单个素材上传结束
     */
    protected void onUploadFinished(boolean success, PublishChain chain, PublishUploadTask task) {

    }

    /**
     * url生成完成
     */
    protected void onUrlReady(PublishUploadTask task) {

    }

    /**
     * 媒体上传完成,准备发布帖子
     */
    protected void onPublishReady() {
    }

    /**
     * 帖子发布结果
     */
    protected void onPublishResult(boolean success, Post post) {
    }

    /**
     * 上传指定文件
     */
    protected void uploadChainFile(PublishChain chain, UploadCallBack progressCallBack, PublishUploadTask uploadTask) {
    }

    /**
     * Posted by publish when source is "publish", carrying the post and whether it came from the
     * tag square.
     */
    public static class PublishEvent{
        public boolean fromTagSquare;
        public Post post;
        public PublishEvent(boolean fromTagSquare,Post post){
            this.fromTagSquare = fromTagSquare;
            this.post = post;
        }
    }
}
