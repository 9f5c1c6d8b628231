/*
 * Card photo camera screen built on CameraBaseFragment with a CardCameraPresenter. The controller
 * layout wires the switch camera, beauty, flash and close buttons, and the capture button handles
 * single shots only. A short press hides any open panel and asks the presenter for a picture 500
 * ms later. When the presenter reports the saved path through the five-argument
 * tokenAndSavedSuccess, the image opens in UCrop with request code 101. The hosting activity
 * forwards that result back here, and a successful crop returns RESULT_OK with the crop intent and
 * closes the activity. Beauty resource callbacks switch among three views: a down arrow, a
 * progress ring and the beauty icon. The recording callbacks are left empty.
 */
package cn.syvefen.lib.sensetime.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.context.AppHolder;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.cynevel.insight.log.core.SLogHolder;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.util2.ColorResUtils;
import app.util2.DensityUtils;
import app.util2.DisplayUtils;

public class CardCameraFragment extends CameraBaseFragment<CardCameraPresenter> implements ICardCameraView, CaptureButton.CapturePress {

    @Override
    protected View getPreviewContainer() {
        return vh.getView(R.id.captureLayout);
    }

    @Override
    public void setPreviewTopMargin(int topMargin) {
        // The operate bar, the close button and the capture area are all placed relative to the
        // preview's top offset that the base class supplies.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        ViewGroup.MarginLayoutParams closeLayoutParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.ivClose).getLayoutParams();

        ViewGroup.MarginLayoutParams captureLayoutParams = (ViewGroup.MarginLayoutParams) vh.getView(R.id.captureLayout).getLayoutParams();

        new StringBuilder().append("rect = ").append(previewRect);
        // The operate bar and the close button both sit 18dp below the top of the preview.
        params.topMargin = topMargin + DensityUtils.dpToPx(18);
        closeLayoutParams.topMargin = topMargin + DensityUtils.dpToPx(18);

        // The preview is taken to be 9:16 at full screen width; a 1080px wide screen gives 1080 *
        // 16 / 9 = 1920px.
        int previewHeight = DisplayUtils.getScreenWidth() * 16 / 9;
        // This is the space left under the preview. For example, a real height of 2340 with
        // topMargin 200 and preview 1920 gives 2340 - 2120 = 220.
        int bottomMargin = DisplayUtils.getRealScreenHeight() - (topMargin + previewHeight);

        // With no top offset, or when the preview reaches the bottom of the screen or beyond it,
        // the capture area falls back to a fixed 50dp bottom margin.
        if(topMargin == 0 || bottomMargin <= 0){
            captureLayoutParams.bottomMargin = DensityUtils.dpToPx(50);
        }else {
            captureLayoutParams.bottomMargin = bottomMargin;
        }

        // The edited params only take effect once they are set back on each view.
        vh.getView(R.id.operateView).setLayoutParams(params);
        vh.getView(R.id.ivClose).setLayoutParams(closeLayoutParams);
        vh.getView(R.id.captureLayout).setLayoutParams(captureLayoutParams);
    }

    @Override
    protected int getControllerLayoutRes() {
        return R.layout.layout_card_camera_controller;
    }

    @Override
    protected void onControllerReady() {
        //切换摄像头
        $clicks(R.id.switch_camera, this::onSwitchCameraClick);
        //美颜
        $clicks(R.id.ll_beauty, this::onBeautyClick);
        //闪光灯
        $clicks(R.id.ll_flash, this::onFlashClick);
        //关闭
        $clicks(R.id.ivClose, this::onCloseClick);

        // The stroke frame fills the middle third of the screen; a 1800px screen gives a height of
        // 600 and a top margin of 600.
        View flStroke = vh.getView(R.id.fl_stroke);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flStroke.getLayoutParams();
        layoutParams.height = DisplayUtils.getScreenHeight() / 3;
        layoutParams.topMargin = DisplayUtils.getScreenHeight() / 3;
        flStroke.setLayoutParams(layoutParams);

        CaptureButton captureButton = vh.getView(R.id.captureView);
        captureButton.setCaptureMode(1);
        // A long press on this screen only logs an error (see onLongPressStart), so the button
        // takes pictures and never records.
        captureButton.setInterceptLongPress(true);
        captureButton.setCapturePress(this);
    }


