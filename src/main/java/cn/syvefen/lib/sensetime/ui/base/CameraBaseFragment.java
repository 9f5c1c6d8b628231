/*
 * Abstract camera screen that checks storage, camera and audio permissions, then inflates a GL
 * preview and a subclass controller into view stubs, starts the presenter's camera and watches a
 * resource-load ViewModel. The load outcome gates the beauty and sticker panels. The beauty,
 * filter and sticker bottom sheets are built on first use, inserted at child index 1 of the root
 * view, and tracked through currentPanelMode. Showing a sheet shrinks the preview container and
 * hiding one restores it. Taps on the preview close an open panel or set the focus area, and
 * horizontal swipes step through filters. Selections go to the presenter and are recorded in
 * materialsList, which fragment arguments can seed; onResume and unhiding start the camera, and
 * onPause or hiding pauses it.
 */
package cn.syvefen.lib.sensetime.ui.base;

import cn.syvefen.android.mediaedit.anisurface.SurfaceText;
import cn.syvefen.android.mediaedit.anisurface.contants.TYPE;
import textanim.AlphaAnimation2;
import textanim.AnimationSet2;
import textanim.DateUtils;
import app.flags2.BitFlags;
import android.Manifest;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import app.debug.AnimSurfaceBuilder;
import app.context.AppHolder;
import app.permission.PermissionDialog;
import app.permission.request.CameraPermission;
import app.permission.request.RecordAudioPermission;
import app.permission.request.StoragePermission;
import app.permission.result.PermissionResult;
import cn.syvefen.lib.sensetime.track.ComicTracker;

import cn.syvefen.android.mediaedit.anisurface.TextSurface;
import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.nawa.cpnt.viewmodel.NawaCameraResLoadViewModel;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.MakeupParams;
import cn.syvefen.lib.sensetime.bean.StickerAndAvatarWrapper;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.ui.ICameraView;
import cn.syvefen.lib.sensetime.ui.bottomsheet.BeautyCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.bottomsheet.FilterCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnFoldClickListener;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnItemSelect;
import cn.syvefen.lib.sensetime.ui.bottomsheet.OnProgressChanged;
import cn.syvefen.lib.sensetime.ui.bottomsheet.StickerCoordinatorLayout;
import cn.syvefen.lib.sensetime.ui.bottomsheet.StickerSheetCallback;
import cn.syvefen.lib.sensetime.view.permission.OnPermissionGranted;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderAudio;
import cn.syvefen.lib.sensetime.view.permission.PlaceHolderCamera;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.capture.config.AspectRatio;
import com.quarolor.slmediasdkandroid.capture.config.Size;
import com.quarolor.slmediasdkandroid.capture.widget.OnPreviewTouchEvent;
import com.quarolor.slmediasdkandroid.capture.widget.TouchedGLTextureView;
import com.quarolor.slmediasdkandroid.ui.SLTouchFocusView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.DensityUtils2;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

