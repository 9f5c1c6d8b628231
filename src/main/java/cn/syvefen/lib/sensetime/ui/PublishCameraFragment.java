/*
 * Runs the publish camera screen on top of the base camera preview: it builds the controller
 * views, forwards taps and capture-button presses to the presenter, and reacts to presenter
 * callbacks by updating views or opening the next screen. A horizontal snapping tab strip picks
 * the take mode (0 for GIF, 1 for photo, 2 for video). The chosen mode is kept in takeMode and
 * pushed to the presenter, the capture button and the sticker layout. A short press takes a
 * picture; a long press starts recording after a cancellable delay, and release stops it. Finished
 * output goes to the edit screen, or to the preview screen for a GIF path. Arguments read in
 * initData decide long-press blocking, tab visibility and which recommended sticker, filter or
 * avatar onControllerReady applies.
 */
package cn.syvefen.lib.sensetime.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pridera.avatar.BeautyManager;
import app.rxutil.RxUtils2;

import cn.syvefen.lib.sensetime.ui.page.launch.ModeTipHelper;

import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.helper.EdgeCenterSnapHelper;
import cn.syvefen.android.lib.common.inter.LinearCenterSnapItemScrolledListener;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.ParamsConverter;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.bottomsheet.StickerCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.LaunchCameraModel;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.utils.ScrollLinearLayoutManager;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.utils.StableSoCheckUtil;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.soulface.utils.MediaLog;

import avatar.FaceEffectHelper;

import java.util.HashMap;

import app.util2.ColorResUtils;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

import media.edit.utils.BitmapUtils2;
import media.edit.utils.EditEventTracker;

import cn.syvefen.lib.sensetime.track.ComicTracker;
import logging.Logger;
import viewhelper.ViewHelper;

/**
 * Acts as the view for PublishCameraPresenter and receives short and long presses from the
 * CaptureButton, because onControllerReady registers this fragment as its press listener.
 */
public class PublishCameraFragment extends CameraBaseFragment<PublishCameraPresenter> implements IPublishCameraView, CaptureButton.CapturePress {
    /**
     * Tab titles in strip order. Each tab's adapter position is the take mode it selects, so
     * reordering this array changes which mode each tab means: index 0 drives GIF mode, 1 photo
     * and 2 video.
     */
    private final String[] tabTitles = {"表情包", "拍照", "拍视频"};
    /**
     * Preview size index saved by hideSizeMode when entering mode 0 and reapplied by
     * restoreSizeMode when leaving it.
     */
    private int savedSizeMode;
    private ViewGroup tabLayout;
    /**
     * Set by changePreviewResolution: 0 for a 16:9 preview, 1 for 4:3 and 2 for any other ratio.
     */
    private int previewRatioType = 0;
    private int fromFunction;
    /**
     * Becomes true in showCartoonIcon. The sheet callbacks only show the cartoon icon again when
     * it is true, so the icon stays hidden until the presenter has supplied one.
     */
    private boolean cartoonIconShown;
    /**
     * Read from the arguments. When true, the tab strip stays hidden after recording and panels,
     * and long-press capture is blocked.
     */
    private boolean photo2VideoSelected;
    @PublishPopType
    private int popType = -1;
    private final String popTypeKey = "popType";
    private final String posIdKey = "posId";
    private final String fromGroupChatKey = "fromGroupChat";
    /**
     * Id of the recommended item, or -1 when none was passed. A value of -1 skips every id-based
     * branch of applyAdviceSelect.
     */
    private long posId = -1;
    private final int fixedTakeMode = 3;
    private boolean fromGroupChat = false;
    private boolean fromChat = false;
    /**
     * Attached to the view helper in onControllerReady.
     */
    private final ModeTipHelper captureHelper = new ModeTipHelper();
    /**
     * Starts at 1 (photo), which matches the tab that initTabLayout scrolls to the centre on
     * start.
     */
    private int takeMode = 1;
    /** Bumped on every long press start and end; a delayed start only runs if it still matches. */
    private int longPressSeq;

    /**
     * Reapplies the index stored by hideSizeMode and shows the size control again.
     */
    private void restoreSizeMode() {
        presenter.setPreviewSizeIndex(savedSizeMode);
        vh.setVisible(R.id.ll_size, true);
    }

    /**
     * Stores the current index before replacing it with -1 while the size control is hidden in
     * mode 0.
     */
    private void hideSizeMode() {
        savedSizeMode = presenter.getSizeIndex();
        presenter.setPreviewSizeIndex(-1);
        vh.setVisible(R.id.ll_size, false);
    }

    /**
     * 切换拍摄模式
     */
    private void selectTakeMode(int takeMode) {
        // Modes are ignored until initTabLayout has set tabLayout, and -1 is ignored as "no
        // selection".
        if (tabLayout != null) {
            if (takeMode == -1) {
                return;
            }
            // Leaving mode 0 restores the saved size, and entering mode 0 hides it. Switching
            // between 1 and 2 touches neither. Example: 0 to 2 runs restoreSizeMode, and 1 to 0
            // runs hideSizeMode.
            if (this.takeMode == 0) {
                restoreSizeMode();
            } else if (takeMode == 0) {
                hideSizeMode();
            }
            this.takeMode = takeMode;
            // The presenter and the capture button both get the new mode, so capture behaviour and
            // button look stay in step.
            presenter.setRecordMode(this.takeMode);
            CaptureButton capture = vh.getView(R.id.captureView);
            capture.setCaptureMode(this.takeMode);

            // The start/stop icon shows in modes 0 and 2 and hides in photo mode 1.
            boolean visible = this.takeMode != 1;
            vh.setVisible(R.id.ivStartStop, visible);

            if (stickerLayout != null) {
                // The sticker layout's GIF flag is updated 500 ms later. updateGifMode reads
                // takeMode when it runs, so the latest switch made within the delay is the one
                // applied.
                stickerLayout.postDelayed(this::updateGifMode, 500);
            }
        }
    }

