/*
 * Builds a filter-picking bottom sheet with a row of category tabs above one horizontal list that
 * holds every category's filters in a single flat sequence. Loading is posted after inflation. It
 * fetches the remote filter resource and adds one tab per category. It records in tabItemRanges
 * where each category starts in allFilters, appends the converted filters, and then fills the
 * adapter. Tapping a tab scrolls the list to that category's start, and scrolling the list moves
 * the selected tab, so both stay in step through tabItemRanges. If an advice filter is present
 * when the list is filled, the list scrolls to the entry with the same resID and selects it.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;
import cn.syvefen.lib.sensetime.bean.ParamsConverter;
import cn.syvefen.lib.sensetime.bean.RemoteFilterParams;
import cn.syvefen.lib.sensetime.bean.RemoteFilterResources;
import cn.syvefen.lib.sensetime.bean.RemoteFilterType;
import cn.syvefen.lib.sensetime.bean.StickerSection;
import cn.syvefen.lib.sensetime.ui.bottomsheet.adapter.SingleSelectFilterAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.util2.CollectionUtils2;

/**
 * 滤镜面板
 */
public final class FilterCoordinatorLayout extends ItemSelectCoordinatorLayout<FilterParams> {
    private TabLayout tabLayout;
    private RecyclerView recyclerView;
    private SingleSelectFilterAdapter adapter;
    /**
     * One section per tab, in tab order, each holding the tab index and the index in allFilters
     * where that tab's filters begin; created on the first loaded category.
     */
    private List<StickerSection> tabItemRanges;
    /**
     * Filters of all categories joined in tab order; the adapter shows this whole list.
     */
    private List<FilterParams> allFilters;
    /**
     * Called when the fold button is tapped; while it is null, taps do nothing.
     */
    private OnFoldClickListener foldClickListener;


    public FilterCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    /**
     * The item becomes adviceItem in the base constructor before views are inflated, so the first
     * load scrolls to it and selects it.
     */
    public FilterCoordinatorLayout(@NonNull Context context, FilterParams item) {
        super(context, item);
    }

    public FilterCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Posting defers the load to a later message, after construction and inflation have finished.
     */
    private void getFilterTypes() {
        post(this::loadFilterTypes);
    }

