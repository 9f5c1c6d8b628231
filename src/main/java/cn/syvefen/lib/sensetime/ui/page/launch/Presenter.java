package cn.syvefen.lib.sensetime.ui.page.launch;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Locale;

import app.context.AppHolder;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import avatar.ListUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.lib.common.bean.CardEditModule;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.bean.BeautifyParams;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.ui.page.pre_video.MediaPreviewActivity;
import cn.syvefen.lib.sensetime.ui.view.RoundProgressBar;
import app.permission.request.RecordAudioPermission;

import com.quarolor.slmediasdkandroid.ui.IVideoViewSlideCallback;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;

/**
 * Presenter of the camera launch pages (NormalFragment, CameraPreviewFragment). It keeps the
 * shooting state the pages read and write directly: the function (shootType 0 GIF, 1 photo,
 * 2 video, -1 none chosen yet), the preview proportion (0 is 3:4, 1 is 9:16, 2 is 1:1, 3 the small
 * GIF frame), the selected sticker, filter, makeup, beauty and avatar, the flash and camera facing,
 * and the recording timer. The preview itself is the media SDK's SLMediaVideoView; pictures are
 * taken from what that view draws, and the results open in the photo or video preview page.
 */
public class Presenter extends BasePresenter<IView, StickerFilterModel> {
    /** Device performance score (0 when unknown); below 15 the heavy filters and faces warn first. */
    public static double deviceScore;

    private static final String KEY_FOCUS_TIP_SHOWN = "camera_focus_tip_shown";
    private static final int TICK_MS = 100;

    /** 0 GIF, 1 photo, 2 video; -1 until the user picks a function (the list shows photo). */
    public int shootType = -1;
    /** 0 is 3:4, 1 is 9:16, 2 is 1:1, 3 the small GIF frame. */
    public int proportion = 1;
    public ClockInConfigDataItem clockonInfo;
    public Handler handler = new Handler(Looper.getMainLooper());
    public StickerParams curSticker;
    public FilterParams curFilter;
    public boolean isShooting;
    public boolean switchingProportion;
    public boolean functionChanged;
    /** Whether the mode name is shown when the proportion changes. */
    public boolean proportionHint = true;
    public boolean panelExtended;
    /** The running recording was started by holding the shutter down. */
    public boolean longPressRecord;
    /** Shooting is allowed (cleared while a shot is being saved). */
    public boolean photoEnabled = true;
    public boolean audioGranted;
    public int beautifyValue;
    public final ModeTipHelper modeTipHelper = new ModeTipHelper();

    private SLMediaVideoView videoView;
    private IVideoViewSlideCallback slideCallback;
    private boolean slideEnabled = true;
    private GestureDetector gestureDetector;
    private int presetMode;
    private int previewMode;
    private boolean frontCamera = true;
    private int flashMode;
    private boolean recording;
    private long recordStart;
    private int maxRecordTime = 15000;
    private RoundProgressBar recordProgress;
    private String recordPath;
    private VideoChatAvatarBean avatar;
    private BeautifyParams beautify;
    private int makeupType = -1;
    private String makeupName;
    private boolean follow;
    private boolean gifEnabled;
    private boolean fromChat;
    private boolean fromAlbum;
    private long extraData;
    private boolean paused;

    private final Runnable recordTick = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            long elapsed = System.currentTimeMillis() - recordStart;
            if (recordProgress != null) {
                recordProgress.setProgress((int) Math.min(100, elapsed * 100 / Math.max(1, maxRecordTime)));
            }
            if (view != null) {
                view.onRecordTime(elapsed);
                long seconds = elapsed / 1000;
                view.setVideoTime(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
            }
            if (elapsed >= maxRecordTime) {
                stopRecording(true);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public Presenter(IView view) {
        super(view);
    }

    @Override
    protected StickerFilterModel createModel() {
        return new StickerFilterModel();
    }

    public CardEditModule buildCardEditModule(String editContent, boolean hasDec) {
        return new CardEditModule(editContent, hasDec);
    }

    /** Takes the page's preview view; the gestures on it go to the slide callback. */
    public void initVideoView(SLMediaVideoView videoView) {
        this.videoView = videoView;
        if (videoView == null) {
            return;
        }
        gestureDetector = new GestureDetector(videoView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (slideCallback != null) {
                    slideCallback.onDoubleClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (slideCallback == null || !slideEnabled || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) {
                        slideCallback.right();
                    } else {
                        slideCallback.left();
                    }
                } else if (dy < 0) {
                    slideCallback.top();
                } else {
                    slideCallback.bottom();
                }
                return true;
            }
        });
        videoView.setOnTouchListener((v, event) -> {
            if (slideCallback != null && slideCallback.onViewTouched(event.getPointerCount(), event.getRawX(), event.getRawY())) {
                return true;
            }
            return gestureDetector.onTouchEvent(event);
        });
    }

