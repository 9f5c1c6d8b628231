/*
 * Shows a grid of the device's photos and videos inside a draggable bottom sheet and lets the user
 * pick from it. In onCreate the arguments go into a fragment-scoped view model and a media
 * permission dialog may be shown; initViewsAndEvents then builds the grid, the folder list and the
 * bottom sheet, and observes the view model's photo and folder live data. Grid taps are routed by
 * item type to camera, scrawl, crop, preview or single-pick flows. Selection-mark taps pass a
 * chain of limit checks before changing the shared selection in the PhotoPickerManager singleton,
 * which calls back onPhotoSelected to refresh the labels and marks. Sheet slide and state
 * callbacks resize the title, mask, slide bar and grid, and forward events to listeners that the
 * host installs through setters.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.context.AppHolder;
import audio.AudioServiceHolder;
import app.config.ConfigCenter;
import density.DensityUtils;
import app.eventbus.EventBusHelper;
import permission.ArrayUtils;

import static app.util2.DensityUtils.dpToPx;
import app.model3.CameraMessage;
import app.permission.request.StoragePermission;
import app.permission.PermissionDialog;
import app.permission.result.PermissionResult;
import app.util2.CollectionUtils2;
import app.util2.ResourceUtils;
import app.util2.SystemUtils;

import cn.quarolor.android.service.audio_service.HolderType;
import cn.quarolor.android.service.audio_service.IAudioService;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.component.chat.view.GridSpacingItemDecoration;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.bean.PhotoPreviewConfirmEvent;
import cn.syvefen.android.lib.photopicker.event.RefreshPhotoEvent;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.interfaces.MediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnActionListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnBottomSheetCallback;
import cn.syvefen.android.lib.photopicker.interfaces.OnItemClickListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnMediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.AnimUtils;
import cn.syvefen.android.lib.photopicker.utils.ImagePreviewHelper;
import cn.syvefen.android.lib.photopicker.utils.PhotoUtils;
import cn.syvefen.android.lib.photopicker.utils.VideoUtil;
import cn.syvefen.android.middle.NewBottomSheetBehavior;
import cn.syvefen.android.lib.photopicker.view.PhotoFolderView;
import cn.syvefen.android.lib.photopicker.view.PublishPhoto2VideoEnterView;
import cn.syvefen.android.lib.photopicker.viewmodel.MateAlbumViewModel;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.bean.CameraPickEvent;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

/**
 * 媒体列表fragment
 */
@RegisterEventBus
public class MateAlbumFragment extends BasePlatformFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, MediaSelectedListener, IPageParams {
    /**
     * Created in onCreate with this fragment as owner. It holds the parsed arguments and the album
     * config, and drives the photo and folder live data that the grid and folder list observe.
     */
    protected MateAlbumViewModel albumViewModel;

    private LinearLayout llContentScroll;
    private LinearLayout llContentNoScroll;
    private View slideBar;
    private TextView ivArrow;
    private ImageView ivBack;
    private TextView tvPhotoFolder;
    private TextView tvPhotoCount;

    private View permissionLayout;
    private ImageView ivPermission;

    private LinearLayout llPhoto;
    private View bottomBar;
    private TextView tvPreview;
    private CheckBox cbOriginPic;
    private TextView tvSend;
    private PhotoFolderView photoFolderView;
    private PublishPhoto2VideoEnterView photo2VideoEnterView;
    private RelativeLayout rlTitle;
    private View topBar;
    private View maskView;

