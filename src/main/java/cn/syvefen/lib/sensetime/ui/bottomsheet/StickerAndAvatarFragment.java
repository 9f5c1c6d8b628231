/*
 * Shows a five-column grid of camera props, stickers or avatars, and keeps at most one of them
 * marked as selected. Fragment arguments supply tabType, the initial advice item and the full
 * wrappers list. For tab types other than 2 and 3, the wrappers are split into two scene lists and
 * sceneTwoEnabled picks which one is shown. Types 2 and 3 start from wrappers and are then driven
 * by the CameraPropViewModel list and current-item LiveData. EventBus events trigger avatar list
 * reloads. selectItem moves the isSelected flag to the new row, records its position and notifies
 * itemSelectListener.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.nawa.model.NawaAvatarMo;
import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish;
import cn.syvefen.lib.sensetime.bean.StickerParams;
import cn.syvefen.lib.sensetime.event.RefreshFaceEvent;
import cn.syvefen.lib.sensetime.event.UpdateFaceEvent;
import cn.syvefen.lib.sensetime.ui.base.CameraPropViewModel;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.CameraPropAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

import app.util2.DisplayUtils;

@RegisterEventBus
public class StickerAndAvatarFragment extends BasePlatformFragment {
    protected CameraPropAdapter adapter;
    private RecyclerView recyclerView;
    private int tabType;
    private boolean sceneTwoEnabled;
    private final int SPAN_COUNT=5;
    /**
     * Filled from wrappers: an isSoul sticker whose sceneList contains 1 goes into sceneOneItems,
     * one containing 2 goes into sceneTwoItems, and one containing both goes into both.
     */
    List<CameraPropItemMo> sceneTwoItems = new ArrayList<>();
    List<CameraPropItemMo> sceneOneItems = new ArrayList<>();
    /**
     * Currently selected wrapper; first taken from the arguments, then replaced by selectItem and
     * clearSelection.
     */
    private CameraPropItemMo adviceItem = null;
    /**
     * Adapter index of the selected wrapper, or -1 when selectItem found none or the selection was
     * cleared.
     */
    private int selectedPosition = -1;
    private ArrayList<CameraPropItemMo> wrappers;
    // 捏脸数据
    private CameraPropViewModel viewModel;

    private OnItemSelect<CameraPropItemMo> itemSelectListener;

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_sticker;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }

    /**
     * Any face update reloads the avatar list through resetAvatarSelection, passing null as the
     * id.
     */
    @Subscribe
    public void handleEvent(UpdateFaceEvent event) {
        resetAvatarSelection();
    }

    /**
     * Finds the first row whose sticker id equals stickerId, redraws it and selects it; rows
     * without a sticker are skipped, and nothing happens when no id matches.
     */
    public void selectStickerById(String stickerId) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            StickerParams sticker = adapter.getData().get(i).sticker;
            if (sticker != null && stickerId.equals(sticker.id)) {
                adapter.notifyItemChanged(i);
                selectItem(adapter.getData().get(i));
                break;
            }
        }
    }

    @Override
    protected void initViewsAndEvents(View view) {

        Bundle args = getArguments();
        if (args != null) {
            // tabType picks the data path below; wrappers comes from the same bundle.
            tabType = args.getInt("tabType");
            adviceItem = (CameraPropItemMo) args.getSerializable("adviceWrapper");
            wrappers = (ArrayList<CameraPropItemMo>) args.getSerializable("wrappers");
        }
        recyclerView = view.findViewById(R.id.rv_sticker);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CameraPropAdapter(R.layout.item_skicker, null);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                Object object = baseQuickAdapter.getItem(i);
                if (!(object instanceof CameraPropItemMo)) {
                    return;
                }
                CameraPropItemMo wrapper = (CameraPropItemMo) object;
                NawaAvatarMo avatarMo = wrapper.avatarMo;
                // Avatars of type 3 skip selection tracking and go straight to the listener; other
                // rows are selected unless the tapped row is already both the selected position
                // and the advice item.
                if (avatarMo != null && avatarMo.getType() == 3) {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelect(wrapper, i);
                    }
                } else {
                    if (selectedPosition != i || adviceItem != wrapper) {
                        selectItem(wrapper);
                    }
                }

            }
        });
        // Types 2 and 3 take the ViewModel path; any other type filters stickers by scene.
        if (tabType != 2 && tabType != 3) {
            setupStickerList();
        } else {
            observeViewModel();
        }
        // Selecting after the list is set lets selectItem find the advice item itself, or a row
        // with the same sticker id or avatar id.
        if (adviceItem != null) {
            selectItem(adviceItem);
        }
    }

    /**
     * Shows wrappers at once, then replaces the whole list on each list emission and calls
     * selectItem on each current-item emission. Both observers follow the view lifecycle, so they
     * stop when the view is destroyed.
     */
    private void observeViewModel() {
        recyclerView.setAdapter(adapter);
        // Adds a 15dp gap below every grid cell.
        recyclerView.addItemDecoration(new BottomSpaceDecoration((int) DisplayUtils.dpToPx(15)));
        adapter.getData().clear();
        adapter.addData(wrappers);
        viewModel = new ViewModelProvider(this).get(CameraPropViewModel.class);
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), this::updateList);
        viewModel.getCurrentItemLiveData().observe(getViewLifecycleOwner(), this::selectItem);
    }

    /**
     * Rebuilds both scene lists from wrappers, clearing them first so repeated calls do not
     * duplicate entries; wrappers without sticker data end up in neither list.
     */
    private void setupStickerList() {
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new BottomSpaceDecoration((int) DisplayUtils.dpToPx(15)));
        adapter.getData().clear();
        sceneOneItems.clear();
        sceneTwoItems.clear();
        for (CameraPropItemMo cameraPropItemMo : wrappers) {
            StickerParams stickerParams = cameraPropItemMo.sticker;
            if (stickerParams != null) {
                if (stickerParams.sceneList != null && stickerParams.sceneList.contains(1) && stickerParams.isSoul) {
                    sceneOneItems.add(cameraPropItemMo);
                }
                if (stickerParams.sceneList != null && stickerParams.sceneList.contains(2) && stickerParams.isSoul) {
                    sceneTwoItems.add(cameraPropItemMo);
                }
            }
        }
        // Both lists are built whatever the flag, so setSceneTwoEnabled can swap between them
        // later without filtering again.
        if (sceneTwoEnabled) {
            adapter.addData(sceneTwoItems);
        } else {
            adapter.addData(sceneOneItems);
        }
    }


    /**
     * setNewInstance makes the given list instance the adapter's data.
     */
    private void updateList(ArrayList<CameraPropItemMo> list) {
        adapter.setNewInstance(list);
    }

    @Subscribe
    public void handleEvent(DoAvatarFinish event) {
        // Only the tab of type 2 reacts to a finished avatar.
        if (tabType == 2) {
            onAvatarFinish(event);
        }
    }

    @Subscribe
    public void handleEvent(RefreshFaceEvent event) {
        // Reloads and reselects at the current selectedPosition, which is -1 when nothing is
        // selected.
        if (viewModel != null && tabType == 2) {
            viewModel.loadAndSelectItem(selectedPosition);
        }
    }

    @SuppressLint("AutoDispose")
    private void onAvatarFinish(DoAvatarFinish event) {
        if (viewModel == null) return;
        // 重新加载我的捏脸列表数据
        if (event == null) {
            viewModel.loadAvatarList(null);
            return;
        }
        viewModel.loadAvatarList((long) event.avatarId);
    }

    /**
     * 说明： 重新加载捏脸列表数据
     */
    @SuppressLint("AutoDispose")
    private void resetAvatarSelection() {
        if (adapter != null && viewModel != null) {
            viewModel.loadAvatarList(null);
        }
    }


    /**
     * Unmarks the selected wrapper, redraws its row if it is still in the adapter, and forgets it;
     * with no current selection nothing changes, selectedPosition included.
     */
    public void clearSelection() {
        if (adapter != null && adviceItem != null) {
            selectedPosition = -1;
            adviceItem.isSelected = false;
            int idx = adapter.getData().indexOf(adviceItem);
            if (idx >= 0) {
                adapter.notifyItemChanged(idx);
            }
            adviceItem = null;
        }
    }

    /**
     * A null item is ignored. The old selection is unmarked and redrawn first. If the item object
     * is in the adapter it is used directly; otherwise the first row with the same sticker id, or
     * the same user-owned avatar id, is marked, so a copy from arguments or the ViewModel selects
     * the row object held by the list.
     */
    public void selectItem(CameraPropItemMo item) {
        if (item == null) return;
        if (adviceItem != null) {
            adviceItem.isSelected = false;
            int idx = adapter.getData().indexOf(adviceItem);
            if (idx >= 0) {
                adapter.notifyItemChanged(idx);
            }
        }
        // If no row matches, selectedPosition stays -1, while adviceItem still refers to the
        // previous wrapper, now unmarked.
        selectedPosition = -1;
        int idx = adapter.getData().indexOf(item);
        if (idx < 0) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                CameraPropItemMo wrapper = adapter.getData().get(i);
                StickerParams stickerParams = wrapper.sticker;
                NawaAvatarMo nawaAvatarMo = wrapper.avatarMo;
                // Precondition: when any row has sticker data, the searched item must carry a
                // sticker, because its id is read here.
                if (stickerParams != null && item.sticker.id.equals(stickerParams.id)) {
                    idx = i;
                    wrapper.isSelected = true;
                    adviceItem = wrapper;
                    selectedPosition = idx;
                    break;
                } else if (nawaAvatarMo != null && nawaAvatarMo.getUserOwnAvatarInfo() != null) {
                    if (item.avatarMo != null && item.avatarMo.getUserOwnAvatarInfo() != null) {
                        // Objects.equals compares the avatar ids, so two null ids also count as a
                        // match.
                        if (Objects.equals(item.avatarMo.getUserOwnAvatarInfo().getAvatarId(), nawaAvatarMo.getUserOwnAvatarInfo().getAvatarId())) {
                            idx = i;
                            adviceItem = wrapper;
                            adviceItem.isSelected = true;
                            selectedPosition = idx;
                            break;
                        }
                    }
                }
            }
        } else {
            item.isSelected = true;
            adviceItem = item;
            selectedPosition = idx;
        }
        // The row is redrawn and the listener told only when a row was found and a listener is
        // set.
        if (itemSelectListener != null && adviceItem != null && idx >= 0) {
            adapter.notifyItemChanged(idx);
            itemSelectListener.onItemSelect(adviceItem, idx);
        }
    }

    /**
     * The flag is stored even before the view exists, so setupStickerList picks it up; once the
     * adapter exists, sticker tabs swap to the matching scene list, while types 2 and 3 ignore it.
     */
    public void setSceneTwoEnabled(boolean enabled) {
        this.sceneTwoEnabled = enabled;
        if (adapter != null) {
            if (tabType == 2 || tabType == 3) return;
            if (sceneTwoEnabled) {
                adapter.setNewInstance(sceneTwoItems);
            } else {
                adapter.setNewInstance(sceneOneItems);
            }
        }
    }

    public void setItemSelectListener(OnItemSelect<CameraPropItemMo> itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    /**
     * Gives every item the same bottom offset and leaves the other sides at zero.
     */
    private static class BottomSpaceDecoration extends RecyclerView.ItemDecoration {
        private final int bottomSpace;

        public BottomSpaceDecoration(int bottomSpace) {
            this.bottomSpace = bottomSpace;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = bottomSpace;
        }
    }

    private @interface FaceType {}
}
