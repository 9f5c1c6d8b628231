/*
 * Shows one page of a five-column selectable grid holding either face avatars (tab types 2 and 3)
 * or stickers (any other tab type). The grid is filled from the static caches in
 * BeautifyFilterExtendView or, when the cache has no entry, from StickerApi. Stickers are split
 * into two scene lists by the scene numbers each carries, and the scene-two flag picks which list
 * the adapter shows. Selection is kept in step with the shared StickerPageAdapter, whose selected
 * params are reapplied after loads and whenever the page becomes visible. Clicks go out through
 * the two listener interfaces set by the host, and EventBus events reload the avatar list.
 */
package cn.syvefen.lib.sensetime.fragment;

import executor.BackgroundExecutor;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.adapter.FaceStickerAdapter;
import cn.syvefen.lib.sensetime.adapter.StickerPageAdapter;
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.event.UpdateFaceEvent;
import cn.syvefen.lib.sensetime.ui.page.launch.NormalFragment;
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.StickerAdapter;
import cn.syvefen.lib.sensetime.ui.page.square.CameraPreviewFragment;
import cn.syvefen.lib.sensetime.view.BeautifyFilterExtendView;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;

import api.StickerApi;

/**
 * 道具
 */
@RegisterEventBus
public class StickerFragment extends BasePlatformFragment {
    /**
     * Sticker category key passed to StickerApi.getStickers and used to index the sticker cache;
     * read from the arguments in initViewsAndEvents.
     */
    private int type;
    private RecyclerView recyclerView;
    /**
     * Page index; page 0 is the only page that may auto-select its first sticker when the page
     * adapter has no initial params.
     */
    private int position;
    private StickerAdapter stickerAdapter;
    private FaceStickerAdapter faceStickerAdapter;
    private Fragment parentFragment;
    /**
     * When true the adapter shows sceneTwoStickers, otherwise sceneOneStickers.
     */
    private boolean sceneTwoSelected;
    /**
     * Shared by all instances; when false and the parent is a CameraPreviewFragment, page 0
     * selects its first sticker after loading.
     */
    public static boolean previewVisible;
    private OnFaceItemClick faceClickListener;
    private OnStickerItemClick stickerClickListener;
    /**
     * 2 or 3 shows face avatars and any other value shows stickers; 3 also makes avatar requests
     * pass true to getFaceAvatars.
     */
    private int tabType;
    /**
     * Avatar to mark as current when the face list is applied, matched by vcAvatarModel id.
     */
    private VideoChatAvatarBean selectedAvatar;
    /**
     * Shared with the other pages; holds the initial and the currently selected sticker params.
     */
    private StickerPageAdapter stickerPageAdapter;
    /**
     * Added only on the first initStickerList call, so later calls don't add the bottom spacing
     * twice.
     */
    private SpaceItemDecoration itemDecoration;


    private final int spanCount = 5;
    /**
     * Filled from the sceneList of each sticker; a sticker whose sceneList holds both 1 and 2
     * lands in both lists.
     */
    List<StickerParams> sceneTwoStickers = new ArrayList<>();
    List<StickerParams> sceneOneStickers = new ArrayList<>();

    /**
     * The page adapter is kept only in a field, while type, position and tabType go into the
     * arguments that initViewsAndEvents reads.
     */
    public static StickerFragment newInstance(int type, int tab, int position, StickerPageAdapter adapter) {
        StickerFragment fragment = new StickerFragment();
        fragment.setStickerPageAdapter(adapter);
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putInt("position", position);
        arguments.putInt("tabType", tab);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_sticker;
    }

