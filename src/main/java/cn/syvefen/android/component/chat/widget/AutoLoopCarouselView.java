package cn.syvefen.android.component.chat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.component.chat.adapter.AutoLoopCarouselBaseAdapter;

/**
 * A ViewPager for an AutoLoopCarouselBaseAdapter: starts on the first real page and turns to the
 * next page every few seconds while it is attached and has more than one page.
 */
public class AutoLoopCarouselView extends ViewPager {
    private static final long INTERVAL_MS = 3000;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                setCurrentItem(getCurrentItem() + 1 < getAdapter().getCount() ? getCurrentItem() + 1 : 1, true);
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public AutoLoopCarouselView(Context context) {
        super(context);
    }

    public AutoLoopCarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(AutoLoopCarouselBaseAdapter adapter) {
        super.setAdapter(adapter);
        removeCallbacks(turn);
        if (adapter != null && adapter.getRealCount() > 1) {
            // Page 0 is the loop's copy of the last page, so the first real page is 1.
            setCurrentItem(1, false);
            postDelayed(turn, INTERVAL_MS);
        }
    }

    /** Stops the automatic page turns; the current page stays. */
    public void stopLoop() {
        removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(turn);
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            postDelayed(turn, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
