/*
 * Lets the user pick photos or videos from the device's media folders, or take a new photo, and
 * sends the chosen paths on. Where they go depends on how the screen was opened: back to the
 * caller, to a camera service, to a cartoon generator or out over the event bus. init reads the
 * intent extras, builds the views and asks for storage permission. Only after permission is
 * granted does asyncTask scan folders off the main thread, and then setupAdapter fills the grid
 * from the "相机胶卷" folder. Taps go through onPhotoItemClick to selectPhoto and finishWithPhotos,
 * and selectedPhotos is the list that previews, camera results and the commit path all read or
 * replace.
 */
package cn.syvefen.android.square.photopicker;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppHolder;

import permission.ArrayUtils;

import app.eventbus.EventBusHelper;

import app.emoji.MediaScanner;

import app.permission.PermissionDialog;

import app.permission.request.CameraPermission;
import app.permission.request.StoragePermission;

import app.source.HomeSourceChecker;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.service.StService;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.annotation.AnimationSwitch;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.commonbean.ClockInConfigDataItem;
import cn.syvefen.android.lib.common.event.CommonEventMessage;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.adapter.PhotoAdapter;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.annotation.Unrecoverable;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionManager;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.bean.CameraPickEvent;
import cn.syvefen.lib.sensetime.bean.CloseEditEvent;
import cn.syvefen.lib.sensetime.bean.ClosePhotoPickEvent;
import cn.syvefen.lib.sensetime.bean.FinishEvent;
import cn.syvefen.lib.sensetime.bean.FinishPickerEvent;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.quarolor.component.componentlib.service.user.bean.User;

import cn.syvefen.android.square.photopicker.adapter.FolderListAdapter;

import logging.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.permission.result.PermissionResult;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

/**
 * The class implements PhotoAdapter.PhotoClickCallBack so the grid adapter can report taps through
 * onPhotoClick. It implements IPageParams so analytics can read a page id and parameters from id()
 * and params().
 */
@StatusBar(color = Color.WHITE)
@AnimationSwitch(enable = false)
@RegisterEventBus
@Router(path = "/photopicker/PhotoPickerActivity")
@Unrecoverable
/**
 * 图片选择
 */
public class PhotoPickerActivity extends BaseActivity implements PhotoAdapter.PhotoClickCallBack, IPageParams {

    /**
     * Root layout that can close the screen with a downward drag, but only while
     * setCanFinishByDrop is true, which the grid scroll listener switches on and off.
     */
    private DropFinishLayout dropFinishLayout;
    private GridView gridView;
    private PhotoAdapter photoAdapter;
    private TextView commitView;
    private TextView photoNumText, photoNumCountText, albumTitleView;
    /**
     * Created in asyncTask.onPreExecute and dismissed in setupAdapter, or in onDestroy if the
     * screen closes first.
     */
    private ProgressDialog progressDialog;
    private ListView folderListView;
    /**
     * Only one of cameraFile and cameraUri is filled per capture, chosen by scopedStorage in
     * launchCamera, and onActivityResult reads the one that matches the same flag.
     */
    private File cameraFile;
    private Uri cameraUri;
    /**
     * Request code handed to the cartoon generator route. A child result code of 2002 is passed
     * upward in onActivityResult.
     */
    private final int requestCode = 2002;
    private String type;
    /**
     * -10000 means no id was passed, and finishWithPhotos opens the cartoon generator only when
     * the value differs from it.
     */
    private long cartoonId;
    /**
     * When true, the bottom bar is hidden, the back icon becomes a close icon, selection becomes
     * single, and results go to the camera service or a CameraPickEvent instead of setResult.
     */
    private boolean fromCamera;
    private boolean showCamera = false;
    /**
     * These defaults are overwritten by loadIntentData, which reads each flag from the intent with
     * its own default.
     */
    private boolean isSelectGig = true;
    private boolean isVideo = true;
    private boolean isSelectVideo = false;
    private boolean isSelectWebp = true;
    private boolean isCanEdit = true;
    private boolean isOnlyCrop = false;
    private boolean isClockOn;
    /**
     * Selection cap passed to the adapter and previews; 9 when the intent has no "max_num".
     */
    private int maxNum;
    /**
     * 0 means a single tap selects and leaves at once. 1 shows the commit button and hands
     * selectedPhotos to the adapter's select mode.
     */
    private int selectMode = 0;
    /**
     * When present, the camera tile opens the sticker launcher instead of the camera, selection is
     * single, gifs are refused, and videos are limited to 15 s.
     */
    private ClockInConfigDataItem stickerItem;
    private User user;
    private String source;
    /**
     * 图片
     */
    private List<Photo> photoList = new ArrayList<>();
    /**
     * 选中的图片
     */
    private ArrayList<Photo> selectedPhotos = new ArrayList<>();