    /** A new preview view replaced the old one (the camera came back): binds it and reports. */
    public void resetVideoView(SLMediaVideoView videoView, boolean startNow, CallBackObject callBack) {
        initVideoView(videoView);
        paused = false;
        if (startNow) {
            startPreview(proportion, false);
        }
        if (callBack != null) {
            handler.post(() -> callBack.callSuc(videoView));
        }
    }

    public void setSlideCallback(IVideoViewSlideCallback slideCallback) {
        this.slideCallback = slideCallback;
    }

    public void setSlideEnabled(boolean enabled) {
        this.slideEnabled = enabled;
    }

    /** The function the launcher asked for (its takeType); 0 leaves the page's own choice. */
    public void setPresetMode(int presetMode) {
        this.presetMode = presetMode;
    }

    public void initArguments(boolean isFollow, String stickerId, boolean enGif, boolean fromChat, long extraData, boolean fromAlbum) {
        initDefault(isFollow);
        this.gifEnabled = enGif;
        this.fromChat = fromChat;
        this.extraData = extraData;
        this.fromAlbum = fromAlbum;
        if (!TextUtils.isEmpty(stickerId) && view != null) {
            view.setStickerTag(stickerId, false);
        }
    }

    public void initDefault(boolean isFollow) {
        follow = isFollow;
        model.setFollow(isFollow);
        if (curFilter == null) {
            curFilter = model.getDefaultFilter();
        }
    }

    public int getCurrentFunction() {
        return shootType;
    }

    /** The page switched between GIF, photo and video: a running recording ends unsaved. */
    public void onFunctionChanged() {
        if (recording) {
            stopRecording(false);
        }
        isShooting = false;
        longPressRecord = false;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
        if (frontCamera && flashMode != 0) {
            flashMode = 0;
        }
        if (view != null) {
            view.updateFlashState(flashMode, false);
        }
    }

    /** Flash off, on, auto, off... */
    public void toggleFlash() {
        flashMode = (flashMode + 1) % 3;
        if (view != null) {
            view.updateFlashState(flashMode, true);
        }
    }

    /**
     * Next proportion in the size button's order 9:16 -> 3:4 -> 1:1 -> 9:16 (1 -> 0 -> 2 -> 1);
     * callers that want a given size set the one before it first.
     */
    public void changeProportion() {
        switchingProportion = true;
        proportion = (proportion + 2) % 3;
        if (view != null) {
            view.onSwitchBlurBitmapGet(snapshot());
        }
        startPreview(proportion, true);
    }

    public void startGifPreview() {
        startPreview(3, false);
    }

    /** Lays the preview out in proportion; without the audio permission the page asks first. */
    public void startPreview(int proportion, boolean animate) {
        this.proportion = proportion;
        paused = false;
        if (view == null) {
            return;
        }
        if (!audioGranted && view.getActivity() != null
                && !Permissions.areAllGranted(view.getActivity(), RecordAudioPermission.PERMISSIONS)) {
            view.requestPermissionView(Manifest.permission.RECORD_AUDIO);
        }
        view.switchProportion(proportion, animate);
        view.cancelBlurBitmap();
        handler.post(() -> {
            if (view != null) {
                view.onFirstFrameDraw();
            }
        });
    }

    public boolean hasTopOffset() {
        // Screens taller than 16:9 keep room above the 3:4 and 1:1 previews for the top bar.
        return DisplayUtils.getRealScreenHeight() > DisplayUtils.getScreenWidth() * 16 / 9;
    }

