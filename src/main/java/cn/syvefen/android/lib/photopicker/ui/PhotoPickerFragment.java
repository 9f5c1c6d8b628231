/*
 * Shows the device's photos and videos in a grid inside a draggable bottom sheet, with a folder
 * switcher, a top "done" counter and a bottom preview/send bar. The view model is created in
 * onCreate from the arguments. initViewsAndEvents then binds views, builds the adapter and starts
 * getPhotos, which scans media on an IO thread and hands the folders to getPhotosSuccess and
 * initMenu on the main thread. showPhotos puts optional camera, emoji and scrawl tiles in front of
 * the media, so getIndex and getInsertIndex translate between adapter positions and realPhotos.
 * Selection is held by the shared PhotoPickerManager, which calls back through onPhotoSelected;
 * EventBus events add newly captured photos or refresh the counter.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.context.AppHolder;
import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils;
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine;
import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.component.chat.view.GridSpacingItemDecoration;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.event.EventTracks;
import cn.syvefen.android.lib.photopicker.event.RefreshPhotoEvent;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.interfaces.MediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnActionListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnBottomSheetCallback;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoMediaScannerManager;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.ImagePreviewHelper;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.android.lib.photopicker.utils.RingImageLoader;
import cn.syvefen.android.middle.NewBottomSheetBehavior;
import cn.syvefen.android.lib.photopicker.view.PhotoFolderView;
import cn.syvefen.android.lib.photopicker.viewmodel.MateAlbumViewModel;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.yalantis.ucrop.UCrop;

import task.NamedTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.permission.result.PermissionResult;

import app.permission.request.StoragePermission;

import app.profile.UserSession;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.model3.CameraMessage;

import app.util2.CollectionUtils2;
import app.util2.ColorResUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtils;

import audio.AudioServiceHolder;

import static app.util2.DensityUtils.dpToPx;

/**
 * Description: 图片选择界面
 */
@RegisterEventBus
public class PhotoPickerFragment extends BasePlatformFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MediaSelectedListener {

    private boolean mIsPlanA = false;
    /**
     * Created in onCreate; initViewsAndEvents reads the album config from it, so onCreate must
     * have run before the views are bound.
     */
    private MateAlbumViewModel mateAlbumViewModel;
    /**
     * Supplies span count, selection limit, video duration bounds, peek and max heights, crop
     * ratio and which shortcut tiles appear; updatePeekHeight and updatePhotoMaxHeight write new
     * heights back into it.
     */
    private AlbumConfig photoPickerConfig;
    /**
     * Receives the photos list in showPhotos; positions it reports include the shortcut tiles.
     */
    private PhotoAdapter photoAdapter;
    /**
     * Adapter-facing list: shortcut tiles first, then the media of the shown folder.
     */
    private List<Photo> photos = new ArrayList<>();
    /**
     * After getPhotosSuccess, index 0 holds the camera-roll or video folder; initMenu and addPhoto
     * read that slot.
     */
    private List<PhotoFolder> folders = new ArrayList<>();
    private NewBottomSheetBehavior bottomSheetBehavior;
    /**
     * Media only, without tiles; indexed with getIndex(position). Replaced only when showPhotos
     * gets a non-empty list.
     */
    private List<Photo> realPhotos = new ArrayList<>();
    /**
     * Read from the "key_photo_source" argument (0 when absent); it picks visibility, crop, camera
     * route and bottom-sheet behaviour in many branches below.
     */
    private int photoSource;
    /**
     * Read from "key_publish_id"; Bundle.getLong yields 0 when the key is missing, as with the
     * one-argument newInstance.
     */
    private long publishId;
    /**
     * Forwarded to the preview, camera and editor routes; null when the argument was not supplied.
     */
    private ArrayList<MaterialsInfo> materialsInfoList;

    // 照片控件
    private View maskView;
    private RelativeLayout rlTitle;
    private ImageView ivBack;
    private TextView tvPhotoFolder;
    private TextView ivArrow;
    private TextView tvPhotoCount;
    private View permissionLayout;
    private ImageView ivPermission;
    private View bottomBar;
    private TextView tvPreview;
    private CheckBox cbOriginPic;
    private TextView tvSend;

    //WidgetLayout
    private LinearLayout.LayoutParams titleLayoutParams;
    private FrameLayout.LayoutParams slideBarLayoutParams;
    private FrameLayout.LayoutParams recyclerViewLayoutParams;
    private RelativeLayout.LayoutParams coordinatorLayoutLayoutParams;

    /**
     * Mirrors the last argument given to updateSlideBar; onStateChanged reads it to avoid
     * reapplying the expanded bar.
     */
    private boolean isPhotoExpand;//照片是否展开
    /**
     * Flipped by handlePhotoFolderClick and reset to false in onPhotoFolderHide.
     */
    private boolean isPhotoFolderExpand;//选择相册是否展开
    /**
     * Starts true and follows onHiddenChanged.
     */
    private boolean isFragmentVisible = true;
    /**
     * Checked by handleMaskClick and pushed to the adapter by setMediaListEnable.
     */
    private boolean mediaListEnable = true;
    /**
     * When false, onStateChanged pushes the sheet back to state 4 each time state 1 is reported.
     */
    private boolean isDragging = true;
    private View slideBar;
    private LinearLayout llContent;
    private LinearLayout llPhoto;
    private RecyclerView recyclerView;
    private PhotoFolderView photoFolderView;
    /**
     * Set by crop before the cropper starts, so the host can learn which source file a crop result
     * came from.
     */
    private String originImagePath;
    /**
     * Assigned on the IO thread in getPhotos and read in the main-thread callback it posts.
     */
    private String folderKey;
    private Map<String, PhotoFolder> photoFolderMap;
    private MediaClickListener mediaClickListener;
    private OnBottomSheetCallback mOnBottomSheetCallback;
    private OnActionListener mOnActionListener;
    private PhotoPickerManager photoPickerManager;