    /**
     * 解析指定表情包/滤镜
     */
    @SuppressLint("AutoDispose")
    private void applyAdviceSelect(@PublishPopType int type, long posId) {
        // Type 12 opens the avatar drive with a newly created avatar object, whatever posId holds.
        if (type == 12) {
            NawaAvatarMo selectAvatar = new NawaAvatarMo();
            presenter.openAvatarDrive(selectAvatar);
            return;
        }
        // The remaining types need a real id. With posId -1 nothing is applied.
        if (posId != -1) {
            if (type == 10) {  // 推荐表情包
                // The id is converted to a string and looked up. A null result leaves the current
                // sticker unchanged.
                StickerParams stickerParams = ParamsConverter.toStickerParams(posId + "");
                if (stickerParams != null) {
                    // The sticker is applied to the presenter before the sticker view is
                    // initialised and marked. setAdviceStickerAndAvatarSelect does nothing while
                    // stickerLayout is null.
                    presenter.switchSticker(stickerParams, -1);
                    CameraPropItemMo stickerAndAvatar = new CameraPropItemMo(stickerParams, null);
                    initStickerView();
                    setAdviceStickerAndAvatarSelect(stickerAndAvatar);
                }
            } else if (type == 11) { // 推荐滤镜
                // Same flow for filters: apply to the presenter, initialise the filter view, then
                // mark the filter. setAdviceFilterSelect does nothing while filterLayout is null.
                FilterParams filter = ParamsConverter.toFilterParams(posId + "");
                if (filter != null) {
                    presenter.applyFilter(filter);
                    initFilterView();
                    setAdviceFilterSelect(filter);
                }
            } else if (type == 14) {
                // Takes the material returned for type 2004, gives it this.posId as its id and
                // 1004 as its type, and appends it to materialsList. That list is passed to the
                // edit screen in every LaunchCameraModel built below.
                MaterialsInfo groupChatMaterial = findMaterialByType(2004);
                groupChatMaterial.id = String.valueOf(this.posId);
                groupChatMaterial.type = 1004;
                materialsList.add(groupChatMaterial);
            }
        }
    }

