/*
 * Runs an effect camera screen: it builds the recording config, owns the EffectCamera, and applies
 * stickers, filters, makeup, beauty values and 3D avatars. It then passes camera, recording,
 * capture and render callbacks on to the view. Sticker and avatar selection run as RxJava chains
 * that check and download on IO threads, update the view on the main thread, and are held in one
 * CompositeDisposable that onDestroy disposes. The fields sticker, avatar, filter and makeup hold
 * the current selection, which is read again by capture tracking, resetEffects and onResumeCamera.
 * initCamera must run before any method that touches effectCamera or config, since both stay null
 * until then.
 */
package cn.syvefen.lib.sensetime.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.context.AppHolder;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;
import cn.quarolor.android.nawa.service.AvatarBundleLoader;
import cn.quarolor.android.nawa.service.AvatarModelLoader3;
import cn.quarolor.android.nawa.util.AvatarBundleUtils;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.StickerBeauty;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.event.DisableCameraEvent;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.ui.ICameraView;
import cn.syvefen.lib.sensetime.ui.avatar.AvatarDriveBActivity2;
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils;
import cn.syvefen.lib.sensetime.ui.avatar.camera.StickerModelLoader;
import cn.syvefen.lib.sensetime.ui.avatar.camera.StickerResourceManager;
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.quarolor.slmediasdkandroid.capture.CameraStateListener;
import com.quarolor.slmediasdkandroid.capture.EffectCamera;
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener;
import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Config;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.recorder.RecorderListener;
import com.quarolor.slmediasdkandroid.capture.render.OnRenderListener;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.utils.ExpcompatUtils;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;
import com.soulface.IEffectManager;
import com.soulface.entity.Sticker;
import com.soulface.pta.entity.AvatarPTA;
import com.soulface.utils.MediaLog;

import avatar.BeautyStatistics;
import avatar.FaceEffectHelper;
import avatar.ListUtils;
import avatar.ResourcePaths;

import app.api2.AvatarRepository;
import app.effects.BeautyExKeys;
import app.effects.BeautyKeys;
import app.eventbus.EventBusHelper;
import app.monitor.MediaTraceReporter;
import app.pridera.avatar.BeautyManager;
import app.profile.UserSession;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subscribers.DisposableSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import loading.LoadingDialog2;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.Md5Utils;

import cn.syvefen.lib.sensetime.track.ComicTracker;
import cn.syvefen.lib.sensetime.track.VideoChatTracker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Random;

import org.reactivestreams.Publisher;

import project.android.fastimage.filter.soul.RingRender;
import project.android.fastimage.filter.soul.RingRenderType;

public class CameraPresenter<T extends ICameraView> extends BasePresenter<T, IModel> implements CameraStateListener, OnPictureTokenListener, RecorderListener, OnRenderListener {
    /**
     * Static, so it is shared by every presenter in the process. onResumeCamera starts the
     * first-frame trace while it is true, and onRenderStart reports the trace and clears it, so
     * the trace is reported only once per process.
     */
    private static boolean isFirstRender = true;
    /**
     * Static and cleared by every successful switchCamera; nothing shown sets it back to true.
     * Once cleared, stickers with cameraRestrict 0 no longer switch the camera.
     */
    private static boolean autoSwitchEnabled = true;
    /**
     * Set by initCamera; applyBeautyValue passes it to StableSoCheckUtil.isCV to choose between
     * the two beauty paths.
     */
    private Context context;
    /**
     * Created in initCamera and null before that; most methods here dereference it without a
     * check.
     */
    protected EffectCamera effectCamera;
    /**
     * Built by createRecordConfig. cameraFacing and flashMode are read by switchCamera,
     * checkCameraRestrict, toggleFlash and switchCameraIfNeeded; per the comment in switchCamera,
     * 0 is the rear camera and 1 the front.
     */
    protected Config config;
    protected Config.Builder configBuilder;
    protected RecordParams recordParams;
    private StickerParams sticker;
    protected NawaAvatarMo avatar;
    private FilterParams filter;
    private MakeupParams makeup;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    /**
     * Filled by the constructor: index 0 is the 16:9 preset, 1 the 3:4 preset and 2 the 1:1
     * preset. pictureRestrictList entries 1, 2 and 3 in nextPictureMode map to these indices 0, 1
     * and 2.
     */
    protected final Size[] presetSizes = new Size[3];
    /**
     * Set to 0..2 by setPreviewSizeIndex, but nextPictureMode only ever increments it, so it can
     * grow past 2; callers must reduce it mod 3.
     */
    protected int sizeIndex = 0;
    /**
     * Reused list handed to the effect manager's setStickers; it is cleared and refilled on each
     * apply. A single Sticker with an empty path and type 0 acts as the "no sticker" placeholder.
     */
    private final List<Sticker> stickers = new ArrayList<>(4);
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read only by onStartRecordSuccess: 0 gives a 5 second cap, 1 a 30 second cap, and any other
     * value a 5 or 10 minute cap.
     */
    private int recordMode = 1;

    /**
     * Each preset is the largest size of that ratio that fits the screen. It is width-limited when
     * the tall side fits and height-limited otherwise, with integer division truncating the
     * result. Example for a 1080x2400 screen: 1080*16/9 = 1920 <= 2400 gives 1080x1920, then
     * 1080x1440 for 3:4 and 1080x1080 for 1:1.
     */
    public CameraPresenter(T view) {
        super(view);
        // 16:9 mode
        presetSizes[0] = DisplayUtils.getScreenWidth() * 16 / 9 <= DisplayUtils.getScreenHeight() ? new Size(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth() * 16 / 9) : new Size(DisplayUtils.getScreenHeight() * 9 / 16, DisplayUtils.getScreenHeight());
        // 3:4 mode
        presetSizes[1] = DisplayUtils.getScreenWidth() * 4 / 3 <= DisplayUtils.getScreenHeight() ? new Size(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth() * 4 / 3) : new Size(DisplayUtils.getScreenHeight() * 3 / 4, DisplayUtils.getScreenHeight());
        // 1:1 mode
        presetSizes[2] = DisplayUtils.getScreenWidth() <= DisplayUtils.getScreenHeight() ? new Size(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth()) : new Size(DisplayUtils.getScreenHeight(), DisplayUtils.getScreenHeight());
    }

    /**
     * 设置额外的化妆效果
     */
    private void applyExtraMakeup(StickerParams stickerParams) {
        // Only the first local path is used, even when the sticker lists several makeup resources.
        // Passing an empty string clears any extra makeup left by the previous sticker.
        if (!CollectionUtils2.isEmpty(stickerParams.beautyResourceUrlList)) {
            List<String> makeApathItem = ListUtils.toLocalPaths(stickerParams.beautyResourceUrlList);
            effectCamera.getEffectManager().setExtraMakeup(makeApathItem.get(0));
        } else {
            effectCamera.getEffectManager().setExtraMakeup("");
        }
    }

