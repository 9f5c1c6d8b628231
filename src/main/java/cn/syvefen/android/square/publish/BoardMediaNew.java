/*
 * A Fragment with an image tab and a video tab; each tab is a child PublishMediaFragment that
 * switchTab adds the first time it is needed and then shows or hides. onViewCreated reads
 * boardType and hideEdit from the arguments and opens the image tab. setFolderData orders the
 * folders with "相机胶卷" first, gives that folder's photos to the image child and the whole photo
 * list to the video child. allowSelect, the selected media and the height are kept in fields,
 * pushed into children that already exist, and applied again on switch or resume.
 */
package cn.syvefen.android.square.publish;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.util2.ViewGroupUtils;

public class BoardMediaNew extends BasePlatformFragment {
    ImageView arrowImage;
    FrameLayout imgTab;
    FrameLayout videoTab;
    private PublishMediaFragment imageFragment;
    private PublishMediaFragment videoFragment;
    LinearLayout faceContainer;
    List<PhotoFolder> folders;
    TextView titleView;
    /**
     * 0 is the image tab and 1 is the video tab.
     */
    private int currentTab;
    private int boardType;
    private boolean hideEdit;
    Map<String, PhotoFolder> folderMap;
    List<Photo> photoList;
    List<Photo> selectedMedia;
    /**
     * Set once the folder list has been handed to the image child; later lists are not passed on.
     */
    boolean loaded = false;
    private boolean allowSelect = true;
    private boolean expandable;
    int height;

    /**
     * Values go into the arguments Bundle, so they survive re-creation; hideEdit reads as false
     * when it is absent.
     */
    public static BoardMediaNew newInstance(int boardType) {
        BoardMediaNew bmn = new BoardMediaNew();
        Bundle arg = new Bundle();
        arg.putInt("keyBoardType", boardType);
        bmn.setArguments(arg);
        return bmn;
    }

    public static BoardMediaNew newInstanceWithEdit(int boardType, boolean hideEdit) {
        BoardMediaNew bmn = new BoardMediaNew();
        Bundle arg = new Bundle();
        arg.putInt("keyBoardType", boardType);
        arg.putBoolean("hide_edit", hideEdit);
        bmn.setArguments(arg);
        return bmn;
    }

    /**
     * imageFragment must already exist, which switchTab(0) in onViewCreated ensures.
     */
    private void bindArrow() {
        imageFragment.toggleFolder(arrowImage);
    }

    void onTabClick(View view) {
        // For boardType 1 the tabs are not highlighted.
        if (boardType != 1) {
            ViewGroupUtils.selectOnlyView(view);
        }
        if (view.getId() == R.id.tab_img) {
            arrowImage.setVisibility(View.VISIBLE);
            // A tap on the image tab while it is showing opens or closes the folder list instead
            // of switching; a tap on the video tab while it is showing is ignored.
            if (currentTab == 0) {
                showFolders(folders);
            } else {
                switchTab(0);
            }
        } else if (view.getId() == R.id.tab_video) {
            if (currentTab == 1) {
                return;
            }
            switchTab(1);
        }
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setFolderData(Map<String, PhotoFolder> folderMap, List<Photo> photoList) {
        if (folderMap == null) {
            return;
        }
        this.folderMap = folderMap;
        this.photoList = photoList;
        folders = new ArrayList<>();
        // Whatever the map's iteration order, "相机胶卷" ends up first: keys {A, 相机胶卷, B} give [相机胶卷,
        // A, B].
        for (String key : folderMap.keySet()) {
            if ("相机胶卷".equals(key)) {
                PhotoFolder photoFolder1 = folderMap.get(key);
                photoFolder1.setIsSelected(true);
                folders.add(0, photoFolder1);
            } else {
                folders.add(folderMap.get(key));
            }
        }

        if (imageFragment != null && folderMap.size() > 0) {
            // A non-empty map must contain "相机胶卷", because its photo list is read without a null
            // check.
            imageFragment.setPhotoList(folderMap.get("相机胶卷").getPhotoList(), false);
        }
        if (videoFragment != null) {
            // The video child gets the whole photoList, not a single folder.
            videoFragment.setPhotoList(photoList, false);
        }

    }


    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * Takes effect at once if the view exists, otherwise on resume or when the fragment is shown.
     */
    public void setHeight(int height) {
        this.height = height;
        applyHeight();
    }

    @Override protected int getRootLayoutRes() {
        return R.layout.board_media_new;
    }

    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
        if (imageFragment != null) {
            imageFragment.setKeyboardEnabled(allowSelect);
        }
        if (videoFragment != null) {
            videoFragment.setKeyboardEnabled(allowSelect);
        }
    }