    private RecyclerView recyclerView;
    private PhotoAdapter photoAdapter;
    private OnBottomSheetCallback mOnBottomSheetCallback;
    private OnActionListener mOnActionListener;
    private RelativeLayout.LayoutParams coordinatorLayoutLayoutParams;
    private FrameLayout.LayoutParams slideBarLayoutParams;
    private LinearLayout.LayoutParams titleLayoutParams;
    private FrameLayout.LayoutParams recyclerViewLayoutParams;
    private MediaClickListener mediaClickListener;
    private OnMediaSelectedListener onMediaSelectedListener;
    private OnPhotoConfirmListener onPhotoConfirmListener;
    private OnItemClickListener onItemClickListener;
    private NewBottomSheetBehavior bottomSheetBehavior;
    /**
     * Read by mask clicks in onChildClick and pushed into the adapter by setMediaListEnable.
     */
    private boolean mediaListEnable = true;
    /**
     * Changed only by onHiddenChanged. It starts true, so a fragment that was never hidden reports
     * itself visible.
     */
    private boolean isFragmentVisible = true;

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is true when the fragment is hidden, so the flag is its negation.
        isFragmentVisible = !hidden;
    }

    /**
     * When false, the sheet callback snaps the sheet back to collapsed (state 4) as soon as a drag
     * starts (state 1).
     */
    private boolean isDragging = true;
    /**
     * When true, tapping the top count label collapses the sheet before the confirm listeners run.
     */
    private boolean topConfirmTapCollapse = true;
    private AlbumConfig albumConfig;
    /**
     * Toggled by handlePhotoFolderClick and reset to false by onPhotoFolderHide, so both paths
     * agree on whether the folder list is open.
     */
    private boolean isPhotoFolderExpand;
    /**
     * Holds the argument of the last updateSlideBar call. The sheet callback reads it so it does
     * not redraw the expanded bar on every non-collapsed state.
     */
    private boolean isPhotoExpand;
    private View vStatusBarPlace;

    /**
     * Only the source is stored. onCreate then finds no permission flag and falls back to true, so
     * the permission dialog is requested.
     */
    public static MateAlbumFragment newInstance(int photoSource) {
        MateAlbumFragment fragment = new MateAlbumFragment();
        Bundle arg = new Bundle();
        arg.putInt("key_photo_source", photoSource);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Adds the publish id next to the source; the view model reads both in initParams.
     */
    public static MateAlbumFragment newInstance(int photoSource, long publishId) {
        MateAlbumFragment fragment = new MateAlbumFragment();
        Bundle arg = new Bundle();
        arg.putInt("key_photo_source", photoSource);
        arg.putLong("key_publish_id", publishId);
        fragment.setArguments(arg);
        return fragment;
    }

    public static MateAlbumFragment newInstance(int photoSource, long publishId, int count) {
        MateAlbumFragment fragment = new MateAlbumFragment();
        Bundle arg = new Bundle();
        arg.putInt("key_photo_source", photoSource);
        arg.putLong("key_publish_id", publishId);
        fragment.setArguments(arg);
        return fragment;
    }

    /**
     * Exposes the view model created in onCreate; it is null before that point.
     */
    public MateAlbumViewModel getPhotoPickerViewModel() {
        return albumViewModel;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.layout_album_picker_fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; data loading and navigation live in the view model.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so later get calls with the same owner return this same
        // instance.
        albumViewModel = new ViewModelProvider(this).get(MateAlbumViewModel.class);
        Bundle arguments = getArguments();
        boolean needRequestPermission = true;
        if (arguments != null) {
            // Runs before initViewsAndEvents, which reads the album config from the view model.
            albumViewModel.initParams(arguments);
            // The host can turn off the permission dialog only by passing arguments; with no
            // arguments the request always happens.
            needRequestPermission = arguments.getBoolean("key_album_request_permi", true);
        }
        if (needRequestPermission) {
            // Only shows the dialog. Photos are loaded later, by initViewsAndEvents or onResume,
            // once the permission is granted.
            requestPermissions();
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {
        // Registers this fragment as the selection listener that triggers onPhotoSelected.
        // onDestroy removes it.
        PhotoPickerManager.instance().addOnMediaSelectedListener(this);
        albumConfig = albumViewModel.getAlbumConfig();
        llContentScroll = view.findViewById(R.id.ll_content_scroll);
        llContentNoScroll = view.findViewById(R.id.ll_content_no_scroll);
        // The shared content layout goes into exactly one of the two containers. Even when it goes
        // into the no-scroll container, the bottom sheet behavior is still attached to
        // llContentScroll.
        if (albumConfig.isOccupyStatusBar()) {
            llContentScroll.setVisibility(View.GONE);
            llContentNoScroll.setVisibility(View.VISIBLE);
            LayoutInflater.from(getContext()).inflate(R.layout.layout_album_picker_content_fragment, llContentNoScroll, true);
        } else {
            llContentScroll.setVisibility(View.VISIBLE);
            llContentNoScroll.setVisibility(View.GONE);
            LayoutInflater.from(getContext()).inflate(R.layout.layout_album_picker_content_fragment, llContentScroll, true);
        }

        // These lookups go through the root view, so they find the views in whichever container
        // received the content layout.
        topBar = view.findViewById(R.id.ll_top_bar);
        maskView = view.findViewById(R.id.mask_view);
        rlTitle = view.findViewById(R.id.rl_title);
        // The layout params are cached and changed in place by the slide and state callbacks. Each
        // cast assumes the parent's layout type.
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

        llPhoto = view.findViewById(R.id.ll_photo);
        coordinatorLayoutLayoutParams = (RelativeLayout.LayoutParams) llPhoto.getLayoutParams();
        // A max height of 0 means match parent; see updatePhotoMaxHeight.
        updatePhotoMaxHeight(albumConfig.getMaxHeight());
        // The top bar is shown only when the picker does not occupy the status bar.
        showTopBar(!albumConfig.isOccupyStatusBar());

        recyclerView = view.findViewById(R.id.rv_photo);
        recyclerViewLayoutParams = (FrameLayout.LayoutParams) recyclerView.getLayoutParams();
        // The span count comes from the config and is passed again to the spacing decoration, so
        // the 3dp gaps line up with the columns.
        GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), albumConfig.getImageSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(albumConfig.getImageSpanCount(), dpToPx(3), false));
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are turned off and then the animator is removed, so rebinding select
        // marks in updateSelectState does not animate the cells.
        if (animator != null) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            recyclerView.setItemAnimator(null);
        }
        // Scroll state and deltas are forwarded unchanged to the action listener, if one is set.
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
        // Only onItemClick and onChildClick do work here. The select, cover and edit callbacks are
        // empty, and isCanSelected always allows the action.
        photoAdapter = new PhotoAdapter(new MediaClickListener() {
            @Override
            public void onSelectClick(@NonNull @NotNull BaseViewHolder holder, @NonNull @NotNull View v, Photo data, int position, boolean canSelect) {

            }

            @Override
            public void onCoverClick(@NonNull @NotNull BaseViewHolder holder, @NonNull @NotNull View v, Photo data, int position) {

            }

            @Override
            public boolean isCanSelected(@NonNull @NotNull BaseViewHolder holder, @NonNull @NotNull View v, Photo data, int position, boolean canJump, @NonNull List<Photo> list) {
                return true;
            }

            @Override
            public void onItemClick(@NonNull @NotNull BaseViewHolder holder, @NonNull @NotNull View v, Photo data, int position) {
                // A host item-click listener that returns true consumes the tap and skips all of
                // the routing below.
                if (onItemClickListener != null && onItemClickListener.onItemClick(v, data, position)) {
                    return;
                }
                //监听点击的是加号，点击打开相机
                if (data.getItemType() == 3) {
                    // The camera cell uses the activity field inherited from the base fragment,
                    // not getActivity.
                    albumViewModel.jumpToCamera(activity);
                } else if (data.getItemType() == 4) {

                    // In photo-to-video mode a GIF cell shows a toast instead of opening the
                    // camera.
                    if (albumConfig.getPhoto2VideoSelected()) {
                        ToastPresenter.showString("Gif暂无法合成视频哦");
                    } else {
                        //表情包拍摄
                        albumViewModel.jumpToExpressionCamera(activity);
                    }
                } else if (data.getItemType() == 5) {
                    //涂鸦
                    albumViewModel.jumpToScrawl(activity);
                } else if (data.getItemType() == 6) {
                    //页面跳转
                    SoulRouter.instance().build(data.jumpUrl).navigateWithContext(getActivity());
                } else if (data.getItemType() == 0) {
                    //图片
                    //裁剪比例不是1且不是gif时，点击进入裁剪页
                    if (albumConfig.getPhotoCropRatio() != 1 && !PhotoUtils.isGif(data)) {
                        // Example: with a crop ratio of 1, or when the item is a GIF, cropping is
                        // skipped and the selection-mode check below decides.
                        jumpToCrop(getActivity(), data);
                    } else if (albumConfig.getSelectionMode() == 3) {
                        // In selection mode 3 a tap picks the file at once, without preview; see
                        // onlySingleSelect.
                        onlySingleSelect(getActivity(), data);
                    } else {
                        //点击进入预览页
                        jumpToMediaPreView(getActivity(), data, v);
                    }
                } else if (data.getItemType() == 1) {
                    // Videos cannot be opened while photo-to-video mode is selected.
                    if (albumConfig.getPhoto2VideoSelected()) {
                        ToastPresenter.showString("暂时无法合成多段视频哦");
                        return;
                    }
                    if (albumConfig.getSelectionMode() == 3) {
                        onlySingleSelect(getActivity(), data);
                    } else {
                        // Other modes run the video checks in onVideoItemClick before the preview
                        // opens.
                        onVideoItemClick(data, position, v);
                    }
                }
            }

            @Override
            public void onEditClick(@NonNull @NotNull BaseViewHolder holder, @NonNull @NotNull View v, Photo data, int position) {

            }

            @Override
            public void onChildClick(@NonNull @NotNull BaseViewHolder holder, @NonNull @NotNull View v, Photo data, int position) {
                // Selection mark, edit button and mask each lead to a separate action; taps on
                // other child ids are ignored.
                if (v.getId() == R.id.fl_select_mark) { //选择图片标记 支持多选/单选
                    onItemSelect(holder, data, position);
                } else if (v.getId() == R.id.tv_edit) { //通用编辑功能
                    albumViewModel.onEditClick(data);
                } else if (v.getId() == R.id.iv_shadow) { //处理遮罩点击
                    // The view model gets mediaListEnable together with the item, so it can choose
                    // how to respond while the list is disabled.
                    albumViewModel.onHandleMaskClick(mediaListEnable, data);
                }
            }
        });

        // The adapter starts empty. observeData fills it once the photo live data emits.
        recyclerView.setAdapter(photoAdapter);
        photoFolderView = view.findViewById(R.id.photo_folder_view);

        // Choosing a folder sets the title and asks the view model for that folder's photos; they
        // reach the adapter through the photo live data observer.
        photoFolderView.setOnPhotoFolderChangedListener(new PhotoFolderView.OnPhotoFolderChangedListener() {
            @Override
            public void onPhotoFolderChanged(PhotoFolder folder) {
                if (folder != null) {
                    tvPhotoFolder.setText(folder.getName());
                    albumViewModel.showPhotos(folder);
                }
            }

            @Override
            public void onPhotoFolderHide() {
                // Reverses the expand branch of handlePhotoFolderClick: nested scrolling moves
                // back to the grid, and the sheet tracks the grid again.
                isPhotoFolderExpand = false;
                //箭头向下
                setDrawableLeft(R.drawable.layer_album_arrow_down);
                photoFolderView.setVisibility(View.GONE);
                photoFolderView.getScrollingView().setNestedScrollingEnabled(false);
                recyclerView.setNestedScrollingEnabled(true);
                // bottomSheetBehavior is created later in initViewsAndEvents, so it can still be
                // null when this callback runs.
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setScrollView(recyclerView);
                }
            }
        });
        photo2VideoEnterView = view.findViewById(R.id.photo2VideoEnterView);
        // This must run after recyclerView is found, because it adds bottom padding to the grid.
        initPhoto2VideoEnterView();
        updatePhoto2VideoNextState();

        // Sets the visibility of the top cancel and confirm buttons from the config.
        changeViewState();

        // Without storage permission both the grid and the permission layout stay hidden. Because
        // the grid is hidden, onResume tries getPhotos again.
        if (Permissions.areAllGranted(getActivity(), StoragePermission.PERMISSIONS)) {
            getPhotos(AppHolder.getContext());
        } else {
            permissionLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        // This runs after every view is found and its layout params cached, because the sheet
        // setup resizes the title, slide bar and grid.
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
        // The observers are attached last, so the adapter and the folder view already exist when
        // the first values arrive.
        observeData();
    }

    private void initPhoto2VideoEnterView() {
        if (albumConfig.getShowPhoto2Video()) {
            photo2VideoEnterView.setVisibility(View.VISIBLE);
            // Adds 50dp of bottom padding so the visible enter view does not cover the last grid
            // row.
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(), dpToPx(50));
            photo2VideoEnterView.setMOnPhoto2VideoEnterListener(new PublishPhoto2VideoEnterView.OnPhoto2VideoEnterListener() {
                @Override
                public void onPhoto2VideoNextClick() {
                    // Logs an analytics click event, then forwards the tap to the host.
                    RingAnalyticsV2.getInstance().onEvent("clk", "camera_oneKeyFilm_click", new HashMap<>());
                    if (mOnActionListener != null) {
                        mOnActionListener.onPhoto2VideoNextClick();
                    }
                }

                @Override
                public void onPhoto2VideoStateChanged() {
                    if (mOnActionListener != null) {
                        mOnActionListener.onPhoto2VideoStateChanged();
                    }
                }
            });
        } else {
            photo2VideoEnterView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    //页面点击事件
    @Override
    public void onClick(View v) {
        // Views are routed by id. Ids not listed below do nothing.
        int i = v.getId();
        if (i == R.id.iv_back) {
            //隐藏相册
            if (albumConfig.isOccupyStatusBar()) {
                // When the picker occupies the status bar, the sheet container is gone, so the
                // host is told about state 5 (hidden) with llContentScroll. Otherwise the behavior
                // itself is hidden.
                if (mOnBottomSheetCallback != null) {
                    mOnBottomSheetCallback.onStateChanged(llContentScroll, 5);
                }
            } else {
                bottomSheetBehavior.setState(5);
            }
        } else if (i == R.id.tv_photo_folder || i == R.id.iv_arrow) {
            handlePhotoFolderClick();
        } else if (i == R.id.tv_photo_count) {
            // The collapse runs before the host and confirm listeners, so they see the sheet
            // already collapsing.
            if (topConfirmTapCollapse) {
                bottomSheetBehavior.setState(4);
            }
            //确认选片
            if (mOnActionListener != null) {
                mOnActionListener.onPhotoCountClick();
            }
            if (onPhotoConfirmListener != null) {
                // Passes the manager's current selection list straight to the confirm listener.
                onPhotoConfirmListener.onPhotoConfirm(PhotoPickerManager.instance().getSelectedPhotos());
            }
        } else if (i == R.id.request_permission) {
            handlePermissionRequest();
        } else if (i == R.id.tv_preview) {
            handlePreviewClick();
        } else if (i == R.id.tv_send) {
            send();
        }
    }

    private void handlePreviewClick() {
        // Does nothing when nothing is selected. The selection is copied into a new ArrayList that
        // becomes the preview's photo list, starting at index 0.
        if (PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
            ArrayList<Photo> photos = new ArrayList<>(PhotoPickerManager.instance().getSelectedPhotos());
            Intent intent = new Intent(getActivity(), PhotoPreviewActivity.class);
            intent.putExtra("key_photo_index", 0);
            // The preview button's on-screen rectangle is passed as the start rect for the
            // preview.
            intent.putExtra("key_start_rect", ImagePreviewHelper.getViewRect(tvPreview));
            intent.putExtra("key_photo_source", albumViewModel.getPhotoSource());
            intent.putExtra("key_publish_id", albumViewModel.getPublishId());
            intent.putExtra("album_config", albumConfig);
            intent.putExtra("key_all_photo", photos);
            intent.putExtra("material_info_key", albumViewModel.getMaterialsInfoList());
            startActivity(intent);
        }
    }

    private void handlePhotoFolderClick() {
        // Taps are ignored until the folder live data has emitted a value.
        if (albumViewModel.getFoldersLiveData().getValue() == null) {
            return;
        }
        // Closing only starts the hide; the scroll handover back to the grid happens in
        // onPhotoFolderHide.
        if (isPhotoFolderExpand) {
            photoFolderView.hide();
            setDrawableLeft(R.drawable.layer_album_arrow_down);
        } else {
            // Nested scrolling moves to the folder list and the sheet tracks it, so drags scroll
            // the folder list instead of the grid.
            photoFolderView.setVisibility(View.VISIBLE);
            recyclerView.setNestedScrollingEnabled(false);
            photoFolderView.getScrollingView().setNestedScrollingEnabled(true);
            bottomSheetBehavior.setScrollView(photoFolderView.getScrollingView());
            photoFolderView.show();
            setDrawableLeft(R.drawable.layer_album_arrow_up);
        }
        // The flag flips after either branch, so the next tap does the opposite.
        isPhotoFolderExpand = !isPhotoFolderExpand;
    }

    private void changeViewState() {
        // The cancel button's visibility follows the config. The confirm button is handled in
        // changeTopConfirmState.
        if (albumConfig.getShowTopCancelButton()) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.GONE);
        }
        changeTopConfirmState();
    }

    /**
     * Public so the host can re-apply the config's top-confirm setting. When the button is shown,
     * its text and enabled state are refreshed too.
     */
    public void changeTopConfirmState() {
        if (albumConfig.getShowTopConfirmButton()) {
            tvPhotoCount.setVisibility(View.VISIBLE);
            updateTopPhotoState();
        } else {
            tvPhotoCount.setVisibility(View.GONE);
        }
    }

    private void handlePermissionRequest() {
        // Opens the app settings page. If that throws, getPhotos is tried instead; it returns at
        // once unless permission is already granted.
        try {
            SystemUtils.openAppSettings(activity);
        } catch (Exception e) {
            getPhotos(getContext());
        }
    }

    private void requestPermissions() {
        // This check uses the permission set from ArrayUtils, while loading checks
        // StoragePermission.PERMISSIONS.
        if (!Permissions.areAllGranted(getActivity(), ArrayUtils.getPermissions(AppHolder.getContext()))) {
            PermissionDialog.Builder.Companion.createBuilder()
                    .setActivity(getActivity())
                    .setFragmentManager(getParentFragmentManager())
                    .setTitle("开启媒体文件访问")
                    .setContent("为了您能正常上传图片/视频、保存图片/视频，星光小站需要申请媒体文件权限。如您拒绝授权，不影响您使用APP的其他功能。")
                    .addPermCallback(new StoragePermission() {
                        @Override
                        public void onGranted(@NotNull PermissionResult result) {
                            // On denial only a toast is shown; after a grant, photos still load
                            // through onResume or getPhotos.
                            if (!result.isGranted()) {
                                ToastPresenter.showString("没有存储权限");
                            }
                        }
                    })
                    .build()
                    .show();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener added in initViewsAndEvents before the base class is destroyed.
        if (PhotoPickerManager.instance() != null) {
            PhotoPickerManager.instance().removeOnImageSelectedListener(this);
            // A config-center flag, true by default, decides whether the shared singleton
            // selection is cleared. When it is false, the selection stays for the next picker.
            if (ConfigCenter.INSTANCE.getBoolean("MateAlbumClearSelect", true)) {
                PhotoPickerManager.instance().clearSelect();
            }
        }
        super.onDestroy();
    }

    /**
     * 选中的图片发生改变
     *
     * @param isCheck 图片是否选中
     * @param photo   选中的图片
     */
    @Override
    public void onPhotoSelected(boolean isCheck, Photo photo, int needAnim) {
        // Refreshes only the bars the config shows, then rebinds the select marks in both the grid
        // and the folder list.
        if (albumConfig.getShowTopConfirmButton()) {
            updateTopPhotoState();
        }
        if (albumConfig.getShowBottomBar()) {
            updateBottomPhotoState();
        }
        updateSelectState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isPhotoShow is false whenever the grid is hidden, so each resume retries loading until
        // it succeeds. Once the grid is visible, no reload happens on resume.
        if (!isPhotoShow()) {
            getPhotos(AppHolder.getContext());
        }
        // Starts page analytics with this fragment as the page; its id and params are empty.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    //获取图片
    private void getPhotos(Context context) {
        // Without permission nothing changes, so the grid stays hidden and the next resume tries
        // again.
        if (!Permissions.areAllGranted(getActivity(), StoragePermission.PERMISSIONS)) {
            return;
        }
        // The bottom bar is set up before the grid is shown, so the send label already reflects
        // the current selection.
        initBottomBar();
        recyclerView.setVisibility(View.VISIBLE);
        permissionLayout.setVisibility(View.GONE);
        // Results arrive through the live data observers in observeData.
        albumViewModel.loadData(context);
    }

    private void initBottomSheetBehavior() {
        // Always attached to llContentScroll, the scrolling container, and bound to the grid as
        // its scroll target.
        bottomSheetBehavior = NewBottomSheetBehavior.from(llContentScroll);
        bottomSheetBehavior.setScrollView(recyclerView);
        // Full screen starts expanded with the mask fully opaque and a 36dp title. Otherwise the
        // sheet starts collapsed with the title at 0 height, and onSlide grows it.
        if (albumConfig.getFullScreen()) {
            bottomSheetBehavior.setState(3);
            maskView.setAlpha(1);
            titleLayoutParams.height = dpToPx(36);
            updateSlideBar(true);
        } else {
            bottomSheetBehavior.setState(4);
            maskView.setAlpha(0f);
            titleLayoutParams.height = 0;
            updateSlideBar(false);
        }
        rlTitle.setLayoutParams(titleLayoutParams);
        // The grid height depends on the state that was just set; see updateRecyclerViewHeight.
        updateRecyclerViewHeight();

        // A positive peek height keeps the sheet non-hideable at that height. With 0, the sheet
        // can hide and skips collapsed, so dragging it down goes straight to hidden.
        if (albumConfig.getPeekHeight() > 0) {
            //底部不可以隐藏
            bottomSheetBehavior.setHideable(false);
            bottomSheetBehavior.setPeekHeight(albumConfig.getPeekHeight());
        } else {
            //底部可以隐藏
            bottomSheetBehavior.setHideable(true);
            bottomSheetBehavior.setSkipCollapsed(true);
            bottomSheetBehavior.setPeekHeight(0);
        }
        /**
         *   STATE_DRAGGING = 1;
         *    STATE_SETTLING = 2;
         *    STATE_EXPANDED = 3;
         *    STATE_COLLAPSED = 4;
         *    STATE_HIDDEN = 5;
         */
        bottomSheetBehavior.setBottomSheetCallback(new NewBottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // When dragging is disabled, any drag start is turned into a collapse and the host
                // is not notified.
                if (!isDragging && newState == 1) {
                    bottomSheetBehavior.setState(4);
                    return;
                }
                // Collapsed shows the collapse-style bar. Every other state shows the expanded
                // bar, but only if it is not already shown.
                if (newState == 4) {
                    updateSlideBar(false);
                } else {
                    if (!isPhotoExpand) {
                        updateSlideBar(true);
                    }
                }
                // The grid height and the photo-to-video label both depend on the sheet state, so
                // both are refreshed on every change.
                updateRecyclerViewHeight();
                updatePhoto2VideoNextState();
                if (mOnBottomSheetCallback != null) {
                    mOnBottomSheetCallback.onStateChanged(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // slideOffset runs from 0 (collapsed) to 1 (expanded), so the title grows
                // linearly. Example: 0.5 gives 18dp, cast down to whole pixels.
                titleLayoutParams.height = (int) (dpToPx(36) * slideOffset);
                rlTitle.setLayoutParams(titleLayoutParams);
                if (maskView != null) {
                    maskView.setAlpha(slideOffset);
                }
                // Below half-open the header texts are fully transparent. Above it they fade in
                // linearly. Example: an offset of 0.75 gives (0.75 - 0.5) * 2 = 0.5 alpha, and 1
                // gives full opacity.
                if (slideOffset < 0.5) {
                    // The check skips setting alpha again on every slide tick while the texts are
                    // already hidden.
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
                if (mOnBottomSheetCallback != null) {
                    mOnBottomSheetCallback.onSlide(bottomSheet, slideOffset);
                }
            }
        });
    }

    /**
     * Read by the sheet callback when a drag starts.
     */
    public void setDraggingEnable(boolean enable) {
        this.isDragging = enable;
    }

    public void setMediaListEnable(boolean mediaListEnable) {
        // The field is always updated, but the adapter is updated only if it already exists.
        this.mediaListEnable = mediaListEnable;
        if (photoAdapter != null) {
            photoAdapter.setMediaListEnable(mediaListEnable);
        }
    }

    private void showTopBar(boolean isShowTopBar) {
        // The status bar padding is applied in both branches. Only the background and the top bar
        // visibility differ.
        llPhoto.setPadding(0, DensityUtils.INSTANCE.getStatusBarHeight(), 0, 0);
        if (isShowTopBar) {
            llPhoto.setBackgroundColor(Color.TRANSPARENT);
            topBar.setVisibility(View.VISIBLE);
        } else {
            // With the top bar hidden, the photo area gets an opaque background instead of a
            // transparent one.
            llPhoto.setBackgroundColor(Color.parseColor("#181A20"));
            topBar.setVisibility(View.GONE);
        }
    }


    /**
     * 初始化相册内底部bar
     */
    private void initBottomBar() {
        // Called from getPhotos, so the bar's visibility and label are refreshed on each load.
        if (albumConfig.getShowBottomBar()) {
            bottomBar.setVisibility(View.VISIBLE);
            updateBottomPhotoState();
        } else {
            bottomBar.setVisibility(View.GONE);
        }

        // The original-photo checkbox is shown only when the config allows it. Its state is read
        // by send.
        if (albumConfig.getShowOriginalPhoto()) {
            cbOriginPic.setVisibility(View.VISIBLE);
        } else {
            cbOriginPic.setVisibility(View.GONE);
        }
    }

    private void observeData() {
        // Both observers use the fragment as lifecycle owner, so they stay until the fragment is
        // destroyed.
        albumViewModel.getPhotosLiveData().observe(this, new Observer<List<Photo>>() {
            @Override
            public void onChanged(List<Photo> photos) {
                // A null list is ignored, and the adapter keeps its previous data.
                if (photos != null) {
                    photoAdapter.setList(photos);
                }
            }
        });
        albumViewModel.getFoldersLiveData().observe(this, new Observer<List<PhotoFolder>>() {
            @Override
            public void onChanged(List<PhotoFolder> folders) {
                // With no folders, both the grid and the permission layout are hidden. Because the
                // grid is hidden, the next onResume calls getPhotos again.
                if (CollectionUtils2.isEmpty(folders)) {
                    recyclerView.setVisibility(View.GONE);
                    permissionLayout.setVisibility(View.GONE);
                } else {
                    // The first folder's name becomes the title; the folder list gets all folders.
                    PhotoFolder photoFolder = folders.get(0);
                    if (photoFolder != null) {
                        tvPhotoFolder.setText(photoFolder.getName());
                    }
                    photoFolderView.bindData(folders);
                }
            }
        });
    }

    private void updateBottomPhotoState() {
        // With at least one selection, preview and send are enabled and the send label shows the
        // count.
        if (PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
            tvPreview.setEnabled(true);
            tvSend.setEnabled(true);
            tvSend.setText(AppHolder.getContext().getString(R.string.l_pp_photo_bottom_bar_send1, PhotoPickerManager.instance().getSelectPhotoCount()));
        } else {
            tvPreview.setEnabled(false);
            tvSend.setEnabled(false);
            tvSend.setText(AppHolder.getContext().getString(R.string.l_pp_photo_bottom_bar_send2));
        }
    }

    public int getBottomState() {
        // Returns 0 before the behavior exists. 0 is none of the sheet states 1 to 5.
        if (bottomSheetBehavior == null) {
            return 0;
        }
        return bottomSheetBehavior.getState();
    }

    public String getOriginImagePath() {
        // Returns an empty string until the view model exists.
        return albumViewModel == null ? "" : albumViewModel.getOriginImagePath();
    }

    public void changeState(int state) {
        // Creates the behavior on demand. This needs the views from initViewsAndEvents to be set
        // already.
        if (bottomSheetBehavior == null) {
            initBottomSheetBehavior();
        }
        bottomSheetBehavior.setState(state);
    }

    public void updateTopPhotoState() {
        // The label uses the size of the selected list, which can differ from getSelectPhotoCount
        // if the manager tracks them separately.
        if (PhotoPickerManager.instance() != null && PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
            tvPhotoCount.setEnabled(true);
            tvPhotoCount.setText(AppHolder.getContext()
                    .getString(R.string.l_pp_photo_list_confirm1, PhotoPickerManager.instance().getSelectedPhotos().size()));
        } else {
            tvPhotoCount.setEnabled(false);
            tvPhotoCount.setText(AppHolder.getContext()
                    .getString(R.string.l_pp_photo_list_confirm2));
        }
    }

    private boolean isPhotoShow() {
        // Grid visibility acts as the marker for whether photos have been loaded.
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    /**
     * Read when the top count label is tapped.
     */
    public void setTopConfirmTapCollapse(boolean isTapBack) {
        this.topConfirmTapCollapse = isTapBack;
    }

    private void setDrawableLeft(int resId) {
        // setCompoundDrawables draws only within the bounds set here, so the drawable is given its
        // minimum size.
        Drawable drawable = ContextCompat.getDrawable(AppHolder.getContext(), resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        ivArrow.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Receives scroll, count-tap and photo-to-video events from this fragment.
     */
    public void setOnActionListener(OnActionListener mOnActionListener) {
        this.mOnActionListener = mOnActionListener;
    }

    /**
     * Receives sheet state and slide events, and the hide request when the picker occupies the
     * status bar.
     */
    public void setOnBottomSheetCallback(OnBottomSheetCallback onBottomSheetCallback) {
        this.mOnBottomSheetCallback = onBottomSheetCallback;
    }

    public void setOnMediaSelectedListener(OnMediaSelectedListener onMediaSelectedListener) {
        this.onMediaSelectedListener = onMediaSelectedListener;
    }

    public void setOnPhotoConfirmListener(OnPhotoConfirmListener onPhotoConfirmListener) {
        this.onPhotoConfirmListener = onPhotoConfirmListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMediaClickListener(MediaClickListener mediaClickListener) {
        this.mediaClickListener = mediaClickListener;
    }

    /**
     * 传送数据
     */
    public void send() {
        // Posts the original-photo choice. This fragment also subscribes to that event and
        // refreshes its top label when it arrives.
        EventBusHelper.post(new PhotoPreviewConfirmEvent(cbOriginPic.isChecked()));
    }

    private void onItemSelect(BaseViewHolder holder, Photo data, int position) {
        int itemType = data.getItemType();
        // Tapping an already selected item deselects it: the mark is cleared and the manager is
        // called with false and mode 2. No limit checks run.
        if (PhotoPickerManager.instance().isPhotoSelect(data)) {
            AnimUtils.zoomAnim(holder.getView(R.id.iv_photo));
            TextView textView = holder.getView(R.id.tv_select_mark);
            textView.setSelected(false);
            textView.setText("");

            PhotoPickerManager.instance().addSelectedPhotoItem(false, data, 2);
        } else {
            //选中图片&&达到最大选中数量.限制
            if (PhotoPickerManager.instance().getSelectPhotoCount() >= albumConfig.getMaxSelectNum()) {
                // Album modes 1 and 3 show the image limit text, modes 2 and 4 the video limit
                // text, and any other mode the generic media limit. All of them show the max
                // count.
                switch (albumConfig.getAlbumMode()) {
                    case 1:
                    case 3:
                        ToastPresenter.showString(AppHolder.getContext()
                                .getString(R.string.max_select_image_limit, albumConfig.getMaxSelectNum()));
                        break;
                    case 2:
                    case 4:
                        ToastPresenter.showString(AppHolder.getContext()
                                .getString(R.string.max_select_video_limit, albumConfig.getMaxSelectNum()));
                        break;
                    default:
                        ToastPresenter.showString(AppHolder.getContext()
                                .getString(R.string.max_select_media_limit, albumConfig.getMaxSelectNum()));
                        break;
                }
                // At the limit the selection stops here, and the media listener is not called.
                return;
            }
            // In photo-to-video mode, videos, GIFs and large photos are rejected before any other
            // check.
            if (albumConfig.getPhoto2VideoSelected()) {
                //合成视频时不能选择视频
                if (itemType == 1) {
                    ToastPresenter.showString("暂时无法合成多段视频哦");
                    return;
                }
                //合成视频时不能选择gif和超长图
                if (itemType == 0) {
                    if (PhotoUtils.isGif(data)) {
                        ToastPresenter.showString("Gif暂无法合成视频哦");
                        return;
                    } else if (PhotoUtils.isLargePhoto(data)) {
                        ToastPresenter.showString("超长图暂无法合成视频哦");
                        return;
                    }
                }
            }

            // Videos go through these checks in order. The first one that fails shows a toast or
            // dialog and stops the selection.
            if (itemType == 1) {
                // A video with no entity is skipped without a toast.
                if (data.getVideoEntity() == null) {
                    return;
                }
                //单选的时候，查看是不是长视频
                if ((PhotoPickerManager.instance().getSelectPhotoCount() == 1) && albumViewModel.isFirstSelectLongVideo(PhotoPickerManager.instance().getSelectedPhotos())) {
                    // With exactly one item already selected, the view model decides whether that
                    // first item is a long video; if so, no second item is added. The message is
                    // formatted with 30.
                    ToastPresenter.showString(AppHolder.getContext().getString(R.string.video_duration_more_15s, 30));
                    return;
                }

                // Durations are compared in milliseconds, and the toast shows whole seconds.
                // Example: a 1000 ms minimum prints 1.
                if (data.getVideoEntity().duration < albumConfig.getVideoMinDuration()) {
                    ToastPresenter.showString(AppHolder.getContext().getString(R.string.video_duration_less_1s, albumConfig.getVideoMinDuration() / 1000));
                    return;
                }

                //批量选择的时候,查看是不是长视频
                if (PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
                    // A long video can join an existing selection only when the max count is
                    // exactly 9.
                    if (PhotoUtils.isLongVideo(data)) {
                        if (albumConfig.getMaxSelectNum() != 9) {
                            ToastPresenter.showString(AppHolder.getContext()
                                    .getString(R.string.max_select_media_limit, albumConfig.getMaxSelectNum()));
                            return;
                        }
                    }
                }

                // A true result from this check ends the selection.
                if (VideoUtil.INSTANCE.checkVideoToast(albumConfig, data)) {
                    return;
                }

                //视频超过剪辑时长时弹窗，确认后进入剪辑页
                if (albumConfig.getEnableVideoClip() && data.getVideoEntity().duration > albumConfig.getVideoClipDuration()) {
                    // The clip length in the dialog uses integer minutes. Example: 60000 ms prints
                    // 1, and 90000 ms also prints 1.
                    String toast = ResourceUtils.getFormattedString(
                            R.string.video_too_long_opening_super_star_tips,
                            albumConfig.getVideoClipDuration() / 60000);
                    // Confirming opens the clip route. The publish id comes from the item when its
                    // string is non-empty, otherwise from the view model. Long.parseLong throws on
                    // a non-numeric string.
                    DialogUtils.showConfirmDialog(getActivity(), toast, new DialogUtils.OnBtnClick() {
                        @Override
                        public void sure() {
                            SoulRouter.instance().build("/edit/videoClipActivity")
                                    .withString("videoFilePath", data.getPath())
                                    .withInt("source", albumViewModel.getPhotoSource())
                                    .withInt("index", position)
                                    .withLong("publicId", TextUtils.isEmpty(data.publishId) ? albumViewModel.getPublishId() : Long.parseLong(data.publishId))
                                    .withSerializable("material_info_key", albumViewModel.getMaterialsInfoList())
                                    .withSerializable("album_config", albumConfig)
                                    .navigate();
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                    // After the dialog the selection is not added, whether the user confirms or
                    // cancels.
                    return;
                }
            } else {
                //单张的,限制
                if (albumConfig.getMaxSelectNum() == 1 && PhotoUtils.isGif(data)) {
                    // A GIF picked in single-select mode is rejected if its file is over 1024 *
                    // 1024 = 1,048,576 bytes.
                    File file = new File(data.getPath());
                    if (file.length() > 1024 * 1024) {
                        ToastPresenter.showString("图片过大");
                        return;
                    }
                }
            }

            // The view model has the final say. The mark shows count + 1 because the manager is
            // updated only on the next line.
            if (albumViewModel.onVideoSelect(data)) {
                AnimUtils.zoomAnim(holder.getView(R.id.iv_photo));
                TextView textView = holder.getView(R.id.tv_select_mark);
                textView.setSelected(true);
                textView.setText(String.valueOf(PhotoPickerManager.instance().getSelectPhotoCount() + 1));

                // Adding triggers the manager's listener callback, which leads to onPhotoSelected
                // refreshing the bars.
                PhotoPickerManager.instance().addSelectedPhotoItem(true, data, 1);
            }
            // Runs even when onVideoSelect refused the item. The second argument is the negation
            // of membership after the attempt, so a successful add passes false.
            if (onMediaSelectedListener != null) {
                onMediaSelectedListener.onSelected(data, !PhotoPickerManager.instance().isPhotoSelect(data));
            }
        }
    }

    private void onVideoItemClick(Photo data, int position, View v) {
        // Videos do not open while the audio service runs for a chat room.
        IAudioService audioService = AudioServiceHolder.getService();
        if (audioService != null && audioService.isRunning() && audioService.getHolderType() == HolderType.ChatRoom) {
            ToastPresenter.showString("正在聊天室中");
            return;
        }
        // A true result ends the click, the same as in onItemSelect.
        if (VideoUtil.INSTANCE.checkVideoToast(albumConfig, data)) {
            return;
        }
        // A video longer than the clip duration gets a confirm dialog leading to the clip route,
        // built the same way as in onItemSelect. Otherwise it opens in preview.
        if (albumConfig.getEnableVideoClip() && data.getVideoEntity().duration > albumConfig.getVideoClipDuration()) {
            String toast = AppHolder.getContext().getString(
                    R.string.video_too_long_opening_super_star_tips,
                    albumConfig.getVideoClipDuration() / 60000);

            DialogUtils.showConfirmDialog(activity, toast, new DialogUtils.OnBtnClick() {
                @Override
                public void sure() {

                    SoulRouter.instance().build("/edit/videoClipActivity")
                            .withString("videoFilePath", data.getPath())
                            .withInt("source", albumViewModel.getPhotoSource())
                            .withInt("index", position)
                            .withLong("publicId", TextUtils.isEmpty(data.publishId) ? albumViewModel.getPublishId() : Long.parseLong(data.publishId))
                            .withSerializable("material_info_key", albumViewModel.getMaterialsInfoList())
                            .withSerializable("album_config", albumConfig)
                            .navigate();
                }

                @Override
                public void cancel() {
                }
            });
        } else {
            // A video that passes every check opens the preview, starting from the tapped view's
            // rectangle.
            jumpToMediaPreView(getActivity(), data, v);
        }
    }


    public void jumpToCrop(Activity activity, Photo data) {
        // Nothing happens before the view model exists or when the fragment has no activity.
        if (albumViewModel == null || activity == null) {
            return;
        }
        albumViewModel.jumpToCrop(activity, data);
    }

    public void jumpToMediaPreView(Activity activity, Photo data, View v) {
        if (albumViewModel == null || activity == null) {
            return;
        }

        // The tapped cell's on-screen rectangle is passed as the preview's start position.
        albumViewModel.jumpToMediaPreView(activity, data, ImagePreviewHelper.getViewRect(v));
    }

    /**
     * 一次只能选择一个预览图
     */
    public void onlySingleSelect(Activity activity, Photo data) {
        // Posts a one-item path list with a video flag taken from the media type; every non-video
        // type is treated as not video.
        final ArrayList<String> filePaths = new ArrayList<>();
        filePaths.add(data.getPath());
        boolean isVideo = data.getType() == MediaType.VIDEO;
        EventBusHelper.post(new CameraPickEvent(filePaths, isVideo));
    }

    @Override
    public Map<String, Object> params() {
        // A new empty map is returned on each call.
        Map<String, Object> map = new HashMap<>();
        return map;
    }

    @Override
    public String id() {
        return "";
    }

    @Subscribe
    public void handleEvent(PhotoPreviewConfirmEvent event) {
        // Fired by send or by the preview's confirm, so the top label matches the selection after
        // confirming.
        updateTopPhotoState();
    }

    @Subscribe
    public void handleEvent(RefreshPhotoEvent event) {
        // The item type is set from the media type before insertion (video to 1, image to 0) so
        // the adapter and click routing treat the item correctly. Other media types keep their
        // item type.
        if (event != null && event.getPhoto() != null) {
            if (event.getPhoto().getType() == MediaType.VIDEO) {
                event.getPhoto().setItemType(1);
            } else if (event.getPhoto().getType() == MediaType.IMAGE) {
                event.getPhoto().setItemType(0);
            }
            // Inserts the refreshed item through the view model, which picks its position.
            addPhoto(event.getPhoto());
        }
    }

    @Subscribe
    public void handleEvent(CameraMessage message) {
        // Only action 1201 reloads. getPhotos still returns early without permission.
        if (message.action == 1201) {
            getPhotos(MartianApp.getInstance());
        }
    }

    /**
     * 将图片添加至相册列表
     *
     * @param photo 图片
     */
    public void addPhoto(Photo photo) {
        // The view model picks the index, and the item goes into the adapter's data list at that
        // same index so both lists stay aligned. Select marks are refreshed afterwards.
        int insertIndex = albumViewModel.addItem(photo);
        photoAdapter.getData().add(insertIndex, photo);
        updateSelectState();
    }

    /**
     * 获取相册插入位置下标
     *
     * @return 插入位置下标
     */
    private int getInsertIndex() {
        // Returns the number of configured photo options, or 0 when the list is null or empty.
        // Example: 2 options give index 2.
        int index = 0;
        List<Photo> list = albumConfig.getPhotoOptions();
        if (!CollectionUtils2.isEmpty(list)) {
            index = list.size();
        }
        return index;
    }

    public void updateSelectState() {
        // Both views are null-checked, because this can be called before initViewsAndEvents builds
        // them.
        if (photoAdapter != null) {
            photoAdapter.updateSelectState();
        }
        if (photoFolderView != null) {
            photoFolderView.updateSelectState();
        }
    }

    /**
     * 更新recycleView尺寸
     */
    private void updateRecyclerViewHeight() {
        if (bottomSheetBehavior != null) {
            // Collapsed: the grid is 16dp shorter than the peek height. Example: a 600px peek at
            // density 3 gives 600 - 48 = 552px. In other states it matches the parent, and params
            // are set only when the height actually changes.
            if (bottomSheetBehavior.getState() == 4) {
                recyclerViewLayoutParams.height = albumConfig.getPeekHeight() - dpToPx(16);
                recyclerView.setLayoutParams(recyclerViewLayoutParams);
            } else {
                if (recyclerViewLayoutParams.height != FrameLayout.LayoutParams.MATCH_PARENT) {
                    recyclerViewLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    recyclerView.setLayoutParams(recyclerViewLayoutParams);
                }
            }
        }
    }

    /**
     * 更新分割条
     *
     * @param isExpand 是否为展开状态
     */
    private void updateSlideBar(boolean isExpand) {
        // Expanded uses a 4dp bar shape, collapsed a 10dp collapse icon. The cached params are
        // changed and then applied again.
        if (isExpand) {
            slideBar.setBackgroundResource(R.drawable.shape_photo_slide_bar);
            slideBarLayoutParams.height = dpToPx(4);
        } else {
            slideBar.setBackgroundResource(R.drawable.icon_photo_slide_collapse);
            slideBarLayoutParams.height = dpToPx(10);
        }
        slideBar.setLayoutParams(slideBarLayoutParams);
        // Recorded so the sheet callback can skip redundant expanded updates.
        isPhotoExpand = isExpand;
    }

    private void updatePhotoMaxHeight(int maxHeight) {
        // 0 means match parent. The height is also written back to the config, so later reads of
        // the config see it.
        if (maxHeight == 0) {
            coordinatorLayoutLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            if (coordinatorLayoutLayoutParams.height != maxHeight) {
                coordinatorLayoutLayoutParams.height = maxHeight;
            }
        }
        llPhoto.setLayoutParams(coordinatorLayoutLayoutParams);
        if (albumConfig != null) {
            albumConfig.setMaxHeight(maxHeight);
        }
    }

    public void updatePhoto2VideoNextState() {
        if (photo2VideoEnterView == null) {
            return;
        }

        // Nothing changes when the enter view is hidden by the config.
        if (!albumConfig.getShowPhoto2Video()) {
            return;
        }
        //未选中合成视频且相册展开时，显示完成按钮
        if (!albumConfig.getPhoto2VideoSelected() && getBottomState() == 3) {
            if (PhotoPickerManager.instance() != null && PhotoPickerManager.instance().getSelectPhotoCount() > 0) {
                setPhoto2VideoNextEnabled(true);
                photo2VideoEnterView.setNextText(AppHolder.getContext().getString(R.string.l_pp_photo_list_complete1, PhotoPickerManager.instance().getSelectedPhotos().size()));
            } else {
                setPhoto2VideoNextEnabled(false);
                photo2VideoEnterView.setNextText(AppHolder.getContext().getString(R.string.l_pp_photo_list_complete2));
            }
        } else {
            // In every other case the label is the next-step text, enabled only in photo-to-video
            // mode with at least one item selected.
            boolean enabled = albumConfig.getPhoto2VideoSelected() && PhotoPickerManager.instance().getSelectPhotoCount() > 0;
            setPhoto2VideoNextEnabled(enabled);
            photo2VideoEnterView.setNextText("下一步");
        }
    }

    /**
     * Each photo-to-video setter updates both the view and the config, because other methods read
     * the mode from the config.
     */
    public void setPhoto2VideoSelected(boolean isSelected) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoSelected(isSelected);
        }
        if (albumConfig != null) {
            albumConfig.setPhoto2VideoSelected(isSelected);
        }
    }

    public void setPhoto2VideoSelectEnabled(boolean isEnabled) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoSelectEnabled(isEnabled);
        }
        if (albumConfig != null) {
            albumConfig.setPhoto2VideoSelectEnabled(isEnabled);
        }
    }

    public void setPhoto2VideoNextEnabled(boolean isEnabled) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoNextEnabled(isEnabled);
        }
        if (albumConfig != null) {
            albumConfig.setPhoto2VideoNextEnabled(isEnabled);
        }
    }

    /**
     * The tip goes only to the view; the config is not updated.
     */
    public void setPhoto2VideoTip(String tip) {
        if (photo2VideoEnterView != null) {
            photo2VideoEnterView.setPhoto2VideoTip(tip);
        }
    }
}
