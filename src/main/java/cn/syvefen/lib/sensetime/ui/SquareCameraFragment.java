/*
 * Runs the controls of a camera screen on top of CameraBaseFragment and sits between the layout
 * and SquareCameraPresenter. Taps on the side buttons and the capture button go to the presenter,
 * and the presenter calls back through ISquareCameraView to update views. A short press takes a
 * photo after 500 ms and a long press starts video after 500 ms unless the press has already
 * ended. A stopped video or a saved photo is handed to SquareCameraEditActivity as a
 * LaunchCameraModel. Three fields tie the flows together: quickSticker and launchMode come from
 * the arguments, and topPromotionShown is set by showTopPromotion and read by the sheet callbacks.
 */
package cn.syvefen.lib.sensetime.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Chronometer;
import android.widget.ImageView;

import avatar.BeautyStatistics;
import avatar.CacheFileHelper;
import avatar.CommonUtils;
import avatar.FaceEffectHelper;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.melvono.lib.ring_view.loadview.RingLoadingCircleView;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MusicEntity;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.CartoonAdBean;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.QuickStickerModel;
import cn.syvefen.lib.sensetime.bean.SpreadInfoDtoBean;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.base.CameraBaseFragment;
import cn.syvefen.lib.sensetime.ui.bottomsheet.FilterCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.bottomsheet.StickerCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.bean.LaunchCameraModel;
import cn.syvefen.lib.sensetime.ui.page.square.CameraRoleFragment;
import cn.syvefen.lib.sensetime.ui.view.CaptureButton;
import cn.syvefen.lib.sensetime.view.CameraGuideView;
import cn.syvefen.lib.sensetime.view.FlashView;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.permission.result.PermissionResult;
import app.permission.request.StoragePermission;

import org.jetbrains.annotations.NotNull;

import app.rxutil.RxUtils2;

import transform.RoundedCornersTransform;

import density.DensityUtils;
import app.util2.DisplayUtils;

import cn.syvefen.lib.sensetime.track.ComicTracker;

/**
 * Serves as the CapturePress listener for the capture button. Before the base fragment's panels or
 * load callbacks are used, onControllerReady must have wired the views.
 */
public class SquareCameraFragment extends CameraBaseFragment<SquareCameraPresenter> implements ISquareCameraView, CaptureButton.CapturePress {

    /**
     * Argument key read by initQuickSticker. The value is used only if it is a Serializable
     * QuickStickerModel; anything else leaves quickSticker null.
     */
    private final String quickStickerKey = "KEY_QUICK_STICKER";

    @interface FromSource {
    }

    /**
     * Set to true only in showTopPromotion, when a promotion image is actually loaded, and never
     * reset in this class. The sheet callbacks read it to decide whether img_cm may come back
     * after a sheet closes.
     */
    private boolean topPromotionShown;

    /**
     * Makes onResume ask for storage permission only on the first resume of this fragment
     * instance.
     */
    private boolean permissionChecked;
    /**
     * Any non-null value makes the launch models carry a one-item materials list, even when
     * hasQuickSticker() is false because type is not "1".
     */
    private QuickStickerModel quickSticker;
    //0 默认  1 快速贴纸
    private int launchMode = 0;

    @Override
    protected void initData() {
    }