    void applyHeight() {
        if (faceContainer != null) {
            // Height 0 if setHeight was never called.
            faceContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    @Override protected void initViewsAndEvents(View view) {
        arrowImage = view.findViewById(R.id.arrowImg);
        imgTab = view.findViewById(R.id.tab_img);
        videoTab = view.findViewById(R.id.tab_video);
        faceContainer = view.findViewById(R.id.ll_face_container);
        imgTab.setOnClickListener(v -> onTabClick(v));
        videoTab.setOnClickListener(v -> onTabClick(v));
    }

    public void setSelectedMedia(ArrayList<Photo> selectedMedia) {
        this.selectedMedia = selectedMedia;
        if (imageFragment != null) {
            imageFragment.setSelectedPhotos(selectedMedia);
        }
        if (videoFragment != null) {
            videoFragment.setSelectedPhotos(selectedMedia);
        }
    }

    void switchTab(int target) {
        this.currentTab = target;
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Children are first looked up by tag, so ones the FragmentManager restored after
        // re-creation are reused rather than added a second time.
        if (imageFragment == null) {
            imageFragment = (PublishMediaFragment) manager.findFragmentByTag("tab_image");
        }
        if (videoFragment == null) {
            videoFragment = (PublishMediaFragment) manager.findFragmentByTag("tab_video");
        }
        if (target == 0) {
            arrowImage.setVisibility(View.VISIBLE);
            if (imageFragment == null) {
                imageFragment = PublishMediaFragment.newInstance(boardType, hideEdit);
                imageFragment.setShowVideo(expandable);
                imageFragment.setKeyboardEnabled(allowSelect);
                imageFragment.setPageVisible(false);
                transaction.add(R.id.media_container, imageFragment, "tab_image");
            }
            if (folderMap != null && folderMap.size() > 0) {
                // The image child is reloaded with the "相机胶卷" photos on every switch to the image
                // tab.
                imageFragment.setPhotoList(folderMap.get("相机胶卷").getPhotoList(), false);
            }

            if (videoFragment != null) {
                transaction.hide(videoFragment);
            }
            transaction.show(imageFragment).commit();
        } else {
            arrowImage.setVisibility(View.GONE);
            if (videoFragment == null) {
                // Unlike the image child, this one does not get setShowVideo or hideEdit.
                videoFragment = PublishMediaFragment.newInstanceWithIntercept(boardType, false);
                videoFragment.setKeyboardEnabled(allowSelect);
                transaction.add(R.id.media_container, videoFragment, "tab_video");
            }
            if (photoList != null) {
                videoFragment.setPhotoList(photoList, false);
            }
            if (imageFragment != null) {
                transaction.hide(imageFragment);
            }
            // The selection is pushed to the video child on every switch; the image child gets it
            // only through setSelectedMedia.
            videoFragment.setSelectedPhotos(selectedMedia);
            transaction.show(videoFragment).commit();
        }

    }

    /**
     * setFolders runs only on the first call with a non-null list, so later folder lists are not passed on.
     * imageFragment exists once switchTab(0) has run in onViewCreated.
     */
    public void showFolders(List<PhotoFolder> folders) {
        if (!loaded && folders != null) {
            imageFragment.showFolderList(folders, titleView, arrowImage);
            loaded = true;
        }
        // Runs on every call, so each tap on the current image tab toggles the folder list.
        bindArrow();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            applyHeight();
        }
    }

    @Override public void onResume() {
        super.onResume();
        // Pushes allowSelect again so that children created since the last change get the current
        // value.
        setAllowSelect(allowSelect);
        applyHeight();
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            boardType = getArguments().getInt("keyBoardType");
            hideEdit = getArguments().getBoolean("hide_edit");
        }
        if (boardType != 1) {
            ViewGroupUtils.setSelectedRecursively(imgTab, true);
        }
        arrowImage.setImageResource(R.drawable.album_up);
        // Creates the image child; showFolders and bindArrow depend on it existing.
        switchTab(0);
    }

    @Override protected void initData() {

    }

    /**
     * This fragment has no presenter.
     */
    @Override protected BasePresenter createPresenter() {
        return null;
    }
}
