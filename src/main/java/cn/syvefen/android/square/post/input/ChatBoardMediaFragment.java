/*
 * Hosts a chat media picker panel. It embeds a PublishMediaFragment child in media_container,
 * feeds it photos, folders and the current selection, and posts the chosen photos as a
 * ForwardMessageEvent on the event bus. Setters called before the child exists only store their
 * values in fields, and onViewCreated replays those fields into it; after that, most setters also
 * push straight to the child. The selection list is shared by reference with the child and cleared
 * in place after sending. The panel height comes from setContainerHeight, and the permission
 * layout swaps with the media container depending on a permission check.
 */
package cn.syvefen.android.square.post.input;

import follow.ForwardMessageEvent;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppHolder;

import permission.ArrayUtils;

import app.model3.CameraMessage;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.publish.PublishMediaFragment;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.runtimepermissions.PermissionManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils2;
import app.util2.ViewGroupUtils;

/**
 * Event bus registration is off for this fragment; it posts events through EventBusHelper and has
 * no subscriber methods here.
 */
@RegisterEventBus(isRegister = false)
public class ChatBoardMediaFragment extends BasePlatformFragment {

    /**
     * Height in pixels that updateContainerLayout applies to faceContainer. It stays 0, which
     * collapses the container, until setContainerHeight is called.
     */
    int containerHeight;
    LinearLayout faceContainer;
    ImageView arrowImage;
    TextView albumText;
    RelativeLayout titleLayout;
    RelativeLayout selectorBar;
    TextView sendText;

    CheckBox flashCheckBox;
    CheckBox originCheckBox;
    View permissionLayout;
    /**
     * Read from the "keyBoardType" argument and 0 when there are no arguments. Value 2 shows the
     * selector bar, value 1 skips selectOnlyView on album clicks, and the value sets the selection
     * limit in setSelectedPhotos.
     */
    private int keyBoardType;
    /** 是否已经加载过专辑了 */
    boolean albumLoaded = false;
    /**
     * Last value given to setSelectable, kept so that onResume and onViewCreated can apply it
     * again to the child picker.
     */
    private boolean selectable = true;
    private boolean hasPermission;
    /**
     * Child picker created in onViewCreated and null before that. updateArrow, handleClose,
     * loadAlbums and sendSelectedPhotos call it without a null check, so they need the view to
     * exist first.
     */
    private PublishMediaFragment publishFragment;
    private boolean flashHidden;
    /**
     * Built by setFolders with the matched folder first, then handed to the child on the first
     * album-name or arrow click.
     */
    List<PhotoFolder> folderList;
    List<Photo> allPhotos;
    /**
     * The same list object the caller passed to setSelectedPhotos. getSelectedPhotos and the child
     * see it by reference, and sendSelectedPhotos empties it in place.
     */
    List<Photo> selectedPhotos;
    Map<String, PhotoFolder> folderMap;
    TextView albumNameText;
    private String publishTag;
    private boolean previewEnabled = true;

    private OnAlbumCallback albumCallback;

    private OnCloseCallback closeCallback;

    private boolean viewLaidOut;
    private boolean sortEnabled = false;
    private boolean isOriginPic = false;

    public void setSortEnabled(boolean enable) {
        sortEnabled = enable;
    }

    public void setOriginPic(boolean isOriginPic) {
        this.isOriginPic = isOriginPic;
    }

    public interface OnAlbumCallback {

        void onAlbumClick();
    }

    public interface OnCloseCallback {
        void onClose();
    }