    private void playStickerMusic(StickerParams stickerParams) {
        // The music URL fills both fields of the MusicEntity. The music control is shown only when
        // the sticker has a URL; the second argument passed to the view is true here, while
        // onResumeCamera passes false.
        SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity(stickerParams.musicUrl, stickerParams.musicUrl));
        ((ICameraView) view).setStickerMusicVisible(!TextUtils.isEmpty(stickerParams.musicUrl), true);
    }

    /**
     * 应用本地文件夹滤镜
     *
     * @param filter 滤镜参数
     */
    private void applyLocalZipFilter(FilterParams filter) {
        // Applies a zip filter only if it was already extracted; nothing is downloaded here. The
        // folder is soulDir plus the file name cut at its first dot, so ".../retro.v2.zip" maps to
        // soulDir + "retro/", which is the same rule downloadZipFilter uses when it extracts.
        String filterUrl = filter.filterResourceUrl;
        String fileName = filterUrl.substring(filterUrl.lastIndexOf("/") + 1);
        String desPath = ResourcePaths.soulDir + fileName.split("\\.")[0] + "/";
        File fileDir = new File(desPath);
        if (fileDir.exists()) {
            effectCamera.getEffectManager().setSLREFilter(desPath);
            ((ICameraView) view).showStyleTip(filter.nameCN, filter.nameEN);
        }
    }

    /**
     * 应用本地LUT滤镜
     *
     * @param filterParams 滤镜参数
     */
    private synchronized void applyLocalLutFilter(FilterParams filterParams) {
        // Reads the LUT from the cache path that downloadLutFilter writes: filterLutDir + md5(url)
        // + "." + the text after the URL's last dot. For example, a URL ending in "warm.png" maps
        // to md5 + ".png". If the file is missing, the current filter stays as it is.
        String soulResourceUrl = filterParams.filterLutUrl;
        String filterLutDir = ResourcePaths.filterLutDir;
        String[] names = soulResourceUrl.split("\\.");
        String extension = names.length > 1 ? names[names.length - 1] : ".jpg";
        String lutFilterPath = filterLutDir + Md5Utils.md5(soulResourceUrl) + "." + extension;
        File lutFile = new File(lutFilterPath);
        if (lutFile.exists()) {
            effectCamera.getEffectManager().setSLFilter(lutFilterPath);
            if (view != null) {
                ((ICameraView) view).showStyleTip(filterParams.nameCN, filterParams.nameEN);
            }
        }
    }

    /**
     * 生成相机配置信息
     *
     * @param exceptSize 期望大小
     */
    private Config createRecordConfig(Size exceptSize) {
        // A fresh RecordParams replaces the previous one on every call, and the field keeps the
        // newest. GOP 10 and a 64 audio bitrate are fixed values.
        recordParams = new RecordParams();
        VideoParams videoParams = new VideoParams();
        videoParams.setGop(10);
        AudioParams audioParams = new AudioParams();
        audioParams.setBitrate(64);//设置音频码率
        recordParams.setAudioParams(audioParams);//设置音频参数
        recordParams.setVideoParams(videoParams);//设置视频参数

        // ExpcompatUtils.compatResolution decides between the two video resolution presets.
        if ("a".equals(ExpcompatUtils.compatResolution())) {
            recordParams.setVideoResolution(7);
        } else {
            recordParams.setVideoResolution(2);
        }
        recordParams.setFrontCamera(true); //默认打开前置摄像头
        recordParams.setTouchFocus(true);   //默认打开手动对焦
        recordParams.setAutoFocus(true);    //默认打开自动对焦
        recordParams.setShowFacePoints(false); //默认不显示人脸识别标志

        RecordParams.CameraSpeedEum eum = RecordParams.CameraSpeedEum.SPEED_COMMON;
        recordParams.setRecordSpeed(eum);

        // The config starts with camera facing 0 and flash mode 0. Later methods read these values
        // back from config instead of from recordParams.
        configBuilder = new Config.Builder()
                .setCameraFacing(0)
                .setFlashMode(0)
                .setExceptSize(exceptSize)
                .setRecordParams(recordParams);

        config = configBuilder.build();
        // BeautyManager keeps its own reference to the config; switchCamera hands it the config
        // again after every switch.
        BeautyManager.getInstance().setConfig(config);
        return config;
    }

    /**
     * 下载zip滤镜资源
     *
     * @param filterParams 滤镜参数
     */
    private void downloadZipFilter(final FilterParams filterParams) {
        // Uses the same folder rule as applyLocalZipFilter. An already extracted folder is applied
        // at once. Otherwise the zip is downloaded next to that folder as soulDir + fileName and
        // extracted when the download finishes. Download errors and progress updates produce no
        // feedback.
        String soulResourceUrl = filterParams.filterResourceUrl;
        String fileName = soulResourceUrl.substring(soulResourceUrl.lastIndexOf("/") + 1);
        String soulDir = ResourcePaths.soulDir;
        final String desPath = soulDir + fileName.split("\\.")[0] + "/";
        final File fileDir = new File(desPath);
        if (fileDir.exists()) {
            effectCamera.getEffectManager().setSLREFilter(desPath);
            ((ICameraView) view).showStyleTip(filterParams.nameCN, filterParams.nameEN);
        } else {
            new CameraDownloadUtils().downloadAsync(soulResourceUrl, soulDir + fileName,
                    new ProgressUIListener() {
                        @Override
                        public void onUIProgressChanged(long totalLength, long alreadyLength, float progress, float speed) {
                        }
                    },
                    new CameraDownloadUtils.OnAsyncDownloadCallback() {
                        @Override
                        public void onFinish() {
                            try {
                                // A view that has detached before the download ends causes the
                                // archive to be left unextracted, so a later selection downloads
                                // it again.
                                if (view != null) {
                                    // mkdir returns false when the folder already exists or cannot
                                    // be created. In both cases the archive is neither unzipped
                                    // nor applied.
                                    boolean isCreateDeClass = fileDir.mkdir();
                                    // 如果说文件夹创建成功
                                    if (isCreateDeClass) {
                                        // Order matters: the archive is extracted, then deleted,
                                        // and only then is the folder applied. Any exception skips
                                        // the remaining steps and is printed by the catch below.
                                        ZipExtractor.INSTANCE.unzipFromPath(soulDir + fileName, desPath);
                                        //删除文件
                                        new File(soulDir + fileName).delete();
                                        // 应用滤镜
                                        effectCamera.getEffectManager().setSLREFilter(desPath);
                                        if (view != null) {
                                            ((ICameraView) view).showStyleTip(filterParams.nameCN, filterParams.nameEN);
                                        }
                                    } else {
                                        new StringBuilder().append("create dir ").append(desPath).append(" failed!");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(@NonNull IOException exception) {

                        }
                    });
        }
    }

    /**
     * 下载lut滤镜资源
     *
     * @param filterParams 滤镜参数
     */
    private synchronized void downloadLutFilter(final FilterParams filterParams) {
        // The cache file name is md5(url) plus the URL's last dot segment, exactly as in
        // applyLocalLutFilter, so a finished download is found there on later selections. Both
        // methods are synchronized on the presenter.
        String soulResourceUrl = filterParams.filterLutUrl;
        String filterLutDir = ResourcePaths.filterLutDir;
        String[] names = soulResourceUrl.split("\\.");
        String fileName = Md5Utils.md5(soulResourceUrl) + "." + (names.length > 1 ? names[names.length - 1] : ".jpg");

        final String lutFilterPath = filterLutDir + fileName;
        File lutFile = new File(lutFilterPath);
        if (lutFile.exists()) {
            effectCamera.getEffectManager().setSLFilter(lutFilterPath);
            if (view != null) {
                ((ICameraView) view).showStyleTip(filterParams.nameCN, filterParams.nameEN);
            }
        } else {
            // The download writes straight to the cache path, with no temporary file or extraction
            // step.
            new CameraDownloadUtils().downloadAsync(soulResourceUrl, filterLutDir + fileName,
                    new ProgressUIListener() {
                        @Override
                        public void onUIProgressChanged(long totalLength, long alreadyLength, float progress, float speed) {
                        }
                    },
                    new CameraDownloadUtils.OnAsyncDownloadCallback() {
                        @Override
                        public void onFinish() {
                            // The downloaded LUT is applied only while a view is attached;
                            // otherwise the file stays cached for the next selection.
                            if (view != null) {
                                effectCamera.getEffectManager().setSLFilter(lutFilterPath);
                                ((ICameraView) view).showStyleTip(filterParams.nameCN, filterParams.nameEN);
                            }
                        }

                        @Override
                        public void onError(@NonNull IOException exception) {
                        }
                    });
        }
    }

    /**
     * Creates the GIF folder under the app's internal files directory when needed, then names the
     * file after the current time in milliseconds.
     */
    private String createGifPath() {
        String gifPath = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/camera/gif/";
        File gifDir = new File(gifPath);
        if (!gifDir.exists()) {
            new File(gifPath).mkdirs();
        }
        return gifPath + System.currentTimeMillis() + ".gif";
    }

    /**
     * Photos and videos share the same media folder and differ only in their extension.
     */
    private String createPhotoPath() {
        String photoPath = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/media/";
        File photoDir = new File(photoPath);
        if (!photoDir.exists()) {
            new File(photoPath).mkdirs();
        }
        return photoPath + System.currentTimeMillis() + ".png";
    }

    private String createVideoPath() {
        String videoPath = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "/soul/media/";
        File videoDir = new File(videoPath);
        if (!videoDir.exists()) {
            new File(videoPath).mkdirs();
        }
        return videoPath + System.currentTimeMillis() + ".mp4";
    }

    /**
     * True as soon as any stored beauty value is above 0. The view gets this flag together with
     * the output path after recording and after capture.
     */
    private boolean hasBeautyValue() {
        boolean hasBeautyValue = false;
        BeautyTypeValue[] values = BeautyManager.getInstance().getCurrentValues();
        for (BeautyTypeValue value : values) {
            if (value.value > 0) {
                hasBeautyValue = true;
                break;
            }
        }
        return hasBeautyValue;
    }

    /**
     * The downloaded flag is refreshed only when it is already set. A null flag stays null, and
     * isExistTrue then drops the item, so loadAvatarFace does nothing for it.
     */
    private static RingCustomAvatarData fetchAvatarExist(RingCustomAvatarData it) throws Exception {
        if (it.isExist() != null) {
            it.setExist(AvatarBundleLoader.INSTANCE.checkDownloaded(it));
        }
        return it;
    }

    /**
     * Passes only a flag equal to Boolean.TRUE; both false and null stop the chain.
     */
    private static boolean isExistTrue(RingCustomAvatarData it) throws Exception {
        return it.isExist() == Boolean.TRUE;
    }

    /**
     * An avatar face is shown with cameraFacing 1, so any other facing triggers a switch.
     * switchCamera can still refuse if a sticker restriction is active.
     */
    private void switchCameraIfNeeded(RingCustomAvatarData it) throws Exception {
        if (config.cameraFacing != 1) {
            switchCamera();
        }
    }

    /**
     * Runs on an IO thread inside loadAvatarFace, after the camera switch on the main thread.
     */
    private void applyAvatarEffect(RingCustomAvatarData it) throws Exception {
        AvatarPTA instance = AvatarBundleUtils.INSTANCE.getAvatarPta(it);
        effectCamera.getEffectManager().setAvatar(instance);
    }

    /**
     * Blocks on the emitting thread until the user avatar info is ensured, then emits the avatar
     * once and completes. An exception thrown here reaches openAvatarDrive's onError.
     */
    private static void prepareAvatarResource(NawaAvatarMo mo, FlowableEmitter flowableEmitter) throws Exception {
        AvatarBundleUtils.INSTANCE.ensureUserAvatarInfo(mo);
        flowableEmitter.onNext(mo);
        flowableEmitter.onComplete();
    }

    /**
     * Permanent and transient loss of focus both stop the recording; any other focus change, such
     * as a gain or ducking, is left alone. Exceptions from stopRecording are printed and go no
     * further.
     */
    private void handleAudioFocusChange(int focusChange) {
        try {
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                stopRecording();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                stopRecording();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The view is told the download succeeded before the model check, so its progress indicator
     * ends in either case. The chain continues only when the avatar model is loaded; otherwise the
     * user sees a "wait for other resources" toast.
     */
    private boolean checkAvatarLoaded(NawaAvatarMo mo, int position, RingCustomAvatarData it) throws Exception {
        ((ICameraView) view).resourcesDownloadSuccess(3, mo, position);
        boolean avatarLoaded = AvatarModelLoader3.INSTANCE.isLoaded();
        if (!avatarLoaded) {
            ToastPresenter.showString("请等待其他资源加载完");
        }
        return avatarLoaded;
    }

    /**
     * Unlike fetchAvatarExist, this sets the downloaded flag even when it was null, so
     * startAvatarDownload can read it.
     */
    private static RingCustomAvatarData fetchAvatarExistIfPresent(RingCustomAvatarData it) throws Exception {
        if (it != null) {
            it.setExist(AvatarBundleLoader.INSTANCE.checkDownloaded(it));
        }
        return it;
    }

    /**
     * True when percent is at or below 0 or at or above 100, meaning no download of this avatar is
     * running. For example, percent 50 returns false, which ends the chain, so tapping again
     * during a download starts nothing new.
     */
    private static boolean isAvatarDownloading(RingCustomAvatarData it) throws Exception {
        return it.getPercent() <= 0 || it.getPercent() >= 100;
    }

    /**
     * An avatar that is downloaded and whose model is loaded is applied at once, and false ends
     * the chain. Otherwise percent is set to 1, which makes later taps fail isAvatarDownloading,
     * and true lets the chain go on to the downloads.
     */
    private boolean startAvatarDownload(NawaAvatarMo mo, int position, RingCustomAvatarData it) throws Exception {
        if (it.isExist() && AvatarModelLoader3.INSTANCE.isLoaded()) {
            ((ICameraView) view).resourcesDownloadSuccess(3, mo, position);
            loadAvatarFace(mo);
            return false;
        } else {
            it.setPercent(1);
            ((ICameraView) view).resourcesDownloadStart(3, mo, position);
            return true;
        }
    }

    /**
     * Same rule as isAvatarDownloading, applied to StickerParams.percent: a value from 1 to 99
     * means a download is running and the chain stops.
     */
    private static boolean isStickerDownloading(StickerParams it) throws Exception {
        return it.percent <= 0 || it.percent >= 100;
    }

    /**
     * ready is the Boolean from StickerModelLoader.ensureModelsReady. A sticker whose files exist
     * and whose models are ready is applied at once and the chain ends; otherwise percent 1 marks
     * it as in progress and the download continues.
     */
    private boolean startStickerDownload(StickerParams it, int position, Boolean ready) throws Exception {
        if (it.isExist && ready) {
            ((ICameraView) view).resourcesDownloadSuccess(3, it, position);
            applyStickerParams(it);
            return false;
        } else {
            it.percent = 1;
            ((ICameraView) view).resourcesDownloadStart(3, it, position);
            return true;
        }
    }

    /**
     * Does nothing if requestAudioFocus never ran or if release has dropped the manager and
     * listener.
     */
    private void abandonAudioFocus() {
        try {
            if (audioManager != null && audioFocusListener != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the readiness flag from the previous step into the sticker download stream.
     */
    private static Publisher<StickerParams> loadStickerResource(StickerParams it, Boolean stickerReady) throws Exception {
        return StickerResourceManager.Companion.downloadStickerObservable(it);
    }

    /**
     * After loadModels, asks again whether the sticker's models are ready, which turns the stream
     * back into the Boolean that checkStickerLoaded gates on.
     */
    private static Publisher<Boolean> loadStickerMakeup(StickerParams it, List makeup) throws Exception {
        return StickerModelLoader.Companion.ensureModelsReady(it);
    }

    /**
     * As with avatars, the view is told the download succeeded before the gate, and a toast
     * appears when models are still not ready.
     */
    private boolean checkStickerLoaded(StickerParams it, int position, Boolean loadOk) throws Exception {
        ((ICameraView) view).resourcesDownloadSuccess(3, it, position);
        if (!loadOk) {
            ToastPresenter.showString("请等待其他资源加载完");
        }
        return loadOk;
    }

    /**
     * Puts the sticker itself back into the stream, so onNext in switchSticker receives the
     * StickerParams instead of the Boolean.
     */
    private static Publisher<StickerParams> emitStickerFlowable(StickerParams it, Boolean stickerLoaded) throws Exception {
        return Flowable.just(it);
    }

    /**
     * 应用贴纸自带的美型参数
     */
    private void applyStickerBeauty(@NonNull StickerBeauty stickerBeauty) {
        // The effect manager may be null, in which case none of the sticker's face-shape values is
        // applied.
        IEffectManager effectManager = effectCamera.getEffectManager();
        if (effectManager != null) {
            effectManager.setIntensitySmile(stickerBeauty.intensitySmile);
            effectManager.setEyeEnlarging(stickerBeauty.eyeEnlarging);
            effectManager.setIntensityEyeSpace(stickerBeauty.intensityEyeSpace);
            effectManager.setCheekV(stickerBeauty.cheekV);
            effectManager.setIntensityNose(stickerBeauty.intensityNose);
            effectManager.setCheekThinning(stickerBeauty.cheekThinning);
            effectManager.setIntensityMouth(stickerBeauty.intensityMouth);
            effectManager.setIntensityForehead(stickerBeauty.intensityForehead);
            effectManager.setIntensityNose(stickerBeauty.intensityNose);
            effectManager.setCheekSmall(stickerBeauty.cheekSmall);
            effectManager.setCheekNarrow(stickerBeauty.cheekNarrow);
            effectManager.setIntensityPhiltrum(stickerBeauty.intensityPhiltrum);
            effectManager.setIntensityLongNose(stickerBeauty.intensityLongNose);
            effectManager.setIntensityCanthus(stickerBeauty.intensityCanthus);
            effectManager.setIntensityEyeRotate(stickerBeauty.intensityEyeRotate);
        }
    }

    /**
     * 按贴纸的基础美颜参数设置效果强度
     */
    private void applyBeautyLevels(float red, float blur, float color,
                                   float eyeEnlarging, float cheekThinning, float chin, float eyeBright) {
        // Used when a sticker has no StickerBeauty. The sticker's white field goes to the color
        // level, jew to the chin and eyelighting to eye brightness.
        IEffectManager effectManager = effectCamera.getEffectManager();
        if (effectManager != null) {
            effectManager.setRedLevel(red);
            effectManager.setBlurLevel(blur);
            effectManager.setColorLevel(color);
            effectManager.setEyeEnlarging(eyeEnlarging);
            effectManager.setCheekThinning(cheekThinning);
            effectManager.setIntensityChin(chin);
            effectManager.setEyeBright(eyeBright);
        }
    }

    /**
     * Runs just before a photo is taken. If the sticker lists after resources, one of them is
     * picked at random and replaces the sticker set as a single type 1 sticker. Beauty values are
     * applied again before the new set is pushed.
     */
    private void resetEffects() {
        if (sticker != null && !CollectionUtils2.isEmpty(sticker.afterResourceUrlList)) {
            int index = new Random().nextInt(sticker.afterResourceUrlList.size());
            List<String> strings_after = ListUtils.toLocalPaths(Collections.singletonList(sticker.afterResourceUrlList.get(index)));
            if (!CollectionUtils2.isEmpty(strings_after)) {
                stickers.clear();
                stickers.add(new Sticker(0, strings_after.get(0), "", 1));
                applyStickerEffects(sticker);
                effectCamera.getEffectManager().setStickers(stickers);
            }
        }

        //关闭动态滤镜效果
        if (filter != null && filter.dynamic == 1) {
            effectCamera.getEffectManager().setSLFilter("");
            effectCamera.getEffectManager().setSLREFilter("");
        }
    }

    /**
     * 应用贴纸效果
     *
     * @param stickerParams 贴纸参数
     */
    private void applyStickerEffects(StickerParams stickerParams) {
        // The "stop" sticker restores the user's own beauty values. Each stored value is replayed
        // through applyBeautyValue, which also writes it back to BeautyManager.
        if ("stop".equals(stickerParams.id)) {
            BeautyTypeValue[] values = BeautyManager.getInstance().getCurrentValues();
            for (BeautyTypeValue beautyTypeValue : values) {
                applyBeautyValue(beautyTypeValue.beautyType, beautyTypeValue.value);
            }
        } else {
            StickerBeauty stickerBeauty = stickerParams.beauty;
            if (stickerBeauty != null) {
                applyStickerBeauty(stickerBeauty);
            } else {//没有美型特效
                applyBeautyLevels(stickerParams.red, stickerParams.blur, stickerParams.white, stickerParams.enlarging, stickerParams.thinning, stickerParams.jew, stickerParams.eyelighting);
            }
        }
    }

    /**
     * 应用滤镜效果
     *
     * @param stickerParams 贴纸参数
     */
    protected void applyStickerFilter(StickerParams stickerParams) {
        // Applies a sticker's filter only from local files; unlike applyFilter, nothing is
        // downloaded. A URL ending in "zip" is treated as an extracted folder filter and anything
        // else as a LUT, while an empty URL leaves the current filter in place.
        FilterParams filterParams = new FilterParams("", "", "", null, 0.0F, 0, 0);
        if (!TextUtils.isEmpty(stickerParams.soulResourceUrl)) {
            if (stickerParams.soulResourceUrl.endsWith("zip")) {
                filterParams.filterResourceUrl = stickerParams.soulResourceUrl;
                applyLocalZipFilter(filterParams);
            } else {
                filterParams.filterLutUrl = stickerParams.soulResourceUrl;
                applyLocalLutFilter(filterParams);
            }
        }
    }

    /**
     * 检测相机限制
     */
    protected void checkCameraRestrict(StickerParams stickerParams) {
        // A switch is needed when restriction 1 meets facing 1, restriction 2 meets facing 0, or a
        // type 1 sticker meets facing 0. sticker is already set when this runs, so switchCamera
        // applies its own guard; a type 1 sticker with restriction 1 on facing 0 is refused and
        // the restriction tip is shown. A sticker with restriction 0 toggles the camera only until
        // the first successful switch clears autoSwitchEnabled.
        effectCamera.setNeedAutoRotation(stickerParams.enableAutoRotation);
        int cameraRestrict = stickerParams.cameraRestrict;
        boolean needSwitchCamera = (cameraRestrict == 1 && config.cameraFacing == 1) || (cameraRestrict == 2 && config.cameraFacing == 0) || (stickerParams.type == 1 && config.cameraFacing == 0);
        if (needSwitchCamera) {
            switchCamera();
        } else if (autoSwitchEnabled && cameraRestrict == 0) {
            switchCamera();
        }
    }

    /**
     * Applies the face only while mo is still the current avatar, compared by reference, so
     * results for an avatar that was replaced or cleared are skipped. The existence check runs on
     * IO, the camera switch on the main thread, setAvatar on IO, and the view update on the main
     * thread again. An avatar that is not downloaded is dropped by the filter without any
     * callback.
     */
    protected void loadAvatarFace(NawaAvatarMo mo) {
        if (mo == avatar && mo.getUserOwnAvatarInfo() != null && AvatarModelLoader3.INSTANCE.isLoaded()) {
            disposables.add(Flowable.just(mo.getUserOwnAvatarInfo())
                    .map(it -> fetchAvatarExist(it))
                    .filter(it -> isExistTrue(it))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(it -> switchCameraIfNeeded(it))
                    .observeOn(Schedulers.io())
                    .doOnNext(it -> applyAvatarEffect(it))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<RingCustomAvatarData>() {
                        @Override
                        public void onNext(RingCustomAvatarData avatarFace) {
                            if (view != null) {
                                ((ICameraView) view).setStickerAndAvatarThumb(mo.getUserOwnAvatarInfo().getAvatarIcon());
                                ((ICameraView) view).avatarSelected(mo);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastPresenter.showString("头套加载失败，请检测网络后重试");
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            );
        }
    }


    /**
     * 请求音频焦点
     */
    protected void requestAudioFocus() {
        // The view must be a Fragment for this cast. The manager and listener are created on the
        // first call and kept until release.
        if (audioManager == null) {
            audioManager = (AudioManager) ((Fragment) view).getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioFocusListener == null) {
            audioFocusListener = focusChange -> handleAudioFocusChange(focusChange);
        }
        try {
            // Focus is requested only when SquareSearchService reports that no music is playing;
            // otherwise the focus state is not changed.
            if (!SoulRouter.instance().service(SquareSearchService.class).isMusicPlaying()) {
                audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is stored first, then the full array is read back and only the entry for type is
     * applied, scaled by 1/100 (for example, 60 becomes 0.6). The CV path maps types 0..6 to
     * beauty or beautyEx keys. The other path handles only types 0..3, so types 4..6 are stored
     * but not rendered there.
     */
    protected void applyBeautyValue(int type, int value) {
        BeautyManager.getInstance().setValue(type, value);
        BeautyTypeValue[] values = BeautyManager.getInstance().getCurrentValues();
        if (StableSoCheckUtil.isCV(context)) {
            switch (type) {
                case 0:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.smooth(), values[0].value / 100f);
                    break;
                case 1:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.thinFace(), values[1].value / 100f);
                    break;
                case 2:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.whiten(), values[2].value / 100f);
                    break;
                case 3:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.enlargeEye(), values[3].value / 100f);
                    break;
                case 4:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beauty).apply(BeautyKeys.INSTANCE.thinNose(), values[4].value / 100f);
                    break;
                case 5:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.cheekAngle(), values[5].value / 100f);
                    break;
                case 6:
                    effectCamera.configBeautyFunckit(EffectCamera.CVBeautyEnum.beautyEx).apply(BeautyExKeys.INSTANCE.forehead(), values[6].value / 100f);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case 0:
                    effectCamera.setBlurLevel(values[0].value / 100f);
                    break;
                case 1:
                    effectCamera.setCheekThinning(values[1].value / 100f);
                    break;
                case 2:
                    effectCamera.setColorLevel(values[2].value / 100f);
                    break;
                case 3:
                    effectCamera.setEyeEnlarging(values[3].value / 100f);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * size must be 0..2 to index presetSizes; a negative size selects
     * CameraBaseFragment.DEFAULT_MOSAIC_SIZE and leaves sizeIndex as it is. Requesting the size
     * already in config returns at once.
     */
    public void setPreviewSizeIndex(int size) {
        final Size exceptSize;
        if (size >= 0) {
            exceptSize = presetSizes[size];
            MediaLog.d("CameraPresenter", "setExceptSize size = " + exceptSize);
            sizeIndex = size;
        } else {
            exceptSize = CameraBaseFragment.DEFAULT_MOSAIC_SIZE;
        }
        if (exceptSize.equals(config.exceptSize)) {
            return;
        }

        // A copy taken before setExceptSize, so the view receives the size that was in use before
        // the change.
        final Size oldSize = new Size(config.exceptSize.getWidth(), config.exceptSize.getHeight());

        boolean needHideCursorPreview = false;
        AspectRatio exceptRatio = AspectRatio.of(exceptSize.getHeight(), exceptSize.getWidth());
        AspectRatio fullScreenRatio = AspectRatio.of(4, 3);
        // The preview is stopped and hidden when the new height:width ratio ranks above 4:3, or
        // when the current one is within 0.1 of 16:9. Example: 3:4 (1440x1080) to 16:9 (1920x1080)
        // gives 1.78 > 1.33, so it hides; 3:4 to 1:1 gives 1.0, and 1.33 is 0.44 away from 1.78,
        // so the preview keeps running.
        if (exceptRatio.compareTo(fullScreenRatio) > 0 || Math.abs(AspectRatio.of(config.exceptSize.getHeight(), config.exceptSize.getWidth()).toFloat() - AspectRatio.of(16, 9).toFloat()) <= 0.1f) {
            needHideCursorPreview = true;
            if (view != null) {
                ((ICameraView) view).previewClosed();
            }

            effectCamera.getCameraManager().stopPreview();
        }

        if (view != null) {
            ((ICameraView) view).changePreviewResolution(oldSize, exceptSize, needHideCursorPreview);
        }
        effectCamera.getCameraManager().setExceptSize(exceptSize);
    }

    protected void applyStickerParams(StickerParams stickerParams) {
        // Only the sticker currently selected, and only one whose files exist, is applied. A
        // download that finishes after the user has picked another sticker is dropped here.
        if (stickerParams != sticker || !stickerParams.isExist) return;
        stickers.clear();
        List<String> itemPath = ListUtils.getStickerPaths(stickerParams);
        // A sticker without local paths still pushes the empty type 0 placeholder, which clears
        // the previous sticker. Each path otherwise becomes one Sticker of type 1 for type 0
        // stickers and of type 8 for other types, and the "stop" sticker forces type 0.
        if (CollectionUtils2.isEmpty(itemPath)) {
            Sticker stickerItem = new Sticker(0, "", "", 0);
            stickers.add(stickerItem);
        } else {
            for (String str : itemPath) {
                Sticker stickerItem = new Sticker(0, str, "", stickerParams.type == 0 ? 1 : 8);
                if ("stop".equals(stickerParams.id)) {
                    stickerItem.type = 0;
                }
                stickers.add(stickerItem);
            }
        }
        //加载贴纸时清除头套
        clearAvatar();
        //加载贴纸
        effectCamera.getEffectManager().setStickers(stickers);
        //设置美颜特效
        applyStickerEffects(stickerParams);
        //设置额外化妆效果
        applyExtraMakeup(stickerParams);
        //播放贴纸音乐
        playStickerMusic(stickerParams);
        //检测相机限制
        checkCameraRestrict(stickerParams);
        // Hook for subclasses. It runs after any camera switch and before the sticker's filter is
        // applied.
        onStickerApplied(stickerParams);
        // 应用滤镜
        applyStickerFilter(stickerParams);
        if (view != null) {
            ((ICameraView) view).setStickerAndAvatarThumb(stickerParams.imageUrl);
            ((ICameraView) view).showStickerPrompt(stickerParams.prompt);
        }
    }


    /**
     * The flash mode flips between 0 and 1 as 1 - flashMode. With facing 1 (front) the method
     * returns before anything changes, though the click is still tracked.
     */
    public void toggleFlash() {
        BeautyStatistics.trackFlashClick();
        if (config.cameraFacing == 1) {//前置摄像头 不开启闪光灯
            return;
        }
        final int nowFlashMode = 1 - config.flashMode;
        if (effectCamera != null) {
            effectCamera.getCameraManager().setFlashMode(nowFlashMode);
            if (view != null) {
                ((ICameraView) view).setFlashView(nowFlashMode, true);
            }
        }
    }

    /**
     * Returns the next preset index without applying it. Entries 1, 2 and 3 in pictureRestrictList
     * exclude presets 0, 1 and 2. Lists that are empty, longer than 2 or hold other values fall
     * back to the plain cycle 0, 1, 2.
     */
    public int nextPictureMode() {
        //没有贴纸就在三种比例间循环
        if (sticker == null) {
            sizeIndex += 1;
            return sizeIndex % 3;
        }
        if (!CollectionUtils2.isEmpty(sticker.pictureRestrictList) && sticker.pictureRestrictList.size() <= 2) {
            // 跳转到一个支持的比例
            switch (sticker.pictureRestrictList.size()) {
                // With two exclusions, the one preset left is returned and sizeIndex is not
                // changed. Example: [1, 2] lacks 3, so 2 (1:1) is returned.
                case 2:
                    if (!sticker.pictureRestrictList.contains(1)) {
                        return 0;
                    } else if (!sticker.pictureRestrictList.contains(2)) {
                        return 1;
                    } else if (!sticker.pictureRestrictList.contains(3)) {
                        return 2;
                    }
                    break;
                // With one exclusion, the counter advances and jumps past the excluded preset.
                // Example for [1] with sizeIndex 2: it becomes 3, 3 % 3 == 0 is excluded, so
                // sizeIndex is set to 1 and 1 is returned.
                case 1:
                    if (sticker.pictureRestrictList.contains(1)) {
                        sizeIndex += 1;
                        if (sizeIndex % 3 == 0) {
                            sizeIndex = 1;
                        }
                        return sizeIndex % 3;
                    } else if (sticker.pictureRestrictList.contains(2)) {
                        sizeIndex += 1;
                        if (sizeIndex % 3 == 1) {
                            sizeIndex = 2;
                        }
                        return sizeIndex % 3;
                    } else if (sticker.pictureRestrictList.contains(3)) {
                        sizeIndex += 1;
                        if (sizeIndex % 3 == 2) {
                            sizeIndex = 0;
                        }
                        return sizeIndex % 3;
                    }
                    break;
                default:
                    break;
            }
        }
        sizeIndex += 1;
        return sizeIndex % 3;
    }

    public void setFocusArea(Rect rect) {
        effectCamera.getCameraManager().setFocusArea(rect);
    }

    /**
     * Clearing avatar also makes any loadAvatarFace still running for the old avatar fail its
     * identity check.
     */
    public void clearAvatar() {
        avatar = null;
        effectCamera.getEffectManager().setAvatar(null);
    }

    /**
     * 设置美妆效果强度
     */
    protected void applyMakeupIntensity(float v) {
        effectCamera.getEffectManager().setMakeupIntensity(v);
    }

    /**
     * Pushes the empty placeholder, then resetSticker pushes another placeholder and stops the
     * music, and the avatar is cleared last.
     */
    public void clearStickers() {
        stickers.clear();
        Sticker sticker = new Sticker(0, "", "", 0);
        stickers.add(sticker);
        effectCamera.getEffectManager().setStickers(stickers);
        resetSticker();
        clearAvatar();
    }

    // 更改录制模式
    public void setRecordMode(int mode) {
        // 0 caps recording at 5 seconds, 1 at 30 seconds, and any other value at 5 or 10 minutes,
        // as read in onStartRecordSuccess.
        recordMode = mode;
    }

    /**
     * Forgets the sticker and pushes a new singleton placeholder instead of the shared list. It
     * also clears extra makeup and stops sticker music by playing an empty entry. The view must be
     * attached, since it is not checked for null.
     */
    public void resetSticker() {
        sticker = null;
        stickers.clear();
        effectCamera.getEffectManager().setStickers(Collections.singletonList(new Sticker(0, "", "", 0)));
        effectCamera.getEffectManager().setExtraMakeup("");
        SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", ""));
        ((ICameraView) view).setStickerMusicVisible(false, true);
    }

    /**
     * Needs a current avatar with user info. On success RefreshFaceEvent is posted; errors produce
     * no feedback. No schedulers are added here, so threading comes from the observable
     * AvatarRepository returns.
     */
    public void notifyFaceRefresh() {
        if (avatar == null || avatar.getUserOwnAvatarInfo() == null) return;
        disposables.add(AvatarRepository.INSTANCE.deleteHeadMask2(avatar.getUserOwnAvatarInfo().getAvatarId())
                .subscribeWith(new DisposableObserver<HttpResult<Boolean>>() {
                    @Override
                    public void onNext(@NonNull HttpResult<Boolean> booleanHttpResult) {
                        //通知
                        EventBusHelper.post(new RefreshFaceEvent());
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }


    /**
     * Type 0 records a GIF and every other type an MP4. Recorder callbacks come back to this
     * presenter, and the path is returned so the caller can match it with onStopRecord.
     */
    public String startRecording(int type) {
        String path;
        if (type == 0) {
            path = createGifPath();
        } else {
            path = createVideoPath();
        }
        effectCamera.startRecord(path, type, this);

        // Tracking treats the "stop" sticker as no sticker. The second report uses "-100" for
        // missing values and sends "1" as the picture flag for types 1 and 2 and "2" for type 0.
        int eventId = type == 2 ? 1 : 2;
        String stickerName = sticker != null && !"stop".equals(sticker.id) ? sticker.id : "";
        String filterName = filter == null ? "" : filter.nameCN;
        String jewelryName = "无";
        String makeUpName = makeup == null ? "" : makeup.type;
        String avatarId = "0";
        if (avatar != null && avatar.getUserOwnAvatarInfo() != null) {
            avatarId = "" + avatar.getUserOwnAvatarInfo().getAvatarId();
        }
        VideoChatTracker.trackCapture(eventId, stickerName, filterName, jewelryName, makeUpName, avatarId, avatar);
        // 埋点
        String filterId = filter == null ? "-100" : "" + filter.resID;
        String isPictureParam = "2";
        if (type == 2 || type == 1) {
            isPictureParam = "1";
        }
        String avatarIdStr = "-100";
        if (avatar != null && avatar.getUserOwnAvatarInfo() != null) {
            avatarIdStr = "1";
        }
        String stickerId = "-100";
        if (sticker != null && !"stop".equals(sticker.id)) {
            stickerId = sticker.id;
        }
        String stickerCateId = "-100";
        if (sticker != null && !"stop".equals(sticker.id)) {
            stickerCateId = "" + sticker.subTypeId;
        }
        FaceEffectHelper.trackShoot(filterId, isPictureParam, avatarIdStr, stickerId, stickerCateId);
        return path;
    }

    /**
     * Saves beauty values asynchronously and drops the audio references, so the next
     * requestAudioFocus creates them again. Subscriptions are disposed separately in onDestroy.
     */
    public void release() {
        if (effectCamera != null) {
            effectCamera.getCameraManager().destroy();
        }
        BeautyManager.getInstance().saveAsync();
        if (audioManager != null) {
            audioManager = null;
        }
        if (audioFocusListener != null) {
            audioFocusListener = null;
        }
    }

    /**
     * Also gives up audio focus, which onStartRecordSuccess requested. effectCamera must already
     * exist.
     */
    public void stopRecording() {
        effectCamera.stopRecord();
        abandonAudioFocus();
    }

    /**
     * Stops sticker music by playing an empty entry; onResumeCamera starts it again if the sticker
     * has music.
     */
    public void pausePreview() {
        if (effectCamera != null) {
            effectCamera.onPause();
        }
        ((ICameraView) view).previewClosed();
        SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", ""));
    }

    /**
     * The current sticker is reset on every call, even when the avatar is null or already
     * selected, in which case the method stops there. A type 3 avatar clears the stickers and
     * opens the avatar drive page without becoming the current avatar.
     */
    public void switchAvatar(NawaAvatarMo avatar, int position) {
        resetSticker();
        if (avatar == null || this.avatar == avatar) {
            return;
        }

        if (avatar.getType() == 3) {
            effectCamera.getEffectManager().setStickers(null);
            openAvatarDrive(avatar);
            return;
        }
        // Set before the download so that loadAvatarFace's identity check accepts this avatar once
        // it is ready.
        this.avatar = avatar;
        if (avatar.getUserOwnAvatarInfo() == null) {
            return;
        }

        // The downloaded flag is refreshed on IO, and avatars with a download in progress are
        // dropped. On the main thread the avatar is then applied at once or marked as started. The
        // model and then the bundle load on IO, and the result is gated on the main thread before
        // onNext applies the face.
        disposables.add(Flowable.just(avatar.getUserOwnAvatarInfo())
                .map(it -> fetchAvatarExistIfPresent(it))
                .filter(it -> isAvatarDownloading(it))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> startAvatarDownload(avatar, position, it))
                .observeOn(Schedulers.io())
                .flatMap(AvatarModelLoader3.INSTANCE::loadModel)
                .flatMap(AvatarBundleLoader.INSTANCE::loadAvatar)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> checkAvatarLoaded(avatar, position, it))
                .subscribeWith(new DisposableSubscriber<RingCustomAvatarData>() {

                    @Override
                    public void onNext(RingCustomAvatarData it) {
                        ((ICameraView) view).resourcesDownloadSuccess(3, avatar, position);
                        loadAvatarFace(avatar);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastPresenter.showString("下载失败，请检查网络后重试");
                        // Resetting percent to 0 lets the next tap pass isAvatarDownloading and
                        // try again.
                        if (avatar.getUserOwnAvatarInfo() != null) {
                            avatar.getUserOwnAvatarInfo().setPercent(0);
                        }
                        ((ICameraView) view).resourcesDownloadFailed(3, avatar, position);
                        SLogHolder.instance.w("CameraPresenter", "switch 3d avatar:" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    /**
     * 切换摄像头
     *
     * @return 是否切换成功
     */
    public boolean switchCamera() {
        // Refuses, and shows the restriction tip, when the active sticker forbids leaving the
        // current facing: restriction 1 on facing 0 or restriction 2 on facing 1. No sticker means
        // no restriction.
        if (sticker != null) {
            int restrict = sticker.cameraRestrict;
            boolean cannotOpen = (restrict == 1 && config.cameraFacing == 0) //0是后置，1是前置
                    || (restrict == 2 && config.cameraFacing == 1);

            if (cannotOpen) {
                if (view != null) {
                    ((ICameraView) view).showRestrictTips(restrict);
                }
                return false;
            }
        }
        // Cleared only when the switch goes ahead, so from then on restriction 0 stickers no
        // longer switch automatically.
        autoSwitchEnabled = false;
        effectCamera.getCameraManager().switchCamera();
        // The config is handed to BeautyManager again, and the view gets its facing and flash mode
        // after the camera manager has switched.
        BeautyManager.getInstance().setConfig(config);
        if (view != null) {
            ((ICameraView) view).previewClosed();
            ((ICameraView) view).setFlashView(config.flashMode, false);
            ((ICameraView) view).changeCameraFacing(config.cameraFacing);
        }
        return true;
    }

    public void applyFilter(FilterParams filter) {
        BeautyStatistics.trackFilterSelect(String.valueOf(filter.resID));
        // Stored before the comic-face check, so a comic-face filter also becomes the current
        // filter for tracking and onResumeCamera.
        this.filter = filter;
        // A comic face with a jump URL opens the H5 page with its id appended and applies no
        // filter.
        if (filter.comicFace != null && !TextUtils.isEmpty(filter.comicFace.jumpUrl)) {
            ComicTracker.trackComicFaceClick(filter.comicFace.id + "");
            SoulRouter.instance().build("/H5/H5Activity").withString("url", filter.comicFace.jumpUrl + "&id=" +
                    filter.comicFace.id).navigate();
            return;
        }
        // 应用滤镜
        if (!TextUtils.isEmpty(filter.filterResourceUrl)) {
            downloadZipFilter(filter);
        } else if (!TextUtils.isEmpty(filter.filterLutUrl)) {
            downloadLutFilter(filter);
        } else {
            effectCamera.getEffectManager().setSLFilter("");
            effectCamera.getEffectManager().setSLREFilter("");
        }
    }

    public void reloadAvatar() {
        if (avatar != null) {
            openAvatarDrive(avatar);
        }
    }

    protected void applyMakeup(MakeupParams makeup) {
        this.makeup = makeup;
        // makeup.type serves as the effect manager's makeup name, the BeautyManager LUT path and
        // the makeup name in capture tracking.
        BeautyManager.getInstance().setFilterLutPath(makeup.type);
        effectCamera.getEffectManager().setMakeup(makeup.type);
    }

    /**
     * Shows a cancelable loading dialog and prepares the avatar on IO. On the main thread it
     * dismisses the dialog, posts DisableCameraEvent and opens AvatarDriveBActivity2 with the
     * avatar as MODEL_DATA and isFromCamera true. On failure it shows a toast and dismisses the
     * dialog.
     */
    public void openAvatarDrive(NawaAvatarMo avatar) {
        //开启捏脸页面
        FaceEffectHelper.trackAvatarDrive();
        LoadingDialog2 dialog = new LoadingDialog2.LoadingDialogBuilder(((ICameraView) view).getContext())
                .setCancelable(true).setCanceledOnTouchOutside(false).build();
        dialog.show();
        disposables.add(Flowable.<NawaAvatarMo>create(flowableEmitter -> prepareAvatarResource(avatar, flowableEmitter)
                , BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<NawaAvatarMo>() {
                    @Override
                    public void onNext(NawaAvatarMo mo) {
                        dialog.dismiss();
                        //通知捏脸页面关闭相机
                        EventBusHelper.post(new DisableCameraEvent());
                        ActivityUtils.startActivity(AvatarDriveBActivity2.class, intent -> {
                            intent.putExtra("MODEL_DATA", mo);
                            intent.putExtra("isFromCamera", true);
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastPresenter.showString("资源加载失败，请检查网络后再重新进入");
                        dialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );

    }

    public void switchSticker(final StickerParams stickerParams, int position) {
        // Selecting the same id again does nothing, except for the "stop" and "clear" ids, which
        // always run again.
        boolean stickerChange = sticker == null
                || !Objects.equals(stickerParams.id, sticker.id)
                || "stop".equals(stickerParams.id)
                || "clear".equals(stickerParams.id);
        if (!stickerChange) {
            return;
        }
        ComicTracker.trackStickerSelect(stickerParams.id);
        new StringBuilder().append("switchSticker sticker = ").append(stickerParams);
        ((ICameraView) view).stickerSelected(stickerParams);
        // Set before the chain starts, so only the latest selection passes the identity check in
        // applyStickerParams when its download finishes.
        sticker = stickerParams;
        // Stickers with a download in progress are dropped on IO. On the main thread model
        // readiness is checked, and the sticker is applied at once or marked as started. The files
        // and models download on IO, and readiness is checked again on the main thread before
        // onNext applies the sticker.
        disposables.add(Flowable.just(stickerParams)
                .filter(it -> isStickerDownloading(it))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(StickerModelLoader.Companion::ensureModelsReady)
                .filter(it -> startStickerDownload(stickerParams, position, it))
                .observeOn(Schedulers.io())
                .flatMap(it -> loadStickerResource(stickerParams, it))
                .flatMap(StickerModelLoader.Companion::loadModels)
                .flatMap(it -> loadStickerMakeup(stickerParams, it))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(it -> checkStickerLoaded(stickerParams, position, it))
                .flatMap(it -> emitStickerFlowable(stickerParams, it))
                .subscribeWith(new DisposableSubscriber<StickerParams>() {
                    @Override
                    public void onNext(StickerParams stickerParams) {
                        ((ICameraView) view).resourcesDownloadSuccess(3, stickerParams, position);
                        applyStickerParams(stickerParams);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastPresenter.showString("下载失败，请检查网络后重试");
                        // Clearing isExist and percent lets the next tap pass isStickerDownloading
                        // and download the sticker again.
                        stickerParams.isExist = false;
                        stickerParams.percent = 0;
                        ((ICameraView) view).resourcesDownloadFailed(3, stickerParams, position);
                        SLogHolder.instance.w("CameraPresenter", "switch 2d sticker:" + Log.getStackTraceString(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                })
        );

    }

    public void enableBeauty() {
        if (effectCamera != null) {
            effectCamera.setIsBeautyOn(1);
        }
    }

    /**
     * Unlike startRecording, tracking here uses empty strings for missing values and "0" as the
     * picture flag.
     */
    public void takePicture() {
        String stickerName = sticker != null && !"stop".equals(sticker.id) ? sticker.id : "";
        String filterName = filter == null ? "" : filter.nameCN;
        String jewelryName = "无";
        String makeUpName = makeup == null ? "" : makeup.type;
        String avatarId = "0";
        if (avatar != null && avatar.getUserOwnAvatarInfo() != null) {
            avatarId = "" + avatar.getUserOwnAvatarInfo().getAvatarId();
        }
        VideoChatTracker.trackCapture(0, stickerName, filterName, jewelryName, makeUpName, avatarId, avatar);
        // 埋点
        String filterId = filter == null ? "" : "" + filter.resID;
        String avatarIdStr = "";
        if (avatar != null && avatar.getUserOwnAvatarInfo() != null) {
            avatarIdStr = "1";
        }
        String stickerId = "";
        if (sticker != null && !"stop".equals(sticker.id)) {
            stickerId = sticker.id;
        }
        String stickerCateId = "";
        if (sticker != null && !"stop".equals(sticker.id)) {
            stickerCateId = "" + sticker.subTypeId;
        }
        FaceEffectHelper.trackShoot(filterId, "0", avatarIdStr, stickerId, stickerCateId);
        // Runs before the capture, so the after sticker is in place and any dynamic filter is
        // cleared. The saved path arrives in onTokenAndSavedSuccess.
        resetEffects();
        effectCamera.takePictureAndSave(createPhotoPath(), this);
    }

    /**
     * Applies a dynamic filter again because resetEffects cleared it for the capture. Sticker
     * music is replayed, and the view gets false as its second argument, unlike playStickerMusic.
     */
    public void onResumeCamera() {
        if (isFirstRender) {
            // 开始统计首帧耗时
            MediaTraceReporter.INSTANCE.startMediaTrace();
        }
        //恢复预览
        if (effectCamera != null) {
            effectCamera.onResume();
        }

        //恢复动态滤镜
        if (filter != null && filter.dynamic == 1) {
            applyFilter(filter);
        }

        if (sticker != null) {
            //播放音乐
            if (!TextUtils.isEmpty(sticker.musicUrl)) {
                SoulRouter.instance().service(SquareSearchService.class)
                        .playSoulMusic(new MusicEntity(sticker.musicUrl, sticker.musicUrl));
                ((ICameraView) view).setStickerMusicVisible(true, false);
            }
        }
    }

    /**
     * Returns true when the camera or its manager does not exist yet.
     */
    public boolean isFlashEnabled() {
        if (effectCamera != null && effectCamera.getCameraManager() != null) {
            return effectCamera.getCameraManager().flashEnable();
        } else {
            return true;
        }
    }

    public void reselectAvatar() {
        if (avatar != null) {
            ((ICameraView) view).avatarSelected(avatar);
        }
    }

    public StickerParams getSticker() {
        return sticker;
    }

    /**
     * i must be 0..2.
     */
    public Size getPresetSize(int i) {
        return presetSizes[i];
    }

    /**
     * Can be above 2 after nextPictureMode; reduce it mod 3 before indexing presetSizes.
     */
    public int getSizeIndex() {
        return sizeIndex;
    }

    @Override
    public void onCameraClosed() {
        if (view != null) {
            ((ICameraView) view).previewClosed();
        }
    }

    @Override
    public void onCameraOpened(int cameraRotation) {

    }

    @Override
    public void onCameraOpenFailed(final Throwable throwable) {
    }


    /**
     * A disposed CompositeDisposable disposes anything added later, so sticker or avatar chains
     * started after this never run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected IModel createModel() {
        // This presenter has no model.
        return null;
    }

    /**
     * Must run before every other call that uses effectCamera or config. It creates the
     * EffectCamera on the given texture view and initializes CV with the result of the library
     * check in the arch-specific directory. It then installs the config from createRecordConfig
     * and registers this presenter for render callbacks.
     */
    public void initCamera(Context context, Size exceptSize, GLTextureView glTextureView) {
        this.context = context;
        RingRender.setPhonePerformance(RingRenderType.SoulPhonePerformance.MediumEnd);

        effectCamera = new EffectCamera(this.context, true, glTextureView);
        String workDir = StableSolibUtils.getArchSoDir("cveffectsdk");
        effectCamera.cvInit(new CVExternalLibraryLoader().checkCVSoFile(workDir));
        effectCamera.initCameraConfig(createRecordConfig(exceptSize));
        effectCamera.setDebug(false);
        effectCamera.getRenderer().setRenderListener(this);
    }

    @Override
    public void onStartRecordFailed(String tips) {
        // Gives up audio focus so a failed start does not keep it.
        abandonAudioFocus();
        if (view != null) {
            ((ICameraView) view).startRecordFailed();
        }
    }

    @Override
    public void onStartRecordSuccess() {
        // Focus is requested only after recording has started; stopRecording and
        // onStartRecordFailed give it up.
        requestAudioFocus();
        // 30 seconds is the default, and recordMode 1 keeps it. Mode 0 shortens it to 5 seconds.
        // Any other mode allows 10 minutes for super VIP or ssr users and 5 minutes for everyone
        // else, then the limit is passed to the view.
        long duration = 30 * DateUtils.SECOND_IN_MILLIS;
        if (this.recordMode == 0) {
            duration = 5 * DateUtils.SECOND_IN_MILLIS;
        } else if (this.recordMode == 1) {
            if (!UserSession.isSuperVip() && UserSession.getCurrentUser() != null) {
                boolean ssr = UserSession.getCurrentUser().ssr;
            }
        } else {
            duration = (UserSession.isSuperVip() || ((UserSession.getCurrentUser() != null) && UserSession.getCurrentUser().ssr) ?
                    10
                            : 5) * DateUtils.MINUTE_IN_MILLIS;
        }
        if (view != null) {
            ((ICameraView) view).startRecordSuccess(duration);
        }
    }

    @Override
    public void onStopRecord(String outPath) {
        // outPath is the path startRecording returned. The view also gets the current sticker,
        // filter and avatar.
        if (view != null) {
            ((ICameraView) view).stopRecord(outPath, hasBeautyValue(), sticker, filter, avatar);
        }
    }

    @Override
    public void onTokenFailed(String token) {
    }

    @Override
    public void onTokenAndSavedSuccess(String path) {
        if (view != null) {
            ((ICameraView) view).tokenAndSavedSuccess(path, hasBeautyValue(), sticker, filter, avatar);
        }
    }

    @Override
    public void onTokenSuccess(Bitmap bitmap) {
    }

    @Override
    public void onRenderStart() {
        // Reports the trace started in onResumeCamera, then clears the shared flag so no later
        // render reports it again.
        if (isFirstRender) {
            MediaTraceReporter.INSTANCE.reportMediaTrace();
            isFirstRender = false;
        }
        if (view != null) {
            ((ICameraView) view).renderStart();
        }
    }

    /**
     * Empty by default. applyStickerParams calls it after any camera switch and before the
     * sticker's filter is applied.
     */
    protected void onStickerApplied(StickerParams sticker) {
    }


    /**
     * Receives the record parameters together with the config builder, so an implementer can
     * adjust both.
     */
    public interface ICameraSettingUpdate {
        void updateCameraSetting(RecordParams rp, Config.Builder configBuilder);
    }
}
