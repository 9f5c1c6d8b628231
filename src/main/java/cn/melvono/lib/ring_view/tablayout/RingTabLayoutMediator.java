/*
 * Keeps a RingTabLayout and a ViewPager2 in step. attach takes the pager's adapter, registers a
 * page-change callback that moves the tab selection and indicator, and a tab-selected listener
 * that moves the pager. When autoRefresh is set, it also registers an adapter observer that
 * rebuilds all the tabs on any data change. detach removes whatever attach registered. attach
 * needs the pager's adapter to be set already and cannot run twice without a detach in between.
 * The tabs themselves come from populateTabsFromPagerAdapter, which asks the strategy to configure
 * one tab per adapter item.
 */
package cn.melvono.lib.ring_view.tablayout;

import static androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_DRAGGING;
import static androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_IDLE;
import static androidx.viewpager2.widget.ViewPager2.SCROLL_STATE_SETTLING;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.lang.ref.WeakReference;

/**
 * Links a {@link RingTabLayout} to a {@link ViewPager2}, after material's TabLayoutMediator: the tabs
 * are built from the pager's adapter (one per page, configured by the strategy), selecting a tab
 * moves the pager and paging moves the tab selection and indicator.
 */
public final class RingTabLayoutMediator {

    @NonNull private final RingTabLayout tabLayout;
    @NonNull private final ViewPager2 viewPager;
    private final boolean autoRefresh;
    private final boolean smoothScroll;
    private final TabConfigurationStrategy tabConfigurationStrategy;
    /**
     * Captured by attach and cleared by detach. populateTabsFromPagerAdapter reads this field
     * rather than the pager, so it sees a later adapter swap on the pager only after a detach and
     * a new attach.
     */
    @Nullable private RecyclerView.Adapter<?> adapter;
    private boolean attached;

    /**
     * These three are kept so that detach can unregister the exact instances attach registered.
     */
    @Nullable private TabLayoutOnPageChangeCallback onPageChangeCallback;
    @Nullable private RingTabLayout.OnTabSelectedListener onTabSelectedListener;
    @Nullable private RecyclerView.AdapterDataObserver pagerAdapterObserver;