    /**
     * The back arrow is hidden for sources 1, 3, 4, 6 and 10 and shown otherwise. The done counter
     * is shown for 1, 5 and 10 and its text is filled at once. Source 5 gets both; source 10 gets
     * only the counter.
     */
    private void changeViewState() {
        if (photoSource != 1
                && photoSource != 4
                && photoSource != 3
                && photoSource != 6
                && photoSource != 10) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        if (photoSource == 1 || photoSource == 5 || photoSource == 10) {
            tvPhotoCount.setVisibility(View.VISIBLE);
            updateTopPhotoState();
        } else {
            tvPhotoCount.setVisibility(View.GONE);
        }
    }

    /**
     * HEIC images are refused with a toast before any state changes, so originImagePath keeps its
     * previous value.
     */
    private void crop(Photo photo) {
        if (PhotoUtils.isHeic(photo)) {
            ToastUtils.showText("此图片暂不支持裁剪哦~");
            return;
        }
        originImagePath = photo.getPath();
        // Content URIs are passed as they are; plain paths are wrapped as file URIs.
        Uri uri = StorageDirs.isContentUri(photo.getPath()) ? Uri.parse(photo.getPath()) : Uri.fromFile(new File(photo.getPath()));
        // The output file is named by the current time in milliseconds, so each crop writes a new
        // file in the cache directory.
        File cacheDir = new File(activity.getCacheDir(), System.currentTimeMillis() + ".jpg");
        UCrop ucrop = UCrop.of(uri, Uri.fromFile(cacheDir));
        ucrop.useSourceImageAspectRatio();
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(false);
        // Sources 12 and 13 take the ratio from the config: 3 gives 4:3 and 6 gives 9:16. Any
        // other value adds no ratio to the options. All other sources are forced to 1:1.
        if (photoSource == 12 || photoSource == 13) {
            if (photoPickerConfig.getPhotoCropRatio() == 3) {
                options.withAspectRatio(4, 3);
            } else if (photoPickerConfig.getPhotoCropRatio() == 6) {
                options.withAspectRatio(9, 16);
            }
        } else {
            options.withAspectRatio(1, 1);
        }

        options.setShowAspect(false);
        options.setShowReduction(false);
        options.setShowRotate(false);
        options.setStatusBarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setToolbarColor(ColorResUtils.getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(ColorResUtils.getColor(R.color.colorPrimary));
        ucrop.withOptions(options);
        // The cropper is started from the host activity, so its result arrives in that activity,
        // not in this fragment.
        ucrop.start(activity);
    }

    /**
     * Turns an adapter position into a realPhotos index by subtracting one for each shortcut tile
     * that showPhotos put in front. For example, with camera and emoji tiles shown, position 5
     * maps to index 3.
     */
    private int getIndex(int index) {
        if (photoPickerConfig.getShowCamera()) {
            index--;
        }
        if (photoPickerConfig.getShowEmoji()) {
            index--;
        }
        if (photoPickerConfig.getShowScrawl()) {
            index--;
        }
        return index;
    }

    /**
     * Counts the enabled shortcut tiles, which is the first adapter slot that holds real media.
     * With all three tiles it returns 3; with none it returns 0.
     */
    private int getInsertIndex() {
        int index = 0;
        if (photoPickerConfig.getShowCamera()) {
            index++;
        }
        if (photoPickerConfig.getShowEmoji()) {
            index++;
        }
        if (photoPickerConfig.getShowScrawl()) {
            index++;
        }
        return index;
    }

    /**
     * 初始化手机上的图片数据
     */
    private void getPhotos(Context context) {
        // Returns silently without permission; the caller has already shown the permission layout
        // in that case.
        if (!Permissions.areAllGranted(getActivity(), StoragePermission.PERMISSIONS)) {
            return;
        }
        // The grid is made visible before loading, so isPhotoShow reports true from here and
        // onResume does not start a second load.
        recyclerView.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        LightExecutor.executeIo(new NamedTask("") {
            @Override
            public void execute() {
                try {
                    // Source 14 loads only mp4 and mov videos within the configured duration
                    // bounds and under 1024*1024*1024 bytes, keyed by the video folder. Every
                    // other source loads all folders, keyed by the camera roll.
                    if (photoSource != 14) {
                        photoFolderMap = PhotoUtils.getAllPhotoFolder(context, true, true);
                        folderKey = "相机胶卷";
                    } else {
                        folderKey = "视频";
                        photoFolderMap = PhotoUtils.getRangeVideoFiles(context, photoPickerConfig.getVideoMinDuration(), photoPickerConfig.getVideoMaxDuration(), Arrays.asList("mp4", "mov"), 1024 * 1024 * 1024);
                    }
                    // Posting to the main thread is needed because getPhotosSuccess touches views.
                    // The folder lookup by folderKey runs inside this posted lambda, outside the
                    // try.
                    LightExecutor.runBodyOnMain(() -> {
                        getPhotosSuccess(photoFolderMap, photoFolderMap.get(folderKey).getPhotoList());
                        return null;
                    });
                } catch (Exception e) {
                    // A scanning failure is logged and the permission layout is shown again in
                    // place of the grid.
                    SLogHolder.logger.w("PhotoPicker", "load photo error:" + Log.getStackTraceString(e));
                    LightExecutor.runBodyOnMain(() -> {
                        recyclerView.setVisibility(View.GONE);
                        permissionLayout.setVisibility(View.VISIBLE);
                        return null;
                    });
                }
            }
        });

    }

    /**
     * An empty media list goes straight to showPhotos. That clears the grid down to the shortcut
     * tiles and leaves folders and the header untouched.
     */
    private void getPhotosSuccess(Map<String, PhotoFolder> photoFolderMap, List<Photo> realPhotos) {
        if (CollectionUtils2.isEmpty(realPhotos)) {
            showPhotos(realPhotos);
            return;
        }

        folders.clear();
        // The camera-roll and video folders are moved to the front; the other folders keep the
        // map's iteration order.
        for (String key : photoFolderMap.keySet()) {
            if ("相机胶卷".equals(key) || "视频".equals(key)) {
                folders.add(0, photoFolderMap.get(key));
            } else {
                folders.add(photoFolderMap.get(key));
            }
        }
        photoFolderView.bindData(folders);
        // initMenu reads folders.get(0), which is non-empty at this point.
        initMenu();
    }

    /**
     * 图片选择按钮设置点击事件
     */
    private void handleMaskClick(Photo photo) {
        if (!mediaListEnable) {
            ToastUtils.showText("多媒体不可用~");
            return;
        }
        if (photoPickerManager.getSelectPhotoCount() >= photoPickerConfig.getMaxSelectNum()) {
            ToastUtils.showText(getString(R.string.max_select_media_limit, photoPickerConfig.getMaxSelectNum()));
            return;

        }
        if (photoSource == 10 && photo != null && photo.getVideoEntity() != null && photo.getVideoEntity().duration > photoPickerConfig.getVideoMaxDuration()) {
            ToastUtils.showText("只能分享不超过15s的视频哦");
            return;
        }
        if (photo != null && photo.getVideoEntity() != null && photo.getVideoEntity().duration < photoPickerConfig.getVideoMinDuration()) {
            // The min duration is shown in seconds (ms / 1000); the max is shown in whole minutes
            // (ms / 60000), so 300000 ms reads as 5.
            ToastUtils.showText(getString(R.string.video_duration_less_1s, photoPickerConfig.getVideoMinDuration() / 1000));
            return;

        }
        if (photo != null && photo.getVideoEntity() != null && photo.getVideoEntity().duration > photoPickerConfig.getVideoMaxDuration()) {
            ToastUtils.showText(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000));
            return;
        }

        photoPickerManager.getSelectedPhotos();
        if (photoPickerManager.getSelectPhotoCount() > 0 && PhotoUtils.isLongVideo(photoPickerManager.getSelectedPhotos().get(0))) {
            ToastUtils.showText(getString(R.string.video_duration_more_15s, 30));
            return;
        }

        if (PhotoUtils.isLongVideo(photo)) {
            ToastUtils.showText(getString(R.string.video_duration_more_15s, 30));
            return;
        }


    }

