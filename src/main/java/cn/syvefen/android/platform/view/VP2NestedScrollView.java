/*
 * Decides, gesture by gesture, whether this scroll view or its parent handles a drag. The choice
 * is made from the start point and current point of a single touch. On down it blocks the parent
 * from intercepting. On each move it takes the axis with the larger travel and keeps that block
 * only while this view can still scroll that way. Up or cancel lifts the block.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import logging.Logger;

public class VP2NestedScrollView extends NestedScrollView {
    /**
     * Set on each ACTION_DOWN; every move in the same gesture measures its distance from here.
     */
    private int touchStartX;
    private int touchStartY;

    public VP2NestedScrollView(@NonNull Context context) {
        super(context);
    }

    public VP2NestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VP2NestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getX();
                touchStartY = (int) event.getY();
                // Claims the gesture from the start so the parent cannot take the first moves
                // before the axis is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();

                Logger.log("dispatchTouchEvent startY == " + touchStartY);
                Logger.log("dispatchTouchEvent endY == " + moveY);
                // A tie goes to the vertical branch. For example, a start of (100,100) and a move
                // to (150,150) is treated as vertical.
                if (Math.abs(moveX - touchStartX) > Math.abs(moveY - touchStartY)) {
                    // 水平滑动 优先级给ViewPager2

                    // 往左滑动的时候 canScrollHorizontally(+1)
                    // 右滑的时候 canScrollHorizontally(-1)

                    getParent().requestDisallowInterceptTouchEvent(canScrollHorizontally(touchStartX - moveX));
                } else {
                    // 垂直滑动 优先级给NestedScollView
                    getParent().requestDisallowInterceptTouchEvent(canScrollVertically(touchStartY - moveY));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
        }
        // Whatever was decided above, the event is still passed to the normal dispatch.
        return super.dispatchTouchEvent(event);
    }
}
