/*
 * Wraps a ViewPager built in code that fills this layout; paging calls pass straight through to
 * it. One page listener, set up here, forwards every event to the caller's listener and moves the
 * dot focus on selection. The dot row is an optional LinearLayout added by initIndicator. Its
 * settings take effect only when build() runs, which setAdapter also triggers once the dots exist.
 */
package cn.syvefen.android.mediaedit.views.ultra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager with an optional row of page dots (the colour and sticker pages of the editor).
 * initIndicator() adds the dots; getIndicator() sets their images, size, place and margins, and
 * build() draws them; the focused dot follows the current page.
 */
public class UltraViewPager extends RelativeLayout {

    public enum ScrollMode {HORIZONTAL, VERTICAL}

    public enum Orientation {HORIZONTAL, VERTICAL}

    private final ViewPager viewPager;
    private Indicator indicator;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        // A fresh id is generated because a view made in code has none of its own.
        viewPager.setId(generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This listener is registered once for the pager's life. setOnPageChangeListener only
        // swaps the target it forwards to, so just one caller listener is held at a time.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The dots are updated before the caller hears of the new page.
                if (indicator != null) indicator.select(position);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** Only horizontal paging is supported by the underlying ViewPager. */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        // When initIndicator ran first, the dots are rebuilt for the new page count here.
        // Otherwise build() must be called after initIndicator and its setters.
        if (indicator != null) indicator.build();
    }

    public PagerAdapter getAdapter() {
        return viewPager.getAdapter();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /**
     * Repeated calls return the same indicator, so the dot row is added only once. Being added
     * after the pager, it is drawn above it.
     */
    public Indicator initIndicator() {
        if (indicator == null) {
            indicator = new Indicator(getContext());
            addView(indicator.dots);
        }
        return indicator;
    }

    public Indicator getIndicator() {
        return indicator;
    }

    /** The page dots and their settings. */
    public class Indicator {
        final LinearLayout dots;
        private int focusResId;
        private int normalResId;
        private int radius;
        private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        /**
         * Left, top, right and bottom margins in pixels, in setMargin's argument order.
         */
        private final int[] margins = new int[4];

        Indicator(Context context) {
            dots = new LinearLayout(context);
        }

        public Indicator setOrientation(Orientation orientation) {
            dots.setOrientation(orientation == Orientation.VERTICAL ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            return this;
        }

        public Indicator setFocusResId(int resId) {
            focusResId = resId;
            return this;
        }

        public Indicator setNormalResId(int resId) {
            normalResId = resId;
            return this;
        }

        public Indicator setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Indicator setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Indicator setMargin(int left, int top, int right, int bottom) {
            margins[0] = left;
            margins[1] = top;
            margins[2] = right;
            margins[3] = bottom;
            return this;
        }

        public void build() {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Only TOP aligns the dots to the top; any other vertical gravity, CENTER_VERTICAL
            // included, puts them at the bottom.
            lp.addRule((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? ALIGN_PARENT_TOP : ALIGN_PARENT_BOTTOM);
            // START and END are first resolved to LEFT or RIGHT by the layout direction. Any other
            // horizontal gravity centres the row.
            int horizontal = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            lp.addRule(horizontal == Gravity.LEFT ? ALIGN_PARENT_LEFT : horizontal == Gravity.RIGHT ? ALIGN_PARENT_RIGHT : CENTER_HORIZONTAL);
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            dots.setLayoutParams(lp);
            // The dots are rebuilt from scratch, so build() can run again after the page count
            // changes.
            dots.removeAllViews();
            PagerAdapter adapter = viewPager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            // With radius 5 each dot is a 10 px square with 2 px margins on every side (integer 5
            // / 2). With no radius, dots take their image's size and get no margins.
            int size = radius > 0 ? radius * 2 : ViewGroup.LayoutParams.WRAP_CONTENT;
            for (int i = 0; i < count; i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(size, size);
                dotLp.setMargins(radius / 2, radius / 2, radius / 2, radius / 2);
                dots.addView(dot, dotLp);
            }
            // The row is hidden when there are no pages or only one.
            dots.setVisibility(count > 1 ? VISIBLE : GONE);
            select(viewPager.getCurrentItem());
        }

        void select(int position) {
            for (int i = 0; i < dots.getChildCount(); i++) {
                int res = i == position ? focusResId : normalResId;
                // A resource id of 0 means unset, so that dot keeps whatever image it had.
                if (res != 0) ((ImageView) dots.getChildAt(i)).setImageResource(res);
            }
        }
    }
}