    /** Configures the tab at a position, usually by setting its text. */
    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull RingTabLayout.Tab tab, int position);
    }

    public RingTabLayoutMediator(@NonNull RingTabLayout tabLayout, @NonNull ViewPager2 viewPager,
            @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        // autoRefresh defaults to true, so changes to the adapter rebuild the tabs.
        this(tabLayout, viewPager, true, tabConfigurationStrategy);
    }

    public RingTabLayoutMediator(@NonNull RingTabLayout tabLayout, @NonNull ViewPager2 viewPager,
            boolean autoRefresh, @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        // smoothScroll defaults to true, so a tab tap animates the pager to the page.
        this(tabLayout, viewPager, autoRefresh, true, tabConfigurationStrategy);
    }

    public RingTabLayoutMediator(@NonNull RingTabLayout tabLayout, @NonNull ViewPager2 viewPager,
            boolean autoRefresh, boolean smoothScroll,
            @NonNull TabConfigurationStrategy tabConfigurationStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.autoRefresh = autoRefresh;
        this.smoothScroll = smoothScroll;
        this.tabConfigurationStrategy = tabConfigurationStrategy;
    }

    /** Links the two; the pager must have its adapter already. */
    public void attach() {
        // A second attach throws instead of registering a second set of callbacks.
        if (attached) {
            throw new IllegalStateException("RingTabLayoutMediator is already attached");
        }
        adapter = viewPager.getAdapter();
        if (adapter == null) {
            throw new IllegalStateException(
                    "RingTabLayoutMediator attached before ViewPager2 has an adapter");
        }
        // The flag is set before any registration, after both checks have passed.
        attached = true;

        onPageChangeCallback = new TabLayoutOnPageChangeCallback(tabLayout);
        viewPager.registerOnPageChangeCallback(onPageChangeCallback);

        // The listeners are registered before the tabs are built, so the selection made inside
        // populateTabsFromPagerAdapter reaches the pager listener. That selection names the
        // pager's own current item.
        onTabSelectedListener = new ViewPagerOnTabSelectedListener(viewPager, smoothScroll);
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);

        if (autoRefresh) {
            pagerAdapterObserver = new PagerAdapterObserver();
            adapter.registerAdapterDataObserver(pagerAdapterObserver);
        }

        populateTabsFromPagerAdapter();
        // Snaps the indicator and the selected text to the current page with a zero offset, so the
        // bar starts where the pager already is.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0f, true);
    }

    /** Unlinks them; the tabs stay as they are. */
    public void detach() {
        // Each step is guarded by a null check. Calling detach when nothing is attached therefore
        // only resets the fields.
        if (autoRefresh && adapter != null && pagerAdapterObserver != null) {
            adapter.unregisterAdapterDataObserver(pagerAdapterObserver);
            pagerAdapterObserver = null;
        }
        if (onTabSelectedListener != null) {
            tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        }
        if (onPageChangeCallback != null) {
            viewPager.unregisterOnPageChangeCallback(onPageChangeCallback);
        }
        onTabSelectedListener = null;
        onPageChangeCallback = null;
        adapter = null;
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Rebuilds every tab from scratch; it is called by attach and by the adapter observer. With 0
     * items the layout is left with no tabs and no selection. With 3 pages and the pager at 2, it
     * builds three tabs and then selects tab 2 if that is not already selected.
     */
    void populateTabsFromPagerAdapter() {
        tabLayout.removeAllTabs();
        if (adapter != null) {
            int adapterCount = adapter.getItemCount();
            for (int i = 0; i < adapterCount; i++) {
                RingTabLayout.Tab tab = tabLayout.newTab();
                tabConfigurationStrategy.onConfigureTab(tab, i);
                // Adding with false keeps each addition from selecting the tab, so the only
                // selection is the one made below.
                tabLayout.addTab(tab, false);
            }
            if (adapterCount > 0) {
                int lastItem = tabLayout.getTabCount() - 1;
                // The clamp covers a pager position past the new tab count: pager at 4 with only 3
                // tabs selects tab 2.
                int currItem = Math.min(viewPager.getCurrentItem(), lastItem);
                if (currItem != tabLayout.getSelectedTabPosition()) {
                    tabLayout.selectTab(tabLayout.getTabAt(currItem));
                }
            }
        }
    }

    /** Moves the tab selection and indicator with the pager. */
    private static class TabLayoutOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        /**
         * A weak reference, so the callback held by the pager does not keep the tab layout alive
         * on its own.
         */
        @NonNull private final WeakReference<RingTabLayout> tabLayoutRef;
        /**
         * The last two scroll states, which tell a user drag apart from a settle started by
         * setCurrentItem.
         */
        private int previousScrollState;
        private int scrollState;

        TabLayoutOnPageChangeCallback(RingTabLayout tabLayout) {
            tabLayoutRef = new WeakReference<>(tabLayout);
            reset();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The states shift along, so previousScrollState always holds the state just before
            // the current one.
            previousScrollState = scrollState;
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            RingTabLayout tabLayout = tabLayoutRef.get();
            if (tabLayout != null) {
                // The text selection follows unless the pager settles on its own after a
                // setCurrentItem; the indicator then animates from onPageSelected instead.
                boolean updateText = scrollState != SCROLL_STATE_SETTLING
                        || previousScrollState == SCROLL_STATE_DRAGGING;
                // The indicator follows the scroll in every case except settling from idle; in
                // that case onPageSelected animates it instead.
                boolean updateIndicator = !(scrollState == SCROLL_STATE_SETTLING
                        && previousScrollState == SCROLL_STATE_IDLE);
                tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
            }
        }

        @Override
        public void onPageSelected(int position) {
            RingTabLayout tabLayout = tabLayoutRef.get();
            // The position check skips pages that have no tab yet, for example while the tabs are
            // being rebuilt.
            if (tabLayout != null
                    && tabLayout.getSelectedTabPosition() != position
                    && position < tabLayout.getTabCount()) {
                // While dragging or settling from a drag, onPageScrolled moves the indicator.
                boolean updateIndicator = scrollState == SCROLL_STATE_IDLE
                        || (scrollState == SCROLL_STATE_SETTLING
                        && previousScrollState == SCROLL_STATE_IDLE);
                tabLayout.selectTab(tabLayout.getTabAt(position), updateIndicator);
            }
        }

        void reset() {
            // Both states start at idle, so the first scroll is judged as if it began from rest.
            previousScrollState = scrollState = SCROLL_STATE_IDLE;
        }
    }

    /** Moves the pager to the selected tab. */
    private static class ViewPagerOnTabSelectedListener implements RingTabLayout.OnTabSelectedListener {
        private final ViewPager2 viewPager;
        private final boolean smoothScroll;

        ViewPagerOnTabSelectedListener(ViewPager2 viewPager, boolean smoothScroll) {
            this.viewPager = viewPager;
            this.smoothScroll = smoothScroll;
        }

        @Override
        public void onTabSelected(@NonNull RingTabLayout.Tab tab) {
            // The tab's position maps one to one onto a page index, because
            // populateTabsFromPagerAdapter builds tab i for item i.
            viewPager.setCurrentItem(tab.getPosition(), smoothScroll);
        }

        @Override
        public void onTabUnselected(RingTabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(RingTabLayout.Tab tab) {
        }
    }

    /** Rebuilds the tabs when the pager's pages change. */
    private class PagerAdapterObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Every kind of change rebuilds all the tabs and ignores the ranges, so the tab count
         * always matches the adapter's item count.
         */
        @Override
        public void onChanged() {
            populateTabsFromPagerAdapter();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            populateTabsFromPagerAdapter();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            populateTabsFromPagerAdapter();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabsFromPagerAdapter();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabsFromPagerAdapter();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            populateTabsFromPagerAdapter();
        }
    }
}