    @Nullable
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }

    @Subscribe
    public void handleEvent(UpdateFaceEvent event) {
        // Only instances under a CameraPreviewFragment react; loadAvatarsAndSelect posts this
        // event from instances under a NormalFragment, so a change there refreshes the preview's
        // list.
        if (parentFragment instanceof CameraPreviewFragment) {
            reloadFaceAvatars();
        }
    }


    @Override
    protected void initViewsAndEvents(View view) {
        type = getArguments().getInt("type");
        position = getArguments().getInt("position");
        tabType = getArguments().getInt("tabType");
        recyclerView = view.findViewById(R.id.rv_sticker);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        recyclerView.setLayoutManager(layoutManager);

        // Adapters live in fields and outlast a recreated view, so an existing one is reattached
        // without reloading; only its first creation triggers the initial load.
        if (tabType == 2 || tabType == 3) {
            if (faceStickerAdapter == null) {
                faceStickerAdapter = new FaceStickerAdapter(getActivity());
                faceStickerAdapter.setItemClickListener((view12, videoChatAvatarBean) -> onFaceClicked(view12, videoChatAvatarBean));
                initFaceList();
            } else {
                recyclerView.setAdapter(faceStickerAdapter);
            }
        } else {
            if (stickerAdapter == null) {
                stickerAdapter = new StickerAdapter(getActivity());
                stickerAdapter.setOnItemClickListener((view1, stickerParams) -> onStickerClicked(view1, stickerParams));
                initStickerList();
            } else {
                recyclerView.setAdapter(stickerAdapter);
            }
        }
    }

    private void initStickerList() {
        recyclerView.setAdapter(stickerAdapter);
        if (itemDecoration == null) {
            itemDecoration = new SpaceItemDecoration((int) DisplayUtils.dpToPx(15.0F));
            recyclerView.addItemDecoration(itemDecoration);
        }
        // Loads only while the adapter is empty; a cached list for this type is applied without a
        // network call.
        if (stickerAdapter.getAllData().size() == 0) {
            if (BeautifyFilterExtendView.stickerCache.get(type) != null) {
                applyStickerList(BeautifyFilterExtendView.stickerCache.get(type));
            } else {
                StickerApi.getStickers(type, new SimpleHttpCallback<List<StickerParams>>() {
                    @Override
                    public void onNext(List<StickerParams> stickerParamsList) {
                        applyStickerList(stickerParamsList);
                    }
                });
            }
        }
    }

    private void initFaceList() {
        recyclerView.setAdapter(faceStickerAdapter);
        if (BeautifyFilterExtendView.faceCache.get(tabType) != null) {
            applyFaceAvatars(BeautifyFilterExtendView.faceCache.get(tabType));
        } else {
            // Tab type 3 requests with true and tab type 2 with false; the result is applied in
            // the callback.
            StickerApi.getFaceAvatars(tabType == 3, new SimpleHttpCallback<List<VideoChatAvatarBean>>() {
                @Override
                public void onNext(List<VideoChatAvatarBean> videoChatAvatarBeans) {
                    applyFaceAvatars(videoChatAvatarBeans);
                }
            });
        }
    }

    private void onAvatarFinished(DoAvatarFinish avatarFinish) {
        loadAvatarsAndSelect(avatarFinish);
    }

    private void onRefreshFaces() {
        loadAvatarsAndSelect(null);
    }

    /**
     * After notifying the listener, scrolls the grid when the clicked cell is partly clipped,
     * found by comparing the visible rect height with the full view height. Example: a 100px cell
     * with 60px visible gives scrollY = 100 - 60 + 10dp; if its bottom lies within 10dp of the
     * screen bottom the grid scrolls down by that amount, otherwise up.
     */
    private void onStickerClicked(View view, StickerParams stickerParams) {
        if (stickerClickListener != null) {
            stickerClickListener.onStickerClick(view, stickerParams);
        }
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        if (Math.abs(rect.top - rect.bottom) < view.getHeight()) {
            int scrollY = view.getHeight() - Math.abs(rect.top - rect.bottom) + (int) DisplayUtils.dpToPx(10.0F);
            if (rect.bottom > DisplayUtils.getScreenHeight() - DisplayUtils.dpToPx(10.0F)) {
                recyclerView.scrollBy(0, scrollY);
            } else {
                recyclerView.scrollBy(0, -scrollY);
            }
        }
    }

    /**
     * 点击换脸的回调
     */
    private void onFaceClicked(View view, VideoChatAvatarBean avatarBean) {
        faceClickListener.onItemClick(view, avatarBean);
    }


    /**
     * Reports item 0 to the sticker listener as if it were clicked; findViewByPosition(0) returns
     * null until position 0 is laid out, and applyStickerList calls this through a 200 ms delayed
     * post.
     */
    private void selectFirstSticker() {
        stickerClickListener.onStickerClick(recyclerView.getLayoutManager().findViewByPosition(0), stickerAdapter.getItem(0));
    }


    /**
     * Refetches avatars and selects the one whose vcAvatarModel id equals avatarFinish.avatarId,
     * falling back to index 1. The chosen item is reported to the face listener, then instances
     * under a NormalFragment post UpdateFaceEvent so preview instances reload. Synchronized on
     * this fragment, so overlapping calls from the background executor start their requests one at
     * a time.
     */
    private synchronized void loadAvatarsAndSelect(DoAvatarFinish avatarFinish) {
        StickerApi.getFaceAvatars(tabType == 3, new SimpleHttpCallback<List<VideoChatAvatarBean>>() {
            @Override
            public void onNext(List<VideoChatAvatarBean> videoChatAvatarBeans) {
                faceStickerAdapter.clear();
                faceStickerAdapter.addAll(videoChatAvatarBeans);

                // Example: if the third bean's model id equals avatarId, indexOf becomes 2; when
                // avatarFinish is null or nothing matches it stays 1, the second item.
                int indexOf = 1;
                if (avatarFinish != null) {
                    for (VideoChatAvatarBean bean : videoChatAvatarBeans) {
                        if (bean.vcAvatarModel != null && avatarFinish != null && avatarFinish.avatarId == bean.vcAvatarModel.id) {
                            indexOf = videoChatAvatarBeans.indexOf(bean);
                            break;
                        }
                    }
                }

                faceStickerAdapter.setSelectedPosition(indexOf);
                faceStickerAdapter.notifyDataSetChanged();
                faceClickListener.onItemClick(recyclerView.getLayoutManager().findViewByPosition(indexOf), faceStickerAdapter.getItem(indexOf));
                if (parentFragment instanceof NormalFragment) {
                    EventBusHelper.post(new UpdateFaceEvent());
                }

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
            }
        });
    }

    /**
     * Replaces the list; only when selectedAvatar is set does it mark a current position, the
     * index of the bean with the matching model id, or 1 when none matches.
     */
    private void applyFaceAvatars(List<VideoChatAvatarBean> avatarBeans) {
        faceStickerAdapter.clear();
        faceStickerAdapter.addAll(avatarBeans);

        if (selectedAvatar != null) {
            int indexOf = 1;
            for (VideoChatAvatarBean bean : avatarBeans) {
                if (bean.vcAvatarModel == null || (selectedAvatar == null) ||
                        selectedAvatar.vcAvatarModel == null || selectedAvatar.vcAvatarModel.id != bean.vcAvatarModel.id) {
                    continue;
                }
                indexOf = avatarBeans.indexOf(bean);
                break;
            }

            faceStickerAdapter.setCurrentPosition(indexOf);
            faceStickerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Sets only the bottom offset of each cell, giving vertical gaps between grid rows and none
     * between columns.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing; // 间距的大小（像素）

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            // 底部间距
            outRect.bottom = spacing;
        }
    }

    /**
     * A null or empty list returns early and leaves the adapter unchanged. Otherwise the stickers
     * are sorted into the scene lists and the list for the current scene is shown.
     */
    private void applyStickerList(List<StickerParams> stickerParamsList) {
        if (CollectionUtils2.isEmpty(stickerParamsList)) {
            return;
        }
        for (StickerParams stickerParams : stickerParamsList) {
            if (stickerParams.sceneList != null && stickerParams.sceneList.contains(1)) {
                sceneOneStickers.add(stickerParams);
            }
            if (stickerParams.sceneList != null && stickerParams.sceneList.contains(2)) {
                sceneTwoStickers.add(stickerParams);
            }
        }
        stickerAdapter.clear();
        if (sceneTwoSelected) {
            stickerAdapter.addAll(sceneTwoStickers);
        } else {
            stickerAdapter.addAll(sceneOneStickers);
        }
        // With no initial params on the page adapter, only page 0 may auto-select: it selects its
        // first sticker after 200 ms when the parent is a CameraPreviewFragment and previewVisible
        // is false, and every other path clears the selection. The shared selected params are then
        // reapplied, which can select a sticker again.
        if (stickerPageAdapter != null && stickerPageAdapter.getInitialParams() == null) {
            if (position != 0) {
                stickerAdapter.clearSelection();
            }
            if (position == 0 && stickerAdapter.getCount() > 0) {
                if (parentFragment != null && parentFragment instanceof CameraPreviewFragment && !previewVisible) {
                    recyclerView.postDelayed(this::selectFirstSticker, 200L);
                } else {
                    stickerAdapter.clearSelection();
                }
            }
        } else {
            stickerAdapter.clearSelection();
        }
        if (stickerPageAdapter != null) {
            selectSticker(stickerPageAdapter.getSelectedParams());
        }
    }

    /**
     * Refetches only when the sticker adapter exists and is empty. The callback clears both scene
     * lists before refilling them, skips the page-0 auto-select, only reapplies the page adapter's
     * selected params, and ignores errors.
     */
    public void reloadStickers() {
        if (stickerAdapter != null && CollectionUtils2.isEmpty(stickerAdapter.getAllData())) {
            StickerApi.getStickers(type, new SimpleHttpCallback<List<StickerParams>>() {
                @Override
                public void onNext(List<StickerParams> stickerParamsList) {
                    if (CollectionUtils2.isEmpty(stickerParamsList)) {
                        return;
                    }
                    sceneOneStickers.clear();
                    sceneTwoStickers.clear();
                    for (StickerParams stickerParams : stickerParamsList) {
                        if (stickerParams.sceneList != null && stickerParams.sceneList.contains(1)) {
                            sceneOneStickers.add(stickerParams);
                        }
                        if (stickerParams.sceneList != null && stickerParams.sceneList.contains(2)) {
                            sceneTwoStickers.add(stickerParams);
                        }
                    }
                    stickerAdapter.clear();
                    if (sceneTwoSelected) {
                        stickerAdapter.addAll(sceneTwoStickers);
                    } else {
                        stickerAdapter.addAll(sceneOneStickers);
                    }
                    if (stickerPageAdapter != null) {
                        selectSticker(stickerPageAdapter.getSelectedParams());
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }

    public void setParentFragment(Fragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    /**
     * 重置贴纸的初始化状态
     */
    public void resetSelection() {
        // Moves the selection to position 0, redraws the old and new cells, and stores item 0 as
        // the page adapter's selected params when the list is not empty.
        if (stickerAdapter != null) {
            int previousPosition = stickerAdapter.getSelectedPosition();
            // 清除之前的选中项，并刷新它
            stickerAdapter.setCurrentPosition(0);
            stickerAdapter.notifyItemChanged(previousPosition); // 刷新之前的选中项
            // 选中新的项
            stickerAdapter.notifyItemChanged(0); // 刷新新的选中项
            if (!stickerAdapter.getAllData().isEmpty()) {
                stickerPageAdapter.setSelectedParams(stickerAdapter.getAllData().get(0));
            }
        }
    }

    public void setSceneTwoSelected(boolean sceneTwoSelected) {
        // The flag is stored even before the adapter exists, so the first load shows the chosen
        // scene; later calls swap the adapter's contents in place.
        this.sceneTwoSelected = sceneTwoSelected;
        if (stickerAdapter == null) {
            return;
        }
        stickerAdapter.clear();
        if (sceneTwoSelected) {
            stickerAdapter.addAll(sceneTwoStickers);
        } else {
            stickerAdapter.addAll(sceneOneStickers);
        }
        stickerAdapter.notifyDataSetChanged();
    }

    public void setFaceItemClickListener(OnFaceItemClick listener) {
        this.faceClickListener = listener;
    }

    /**
     * Implemented by the host to receive face clicks and the avatar picked after a reload.
     */
    public interface OnFaceItemClick {
        void onItemClick(View view, VideoChatAvatarBean avatarBean);
    }

    /**
     * Implemented by the host to receive sticker clicks and the auto-selected first sticker.
     */
    public interface OnStickerItemClick {
        void onStickerClick(View view, StickerParams stickerParams);
    }

    public void setStickerItemClickListener(OnStickerItemClick stickerClickListener) {
        this.stickerClickListener = stickerClickListener;
    }

    public void setStickerPageAdapter(StickerPageAdapter stickerPageAdapter) {
        this.stickerPageAdapter = stickerPageAdapter;
    }


    public void setSelectedAvatar(VideoChatAvatarBean selectedAvatar) {
        this.selectedAvatar = selectedAvatar;
    }

    @Subscribe
    public void handleEvent(DoAvatarFinish model) {
        // Only tab type 2 reacts, and only when the parent is not a CameraPreviewFragment or its
        // first frame is not yet drawn; the reload is started on BackgroundExecutor.
        if(tabType != 2){
           return;
        }
        if (!(parentFragment instanceof CameraPreviewFragment) || !((CameraPreviewFragment) parentFragment).isFirstFrameDrawn()) {
            BackgroundExecutor.execute(() -> onAvatarFinished(model));
        }
    }

    @Subscribe
    public void handleEvent(RefreshFaceEvent event) {
        // Same gating as the avatar-finished handler; with no avatar id given, the reload selects
        // index 1.
        if(tabType != 2){
            return;
        }
        if (!(parentFragment instanceof CameraPreviewFragment) || !((CameraPreviewFragment) parentFragment).isFirstFrameDrawn()) {
            BackgroundExecutor.execute(() -> onRefreshFaces());
        }
    }

    /**
     * Replaces the list without changing the selection; skipped while the face adapter has not
     * been created.
     */
    private void reloadFaceAvatars() {
        if (faceStickerAdapter == null) {
            return;
        }
        StickerApi.getFaceAvatars(tabType == 3, new SimpleHttpCallback<List<VideoChatAvatarBean>>() {
            @Override
            public void onNext(List<VideoChatAvatarBean> videoChatAvatarBeans) {
                faceStickerAdapter.clear();
                faceStickerAdapter.addAll(videoChatAvatarBeans);
            }
        });
    }

    /**
     * Finds the first sticker with an equal id and, when it is not already selected, redraws the
     * old cell (-1 means none was selected) and the new one. No match leaves the selection
     * unchanged. The sticker adapter must exist before this is called.
     */
    public void selectSticker(StickerParams stickerParams) {
        if (stickerParams == null) {
            return;
        }
        for (int i = 0; i < stickerAdapter.getAllData().size(); i++) {
            if (stickerParams.id.equals(stickerAdapter.getAllData().get(i).id)) {
                int previousPosition = stickerAdapter.getSelectedPosition();
                // 清除之前的选中项，并刷新它
                if (previousPosition != i) {
                    if (previousPosition != -1) {
                        stickerAdapter.notifyItemChanged(previousPosition); // 刷新之前的选中项
                    }
                    stickerAdapter.setCurrentPosition(i);
                    stickerAdapter.notifyItemChanged(i); // 刷新新的选中项
                }
                break;
            }
        }
    }

    /**
     * Clears whichever adapters have been created; initViewsAndEvents creates only one kind per
     * tab type.
     */
    public void clearSelection() {
        if (stickerAdapter != null) {
            stickerAdapter.clearSelection();
        }
        if (faceStickerAdapter != null) {
            faceStickerAdapter.clearSelectedPosition();
        }
    }

    public int getType() {
        return type;
    }

    private @interface FaceType {}

    /**
     * When the page becomes visible, reapplies the shared selection and refetches if the sticker
     * list is still empty; nothing happens without a page adapter. Before the view is created
     * stickerAdapter is null, so both steps do nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (stickerPageAdapter != null) {
            StickerParams params = stickerPageAdapter.getSelectedParams();
            // 如果这个 Fragment 变为可见
            if (isVisibleToUser) {
                if (stickerAdapter != null && params != null) {
                    selectSticker(params);
                }
                reloadStickers();
            }
        }
    }


}
