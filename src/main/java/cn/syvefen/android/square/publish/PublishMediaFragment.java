/*
 * Lets the user pick photos from a grid and switch albums through a drop-down folder list. The
 * grid's adapter is built in initData from fragment arguments and from setter values stored
 * earlier; setters called later push their value straight to the adapter if it exists.
 * showFolderList inflates the folder stub, sizes the list and prepares the slide and dim
 * animators, which toggleFolder then plays. The selectedPhotos list is owned here and handed to
 * both the grid and folder adapters. Photo lists reach the grid through setPhotoList, from a
 * folder click, and again on every onResume.
 */
package cn.syvefen.android.square.publish;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.NoScrollGridView;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import cn.syvefen.android.square.photopicker.adapter.FolderAdapter;


import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.bean.MediaOptions;

import app.model3.CameraMessage;

import app.util2.CollectionUtils2;
import app.util2.DensityUtils2;
import app.util2.DisplayUtils;

public class PublishMediaFragment extends BasePlatformFragment {
    NoScrollGridView gridView;

    ViewStub folderStub;

    private ListView folderList;

    List<Photo> photos;
    Unbinder unbinder;
    /**
     * Filled only by copying in setSelectedPhotos; the same instance is passed to both adapters so
     * they read one shared selection.
     */
    List<Photo> selectedPhotos = new ArrayList<>(4);
    FolderAdapter folderAdapter;
    /**
     * True while the folder list is shown; toggleFolder flips it and onDimTouch reads it to decide
     * whether to consume a touch.
     */
    public boolean expanded = false;
    AnimatorSet showAnimator = new AnimatorSet();
    AnimatorSet hideAnimator = new AnimatorSet();
    private boolean intercept;
    private int keyboardType;
    private boolean fromRoom;
    private String toChatUserId;
    private boolean showAll;
    private boolean hideEdit;
    private boolean showVideo;
    private boolean showCamera;
    private boolean singleChoice;
    private boolean pageVisible = true;
    private boolean compressed;
    private long timestamp;
    private boolean keepSelection;
    private boolean keyboardEnabled;
    /**
     * 前提： 列表已经呈现
     */
    private void setupFolderAnimation(View dimLayout) {
        // The list starts a full content height above its place, so it slides fully into view from
        // the top; hide runs the same path in reverse while the dim layer fades between 0 and 0.7
        // alpha over 300 ms.
        int height = DisplayUtils.getContentHeight(getContext());
        ObjectAnimator dimShow = ObjectAnimator.ofFloat(dimLayout, "alpha", 0, 0.7f);
        ObjectAnimator dimHide = ObjectAnimator.ofFloat(dimLayout, "alpha", 0.7f, 0);
        ObjectAnimator listIn = ObjectAnimator.ofFloat(folderList, "translationY", -height, 0);
        ObjectAnimator listOut = ObjectAnimator.ofFloat(folderList, "translationY", 0, -height);
        LinearInterpolator interpolator = new LinearInterpolator(); //匀速
        showAnimator.play(listIn).with(dimShow);
        showAnimator.setDuration(300).setInterpolator(interpolator);
        hideAnimator.play(listOut).with(dimHide);
        hideAnimator.setDuration(300).setInterpolator(interpolator);
    }

    /**
     * Marks only the clicked folder as selected and hands the adapter a new list copied from the
     * folder's photos. Then it collapses the drop-down.
     */
    private void onFolderItemClick(List folders, TextView folderTextView, ImageView imageView, AdapterView<?> parent, View view, int position, long id) {
        PhotoFolder folder = (PhotoFolder) folders.get(position);
        for (Object f : folders) {
            ((PhotoFolder) f).setIsSelected(false);
        }
        folder.setIsSelected(true);
        if (folderTextView != null) {
            folderTextView.setText(folder.getName());
        }
        folderAdapter.notifyDataSetChanged();
        // keepSelection is whatever the last non-empty setPhotoList call stored, so a folder
        // switch keeps that behaviour.
        setPhotoList(new ArrayList<>(folder.getPhotoList()),keepSelection);
        toggleFolder(imageView);
    }

