/*
 * Builds one tab for each music type that has tracks, and creates each tab's BgmLibAdapter only
 * when the pager first instantiates that page. Adapters are stored by tab position in adapters, so
 * the listener and selection calls can reach every list built so far. All adapters share one
 * BgmSelectTitleIndex, so a selection set by setSelectedBgm or cleared by resetSelection is seen
 * by every tab. Row taps are passed to itemSelectListener with the row index, while this class
 * changes the shared selection only in setSelectedBgm and resetSelection.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.BgmLibAdapter;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.entity.BgmSelectTitleIndex;
import cn.syvefen.android.mediaedit.entity.BgmType;
import cn.syvefen.android.mediaedit.entity.RemoteBgm;
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;

/**
 * The music library sheet (layout_bgm_lib): one tab a music type of the remote music resource
 * ("17", as the music panel reads it), each a list of its tracks (BgmLibAdapter). Tapping a track
 * selects it (setOnItemSelect; one selection across all tabs); its use and pause buttons go to
 * setBgmUseClickListener. The sheet is shown and hidden by its visibility (dragging finishLayout
 * down closes it); it has no bottom-sheet state.
 */
public class BgmLibCoordinatorLayout extends ItemSelectCoordinatorLayout<Bgm> {

    // Set in bindView, which the super constructor calls before field initializers would run: no initializers here.
    private List<BgmType> types;
    /**
     * Indexed by tab position; a slot stays null until its tab is first instantiated, so every
     * loop over this list skips nulls.
     */
    private List<BgmLibAdapter> adapters;
    /**
     * One object handed to every adapter: titleIndex is the tab and bgmIndex the row of the
     * selected track, both -1 after resetSelection.
     */
    private BgmSelectTitleIndex selectIndex;
    /**
     * Kept so that adapters created after setBgmUseClickListener still receive the listener in
     * instantiateItem.
     */
    private BgmLibListener libListener;
    private ViewPager pager;

    public BgmLibCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public BgmLibCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BgmLibCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bgm_lib;
    }

    @Override
    protected void bindView(View view) {
        types = new ArrayList<>();
        adapters = new ArrayList<>();
        selectIndex = new BgmSelectTitleIndex();
        pager = view.findViewById(R.id.vpBgm);
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        // Types whose sources are null or empty are dropped so that no tab is empty; a null
        // resource leaves the pager with zero pages.
        RemoteBgm remoteBgm = RingResourcesManager.getStaticResource("17", RemoteBgm.class);
        if (remoteBgm != null && remoteBgm.subTypes != null) {
            for (BgmType type : remoteBgm.subTypes) {
                if (type != null && type.sources != null && !type.sources.isEmpty()) {
                    types.add(type);
                }
            }
        }
        // Set only after types is filled, because getCount reads its size; the tabs take their
        // titles from getPageTitle.
        pager.setAdapter(new LibPagerAdapter());
        tabs.setupWithViewPager(pager);
    }

    public void setBgmUseClickListener(BgmLibListener listener) {
        libListener = listener;
        // Only adapters already built are updated here; tabs built later read libListener when
        // they are created.
        for (BgmLibAdapter adapter : adapters) {
            if (adapter == null) {
                continue;
            }
            adapter.setListener(listener);
        }
    }

    /** Marks bgm as the selected track (in whichever tab holds it). */
    public void setSelectedBgm(Bgm bgm) {
        selectedItem = bgm;
        // Matching uses indexOf, which relies on Bgm.equals. Example: if bgm is row 3 of tab 1,
        // selectIndex becomes (1, 3), tab 1 marks row 3 and every other built tab clears its
        // state. If several tabs hold it, the last one sets selectIndex.
        for (int i = 0; i < adapters.size(); i++) {
            BgmLibAdapter adapter = adapters.get(i);
            if (adapter == null) {
                continue;
            }
            int index = adapter.getDataList().indexOf(bgm);
            if (index >= 0) {
                selectIndex.titleIndex = i;
                selectIndex.bgmIndex = index;
                adapter.setSelectionIndex(index);
            } else {
                adapter.clearSelectedState();
            }
            // The whole list is redrawn because the previously selected row is not tracked here.
            adapter.notifyDataSetChanged();
        }
    }

    public void resetSelection() {
        selectedItem = null;
        selectIndex.titleIndex = -1;
        selectIndex.bgmIndex = -1;
        for (BgmLibAdapter adapter : adapters) {
            if (adapter == null) {
                continue;
            }
            adapter.clearSelectedState();
            adapter.notifyDataSetChanged();
        }
    }

    /** Shows bgm's row again (its download state changed). */
    public void refreshBgmItem(Bgm bgm) {
        for (BgmLibAdapter adapter : adapters) {
            if (adapter == null) {
                continue;
            }
            int index = adapter.getDataList().indexOf(bgm);
            if (index >= 0) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    private class LibPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return types.get(position).getName();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView list = new RecyclerView(container.getContext());
            list.setLayoutManager(new LinearLayoutManager(container.getContext()));
            // Pads with nulls so that set(position) works when a later tab is built first; opening
            // tab 2 first gives [null, null, adapter].
            while (adapters.size() <= position) {
                adapters.add(null);
            }
            // An existing adapter is reused when the pager recreates a destroyed page, so its
            // selection and listeners survive; only the RecyclerView is new.
            BgmLibAdapter adapter = adapters.get(position);
            if (adapter == null) {
                adapter = new BgmLibAdapter(container.getContext(), R.layout.item_bgm_lib,
                        new ArrayList<>(types.get(position).sources), position, selectIndex);
                adapter.setListener(libListener);
                adapter.setOnItemClickListener((bgm, itemView, index) -> {
                    if (itemSelectListener != null) {
                        itemSelectListener.onItemSelect(bgm, index);
                    }
                    return false;
                });
                adapters.set(position, adapter);
            }
            list.setAdapter(adapter);
            // The RecyclerView itself is the page key, which isViewFromObject matches by identity.
            container.addView(list);
            return list;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only the page view is removed; its adapter stays in adapters for reuse.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