    /** 1 when the page does not get the full screen height (navigation bar shown), else 0. */
    public int calcPreviewMode(boolean notFullHeight) {
        return notFullHeight ? 1 : 0;
    }

    public void setPreviewMode(int previewMode) {
        this.previewMode = previewMode;
        if (view != null) {
            view.requestLayout();
        }
    }

    /** Keeps a control bar inside the screen: negative margins from short screens become 0. */
    public void adaptView(View target, boolean keepInScreen) {
        if (target == null || !(target.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        if (keepInScreen) {
            lp.topMargin = Math.max(0, lp.topMargin);
            lp.bottomMargin = Math.max(0, lp.bottomMargin);
            if (previewMode == 1 && lp.bottomMargin == 0) {
                lp.bottomMargin = (int) DisplayUtils.dpToPx(12);
            }
        }
        target.setLayoutParams(lp);
    }

    /** Whether the focus tip was shown before; the first call marks it shown. */
    public boolean hasShownFocusTip() {
        boolean shown = SharedPrefs.getBooleanOr(KEY_FOCUS_TIP_SHOWN, false);
        if (!shown) {
            SharedPrefs.putBoolean(KEY_FOCUS_TIP_SHOWN, Boolean.TRUE);
        }
        return shown;
    }

    public long getFilterVersion() {
        return SharedPrefs.getLongOr("camera_filter_version", 0L);
    }

    public void applySticker(View stickerView, StickerParams sticker) {
        if (sticker == null) {
            return;
        }
        curSticker = sticker;
        avatar = null;
        model.selectSticker(sticker);
        if (view == null) {
            return;
        }
        if (!TextUtils.isEmpty(sticker.prompt)) {
            view.showActiveTip(sticker.prompt);
        }
        view.setBeautifyEnable(sticker.enableBeauty || sticker.beauty == null);
        view.setMakeUpEnable(sticker.enableBeauty || sticker.beauty == null);
        view.processStickerSize(sticker, sizeOf(proportion));
    }

    /** The size index processStickerSize takes for a proportion (its inverse mapping). */
    private static int sizeOf(int proportion) {
        switch (proportion) {
            case 0:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    public void showSticker(boolean show) {
        if (!show) {
            curSticker = null;
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "pause"));
            if (view != null) {
                view.setBeautifyEnable(true);
                view.setMakeUpEnable(true);
            }
        }
    }

    public void onStickerChanged() {
        avatar = null;
        if (view != null) {
            boolean custom = curSticker == null || curSticker.enableBeauty || curSticker.beauty == null;
            view.setBeautifyEnable(custom);
            view.setMakeUpEnable(custom);
        }
    }

    /** Plays the sticker's music again after the camera came back and shows the music button. */
    public void restoreMusic(StickerParams sticker, ImageView musicButton) {
        boolean hasMusic = sticker != null && !TextUtils.isEmpty(sticker.musicUrl) && shootType != 0;
        if (musicButton != null) {
            musicButton.setVisibility(hasMusic ? View.VISIBLE : View.GONE);
            musicButton.setSelected(hasMusic);
        }
        if (hasMusic) {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity(sticker.musicUrl, sticker.musicUrl));
        }
    }

    /** Checks the sticker's after-shot resources on a worker thread, then reports on the main thread. */
    public void loadAfterResources(StickerParams sticker, CallBackAction action) {
        new Thread(() -> {
            int missing = sticker == null ? 0 : ListUtils.countNotDownloaded(sticker.afterResourceUrlList);
            handler.post(() -> {
                if (action != null) {
                    action.actionFinish(missing == 0 ? sticker : null);
                }
            });
        }, "camera-after-res").start();
    }

    public void applyAvatar(VideoChatAvatarBean avatarBean) {
        avatar = avatarBean;
        curSticker = null;
    }

    public void clearAvatar() {
        avatar = null;
    }

    public void applyBeautify(BeautifyParams params) {
        beautify = params;
    }

    public void applyMakeup(int type, String name, StickerParams sticker) {
        if (sticker != null && sticker.beauty != null && !sticker.enableBeauty) {
            if (view != null) {
                view.setMakeUpEnable(false);
            }
            return;
        }
        makeupType = type;
        makeupName = name;
    }

    public void applyFilter(FilterParams filter) {
        curFilter = filter;
        if (filter != null && view != null && !"origin".equals(filter.nameEN)) {
            view.showStyleTip(filter.nameCN, filter.nameEN);
        }
    }

    /** Steps to the previous filter of the list (wrapping) and applies it; -1 with no list. */
    public int selectPrevFilter() {
        FilterParams filter = model.getLastFilter();
        if (filter == null) {
            return -1;
        }
        applyFilter(filter);
        return model.getCurrentFilter();
    }

    public int selectNextFilter() {
        FilterParams filter = model.getNextFilter();
        if (filter == null) {
            return -1;
        }
        applyFilter(filter);
        return model.getCurrentFilter();
    }

    public void setMaxRecordTime(int maxRecordTime) {
        this.maxRecordTime = maxRecordTime;
    }

    public void setLongPress(boolean longPress) {
        this.longPressRecord = longPress;
    }

    public boolean isRecording() {
        return recording;
    }

    /**
     * The shutter for GIF and video: starts a recording (true) or, when one runs, ends it and
     * opens the result (false). The progress bar follows the time against the maximum.
     */
    public boolean startShoot(RoundProgressBar progressBar, StickerParams sticker, FilterParams filter) {
        if (recording) {
            stopRecording(true);
            return false;
        }
        if (!photoEnabled || paused) {
            isShooting = false;
            return false;
        }
        if (sticker != null) {
            curSticker = sticker;
        }
        if (filter != null) {
            curFilter = filter;
        }
        recordProgress = progressBar;
        recordPath = new File(outputDir(), "VID_" + System.currentTimeMillis() + (shootType == 0 ? ".gif" : ".mp4")).getAbsolutePath();
        recording = true;
        recordStart = System.currentTimeMillis();
        if (view != null) {
            view.startRecord();
        }
        handler.postDelayed(recordTick, TICK_MS);
        return true;
    }

    private void stopRecording(boolean showPreview) {
        if (!recording) {
            return;
        }
        recording = false;
        isShooting = false;
        longPressRecord = false;
        handler.removeCallbacks(recordTick);
        if (recordProgress != null) {
            recordProgress.setProgress(100);
        }
        if (view != null) {
            view.stopRecord(showPreview);
        }
        if (showPreview) {
            MediaPreviewActivity.launch(shootType == 0 ? "gif" : "video", recordPath, proportion);
        }
    }

    /** Takes what the preview shows as a JPEG and opens it in the photo preview page. */
    public void takePicture(StickerParams sticker, FilterParams filter, int function) {
        if (!photoEnabled) {
            return;
        }
        if (sticker != null) {
            curSticker = sticker;
        }
        curFilter = filter;
        photoEnabled = false;
        Bitmap bitmap = snapshot();
        String path = null;
        if (bitmap != null) {
            File file = new File(outputDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    path = file.getAbsolutePath();
                }
            } catch (Exception e) {
                path = null;
            }
            if (path == null) {
                file.delete();
                ToastUtils.showText("保存失败");
            }
            bitmap.recycle();
        }
        photoEnabled = true;
        isShooting = false;
        if (path == null) {
            return;
        }
        String finalPath = path;
        if (view != null) {
            view.pendingTransition(() -> PreviewActivity.openPreview("photo", finalPath));
        } else {
            PreviewActivity.openPreview("photo", finalPath);
        }
    }

    private Bitmap snapshot() {
        if (videoView == null || videoView.getWidth() <= 0 || videoView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(videoView.getWidth(), videoView.getHeight(), Bitmap.Config.ARGB_8888);
        videoView.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static File outputDir() {
        File base = AppHolder.getContext().getExternalCacheDir();
        File dir = new File(base != null ? base : AppHolder.getContext().getCacheDir(), "camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (recording) {
            stopRecording(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recording) {
            stopRecording(false);
        }
        handler.removeCallbacks(recordTick);
        modeTipHelper.detach();
        videoView = null;
        slideCallback = null;
    }
}