    /**
     * Folder name to folder, assigned in doInBackground on both branches, so it is an empty map
     * rather than null when read permission is missing.
     */
    private Map<String, PhotoFolder> folderMap;
    /**
     * folderShown tracks whether the folder panel is open or opening. folderInitialized makes sure
     * the ViewStub is inflated only once, because a ViewStub leaves the hierarchy after its first
     * inflate.
     */
    boolean folderShown = false;
    boolean folderInitialized = false;

    /**
     * Read once when the activity is constructed. launchCamera also requires Android Q for the
     * scoped path, while onActivityResult branches on this flag alone.
     */
    private final boolean scopedStorage = MediaStoreHelper.isScopedStorage();

    private @interface SourceFrom { //来源
    }

    /**
     * 从群聊跳转
     */
    private boolean jumpToEditOnlyForGroupChat = false;

    /**
     * Time of the last accepted camera-tile tap, used for an 800 ms debounce in onPhotoItemClick.
     */
    Long lastClickTime = 0L;

    /**
     * 只进入编辑器，不进入预览器
     */
    public static void startOnlyCrop(Activity activity, ArrayList<String> path, boolean isSelectVideo, int requestCode, boolean isSelectGig) {
        // isSelectVideo is stored as "is_show_camera", so it controls the camera tile rather than
        // video selection. The caller's request code is used and gifs are always disabled here.
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("selectedPhoto", path);
        intent.putExtra("is_show_camera", isSelectVideo); // 是否显示相机
        intent.putExtra("is_select_gig", false); // 不能选择gif
        intent.putExtra("is_only_crop", true); // 只裁剪
        intent.putExtra("jump_to_eidit_only_for_group_chat", true); // 群聊
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 选择模式
     */
    public static void startSelectMode(Activity activity, ArrayList<String> path, boolean isSelectVideo, int maxNum) {
        // Uses the fixed request code 1101, so callers must match 1101 when reading
        // "picker_result".
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("selectedPhoto", path);
        intent.putExtra("is_show_camera", isSelectVideo); // 是否显示相机
        intent.putExtra("select_mode", 1); // 选择模式
        intent.putExtra("max_num", maxNum); // 最大数量
        activity.startActivityForResult(intent, 1101);
    }

    /**
     * 带编辑的选择模式
     */
    public static void startSelectWithEdit(Activity activity, ArrayList<String> path, boolean isSelectVideo, int maxNum, int startRequest, boolean isSelectGig, boolean isCanEdit) {
        // Same as startSelectMode, but the caller supplies the request code, gif permission and
        // whether items can be edited.
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra("selectedPhoto", path);
        intent.putExtra("is_show_camera", isSelectVideo); // 是否显示相机
        intent.putExtra("select_mode", 1); // 选择模式
        intent.putExtra("max_num", maxNum); // 最大数量
        intent.putExtra("is_select_gig", isSelectGig); // gif
        intent.putExtra("is_can_edit", isCanEdit); // 是否可编辑
        activity.startActivityForResult(intent, startRequest);
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen runs without a presenter.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // An "id" of -10000 marks that no cartoon id was given.
        fromCamera = getIntent().getBooleanExtra("from_camera", false);
        cartoonId = getIntent().getLongExtra("id", -10000);
        type = getIntent().getStringExtra("type");
        setContentView(R.layout.activity_photo_picker);
        // Must run after setContentView because it looks up the commit button by id.
        loadIntentData();
        initView();
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);

        // Without mounted external storage the method returns before asking for permission, so no
        // scan runs and the grid stays empty.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastPresenter.showString("No SD card!");
            return;
        }
        // The scan starts only from onGranted, so a refusal leaves the grid unfilled. asyncTask is
        // a single instance, and an AsyncTask can be executed only once.
        PermissionDialog.Builder.Companion.createBuilder()
                .setActivity(this)
                .setFragmentManager(getSupportFragmentManager())
                .setTitle("开启媒体文件访问")
                .setContent("为了您能正常上传图片/视频、保存图片/视频，示例应用需要申请媒体文件权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .addPermCallback(new StoragePermission() {
                    @Override
                    public void onGranted(@NotNull PermissionResult permissionResult) {
                        asyncTask.execute();
                    }
                }).build().show();

    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Returning true consumes every touch on the bottom bar, so none reach parent layouts such as
     * the drag-to-close root.
     */
    private static boolean consumeTouch(View view, MotionEvent event) {
        return true;
    }

    private void initView() {
        dropFinishLayout = findViewById(R.id.rootLayout);
        albumTitleView = findViewById(R.id.xiangce);
        gridView = findViewById(R.id.photo_gridview);
        // Drag-to-close is allowed only when scrolling has stopped with the grid at its very top.
        // While any scroll is in progress it is switched off.
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.d("scrollState = " + scrollState);
                if (scrollState == SCROLL_STATE_IDLE) {
                    int firstVisibleItemIndex = view.getFirstVisiblePosition();
                    if (firstVisibleItemIndex == 0) {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        Logger.d("grid view location [" + location[0] + "," + location[1] + "]");

                        int[] firstLocation = new int[2];
                        View childView = view.getChildAt(0);
                        childView.getLocationOnScreen(firstLocation);
                        Logger.d("grid first view location [" + firstLocation[0] + "," + firstLocation[1] + "]");

                        // The grid top and its first cell are compared on screen. For example, a
                        // grid at y=200 with its first cell at y=195 gives 5, which is under 10,
                        // so drag-to-close is enabled. A first cell at y=100 gives 100, and the
                        // flag stays as the last scroll left it.
                        if (location[1] - firstLocation[1] < 10) {
                            dropFinishLayout.setCanFinishByDrop(true);
                        }
                    }
                } else {
                    dropFinishLayout.setCanFinishByDrop(false);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        dropFinishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                // The root is hidden and the status bar changed before finish, which then applies
                // the bottom slide-out animation from the overridden finish.
                dropFinishLayout.setVisibility(View.GONE);
                showStatusBar(false);
                finish();
            }

            @Override
            public void onScroll(int progress) {

            }
        });
        photoNumText = findViewById(R.id.photo_num);
        photoNumCountText = findViewById(R.id.photo_num_num);
        // The preview button starts disabled and grey until updateCommitState sees a selection.
        photoNumText.setEnabled(false);
        photoNumText.setTextColor(Color.parseColor("#b9b9b9"));
        // An empty selection does nothing. If the first selected item is a video, only that one
        // plays. Otherwise a user-home source previews the first path as a background under
        // request 1100, and any other source previews all paths starting at index 0.
        photoNumText.setOnClickListener((view) -> {
            if (CollectionUtils2.isEmpty(selectedPhotos)) {
                return;
            }
            if (selectedPhotos.get(0).getType() == MediaType.VIDEO) {
                SoulRouter.instance().build("/video/playerActivity").withString("videoPath", selectedPhotos.get(0).getPath()).navigate(this);
                return;
            }
            final ArrayList<String> pathList = new ArrayList<>();
            for (Photo photo : selectedPhotos) {
                pathList.add(photo.getPath());
            }

            String path = "";
            if (selectedPhotos != null && selectedPhotos.size() > 0) {
                path = selectedPhotos.get(0).getPath();
            }

            if (HomeSourceChecker.isUserHomeSource(source)) {
                Intent intent = new Intent(this, PreviewUserBgActivity.class);
                intent.putExtra("KEY_PHOTO", path);
                intent.putExtra("KEY_USER", user);
                intent.putExtra("KEY_SOURCE", source);
                // Handled as case 1100 in onActivityResult, which replaces the selection with the
                // returned "KEY_PHOTO" list.
                startActivityForResult(intent, 1100);
            } else {
                PreviewActivity.startPhotoPreview(this, 1, pathList, pathList, 0, maxNum, isOnlyCrop);
            }
        });
        photoNumCountText.setVisibility(View.GONE);

        // Bottom-bar touches are consumed here so they do not trigger drag-to-close on the root.
        findViewById(R.id.bottom_tab_bar).setOnTouchListener(PhotoPickerActivity::consumeTouch);

        // The later visibility call decides the result: the bar is hidden when the screen was
        // opened from the camera.
        findViewById(R.id.bottom_tab_bar).setVisibility(View.VISIBLE);
        //在相机进这个页面
        findViewById(R.id.bottom_tab_bar).setVisibility(fromCamera ? View.GONE : View.VISIBLE);
        ((ImageView) findViewById(R.id.title_bar).findViewById(R.id.btn_back)).setImageResource(fromCamera ? R.drawable.icon_close : R.drawable.icon_back);
        // Back first closes the folder panel if it is open, and only otherwise finishes.
        findViewById(R.id.btn_back).setOnClickListener(this::onBackClick);
    }

    private void loadIntentData() {
        // "is_video" sets the type of every preselected path, so all paths passed in are treated
        // as one media type.
        isVideo = getIntent().getBooleanExtra("is_video", false);
        user = (User) getIntent().getSerializableExtra("KEY_USER");
        // This local list shadows the field. The field is cleared and refilled only when the
        // intent carries a non-empty list.
        ArrayList<String> selectedPhotos = getIntent().getStringArrayListExtra("selectedPhoto");
        Logger.log("initIntentParams() selectedPhotos = " + selectedPhotos);
        if (selectedPhotos != null && selectedPhotos.size() > 0) {
            this.selectedPhotos.clear();
            for (String pic : selectedPhotos) {
                Photo photo = new Photo(pic);
                photo.setType(isVideo ? MediaType.VIDEO : MediaType.IMAGE);
                this.selectedPhotos.add(photo);
            }
        }
        source = getIntent().getStringExtra("source");
        showCamera = getIntent().getBooleanExtra("is_show_camera", false);
        isSelectGig = getIntent().getBooleanExtra("is_select_gig", true);
        isSelectVideo = getIntent().getBooleanExtra("is_select_video", false);
        isSelectWebp = getIntent().getBooleanExtra("is_select_webp", true);
        isCanEdit = getIntent().getBooleanExtra("is_can_edit", true);
        isOnlyCrop = getIntent().getBooleanExtra("is_only_crop", false);
        selectMode = getIntent().getIntExtra("select_mode", 0);
        maxNum = getIntent().getIntExtra("max_num", 9);
        isClockOn = getIntent().getBooleanExtra("isClockon", false);
        jumpToEditOnlyForGroupChat = getIntent().getBooleanExtra("jump_to_eidit_only_for_group_chat", false);
        try {
            // A failed cast is swallowed and stickerItem stays null, which gives the normal camera
            // behaviour.
            stickerItem = (ClockInConfigDataItem) getIntent().getSerializableExtra("stickerItem");
        } catch (Exception e) {
        }

        commitView = findViewById(R.id.commit);
        // The commit button exists only in select mode 1. In mode 0 a tap in selectPhoto finishes
        // directly.
        if (selectMode == 1) {
            commitView.setVisibility(View.VISIBLE);
            commitView.setOnClickListener(this::onCommitClick);
        } else {
            commitView.setVisibility(View.GONE);
        }
        // photoAdapter is still null at this point, so this call returns at once. Real updates
        // come from onPhotoClick and the 1100 result.
        updateCommitState();
    }

    private void setupAdapter() {
        try {
            // Called on the main thread from onPostExecute. A dismiss failure is only printed, and
            // the finally block still builds the grid.
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // folderMap is never null here because doInBackground assigns it on both branches. If
            // there is no "相机胶卷" folder, photoList gets nothing from this step.
            if (null != folderMap.get("相机胶卷") && null != folderMap.get("相机胶卷").getPhotoList()) {
                photoList.addAll(folderMap.get("相机胶卷").getPhotoList());
            }

            // The adapter is given photoList and selectedPhotos, then configured with all intent
            // flags before being attached to the grid.
            photoAdapter = new PhotoAdapter(this, photoList, isSelectGig, isSelectWebp, isVideo, isClockOn);
            photoAdapter.setJumpToEditOnlyForGroupChat(jumpToEditOnlyForGroupChat);
            photoAdapter.setSource(source);
            photoAdapter.setShowCamera(showCamera);
            photoAdapter.setSelectMode(selectMode, selectedPhotos);
            photoAdapter.setMaxCount(maxNum);
            photoAdapter.setPhotoClickCallBack(this);
            photoAdapter.setCanEdit(isCanEdit);
            photoAdapter.setUser(user);
            photoAdapter.setCropEnabled(isOnlyCrop);
            gridView.setAdapter(photoAdapter);


            // The folder list puts "相机胶卷" first and marks it selected, matching what the grid
            // shows. The other folders follow the map's iteration order.
            final Set<String> keySet = folderMap.keySet();
            final List<PhotoFolder> folderList = new ArrayList<>();
            for (String s : keySet) {
                if ("相机胶卷".equals(s)) {
                    final PhotoFolder folder = folderMap.get(s);
                    folder.setIsSelected(true);
                    folderList.add(0, folder);
                } else {
                    folderList.add(folderMap.get(s));
                }
            }
            // The album title gets its listener only after the scan finishes, so tapping it
            // earlier does nothing.
            albumTitleView.setOnClickListener(view -> onFolderButtonClick(folderList, view));

            // Grid taps are bound here, after the adapter exists, because onPhotoItemClick reads
            // items from photoAdapter.
            gridView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> onPhotoItemClick(adapterView, view, position, id));
        }
    }

    private void onFolderButtonClick(List<PhotoFolder> folderList, View view) {
        showFolderList(folderList);
    }

    private void onPhotoItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // When the camera tile is shown it sits at position 0. A second tap within 800 ms is
        // ignored; for example, a tap 500 ms after an accepted one does not open the camera again.
        if (photoAdapter.isShowCamera() && position == 0) {
            if (System.currentTimeMillis() - lastClickTime > 800) {
                lastClickTime = System.currentTimeMillis();
                checkCameraPermission();
            }
        } else {
            if (photoAdapter.getItem(position) == null) {
                return;
            }
            String itemPath = photoAdapter.getItem(position).getPath();
            // Gif detection first uses the path suffix. For content URIs under scoped storage,
            // where the path usually has no extension, the MIME type queried from the resolver
            // decides instead.
            boolean gifPath = itemPath.endsWith("gif");
            if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(itemPath)) {
                String mimeType = MediaStoreHelper.queryMimeType(this, Uri.parse(itemPath));
                gifPath = mimeType != null && mimeType.contains("gif");
            }
            // 来自 CartoonCamera 时不能选 gif
            if (gifPath && "CartoonCamera".equals(source)) {
                return;
            }
            selectPhoto(photoAdapter.getItem(position));
        }
    }

    private void onCommitClick(View view) {
        // A null photo means the cartoon route in finishWithPhotos is never taken from the commit
        // button.
        finishWithPhotos(null);
    }

    private void onBackClick(View view) {
        if (folderShown) {
            toggleFolderList();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // Every exit, including the event-bus handlers, goes through here and gets the bottom
        // slide-out transition.
        super.finish();
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
    }

    @Subscribe
    public void handleEvent(SenseTimeEvent senseTimeEvent) {
        // Only the "photo" type is handled: the new image is put at the front of the current grid
        // and the grid is redrawn. Other types are ignored.
        switch (senseTimeEvent.type) {
            case "photo":
                Photo e = new Photo(senseTimeEvent.path);
                e.setType(MediaType.IMAGE);
                photoList.add(0, e);
                photoAdapter.notifyDataSetChanged();
                break;
        }
    }

    private void checkCameraPermission() {
        // With a sticker item, the camera tile opens the sticker launcher with that item's id and
        // closes this screen. Otherwise the camera permission is checked on Android M and above,
        // where runtime permissions exist, and before M the camera launches directly.
        if (stickerItem == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Permissions.areAllGranted(this, new String[]{Manifest.permission.CAMERA})) {
                    launchCamera();

                } else {
                    PermissionDialog.Builder.Companion.createBuilder().setActivity(this)
                            .setFragmentManager(getSupportFragmentManager())
                            .setTitle("开启相机权限")
                            .setContent("为了您能正常使用拍摄照片、扫一扫、实名认证等功能，示例应用需要申请相机权限。如您拒绝授权，不影响您使用APP的其他功能。")
                            .addPermCallback(new CameraPermission() {
                                @Override
                                public void onAlreadyDenied(@NotNull PermissionResult permissionResult) {
                                    ToastPresenter.showString("你当前未开启拍照权限，请在系统设置中开启");
                                }

                                @Override
                                public void onGranted(@NotNull PermissionResult permissionResult) {
                                    launchCamera();
                                }
                            }).build().show();
                }
            } else {
                launchCamera();
            }
        } else {
            SoulRouter.instance().service(StService.class).startLauchActivity((Activity) getContext(), Long.valueOf(stickerItem.getId()));
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 launches the camera only if the first result is 0, which is
        // PackageManager.PERMISSION_GRANTED.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    launchCamera();
                }
                break;
            default:
                break;
        }
    }

    private void launchCamera() {
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing is created unless some activity can handle image capture; otherwise a no-camera
        // toast is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            Uri uri;
            if (scopedStorage && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Under scoped storage on Q and above, a MediaStore entry named after the current
                // milliseconds is created in DCIM/Jpg before capture, and the camera writes into
                // it.
                cameraUri = MediaStoreHelper.insertScopedImage(AppHolder.getContext(), System.currentTimeMillis() + ".jpg", Environment.DIRECTORY_DCIM + "/Jpg");
                uri = cameraUri;
            } else {
                // On the file path, a target file is made first. On N and above its path is
                // registered with MediaStore so that a content Uri can be handed to the camera
                // app.
                cameraFile = FileHelper.createImageFile(getApplicationContext(), Environment.DIRECTORY_DCIM, ".jpg");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // 从 Android 7 开始，不能使用 file:// 形式的 Uri
                    final ContentValues contentValues = new ContentValues(1);
                    contentValues.put(MediaStore.Images.Media.DATA, cameraFile.getAbsolutePath());
                    uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                } else {
                    uri = Uri.fromFile(cameraFile);
                }
            }
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Result code 1 is handled in onActivityResult, which adds the capture to the
            // selection or deletes the placeholder if capture was cancelled.
            startActivityForResult(cameraIntent, 1);
        } else {
            ToastPresenter.showStringRes(R.string.msg_no_camera);
        }
    }

    private void finishWithPhotos(Photo photo) {
        // Opened from the camera with a cap above 1, all selected paths go to the camera service,
        // and this screen does not finish here.
        if (fromCamera && maxNum > 1) {
            List<String> pics = new ArrayList<>();
            for (Photo photo1 : selectedPhotos) {
                pics.add(photo1.getPath());
            }
            // 相机来的
            CameraUtils.INSTANCE.getCameraService().addExpression(this, pics, false);

        } else {
            final Intent intent = new Intent();
            final ArrayList<String> pathList = new ArrayList<>();
            // This local shadows the field and ends up as the type of the last selected item. For
            // example, [image, video] gives true and [video, image] gives false.
            boolean isVideo = false;
            for (Photo photo1 : selectedPhotos) {
                isVideo = (photo1.getType() == MediaType.VIDEO);
                pathList.add(photo1.getPath());
            }
            // The cartoon generator opens only with a non-null photo and a real id. Otherwise
            // nothing happens and the picker stays open.
            if ("CartoonCamera".equals(source)) { // 动漫
                if (photo != null && cartoonId != -10000) {
                    SoulRouter.instance().route("/cartoon/CartoonGenerateActivity").withLong("id", cartoonId).withString("type", type).withString("path", photo.getPath()).navigateForResult(requestCode, this);
                }
            } else {
                // A normal caller gets "picker_result" and "isVideo" with RESULT_OK. When opened
                // from the camera with a cap of 1 or less, a CameraPickEvent is posted and this
                // screen stays open.
                if (!fromCamera) {
                    intent.putStringArrayListExtra("picker_result", pathList);
                    intent.putExtra("isVideo", isVideo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    EventBusHelper.post(new CameraPickEvent(pathList, isVideo));
                }
            }
        }
    }

    private void toggleFolderList() {
        // The flag flips as soon as the animation starts, so a quick second toggle starts the
        // opposite animator while the first may still be running.
        if (folderShown) {
            hideAnimator.start();
            folderShown = false;
        } else {
            showAnimator.start();
            folderShown = true;
        }
    }

    /**
     * 图片选中
     */
    private void selectPhoto(Photo photo) {
        Logger.logWithTag("PhotoPickerActivity", "selectPhoto");
        // Durations are in milliseconds. With a sticker item anything over 15999 is refused, for
        // example 16000. Without one, anything over 600999 or under 1000 is refused, while 600500
        // passes.
        if (photo == null) {
            return;
        }

        if (photo.getType() == MediaType.VIDEO) {
            if (stickerItem != null && photo.getVideoEntity().duration > 15999) {
                ToastUtils.showText("暂不支持超过15s的视频");
                return;
            }
            if (photo.getVideoEntity().duration > 600999) {
                ToastUtils.showText("不支持超过10分钟的视频");
                return;
            }
            if (photo.getVideoEntity().duration < 1000) {
                ToastUtils.showText("不支持分享小于1s的视频");
                return;
            }
        }

        if (selectMode == 0) { // 选择模式
            // Single-select cases clear earlier picks before adding. A gif rejected just after
            // this with a sticker item has still cleared the earlier selection.
            if (fromCamera || stickerItem != null) { // 从相机来，或者需要制作贴纸。单选
                selectedPhotos.clear(); // 相机来，单选
            }
            if (photo.getPath() != null && photo.getPath().contains(".gif") && stickerItem != null) {
                ToastUtils.showText("暂不支持gif文件");
                return;
            }
            // Only in select mode 0 does a tap add the item and leave immediately. In any other
            // mode this method changes nothing after the checks.
            selectedPhotos.add(photo); // 添加到已选照片
            finishWithPhotos(photo);
        }
    }

    private void showFolderList(List<PhotoFolder> folderList) {
        // The first call inflates the folder panel, binds its adapter to the list passed in, and
        // builds the animators. Later calls only toggle, so the first list stays bound.
        if (!folderInitialized) {
            ((ViewStub) findViewById(R.id.folder_stub)).inflate();
            final View dim = findViewById(R.id.dim_layout);
            folderListView = findViewById(R.id.listview_floder);
            final FolderListAdapter adapter = new FolderListAdapter(this, folderList);
            folderListView.setAdapter(adapter);
            folderListView.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long id) -> onFolderSelected(folderList, adapter, adapterView, view, position, id));
            dim.setOnTouchListener((View v, MotionEvent event) -> onDimTouch(v, event));
            setupFolderAnimations(dim);
            folderInitialized = true;
        }
        toggleFolderList();
    }

    /**
     * Reads the adapter's selection rather than this.selectedPhotos. With no selection, commit and
     * preview are disabled and the count is hidden; otherwise the count shows the number of
     * selected items.
     */
    private void updateCommitState() {
        if (photoAdapter == null) {
            return;
        }
        List<Photo> selectedPhoto = photoAdapter.getSelectedPhotos();
        if (selectedPhoto == null || selectedPhoto.size() <= 0) {
            commitView.setEnabled(false);
            commitView.setText(R.string.commit);
            commitView.setTextColor(getResources().getColor(R.color.color_2));
            photoNumText.setTextColor(getResources().getColor(R.color.color_2));
            photoNumText.setEnabled(false);
            photoNumCountText.setVisibility(View.GONE);
        } else {
            commitView.setEnabled(true);
            commitView.setTextColor(getResources().getColor(R.color.color_2));
            photoNumText.setTextColor(getResources().getColor(R.color.color_2));
            photoNumText.setEnabled(true);
            photoNumCountText.setVisibility(View.VISIBLE);
            photoNumCountText.setText(selectedPhoto.size() + "");
        }
    }

    /**
     * One-shot loader. It shows a dialog on the main thread, scans folders in the background and
     * builds the grid in onPostExecute, which AsyncTask skips when the task is cancelled.
     */
    private AsyncTask asyncTask = new AsyncTask() {
        @Override
        protected void onPreExecute() {
            progressDialog = ProgressDialog.show(PhotoPickerActivity.this, null, "loading...");
        }

        @Override
        protected Object doInBackground(Object[] params) {

            // Permissions are checked again on the worker thread. If they are missing, an empty
            // map still lets setupAdapter run, and the toast is posted back to the UI thread.
            if (PermissionManager.getInstance().hasPermissions(PhotoPickerActivity.this, ArrayUtils.getPermissions(AppHolder.getContext()))) {
                folderMap = MediaScanner.loadPhotoFolders(getApplicationContext(), isSelectVideo);
            } else {
                folderMap = new HashMap<>();
                RxUtils.runOnUiThread(aBoolean -> {
                    ToastUtils.showText("请开启读取sd卡权限");
                });
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            setupAdapter();
        }
    };

    /**
     * Both sets stay empty until setupFolderAnimations fills them. toggleFolderList is reached
     * only through showFolderList or while folderShown is true, which happens after that setup.
     */
    AnimatorSet showAnimator = new AnimatorSet();

    AnimatorSet hideAnimator = new AnimatorSet();

    private void setupFolderAnimations(View dim) {
        int deltaY = 0;
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            int actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
            deltaY = -actionBarHeight;
        }

        // The value that counts is the negative screen height, so the panel slides in from fully
        // above the screen; on a 2340 px screen it starts at -2340. The dim fades between 0 and
        // 0.7 over the same 300 ms.
        deltaY = -getResources().getDisplayMetrics().heightPixels;

        ObjectAnimator showDim = ObjectAnimator.ofFloat(dim, "alpha", 0f, 0.7f);
        ObjectAnimator hideDim = ObjectAnimator.ofFloat(dim, "alpha", 0.7f, 0f);
        ObjectAnimator showList = ObjectAnimator.ofFloat(folderListView, "translationY", deltaY, 0);
        ObjectAnimator hideList = ObjectAnimator.ofFloat(folderListView, "translationY", 0, deltaY);

        LinearInterpolator interpolator = new LinearInterpolator();

        showAnimator.play(showList).with(showDim);
        showAnimator.setDuration(300);
        showAnimator.setInterpolator(interpolator);

        hideAnimator.play(hideList).with(hideDim);
        hideAnimator.setDuration(300);
        hideAnimator.setInterpolator(interpolator);
    }

    private void onFolderSelected(List<PhotoFolder> folderList, FolderListAdapter adapter, AdapterView<?> adapterView, View view, int position, long id) {
        // Selection flags are cleared on every folder before the tapped one is marked, so exactly
        // one folder row is highlighted.
        for (PhotoFolder f : folderList) {
            f.setIsSelected(false);
        }

        PhotoFolder selectedFolder = folderList.get(position);
        selectedFolder.setIsSelected(true);
        adapter.notifyDataSetChanged();

        // The grid's list is replaced with the chosen folder's photos. selectedPhotos is left as
        // it is, so picks from other folders remain selected.
        photoList.clear();
        photoList.addAll(selectedFolder.getPhotoList());

        // The camera tile appears only in the "相机胶卷" folder, and only if the intent enabled it.
        if ("相机胶卷".equals(selectedFolder.getName())) {
            photoAdapter.setShowCamera(showCamera);
        } else {
            photoAdapter.setShowCamera(false);
        }
        // Setting the adapter again rebinds the grid and scrolls it back to the first item.
        gridView.setAdapter(photoAdapter);

        photoNumCountText.setVisibility(View.GONE);
        photoNumText.setTextColor(Color.parseColor("#b9b9b9"));
        albumTitleView.setText(selectedFolder.getName());
        toggleFolderList();
    }

    private boolean onDimTouch(View v, MotionEvent event) {
        // While the panel is open, the first touch on the dim closes it and is consumed. Once
        // closed, touches are not consumed here and pass to other handlers.
        if (folderShown) {
            toggleFolderList();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 2002 result from any child is passed to this screen's caller and closes the screen,
        // and the request-code switch below still runs.
        if (resultCode == 2002) {
            setResult(2002);
            finish();
        }
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // On success the captured image is added, a media-scan broadcast is sent for
                    // it, and it is returned like a committed selection. A missing Uri or file
                    // skips all of this.
                    if (scopedStorage) {
                        if (cameraUri != null) {
                            Photo photo = new Photo(cameraUri.toString());
                            photo.setType(MediaType.IMAGE);
                            selectedPhotos.add(photo);
                            final Intent mediaSacnnerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaSacnnerIntent.setData(cameraUri);
                            sendBroadcast(mediaSacnnerIntent);

                            finishWithPhotos(null);
                        }

                    } else {
                        if (cameraFile != null) {
                            Photo photo = new Photo(cameraFile.getAbsolutePath());
                            photo.setType(MediaType.IMAGE);
                            selectedPhotos.add(photo);
                            final Intent mediaSacnnerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaSacnnerIntent.setData(Uri.fromFile(cameraFile));
                            sendBroadcast(mediaSacnnerIntent);

                            finishWithPhotos(null);
                        }

                    }

                } else {
                    // On cancel or failure the placeholder created in launchCamera before capture
                    // is removed.
                    if (scopedStorage) {
                        FileHelper.deleteUri(this, cameraUri);
                    } else {
                        if (cameraFile != null && cameraFile.exists()) {
                            cameraFile.delete();
                        }
                    }
                }
                break;
            case 1100:
                // The selection is replaced by what the preview returned, or emptied if it
                // returned no data, whatever the result code.
                selectedPhotos.clear();
                if (data != null) {
                    ArrayList<String> photos = data.getStringArrayListExtra("KEY_PHOTO");
                    if (photos != null) {
                        for (String pic : photos) {
                            Photo photo = new Photo(pic);
                            photo.setType(MediaType.IMAGE);
                            selectedPhotos.add(photo);
                        }
                    }
                }


                // RESULT_OK finishes with the new selection. Any other result only refreshes the
                // grid and buttons, if the grid has been built.
                if (resultCode == RESULT_OK) {
                    finishWithPhotos(null);

                } else {
                    //更新，控制确认按钮
                    if (photoAdapter != null) {
                        photoAdapter.notifyDataSetChanged();
                        updateCommitState();
                    }
                }
                break;

            case 2003:
                // The result is passed on only when it carries a non-null output-URI extra;
                // otherwise the screen stays open.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null && data.getExtras().get("com.starring.zygote.OutputUri") != null) {
                    setResult(RESULT_OK, data);
                    finish();
                    break;
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The slide-in transition and disabling swipe-back are set before super.onCreate runs.
        overridePendingTransition(R.anim.act_bottom_in, 0);
        setSwipeBackEnable(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Cancelling with interrupt stops a scan still in progress and prevents setupAdapter from
        // running on a destroyed screen. The dialog is dismissed so its window is not leaked.
        asyncTask.cancel(true);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            // Exceptions from the superclass detach are printed and not rethrown.
            super.onDetachedFromWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPhotoClick() {
        Logger.logWithTag("PhotoPickerActivity", "onPhotoClick");
        updateCommitState();
    }

    @Override
    public String id() {
        // Page id reported to analytics; params() adds no extra parameters.
        return "Camera_PhotoAlbum";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking restarts on every resume, not just the first show.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Subscribe
    public void handleEvent(FinishPickerEvent event) {
        this.finish();
    }

    @Subscribe
    public void handleEvent(FinishEvent event) {
        // Closes only when the event asks for it.
        if (event.shouldFinish()) {
            this.finish();
        }
    }

    @Subscribe
    public void handleEvent(CloseEditEvent event) {
        // Closes the picker when an editor-close event is posted.
        this.finish();
    }

    @Subscribe
    public void handleEvent(ClosePhotoPickEvent event) {
        // Closes the picker when a picker-close event is posted.
        this.finish();
    }

    @Subscribe
    public void handleEvent(CommonEventMessage event) {
        // Null events and actions other than 1102 are ignored.
        if (event == null) {
            return;
        }
        if (event.action == 1102) {
            this.finish();
        }
    }

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are supplied for this page.
        return null;
    }
}