    /**
     * The bundle becomes the fragment arguments. initQuickSticker later reads KEY_QUICK_STICKER
     * from it and passes the whole bundle to presenter.handleAdvice.
     */
    public static SquareCameraFragment newInstance(Bundle bundle) {
        SquareCameraFragment fragment = new SquareCameraFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View getPreviewContainer() {
        return vh.getView(R.id.captureView);
    }

    @Override
    protected int getControllerLayoutRes() {
        return R.layout.layout_square_camera_controller;
    }

    @Override
    protected void initControllerViews() {
        // All three callbacks follow one rule. Showing any sheet hides img_cm. Hiding a sheet
        // shows img_cm again only if a top promotion was displayed earlier. For example, with
        // topPromotionShown false, img_cm stays gone in both cases.
        onSheetAction = new OnSheetAction() {
            @Override
            public void onBeautyAction(boolean show) {
                if (!show && topPromotionShown) {
                    vh.setVisible(R.id.img_cm, true);
                } else {
                    vh.setVisible(R.id.img_cm, false);
                }
            }

            @Override
            public void onFilterAction(boolean show) {
                if (!show && topPromotionShown) {
                    vh.setVisible(R.id.img_cm, true);
                } else {
                    vh.setVisible(R.id.img_cm, false);
                }

            }

            @Override
            public void onStickerAction(boolean show) {
                if (!show && topPromotionShown) {
                    vh.setVisible(R.id.img_cm, true);
                } else {
                    vh.setVisible(R.id.img_cm, false);
                }

            }
        };
    }

    /**
     * Wires every click handler first, then lays out the capture area, then reads the quick
     * sticker from the arguments, sets the initial flash state and asks the presenter for the
     * cartoon promotion.
     */
    @Override
    protected void onControllerReady() {
        $clicks(R.id.ll_Decals, this::onStickerClick);
        $clicks(R.id.rlFilter, this::onFilterClick);
        $clicks(R.id.ll_beauty, this::onBeautyClick);
        $clicks(R.id.flAlbum, this::onAlbumClick);
        $clicks(R.id.ivClose, this::onCloseClick);

        View flashView = vh.getView(R.id.ivFlash);
        // The flash button is wired only when the presenter reports flash support; otherwise it is
        // GONE and never gets a click handler.
        if (presenter != null && ((SquareCameraPresenter) presenter).isFlashEnabled()) {
            flashView.setVisibility(View.VISIBLE);
            $clicks(R.id.ivFlash, this::onFlashClick);
        } else {
            flashView.setVisibility(View.GONE);
        }

        $clicks(R.id.lav_switch_camera, this::onSwitchCameraClick);
        $clicks(R.id.iv_music, this::onMusicClick);
        $clicks(R.id.ll_delete_face, this::onDeleteFaceClick);
        $clicks(R.id.ll_edit_face, this::onEditFaceClick);


        CaptureButton captureBtn = (CaptureButton) vh.getView(R.id.captureView);
        captureBtn.setCaptureMode(1);
        // Registering this fragment here routes capture-button gestures to onShortPress,
        // onLongPressStart and onLongPressEnd.
        captureBtn.setCapturePress(this);

        // Uses the capture view's current height, which Android reports as 0 until that view has
        // been laid out.
        adjustCaptureLayout();

        initQuickSticker();
        // Mode 0 maps to flash type 0 in setFlashView; this is the starting state before the
        // presenter reports anything.
        setFlashView(0, false);

        presenter.showCartoonPromotion();

        // The "square_camera_guide" flag defaults to true, so only the first run triggers the
        // activity's delayed animation. The flag is then cleared for later runs.
        // setPreviewTopMargin reads the same flag to pick the preview corner radius.
        if (MMKV.defaultMMKV().getBoolean("square_camera_guide", true)){
            if (getActivity() instanceof SquareCameraActivity) {
                ((SquareCameraActivity) getActivity()).startDelayedAnimation();
            }
            MMKV.defaultMMKV().putBoolean("square_camera_guide", false);
        }
    }

    /**
     * Does nothing if the views or the guide view are not available. Once the guide reports it is
     * visible, the preview gets an 8 dp rounded clip. When the guide reports it is hidden, the
     * caller's callback runs.
     */
    public void showGuideView(Function0<Unit> callback) {
        if (vh == null) {
            return;
        }
        CameraGuideView guideView = (CameraGuideView) vh.getView(R.id.guide_view);
        if (guideView == null) {
            return;
        }
        guideView.setGuideCallBack(isVisible -> {
            if (!isVisible) {
                callback.invoke();
            } else {
                clipPreviewRounded();
            }
            return null;
        });
        guideView.fadeIn();
    }

    @Override
    protected FilterCoordinatorLayout createFilterLayout() {
        return new FilterCoordinatorLayout(getContext(), presenter.getFilterParams());
    }

    /**
     * Copies the base class's beauty loading state onto two buttons, beauty and decals. Failed
     * shows the download badge with the plain icon, loading shows only the progress ring, and any
     * other state shows only the plain icon. These are the same three layouts used by
     * onLoadFailed, onLoadStart and onComplete.
     */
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
        // The panel gets this fragment and, only for a type "1" quick sticker, the sticker to
        // preselect.
        StickerCoordinatorLayout layout = new StickerCoordinatorLayout(getContext(), presenter.getCameraPropItem());
        layout.setFragment(this);
        if (hasQuickSticker()) {
            layout.setQuickSticker(quickSticker);
        }
        return layout;
    }

