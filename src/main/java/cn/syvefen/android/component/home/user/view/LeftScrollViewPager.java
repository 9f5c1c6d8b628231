/*
 * A ViewPager whose paging can be switched off and which can hand leftward drags to its ancestors.
 * With onlyRight set, a move to the right of the reference point keeps ancestors from
 * intercepting, while a move to the left lets them intercept. An IllegalArgumentException from
 * ViewPager's touch handling is caught, printed and reported as false. A TouchClick listener is
 * notified on every intercept check.
 */
package cn.syvefen.android.component.home.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import cn.cynevel.android.component.annotation.ClassExposed;

/**
 * 可以控制是否滑动的ViewPager
 */
@ClassExposed
public class LeftScrollViewPager extends ViewPager {
    // 是否可以滚动的标志
    //true:能滚动，false:不能滚动ViewPager
    private boolean scrollEnabled = true;
    /**
     * When true, dispatchTouchEvent steers ancestor interception by drag direction; when false,
     * touches pass straight to ViewPager.
     */
    private boolean onlyRight = false;
    private float lastDownX = 0;

    public void setEnableScroll(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    public void setOnlyRight(boolean onlyRight) {
        this.onlyRight = onlyRight;
    }

    public LeftScrollViewPager(Context context) {
        super(context);
    }

    public LeftScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (onlyRight){
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The reference point resets on each down, and again whenever the finger moves
                    // left of it.
                    lastDownX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float curX= ev.getX();
                    float distance = curX - lastDownX;

                    // For example, with the reference at 100: at 130 the distance is 30 and
                    // ancestors may not intercept; at 80 it is -20, ancestors may intercept, and
                    // the reference moves to 80.
                    if (distance > 0) {
                        requestDisallowInterceptTouchEvent(true);
                    } else {
                        requestDisallowInterceptTouchEvent(false);
                    }

                    if (distance <0){
                        lastDownX = ev.getX();
                    }

                    break;
                default:
                    break;
            }
        }

        try {
            return super.dispatchTouchEvent(ev);
        }catch (IllegalArgumentException ex){
            ex.printStackTrace();
        }
        // Reached only after a caught exception; the event is reported as not handled.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent arg0) {
        try {
            // Runs on each intercept check before scrollEnabled is tested, so it fires even while
            // scrolling is disabled.
            if (touchListener != null) {
                touchListener.onTouch();
            }
            // With scrolling disabled the pager never intercepts, so children receive every touch.
            return scrollEnabled && super.onInterceptTouchEvent(arg0);
        }catch (IllegalArgumentException ex){
            ex.printStackTrace();
        }
        return false;
    }

    public interface TouchClick {
        void onTouch();
    }

    private TouchClick touchListener;

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // With scrolling disabled the pager consumes nothing itself, so it cannot be dragged.
        return scrollEnabled && super.onTouchEvent(event);
    }

    public void setTouchClick(TouchClick listener) {
        touchListener = listener;
    }
}
