/*
 * Drives an expression camera screen. Clicks and the capture button's presses go to the presenter
 * as beauty, filter and sticker panels, flash, camera switch, face edit or delete, photo and
 * recording. Presses first hide the panel and act 500 ms later; longPressSeq lets a long press
 * that ends early cancel its pending start. Results from the presenter are posted to LightExecutor
 * with zero delay before they change views. stopRecord opens PreviewActivity only for gif paths.
 * Load callbacks switch the beautify and decals icons between a download badge, a progress ring
 * and the plain icon. Avatar and sticker selection choose which face buttons and privacy tip are
 * shown.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import android.content.Intent;
import android.graphics.Outline;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.bottomsheet.StickerCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

/**
 * Capture-button presses reach this class through CaptureButton.CapturePress, and presenter
 * results reach it through ITakeExpressView.
 */
public class TakeExpressionFragment extends CameraBaseFragment<TakeExpressionPresenter> implements ITakeExpressView, CaptureButton.CapturePress {
    /**
     * Set through setFromVote and sent to PreviewActivity as the "fromVote" extra.
     */
    private boolean fromVote;
    /** 0 records a GIF expression; passed to the presenter and the capture button together. */
    private int recordMode;
    /** Bumped on every long press start and end; a delayed start only runs if it still matches. */
    private int longPressSeq;