    @Override
    public void observeResLoadState() {
        super.observeResLoadState();
        // When beauty resources are loaded, the down arrow and the icon show. While they are
        // loading, only the progress ring shows. If loading failed, only the icon shows.
        if(!waitingBeauty.isLoading() && !waitingBeauty.isFailed()){
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.VISIBLE);
            vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
            vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
        } else if(waitingBeauty.isLoading()){
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
            vh.getView(R.id.lavBeautify).setVisibility(View.VISIBLE);
            vh.getView(R.id.ivBeautify).setVisibility(View.GONE);
        } else {
            vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
            vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
            vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置闪光灯
     */
    @Override
    public void setFlashView(int mode, boolean isOpen) {

    }

    @Override
    public void setStickerMusicVisible(boolean isStickerMusicVisible, boolean isStickerExitVisible) {
    }


    private void onSwitchCameraClick(Object ignore) {
        presenter.switchCamera();
    }

    private void onBeautyClick(Object ignore) {
        showBeautyPanel();
    }

    private void onFlashClick(Object ignore) {
        presenter.toggleFlash();
    }

    private void onCloseClick(Object ignore) {
        finish();
    }

    @Override
    public void setStickerAndAvatarThumb(String path) {
    }

    @Override
    public void startRecordSuccess(long duration) {

    }

    @Override
    public void stopRecord(String filePath, StickerParams stickerInfo, FilterParams filterInfo) {

    }

    @Override
    public void startRecordFailed() {

    }

    @Override
    public void stopRecord(String filePath, boolean hasAvatar, StickerParams stickerInfo, FilterParams filterInfo, NawaAvatarMo avatarInfo) {

    }

    @Override
    protected void initControllerViews() {

    }

    @Override
    protected void onPanelShown(int panelHeight) {

    }

    @Override
    protected void onPanelHidden() {

    }

    @Override
    public void previewClosed() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onComplete() {
        super.onComplete();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.GONE);
        vh.getView(R.id.lavBeautify).setVisibility(View.VISIBLE);
        vh.getView(R.id.ivBeautify).setVisibility(View.GONE);
    }

    /**
     * After a failed load the down arrow stays visible next to the icon, which differs from the
     * failed branch of observeResLoadState.
     */
    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        vh.getView(R.id.ivBeautifyDown).setVisibility(View.VISIBLE);
        vh.getView(R.id.lavBeautify).setVisibility(View.GONE);
        vh.getView(R.id.ivBeautify).setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        // The ring is the same lavBeautify view that onLoadStart makes visible, so progress only
        // shows while a load is running.
        RingLoadingCircleView ringLoadingCircleView = vh.getView(R.id.lavBeautify);
        ringLoadingCircleView.setProgress(progress);
    }

    @Override
    protected CardCameraPresenter createPresenter() {
        return new CardCameraPresenter(this);
    }

    /**
     * The card camera does not record, so a long press just logs.
     */
    @Override
    public void onLongPressStart() {
        SLogHolder.logger.e("VideoRecording", "Card camera is video recording");
    }

    @Override
    public void onLongPressEnd() {

    }

    @Override
    public void onShortPress() {
        // The panel is hidden first, and the capture is then scheduled 500 ms later on the main
        // executor.
        hidePanel();
        LightExecutor.getMainExecutor().execute(this::startRecordDelayed, 500);
    }

    private void startRecordDelayed() {
        presenter.takePicture();
    }

    @Override
    public void tokenAndSavedSuccess(String path, StickerParams stickerInfo, FilterParams filterInfo) {

    }

    @Override
    public void tokenAndSavedSuccess(String path, boolean isVideo, StickerParams stickerInfo, FilterParams filterInfo, NawaAvatarMo avatarInfo) {
        if (getActivity() != null) {
            // Content URIs are used as they are; plain file paths are wrapped as file URIs.
            Uri destUri = StorageDirs.isContentUri(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
            // The crop output goes to the app cache directory under the current millisecond time,
            // so each crop writes a new file.
            UCrop uCrop = UCrop.of(destUri, Uri.fromFile(new File(AppHolder.getContext().getCacheDir(), System.currentTimeMillis() + ".jpg")));
            uCrop.useSourceImageAspectRatio();
            UCrop.Options options = new UCrop.Options();
            // Free-style cropping is turned off and the options set a fixed 9:16 frame, with the
            // aspect, scale and rotate controls hidden.
            options.setFreeStyleCropEnabled(false);
            options.withAspectRatio(9, 16);
            options.setShowAspect(false);
            options.setShowReduction(false);
            options.setShowRotate(false);
            int shallow = R.color.colorPrimary;
            options.setStatusBarColor(ColorResUtils.getColor(shallow));
            options.setToolbarColor(ColorResUtils.getColor(shallow));
            options.setActiveWidgetColor(ColorResUtils.getColor(shallow));
            uCrop.withOptions(options);
            // Request code 101 must match the check in onActivityResult, or the crop result is
            // ignored.
            uCrop.start(getActivity(), 101);
        }
    }

    private void finishWithResult(Intent data) {
        // getActivity is null once the fragment is detached, and then there is no activity to
        // return a result to.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop or any other request leaves the camera open.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            finishWithResult(data);
        }
    }


}
