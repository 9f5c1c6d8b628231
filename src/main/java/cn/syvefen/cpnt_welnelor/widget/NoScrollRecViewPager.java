/*
 * A ViewPager that blocks swipe paging while noScroll is true, by refusing both intercepted and
 * direct touch events; only touch handling is gated.
 */
package cn.syvefen.cpnt_welnelor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollRecViewPager extends ViewPager {

    /**
     * True by default, so a new pager ignores swipes until setNoScroll(false) is called.
     */
    private boolean noScroll = true;

    public NoScrollRecViewPager(Context context) {
        super(context);
    }

    public NoScrollRecViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        try {
            // With noScroll set, super is not called at all; an exception from the pager's own
            // handling is printed and the event counted as unhandled.
            return !noScroll && super.onInterceptTouchEvent(arg0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return !noScroll && super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置是否禁止左右滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