    /**
     * Keeps the keyboard type in the arguments Bundle so it survives fragment re-creation;
     * initViewsAndEvents reads it back under the same key.
     */
    public static ChatBoardMediaFragment newInstance(int keyboardType) {
        ChatBoardMediaFragment fragment = new ChatBoardMediaFragment();
        Bundle args = new Bundle();
        args.putInt("keyBoardType", keyboardType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setAlbumCallback(OnAlbumCallback callback) {
        albumCallback = callback;
    }

    public void setCloseCallback(OnCloseCallback callback) {
        closeCallback = callback;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_chat_board_media;
    }

    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViewsAndEvents(View view) {
        faceContainer = view.findViewById(R.id.ll_face_container);
        arrowImage = view.findViewById(R.id.arrowImg);
        albumText = view.findViewById(R.id.tvAlbum);
        titleLayout = view.findViewById(R.id.titleLayout);
        selectorBar = view.findViewById(R.id.selector_bar);
        sendText = view.findViewById(R.id.send_imgs);

        flashCheckBox = view.findViewById(R.id.check_flash_media);
        originCheckBox = view.findViewById(R.id.check_origin_pic);
        permissionLayout = view.findViewById(R.id.permission_layout);

        albumNameText = (TextView) vh.getView(R.id.album_name);

        arrowImage.setOnClickListener(this::onAlbumTextClick);
        albumNameText.setOnClickListener(this::onAlbumTextClick);
        view.findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        albumText.setOnClickListener(this::onAlbumClick);
        sendText.setOnClickListener(this::onSendClick);
        view.findViewById(R.id.request_permission).setOnClickListener(this::onRequestPermissionClick);
        if (getArguments() != null) {
            keyBoardType = getArguments().getInt("keyBoardType");
        }
        // Only keyboard type 2 shows the selector bar. Any other value, including the default 0,
        // hides it with GONE.
        selectorBar.setVisibility(keyBoardType == 2 ? View.VISIBLE : View.GONE);
        // Both check listeners do nothing. The checked states are read only when
        // sendSelectedPhotos builds the event.
        originCheckBox.setOnCheckedChangeListener(ChatBoardMediaFragment::onOriginPicChecked);
        flashCheckBox.setVisibility(SharedState.isNeedRefresh ? View.VISIBLE : View.GONE);
        flashCheckBox.setOnCheckedChangeListener(ChatBoardMediaFragment::onFlashChecked);
        // Sets viewLaidOut after the first layout pass and then unregisters itself, so it runs
        // just once.
        faceContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewLaidOut = true;
                faceContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        vh.setVisible(R.id.next_step, false);
    }

    private static void onOriginPicChecked(CompoundButton buttonView, boolean isChecked) {
    }

    /**
     * Lets the child toggle its folder list, passing the arrow image for the child to update.
     */
    private void updateArrow() {
        publishFragment.toggleFolder(arrowImage);
    }

    private static void onFlashChecked(CompoundButton buttonView, boolean isChecked) {
    }

    private void onCloseClick(View v) {
        handleClose();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Applies containerHeight again whenever the fragment becomes visible; hiding it leaves
        // the layout untouched.
        if (!hidden) {
            updateContainerLayout();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored selectable flag and height again, then compares a fresh permission
        // check with the one taken in onViewCreated. When the two differ, the permission layout is
        // hidden, the media container is shown and a CameraMessage is posted. hasPermission is not
        // updated here, so this repeats on each resume while the results differ.
        setSelectable(selectable);
        updateContainerLayout();
        boolean rs = PermissionManager.getInstance().hasPermissions(getContext(), ArrayUtils.getPermissions(AppHolder.getContext()));
        if (hasPermission != rs) {
            vh.setVisible(R.id.permission_layout, false);
            vh.setVisible(R.id.media_container, true);
            EventBusHelper.post(new CameraMessage(1201));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Creates the child with the current keyboard type and tag, then replays the values that
        // setters may have stored before the view existed. The isHideFlash argument switches the
        // child to single choice.
        publishFragment = PublishMediaFragment.newInstanceForChat(keyBoardType, publishTag);
        publishFragment.setKeyboardEnabled(selectable);
        publishFragment.setSingleChoice(getArguments() != null && getArguments().getBoolean("isHideFlash", false));
        // Photos and selection are pushed only if setFolders or setSelectedPhotos has already
        // supplied non-empty lists.
        if (!CollectionUtils2.isEmpty(allPhotos)) {
            publishFragment.setPhotoList(allPhotos, isOriginPic);
        }
        if (!CollectionUtils2.isEmpty(selectedPhotos)) {
            publishFragment.setSelectedPhotos(selectedPhotos);
        }
        publishFragment.setShowAll(true);
        publishFragment.setShowCamera(flashHidden);
        publishFragment.setSelectMode(previewEnabled);
        // Adds and shows the child in one transaction. The permission state is sampled only
        // afterwards, and onResume compares against it.
        getChildFragmentManager().beginTransaction().add(R.id.media_container, publishFragment).show(publishFragment).commit();
        hasPermission = PermissionManager.getInstance().hasPermissions(getContext(), ArrayUtils.getPermissions(AppHolder.getContext()));
    }

    /**
     * Opens or toggles the folder list. For keyboard type 1 the clicked view is not marked as the
     * only selected one.
     */
    void onAlbumTextClick(View v) {
        if (keyBoardType != 1) {
            ViewGroupUtils.selectOnlyView(v);
        }
        loadAlbums(folderList);
    }

    private void onAlbumClick(View v) {
        notifyAlbumClick();
    }

    private void onSendClick(View v) {
        sendSelectedPhotos();
    }

    private void onRequestPermissionClick(View v) {
        sendSelectedPhotos();
    }

    /**
     * Width -1 is MATCH_PARENT and height is containerHeight in pixels. Nothing happens before
     * initViewsAndEvents has found faceContainer.
     */
    void updateContainerLayout() {
        if (faceContainer != null) {
            faceContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, containerHeight));
        }
    }

    /**
     * Stores the list by reference and allows further picking only while its size is below the
     * squared limit. For keyBoardType 2 the limit is 9, so eight photos keep picking on and nine
     * turn it off; for type 0 the limit is 1. The list must not be null. Once the child exists,
     * three photos enable the button with the send string followed by "(3)", and an empty list
     * disables it and switches its color.
     */
    public void setSelectedPhotos(List<Photo> photos) {
        selectedPhotos = photos;
        // 可选数量上限为 (keyBoardType + 1) 的平方
        setSelectable(photos.size() < Math.pow(keyBoardType + 1, 2.0));
        if (publishFragment != null) {
            publishFragment.setSelectedPhotos(photos);
            if (photos.size() > 0) {
                sendText.setEnabled(true);
                sendText.setTextColor(getResources().getColor(R.color.color_s_00));
                sendText.setText(getString(R.string.send) + "(" + photos.size() + ")");
            } else {
                sendText.setEnabled(false);
                sendText.setTextColor(getResources().getColor(R.color.color_s_18));
                sendText.setText(getString(R.string.send));
            }
        }
    }

    public void setFaceContainerVisibility(int visibility) {
        if (faceContainer != null) {
            faceContainer.setVisibility(visibility);
        }
    }

    public void setTitleLayoutVisible(boolean visible) {
        if (titleLayout != null) {
            titleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    void notifyAlbumClick() {
        if (albumCallback != null) {
            albumCallback.onAlbumClick();
        }
    }

    /**
     * Does nothing for an empty selection. Otherwise it posts the photos with the flash and origin
     * check states, empties the shared list, tells the child, re-enables picking, and resets the
     * send label and both check boxes.
     */
    void sendSelectedPhotos() {
        if (!CollectionUtils2.isEmpty(selectedPhotos)) {
            EventBusHelper.post(new ForwardMessageEvent(selectedPhotos, flashCheckBox.isChecked(), originCheckBox.isChecked()));
            selectedPhotos.clear();
            publishFragment.setSelectedPhotos(selectedPhotos);
            setSelectable(true);
            sendText.setText(getString(R.string.send));
            originCheckBox.setText(getString(R.string.chat_origin_pic));
            originCheckBox.setChecked(false);
            flashCheckBox.setChecked(false);
        }
    }

    void handleClose() {
        // An expanded folder list is toggled closed before the close callback runs.
        if (publishFragment.expanded) {
            updateArrow();
        }
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    /**
     * Hides media_container and shows the permission layout. onResume reverses this when the
     * permission result differs from the one taken in onViewCreated.
     */
    public void showPermissionLayout() {
        if (permissionLayout != null) {
            permissionLayout.setVisibility(View.VISIBLE);
        }
        if (vh != null) {
            vh.setVisible(R.id.media_container, false);
        }
    }

    public void setAlbumTextVisibility(int visibility) {
        if (albumText == null) return;
        albumText.setVisibility(visibility);
    }

    /**
     * The first call hands the list and the title views to the child's showFolderList. Every call,
     * the first included, then toggles the folder list through updateArrow. Once albumLoaded is
     * true, later lists are ignored.
     */
    public void loadAlbums(List<PhotoFolder> list) {
        if (!albumLoaded) {
            publishFragment.showFolderList(list, albumNameText, arrowImage);
            albumLoaded = true;
        }
        updateArrow();
    }

    public void setFolders(Map<String, PhotoFolder> map, List<Photo> allPics) {
        // A null map returns early and leaves all earlier folder and photo state untouched.
        if (map == null) {
            return;
        }
        folderMap = map;
        allPhotos = allPics;
        folderList = new ArrayList<>();
        // 相机胶卷放在首位，并默认选中
        for (String key : folderMap.keySet()) {
            // The matched folder is marked selected and inserted at index 0 wherever it appears in
            // key order, and the rest keep the map's iteration order. For example, keys A, X, B
            // with X matching give [X, A, B].
            if ("\u76f8\u673a\u80f6\u5377".equals(key)) {
                PhotoFolder photoFolder = map.get(key);
                photoFolder.setIsSelected(true);
                folderList.add(0, photoFolder);
            } else {
                folderList.add(folderMap.get(key));
            }
        }
        // When the child exists it gets the sort flag as page visibility and the full photo list.
        // Otherwise onViewCreated passes allPhotos later, but not the sort flag.
        if (publishFragment != null) {
            publishFragment.setPageVisible(sortEnabled);
            publishFragment.setPhotoList(allPics, isOriginPic);
        }
    }

    public void setFlashHidden(boolean flash) {
        flashHidden = flash;
    }

    /**
     * The flag reaches the child only when the child exists. It is not stored, so a call made
     * before onViewCreated has no effect.
     */
    public void setPublishFlag(boolean flag) {
        if (publishFragment != null) {
            publishFragment.setGridInterceptMove(flag);
        }
    }

    // 更新容器的高度
    public void setContainerHeight(int height) {
        // Applies at once if the view exists; otherwise onResume or onHiddenChanged applies it
        // later.
        containerHeight = height;
        updateContainerLayout();
    }

    // 设置是否可选择
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        if (publishFragment != null) {
            publishFragment.setKeyboardEnabled(selectable);
        }
    }

    // 设置grid是否可以选择
    public void setPreviewEnabled(boolean previewEnable) {
        // Stored, so onViewCreated can replay it as setSelectMode if the child does not exist yet.
        this.previewEnabled = previewEnable;
        if (publishFragment != null) {
            publishFragment.setSelectMode(previewEnable);
        }
    }

}
