/*
 * Bottom sheet that hosts a single-page ViewPager, whose page lists patterns horizontally in a
 * RecyclerView. bindView builds the pager, its adapter and the sheet behavior, so setCurrentItem
 * and setPatternData need it to have run first. setPatternData wraps each PatternExt in a
 * PatternEntity, and the pager adapter puts an empty pattern entry in front of them. Taps on list
 * items reach the PatternOperationCallback with their adapter position, so position 0 is always
 * the empty entry.
 */
package cn.syvefen.android.mediaedit.widget;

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

import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.square.view.CtrScrollViewPager;
import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.PatternInnerAdapter;
import cn.syvefen.android.mediaedit.entity.PatternEntity;
import cn.syvefen.android.mediaedit.entity.PatternExt;
import cn.syvefen.android.mediaedit.views.ItemSelectCoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.util2.CollectionUtils2;

public final class PatternCoordinatorLayout extends ItemSelectCoordinatorLayout<PatternEntity> {
    private CtrScrollViewPager viewPager;
    private PatternPagerAdapter adapter;

    public PatternCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public PatternCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PatternCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindView(View bottomView) {
        viewPager = bottomView.findViewById(R.id.viewPager);
        viewPager.setEnableScroll(false);
        adapter = new PatternPagerAdapter(getContext());
        viewPager.setAdapter(adapter);
        // Every page-change callback is empty, so page changes trigger no work here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The sheet behavior is bound to patternBgLayout, with dragging turned off, and it starts
        // hidden. It becomes visible only when setState is called later with another state.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomView.findViewById(R.id.patternBgLayout));
        bottomSheetBehavior.setDraggable(false);
        setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottom_pattern;
    }

    public void setCallback(PatternOperationCallback callback) {
        if (adapter != null) {
            adapter.setOperationCallback(callback);
        }
    }

    public void setCurrentItem(int index) {
        viewPager.setCurrentItem(index);
    }

    public void refreshItem(PatternEntity entity) {
        if (adapter != null) {
            adapter.refreshItem(entity);
        }
    }

    /**
     * Neither patterns nor adapter is null-checked. For example, three PatternExt values become
     * three entities, and the inner list then holds four items, with the empty pattern first.
     */
    public void setPatternData(List<PatternExt> patterns) {
        List<PatternEntity> entities = new ArrayList<>();
        for (PatternExt pattern : patterns) {
            PatternEntity entity = new PatternEntity();
            entity.ext = pattern;
            entities.add(entity);
        }
        adapter.updateData(entities);
    }

    /**
     * Reports exactly one page and keeps only the RecyclerView and inner adapter of the last page
     * it created. It also stores the pattern list so that data set before the page exists can be
     * applied when the page is built.
     */
    private static class PatternPagerAdapter extends PagerAdapter {

        private Context context;
        private PatternOperationCallback callback;
        private List<PatternEntity> patterns = new ArrayList<>();
        PatternInnerAdapter innerAdapter;
        RecyclerView recyclerView;

        PatternPagerAdapter(Context context) {
            this.context = context;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int page) {
            return "";
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page is inflated without a parent and then added to the container. The returned
            // view is the key object that isViewFromObject compares against.
            View view = View.inflate(context, R.layout.layout_pattern_select, null);
            initPage(view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 1;
        }

        public void setOperationCallback(PatternOperationCallback callback) {
            this.callback = callback;
        }

        private void initPage(View rootView) {
            recyclerView = rootView.findViewById(R.id.patternContainerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            innerAdapter = new PatternInnerAdapter(context, R.layout.item_pattern_layout, null);
            recyclerView.setAdapter(innerAdapter);
            // The stored list already starts with the empty pattern, so subList(1, size) drops it
            // before updateData adds it back. For example, [EMPTY, a, b] becomes [a, b] and then
            // [EMPTY, a, b] again. The copy is needed because subList is a view of this.patterns,
            // which updateData clears.
            if (!patterns.isEmpty()) {
                updateData(new ArrayList<>(patterns.subList(1, patterns.size())));
            }
            // The listener is set after updateData runs, but the auto-selection inside updateData
            // is delayed by 200 ms, so this listener is already in place when that selection
            // fires.
            innerAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<PatternEntity>() {
                @Override
                public boolean onItemClick(PatternEntity item, @NonNull @NotNull View itemView, int position) {
                    if (callback != null) {
                        callback.onItemSelect(position, item);
                        return true;
                    }
                    return false;
                }
            });
        }

        /**
         * Matches stored items by ext.name and stops at the first match. If entity.ext or its name
         * is null, nothing is notified. The notified position comes from patterns.indexOf(entity),
         * which uses the list's equals lookup, not the loop's current item.
         */
        public void refreshItem(PatternEntity entity) {
            if (innerAdapter != null && !CollectionUtils2.isEmpty(patterns)) {
                for (PatternEntity item : patterns) {
                    PatternExt current = item.ext;
                    if (current != null && entity.ext != null) {
                        String name = entity.ext.name;
                        if (name != null && name.equals(current.name)) {
                            int index = patterns.indexOf(entity);
                            innerAdapter.notifyItemChanged(index);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Keeps the data; it is shown once a page exists (innerAdapter is not null). Data passed
         * before that point is applied when the page is created.
         */
        private void updateData(List<PatternEntity> patterns) {
            this.patterns.clear();
            this.patterns.addAll(patterns);
            // Index 0 is always the empty pattern, so the inner list is one item longer than the
            // list passed in.
            this.patterns.add(0, PatternEntity.EMPTY_PATTERN);
            if (innerAdapter != null) {
                innerAdapter.updateDataSet(this.patterns);
                // select the first item once the list has been laid out
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (recyclerView.getLayoutManager().getChildAt(0) != null)
                            recyclerView.getLayoutManager().getChildAt(0).callOnClick();
                    }
                }, 200);
            }
        }
    }

    /**
     * index is the inner adapter position, so 0 refers to the empty pattern entry.
     */
    public interface PatternOperationCallback {
        void onItemSelect(int index, PatternEntity item);
    }
}