    /**
     * Consumes the touch only while the list is open, collapsing it; when closed it returns false
     * so touches reach the views underneath.
     */
    private boolean onDimTouch(ImageView imageView, View v, MotionEvent event) {
        if (expanded) {
            toggleFolder(imageView);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The argument keys written by these factories are read back in initData; keys a factory omits
     * fall back there to their defaults, such as intercept and hide_edit to false.
     */
    public static PublishMediaFragment newInstance(int type, boolean hideEdit) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle args = new Bundle();
        args.putInt("keyBoardType", type);
        args.putBoolean("intercept",false);
        args.putBoolean("hide_edit",hideEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    public static PublishMediaFragment newInstanceForChat(int type, String toChatUserId) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle args = new Bundle();
        args.putInt("keyBoardType", type);
        args.putString("toChatUserIdEcpt", toChatUserId);
        fragment.setArguments(args);
        return fragment;
    }

    public static PublishMediaFragment newInstanceWithIntercept(int type, boolean intercept) {
        PublishMediaFragment fragment = new PublishMediaFragment();
        Bundle args = new Bundle();
        args.putInt("keyBoardType", type);
        args.putBoolean("intercept", intercept);
        fragment.setArguments(args);
        return fragment;
    }

    public void showFolderList(List<PhotoFolder> data, TextView folderTextView, ImageView imageView) {
        if (data == null) return;
        // A ViewStub can be inflated only once, so this method is meant to run once per view; the
        // dim layer and list exist only after this call.
        folderStub.inflate();
        View dim = rootView.findViewById(R.id.dim_layout);
        folderList = rootView.findViewById(R.id.listview_floder);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) folderList.getLayoutParams();
        // Rows are 74dp each; when they would overflow the screen the list uses -1 (MATCH_PARENT)
        // and scrolls. For example, 10 folders at 3x density are 10 × 222 = 2220 px, which exceeds
        // a 1920 px screen.
        if (data.size() * DensityUtils2.dpToPx(getContext(), 74) > DisplayUtils.getScreenHeight()) {
            layoutParams.height = -1;
        } else {
            layoutParams.height = data.size() * DensityUtils2.dpToPx(getContext(), 74);
        }
        folderAdapter = new FolderAdapter(getContext(), data, selectedPhotos);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener((parent, view, position, id) -> onFolderItemClick(data, folderTextView, imageView, parent, view, position, id));
        dim.setOnTouchListener((v, event) -> onDimTouch(imageView, v, event));
        // Must run after the list is found above, since the animators target folderList.
        setupFolderAnimation(dim);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.fragment_publsih_media;
    }

    PublishPhotoAdapter mediaAdapter;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The adapter is created first, but argument values must be read before they are pushed
        // into it below; fields set by the plain setters before this point are applied here.
        mediaAdapter = new PublishPhotoAdapter(getActivity());
        mediaAdapter.setPublishId(timestamp);
        mediaAdapter.setAnonymous(showVideo);
        if (getArguments() != null) {
            keyboardType = getArguments().getInt("keyBoardType");
            intercept = getArguments().getBoolean("intercept", false);
            fromRoom = getArguments().getBoolean("fromRoom", false);
            toChatUserId = getArguments().getString("toChatUserIdEcpt");
            hideEdit = getArguments().getBoolean("hide_edit",false);
        }
        mediaAdapter.hideEdit = hideEdit;
        // Maximum selectable count grows with the square of the type: type 0 gives 1, type 2 gives
        // 9.
        mediaAdapter.setMaxCount((int) Math.pow(keyboardType + 1, 2));
        mediaAdapter.setAllowDelete(keyboardEnabled);
        mediaAdapter.setHideFlash(singleChoice);
        mediaAdapter.setChatInfo(showAll, toChatUserId);
        mediaAdapter.setFromEditor(compressed);
        mediaAdapter.setFromRoom(fromRoom);
        mediaAdapter.setFromGroupChat(showCamera);
        gridView.setInterceptMoveEvent(intercept);
        gridView.setAdapter(mediaAdapter);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                try {
                    // Posts only when scrolling has stopped with the first row at or below the top
                    // padding, meaning the grid rests at its very top.
                    if (scrollState == SCROLL_STATE_IDLE) {
                        if (gridView.getFirstVisiblePosition() == 0) {
                            View firstVisibleItemView = gridView.getChildAt(0);
                            if (firstVisibleItemView.getTop() >= gridView.getPaddingTop()) {
                                // 滑动到顶
                                EventBusHelper.post(new CameraMessage(216));
                            }
                        }
                    }
                } catch (Exception e) {

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    @Override
    protected void initViewsAndEvents(View view) {
        gridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        folderStub = (ViewStub) view.findViewById(R.id.folder_stub);
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
        if (mediaAdapter != null) {
            mediaAdapter.setChatInfo(showAll, toChatUserId);
        }
    }

    /**
     * Stored only; the adapter reads it once in initData, so a call after that has no effect on
     * the grid.
     */
    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
        if (mediaAdapter != null) {
            mediaAdapter.setFromGroupChat(showCamera);
        }
    }

    /**
     * Also read only in initData, where it feeds setHideFlash.
     */
    public void setSingleChoice(boolean singleChoice) {
        this.singleChoice = singleChoice;
    }

    public void setGridInterceptMove(boolean interceptMove) {
        if (gridView != null) {
            if (interceptMove) {
                // Scrolling to the top with a zero duration jumps there before move events start
                // being intercepted.
                gridView.smoothScrollToPositionFromTop(0, 0, 0);
            }
            gridView.setInterceptMoveEvent(interceptMove);
        }
    }

    public void setKeyboardEnabled(boolean keyboardEnabled) {
        this.keyboardEnabled = keyboardEnabled;
        if (mediaAdapter != null) {
            mediaAdapter.setAllowDelete(keyboardEnabled);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is released in onDestroyView; the view's tag is set to 0.
        unbinder = ButterKnife.bind(this, view);
        view.setTag(0);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaAdapter != null) {
            // Adapter event registration is dropped with the view so it does not outlive the grid.
            mediaAdapter.unregisterEvents();
        }
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On being shown again, scrolls to the first selected photo; the index comes from indexOf,
        // so matching depends on Photo's equals.
        if (!hidden && !CollectionUtils2.isEmpty(selectedPhotos) && !CollectionUtils2.isEmpty(photos)) {
            int position = photos.indexOf(selectedPhotos.get(0));
            gridView.smoothScrollToPositionFromTop(position, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mediaAdapter != null) {
            mediaAdapter.setPageVisible(pageVisible);
            // Reapplies the current list each resume, covering lists set before the adapter
            // existed.
            mediaAdapter.setPhotos(photos,keepSelection);
        }
    }

    public void setSelectMode(boolean isMutualFollow) {
        if (mediaAdapter != null) {
            mediaAdapter.setMutualFollow(isMutualFollow);
        }
    }

    public void setPhotoList(List<Photo> photos, boolean keepSelection) {
        this.photos = photos;
        // An empty or null list leaves the stored keepSelection unchanged, though the adapter call
        // below still receives the passed flag.
        if (!CollectionUtils2.isEmpty(photos)) {
            this.keepSelection = keepSelection;
        }
        if (mediaAdapter != null) {
            mediaAdapter.setPageVisible(pageVisible);
            mediaAdapter.setPhotos(photos, keepSelection);
        }
    }

    public void setSelectedPhotos(List<Photo> selectedPhotos) {
        // Copies into the owned list rather than keeping the caller's, so both adapters keep
        // pointing at the same instance.
        this.selectedPhotos.clear();
        this.selectedPhotos.addAll(selectedPhotos);
        if (mediaAdapter != null) {
            mediaAdapter.setSelectedPhotos(this.selectedPhotos);
        }

        if (folderAdapter != null)
            folderAdapter.setSelectedPhotos(this.selectedPhotos);

    }

    public void setPageVisible(boolean pageVisible) {
        this.pageVisible = pageVisible;
    }

    public void toggleFolder(ImageView imageView) {
        // Closing posts MediaOptions with a true first flag, opening with false; the folder
        // adapter is refreshed before opening so its rows reflect the current selection. Both
        // animators stay empty until showFolderList has run.
        if (expanded) {
            EventBus.getDefault().post(new MediaOptions(true, true, true));
            hideAnimator.start();
            expanded = false;
            imageView.setImageResource(R.drawable.album_down);
        } else {
            if(folderAdapter != null){
                folderAdapter.notifyDataSetChanged();
            }
            showAnimator.start();
            expanded = true;
            EventBus.getDefault().post(new MediaOptions(false, true, true));
            imageView.setImageResource(R.drawable.album_up);
        }


    }

}