    /**
     * 处理权限请求
     */
    private void handlePermissionRequest() {
        // Opens the system app settings. If that throws, it tries to load directly; getPhotos
        // still returns early without permission. onResume reloads after the user comes back from
        // settings.
        try {
            SystemUtils.openAppSettings(activity);
        } catch (Exception e) {
            getPhotos(MartianApp.getInstance());
        }
    }

    /**
     * 处理相册选择按钮点击事件
     */
    private void handlePhotoFolderClick() {
        // Does nothing until folders are loaded.
        if (CollectionUtils2.isEmpty(folders)) {
            return;
        }
        if (isPhotoFolderExpand) {
            photoFolderView.hide();
            setDrawableLeft(R.drawable.layer_photo_arrow_down);
        } else {
            // Nested scrolling moves from the grid to the folder list, and the sheet tracks that
            // list, so a drag inside the list scrolls it instead of moving the sheet.
            // onPhotoFolderHide reverses this wiring.
            photoFolderView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            photoFolderView.getScrollingView().setNestedScrollingEnabled(true);
            bottomSheetBehavior.setScrollView(photoFolderView.getScrollingView());
            photoFolderView.show();
            setDrawableLeft(R.drawable.layer_photo_arrow_up);
        }
        isPhotoFolderExpand = !isPhotoFolderExpand;
    }

    /**
     * 处理预览按钮点击事件
     */
    private void handlePreviewClick() {
        // Opens the preview at the first selected item; video mode depends only on that first
        // item's type.
        if (photoPickerManager.getSelectPhotoCount() > 0) {
            List<Photo> list = photoPickerManager.getSelectedPhotos();
            photoPickerManager.launchPhotoPreview(activity, list, 0, list.get(0).getType() == MediaType.VIDEO, false, ImagePreviewHelper.getViewRect(tvPreview), photoSource, publishId, materialsInfoList);
        }
    }