// 相机基础Fragment抽象类，提供相机初始化、面板切换、动画等通用能力。
public abstract class CameraBaseFragment<T extends CameraPresenter<?>> extends BasePlatformFragment<T>
        implements OnPermissionGranted, PlaceHolderCamera.OnBackClick, ICameraView {

    /**
     * Square default size, 263 dp on each side. animatePreviewSize takes the mosaic-mask branch
     * when a resolution's height equals this height.
     */
    public static final Size DEFAULT_MOSAIC_SIZE = new Size(DensityUtils2.dpToPx(263.0F), DensityUtils2.dpToPx(263.0F)); // 默认预览尺寸

    protected NawaCameraResLoadViewModel resLoadViewModel; // 相机资源加载ViewModel
    protected CameraPropViewModel propViewModel; // 道具ViewModel
    /**
     * onCreate may replace this list with one from the arguments. Entries are found by type code
     * and overwritten in place rather than duplicated.
     */
    protected ArrayList<MaterialsInfo> materialsList = new ArrayList<>(); // 记录选中素材
    protected FilterCoordinatorLayout filterLayout; // 滤镜面板
    protected BeautyCoordinatorLayout beautyLayout; // 美颜面板
    protected StickerCoordinatorLayout stickerLayout; // 贴纸面板
    protected TouchedGLTextureView previewView; // 预览视图
    protected OnSheetAction onSheetAction; // 面板切换回调
    /**
     * Holds at most one placeholder at a time; requestPermissionView removes the old one before
     * adding a new one.
     */
    private View permissionView; // 权限占位视图
    /**
     * Set by setupController so that startCamera, which runs on resume, on unhide and after
     * permission grants, inflates the stubs and initialises the camera only once.
     */
    private boolean controllerInflated; // 控制器是否已加载
    /**
     * Assigned only when a sticker-panel selection carries an avatar, and kept until a later
     * avatar selection replaces it.
     */
    private NawaAvatarMo selectedAvatar;

    public @interface PropFunctionMode {
    }

    public @interface TakeMode {

    }

    /**
     * These match addMaterialInfo's type codes (0 filter, 1 beauty, 2 sticker). Only beautyMode
     * also serves as a panel mode, because the filter and sticker panels use the literals 2 and 3.
     */
    private final int filterMode = 0;
    private final int beautyMode = 1;
    private final int stickerMode = 2;
    /**
     * Filled by adjustPreviewLayout with the preview's on-screen bounds once the preview has been
     * laid out.
     */
    protected final Rect previewRect = new Rect();
    protected int currentPanelMode = -1; // 当前面板模式，-1表示未打开；1美颜、2滤镜、3贴纸
    /**
     * A value of 0 makes showStyleTip return without drawing anything.
     */
    protected int styleTipEnabled = 1; // 样式提示是否启用
    /**
     * onLoadStart sets this to (loading, not failed), onComplete to (not loading, not failed) and
     * onLoadFailed to (not loading, failed).
     */
    protected final ResLoadState waitingBeauty = new ResLoadState(); // 美颜与贴纸资源的加载状态

    /**
     * One callback instance is shared by all three sheets. Whatever the earlier check says, only a
     * transition to STATE_HIDDEN resets the mode, for example when the user drags a sheet away.
     * Without the reset, isPanelOpen would keep blocking every other panel. The preview scale is
     * restored by the fold and hide paths, not here.
     */
    private final BottomSheetBehavior.BottomSheetCallback sheetStateCallback = new StickerSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            super.onStateChanged(bottomSheet, newState);
            if (newState != BottomSheetBehavior.STATE_COLLAPSED && newState == BottomSheetBehavior.STATE_HIDDEN) {
                currentPanelMode = -1;
            }
        }
    }; // 面板状态回调

    /**
     * 加载控制器布局并初始化
     */
    private void setupController() {
        // The flag is set before any inflation, so a re-entrant startCamera cannot run this method
        // a second time.
        controllerInflated = true;
        // The preview must exist before this method posts to it and before startCamera hands it to
        // presenter.initCamera.
        initPreviewView(true);
        final ViewStub stub = rootView.findViewById(R.id.controllerStub);
        stub.setLayoutResource(getControllerLayoutRes());
        stub.inflate();
        // Posting 50 ms later on the preview's queue makes onControllerReady run only after
        // initControllerViews, called just below, has returned.
        previewView.postDelayed(() -> onPreviewReady(), 50);
        initControllerViews();
    }

    protected abstract int getControllerLayoutRes(); // 返回子类控制器布局ID

    protected abstract void initControllerViews(); // 子类初始化控制器控件

    protected abstract View getPreviewContainer(); // 预览容器，用于面板联动

    protected abstract void setPreviewTopMargin(int margin); // 设置预览顶部边距

    protected abstract void onPanelShown(int panelMode); // 面板显示回调

    protected abstract void onPanelHidden(); // 面板隐藏回调

    protected abstract void onControllerReady(); // 控件准备完成回调

    /**
     * A panel counts as open for any mode other than -1, which is the value the hidden-state
     * callback restores.
     */
    private boolean isPanelOpen() {
        return currentPanelMode != -1;
    }

    /**
     * Compares the top activity of the first running task with the given class by name. A missing
     * context, a missing service or any exception, including an empty task list, gives false.
     */
    private boolean isActivityOnTop(Class clazz) {
        if (getContext() == null) return false;
        try {
            ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                List<ActivityManager.RunningTaskInfo> info = activityManager.getRunningTasks(1);
                ComponentName componentName = info.get(0).topActivity;
                if (componentName.getClassName().equals(clazz.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Centres a 9:16 preview vertically. For example, with a root 2340 px high and a screen 1080
     * px wide, 16*1080/9 = 1920, so the top margin is (2340-1920)/2 = 210. If the root is too
     * short for that, the margin falls back to 50 dp.
     */
    private void adjustPreviewLayout() {
        previewView.getGlobalVisibleRect(previewRect);
        int margin = (int) (rootView.getHeight() - 16 * DisplayUtils.getScreenWidth() / 9) / 2;
        if (margin > 0) {
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
            layoutParams.topMargin = margin;
            previewView.setLayoutParams(layoutParams);
        } else {
            margin = (int) DisplayUtils.dpToPx(50.0F);
            // The layout params are forced to 9:16 at full screen height only when the root height
            // is not strictly between 0 and the screen height. Otherwise they are left alone and
            // only the subclass receives the fallback margin.
            if (!(rootView.getHeight() > 0 && rootView.getHeight() < DisplayUtils.getScreenHeight())) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
                final float h = DisplayUtils.getScreenHeight();
                layoutParams.dimensionRatio = "w,9:16";
                layoutParams.topMargin = margin;
                layoutParams.height = (int) h;
                previewView.setLayoutParams(layoutParams);
            }
        }
        // The subclass is told the margin on both branches, so its own views can line up with the
        // preview.
        setPreviewTopMargin(margin);
    }

    private void startPresenterCapture() {
        // Posted by startCamera on every call so that the capture resumes after the preview has
        // had a layout pass.
        presenter.onResumeCamera();
    }

    /**
     * Handles selections from a sticker panel opened by showStickerPanel. A sticker is switched on
     * and also pushed to the beauty panel, and an avatar is remembered and switched on; either way
     * the panel pauses its other fragments. A null item clears all stickers.
     */
    private void onStickerItemSelected(CameraPropItemMo ps, int index) {
        if (ps != null) {
            StickerParams stickerParams = ps.sticker;
            if (stickerParams != null) {
                presenter.switchSticker(stickerParams, index);
                if (beautyLayout != null) {
                    beautyLayout.applyStickerParams(ps.sticker);
                }
            } else if (ps.avatarMo != null) {
                selectedAvatar = ps.avatarMo;
                presenter.switchAvatar(ps.avatarMo, index);
            }
            stickerLayout.pauseOtherFragments();
        } else {
            presenter.clearStickers();
        }
        // Always runs, even for a null item; addMaterialInfo returns early on null data.
        addMaterialInfo(stickerMode, ps);
        stickerLayout.setDeleteIconState(ps);
    }

    private void onPreviewReady() {
        onControllerReady();
    }

    private void onProgressUpdate(Integer progress) {
        // Null progress values are skipped, so onProgress only ever receives a real int.
        if (progress != null) {
            onProgress(progress);
        }
    }

    private void onResourceLoaded(Boolean state) {
        // A null or false finish state counts as a failure.
        if (state != null && state) {
            onComplete();
        } else {
            onLoadFailed();
        }
    }

    private void onResourceStateChanged(Boolean state) {
        // A null or false load result does not fail here. It starts the resource download and
        // marks the state as loading, and the finish-state observer reports how that download
        // ends.
        if (state != null && state) {
            onComplete();
        } else {
            resLoadViewModel.loadCameraRes();
            onLoadStart();
        }
    }

    /**
     * Subclasses that override this must call super, or waitingBeauty never records the load
     * start.
     */
    @CallSuper
    public void onLoadStart() {
        waitingBeauty.set(true, false);
    }

    @CallSuper
    public void onProgress(int progress) {
    }

    /**
     * Selection handler for the eagerly built sticker sheet from initStickerView. Unlike
     * onStickerItemSelected, it does not sync the beauty panel, pause other fragments or record
     * material info.
     */
    private void onStickerSelectedInPanel(CameraPropItemMo ps, int position) {
        if (ps != null) {
            StickerParams stickerParams = ps.sticker;
            if (stickerParams != null) {
                presenter.switchSticker(stickerParams, position);
            } else if (ps.avatarMo != null) {
                selectedAvatar = ps.avatarMo;
                presenter.switchAvatar(ps.avatarMo, position);
            }
        } else {
            presenter.clearStickers();
        }
        stickerLayout.setDeleteIconState(ps);
    }

    /**
     * Checks storage, then camera, then audio, and stops at the first one missing. Storage is
     * requested through a dialog whose grant callback calls startCamera again, which re-runs this
     * whole chain. Camera and audio show a placeholder view that reports back through onGranted.
     */
    private boolean checkPermissions() {
        boolean result = Permissions.areAllGranted(getActivity(), StoragePermission.PERMISSIONS);
        if (!result) {
            PermissionDialog.Builder.Companion.createBuilder()
                    .setActivity(getActivity())
                    .setFragmentManager(getParentFragmentManager())
                    .setTitle("\u5f02\u4e16\u754c\u60f3\u8bbf\u95ee\u4f60\u7684\u5a92\u4f53\u6587\u4ef6")
                    .setContent("\u4e3a\u4e86\u4f60\u80fd\u6b63\u5e38\u4f53\u9a8c\u3010\u4fdd\u5b58\u56fe\u7247\u3011\u7b49\u529f\u80fd\uff0c\u5f02\u4e16\u754c\u9700\u8981\u5411\u4f60\u7533\u8bf7\u5a92\u4f53\u6587\u4ef6\u5b58\u50a8\u6743\u9650\u3002\u5982\u679c\u4e0d\u5141\u8bb8\uff0c\u4f60\u5c06\u65e0\u6cd5\u5b58\u50a8\u548c\u53d6\u7528\u76f8\u518c\u56fe\u7247\u3002")
                    .addPermCallback(new StoragePermission() {
                        @Override
                        public void onGranted(@NotNull PermissionResult result) {
                            // A denied result only shows a toast; the camera is not started.
                            if (!result.isGranted()) {
                                ToastPresenter.showString("没有存储权限");
                                return;
                            }
                            startCamera();
                        }
                    }).build().show();
            return false;
        }
        result = Permissions.areAllGranted(getActivity(), CameraPermission.PERMISSIONS);
        if (!result) {
            requestPermissionView(Manifest.permission.CAMERA);
            return false;
        }
        result = Permissions.areAllGranted(getActivity(), RecordAudioPermission.PERMISSIONS);
        if (!result) {
            requestPermissionView(Manifest.permission.RECORD_AUDIO);
            return false;
        }
        return true;
    }

    private void adjustPreviewAspect(Size resSize) {
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewView.getLayoutParams();
        // The resolution is turned into a height:width ratio and compared with 4:3. Ratios that
        // AspectRatio.compareTo ranks above 4:3 get a centred 9:16 preview; the rest get a 3:4
        // preview 64 dp from the top.
        final AspectRatio viewSize = AspectRatio.of(resSize.getHeight(), resSize.getWidth());
        final AspectRatio targetSize = AspectRatio.of(4, 3);
        if (viewSize.compareTo(targetSize) > 0) {
            layoutParams.dimensionRatio = "9:16";
            // The value 0 is ConstraintLayout's parent id, so the preview is pinned to the
            // parent's start, end and top edges.
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.topToTop = 0;
            // This computes the same centred margin as adjustPreviewLayout, in two steps: first
            // the leftover height, then half of it.
            layoutParams.topMargin = (int) rootView.getHeight() - 16 * DisplayUtils.getScreenWidth() / 9;
            layoutParams.topMargin /= 2;
        } else {
            layoutParams.dimensionRatio = "3:4";
            layoutParams.startToStart = 0;
            layoutParams.endToEnd = 0;
            layoutParams.topToTop = 0;
            layoutParams.topMargin = DpUtils.dp2px(64.0F);
        }
        previewView.setLayoutParams(layoutParams);
        // The mosaic mask is animated to the new resolution after the preview params are applied.
        animatePreviewSize(resSize);
    }

    private void handleSlideRight() {
        // Mode 2 is the filter panel. A right swipe steps to the next filter; with the beauty
        // panel open, the beauty sheet's filter list steps instead. With the sticker panel open or
        // no panel, the swipe does nothing.
        if (currentPanelMode == 2 && filterLayout != null) {
            filterLayout.slideToNext();
        } else if (currentPanelMode == beautyMode && beautyLayout != null) {
            beautyLayout.slideFilterNext();
        }
    }

    /**
     * Hook for subclasses; the preview's upward swipe calls it.
     */
    protected void handleSlideUp() {
        //子类实现

    }

    /**
     * Mirror of handleSlideRight: a left swipe steps back to the previous filter in whichever
     * panel is open.
     */
    private void handleSlideLeft() {
        if (currentPanelMode == 2 && filterLayout != null) {
            filterLayout.slideToPrevious();
        } else if (currentPanelMode == beautyMode && beautyLayout != null) {
            beautyLayout.slideFilterPrevious();
        }
    }

    /**
     * Animates the container back to full size and no offset over 300 ms. onPanelHidden is called
     * at once, not when the animation ends. This does not reset currentPanelMode; the sheet
     * callback does that when the sheet reaches the hidden state.
     */
    private void restorePreviewScale() {
        final View container = getPreviewContainer();
        if (container != null) {
            container.animate()
                    .scaleX(1f)
                    .scaleY(1f)
                    .translationY(0)
                    .setDuration(300)
                    .start();
        }
        onPanelHidden();
    }

    /**
     * Scales the container to 0.67 around its pivot and moves it down by the gap between its
     * bottom and the root's bottom. For example, a root 2340 px high and a container bottom at
     * 2130 gives a 210 px shift, which makes room above the sheet.
     */
    private void shrinkPreview(int panelMode) {
        final View container = getPreviewContainer();
        if (container != null) {
            final float offset = rootView.getMeasuredHeight() - container.getBottom();
            container.animate()
                    .scaleX(0.67f)
                    .scaleY(0.67f)
                    .translationY(offset)
                    .setDuration(300)
                    .start();
        }
        onPanelShown(panelMode);
    }

    /**
     * Camera requests get a placeholder that also handles back clicks. Any other permission string
     * gets the audio placeholder.
     */
    private void requestPermissionView(String permission) {
        if (permissionView != null) {
            final ViewGroup vp = (ViewGroup) rootView;
            vp.removeView(permissionView);
            permissionView = null;
        }
        if (Manifest.permission.CAMERA.equals(permission)) {
            permissionView = new PlaceHolderCamera(getContext());
            ((PlaceHolderCamera) permissionView).setPermissionCallback(this);
            ((PlaceHolderCamera) permissionView).setOnBackClick(this);
        } else {
            permissionView = new PlaceHolderAudio(getContext());
            ((PlaceHolderAudio) permissionView).setPermissionCallback(this);
        }
        // Inserted just below the current last child, so that child stays on top. -1 is
        // MATCH_PARENT, so the placeholder fills the root. For example, with 4 children the
        // placeholder goes in at index 3.
        int indexInsert = ((ViewGroup) rootView).getChildCount() - 1;
        ((ViewGroup) rootView).addView(permissionView, indexInsert, new ViewGroup.LayoutParams(-1, -1));
    }

    private void showFocusRect(Rect rect) {
        SLTouchFocusView touchFocusView = (SLTouchFocusView) vh.getView(R.id.focusRect);
        // The focus indicator is drawn at the tap rect's left and bottom edges, 50 dp in size.
        touchFocusView.show(rect.left, rect.bottom, DpUtils.dp2px(50.0F));
    }

    private void initPreviewView(boolean configPreviewSize) {
        // A ViewStub inflates only once, so the true branch relies on setupController's one-time
        // guard.
        if (configPreviewSize) {
            ViewStub stub = rootView.findViewById(R.id.previewStub);
            stub.setLayoutResource(R.layout.gl_texture_view_render_surface);
            previewView = (TouchedGLTextureView) stub.inflate();
            // Posting waits until the root has been measured, because adjustPreviewLayout reads
            // rootView.getHeight().
            previewView.post(() -> adjustPreviewLayout());
        }
        previewView.setOnPreviewTouchEvent(new OnPreviewTouchEvent() {
            @Override
            public void onClick(Rect rect) {
                // Any open panel (modes 1 to 3) makes a tap close it. All three sheet actions are
                // reported as closed, because the listener does not track which panel was open.
                // With no panel open, the tap sets the focus area instead.
                if (currentPanelMode > 0) {
                    if (null != onSheetAction) {
                        onSheetAction.onStickerAction(false);
                        onSheetAction.onBeautyAction(false);
                        onSheetAction.onFilterAction(false);
                    }
                    hidePanel();
                } else {
                    showFocusRect(rect);
                    presenter.setFocusArea(rect);
                }
            }

            @Override
            public void onDoubleClick() {
                presenter.switchCamera();
            }

            @Override
            public void onSlideLeft() {
                handleSlideLeft();
            }

            @Override
            public void onSlideRight() {
                handleSlideRight();
            }

            @Override
            public void onSlideTop() {
                handleSlideUp();
            }

            @Override
            public void onSlideBottom() {

            }
        });
    }

    /**
     * Animates the mosaic mask from its current height to the height for the new resolution over
     * 300 ms. Width and top margin follow the animated fraction from their start values. The
     * target height is the default size when the resolution's height matches it; otherwise it is
     * screenWidth*height/width. For example, screen 1080 and a 1080x1440 resolution give 1440.
     */
    private void animatePreviewSize(Size resSize) {
        ImageView mosaicMask = (ImageView) vh.getView(R.id.mosaicMask);
        final ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mosaicMask.getLayoutParams();
        final int startMargin = params.topMargin;
        int targetHeight;
        if (resSize.getHeight() == DEFAULT_MOSAIC_SIZE.getHeight()) {
            targetHeight = DEFAULT_MOSAIC_SIZE.getHeight();
        } else {
            targetHeight = DisplayUtils.getScreenWidth() * resSize.getHeight() / resSize.getWidth();
        }
        ValueAnimator ani = ValueAnimator.ofInt(mosaicMask.getHeight(), targetHeight).setDuration(300);
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@androidx.annotation.NonNull ValueAnimator animation) {
                params.height = (Integer) animation.getAnimatedValue();
                // Shrinks toward the default square. The width goes from screen width to the
                // default width. The margin moves to the square's centre inside a 4:3 area that
                // starts 64 dp down: with width 1080 and a 789 px square, (1440-789)/2 = 325, plus
                // 64 dp.
                if (resSize.getHeight() == DEFAULT_MOSAIC_SIZE.getHeight()) {
                    int actualWidth = (DEFAULT_MOSAIC_SIZE.getWidth());
                    int actualHeight = (DEFAULT_MOSAIC_SIZE.getHeight());
                    params.width = DisplayUtils.getScreenWidth() - (int) ((DisplayUtils.getScreenWidth() - actualWidth) * animation.getAnimatedFraction());
                    int centerOffset = (DisplayUtils.getScreenWidth() * 4 / 3 - actualHeight) / 2;
                    int targetMargin = centerOffset + DensityUtils2.dpToPx(64.0F);
                    int mSize = startMargin + (int) ((targetMargin - startMargin) * animation.getAnimatedFraction());
                    params.topMargin = mSize;
                } else {
                    // A mask narrower than the screen is widened to full width, and its margin
                    // moves toward the centred 9:16 margin used by adjustPreviewLayout.
                    if (mosaicMask.getWidth() < DisplayUtils.getScreenWidth()) {
                        params.width = DEFAULT_MOSAIC_SIZE.getWidth() + (int) ((float) (DisplayUtils.getScreenWidth() - DEFAULT_MOSAIC_SIZE.getWidth()) * animation.getAnimatedFraction());
                        params.topMargin = startMargin - (int) (animation.getAnimatedFraction() * (startMargin - (rootView.getHeight() - 16 * DisplayUtils.getScreenWidth() / 9) / 2));
                    } else {
                        AspectRatio viewSize = AspectRatio.of(resSize.getWidth(), resSize.getHeight());
                        AspectRatio targetSize = AspectRatio.of(3, 4);
                        // An exact 3:4 resolution slides the mask to 64 dp from the top. Any other
                        // ratio starts half of the extra 4:3 height lower (180 px on a 1080
                        // screen) and slides toward the centred 9:16 margin.
                        if (viewSize.compareTo(targetSize) == 0) {
                            params.topMargin = startMargin + (int) ((DensityUtils2.dpToPx(64.0F) - startMargin) * animation.getAnimatedFraction());
                        } else {
                            int centerOffset = (DisplayUtils.getScreenWidth() * 4 / 3 - DisplayUtils.getScreenWidth()) / 2;
                            params.topMargin = startMargin + centerOffset - (int) ((startMargin + centerOffset - (rootView.getHeight() - 16 * DisplayUtils.getScreenWidth() / 9) / 2) * animation.getAnimatedFraction());
                        }
                    }
                }
                mosaicMask.setLayoutParams(params);
            }
        });
        ani.start();
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_camera_base;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Camera info is requested at once. The resource ViewModel is only obtained here; its
        // loading begins in observeResources after the camera has been initialised.
        propViewModel = new ViewModelProvider(this).get(CameraPropViewModel.class);
        propViewModel.loadCameraInfo();
        resLoadViewModel = new ViewModelProvider(this).get(NawaCameraResLoadViewModel.class);
    }

    @Override
    public void onBack() {
        finish();
    }

    /**
     * Runs on every resume, unhide and permission grant, but only the first successful call sets
     * up the controller, the camera and the observers. Each call that passes the permission checks
     * posts a capture resume.
     */
    @MainThread
    public void startCamera() {
        if (!checkPermissions()) return;
        if (!controllerInflated && getContext() != null) {
            setupController();
            // 按屏幕高度选择16:9的预览尺寸
            Size cameraSize = DisplayUtils.getScreenWidth() * 16 / 9 <= DisplayUtils.getScreenHeight() ? new Size(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth() * 16 / 9) : new Size(DisplayUtils.getScreenHeight() * 9 / 16, DisplayUtils.getScreenHeight());
            presenter.initCamera(getContext(), cameraSize, previewView);
            observeResources();
        }
        previewView.post(this::startPresenterCapture);
    }


    /**
     * Subclasses that override this must call super, so that the state is cleared and beauty is
     * enabled in the presenter.
     */
    @CallSuper
    public void onComplete() {
        waitingBeauty.set(false, false);
        notifyPresenterUpdate();
    }

    @CallSuper
    public void onLoadFailed() {
        waitingBeauty.set(false, true);
    }

    /**
     * Skips the call when no presenter is attached.
     */
    protected void notifyPresenterUpdate() {
        if (presenter != null) {
            presenter.enableBeauty();
        }
    }

    protected void showBeautyPanel() {
        // The click is tracked before the open-panel check, so taps made while another panel is
        // open are still counted.
        ComicTracker.trackBeautyClick();
        if (isPanelOpen()) return;
        // While resources load, a toast explains the wait. After a failure, a tap only restarts
        // the load and returns, so the user has to tap again once the load completes.
        if (resLoadViewModel.isLoading()) {
            ToastPresenter.showString(getString(R.string.l_cmr_resource_load_tip));
            return;
        } else if (resLoadViewModel.isLoadFailed() && getActivity() != null) {
            resLoadViewModel.loadCameraRes();
            return;
        }
        if (null != onSheetAction) {
            onSheetAction.onBeautyAction(true);
        }
        if (beautyLayout == null) {
            beautyLayout = new BeautyCoordinatorLayout(getContext());
            beautyLayout.setOnItemSelect(new OnItemSelect<MakeupParams>() {
                @Override
                public void onItemSelect(MakeupParams item, int position) {
                    // Position 0 hides the strength slider; any other item shows it with that
                    // item's default value.
                    beautyLayout.setProgressVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                    beautyLayout.setDefaultPoint(1, position, item.defaultValue);
                    presenter.applyMakeup(item);
                    int index = 1;
                    addMaterialInfo(index, item);
                }
            });
            beautyLayout.setOnProgressChanged(new OnProgressChanged() {
                @Override
                public void onProgressChanged(int cameraModel, int progress, int uiModel) {
                    // For cameraModel 0, the raw progress and uiModel go to applyBeautyValue. For
                    // cameraModel 1, uiModel becomes a 0 to 1 makeup intensity; for example, 75
                    // gives 0.75.
                    beautyLayout.setProgressVisibility(uiModel != 0 ? View.VISIBLE : -1);
                    if (cameraModel == 0) {
                        presenter.applyBeautyValue(progress, uiModel);
                    } else if (cameraModel == 1) {
                        presenter.applyMakeupIntensity((float) uiModel / 100);
                    }
                }
            });
            beautyLayout.setOnFoldClickListener(new OnFoldClickListener() {
                @Override
                public void onFoldClick() {
                    beautyLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                    restorePreviewScale();
                }
            });
            beautyLayout.setStateChangeCallback(sheetStateCallback);
            // A beauty sheet created after a sticker is already active starts out with that
            // sticker's parameters.
            if (presenter.getSticker() != null)
                beautyLayout.applyStickerParams(presenter.getSticker());
            ViewGroup vp = (ViewGroup) rootView;
            final int index = 1;
            // Index 1 puts the sheet above the root's first child and below every later child, at
            // full size.
            vp.addView(beautyLayout, index, new ViewGroup.LayoutParams(-1, -1));
        }
        // The mode is set before the sheet opens, so isPanelOpen and the tap handler see the panel
        // as open at once.
        currentPanelMode = beautyMode;
        beautyLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
        shrinkPreview(currentPanelMode);
    }

    /**
     * Unlike the beauty and sticker panels, the filter panel opens regardless of the resource-load
     * state.
     */
    protected void showFilterPanel() {
        ComicTracker.trackFilterClick();
        if (isPanelOpen()) return;
        if (null != onSheetAction) {
            onSheetAction.onFilterAction(true);
        }
        if (filterLayout == null) {
            filterLayout = createFilterLayout();
            filterLayout.setOnItemSelect(new OnItemSelect<FilterParams>() {
                @Override
                public void onItemSelect(FilterParams item, int position) {
                    // The filter is applied and the panel's state reset. addMaterialInfo records
                    // nothing for filters.
                    presenter.applyFilter(item);
                    filterLayout.resetState();
                    int index = 0;
                    addMaterialInfo(index, item);
                }
            });
            filterLayout.setOnFoldClickListener(new OnFoldClickListener() {
                @Override
                public void onFoldClick() {
                    filterLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                    restorePreviewScale();
                }
            });
            filterLayout.setStateChangeCallback(sheetStateCallback);
            ViewGroup vp = (ViewGroup) rootView;
            final int index = 1;
            vp.addView(filterLayout, index, new ViewGroup.LayoutParams(-1, -1));
        }
        currentPanelMode = 2;
        filterLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
        shrinkPreview(currentPanelMode);
    }

    protected void showStickerPanel() {
        // Two click events are tracked before the open-panel check, so a tap counts even while
        // another panel blocks this one.
        ComicTracker.trackPropClick();
        ComicTracker.trackStickerClick();
        if (isPanelOpen()) return;
        if (resLoadViewModel.isLoading()) {
            ToastPresenter.showString(getString(R.string.l_cmr_resource_load_tip));
            return;
        } else if (resLoadViewModel.isLoadFailed() && getActivity() != null) {
            resLoadViewModel.loadCameraRes();
            return;
        }
        if (null != onSheetAction) {
            onSheetAction.onStickerAction(true);
        }
        if (stickerLayout == null) {
            stickerLayout = createStickerLayout();
            // Selections here go through onStickerItemSelected, which also records material info.
            stickerLayout.setOnItemSelect((ps, index) -> onStickerItemSelected(ps, index));
            stickerLayout.setStateChangeCallback(sheetStateCallback);
            ViewGroup vp = (ViewGroup) rootView;
            final int index = 1;
            vp.addView(stickerLayout, index, new ViewGroup.LayoutParams(-1, -1));
        }
        currentPanelMode = 3;
        stickerLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
        shrinkPreview(currentPanelMode);
    }

    public NawaAvatarMo getSelectedAvatar() {
        return selectedAvatar;
    }

    /**
     * Hides the sheet that matches the current mode, then restores the preview even when no panel
     * was open. The mode itself is reset by the sheet callback once the sheet reports the hidden
     * state.
     */
    protected void hidePanel() {
        switch (currentPanelMode) {
            case 1: {
                if (beautyLayout != null) {
                    beautyLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            }
            case 2: {
                if (filterLayout != null) {
                    filterLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            }
            case 3: {
                if (stickerLayout != null) {
                    stickerLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                break;
            }
            default:
                break;
        }
        restorePreviewScale();
    }

    /**
     * Subclasses can override this factory; both showFilterPanel and initFilterView build their
     * filter sheet through it.
     */
    protected FilterCoordinatorLayout createFilterLayout() {
        return new FilterCoordinatorLayout(getContext());
    }

    /**
     * Builds the filter sheet up front in the hidden state, with the same handlers as
     * showFilterPanel. Because this sets filterLayout, showFilterPanel later reuses this sheet
     * instead of building its own.
     */
    protected void initFilterView() {
        filterLayout = createFilterLayout();
        filterLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        filterLayout.setOnItemSelect(new OnItemSelect<FilterParams>() {
            @Override
            public void onItemSelect(FilterParams item, int position) {
                presenter.applyFilter(item);
                filterLayout.resetState();
                addMaterialInfo(0, item);
            }
        });
        filterLayout.setOnFoldClickListener(new OnFoldClickListener() {
            @Override
            public void onFoldClick() {
                filterLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                restorePreviewScale();
            }
        });
        filterLayout.setStateChangeCallback(sheetStateCallback);
        ViewGroup vp = (ViewGroup) rootView;
        final int index = 1; // 插入到根布局的第1个子View位置
        vp.addView(filterLayout, index, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Called once, from the first successful startCamera, so each observer is registered only
     * once.
     */
    protected void observeResources() {
        observeResLoadState();
        resLoadViewModel.getProgressLiveData().observe(this, integer -> onProgressUpdate(integer));
        resLoadViewModel.getFinishState().observe(this, finish -> onResourceLoaded(finish));
    }

    @CallSuper
    public void observeResLoadState() {
        // The observer is registered before the model load starts, so the first result is not
        // missed.
        resLoadViewModel.getLoadResult().observe(this, finish -> onResourceStateChanged(finish));
        resLoadViewModel.startModelLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The preview is paused on every pause. onResume restarts it only when this fragment's
        // activity is on top.
        stopPresenter();
    }

    protected StickerCoordinatorLayout createStickerLayout() {
        // The sticker sheet is built with the activity as its context and holds a reference to
        // this fragment.
        StickerCoordinatorLayout layout = new StickerCoordinatorLayout(getActivity());
        layout.setFragment(this);
        return layout;
    }

    @Override
    public void changeCameraFacing(int facing) {
        // The facing value is not used; the beauty sheet restores its selection only while it is
        // the open panel.
        if (beautyLayout != null && currentPanelMode == beautyMode) {
            beautyLayout.restoreSelection();
        }
    }

    @Override
    public void changePreviewResolution(Size v1, Size resSize, boolean portrait) {
        // Only portrait changes resize the preview; the first size argument is not read.
        if (portrait) adjustPreviewAspect(resSize);
    }

    /**
     * Records what the user picked, at most one entry per material type code when entries are
     * created through this method. findMaterialByType returns the existing entry for a code, which
     * is overwritten, or a new one, which gets appended. For example, picking sticker A and then
     * sticker B leaves one entry (code 2004) holding B's name, id and image. Filters and other
     * type or data combinations record nothing.
     */
    protected <T> void addMaterialInfo(int type, T data) {
        if (materialsList == null) {
            materialsList = new ArrayList<>();
        }

        if (data == null) return;
        // 滤镜不记录
        if (type == 0 && data instanceof FilterParams) {

        } else if (type == 2) {
            // 记录贴纸
            if (data instanceof StickerAndAvatarWrapper) {
                StickerAndAvatarWrapper wrapper = (StickerAndAvatarWrapper) data;
                if (data != null && wrapper.sticker != null) {
                    // 记录贴纸
                    MaterialsInfo materialsInfo = findMaterialByType(2004);
                    materialsInfo.name = wrapper.sticker.nameEN;
                    materialsInfo.id = wrapper.sticker.id;
                    materialsInfo.imgUrl = wrapper.sticker.imageUrl;
                    materialsInfo.type = 2004;
                    addMaterialIfAbsent(materialsInfo);
                } else if (data != null && wrapper.avatar != null) {
                    // 记录avatar
                    MaterialsInfo materialsInfo = findMaterialByType(2003);
                    materialsInfo.name = wrapper.avatar.resourceName;
                    // Avatar entries carry no id of their own, so "-1" is stored.
                    materialsInfo.id = "-1";
                    materialsInfo.type = 2003;
                    addMaterialIfAbsent(materialsInfo);
                }
            } else if (data instanceof StickerParams) {
                if (data != null) {
                    MaterialsInfo materialsInfo = findMaterialByType(2004);
                    materialsInfo.name = ((StickerParams) data).nameEN;
                    materialsInfo.id = ((StickerParams) data).id;
                    materialsInfo.imgUrl = ((StickerParams) data).imageUrl;
                    materialsInfo.type = 2004;
                    addMaterialIfAbsent(materialsInfo);
                }
            }

        } else if (type == 1) {
            if (data instanceof MakeupParams) {
                MaterialsInfo materialsInfo = findMaterialByType(2002);
                // Makeup entries hold no item details, only the flag that makeup was used.
                materialsInfo.useFlag = true;
                materialsInfo.type = 2002;
                addMaterialIfAbsent(materialsInfo);
            }
        }
    }

    /**
     * Compares by identity, not equals, so an entry just returned from the list is not appended
     * again.
     */
    private void addMaterialIfAbsent(MaterialsInfo materialsInfo) {
        for (MaterialsInfo info : materialsList) {
            if (info == materialsInfo) return;
        }
        materialsList.add(materialsInfo);
    }

    /**
     * Filled with three algorithm names in onCreate.
     */
    private ArrayList<String> algorithmNames = new ArrayList<>();

    @Override
    public void renderStart() {
    }

    @Override
    public void stickerSelected(StickerParams stickerParams) {
    }

    @Override
    public void avatarSelected(NawaAvatarMo avatarMo) {
    }

    @Override
    public void showDebugView(double fps, double costing, float[] p, float[] gp) {
        // Of the debug values, only the frame rate is displayed.
        vh.setText(R.id.fpsText, "fps:" + fps);

    }

    /**
     * Eager counterpart of showStickerPanel's lazy creation. The sheet starts hidden, and its
     * selections go through onStickerSelectedInPanel.
     */
    protected void initStickerView() {
        stickerLayout = createStickerLayout();
        stickerLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
        stickerLayout.setOnItemSelect((ps, index) -> onStickerSelectedInPanel(ps, index));
        stickerLayout.setStateChangeCallback(sheetStateCallback);
        ViewGroup vp = (ViewGroup) rootView;
        final int index = 1;
        vp.addView(stickerLayout, index, new ViewGroup.LayoutParams(-1, -1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The camera starts on resume only when the first running task's top activity is this
        // fragment's activity; any failure in that check leaves the camera stopped.
        if (getActivity() != null && isActivityOnTop(getActivity().getClass())) {
            startCamera();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The resource load is cancelled and the presenter destroyed with the view; onDestroy
        // later calls the presenter's release.
        resLoadViewModel.cancelLoad();
        presenter.onDestroy();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // The list from the arguments replaces the default one and may be null. The
                // finally block below puts back an empty list in that case.
                materialsList = (ArrayList<MaterialsInfo>) bundle.getSerializable("material_info_key");
                // An advice sticker takes precedence over an advice filter, and only the sticker
                // leaves a recorded entry (code 2004).
                if (getArguments().getSerializable("adviceSticker") != null) {
                    StickerParams stickerParams = (StickerParams) getArguments().getSerializable("adviceSticker");
                    addMaterialInfo(2, stickerParams);
                } else if (getArguments().getSerializable("adviceFilter") != null) {
                    FilterParams filterParams = (FilterParams) getArguments().getSerializable("adviceFilter");
                    addMaterialInfo(0, filterParams);
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a bad cast of an argument, is only printed, and onCreate
            // carries on.
            e.printStackTrace();
        } finally {
            if (materialsList == null) {
                materialsList = new ArrayList<>();
            }
        }
        algorithmNames.add("3DMM");
        algorithmNames.add("faceDetect");
        algorithmNames.add("handGesture");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released and the recorded materials are cleared when the fragment is
        // destroyed.
        presenter.release();
        if (materialsList != null) materialsList.clear();
    }

    /**
     * Returns the first entry with the given type code. Otherwise it returns a fresh MaterialsInfo
     * that is not in the list, and the caller must add it. A null or empty list is also replaced
     * with a new empty list.
     */
    protected MaterialsInfo findMaterialByType(int type) {
        if (materialsList == null || materialsList.size() == 0) {
            materialsList = new ArrayList<>();
            return new MaterialsInfo();
        }
        for (MaterialsInfo info : materialsList) {
            if (info.type == type) {
                return info;
            }
        }
        return new MaterialsInfo();
    }

    @Override
    public void onGranted() {
        // Called by the camera and audio placeholders; startCamera re-runs every permission check
        // before it goes on.
        startCamera();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding pauses the preview. Showing again restarts the camera only while the fragment is
        // resumed.
        if (hidden) stopPresenter();
        else if (isResumed()) {
            startCamera();
        }
    }

    @Override
    public void showRestrictTips(int restrictType) {
        // Codes 1 and 2 show a front-camera and a rear-camera restriction toast; any other code is
        // ignored.
        if (restrictType == 1) {
            ToastUtils.showText("该贴纸不支持使用前置摄像头");
        } else if (restrictType == 2) {
            ToastUtils.showText("该贴纸不支持使用后置摄像头");
        }
    }

    @Override
    public void showStickerPrompt(final String tip) {
        // An empty tip is ignored. Otherwise the surface is cleared, and the tip enters over 500
        // ms and then fades out over 3500 ms.
        if (TextUtils.isEmpty(tip)) return;
        final TextSurface textSurface = (TextSurface) vh.getView(R.id.textSurface);
        final SurfaceText textStyle = AnimSurfaceBuilder.create(tip)
                .setTextSize(26.0F)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setRadius(BitFlags.FLAG_2)
                .build();
        textSurface.reset();
        textSurface.startAnimation(new AnimationSet2(TYPE.SEQUENTIAL, DateUtils.createEntrance(16, textStyle, 500),
                AlphaAnimation2.createFadeOut(textStyle, 3500)));
    }

    @Override
    public void showStyleTip(String title, String content) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(content)) return;
        if (styleTipEnabled == 0) return;
        final TextSurface textSurface = (TextSurface) vh.getView(R.id.textSurface);
        // Positions are measured from the surface centre. The text starts 20 dp from the left
        // edge, and the vertical base is 188 dp below the top edge, with the title 26 dp and the
        // content 52 dp below that base.
        int space = (int) (-textSurface.getHeight() / 2 + DisplayUtils.dpToPx(188.0F));
        final SurfaceText s1 = AnimSurfaceBuilder.create(title)
                .setTextSize(26.0F)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setOrigin(-textSurface.getWidth() / 2 + DisplayUtils.dpToPx(20.0F),
                        space + DisplayUtils.dpToPx(26.0F))
                .build();
        final SurfaceText s2 = AnimSurfaceBuilder.create(content)
                .setTextSize(21.0F)
                .setAlpha(0)
                .setColor(Color.parseColor("#EDEDED"))
                .setOrigin(-textSurface.getWidth() / 2 + DisplayUtils.dpToPx(20.0F),
                        space + DisplayUtils.dpToPx(52.0F))
                .build();
        textSurface.reset();
        // Runs in sequence: the title enters over 500 ms, the content over 800 ms, then each fades
        // out over 1500 ms.
        textSurface.startAnimation(new AnimationSet2(TYPE.SEQUENTIAL, DateUtils.createEntrance(16, s1, 500),
                DateUtils.createEntrance(16, s2, 800),
                AlphaAnimation2.createFadeOut(s1, 1500),
                AlphaAnimation2.createFadeOut(s2, 1500)));
    }

    @Override
    public void startRecordSuccess(long recordDuration) {
        // Keeps the screen on while recording, as long as the subclass provides a container.
        if (getPreviewContainer() != null) getPreviewContainer().setKeepScreenOn(true);
    }

    @Override
    public void resourcesDownloadStart(int index, Serializable position, int percent) {
        // Index 2 updates the filter sheet and index 3 the sticker sheet, matching the panel mode
        // numbers. Negative percents and sheets not yet created are skipped, and the filter sheet
        // ignores the position.
        switch (index) {
            case 2:
                if (filterLayout != null && percent >= 0) {
                    filterLayout.refreshItem(percent);
                }
                break;
            case 3:
                if (stickerLayout != null && percent >= 0) {
                    stickerLayout.refreshItem(percent, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resourcesDownloadSuccess(int index, Serializable position, int percent) {
        // Same routing as resourcesDownloadStart: the sheet just shows the reported percent.
        switch (index) {
            case 2:
                if (filterLayout != null && percent >= 0) {
                    filterLayout.refreshItem(percent);
                }
                break;
            case 3:
                if (stickerLayout != null && percent >= 0) {
                    stickerLayout.refreshItem(percent, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void resourcesDownloadFailed(int index, Serializable position, int percent) {
        // Same routing as the other download callbacks; a failure only refreshes the item with the
        // reported percent.
        switch (index) {
            case 2:
                if (filterLayout != null && percent >= 0) {
                    filterLayout.refreshItem(percent);
                }
                break;
            case 3:
                if (stickerLayout != null && percent >= 0) {
                    stickerLayout.refreshItem(percent, position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives true when the matching panel opens. A tap on the preview that closes a panel sends
     * false to all three methods.
     */
    public interface OnSheetAction {

        void onBeautyAction(boolean showBeauty);

        void onStickerAction(boolean showSticker);

        void onFilterAction(boolean showFilter);
    }

    public void stopPresenter() {
        // Pauses the preview through the presenter. onPause and hiding call it, and startCamera
        // resumes the capture.
        presenter.pausePreview();
    }

    /** Where the load of the beauty and sticker resources stands, for the panel buttons. */
    protected static final class ResLoadState {
        /**
         * Both flags start false, which means no load has started yet.
         */
        private boolean loading;
        private boolean failed;

        public boolean isLoading() {
            return loading;
        }

        public boolean isFailed() {
            return failed;
        }

        /**
         * Set only by this fragment's load callbacks; outside code can only read the two flags.
         */
        void set(boolean loading, boolean failed) {
            this.loading = loading;
            this.failed = failed;
        }
    }
}