    @Override
    protected TakeExpressionPresenter createPresenter() {
        return new TakeExpressionPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getPreviewContainer() {
        return vh.getView(R.id.captureLayout);
    }

    @Override
    protected int getControllerLayoutRes() {
        return R.layout.frag_take_expression;
    }

    private void onBeautyClick(Object o) throws Exception {
        showBeautyPanel();
    }

    private void onFilterClick(Object o) throws Exception {
        showFilterPanel();
    }

    private void onDecalsClick(Object o) throws Exception {
        showStickerPanel();
    }

    private void onFlashClick(Object o) throws Exception {
        presenter.toggleFlash();
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }

    private void onDeleteFaceClick(Object o) throws Exception {
        if (getActivity() != null) {
            // Only sure() acts: it calls presenter.notifyFaceRefresh(). Cancel does nothing. With
            // no attached activity, no dialog is shown at all.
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
    }

    private void onEditFaceClick(Object o) throws Exception {
        presenter.reloadAvatar();
    }

    private void onSwitchCameraClick(Object o) throws Exception {
        ((LottieAnimationView)vh.getView(R.id.switch_camera)).playAnimation();
        presenter.switchCamera();
    }

    @Override
    protected void onControllerReady() {
        // Each handler ignores the click object it receives and just forwards to a panel, the
        // presenter or finish().
        $clicks(R.id.ll_beauty, this::onBeautyClick);
        $clicks(R.id.ll_filter, this::onFilterClick);
        $clicks(R.id.ll_Decals, this::onDecalsClick);
        $clicks(R.id.ll_flash, this::onFlashClick);
        $clicks(R.id.ivClose, this::onCloseClick);
        $clicks(R.id.ll_delete_face, this::onDeleteFaceClick);
        $clicks(R.id.ll_edit_face, this::onEditFaceClick);
        $clicks(R.id.ll_switch_camera, this::onSwitchCameraClick);

        CaptureButton captureView = vh.getView(R.id.captureView);
        captureView.setInterceptLongPress(false);
        captureView.setCapturePress(this);

        vh.setVisible(R.id.ivStartStop, true);
        // Sets the flash icon to type 0 with textScan off; setFlashView shows how that input is
        // mapped.
        setFlashView(0, false);
        // recordMode is set before the presenter and the button are told, so both get the same
        // value. createStickerLayout reads it later to choose gif mode.
        recordMode = 0;
        presenter.setRecordMode(recordMode);
        captureView.setCaptureMode(recordMode);
    }

    @Override
    protected void initControllerViews() {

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
    public void onLongPressEnd() {
        // Bumping the counter invalidates a start still pending from onLongPressStart.
        // stopRecording is called even when that start never ran.
        longPressSeq++;
        presenter.stopRecording();
    }

    @Override
    public void onLongPressStart() {
        // The panel is hidden first and recording starts 500 ms later on the main thread. A long
        // press that ends within that window skips the delayed startRecording.
        hidePanel();
        // Example: a press begins with longPressSeq at 0, so seq becomes 1. If it ends at 300 ms,
        // onLongPressEnd raises longPressSeq to 2. At 500 ms the check sees 1 != 2 and skips
        // startVideoRecord.
        final int seq = ++longPressSeq;
        LightExecutor.runOnMainDelayed(500L, () -> {
            if (seq == longPressSeq) {
                startVideoRecord();
            }
        });
    }

    @Override
    public void onShortPress() {
        hidePanel();
        // There is no sequence guard here: the photo is always taken 500 ms after a short press.
        LightExecutor.runOnMainDelayed(500L, () -> takePhoto());
    }

    private void startVideoRecord() {
        SLogHolder.logger.e("VideoRecording", "publish camera is video recording");
        // recordMode is the same value given to the presenter in onControllerReady, so recording
        // uses the mode set up there.
        presenter.startRecording(recordMode);
    }

    private void takePhoto() {
        presenter.takePicture();
    }

    @Override
    public void startRecordFailed() {
        // The zero delay moves the work onto the main thread before the capture button's long
        // press is cancelled.
        LightExecutor.runOnMainDelayed(0L, this::resetCaptureButton);
    }

    @Override
    public void startRecordSuccess(long startTime) {
        LightExecutor.runOnMainDelayed(0L, () -> onRecordStarted(startTime));
    }

    private void resetCaptureButton() {
        CaptureButton captureView = vh.getView(R.id.captureView);
        captureView.cancelLongPress();
    }

    private void onRecordStarted(long startTime) {
        // The base class handles startTime first. Then the operate view and the decals and filter
        // buttons are hidden for the length of the recording. openPreview shows them again.
        super.startRecordSuccess(startTime);
        vh.setVisible(R.id.operateView, false);
        vh.setVisible(R.id.ll_Decals, false);
        vh.setVisible(R.id.ll_filter, false);

        CaptureButton captureView = vh.getView(R.id.captureView);
        // The button's timing starts with a 5000 ms value.
        captureView.setTimingStart(true, 5000L);
    }

    @Override
    public void stopRecord(String path, boolean mosaicFallback, StickerParams sticker, FilterParams filter, NawaAvatarMo avatar) {
        // Only path, filter and sticker go on to openPreview; mosaicFallback and avatar are not
        // used here.
        LightExecutor.runOnMainDelayed(0L, () -> openPreview(path, filter, sticker));
    }


    @Override
    public void stopRecord(String path, StickerParams sticker, FilterParams filter) {

    }

    @Override
    public void previewClosed() {

    }

    @Override
    public void tokenAndSavedSuccess(String path, StickerParams stickerParams, FilterParams filterParams) {

    }

    @Override
    public void tokenAndSavedSuccess(String path, boolean isEncrypted, StickerParams stickerParams, FilterParams filterParams, NawaAvatarMo avatar) {
    }

    private void openPreview(String path, FilterParams filter, StickerParams sticker) {
        // Turns off keep-screen-on on the preview container, and shows again the views that
        // onRecordStarted hid. This happens for every path, gif or not.
        if (getPreviewContainer() != null) {
            getPreviewContainer().setKeepScreenOn(false);
        }
        vh.setVisible(R.id.operateView, true);
        vh.setVisible(R.id.ll_Decals, true);
        vh.setVisible(R.id.ll_filter, true);
        // Only a path ending in "gif", with an attached activity, opens the preview. Any other
        // path only restores the UI. path must not be null, or endsWith throws.
        if (path.endsWith("gif") && getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("path", path);
            bundle.putString("type", "gif");
            bundle.putBoolean("isMainHome", false);
            if (filter != null) {
                // The filter is sent by its nameCN only, and only when one is set.
                bundle.putString("filterName", filter.nameCN);
            }
            if (sticker != null) {
                // The sticker is sent twice: as a whole serializable object and by its id alone.
                bundle.putSerializable("stickerParams", sticker);
                bundle.putString("stickerId", sticker.id);
            }
            bundle.putBoolean("SoulCamera", true);
            bundle.putBoolean("fromVote", fromVote);
            // The path is added to SharedState.pendingList before the preview activity starts.
            SharedState.pendingList.add(path);
            Intent intent = new Intent(getActivity(), PreviewActivity.class);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void setAdviceFilterSelect(FilterParams adviceFilter) {
        // filterLayout stays null until the filter panel exists; before that the advised filter is
        // dropped.
        if (filterLayout != null) {
            filterLayout.setAdviceFilter(adviceFilter);
        }
    }

    @Override
    protected StickerCoordinatorLayout createStickerLayout() {
        StickerCoordinatorLayout layout = super.createStickerLayout();
        // Gif mode follows recordMode at the time the layout is built. With recordMode at 0, as
        // onControllerReady sets it, this is true.
        layout.setIsGifMode(recordMode == 0);
        return layout;
    }

    @Override
    public void setAdviceStickerAndAvatarSelect(CameraPropItemMo adviceStickerAndAvatar) {
        // Like the filter case, the advice is dropped while stickerLayout is null.
        if (stickerLayout != null) {
            stickerLayout.setAdviceStickerAndAvatar(adviceStickerAndAvatar);
        }
    }

    @Override
    protected void setPreviewTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams operateLayoutParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        ViewGroup.MarginLayoutParams cLayoutParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.ivClose).getLayoutParams();
        ViewGroup.MarginLayoutParams bottomLyParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        ViewGroup.MarginLayoutParams clayoutParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.captureLayout).getLayoutParams();
        // The operate view and the close button sit 18 dp below the given top margin.
        operateLayoutParams.topMargin = topMargin + DensityUtils2.dpToPx(18.0F);
        cLayoutParams.topMargin = topMargin + DensityUtils2.dpToPx(18.0F);
        // The preview is taken to be screen width × 16/9 tall; bottomDistance is the space left
        // below it. Example: a 1080×2400 screen with topMargin 100 gives a height of 1080*16/9 =
        // 1920 and bottomDistance = 2400 - 2020 = 380.
        int bottomDistance = DisplayUtils.getScreenHeight() - (topMargin + DisplayUtils.getScreenWidth() * 16 / 9);
        int mMarginBottom;
        if (topMargin != 0) {
            // In that example bottomLayout gets 16 dp + 380 px. If topMargin is 0 or
            // bottomDistance ≤ 0, it falls back to 50 dp.
            mMarginBottom = bottomDistance > 0 ? (int) DisplayUtils.dpToPx(16.0F) + bottomDistance : DensityUtils2.dpToPx(50.0F);
        } else {
            mMarginBottom = DensityUtils2.dpToPx(50.0F);
        }
        bottomLyParams.bottomMargin = mMarginBottom;
        // captureLayout gets bottomDistance itself (380 in the example), or 50 dp under the same
        // fallback.
        int mmarginBottom = topMargin != 0 && bottomDistance > 0 ? bottomDistance : DensityUtils2.dpToPx(50.0F);
        clayoutParams.bottomMargin = mmarginBottom;
        vh.getView(R.id.operateView).setLayoutParams(operateLayoutParams);
        vh.getView(R.id.ivClose).setLayoutParams(cLayoutParams);
        vh.getView(R.id.bottomLayout).setLayoutParams(bottomLyParams);
        vh.getView(R.id.captureLayout).setLayoutParams(clayoutParams);

        // The preview's corners are rounded by 8 dp only when it is pushed down by a positive top
        // margin. With a zero margin no outline is set here.
        if (topMargin > 0) {
            previewView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPx(8.0F));
                }
            });
            previewView.setClipToOutline(true);
        }
    }

    @Override
    protected void onPanelShown(int panel) {
        // The buttons fade to alpha 0 and only then are made invisible, so the fade can be seen.
        // onPanelHidden reverses this.
        vh.getView(R.id.ll_Decals).animate().alpha(0f).withEndAction(() -> hideDecalsButton()).start();
        vh.getView(R.id.ll_filter).animate().alpha(0f).withEndAction(() -> hideFilterButton()).start();

        // Only panel 3 makes the presenter reselect the avatar.
        if (panel == 3) {//捏脸
            presenter.reselectAvatar();
        }
    }

    @Override
    public void changeCameraFacing(int cameraFacing) {
        super.changeCameraFacing(cameraFacing);
        // With the front camera, the flash icon is forced to type 3.
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            FlashView flashView = vh.getView(R.id.ivFlash);
            flashView.setFlashType(3, false);
        }
        CaptureButton captureButton = vh.getView(R.id.captureView);
        // The capture button is disabled on every facing change, whether front or back.
        captureButton.setEnabled(false);

    }

    @Override
    public void setFlashView(int flashType, boolean textScan) {
        FlashView flashView = (FlashView) vh.getView(R.id.ivFlash);
        // Presenter flash values map to view types as 0→0, 1→2 and 2→1. Any other value leaves the
        // icon as it is. textScan is passed through unchanged.
        switch (flashType) {
            case 0:
                flashView.setFlashType(0, textScan);
                break;
            case 1:
                flashView.setFlashType(2, textScan);
                break;
            case 2:
                flashView.setFlashType(1, textScan);
                break;
        }
    }

    @Override
    protected void onPanelHidden() {
        // Visibility is restored at the start of the fade-in, so the buttons are visible while
        // alpha rises to 1. Face buttons are then hidden, and updateFaceButtons decides the
        // privacy tip again.
        vh.getView(R.id.ll_Decals).animate().alpha(1f).withStartAction(() -> showDecalsButton()).start();
        vh.getView(R.id.ll_filter).animate().alpha(1f).withStartAction(() -> showFilterButton()).start();
        updateFaceButtons(false, false);
    }

    private void hideFilterButton() {
        vh.setVisible(R.id.ll_filter, false);
    }

    private void hideDecalsButton() {
        vh.setVisible(R.id.ll_Decals, false);
    }

    private void showFilterButton() {
        vh.setVisible(R.id.ll_filter, true);
    }

    private void showDecalsButton() {
        vh.setVisible(R.id.ll_Decals, true);
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        RingLoadingCircleView lavBeautify = vh.getView(R.id.lavBeautify);
        RingLoadingCircleView lavDecals = vh.getView(R.id.lavDecals);
        // Both loading rings show the same progress value.
        lavBeautify.setProgress(progress);
        lavDecals.setProgress(progress);
    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.VISIBLE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivDecalsDown).setVisibility(View.VISIBLE);
        vh.getView(R.id.lavDecals).setVisibility(View.GONE);
        vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
        vh.getView(R.id.lavDecals).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivDecals).setVisibility(View.GONE);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivDecalsDown).setVisibility(View.GONE);
        vh.getView(R.id.lavDecals).setVisibility(View.GONE);
        vh.getView(R.id.ivDecals).setVisibility(View.VISIBLE);
    }

    @Override
    public void setStickerMusicVisible(boolean isVisible, boolean isChecked) {

    }

    @Override
    public void setStickerAndAvatarThumb(String thumb) {
        ImageView ivDecals = vh.getView(R.id.ivDecals);
        // A null or empty thumb puts back the default expression icon. Otherwise Glide loads the
        // thumb into the decals icon.
        if (TextUtils.isEmpty(thumb)) {
            ivDecals.setImageResource(R.drawable.icon_camera_expression_w);
        } else {
            Glide.with(ivDecals)
                    .load(thumb)
                    .into(ivDecals);
        }
    }

    @Override
    public void renderStart() {
        super.renderStart();
        ImageView mosaicMaskView = vh.getView(R.id.mosaicMask);
        // Once rendering starts, the mosaic mask's animation is cleared and the mask is hidden.
        mosaicMaskView.clearAnimation();
        mosaicMaskView.setVisibility(View.GONE);
    }

    public void setFromVote(boolean isFromVote) {
        fromVote = isFromVote;
    }

    @Override
    public void avatarSelected(NawaAvatarMo avatar) {
        super.avatarSelected(avatar);
        // Types 1 and 2 show the edit button, and only type 2 also shows delete. avatar must not
        // be null. Example: a type 1 avatar shows edit without delete, so the privacy tip can
        // appear.
        boolean showEdit = avatar.getType() == 2 || avatar.getType() == 1;
        boolean showDel = avatar.getType() == 2;
        updateFaceButtons(showEdit, showDel);
    }

    @Override
    public void stickerSelected(StickerParams stickerParams) {
        super.stickerSelected(stickerParams);
        // Choosing a sticker hides both face buttons.
        updateFaceButtons(false, false);
    }

    private void updateFaceButtons(boolean showEdit, boolean showDel) {
        vh.setVisible(R.id.ll_delete_face, showDel);
        vh.setVisible(R.id.ll_edit_face, showEdit);
        if (stickerLayout != null) {
            // While delete is shown the tip is always hidden. Otherwise the SKV flag decides.
            // Nothing changes while stickerLayout is null.
            if (showDel) {
                stickerLayout.setPrivacyTipVisible(false);
            } else {
                // The privacy tip stays until the user has clicked it once
                boolean hasClickTip = SKV.single().getBoolean("face_privacy_tip_click", false);
                stickerLayout.setPrivacyTipVisible(!hasClickTip);
            }
        }
    }
}
