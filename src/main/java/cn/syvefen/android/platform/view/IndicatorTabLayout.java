/*
 * Tab strip that hides TabLayout's own indicator and draws its own bar, from a drawable or a
 * colored rectangle, centered on a tracked x offset. setupWithViewPager creates custom tab views
 * through a TabAdapter and listens to page scrolls. Each scroll records cumulative tab edges in
 * tabEnds and tabCenters and moves the offset between the current and next tab centers, and draw
 * places the bar there. setIndicatorIndex sets the offset directly once layout has run, and
 * measuring reserves room below the children for the bar. The TabAdapter must be set before
 * setupWithViewPager, since tab views are only created there.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.melvono.lib.ring_view.R;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class IndicatorTabLayout extends TabLayout {
    private boolean indicatorVisible = true;
    private Drawable indicatorDrawable;
    /**
     * In pixels; it is also taken off the children's height during measuring, and a value of zero
     * turns off the paint fallback.
     */
    private int indicatorHeight;
    private int indicatorWidth;
    private Paint indicatorPaint;
    private int indicatorMarginTop;
    /**
     * X of the indicator's center, measured from the left padding edge.
     */
    private int offset;
    private TabAdapter tabAdapter;
    /**
     * Custom tab views in creation order; only non-null views returned by the adapter are
     * appended.
     */
    private List<View> tabViews;
    protected PagerAdapter pagerAdapter;
    /**
     * Cumulative right edges and centers per tab index, allocated once with the first adapter's
     * page count and filled as tabs are scrolled past or indexed.
     */
    int[] tabEnds;
    int[] tabCenters;

    public IndicatorTabLayout(Context context) {
        // Calls the two-argument super directly, so no attributes are read: indicator height and
        // width stay 0 and no paint is created, so draw paints nothing.
        super(context, null);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Zero height hides TabLayout's built-in indicator, so only the bar painted in draw shows.
        setSelectedTabIndicatorHeight(0);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.IndicatorTabLayout);
        indicatorDrawable = array.getDrawable(R.styleable.IndicatorTabLayout_indicator_drawable);
        // The fallbacks of 20 and 80 are pixel values, since getDimension returns the default
        // unconverted.
        indicatorHeight = (int) array.getDimension(R.styleable.IndicatorTabLayout_indicator_height, 20);
        indicatorWidth = (int) array.getDimension(R.styleable.IndicatorTabLayout_indicator_width, 80);
        int color = array.getColor(R.styleable.IndicatorTabLayout_indicator_color, 0xff000000);
        indicatorMarginTop = (int) array.getDimension(R.styleable.IndicatorTabLayout_indicator_margin_top, 0);
        array.recycle();
        // The paint exists only with a nonzero height and no drawable; otherwise draw uses the
        // drawable or paints nothing.
        if (indicatorHeight != 0 && indicatorDrawable == null) {
            indicatorPaint = new Paint();
            indicatorPaint.setColor(color);
        }
    }

    public void setTabAdapter(TabAdapter tabAdapter) {
        this.tabAdapter = tabAdapter;
    }

    // Records the right edge and the center x of the tab at tabIndex, based on the previous tab's right edge
    private void updateTabPosition(int tabIndex, int tabWidth) {
        // Each index relies on the previous one being recorded first; e.g. widths 100 and 140 give
        // ends 100 and 240 and centers 50 and 170.
        if (tabIndex == 0) {
            tabEnds[tabIndex] = tabWidth;
            tabCenters[tabIndex] = tabWidth >> 1;
        } else {
            tabEnds[tabIndex] = tabEnds[tabIndex - 1] + tabWidth;
            tabCenters[tabIndex] = tabEnds[tabIndex - 1] + (tabWidth >> 1);
        }
    }

    private void createTabViews() {
        // Needs both adapters, and the tabs must already exist, which setupWithViewPager ensures
        // by calling super first.
        if (pagerAdapter == null || tabAdapter == null) {
            return;
        }
        final int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = getTabAt(i);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View v = tabAdapter.createTabView(inflater, this, i);
            // A null view leaves the tab's default content and is not listed, so later tabViews
            // indices shift.
            if (v != null) {
                if (tab != null) {
                    tab.setCustomView(v);
                }
                if (tabViews == null) {
                    tabViews = new ArrayList<>();
                }
                tabViews.add(v);
            }
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // Redraws so draw picks up the new center.
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        // The bar is drawn after the children, over the tab content.
        super.draw(canvas);
        if (!indicatorVisible) {
            return;
        }
        final int halfIndicatorWidth = indicatorWidth >> 1;
        // The bar is centered on offset and sits on the bottom padding edge; e.g. offset 170,
        // width 80 and no padding give left 130 and right 210.
        int left = offset - halfIndicatorWidth + getPaddingLeft();
        int right = offset + halfIndicatorWidth + getPaddingLeft();
        int top = getHeight() - indicatorHeight - getPaddingBottom();
        int bottom = top + indicatorHeight;
        if (indicatorDrawable == null) {
            if (indicatorPaint != null) {
                canvas.drawRect(left, top, right, bottom, indicatorPaint);
            }
        } else {
            indicatorDrawable.setBounds(left, top, right, bottom);
            indicatorDrawable.draw(canvas);
        }
    }

    public TextView getTabTextView(int position) {
        TabLayout.Tab tab;
        if (pagerAdapter != null) {
            // With a pager adapter the position wraps, so with 3 pages position 3 returns tab 0.
            tab = getTabAt(position % pagerAdapter.getCount());
        } else {
            tab = getTabAt(position);
        }
        if (tab == null) {
            return null;
        }
        View v = tab.getCustomView();
        if (v == null) {
            return null;
        }
        // Assumes the custom view is a TextView; any other view type throws ClassCastException
        // here.
        return (TextView) v;
    }

    public void setIndicatorVisible(boolean indicatorVisible) {
        this.indicatorVisible = indicatorVisible;
        invalidate();
    }

    @Override
    protected void measureChild(View view, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        int h = View.MeasureSpec.getMode(parentHeightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(parentHeightMeasureSpec);
        int w = View.MeasureSpec.getMode(parentWidthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(parentWidthMeasureSpec);
        // Children keep the parent's width spec and height mode but lose indicatorHeight plus
        // indicatorMarginTop of height, which leaves a strip below them for the bar.
        view.measure(parentWidthMeasureSpec, MeasureSpec.makeMeasureSpec(heightSize - indicatorHeight - indicatorMarginTop, h));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears both adapters and passes null through setupWithViewPager so super detaches from
        // the pager; the override returns early on null.
        pagerAdapter = null;
        tabAdapter = null;
        setupWithViewPager(null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int w = View.MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        // Only in AT_MOST mode is the height capped at 200 plus vertical padding before the
        // indicator space is added; e.g. limit 500, no padding, indicator 20 and margin 0 give
        // 220, and measureChild then hands children 200.
        if (h == View.MeasureSpec.AT_MOST) {
            int height = 200 + getPaddingTop() + getPaddingBottom();
            heightSize = Math.min(heightSize, height) + indicatorHeight + indicatorMarginTop;
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize, h);
        }
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Width always takes the spec size, whatever its mode.
        setMeasuredDimension(widthSize, heightSize);
    }

    public void setIndicatorIndex(int idx) {
        // Widths come from the tab containers, so this must run after layout or every width reads
        // 0.
        if (tabViews == null || pagerAdapter == null) {
            return;
        }
        final int count = pagerAdapter.getCount();
        if (tabEnds == null) {
            tabEnds = new int[count];
            tabCenters = new int[count];
        }
        for (int i = 0; i < count; i++) {
            ViewGroup parent = (ViewGroup) tabViews.get(i).getParent();
            // Tabs before idx only record their edges, and the loop stops after idx.
            if (i > idx) {
                break;
            }
            int tabWidth = parent.getWidth();
            if (i < idx) {
                updateTabPosition(i, tabWidth);
            } else {
                int x = 0;
                if (i != 0) {
                    x = tabEnds[i - 1];
                }
                // Center of tab idx: the previous tab's right edge plus half this tab's width.
                setOffset(x + (tabWidth >> 1));
            }
        }
    }

    public interface TabAdapter {
        /**
         * Called once per page by createTabViews; a null return keeps the default tab content.
         */
        View createTabView(LayoutInflater inflater, ViewGroup parent, int position);

        /**
         * offset is the pager's scroll fraction from currentTab toward nextTab, from 0 up to but
         * not including 1.
         */
        void onViewTabStateChanged(View currentTab, View nextTab, float offset);

        void onTabSelected(int position);
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Super runs first so the tabs exist before custom views are attached to them.
        super.setupWithViewPager(viewPager);
        if (viewPager == null) {
            return;
        }
        pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter == null) {
            return;
        }
        createTabViews();
        final int count = viewPager.getAdapter().getCount();
        // The arrays are sized only once, so a later pager with more pages keeps the old length.
        if (tabEnds == null) {
            tabEnds = new int[count];
            tabCenters = new int[count];
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TextView currentTab = getTabTextView(position);
                // Past the last page this wraps to tab 0 through getTabTextView's modulo.
                TextView nextTab = getTabTextView(position + 1);

                // Tabs without custom views yield null here and stop the update.
                if (currentTab == null || nextTab == null) {
                    return;
                }
                if (tabAdapter != null) {
                    tabAdapter.onViewTabStateChanged(currentTab, nextTab, positionOffset);
                }

                int currentTabWidth = ((ViewGroup) currentTab.getParent()).getWidth();
                // Reads tabEnds[position - 1], which must already hold the previous tab's right
                // edge.
                updateTabPosition(position, currentTabWidth);
                int width = ((ViewGroup) nextTab.getParent()).getWidth();
                // end is the next tab's center, and the offset moves linearly from the current
                // center; e.g. centers 50 and 170 at fraction 0.5 give 110.
                int end = tabEnds[position] + (width >> 1);
                int center = tabCenters[position];
                setOffset((int) (center + (end - center) * positionOffset));
            }

            @Override
            public void onPageSelected(int position) {
                if (tabAdapter != null) {
                    // Only selection is forwarded; the indicator itself follows onPageScrolled.
                    tabAdapter.onTabSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * No-op callbacks, so subclasses only implement createTabView.
     */
    public abstract static class SimpleTabAdapter implements TabAdapter {
        @Override
        public void onViewTabStateChanged(View currentTab, View nextTab, float offset) {

        }

        @Override
        public void onTabSelected(int position) {

        }
    }
}
