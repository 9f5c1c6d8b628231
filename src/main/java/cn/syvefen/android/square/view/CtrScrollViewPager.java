/*
 * A ViewPager whose swiping can be switched off: while scrolling is disabled it neither intercepts
 * nor consumes touch events, so those events reach children and parents unchanged.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CtrScrollViewPager extends ViewPager {
    private boolean scrollEnabled = true;

    public CtrScrollViewPager(@NonNull Context context) {
        super(context);
    }

    public CtrScrollViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Short-circuit evaluation means the ViewPager is never asked when scrolling is
            // disabled.
            return scrollEnabled && super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // An exception from the ViewPager is swallowed, and the event is claimed only when
            // scrolling is enabled.
            return scrollEnabled;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return scrollEnabled && super.onTouchEvent(ev);
        } catch (Exception e) {
            return scrollEnabled;
        }
    }

    /**
     * 滚动是否开启
     */
    public void setEnableScroll(boolean enable) {
        // Takes effect on the next touch event; nothing is redrawn.
        scrollEnabled = enable;

    }


}