    private void initBottomSheetBehavior() {
        // llContent is the sheet. The grid is its first scroll target; handlePhotoFolderClick and
        // onPhotoFolderHide swap this.
        bottomSheetBehavior = NewBottomSheetBehavior.from(llContent);
        bottomSheetBehavior.setScrollView(recyclerView);
        // Full screen starts in state 3 with an opaque mask, a 36dp title and the expanded slide
        // bar. Otherwise it starts in state 4 with a transparent mask, a zero-height title and the
        // collapsed bar.
        if (photoPickerConfig.getFullScreen()) {
            bottomSheetBehavior.setState(3);
            maskView.setAlpha(1);
            titleLayoutParams.height = dpToPx(36);
            updateSlideBar(true);
        } else {
            bottomSheetBehavior.setState(4);
            maskView.setAlpha(0);
            titleLayoutParams.height = 0;
            updateSlideBar(false);
        }
        rlTitle.setLayoutParams(titleLayoutParams);
        updateRecyclerViewHeight();
        // Sources 1, 3, 4 and 6 cannot be hidden and rest at the configured peek height. All
        // others can be hidden, skip the collapsed state and have no peek.
        if (photoSource == 1 || photoSource == 4 || photoSource == 6 || photoSource == 3) {
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setPeekHeight(photoPickerConfig.getPeekHeight());
        } else {
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setPeekHeight(0);
        }
        bottomSheetBehavior.setBottomSheetCallback(new NewBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Source 7 only fades the mask; negative offsets are ignored so the alpha never
                // goes below zero.
                if (photoSource == 7) {
                    if (slideOffset >= 0 && maskView != null) {
                        maskView.setAlpha(slideOffset);
                    }
                } else {
                    // The title height follows the offset: 0.5 gives 18dp and 1 gives the full
                    // 36dp.
                    titleLayoutParams.height = (int) (dpToPx(36) * slideOffset);
                    rlTitle.setLayoutParams(titleLayoutParams);
                    if (maskView != null) {
                        maskView.setAlpha(slideOffset);
                    }
                    // Below half the header texts are fully transparent; the alpha check skips
                    // repeated writes. Above half the alpha is rescaled: offset 0.75 gives 0.5 and
                    // offset 1 gives 1.
                    if (slideOffset < 0.5) {
                        if (tvPhotoFolder.getAlpha() != 0) {
                            tvPhotoFolder.setAlpha(0);
                            ivArrow.setAlpha(0);
                            tvPhotoCount.setAlpha(0);
                        }
                    } else {
                        float alpha = (slideOffset - 0.5f) * 2;
                        tvPhotoFolder.setAlpha(alpha);
                        ivArrow.setAlpha(alpha);
                        tvPhotoCount.setAlpha(alpha);
                    }
                }

                // The host's callback runs after this fragment's own updates.
                if (mOnBottomSheetCallback != null) {
                    mOnBottomSheetCallback.onSlide(bottomSheet, slideOffset);
                }
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // 禁止拖动时保持收起状态
                if (!isDragging && newState == 1) {
                    bottomSheetBehavior.setState(4);
                    return;
                }

                // State 4 switches to the collapsed bar; other states apply the expanded bar only
                // when it is not already applied. The grid height is recomputed on every state
                // change.
                if (newState == 4) {
                    updateSlideBar(false);
                } else if (!isPhotoExpand) {
                    updateSlideBar(true);
                }
                updateRecyclerViewHeight();
                if (mOnBottomSheetCallback != null) {
                    mOnBottomSheetCallback.onStateChanged(bottomSheet, newState);
                }
            }
        });
    }

    private void initMenu() {
        // Requires a non-empty folders list; getPhotosSuccess fills it before calling here.
        tvPhotoFolder.setText(folders.get(0).getName());
        // The bottom bar appears for sources 3, 4 and 6; the original-picture checkbox only for 4
        // and 6.
        if (photoSource == 4 || photoSource == 3 || photoSource == 6) {
            bottomBar.setVisibility(View.VISIBLE);
            cbOriginPic.setVisibility(photoSource == 4 || photoSource == 6 ? View.VISIBLE : View.GONE);
            updateBottomPhotoState();
        } else {
            bottomBar.setVisibility(View.GONE);
        }
        List<Photo> photoList = folders.get(0).getPhotoList();
        // A positive publishId is written as a string onto each photo of the first folder. The
        // editors later parse it back with Long.parseLong.
        if (publishId > 0) {
            for (Photo item : photoList) {
                item.publishId = String.valueOf(publishId);
            }

        }
        showPhotos(photoList);
    }

    private void initParams() {
        // Missing keys leave photoSource and publishId at 0; the material list cast is unchecked.
        if (getArguments() != null) {
            Bundle arguments = getArguments();
            photoSource = arguments.getInt("key_photo_source");
            publishId = arguments.getLong("key_publish_id");
            materialsInfoList = (ArrayList<MaterialsInfo>) arguments.getSerializable("material_info_key");
        }
    }

    /**
     * A visible grid counts as loaded; onResume reloads only when this is false.
     */
    private boolean isPhotoShow() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores only the source, so publishId reads as 0 and the material list as null.
     */
    public static PhotoPickerFragment newInstance(int photoSource) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_photo_source", photoSource);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void requestPermissions() {
        // A denial is recorded under "key_photo_storage_permission" in SKV. Grants are not handled
        // here; loading happens through the permission checks in initViewsAndEvents and onResume.
        Permissions.requestPermissionsForFragment(this, new StoragePermission(false, "") {
            @Override
            public void onDenied(@NotNull PermissionResult result) {
                super.onDenied(result);
                SKV.single().putBoolean("key_photo_storage_permission", true);
            }

            @Override
            public void onGranted(@NotNull PermissionResult result) {

            }
        });
    }

    private void setDrawableLeft(int drawableId) {
        Drawable drawableLeft = getResources().getDrawable(drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the arrow would have zero size.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        ivArrow.setCompoundDrawables(drawableLeft, null, null, null);
    }

    private void showPhotos(List<Photo> realPhotos) {
        photos.clear();
        if (!CollectionUtils2.isEmpty(realPhotos)) {
            photos.addAll(realPhotos);
            // An empty input keeps the previous realPhotos reference while the grid shows only
            // tiles.
            this.realPhotos = realPhotos;
        }

        // Each tile is inserted at index 0 in the order scrawl, emoji, camera, so the final order
        // is camera, emoji, scrawl. Item types 3, 4 and 5 are the ones onItemClick checks. With
        // all tiles and two photos the list has 5 items, and position 3 maps to realPhotos index
        // 0.
        if (photoPickerConfig.getShowScrawl()) {
            Photo photo = new Photo("custom_open_tuya");
            photo.setItemType(5);
            photos.add(0, photo);
        }

        if (photoPickerConfig.getShowEmoji()) {
            Photo photo = new Photo("custom_expression_add");
            photo.setItemType(4);
            photos.add(0, photo);
        }

        if (photoPickerConfig.getShowCamera()) {
            Photo photo = new Photo("custom_open_camera");
            photo.setItemType(3);
            photos.add(0, photo);
        }
        photoAdapter.setList(photos);
    }

    private void updateBottomPhotoState() {
        // The send label carries the count in parentheses, e.g. 2 selected gives the label plus
        // "(2)". Preview and send are disabled at zero.
        if (photoPickerManager.getSelectPhotoCount() > 0) {
            tvPreview.setEnabled(true);
            tvSend.setEnabled(true);
            tvSend.setText("发送(" + photoPickerManager.getSelectPhotoCount() + ")");
        } else {
            tvPreview.setEnabled(false);
            tvSend.setEnabled(false);
            tvSend.setText("发送");
        }
    }

    private void updatePhotoMaxHeight(int maxHeight) {
        // Relayout happens only on a real change. The new height is stored in the config so later
        // readers see it.
        if (coordinatorLayoutLayoutParams.height != maxHeight) {
            coordinatorLayoutLayoutParams.height = maxHeight;
            llPhoto.setLayoutParams(coordinatorLayoutLayoutParams);
            if (photoPickerConfig != null) {
                photoPickerConfig.setMaxHeight(maxHeight);
            }
        }
    }

    private void updateRecyclerViewHeight() {
        // Does nothing before the behaviour exists. In state 4 the grid is the peek height minus
        // 16dp, e.g. peek 600px at density 2 gives 568px. Other states use -1 (MATCH_PARENT),
        // applied only when not already set, to avoid needless layout passes.
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getState() == 4) {
                recyclerViewLayoutParams.height = photoPickerConfig.getPeekHeight() - dpToPx(16);
                recyclerView.setLayoutParams(recyclerViewLayoutParams);
            } else {
                if (recyclerViewLayoutParams.height != -1) {
                    recyclerViewLayoutParams.height = -1;
                    recyclerView.setLayoutParams(recyclerViewLayoutParams);
                }
            }
        }
    }

    /**
     * Expanded uses a 4dp bar shape and collapsed a 10dp icon; the flag is updated last.
     */
    private void updateSlideBar(boolean isExpand) {
        if (isExpand) {
            slideBar.setBackgroundResource(R.drawable.shape_photo_slide_bar);
            slideBarLayoutParams.height = dpToPx(4);
        } else {
            slideBar.setBackgroundResource(R.drawable.icon_photo_slide_collapse);
            slideBarLayoutParams.height = dpToPx(10);
        }
        slideBar.setLayoutParams(slideBarLayoutParams);
        isPhotoExpand = isExpand;
    }

    public void addPhoto(Photo photo) {
        // Ignored until folders have loaded.
        if (CollectionUtils2.isEmpty(folders)) {
            return;
        }
        // An empty first folder gets the photo appended; otherwise it is prepended. Photos the
        // folder already contains, by equals, are not added to it again.
        if (CollectionUtils2.isEmpty(folders.get(0).getPhotoList())) {
            if (!folders.get(0).getPhotoList().contains(photo)) {
                folders.get(0).getPhotoList().add(photo);
            }
        } else {
            if (!folders.get(0).getPhotoList().contains(photo)) {
                folders.get(0).getPhotoList().add(0, photo);
            }
        }

        // The photo goes into the adapter data at the first media slot, just after the shortcut
        // tiles.
        photoAdapter.getData().add(getInsertIndex(), photo);
        updateSelectState();
    }

    public void changeState(int state) {
        // Builds the behaviour lazily if needed. This needs the views to be bound, because
        // initBottomSheetBehavior reads them and their layout params.
        if (bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        bottomSheetBehavior.setState(state);
    }

    public int getBottomState() {
        // Returns 0 until the behaviour has been created.
        if (bottomSheetBehavior == null) {
            return 0;
        }
        return bottomSheetBehavior.getState();
    }

    public String getOriginImagePath() {
        return originImagePath;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.layout_photo_picker_fragment;
    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // Action 1201 triggers a full media reload.
        if (message.action == 1201) {
            getPhotos(MartianApp.getInstance());
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Registers with the shared manager first, so selection changes made elsewhere reach
        // onPhotoSelected; onDestroy removes the registration.
        photoPickerManager = PhotoPickerManager.instance();
        photoPickerManager.addOnMediaSelectedListener(this);
        // Needs mateAlbumViewModel, which onCreate creates.
        photoPickerConfig = mateAlbumViewModel.getAlbumConfig();
        initParams();

        maskView = view.findViewById(R.id.mask_view);
        rlTitle = view.findViewById(R.id.rl_title);
        titleLayoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
        slideBar = view.findViewById(R.id.slide_bar);
        slideBarLayoutParams = (FrameLayout.LayoutParams) slideBar.getLayoutParams();

        ivBack = view.findViewById(R.id.iv_back);
        tvPhotoFolder = view.findViewById(R.id.tv_photo_folder);
        ivArrow = view.findViewById(R.id.iv_arrow);
        tvPhotoCount = view.findViewById(R.id.tv_photo_count);
        permissionLayout = view.findViewById(R.id.permission_layout);
        ivPermission = view.findViewById(R.id.request_permission);
        bottomBar = view.findViewById(R.id.rl_bottom_bar);
        tvPreview = view.findViewById(R.id.tv_preview);
        cbOriginPic = view.findViewById(R.id.check_origin_pic);
        tvSend = view.findViewById(R.id.tv_send);

        llContent = view.findViewById(R.id.ll_content);
        llPhoto = view.findViewById(R.id.ll_photo);
        coordinatorLayoutLayoutParams = (RelativeLayout.LayoutParams) llPhoto.getLayoutParams();
        // Applies the configured max height to the photo container through the cached params.
        updatePhotoMaxHeight(photoPickerConfig.getMaxHeight());

        recyclerView = view.findViewById(R.id.rv_photo);
        recyclerViewLayoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // The span count comes from the config, with 3dp spacing and no outer edge spacing.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), photoPickerConfig.getImageSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(photoPickerConfig.getImageSpanCount(), dpToPx(3), false));
        // Change animations are turned off and the animator is then removed entirely, so selection
        // refreshes update cells in place.
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }
        // Scroll events are only forwarded to the host listener, if one is set.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mOnActionListener != null) {
                    mOnActionListener.onScrollStateChanged(recyclerView, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mOnActionListener != null) {
                    mOnActionListener.onScrolled(recyclerView, dx, dy);
                }
            }
        });
        // This listener always allows selection in isCanSelected; limits are checked in
        // handleMaskClick and in the video branches of onItemClick.
        photoAdapter = new PhotoAdapter(new MediaClickListener() {
            @Override
            public boolean isCanSelected(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, Photo photo, int position, boolean isChecked, List<Photo> selectList) {

                return true;
            }

            @Override
            public void onCoverClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, Photo photo, int position) {
                handleMaskClick(photo);
            }

            @Override
            public void onSelectClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, Photo photo, int position, boolean isChecked) {

            }

            @Override
            public void onItemClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, Photo photo, int position) {
                // Dispatches on the item type that showPhotos set: 3 camera, 4 emoji, 5 scrawl; 0
                // and 1 are the image and video branches below.
                int itemType = photoAdapter.getItemType(photo);
                if (itemType == 3) {
                    // Camera and emoji capture are skipped while a voice call conflicts.
                    if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
                        return;
                    }
                    StableSolibUtils.openCameraWithDialog(activity, true, () -> {
                        EventTracks.trackPublishTakePhoto();
                        // The capture index equals the number already selected, so a new shot is
                        // placed after them. Sources 12 and 13 use the card camera; the others use
                        // the publish camera. Both return with request code 2021 to the activity.
                        int Index = CollectionUtils2.isEmpty(photoPickerManager.getSelectedPhotos()) ? 0 : photoPickerManager.getSelectedPhotos().size();
                        if (photoSource != 13 && photoSource != 12) {
                            SoulRouter.instance().build("/camera/publishCameraActivity").withInt("type", 1)
                                    .withInt("takeType", 0)
                                    .withLong("publishId", publishId)
                                    .withInt("index", Index)
                                    .withInt("sourceFrom", 1000)
                                    .withInt("fromFunction", photoSource)
                                    .withSerializable("material_info_key", materialsInfoList)
                                    .navigateForResult(2021, activity);
                        } else {
                            SoulRouter.instance().build("/camera/cardCameraActivity").withInt("type", 1)
                                    .withInt("takeType", 0)
                                    .withLong("publishId", publishId)
                                    .withInt("index", Index)
                                    .withInt("sourceFrom", 1000)
                                    .withInt("fromFunction", photoSource)
                                    .withSerializable("material_info_key", materialsInfoList)
                                    .navigateForResult(2021, activity);
                        }


                    });
                } else if (itemType == 4) {
                    if (VoiceRtcEngine.getInstance().checkVoiceCallConflict()) {
                        return;
                    }
                    StableSolibUtils.openCameraWithDialog(activity, true, () -> {
                        EventTracks.trackPublishRecordEmotion();
                        SoulRouter.instance().build("/camera/takeExpression").withString("saveImg", "PUBLISH_PHOTO").navigate();
                    });

                } else if (itemType == 5) {
                    EventTracks.trackClickPostPublish_RecordDoodle();
                    // The doodle screen gets source 1 when photoSource is 4, and 0 otherwise.
                    int source = photoSource == 4 ? 1 : 0;
                    SoulRouter.instance().route("/tool/tuyaActivity").withInt("source", source).navigate();
                } else if (itemType == 0) {
                    // Sources 7, 12 and 13 crop the tapped image; the others open the preview over
                    // realPhotos at the mapped index.
                    if (photoSource == 13 || photoSource == 12 || photoSource == 7) {
                        crop(realPhotos.get(getIndex(position)));
                    } else {
                        photoPickerManager.launchPhotoPreview(activity, realPhotos, getIndex(position), false, false, ImagePreviewHelper.getViewRect(view), photoSource, publishId, materialsInfoList);
                    }
                } else if (itemType == 1) {
                    IAudioService service = AudioServiceHolder.getService();
                    // Video is refused while the audio service is running for a chat room.
                    if (service != null && service.isRunning()) {
                        HolderType type = service.getHolderType();
                        if (type == HolderType.ChatRoom) {
                            ToastUtils.showText("正在聊天室中");
                            return;
                        }
                    }
                    // Source 4 caps video at 5 minutes plus 999 ms, so 300999 ms passes and 301000
                    // ms is refused. The toast text uses the config max, not this constant.
                    if (photoSource == 4 && photo.getVideoEntity().duration > 5 * 60 * 1000 + 999) {
                        ToastUtils.showText(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000));
                        return;
                    }
                    // Other sources refuse anything over 10 minutes plus 999 ms. Users without ssr
                    // or super VIP who pick a video between 5 and 10 minutes get a dialog offering
                    // the clip editor. A 6-minute video opens the dialog; an 11-minute one only
                    // shows a toast.
                    if (photoSource != 4) {
                        if (UserSession.getCurrentUser().ssr || UserSession.isSuperVip()) {
                            if (photo.getVideoEntity().duration > 10 * 60 * 1000 + 999) {
                                ToastUtils.showText(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000));
                                return;
                            }
                        } else if (photo.getVideoEntity().duration > 10 * 60 * 1000 + 999) {
                            ToastUtils.showText(getString(R.string.photo_choose_max_seconds, photoPickerConfig.getVideoMaxDuration() / 60000));
                            return;
                        } else if (photo.getVideoEntity().duration > 5 * 60 * 1000 + 999) {
                            DialogUtils.showConfirmDialog(activity, AppHolder.getContext().getString(R.string.video_too_long_opening_super_star_tips, 5), new DialogUtils.OnBtnClick() {
                                @Override
                                public void sure() {
                                    SoulRouter.instance().build("/edit/videoClipActivity")
                                            .withString("videoFilePath", photo.getPath())
                                            .withInt("source", 1)
                                            .withInt("index", position)
                                            .withLong("publicId", TextUtils.isEmpty(photo.publishId) ? publishId : Long.parseLong(photo.publishId))
                                            .withSerializable("material_info_key", materialsInfoList)
                                            .navigate();


                                }

                                @Override
                                public void cancel() {

                                }
                            });
                            return;
                        }
                    }
                    // Only reached after every duration check above has passed; opens the preview
                    // in video mode.
                    photoPickerManager.launchPhotoPreview(activity, realPhotos, getIndex(position), true, false, ImagePreviewHelper.getViewRect(view), photoSource, publishId, materialsInfoList);
                }
            }

            @Override
            public void onChildClick(@NonNull BaseViewHolder baseViewHolder, @NonNull View view, Photo photo, int position) {

            }

            @Override
            public void onEditClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, Photo photo, int position) {
                // Videos open the clip editor at their index in the selection (indexOf gives -1 if
                // the video is not selected). Images open the common editor. Both pass source 0
                // for photoSource 4 and 1 otherwise.
                if (photo.getType() == MediaType.VIDEO) {
                    SoulRouter.instance().build("/edit/videoClipActivity")
                            .withString("videoFilePath", photo.getPath())
                            .withInt("source", photoSource == 4 ? 0 : 1)
                            .withInt("index", photoPickerManager.getSelectedPhotos().indexOf(photo))
                            .withLong("publicId", !TextUtils.isEmpty(photo.publishId) ? Long.parseLong(photo.publishId) : publishId)
                            .withSerializable("material_info_key", materialsInfoList)
                            .navigate();
                } else {
                    SoulRouter.instance().build("/edit/commonEditActivity").withString("path", photo.getPath()).withString("type", "image").withInt("source", photoSource == 4
                            ? 0 : 1).withBoolean("fromVote", false).withBoolean("fromChat", false)
                            .withBoolean("fromPreview", true)
                            .withSerializable("material_info_key", materialsInfoList)
                            .navigate();
                }
            }

        });

        recyclerView.setAdapter(photoAdapter);
        photoFolderView = view.findViewById(R.id.photo_folder_view);
        photoFolderView.setOnPhotoFolderChangedListener(new PhotoFolderView.OnPhotoFolderChangedListener() {
            @Override
            public void onPhotoFolderChanged(PhotoFolder photoFolder) {
                // A null folder is ignored; otherwise the header text updates and the view model
                // is asked to show that folder.
                if (photoFolder != null) {
                    tvPhotoFolder.setText(photoFolder.getName());
                    mateAlbumViewModel.showPhotos(photoFolder);
                }
            }

            @Override
            public void onPhotoFolderHide() {
                // Undoes the nested-scrolling swap made in handlePhotoFolderClick. It dereferences
                // bottomSheetBehavior, which initBottomSheetBehavior creates later in this method.
                isPhotoFolderExpand = false;
                setDrawableLeft(R.drawable.layer_photo_arrow_down);
                photoFolderView.setVisibility(View.GONE);
                photoFolderView.getScrollingView().setNestedScrollingEnabled(false);
                recyclerView.setNestedScrollingEnabled(true);
                bottomSheetBehavior.setScrollView(recyclerView);
            }
        });
        changeViewState();

        // Loads now if storage access is granted; otherwise the permission prompt replaces the
        // grid until onResume finds access.
        if (Permissions.areAllGranted(getActivity(), StoragePermission.PERMISSIONS)) {
            getPhotos(MartianApp.getInstance());
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Runs after getPhotos, whose main-thread callback is posted and so runs only after this
        // method returns.
        initBottomSheetBehavior();

        rlTitle.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        tvPhotoFolder.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        tvPhotoCount.setOnClickListener(this);
        ivPermission.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        cbOriginPic.setOnCheckedChangeListener(this);
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // Back moves the sheet to state 5. The counter moves sources 1 and 5 to state 4 before
        // notifying the host; source 10 only notifies.
        int id = v.getId();

        if (id == R.id.iv_back) {
            bottomSheetBehavior.setState(5);
        } else if (id == R.id.tv_photo_folder || id == R.id.iv_arrow) {
            handlePhotoFolderClick();
        } else if (id == R.id.tv_photo_count) {
            if (photoSource == 1 || photoSource == 5) {
                bottomSheetBehavior.setState(4);
            }
            if (mOnActionListener != null) {
                mOnActionListener.onPhotoCountClick();
            }
        } else if (id == R.id.request_permission) {
            handlePermissionRequest();
        } else if (id == R.id.tv_preview) {
            handlePreviewClick();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and initialised from the same arguments that
        // initParams reads later.
        mateAlbumViewModel = new ViewModelProvider(this).get(MateAlbumViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mateAlbumViewModel.initParams(bundle);
        }
        // Permission is requested before the views exist; loading waits for the checks in
        // initViewsAndEvents and onResume.
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        if (photoPickerManager != null) {
            // Unregisters from the shared manager so it stops calling back into a destroyed
            // fragment.
            photoPickerManager.removeOnImageSelectedListener(this);
        }
        super.onDestroy();
        if (mIsPlanA) {
            RingImageLoader.getInstance().release();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden;
    }

    @Override
    public void onPhotoSelected(boolean isAdded, Photo photo, int selectedImageCount) {
        // Updates the same bar that initMenu and changeViewState made visible for this source;
        // adapter and folder selection marks refresh for every source.
        if (photoSource == 4 || photoSource == 3 || photoSource == 6) {
            updateBottomPhotoState();
        } else if (photoSource == 1 || photoSource == 5 || photoSource == 10) {
            updateTopPhotoState();
        }
        updateSelectState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries loading whenever the grid is hidden, for example after returning from settings
        // with access granted.
        if (!isPhotoShow()) {
            getPhotos(MartianApp.getInstance());
        }
    }

    public void setDraggingEnable(boolean isDragEnable) {
        this.isDragging = isDragEnable;
    }

    public void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    /**
     * 媒资列表状态
     *
     * @param enable false 禁用；true 启用
     */
    public void setMediaListEnable(boolean enable) {
        // Calls made before the adapter exists only set the field.
        this.mediaListEnable = enable;
        if (photoAdapter != null) {
            photoAdapter.setMediaListEnable(enable);
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        mOnActionListener = listener;
    }

    public void setOnBottomSheetCallback(OnBottomSheetCallback listener) {
        mOnBottomSheetCallback = listener;
    }

    public void updatePeekHeight(int peekHeight, int maxHeight) {
        // Does nothing, including the max-height update, before the behaviour exists. The new peek
        // is stored in the config because updateRecyclerViewHeight sizes the grid from it.
        if (bottomSheetBehavior != null) {
            if (bottomSheetBehavior.getPeekHeight() != peekHeight) {
                bottomSheetBehavior.setPeekHeight(peekHeight);
                if (photoPickerConfig != null) {
                    photoPickerConfig.setPeekHeight(peekHeight);
                }
            }
            updatePhotoMaxHeight(maxHeight);
        }
    }

    public void updateSelectState() {
        if (photoAdapter != null) {
            photoAdapter.updateSelectState();
        }
        if (photoFolderView != null) {
            photoFolderView.updateSelectState();
        }
    }

    public void updateTopPhotoState() {
        // The manager null check covers event callbacks that arrive before initViewsAndEvents has
        // run.
        if (photoPickerManager != null &&
                photoPickerManager.getSelectPhotoCount() > 0) {
            tvPhotoCount.setEnabled(true);
            tvPhotoCount.setText("完成(" + photoPickerManager.getSelectedPhotos().size() + ")");
        } else {
            tvPhotoCount.setEnabled(false);
            tvPhotoCount.setText("完成");
        }
    }

    @Subscribe
    public void handleEvent(RefreshPhotoEvent event) {
        if (event != null) {
            // Adds the captured photo to the first folder and grid, then has the media scanner
            // index its path so later scans include it.
            if (event.getPhoto() != null) {
                addPhoto(event.getPhoto());
                PhotoMediaScannerManager.instance(AppHolder.getContext()).scanFile(event.getPhoto().getPath());
            }
        }
    }

    /**
     * Same as the one-argument variant, but also stores publishId for routes and photo stamping.
     */
    public static PhotoPickerFragment newInstance(int photoSource, long publishId) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_photo_source", photoSource);
        bundle.putLong("key_publish_id", publishId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void handleEvent(PhotoPreviewConfirmEvent event) {
        // Refreshes the counter text for any source after a preview is confirmed.
        updateTopPhotoState();
    }

    /**
     * Builds the same arguments as the two-argument variant.
     */
    public static PhotoPickerFragment newInstance(int photoSource, long publishId,  int photoToTag) {
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_photo_source", photoSource);
        bundle.putLong("key_publish_id", publishId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used by this fragment.
        return null;
    }
}