    /**
     * Writes the 25dp dimension into TabLayout's private scrollableTabMinWidth field through
     * reflection, replacing the minimum width of scrollable tabs; if the field is absent or not
     * writable, the stack trace is printed and the default is kept.
     */
    private void applyTabMinWidth() {
        int tabMinWidth = (int) getResources().getDimension(R.dimen.value_25_dp);
        try {
            Field field = tabLayout.getClass().getDeclaredField("scrollableTabMinWidth");
            field.setAccessible(true);
            field.set(tabLayout, tabMinWidth);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns without building anything when the resource is null; with a null or empty subTypes
     * list no tabs are added and the adapter is never filled.
     */
    private void loadFilterTypes() {
        RemoteFilterResources fr = RingResourcesManager.getStaticResource("3", RemoteFilterResources.class);
        new StringBuilder().append("result = ").append(fr);
        if (fr == null) return;
        List<RemoteFilterType> filterTypeList = fr.subTypes;
        if (!CollectionUtils2.isEmpty(filterTypeList)) {
            for (int i = 0; i < filterTypeList.size(); i++) {
                RemoteFilterType subItem = filterTypeList.get(i);
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(R.layout.layout_beauty_makeup_tab);
                TextView title = tab.getCustomView().findViewById(R.id.title);
                // The click handler sits on the custom view, so a tap also scrolls the list to the
                // category's section instead of only selecting the tab.
                bindTabClick(tab.getCustomView(), i);
                title.setText(subItem.getName());
                tabLayout.addTab(tab);
                List<RemoteFilterParams> params = filterTypeList.get(i).sources;
                if (tabItemRanges == null)
                    tabItemRanges = new ArrayList<>(4);
                if (allFilters == null) {
                    allFilters = new ArrayList<>(4);
                }
                // The start is the number of filters collected before this category: categories of
                // 3 and 5 filters get starts 0 and 3. A category with no sources still gets a
                // section, sharing its start with the following one.
                StickerSection section = new StickerSection(i, allFilters.size());
                tabItemRanges.add(section);
                if (!CollectionUtils2.isEmpty(params)) {
                    for (RemoteFilterParams param : params) {
                        allFilters.add(ParamsConverter.toFilterParams(param));
                    }
                }
            }
            // Selects the first tab so it is highlighted, then hands the full list to the adapter
            // in one step.
            tabLayout.selectTab(tabLayout.getTabAt(0));
            populateFilters();
        }
    }

    @Override
    protected void initViews(View inflatedView) {
        // The peekLayout view drives the sheet; setHideable(false) keeps it from being swiped
        // fully hidden.
        bottomSheet = BottomSheetBehavior.from(inflatedView.findViewById(R.id.peekLayout));
        bottomSheet.setHideable(false);
        recyclerView = inflatedView.findViewById(R.id.rvFilter);
        tabLayout = inflatedView.findViewById(R.id.tabLayout);
        applyTabMinWidth();
        // The built-in indicator is removed; selection is shown by highlightTab and unhighlightTab
        // on each tab's custom view instead.
        tabLayout.setSelectedTabIndicator(null);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                highlightTab(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                unhighlightTab(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The adapter starts empty; populateFilters fills it once the posted load runs.
        adapter = new SingleSelectFilterAdapter(getContext(), R.layout.item_beautify_makeup, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Any exception while syncing tabs is printed and that scroll event is otherwise
                // ignored.
                try {
                    super.onScrolled(recyclerView, dx, dy);
                    // Moves the tab at most one step per scroll event. If the first visible item
                    // is before the selected tab's start, the previous tab is selected. If it is
                    // at or past the next tab's start, the next tab is selected. The last tab has no
                    // next section, so only the backward check applies.
                    int position = ((LinearLayoutManager) recyclerView.getLayoutManager())
                            .findFirstVisibleItemPosition();
                    // With section starts 0, 3 and 8 and tab 1 selected, a first visible item of 2
                    // selects tab 0, one of 8 selects tab 2, and 3 to 7 keep tab 1.
                    if (tabLayout.getSelectedTabPosition() < tabItemRanges.size() - 1) {
                        if (position < tabItemRanges.get(tabLayout.getSelectedTabPosition()).startPosition) {
                            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition() - 1));
                        } else if (position >= tabItemRanges.get(tabLayout.getSelectedTabPosition() + 1).startPosition) {
                            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition() + 1));
                        }
                    } else {
                        if (position < tabItemRanges.get(tabLayout.getSelectedTabPosition()).startPosition) {
                            tabLayout.selectTab(tabLayout.getTabAt(tabLayout.getSelectedTabPosition() - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Because loading is posted, tabs and list are still empty when initViews returns.
        getFilterTypes();

        ImageView ivFold = inflatedView.findViewById(R.id.ivFold);
        ivFold.setOnClickListener(this::onFoldClicked);
        ImageView deleteBt = inflatedView.findViewById(R.id.iv_delete);
        // The selected state of the delete button goes with a cleared selection: it starts
        // selected, resetSelection sets it again after clearing the adapter, and resetState unsets
        // it.
        deleteBt.setSelected(true);
        deleteBt.setOnClickListener(v -> resetSelection(deleteBt, v));
    }

    @Override
    public void resetState() {
        super.resetState();
        ImageView deleteBt = findViewById(R.id.iv_delete);
        deleteBt.setSelected(false);
    }

    private void onFoldClicked(View view) {
        if (foldClickListener != null) {
            foldClickListener.onFoldClick();
        }
    }

    /**
     * Does nothing until the adapter exists.
     */
    private void resetSelection(ImageView deleteBt, View v) {
        if (adapter != null) {
            adapter.clearSelectedState();
            deleteBt.setSelected(true);
        }
    }

    /**
     * Scrolls only when the index has a section and that section's start lies inside the adapter
     * data, placing the section's first filter at the start edge; the tab is selected in either
     * case, which runs the highlight listener.
     */
    private void selectTabAt(int position, View v) {
        if (tabItemRanges.size() > position) {
            StickerSection section = tabItemRanges.get(position);
            if (adapter.getDataList().size() > section.startPosition) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(section.startPosition, 0);
            }
        }
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }

    /**
     * Matches the advice filter by resID. Every matching entry scrolls the list there and becomes
     * the adapter's selection, so with duplicate resIDs the last match wins.
     */
    private void scrollToSelectedItem() {
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            FilterParams item = adapter.getDataList().get(i);
            if (item.resID == adviceItem.resID) {
                // scroll to position i
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(i, 0);
                adapter.setSelectionIndex(i);
            }
        }
    }

    private void bindTabClick(View v, final int index) {
        v.setOnClickListener(view -> selectTabAt(index, view));
    }

    /**
     * Relies on the custom view set in loadFilterTypes, which holds the title and indicatior
     * views.
     */
    private void highlightTab(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicator = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#25d4d0"));
        indicator.setVisibility(View.VISIBLE);
    }

    private void unhighlightTab(TabLayout.Tab tab) {
        TextView title = tab.getCustomView().findViewById(R.id.title);
        ImageView indicator = tab.getCustomView().findViewById(R.id.indicatior);
        title.setTextColor(Color.parseColor("#99ffffff"));
        indicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the adapter data with allFilters; scrolling to the advice filter is posted to the
     * RecyclerView so it runs after this update.
     */
    private void populateFilters() {
        adapter.getDataList().clear();
        adapter.addDataList(allFilters);
        if (adviceItem != null) {
            recyclerView.post(this::scrollToSelectedItem);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_bottom_filter;
    }

    /**
     * Redraws one row; indexes at or past the item count are ignored, as is a call before the
     * adapter exists.
     */
    public void refreshItem(int currentSelectIndex) {
        if (adapter == null) return;
        if (adapter.getItemCount() > currentSelectIndex) {
            adapter.notifyItemChanged(currentSelectIndex);
        }
    }

    /**
     * Only stores the item, so it takes effect only if set before populateFilters runs.
     */
    public void setAdviceFilter(FilterParams adviceItem) {
        this.adviceItem = adviceItem;
    }

    public void setOnFoldClickListener(OnFoldClickListener foldClickListener) {
        this.foldClickListener = foldClickListener;
    }

    /**
     * Keeps the listener in the base class and also gives it to the adapter, which reports the
     * taps.
     */
    @Override
    public void setOnItemSelect(OnItemSelect<FilterParams> listener) {
        super.setOnItemSelect(listener);
        adapter.setItemSelectListener(listener);
    }

    /**
     * Moves the adapter selection one step forward and stops at the last filter: with 10 filters,
     * index 9 stays 9.
     */
    public void slideToNext() {
        if (adapter == null) {
            return;
        }
        int currentSelectIndex = adapter.getSelectedIndex();
        new StringBuilder().append("slideFilterToNext:currentSelectIndex = ").append(currentSelectIndex);
        if (currentSelectIndex < adapter.getDataList().size() - 1) {
            currentSelectIndex += 1;
            adapter.setSelectionIndex(currentSelectIndex);
        }
    }

    /**
     * Moves the selection one step back and stops at index 0.
     */
    public void slideToPrevious() {
        if (adapter == null) {
            return;
        }
        int currentSelectIndex = adapter.getSelectedIndex();
        new StringBuilder().append("slideFilterToPrevious:currentSelectIndex = ").append(currentSelectIndex);
        if (currentSelectIndex > 0) {
            currentSelectIndex -= 1;
            adapter.setSelectionIndex(currentSelectIndex);
        }
    }
}