    @Override
    public void avatarSelected(NawaAvatarMo nawaAvatar) {
        super.avatarSelected(nawaAvatar);
        // Avatar type 2 shows both edit and delete, type 1 shows edit only, and any other type
        // hides both buttons.
        updateFaceButtons(nawaAvatar.getType() == 2 || nawaAvatar.getType() == 1, nawaAvatar.getType() == 2);
    }

    /**
     * rect is the preview's top offset in pixels. The operate bar sits 18 dp below it. h is the
     * screen height left under a 16:9 preview that is as wide as the screen and starts at rect.
     * For example, on a 1080 x 2400 screen with rect 100: 1080 * 16 / 9 = 1920, so h = 2400 -
     * (1920 + 100) = 380. The bottom layout then gets 16 dp + 380 and the capture button gets 380.
     */
    @Override
    public void setPreviewTopMargin(int rect) {
        ViewGroup.MarginLayoutParams operateLp = (ViewGroup.MarginLayoutParams) vh.getView(R.id.operateView).getLayoutParams();
        ViewGroup.MarginLayoutParams bottomLp = (ViewGroup.MarginLayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        ViewGroup.MarginLayoutParams captureLp = (ViewGroup.MarginLayoutParams) vh.getView(R.id.captureView).getLayoutParams();
        int bottomMargin;
        new StringBuilder().append("rect = ").append(previewRect);

        operateLp.topMargin = rect + DensityUtils.dpToPx(18);
        int h = DisplayUtils.getRealScreenHeight() - (DisplayUtils.getScreenWidth() * 16 / 9 + rect);
        // A top offset of 0, or a preview that would reach past the screen bottom, falls back to a
        // fixed 50 dp margin for both views.
        if (rect == 0 || h <= 0) {
            bottomMargin = DensityUtils.dpToPx(50);
        } else {
            bottomMargin = (int) DisplayUtils.dpToPx(16) + h;
        }
        bottomLp.bottomMargin = bottomMargin;

        if (rect == 0 || h <= 0) {
            bottomMargin = DensityUtils.dpToPx(50);
        } else {
            bottomMargin = h;
        }
        captureLp.bottomMargin = bottomMargin;

        vh.getView(R.id.operateView).setLayoutParams(operateLp);
        vh.getView(R.id.bottomLayout).setLayoutParams(bottomLp);
        vh.getView(R.id.captureView).setLayoutParams(captureLp);

        // The guide flag is read once here and captured by the outline provider. Corners stay
        // square while the flag is still true and become 8 dp after the first run has cleared it.
        // Rounding and clipping are applied only when rect is greater than 0.
        boolean show = MMKV.defaultMMKV().getBoolean("square_camera_guide", true);
        if (rect > 0) {
            previewView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), show ? DisplayUtils.dpToPx(0) : DisplayUtils.dpToPx(8));
                }
            });
            previewView.setClipToOutline(true);
        }
    }

    /**
     * Places img_cm directly above the capture button: its bottom margin equals the button's
     * bottom margin plus the button's height.
     */
    private void adjustCaptureLayout() {
        ViewGroup.MarginLayoutParams captureLp = (ViewGroup.MarginLayoutParams) vh.getView(R.id.captureView).getLayoutParams();
        ViewGroup.MarginLayoutParams imgCmL = (ViewGroup.MarginLayoutParams) vh.getView(R.id.img_cm).getLayoutParams();

        imgCmL.bottomMargin = captureLp.bottomMargin + vh.getView(R.id.captureView).getHeight();
        vh.getView(R.id.img_cm).setLayoutParams(imgCmL);
    }

    /**
     * Without arguments, neither the quick sticker nor presenter.handleAdvice is used. With
     * arguments, handleAdvice always runs. Only a type "1" sticker switches launchMode to 1 and
     * opens the sticker panel 500 ms later on the main thread.
     */
    private void initQuickSticker() {
        if (getArguments() == null) {
            return;
        }
        if (getArguments().getSerializable(quickStickerKey) instanceof QuickStickerModel) {
            quickSticker = (QuickStickerModel) getArguments().getSerializable(quickStickerKey);
            if (hasQuickSticker()) {
                launchMode = 1;
                LightExecutor.runOnMainDelayed(500, this::openStickerPanel);
            }
        }
        presenter.handleAdvice(getArguments());
    }

    @Override
    public void initStickerView() {
        super.initStickerView();
    }

    /**
     * Rounds the preview unconditionally with an 8 dp radius, unlike setPreviewTopMargin, which
     * depends on the guide flag.
     */
    private void clipPreviewRounded() {
        previewView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtils.dpToPx(8));
            }
        });
        previewView.setClipToOutline(true);
    }

    private boolean hasQuickSticker() {
        // Calling equals on the constant means a null type counts as false instead of throwing.
        return quickSticker != null && "1".equals(quickSticker.type);
    }

    @Override
    public void setStickerMusicVisible(boolean visible, boolean select) {
        vh.setVisible(R.id.iv_music, visible);
        if (select) {
            vh.getView(R.id.iv_music).setSelected(true);
        }
    }

    @Override
    public void changeCameraFacing(int facing) {
        super.changeCameraFacing(facing);
        if (facing == 1) {
            ((FlashView) vh.getView(R.id.ivFlash)).setFlashType(3, false);
        }
    }

    private void openStickerPanel() {
        showStickerPanel();
    }

    private void onStickerClick(Object o) throws Exception {
        showStickerPanel();
    }

    private void onFilterClick(Object o) throws Exception {
        showFilterPanel();
    }

    private void onBeautyClick(Object o) throws Exception {
        showBeautyPanel();
    }

    private void onAlbumClick(Object o) throws Exception {
        chooseAlbum();
    }

    private void onCloseClick(Object o) throws Exception {
        finish();
    }


    private void onFlashClick(Object o) throws Exception {
        presenter.toggleFlash();
    }

    private void onSwitchCameraClick(Object o) throws Exception {
        BeautyStatistics.trackSwitchCamera();
        ((LottieAnimationView) vh.getView(R.id.lav_switch_camera)).playAnimation();
        presenter.switchCamera();
    }

    /**
     * A selected icon sends "pause" and an unselected one sends "play". The selection is then
     * flipped, so the next tap sends the other command.
     */
    private void onMusicClick(Object o) throws Exception {
        View icon = vh.getView(R.id.iv_music);
        if (icon.isSelected()) {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "pause"));

        } else {
            SoulRouter.instance().service(SquareSearchService.class).playSoulMusic(new MusicEntity("", "play"));
        }
        icon.setSelected(!icon.isSelected());

    }

    /**
     * Shows no dialog when the fragment is detached. Only the confirm button calls
     * presenter.notifyFaceRefresh; cancel does nothing.
     */
    private void onDeleteFaceClick(Object o) throws Exception {
        final Activity activity = getActivity();
        if (activity != null) {

            DialogUtils.showConfirmDialog(activity, "删除捏脸", "确定删除这个捏脸吗", new DialogUtils.OnBtnClick() {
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

    /**
     * Button visibility is always applied, but the privacy tip needs the sticker panel to exist.
     * With delete visible the tip is hidden. Otherwise it shows unless the
     * "face_privacy_tip_click" flag in SKV is already true.
     */
    private void updateFaceButtons(boolean editVisible, boolean deleteVisible) {
        vh.setVisible(R.id.ll_delete_face, deleteVisible);
        vh.setVisible(R.id.ll_edit_face, editVisible);
        if (stickerLayout == null) {
            return;
        }
        if (deleteVisible) {
            stickerLayout.setPrivacyTipVisible(false);
        } else {
            boolean hasShow = SKV.single().getBoolean("face_privacy_tip_click", false);
            stickerLayout.setPrivacyTipVisible(!hasShow);
        }


    }

    /**
     * Each side button fades to alpha 0 and is hidden only when its animation ends. The panel type
     * is passed to presenter.selectAdvice, type 3 also triggers presenter.reselectAvatar, and the
     * host activity's tabs are hidden.
     */
    @Override
    protected void onPanelShown(int type) {
        vh.getView(R.id.ll_Decals).animate().alpha(0).withEndAction(this::hideDecals).start();
        vh.getView(R.id.rlFilter).animate().alpha(0).withEndAction(this::hideFilter).start();
        vh.getView(R.id.flAlbum).animate().alpha(0).withEndAction(this::hideAlbum).start();
        vh.getView(R.id.ll_beauty).animate().alpha(0).withEndAction(this::hideBeauty).start();

        presenter.selectAdvice(type);
        if (type == 3) {
            presenter.reselectAvatar();
        }
        Activity activity = getActivity();
        if (activity instanceof SquareCameraActivity) {
            ((SquareCameraActivity) activity).setTabVisibility(View.GONE);
        }
    }

    private void hideDecals() {
        vh.setVisible(R.id.ll_Decals, false);
    }

    private void hideFilter() {
        vh.setVisible(R.id.rlFilter, false);
    }

    private void hideAlbum() {
        vh.setVisible(R.id.flAlbum, false);
    }

    private void hideBeauty() {
        vh.setVisible(R.id.ll_beauty, false);
    }

    /**
     * The buttons are made visible at the start of each fade-in so the rise back to alpha 1 can be
     * seen. The face buttons are reset to hidden and the host activity's tabs return.
     */
    @Override
    protected void onPanelHidden() {
        vh.getView(R.id.ll_Decals).animate().alpha(1).withStartAction(this::showDecals).start();
        vh.getView(R.id.rlFilter).animate().alpha(1).withStartAction(this::showFilter).start();
        vh.getView(R.id.flAlbum).animate().alpha(1).withStartAction(this::showAlbum).start();
        vh.getView(R.id.ll_beauty).animate().alpha(1).withStartAction(this::showBeauty).start();
        updateFaceButtons(false, false);
        Activity activity = getActivity();
        if (activity instanceof SquareCameraActivity) {
            ((SquareCameraActivity) activity).setTabVisibility(View.VISIBLE);
        }
    }

    private void showDecals() {
        vh.setVisible(R.id.ll_Decals, true);
    }

    private void showFilter() {
        vh.setVisible(R.id.rlFilter, true);
    }

    private void showAlbum() {
        vh.setVisible(R.id.flAlbum, true);
    }

    private void showBeauty() {
        vh.setVisible(R.id.ll_beauty, true);
    }

    /**
     * Looks up the thumbnail on an IO thread and then loads the image on the main thread, because
     * the Glide call targets a view.
     */
    private void requestAlbumThumb() {
        RxUtils2.runOnIo(aBoolean -> loadAlbumThumb(aBoolean));
    }

    private void loadAlbumThumb(Boolean aBoolean) throws Exception {
        final Context context = MartianApp.getInstance();
        Pair pair = CacheFileHelper.getAlbumThumb(context);
        // A null pair means there is no thumbnail, so the album button keeps whatever it shows.
        if (pair == null) {
            return;
        }
        RxUtils2.runOnMain(result -> {
            loadAlbumThumbImage(context, pair, result);
        });
    }

    /**
     * pair.second must be a String path. It is drawn at 23 dp square with rounded corners, and the
     * album placeholder shows while it loads.
     */
    private void loadAlbumThumbImage(Context context, Pair pair, Boolean aBoolean) throws Exception {
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.icon_camera_album_w)
                .transform(new RoundedCornersTransform(7))
                .override((int) CommonUtils.dpToPx(23), (int) CommonUtils.dpToPx(23));

        Glide.with(context)
                .asDrawable()
                .apply(options)
                .load((String) pair.second)
                .into((ImageView) vh.getView(R.id.ivAlbum));
    }

    private void resetCaptureButton() {
        CaptureButton captureButton = (CaptureButton) vh.getView(R.id.captureView);
        captureButton.cancelLongPress();
    }

    /**
     * Records the click event, then opens the photo picker only after storage permission is
     * granted. A refusal shows the message passed to StoragePermission.
     */
    private void chooseAlbum() {
        PlatformTrackRecorder.recordEventWithPairs("clk", "CameraMain_ChooseAlbum");
        Permissions.requestPermissions(getActivity(), new StoragePermission(true, "没有获取到存储权限,请在系统设置开启") {
            @Override
            public void onGranted(@NotNull PermissionResult permissionResult) {
                StApp.getInstance().getCall().pickPhoto(getActivity(), 0, false, 1, true, false);
            }
        });
    }


    /**
     * The presenter's support code is remapped before it reaches the view: 0 becomes 0, 1 becomes
     * 2 and 2 becomes 1. Any other value leaves the flash view unchanged.
     */
    @Override
    public void setFlashView(int isSupport, boolean flashSupport) {
        FlashView flashView = (FlashView) vh.getView(R.id.ivFlash);
        switch (isSupport) {
            case 0:
                flashView.setFlashType(0, flashSupport);
                break;
            case 1:
                flashView.setFlashType(2, flashSupport);
                break;
            case 2:
                flashView.setFlashType(1, flashSupport);
                break;
        }
    }

    @Override
    public void startRecordFailed() {
        // Posted to the main executor so the button reset runs on the main thread, whatever thread
        // reports the failure.
        LightExecutor.getMainExecutor().execute(this::resetCaptureButton);
    }

    @Override
    public void startRecordSuccess(long startTime) {
        // Posted to the main executor so the recording UI changes run on the main thread.
        LightExecutor.getMainExecutor().execute(() -> showRecordingUi(startTime));
    }

    /**
     * Hides every control except the timer area and gives the capture button the presenter's start
     * time. The on-screen chronometer, however, counts from the moment this method runs.
     */
    private void showRecordingUi(long startTime) {
        super.startRecordSuccess(startTime);

        vh.setVisible(R.id.operateView, false);
        vh.setVisible(R.id.ll_Decals, false);
        vh.setVisible(R.id.rlFilter, false);
        vh.setVisible(R.id.ll_beauty, false);
        vh.setVisible(R.id.flAlbum, false);
        vh.setVisible(R.id.recordTimeLayout, true);
        ((CaptureButton) vh.getView(R.id.captureView)).setTimingStart(true, startTime);

        Chronometer recordTime = (Chronometer) vh.getView(R.id.recordTime);
        recordTime.setVisibility(View.VISIBLE);
        recordTime.setBase(SystemClock.elapsedRealtime());
        recordTime.start();
    }

    @Override
    public void stopRecord(String filePath, boolean hasManyFaces, StickerParams stickerParams, FilterParams filterParams, NawaAvatarMo nawaAvatar) {
        LightExecutor.getMainExecutor().execute(() ->
                onRecordStopped(filterParams, stickerParams, filePath, hasManyFaces, nawaAvatar)
        );
    }

    /**
     * Restores the controls hidden by showRecordingUi and stops the timer. The stopped chronometer
     * text is then reported as the recording length. A missing filter or sticker is tracked as an
     * empty string. The editor opens only while an activity is attached.
     */
    private void onRecordStopped(FilterParams filterParams, StickerParams stickerParams, String filePath, boolean hasManyFaces, NawaAvatarMo nawaAvatar) {
        if (getPreviewContainer() != null) {
            getPreviewContainer().setKeepScreenOn(false);
        }
        vh.setVisible(R.id.operateView, true);
        vh.setVisible(R.id.ll_Decals, true);
        vh.setVisible(R.id.rlFilter, true);
        vh.setVisible(R.id.ll_beauty, true);
        vh.setVisible(R.id.flAlbum, true);
        vh.setVisible(R.id.recordTimeLayout, false);

        Chronometer recordTime = (Chronometer) vh.getView(R.id.recordTime);
        recordTime.stop();
        recordTime.setVisibility(View.GONE);
        if (getActivity() != null) {
            String beautifyName = "";
            if (filterParams != null) {
                beautifyName = String.valueOf(filterParams.resID);
            }

            String sticker = "";
            if (stickerParams != null) {
                sticker = stickerParams.id;
            }
            BeautyStatistics.trackRecordStop(beautifyName, sticker, recordTime.getText().toString());
            // A one-item materials list whenever quickSticker is non-null, otherwise null. The
            // photo path in tokenAndSavedSuccess uses the same rule.
            ArrayList materials = quickSticker == null ? null : new ArrayList<>(Arrays.asList("创造喵零喵"));
            LaunchCameraModel model = new LaunchCameraModel(filePath, "video", launchMode, false, false, true, hasManyFaces, stickerParams, filterParams, nawaAvatar, materials, materialsList);
            SquareCameraEditActivity.startWithModel(getActivity(), model);
        }
    }

    @Override
    public void stopRecord(String recordPath, StickerParams stickerParams, FilterParams filterParams) {

    }

    @Override
    public void previewClosed() {

    }

    /**
     * Only a RESULT_OK result for request 5001 is handled, and only when an avatar is still
     * selected; every other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5001:
                    if (getSelectedAvatar() != null) {
                        presenter.switchAvatar(getSelectedAvatar(), -1);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void tokenAndSavedSuccess(String filePath, StickerParams stickerParams, FilterParams filterParams) {

    }

    /**
     * Photo counterpart of onRecordStopped. It uses the same model shape with type "image", and
     * flipX takes the place of the many-faces flag.
     */
    @Override
    public void tokenAndSavedSuccess(String filePath, boolean flipX, StickerParams stickerParams, FilterParams filterParams, NawaAvatarMo nawaAvatar) {
        final Activity activity = getActivity();
        if (activity != null) {
            ArrayList materials = quickSticker == null ? null : new ArrayList<>(Arrays.asList("创造喵零喵"));
            LaunchCameraModel model = new LaunchCameraModel(filePath, "image", launchMode, false, false, true, flipX, stickerParams, filterParams, nawaAvatar, materials, materialsList);
            SquareCameraEditActivity.startWithModel(activity, model);
        }
    }

    @Override
    public void setAdviceFilterSelect(FilterParams advice) {
        if (filterLayout != null) {
            filterLayout.setAdviceFilter(advice);
        }
    }

    @Override
    public void setAdviceStickerAndAvatarSelect(CameraPropItemMo advice) {
        if (stickerLayout != null) {
            stickerLayout.setAdviceStickerAndAvatar(advice);
        }
    }

    @Override
    public void stickerSelected(StickerParams sticker) {
        super.stickerSelected(sticker);
        updateFaceButtons(false, false);
    }

    /**
     * An empty or null icon falls back to the built-in sticker drawable. Any other value is loaded
     * by Glide into the decals button.
     */
    @Override
    public void setStickerAndAvatarThumb(String icon) {
        ImageView ivDecals = (ImageView) vh.getView(R.id.ivDecals);
        if (TextUtils.isEmpty(icon)) {
            ivDecals.setImageResource(R.drawable.icon_camera_expression_w);
        } else {
            Glide.with(ivDecals).load(icon).into(ivDecals);
        }

    }

    /**
     * Opens the role dialog as a child fragment, so it is tied to this fragment's lifecycle.
     */
    private void onRoleClick(SpreadInfoDtoBean info, View v) {
        CameraRoleFragment.newInstance(info).show(getChildFragmentManager(), "");
    }

    /**
     * Does nothing when jumpUrl is empty. Otherwise it tracks the id and opens the H5 route with
     * the id appended after "&". For example, "page?a=1" with id 42 becomes "page?a=1&id=42".
     */
    private static void onTopPromotionClick(CartoonAdBean bean, View view) {
        if (!TextUtils.isEmpty(bean.comicFace.jumpUrl)) {
            ComicTracker.trackClick(bean.comicFace.id + "");
            SoulRouter.instance().build("/H5/H5Activity").withString("url", bean.comicFace.jumpUrl + "&id=" + bean.comicFace.id).navigate();
        }
    }

    /**
     * An empty URL hides the role image. Otherwise the image loads at high priority, fitted into
     * 64 by 96 dp, and a tap opens CameraRoleFragment with the given info.
     */
    @Override
    public void showPromotionRule(String imageUrl, SpreadInfoDtoBean info) {
        ImageView ivRole = (ImageView) vh.getView(R.id.iv_role);
        if (!TextUtils.isEmpty(imageUrl)) {
            ivRole.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.color.transparent)
                    .priority(Priority.HIGH)
                    .override((int) DisplayUtils.dpToPx(64), (int) DisplayUtils.dpToPx(96))
                    .fitCenter();
            Glide.with(ivRole).load(imageUrl).apply(options).into(ivRole);
            ivRole.setOnClickListener(v -> onRoleClick(info, v));
        } else {
            ivRole.setVisibility(View.GONE);
        }

    }

    /**
     * Needs the bean, its comicFace and a non-empty picture URL. Only the visible path sets
     * topPromotionShown; the hidden path does not clear it.
     */
    @Override
    public void showTopPromotion(CartoonAdBean cartoonAdBean) {
        ImageView imgCm = (ImageView) vh.getView(R.id.img_cm);
        boolean show = cartoonAdBean != null && cartoonAdBean.comicFace != null && !TextUtils.isEmpty(cartoonAdBean.comicFace.landingSpreadPicture);

        if (!show) {
            imgCm.setVisibility(View.GONE);
        } else {
            imgCm.setVisibility(View.VISIBLE);
            Glide.with(this).load(cartoonAdBean.comicFace.landingSpreadPicture).
                    placeholder(R.color.transparent).into(imgCm);
            imgCm.setOnClickListener(v -> onTopPromotionClick(cartoonAdBean, v));
            topPromotionShown = true;
        }
    }

    @Override
    public void renderStart() {
        super.renderStart();
    }

    /**
     * Tracked as capture type "1", or "2" for a long press. The panel is hidden first, and
     * presenter.takePicture runs 500 ms later on the main thread.
     */
    @Override
    public void onShortPress() {
        BeautyStatistics.trackCaptureStart("1");
        if (hasQuickSticker()) {
            ComicTracker.trackCapture(1 + "");
        }
        hidePanel();
        LightExecutor.getMainExecutor().execute(this::takePictureAction, 500);
    }

    private void takePictureAction() {

        presenter.takePicture();
    }

    /**
     * Also hides the music icon before recording. For example, a press starts with longPressSeq at
     * 1 and ends 300 ms later, which raises it to 2; the delayed task then sees 1 against 2 and
     * does not start recording.
     */
    @Override
    public void onLongPressStart() {
        BeautyStatistics.trackCaptureStart("2");
        if (hasQuickSticker()) {
            ComicTracker.trackCapture(2 + "");
        }
        hidePanel();
        vh.setVisible(R.id.iv_music, false);
        // A long press that ends within the 500 ms skips the delayed start.
        final int seq = ++longPressSeq;
        LightExecutor.getMainExecutor().execute(() -> {
            if (seq == longPressSeq) {
                startVideoRecording();
            }
        }, 500l);
    }

    /**
     * presenter.stopRecording is called on every release, including a short one whose delayed
     * start was skipped.
     */
    @Override
    public void onLongPressEnd() {
        longPressSeq++;
        RingAnalyticsV2.getInstance().onEvent("clk", "record_video_finish_clk", new HashMap<>());
        presenter.stopRecording();
    }

    /** Bumped on every long press start and end; a delayed start only runs if it still matches. */
    private int longPressSeq;

    private void startVideoRecording() {
        SLogHolder.logger.e("VideoRecording", "square camera is video recording");
        presenter.startRecording(2);
    }

    /**
     * The same progress value drives both the beauty and the decals loading rings.
     */
    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        ((RingLoadingCircleView) vh.getView(R.id.lavBeautify)).setProgress(progress);
        ((RingLoadingCircleView) vh.getView(R.id.lavDecals)).setProgress(progress);
    }

    /**
     * Same layout as the loading branch of observeResLoadState: only the progress rings are shown.
     */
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

    /**
     * Same layout as the failed branch of observeResLoadState: the download badges and plain icons
     * are shown.
     */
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

    /**
     * Same layout as the final branch of observeResLoadState: only the plain icons are shown.
     */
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
    protected SquareCameraPresenter createPresenter() {
        return new SquareCameraPresenter(this);
    }

    /**
     * After the base class finishes, the activity leaves with a slide-out-to-left animation and no
     * enter animation.
     */
    @Override
    public void finish() {
        super.finish();
        if (getActivity() != null) {
            getActivity().overridePendingTransition(0, R.anim.slide_out_to_left);
        }
    }

    /**
     * A slide-up gesture opens the album picker after the base class has handled it.
     */
    @Override
    protected void handleSlideUp() {
        super.handleSlideUp();
        chooseAlbum();
    }

    /**
     * The first resume asks for storage permission. If granted, the album thumbnail is loaded. If
     * previously denied, a dialog offers to call Permissions.init.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!permissionChecked) {
            permissionChecked = true;
            Permissions.requestPermissions(getActivity(), new StoragePermission() {
                @Override
                public void onGranted(@NotNull PermissionResult p2) {
                    requestAlbumThumb();
                }

                @Override
                public void onAlreadyDenied(@NotNull PermissionResult p2) {
                    DialogUtils.showConfirmDialog(getActivity(), "权限申请", "取消", "去设置", "请在设置中开启存储空间权限,以正常使用Maple APP功能", new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            Permissions.init(getActivity());
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
            });
        }

        // Checked on every resume, so the album thumbnail is reloaded whenever storage permission
        // is already held.
        if(Permissions.areAllGranted(getActivity(),  StoragePermission.PERMISSIONS)){
            requestAlbumThumb();
        }


        FaceEffectHelper.setStatus("0");
    }

}
