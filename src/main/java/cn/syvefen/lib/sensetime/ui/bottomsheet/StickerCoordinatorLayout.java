/*
 * Shows sticker categories as tabs above a ViewPager, with one StickerAndAvatarFragment page per
 * category, inside a bottom sheet that cannot be hidden. setFragment obtains a
 * CameraPropViewModel, and onAttachedToWindow observes its live data. Each emission goes to
 * bindStickerTabs, which rebuilds the tabs and hands the holder to StickerPagerAdapter. The
 * adapter creates page fragments lazily and caches them in its fragments array, so clear, refresh
 * and GIF-mode calls can reach every page created so far. Tab selection and page changes update
 * each other, and a quick sticker is applied by type and id once the tabs exist.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CameraPropItemMo;
import cn.syvefen.lib.sensetime.bean.QuickStickerModel;
import cn.syvefen.lib.sensetime.bean.StickerPropHolder;
import cn.syvefen.lib.sensetime.bean.StickerType;
import cn.syvefen.lib.sensetime.ui.base.CameraPropViewModel;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import app.config.ConfigCenter;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class StickerCoordinatorLayout extends ItemSelectCoordinatorLayout<CameraPropItemMo> {

    /**
     * Sticker to preselect by type id and sticker id. It is kept after use, so each later
     * bindStickerTabs applies it again to the new tabs.
     */
    private QuickStickerModel quickSticker;
    private Fragment hostFragment;
    private CameraPropViewModel viewModel;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private StickerPagerAdapter pagerAdapter;
    /**
     * Index of the page last reported by the ViewPager, starting at 0. pauseOtherFragments skips
     * this page.
     */
    private int currentPage = 0;
    /**
     * A single observer instance is held so that each attach registers the same object with the
     * host fragment.
     */
    private final Observer<StickerPropHolder> stickerTabsObserver = this::bindStickerTabs;

    public StickerCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public StickerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerCoordinatorLayout(@NonNull Context context, CameraPropItemMo itemMo) {
        super(context, itemMo);
    }

    public StickerCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets TabLayout's private scrollableTabMinWidth field through reflection to the dimension
     * value. Any failure, such as a missing field, is only printed, and the library default width
     * stays in place.
     */
    private void setTabMinWidth() {
        int mPadding = (int) getResources().getDimension(R.dimen.value_25_dp);
        try {
            Field field = tabLayout.getClass().getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tabLayout, mPadding);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * tabLayout and viewPager must be found before initTabsAndPager, which attaches listeners to
     * both. A selected delete icon means nothing is selected. The privacy tip stays visible until
     * onPrivacyTipClick stores its flag.
     */
    @Override
    protected void initViews(View view) {
        //initialize bottom sheet behaviour
        bottomSheet = BottomSheetBehavior.from(
                view.findViewById(R.id.peekLayout));
        bottomSheet.setHideable(false);

        tabLayout = view.findViewById(R.id.tabType);
        setTabMinWidth();
        // Removes the built-in indicator; highlightTab shows each tab's own indicator view
        // instead.
        tabLayout.setSelectedTabIndicator(null);
        viewPager = view.findViewById(R.id.vp_sticker);

        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        ivDelete.setSelected(true);
        ivDelete.setOnClickListener(v -> clearStickerSelection(ivDelete, v));

        initTabsAndPager();

        ImageView ivPrivacyTip = findViewById(R.id.ivPrivacyTip);
        boolean hasClicked = SKV.single().getBoolean("face_privacy_tip_click",false);
        setPrivacyTipVisible(!hasClicked);
        ivPrivacyTip.setOnClickListener(v->onPrivacyTipClick(ivPrivacyTip, v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bottom_sticker;
    }

    // 关闭其余fragment的sticker
    public void pauseOtherFragments() {
        // fragments stays null until setStickerList receives a holder with a props map.
        if (pagerAdapter == null || pagerAdapter.fragments == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.fragments.length; i++) {
            if (i != currentPage) {
                if (pagerAdapter.fragments[i] != null) {
                    pagerAdapter.fragments[i].clearSelection();
                }
            }
        }
    }

    /**
     * The tab listener moves the pager and the page listener selects the tab. The position check
     * in highlightTab ends this round trip after one pass.
     */
    public void initTabsAndPager() {
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highlightTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                dimTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        tabLayout.addOnTabSelectedListener(listener);
        // The context must be an AppCompatActivity or this cast throws. The advice item is
        // passed here, and a later setAdviceStickerAndAvatar call updates the adapter.
        pagerAdapter = new StickerPagerAdapter((((AppCompatActivity) getContext())).getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, adviceItem);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires highlightTab, which finds the pager already on this
                // position and does not move it again.
                tabLayout.selectTab(tabLayout.getTabAt(position));
                currentPage = position;
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // viewModel is null until setFragment runs, so nothing is observed if the view is attached
        // first. The observer is tied to hostFragment's lifecycle.
        if (viewModel != null) {
            viewModel.getCameraPropInfoLiveData().observe(hostFragment, stickerTabsObserver);
        }
    }

    /**
     * Rebuilds all tabs on each emission, and tab i corresponds to page i. For example, with tab
     * types [1, 3, 2] and an advice item that has avatarMo, avatarIndex becomes 1 and the pager
     * opens on page 1. If several tabs have type 3, the last one wins.
     */
    private void bindStickerTabs(StickerPropHolder stickerPropHolder) {
        if (stickerPropHolder.getStickerTypes() == null) {
            return;
        }
        tabLayout.removeAllTabs();
        int avatarIndex = -1;
        for (int i = 0; i < stickerPropHolder.getStickerTypes().size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.layout_beauty_makeup_tab);
            TextView textView = tab.getCustomView().findViewById(R.id.title);
            textView.setText(stickerPropHolder.getStickerTypes().get(i).desc);
            tabLayout.addTab(tab);

            // 如果带有默认的avatar选中
            if (adviceItem != null && adviceItem.avatarMo != null) {
                if (stickerPropHolder.getStickerTypes().get(i).tabType == 3) {
                    avatarIndex = i;
                }
            }
        }
        // The listener and the list are set before notifyDataSetChanged, so getItem for the new
        // pages uses them. setStickerList also replaces the cached fragments with an empty array.
        pagerAdapter.setItemSelectListener(itemSelectListener);
        pagerAdapter.setStickerList(stickerPropHolder);
        pagerAdapter.notifyDataSetChanged();
        // Keeps up to 20 pages on each side of the current page alive instead of destroying them.
        viewPager.setOffscreenPageLimit(20);
        if (avatarIndex >= 0) {
            viewPager.setCurrentItem(avatarIndex);
        }
        // Runs again now that getTabs returns the new types.
        applyQuickSticker();
    }



    /**
     * Colours the title, shows the indicator, then moves the pager to the selected tab if it is on
     * a different page.
     */
    private void highlightTab(TabLayout.Tab tab) {
        TextView tabTextView = tab.getCustomView().findViewById(R.id.title);
        ImageView indicatior = tab.getCustomView().findViewById(R.id.indicatior);
        tabTextView.setTextColor(Color.parseColor("#25d4d0"));
        indicatior.setVisibility(VISIBLE);

        int tabPosition = tabLayout.getSelectedTabPosition();
        if (tabPosition != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(tabPosition);
        }
    }

    /**
     * Reverses highlightTab's styling and leaves the pager unchanged.
     */
    private void dimTab(TabLayout.Tab tab) {
        TextView tabTextView = tab.getCustomView().findViewById(R.id.title);
        ImageView indicatior = tab.getCustomView().findViewById(R.id.indicatior);
        tabTextView.setTextColor(Color.parseColor("#99ffffff"));
        indicatior.setVisibility(INVISIBLE);
    }

    /**
     * Checks every created page whose adapter has an item at position. An item matches when its
     * sticker or avatarMo is the same reference as target. Each matching page redraws that item,
     * and the delete icon is unselected to show that a selection exists.
     */
    public void refreshItem(int position, Object target) {

        if (pagerAdapter.fragments == null) {
            return;
        }

        for (StickerAndAvatarFragment f : pagerAdapter.fragments) {
            if (f == null) {
                continue;
            }
            if (f.adapter == null || f.adapter.getItemCount() <= position) {
                continue;
            }
            CameraPropItemMo mo = (CameraPropItemMo) f.adapter.getData().get(position);

            // A page is skipped only when neither the sticker nor the avatarMo is target.
            if (mo.sticker == null || (mo.sticker != target)) {
                if (mo.avatarMo == null || (mo.avatarMo != target)) {
                    continue;
                }
            }

            f.adapter.notifyItemChanged(position);

            ImageView deleteIcon = findViewById(R.id.iv_delete);
            deleteIcon.setSelected(false);
        }
    }

    /**
     * Only fragments created after this call get the new item in their arguments; fragments
     * already cached keep the one they were built with.
     */
    public void setAdviceStickerAndAvatar(CameraPropItemMo adviceItem) {
        this.adviceItem = adviceItem;
        if (pagerAdapter != null) {
            pagerAdapter.adviceWrapper = adviceItem;
        }
    }

    /**
     * The delete icon is selected when there is no current item (mo is null).
     */
    public void setDeleteIconState(CameraPropItemMo mo) {
        ImageView deleteIcon = findViewById(R.id.iv_delete);
        deleteIcon.setSelected(mo == null);
    }

    /**
     * The ViewModel is scoped to the fragment, so it is shared with other users of the same
     * fragment's provider.
     */
    public void setFragment(Fragment fragment) {
        this.hostFragment = fragment;
        if (fragment != null) {
            viewModel = new ViewModelProvider(fragment).get(CameraPropViewModel.class);
        }
    }

    /**
     * Clears the selection on every created page, then stores the mode in the adapter. The adapter
     * passes it to existing pages and to pages created later.
     */
    public void setIsGifMode(boolean isSelect) {
        if (pagerAdapter != null) {
            if (pagerAdapter.fragments != null) {
                for (int i = 0; i < pagerAdapter.fragments.length; i++) {
                    if (pagerAdapter.fragments[i] != null) {
                        pagerAdapter.fragments[i].clearSelection();
                    }
                }
            }
            pagerAdapter.setGifMode(isSelect);
        }
    }

    /**
     * If the tabs are not loaded yet, indexOfStickerType returns -1 and nothing is selected until
     * bindStickerTabs applies it again.
     */
    public void setQuickSticker(QuickStickerModel quickSticker) {
        this.quickSticker = quickSticker;
        applyQuickSticker();
    }

    /**
     * Clears every created page, marks the delete icon as selected, and reports (null, -1) to the
     * listener to mean that no item is chosen.
     */
    private void clearStickerSelection(ImageView ivDelete, View v) {
        if (pagerAdapter != null && pagerAdapter.fragments != null) {
            for (int i = 0; i < pagerAdapter.fragments.length; i++) {
                StickerAndAvatarFragment fragment = pagerAdapter.fragments[i];
                if (fragment != null) {
                    fragment.clearSelection();
                }
            }
        }
        ivDelete.setSelected(true);
        if (itemSelectListener != null) {
            itemSelectListener.onItemSelect(null, -1);
        }
    }

    /**
     * Stores the clicked flag first, so later calls to initViews keep the tip hidden. The text
     * comes from ConfigCenter with a local string as fallback, and the dialog is shown only when
     * the context is a FragmentActivity.
     */
    private void onPrivacyTipClick(ImageView ivPrivacyTip, View v) {
        SKV.single().putBoolean("face_privacy_tip_click",true);
        ivPrivacyTip.setVisibility(INVISIBLE);
        String message =ConfigCenter.INSTANCE.getString("user_face_info_adopted_purpose_notify",getContext().getString(R.string.l_cm_camera_privacy_tip));
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P37);
        config.setTitle(message);
        config.setConfirmText(getContext().getString(R.string.l_cm_privacy_confirm_button));
        config.setCloseVisible(false);
        Context context = getContext();
        if (context instanceof FragmentActivity){
            RingDialog.newInstance(config).showDialog(((FragmentActivity) context).getSupportFragmentManager());
        }
    }

    public void setPrivacyTipVisible(boolean visible){
        ImageView ivPrivacyTip = findViewById(R.id.ivPrivacyTip);
        if (visible){
            ivPrivacyTip.setVisibility(VISIBLE);
        }else {
            ivPrivacyTip.setVisibility(INVISIBLE);
        }
    }

    /**
     * Runs from the delayed task. It switches page and selects the sticker only if that page's
     * fragment is already cached. The id is turned into a string by concatenation.
     */
    private void selectStickerPage(int tabIndex) {
        StickerAndAvatarFragment fragment = pagerAdapter.fragments[tabIndex];
        if (fragment != null) {
            viewPager.setCurrentItem(tabIndex);
            fragment.selectStickerById("" + quickSticker.stickerId);
        }
    }

    /**
     * Maps the quick sticker's type id to a tab index and checks it against the cached fragments
     * array. The selection then runs 500 ms later on the main thread.
     */
    private void applyQuickSticker() {
        if (quickSticker == null) {
            return;
        }
        int tabIndex = indexOfStickerType(quickSticker.typeId);
        if (tabIndex < 0 || tabIndex >= pagerAdapter.fragments.length) {
            return;
        }
        LightExecutor.runOnMainDelayed(500L, () -> selectStickerPage(tabIndex));
    }

    /**
     * Linear search that compares against StickerType.type, not tabType, and returns the first
     * match. It returns -1 when there are no tabs or no match.
     */
    private int indexOfStickerType(int typeId) {
        List<StickerType> stickerTypeList = pagerAdapter.getTabs();
        if (stickerTypeList != null) {
            for (int i = 0; i < stickerTypeList.size(); i++) {
                if (typeId == stickerTypeList.get(i).type) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Fragment adapter that keeps the page fragments it creates in an array indexed by position,
     * so the enclosing layout can reach each created page.
     */
    private static class StickerPagerAdapter extends FragmentPagerAdapter {
        /**
         * Each slot is null until getItem builds that position.
         */
        StickerAndAvatarFragment[] fragments;
        StickerPropHolder stickerList;
        /**
         * Advice item placed in each new page's arguments.
         */
        private CameraPropItemMo adviceWrapper;
        OnItemSelect<CameraPropItemMo> itemSelectListener;
        private boolean gifMode;

        public List<StickerType> getTabs() {
            return stickerList != null ? stickerList.getStickerTypes() : null;
        }

        /**
         * Stores the mode for pages created later and pushes it to every page already cached.
         */
        public void setGifMode(boolean gifMode) {
            this.gifMode = gifMode;
            if (fragments != null) {
                for (StickerAndAvatarFragment fragment : fragments) {
                    if (fragment != null) {
                        fragment.setSceneTwoEnabled(gifMode);
                    }
                }
            }
        }

        public StickerPagerAdapter(@NonNull FragmentManager fm, int behavior, CameraPropItemMo adviceItem) {
            super(fm, behavior);
            this.adviceWrapper = adviceItem;
        }

        public void setItemSelectListener(OnItemSelect<CameraPropItemMo> itemSelectListener) {
            this.itemSelectListener = itemSelectListener;
        }

        /**
         * The array is sized to the props map, the same count getCount reports. If the map is
         * null, the previous array is kept.
         */
        public void setStickerList(StickerPropHolder stickerList) {
            this.stickerList = stickerList;
            if (stickerList != null && stickerList.getPropsByStickerType() != null) {
                fragments = new StickerAndAvatarFragment[stickerList.getPropsByStickerType().size()];
            }
        }

        @Override
        public int getCount() {
            return (stickerList != null && stickerList.getPropsByStickerType() != null) ? stickerList.getPropsByStickerType().size() : 0;
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Returns the cached instance, so each position is built only once per array.
            if (position < fragments.length && fragments[position] != null) {
                return fragments[position];
            }
            // Without type or props data, returns a page with no arguments that is not cached.
            if (stickerList == null || stickerList.getStickerTypes() == null || stickerList.getPropsByStickerType() == null) {
                return new StickerAndAvatarFragment();
            }
            StickerType stickerType = stickerList.getStickerTypes().get(position);
            StickerAndAvatarFragment fragment = new StickerAndAvatarFragment();
            //提供类型
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            bundle.putInt("tabType", stickerType.tabType);
            bundle.putSerializable("adviceWrapper", adviceWrapper);
            // Tab types 2 and 3 receive the full camera prop list; other types receive the list
            // mapped to their StickerType.
            switch (stickerType.tabType) {
                case 2:
                case 3:
                    bundle.putSerializable("wrappers", stickerList.getCameraProps());
                    break;
                default:
                    bundle.putSerializable("wrappers", (Serializable) stickerList.getPropsByStickerType().get(stickerType));
                    break;
            }
            fragment.setArguments(bundle);
            fragment.setSceneTwoEnabled(gifMode);
            fragment.setItemSelectListener(itemSelectListener);
            // Caching lets refreshItem, clearStickerSelection and the GIF-mode calls reach this
            // page.
            fragments[position] = fragment;
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return (stickerList != null && stickerList.getStickerTypes() != null) ? stickerList.getStickerTypes().get(position).desc : "";
        }

        /**
         * Exceptions from the base restore are printed and swallowed, so a failed restore is not
         * passed on to the caller.
         */
        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