    /**
     * 切换第一帧马赛克显示
     *
     * @param size 预期的预览尺寸
     */
    private void showPreviewMosaic(Size size) {
        // Takes the current frame from the root's first child as a TextureView, crops it to the
        // expected preview area, then compresses and blurs it into mosaicMask. The mask covers the
        // preview until renderStart hides it.
        ViewGroup viewGroup = (ViewGroup) rootView;
        TextureView textureView = (TextureView) viewGroup.getChildAt(0);
        if (textureView != null) {
            int Y = 0;
            Bitmap bitmap = textureView.getBitmap();
            Bitmap renderCrop = null;
            if (bitmap != null) {
                // Only non-9:16 sizes are cropped; a 9:16 frame is copied whole and Y stays 0.
                if (AspectRatio.of(size.getWidth(), size.getHeight()).compareTo(AspectRatio.of(9, 16)) != 0) {
                    // For widths 720 or 960 the crop is a full-width band as tall as the screen is
                    // wide, centred vertically. Example: a 2000 px tall frame on a 1080 px wide
                    // screen gives Y = (2000 - 1080) / 2 = 460.
                    if (size.getWidth() == 720 || size.getWidth() == 960) {
                        Y = (bitmap.getHeight() - DisplayUtils.getScreenWidth()) / 2;
                        renderCrop = Bitmap.createBitmap(bitmap, 0, Y,
                                bitmap.getWidth(), DisplayUtils.getScreenWidth());
                    } else {
                        // Other sizes take a centred crop of DEFAULT_MOSAIC_SIZE from the frame.
                        Y = (bitmap.getHeight() - CameraBaseFragment.DEFAULT_MOSAIC_SIZE.getHeight()) / 2;
                        renderCrop = Bitmap.createBitmap(bitmap,
                                (bitmap.getWidth() - CameraBaseFragment.DEFAULT_MOSAIC_SIZE.getWidth()) / 2,
                                Y, CameraBaseFragment.DEFAULT_MOSAIC_SIZE.getWidth(), CameraBaseFragment.DEFAULT_MOSAIC_SIZE.getHeight());
                    }
                } else {
                    renderCrop = Bitmap.createBitmap(bitmap);
                }
            }
            // The full frame is recycled once the crop exists; only renderCrop is used after this
            // point.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            Bitmap mosaicBitmap = null;
            if (renderCrop != null) {
                // The crop is compressed before blurring.
                Bitmap compressedBitmap = BitmapUtils.getCompressBitmap(renderCrop, 8, 50);
                mosaicBitmap = BitmapUtils2.blur(getContext(), compressedBitmap);
                ImageView mosaicView = vh.getView(R.id.mosaicMask);
                mosaicView.setScaleType(ImageView.ScaleType.FIT_XY);
                ConstraintLayout.LayoutParams maskParams = (ConstraintLayout.LayoutParams) mosaicView.getLayoutParams();
                ConstraintLayout.LayoutParams textureParams = (ConstraintLayout.LayoutParams) textureView.getLayoutParams();
                // The mask copies the TextureView's constraints so both are anchored to the same
                // edges.
                maskParams.startToStart = textureParams.startToStart;
                maskParams.endToEnd = textureParams.endToEnd;
                maskParams.topToTop = textureParams.topToTop;
                maskParams.bottomToBottom = textureParams.bottomToBottom;
                // The mask is pushed down by the crop offset Y, except for width 960, which keeps
                // the texture's own top margin.
                maskParams.topMargin = size.getWidth() == 960 ? textureParams.topMargin : textureParams.topMargin + Y;
                // The mask is as wide as the screen for widths 720 and 960, and
                // DEFAULT_MOSAIC_SIZE wide otherwise. Its height keeps the expected size's ratio.
                // Example: width 1080 with size 720x960 gives a height of 1080 * 960 / 720 = 1440.
                int width = size.getWidth() == 720 || size.getWidth() == 960 ? DisplayUtils.getScreenWidth() : CameraBaseFragment.DEFAULT_MOSAIC_SIZE.getWidth();
                maskParams.width = width;
                maskParams.height = width * size.getHeight() / size.getWidth();
                mosaicView.setLayoutParams(maskParams);
                mosaicView.setImageBitmap(mosaicBitmap);
                mosaicView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected View getPreviewContainer() {
        return vh.getView(R.id.captureLayout);
    }

    @Override
    protected int getControllerLayoutRes() {
        return R.layout.layout_publish_camera_controller;
    }

    @Override
    protected void initControllerViews() {
        // Each of the three sheet callbacks applies the same rule: hide the cartoon icon when
        // isMobile is true or before showCartoonIcon has run, and show it otherwise.
        onSheetAction = new OnSheetAction() {
            @Override
            public void onBeautyAction(boolean isMobile) {
                if (isMobile || !cartoonIconShown) {
                    vh.setVisible(R.id.iv_cartoon, false);
                } else {
                    vh.setVisible(R.id.iv_cartoon, true);
                }
            }

            @Override
            public void onFilterAction(boolean isMobile) {
                if (isMobile || !cartoonIconShown) {
                    vh.setVisible(R.id.iv_cartoon, false);
                } else {
                    vh.setVisible(R.id.iv_cartoon, true);
                }
            }

            @Override
            public void onStickerAction(boolean isMobile) {
                if (isMobile || !cartoonIconShown) {
                    vh.setVisible(R.id.iv_cartoon, false);
                } else {
                    vh.setVisible(R.id.iv_cartoon, true);
                }
            }
        };
    }


    @Override
    protected void onControllerReady() {
        // The tab strip is built first because selectTakeMode ignores every mode until tabLayout
        // is set.
        initTabLayout();
        captureHelper.attach(vh);
        $clicks(R.id.ll_beauty, this::onBeautyClick);
        $clicks(R.id.ll_filter, this::onFilterClick);
        $clicks(R.id.ll_Decals, this::onDecalsClick);
        $clicks(R.id.ll_size, this::onSizeClick);
        ViewHelper vh = this.vh;
        View flashView = vh.getView(R.id.ll_flash);
        // The flash click is bound only when the presenter reports flash as enabled; otherwise the
        // flash entry is removed from layout.
        if (presenter != null && presenter.isFlashEnabled()) {
            flashView.setVisibility(View.VISIBLE);
            $clicks(R.id.ll_flash, this::onFlashClick);
        } else {
            flashView.setVisibility(View.GONE);
        }
        $clicks(R.id.ivClose, this::onCloseClick);
        $clicks(R.id.ll_delete_face, this::onDeleteFaceClick);
        $clicks(R.id.ll_edit_face, this::onEditFaceClick);
        $clicks(R.id.ll_switch_camera, this::onSwitchCameraClick);
        $clicks(R.id.iv_music, this::onMusicClick);
        // This fragment handles the button's short and long presses through the CapturePress
        // methods below.
        CaptureButton capture = vh.getView(R.id.captureView);
        //从群聊进入，或者只拍照只拍视频情况，不支持长按拍摄
        capture.setInterceptLongPress(fromGroupChat || photo2VideoSelected);
        capture.setCapturePress(this);
        // The presenter may answer with showCartoonIcon.
        presenter.updateCartoonIcon();
        // 设置闪光灯状态
        setFlashView(0, false);
        // The recommendation is applied last, once every view and listener is set up.
        applyAdviceSelect(popType, posId);
    }

    private void onBeautyClick(Object obj) throws Exception {
        showBeautyPanel();
    }

    private void onFilterClick(Object obj) throws Exception {
        showFilterPanel();
    }

    private void onDecalsClick(Object obj) throws Exception {
        showStickerPanel();
    }

    private void onSizeClick(Object obj) throws Exception {
        // The presenter supplies the next preset index. It is applied to the preview and tracked
        // using that preset size's string form.
        int flag = presenter.nextPictureMode();
        presenter.setPreviewSizeIndex(flag);
        EditEventTracker.trackSizeSwitch(presenter.getPresetSize(flag).toString());
    }

    private void onFlashClick(Object obj) throws Exception {
        presenter.toggleFlash();
    }

    private void onCloseClick(Object obj) throws Exception {
        finish();
    }

    private void onDeleteFaceClick(Object obj) throws Exception {
        if (getActivity() == null)
            return;
        // Only the confirm button refreshes the face; cancel leaves everything as it was.
        DialogUtils.showConfirmDialog(getActivity(), "删除捏脸", "确定删除这个捏脸吗", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                presenter.notifyFaceRefresh();
            }

            @Override
            public void cancel() {
            }
        });
    }

    private void onEditFaceClick(Object obj) throws Exception {
        presenter.reloadAvatar();
    }

    private void onSwitchCameraClick(Object obj) throws Exception {
        // The switch animation plays at once. changeCameraFacing then disables the capture button
        // on every facing change.
        LottieAnimationView lottieAnimationView = vh.getView(R.id.switch_camera);
        lottieAnimationView.playAnimation();
        presenter.switchCamera();
    }

    private void onMusicClick(Object obj) throws Exception {
        View ivMusic = vh.getView(R.id.iv_music);
        // The icon's selected state mirrors playback: a selected icon sends "pause", an unselected
        // one sends "play", and then the state flips. Example: tapping an unselected icon sends
        // "play" and leaves it selected.
        if (ivMusic.isSelected()) {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "pause"));
        } else {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "play"));
        }
        ivMusic.setSelected(!ivMusic.isSelected());
    }

    /**
     * Centres adapter position 1, the photo tab. It runs once at start and again to bounce back
     * from the video tab in group chats.
     */
    private static void scrollToCenter(EdgeCenterSnapHelper snapHelper, ScrollLinearLayoutManager layoutManager) {
        View snapView = layoutManager.findViewByPosition(1);
        snapHelper.scroll2Center(snapView);
    }

    @Override
    public void observeResLoadState() {
        super.observeResLoadState();
        if (waitingBeauty.isFailed()) {
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.VISIBLE);
            vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
            vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
            vh.getView(R.id.ivDecalsDown).setVisibility(View.VISIBLE);
            vh.getView(R.id.lavDecals).setVisibility(View.GONE);
            vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
        } else if (waitingBeauty.isLoading()) {
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
            vh.getView(R.id.lavBeautify).setVisibility(View.VISIBLE);
            vh.getView(R.id.ivBeautify).setVisibility(View.GONE);
            vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
            vh.getView(R.id.lavDecals).setVisibility(View.VISIBLE);
            vh.getView(R.id.ivDecals).setVisibility(View.GONE);
        } else {
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
            vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
            vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
            vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
            vh.getView(R.id.lavDecals).setVisibility(View.GONE);
            vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected StickerCoordinatorLayout createStickerLayout() {
        // A newly created sticker layout starts in GIF mode when takeMode is 0, since
        // updateGifMode only updates a layout that already exists.
        final StickerCoordinatorLayout stickerCoordinatorLayout = super.createStickerLayout();
        stickerCoordinatorLayout.setIsGifMode(takeMode == 0);
        return stickerCoordinatorLayout;
    }

    @Override
    protected PublishCameraPresenter createPresenter() {
        return new PublishCameraPresenter(this);
    }

    private void hideDecalsLayout() {
        vh.setVisible(R.id.ll_Decals, false);
    }

    private void hideFilterLayout() {
        vh.setVisible(R.id.ll_filter, false);
    }

    private void showDecalsLayout() {
        vh.setVisible(R.id.ll_Decals, true);
    }

    private void showFilterLayout() {
        vh.setVisible(R.id.ll_filter, true);
    }

    @Override
    public void onShortPress() {
        // The panel is hidden first and the picture is taken 500 ms later on the main executor.
        // Unlike a long press, nothing cancels this delayed capture.
        hidePanel();
        LightExecutor.getMainExecutor().execute(this::takeShortPhoto, 500);
    }

    /**
     * 开始录像
     */
    private void startLongPressRecord() {
        SLogHolder.logger.e("VideoRecording", "publish camera is video recording");

        // The current mode goes to the presenter, which answers with startRecordSuccess or
        // startRecordFailed.
        presenter.startRecording(takeMode);
    }

    /**
     * 拍摄截图
     */
    private void takeShortPhoto() {
        presenter.takePicture();
    }

    @Override
    public void onLongPressStart() {
        hidePanel();
        //长按隐藏音乐
        vh.setVisible(R.id.iv_music, false);
        // The music icon is hidden at once, and recording starts 500 ms later on the main
        // executor. A long press that ends within that window skips the delayed start.
        final int seq = ++longPressSeq;
        // Capturing seq and comparing it when the task runs lets onLongPressEnd cancel the pending
        // start. Example: a press makes seq 5; a release within 500 ms raises longPressSeq to 6,
        // so the task sees 5 != 6 and skips.
        LightExecutor.getMainExecutor().execute(() -> {
            if (seq == longPressSeq) {
                startLongPressRecord();
            }
        }, 500);
    }

    @Override
    public void onLongPressEnd() {
        // The bump voids any pending start. Analytics and stopRecording still run on every
        // release, including one that arrives before the delayed start.
        longPressSeq++;
        RingAnalyticsV2.getInstance().onEvent("clk", "record_video_finish_clk", new HashMap<>());
        presenter.stopRecording();
    }

    @Override
    public void startRecordSuccess(long startTime) {
        // The UI work is posted to the main executor because it changes views.
        LightExecutor.getMainExecutor().execute(() -> onRecordStarted(startTime));
    }

    /**
     * 录制开始
     */
    private void onRecordStarted(long startTime) {
        // Calls the base success handler, then hides the tab strip, operate view, decals and
        // filter entries while recording. onRecordStopped restores them.
        super.startRecordSuccess(startTime);
        tabLayout.setVisibility(View.GONE);
        vh.setVisible(R.id.operateView, false);
        vh.setVisible(R.id.ll_Decals, false);
        vh.setVisible(R.id.ll_filter, false);
        CaptureButton captureButton = vh.getView(R.id.captureView);
        captureButton.setTimingStart(true, startTime);
        // The record timer appears only in modes 1 and 2. Its base is elapsedRealtime at this
        // moment, not startTime, so it counts from when the UI learns of the start.
        if (takeMode == 2 || takeMode == 1) {
            vh.setVisible(R.id.recordTimeLayout, true);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_stop);
            Chronometer chronometer = vh.getView(R.id.recordTime);
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
        }
    }

    @Override
    public void startRecordFailed() {
        // Only the capture button's long-press state is reset. The other controls were never
        // hidden, because onRecordStarted did not run.
        LightExecutor.getMainExecutor().execute(this::cancelRecordUi);
    }

    private void cancelRecordUi() {
        CaptureButton captureButton = vh.getView(R.id.captureView);
        captureButton.cancelLongPress();
    }

    @Override
    public void stopRecord(String path, boolean flag, StickerParams stickerParams, FilterParams filterParams, NawaAvatarMo nawaAvatarMo) {
        // Reorders the arguments for onRecordStopped, where flag becomes isVideoClock, and runs it
        // on the main executor.
        LightExecutor.getMainExecutor().execute(() -> onRecordStopped(path, filterParams, stickerParams, flag, nawaAvatarMo));
    }

    @Override
    public void changeCameraFacing(int facing) {
        super.changeCameraFacing(facing);
        // The front camera forces the flash view to type 3. On every facing change the capture
        // button is then disabled.
        if (facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            FlashView flashView = vh.getView(R.id.ivFlash);
            flashView.setFlashType(3, false);
        }
        CaptureButton captureView = vh.getView(R.id.captureView);
        captureView.setEnabled(false);
    }

    @Override
    public void changePreviewResolution(Size lastExpectSize, Size size, boolean flag) {
        MediaLog.d("PublishCamera", "lastExpectSize = " + lastExpectSize + ",size = " + size);
        // When flag is set, a blurred mosaic of the old frame is shown before the base class
        // changes the resolution, so the switch stays covered until renderStart.
        if (flag) {
            showPreviewMosaic(lastExpectSize);
            super.changePreviewResolution(lastExpectSize, size, flag);
        }
        // The ratio is height over width, compared within 0.01. Example: 720x1280 gives 1280/720 ≈
        // 1.778, which matches 16:9 and gives type 0. 960x1280 matches 4:3 and gives type 1.
        // 1080x1080 gives type 2.
        float ratio = AspectRatio.of(size.getHeight(), size.getWidth()).toFloat();
        if (Math.abs(ratio - AspectRatio.of(16, 9).toFloat()) < 0.01f) {
            previewRatioType = 0;
            vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_9_16_w);
        } else if (Math.abs(ratio - AspectRatio.of(4, 3).toFloat()) < 0.01f) {
            previewRatioType = 1;
            vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_3_4_w);
        } else {
            previewRatioType = 2;
            vh.setImageResource(R.id.tvSize, R.drawable.icon_camera_1_1_w);
        }
    }

    /**
     * 录制结束
     *
     * @param path 路径
     */
    private void onRecordStopped(String path, FilterParams filterParams, StickerParams stickerParams, boolean isVideoClock, NawaAvatarMo avatar) {
        // Undoes the recording UI from onRecordStarted, then routes the output by file type.
        if (getPreviewContainer() != null) {
            getPreviewContainer().setKeepScreenOn(false);
        }
        // The tab strip comes back only when photo2VideoSelected is false.
        tabLayout.setVisibility(photo2VideoSelected ? View.GONE : View.VISIBLE);
        boolean isFromChat = false;
        vh.setVisible(R.id.operateView, true);
        vh.setVisible(R.id.ll_Decals, true);
        vh.setVisible(R.id.ll_filter, true);
        // The timer UI and the long press are reset only in modes 1 and 2, matching where
        // onRecordStarted set them up.
        if (takeMode == 2 || takeMode == 1) {
            vh.setVisible(R.id.recordTimeLayout, false);
            vh.setImageResource(R.id.ivStartStop, R.drawable.bg_record_start);
            Chronometer chronometer = vh.getView(R.id.recordTime);
            chronometer.stop();
            CaptureButton captureButton = vh.getView(R.id.captureView);
            captureButton.cancelLongPress();
        }

        // fromChat is re-read from the arguments with the same key initData uses, defaulting to
        // false when no arguments exist.
        if (getArguments() != null) {
            isFromChat = getArguments().getBoolean("fromChat");
        }

        // A path ending in "gif" opens PreviewActivity with a bundle. Any other path opens the
        // edit screen as a "video" together with materialsList.
        if (path.endsWith("gif")) {
            if (getActivity() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("path", path);
                bundle.putString("type", "gif");
                bundle.putBoolean("isMainHome", false);
                if (filterParams != null) {
                    bundle.putString("filterName", filterParams.nameCN);
                }
                if (stickerParams != null) {
                    bundle.putSerializable("stickerParams", stickerParams);
                    bundle.putString("stickerId", stickerParams.id);
                }
                // The bundle carries either fromGroupChat or fromChat, never both; group chat
                // takes precedence.
                if (fromGroupChat) {
                    bundle.putBoolean("fromGroupChat", true);
                } else {
                    bundle.putBoolean("fromChat", isFromChat);
                }
                bundle.putBoolean("SoulCamera", true);
                // The path is added to the shared pending list before the preview screen starts.
                SharedState.pendingList.add(path);
                Intent intent = new Intent(getActivity(), PreviewActivity.class);
                intent.putExtras(bundle);
                getActivity().startActivity(intent);
            }
        } else {
            if (getActivity() != null) {
                LaunchCameraModel model = new LaunchCameraModel(path, "video", 0, isFromChat, fromGroupChat, true, isVideoClock, stickerParams, filterParams, avatar, null, materialsList);
                NewEditActivity.startFromCamera(getActivity(), model);
            }
        }
    }

    @Override
    public void stopRecord(String path, StickerParams stickerParams, FilterParams appliedFilter) {

    }

    /**
     * 拍摄完成，生成图片后
     *
     * @param path 路径
     * @param stickerParams 表情包
     * @param filter 滤镜
     */
    @Override
    public void tokenAndSavedSuccess(String path, boolean flag, StickerParams stickerParams, FilterParams filter, NawaAvatarMo avatar) {
        // Opens the edit screen with the saved photo as "image". flag fills the slot that
        // isVideoClock fills for videos, and materialsList is passed along as well.
        if (getActivity() != null) {
            boolean isFromChat = false;
            if (getArguments() != null) {
                isFromChat = getArguments().getBoolean("fromChat");
            }
            LaunchCameraModel model = new LaunchCameraModel(path, "image", 0, isFromChat, fromGroupChat, true, flag, stickerParams, filter, avatar, null, materialsList);
            NewEditActivity.startFromCamera(getActivity(), model);
        }
    }

    @Override
    public void tokenAndSavedSuccess(String path, StickerParams stickerParams, FilterParams filter) {

    }

    @Override
    public void renderStart() {
        // The first rendered frame removes the mosaic mask that showPreviewMosaic put up.
        super.renderStart();
        ImageView mosaicView = vh.getView(R.id.mosaicMask);
        mosaicView.clearAnimation();
        mosaicView.setVisibility(View.GONE);
    }

    @Override
    public void previewClosed() {

    }

    /**
     * 动态切换是否gif's模式
     */
    private void updateGifMode() {
        // Reads takeMode when it runs; selectTakeMode schedules this call 500 ms after a mode
        // change.
        stickerLayout.setIsGifMode(takeMode == 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets the face effect source on every resume, so it reflects this screen whenever it
        // returns to the foreground.
        FaceEffectHelper.setSource(getRecordTypeTag());
    }

    /**
     * Precedence: fromChat gives "2", then fromGroupChat gives "3", then fromFunction 1 gives "1";
     * otherwise no tag. Example: fromChat and fromGroupChat both true gives "2".
     */
    private String getRecordTypeTag() {
        if (fromChat) {
            return "2";
        } else if (fromGroupChat) {
            return "3";
        } else if (fromFunction == 1) {
            return "1";
        }
        return "";
    }

    /**
     * 拍摄模式
     */
    void initTabLayout() {
        // Builds the horizontal snapping strip. Whichever tab sits centred once scrolling goes
        // idle becomes the take mode.
        tabLayout = vh.getView(R.id.tabLayout);
        tabLayout.setVisibility(photo2VideoSelected ? View.GONE : View.VISIBLE);
        RecyclerView functionRecycler = vh.getView(R.id.functionRecycler);
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        EdgeCenterSnapHelper snapHelper = new EdgeCenterSnapHelper();
        functionRecycler.setLayoutManager(layoutManager);
        functionRecycler.setHorizontalScrollBarEnabled(false);
        functionRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Adds 5 px on each side of every tab.
                outRect.set(5, 0, 5, 0);
            }
        });
        RecyclerArrayAdapter<String> adapter = new RecyclerArrayAdapter<String>(getContext()) {
            @Override
            public BaseViewHolder<String> OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MartianAdapterViewHolder<String>(parent, R.layout.item_textview) {

                    @Override
                    public void setData(String mockData) {
                        super.setData(mockData);
                        TextView tabTitle = (TextView) itemView;
                        // The adapter position is stored as a tag so the click handler and scroll
                        // listener can read back which tab a view shows.
                        itemView.setTag(R.id.item_view_position, this.getAdapterPosition());
                        tabTitle.setText(mockData);
                        // The tab matching takeMode is white and the others translucent.
                        // notifyDataSetChanged after a mode change recolours them.
                        if (getAdapterPosition() == takeMode) {
                            int textColor = ColorResUtils.getColor(R.color.white);
                            tabTitle.setTextColor(textColor);
                        } else {
                            int textColor = ColorResUtils.getColor(R.color.color_70ffffff);
                            tabTitle.setTextColor(textColor);
                        }
                        // Throttled clicks are bound on each bind, so a recycled view clicks with
                        // its current position.
                        RxUtils2.throttleClicks(o -> onItemClick(snapHelper, o), itemView);
                    }

                    private void onItemClick(EdgeCenterSnapHelper snapHelper, Object o) throws Exception {
                        // In group chats the video tab only shows a toast and does not scroll.
                        if (fromGroupChat && (int) itemView.getTag(R.id.item_view_position) == 2) {
                            ToastPresenter.showString("群组内暂不支持使用本功能");
                            return;
                        }
                        if ((int) itemView.getTag(R.id.item_view_position) == 0) {
                            //来源于点击表情开关
                            EditEventTracker.trackGifTabClick();
                        } else if ((int) itemView.getTag(R.id.item_view_position) == 2) {
                            //来源于点击拍视频开关
                            EditEventTracker.trackVideoTabClick();
                        }
                        // A click only centres the tab; the mode changes through the scroll
                        // listener once scrolling goes idle.
                        snapHelper.scroll2Center(itemView);
                    }
                };
            }
        };
        functionRecycler.setAdapter(adapter);
        snapHelper.attachToRecyclerView(functionRecycler);
        adapter.addAll(tabTitles);
        adapter.notifyDataSetChanged();
        snapHelper.setItemScrolledListener(new LinearCenterSnapItemScrolledListener() {
            @Override
            public void onCenterView(View view) {
                Logger.d("onCenterView");
            }

            @Override
            public void onVisibleItemViewScrolled(View itemView, int newState) {
                int viewPosition = (int) itemView.getTag(R.id.item_view_position);
                // Acts only when scrolling is idle and the reported item differs from the current
                // mode.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewPosition != takeMode) {
                    ImageView recordModeIndicator = vh.getView(R.id.tv_line_indicatior);
                    recordModeIndicator.setImageResource(R.drawable.bg_indicatior_line);
                    // The mode comes from the view the snap helper settled on, not from the item
                    // reported to the callback.
                    TextView tabTitle = (TextView) snapHelper.findSnapView();
                    int position = (int) tabTitle.getTag(R.id.item_view_position);
                    // A group chat that snaps to video is forced to photo, and the strip is
                    // scrolled back. Example: a fling to position 2 gives selectTakeMode(1) plus a
                    // posted scroll to position 1.
                    if (fromGroupChat && position == 2) {
                        position = 1;
                        ToastPresenter.showString("群组内暂不支持使用本功能");
                        functionRecycler.post(() -> scrollToCenter(snapHelper, layoutManager));
                    }
                    selectTakeMode(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Posted so the first layout has happened, then centres the photo tab to match the initial
        // takeMode of 1.
        functionRecycler.post(() -> scrollToCenter(snapHelper, layoutManager));
    }

    @Override
    public void stickerSelected(StickerParams stickerParam) {
        super.stickerSelected(stickerParam);
        // Choosing a sticker hides both the edit and delete face buttons.
        updateFaceButtons(false, false);
    }

    @Override
    public void setPreviewTopMargin(int topMargin) {
        ViewHelper vh = this.vh;
        ViewGroup.MarginLayoutParams operateView = (ViewGroup.MarginLayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        ViewGroup.MarginLayoutParams ivClose = (ViewGroup.MarginLayoutParams) vh.getView(R.id.ivClose).getLayoutParams();
        ViewGroup.MarginLayoutParams bottomLayout = (ViewGroup.MarginLayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        ViewGroup.MarginLayoutParams captureButton = (ViewGroup.MarginLayoutParams) vh.getView(R.id.captureLayout).getLayoutParams();
        ViewGroup.MarginLayoutParams tabLayout = (ViewGroup.MarginLayoutParams) vh.getView(R.id.tabLayout).getLayoutParams();
        operateView.topMargin = topMargin + DensityUtils2.dpToPx(18);
        ivClose.topMargin = topMargin + DensityUtils2.dpToPx(18);
        // 16:9 预览区域下方剩余的高度
        int notchHeight = DisplayUtils.getRealScreenHeight() - (topMargin + DisplayUtils.getScreenWidth() * 16 / 9);
        if (topMargin != 0 && notchHeight > 0) {
            bottomLayout.bottomMargin = notchHeight + (int) DisplayUtils.dpToPx(16);
        } else {
            bottomLayout.bottomMargin = DensityUtils2.dpToPx(50);
        }
        captureButton.bottomMargin = topMargin != 0 && notchHeight > 0 ? notchHeight : DensityUtils2.dpToPx(50);
        // With an offset preview, the tab strip's bottom margin is topMargin minus its measured
        // height; otherwise it is 0.
        tabLayout.bottomMargin = topMargin == 0 ? 0 : (topMargin - vh.getView(R.id.tabLayout).getMeasuredHeight());
        vh.getView(R.id.operateView).setLayoutParams(operateView);
        vh.getView(R.id.ivClose).setLayoutParams(ivClose);
        vh.getView(R.id.bottomLayout).setLayoutParams(bottomLayout);
        vh.getView(R.id.captureLayout).setLayoutParams(captureButton);
        vh.getView(R.id.tabLayout).setLayoutParams(tabLayout);
        // Rounded 8dp corners are clipped only when the preview is offset from the top.
        if (topMargin > 0) {
            previewView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPx(8));
                }
            });
            previewView.setClipToOutline(true);
        }
    }

    @Override
    public void avatarSelected(NawaAvatarMo avatarParam) {
        super.avatarSelected(avatarParam);
        // Avatar types 1 and 2 can be edited, and only type 2 can be deleted.
        boolean canEdit = avatarParam.getType() == 2 || avatarParam.getType() == 1;
        updateFaceButtons(canEdit, avatarParam.getType() == 2);
    }

    @Override
    public void setStickerAndAvatarThumb(String path) {
        ImageView decalsIcon = vh.getView(R.id.ivDecals);
        // A null or empty path restores the default icon; otherwise Glide loads the path into the
        // decals icon.
        if (TextUtils.isEmpty(path)) {
            decalsIcon.setImageResource(R.drawable.icon_camera_expression_w);
        } else {
            RequestManager manager = Glide.with(decalsIcon);
            manager.load(path).into(decalsIcon);
        }
    }

    @Override
    protected void onPanelShown(int panelType) {
        // The entries fade to 0 and are hidden when the animation ends, while the tab strip hides
        // at once. onPanelHidden does the reverse.
        vh.getView(R.id.ll_Decals).animate().alpha(0).withEndAction(this::hideDecalsLayout).start();
        vh.getView(R.id.ll_filter).animate().alpha(0).withEndAction(this::hideFilterLayout).start();
        //tab layout隐藏
        tabLayout.setVisibility(View.GONE);
        if (panelType == 3) {
            // Panel type 3 also re-selects the avatar.
            presenter.reselectAvatar();
        }
    }


    /**
     * The privacy tip is hidden when the face can be deleted. Otherwise it shows until the stored
     * "face_privacy_tip_click" flag is true.
     */
    private void updateFaceButtons(boolean canEdit, boolean canDelete) {
        vh.setVisible(R.id.ll_delete_face, canDelete);
        vh.setVisible(R.id.ll_edit_face, canEdit);
        if (stickerLayout != null) {
            if (canDelete) {
                stickerLayout.setPrivacyTipVisible(false);
            } else {
                boolean check = SKV.single().getBoolean("face_privacy_tip_click", false);
                stickerLayout.setPrivacyTipVisible(!check);
            }
        }
    }


    @Override
    protected void onPanelHidden() {
        // Visibility is restored at the start of the fade so the fade-in can be seen. The face
        // buttons are then reset.
        vh.getView(R.id.ll_Decals).animate().alpha(1).withStartAction(this::showDecalsLayout).start();
        vh.getView(R.id.ll_filter).animate().alpha(1).withStartAction(this::showFilterLayout).start();
        tabLayout.setVisibility(photo2VideoSelected ? View.GONE : View.VISIBLE);
        updateFaceButtons(false, false);
    }

    //开始加载特定资源
    @Override
    public void onLoadStart() {
        // Shows the same views as the loading branch of observeResLoadState.
        super.onLoadStart();

        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivBeautify).setVisibility(View.GONE);

        vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
        vh.getView(R.id.lavDecals).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivDecals).setVisibility(View.GONE);

    }


    //特定资源的加载进度
    @Override
    public void onProgress(int progress) {
        // The same progress value drives both rings.
        super.onProgress(progress);
        RingLoadingCircleView lavBeautify = vh.getView(R.id.lavBeautify);
        lavBeautify.setProgress(progress);

        RingLoadingCircleView lavDecals = vh.getView(R.id.lavDecals);
        lavDecals.setProgress(progress);
    }

    //加载完成
    @Override
    public void onComplete() {
        super.onComplete();

        // Matches the idle branch of observeResLoadState.
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);

        vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
        vh.getView(R.id.lavDecals).setVisibility(View.GONE);
        vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();

        // Matches the failed branch of observeResLoadState.
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.VISIBLE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);

        vh.getView(R.id.ivDecalsDown).setVisibility(View.VISIBLE);
        vh.getView(R.id.lavDecals).setVisibility(View.GONE);
        vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
    }

    @Override
    public void setFlashView(int flashType, boolean isCameraId) {
        FlashView flashView = vh.getView(R.id.ivFlash);
        // Maps the presenter's type to the FlashView type: 1 becomes 2, 2 becomes 1, and 0 stays
        // 0. Any other value leaves the view unchanged.
        switch (flashType) {
            case 1:
                flashView.setFlashType(2, isCameraId);
                break;
            case 2:
                flashView.setFlashType(1, isCameraId);
                break;
            case 0:
                flashView.setFlashType(0, isCameraId);
                break;
        }
    }

    @Override
    public void setAdviceStickerAndAvatarSelect(CameraPropItemMo cameraPropItemMo) {
        // Does nothing until the sticker layout exists.
        if (stickerLayout != null) {
            stickerLayout.setAdviceStickerAndAvatar(cameraPropItemMo);
        }
    }

    @Override
    public void setAdviceFilterSelect(FilterParams filterParams) {
        if (filterLayout != null) {
            filterLayout.setAdviceFilter(filterParams);
        }
    }

    @Override
    public void setStickerMusicVisible(boolean visible, boolean selected) {
        // selected can only turn the icon's selected state on; false leaves the current state as
        // it is.
        vh.setVisible(R.id.iv_music, visible);
        if (selected)
            vh.getView(R.id.iv_music).setSelected(true);
    }

    @Override
    public void showCartoonIcon(CartoonAdBean cartoonAdBean) {
        // Setting cartoonIconShown lets the sheet callbacks show the icon again later. Each call
        // rebinds the click to the latest bean.
        vh.setVisible(R.id.iv_cartoon, true);
        cartoonIconShown = true;
        Glide.with(getActivity()).load(cartoonAdBean.comicFace.landingSpreadPicture).placeholder(R.color.transparent).into((ImageView) vh.getView(R.id.iv_cartoon));
        vh.setOnClickListener(R.id.iv_cartoon, v -> onCartoonClick(cartoonAdBean, v));
    }

    private static void onCartoonClick(CartoonAdBean cartoonAdBean, View v) {
        // Navigates only when the jump url is non-empty, appending the item id as an "&id="
        // parameter.
        if (!TextUtils.isEmpty(cartoonAdBean.comicFace.jumpUrl)) {
            ComicTracker.trackComicClick(cartoonAdBean.comicFace.id + "");
            SoulRouter.instance().build("/H5/H5Activity").withString("url", cartoonAdBean.comicFace.jumpUrl + "&id=" + cartoonAdBean.comicFace.id).navigate();
        }
    }


    public void refreshAfterResult() {
        // Called on every successful activity result, but only acts for popType 13.
        if (popType == 13) {
            applyAdviceSelect(popType, posId);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // For chat entry, this undoes the setup in initData: controlApplyCV gets -1 in place of 2,
        // and the beauty instance is cleared again.
        if (fromChat) {
            StableSoCheckUtil.controlApplyCV(-1);
            BeautyManager.getInstance().clearInstance();
        }
        if (getActivity() != null) {
            getActivity().overridePendingTransition(0, R.anim.act_bottom_out);
        }
    }

    @Override
    protected void initData() {
        // Reads every launch option from the arguments set by newInstance. Defaults are -1 for the
        // numbers and false for the flags.
        popType = getArguments().getInt(popTypeKey, -1);
        posId = getArguments().getLong(posIdKey, -1);
        fromGroupChat = getArguments().getBoolean(fromGroupChatKey, false);
        fromChat = getArguments().getBoolean("fromChat");
        fromFunction = getArguments().getInt("fromFunction", -1);
        photo2VideoSelected = getArguments().getBoolean("photo2VideoSelected", false);
        if (fromChat) {
            StableSoCheckUtil.controlApplyCV(2);
            BeautyManager.getInstance().clearInstance();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Request 5001 also re-applies the selected avatar, when there
        // is one, through the presenter.
        if (resultCode == Activity.RESULT_OK) {
            refreshAfterResult();
            if (requestCode == 5001) {
                if (getSelectedAvatar() != null) {
                    presenter.switchAvatar(getSelectedAvatar(), -1);
                }
            }
        }
    }

    /**
     * Marks popType values. It declares no members, so it labels the int without restricting it.
     */
    private @interface PublishPopType {

    }

    /**
     * The bundle becomes the arguments that initData and the capture-result handlers read.
     */
    public static PublishCameraFragment newInstance(Bundle bundle) {
        PublishCameraFragment fragment = new PublishCameraFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
