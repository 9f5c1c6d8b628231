/*
 * Makes the same per-gesture choice for a RecyclerView. Down records the start point and blocks
 * parent interception. Each move keeps the block only if the list can still scroll along the axis
 * of larger travel. Up or cancel releases it.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class VP2RecyclerView extends RecyclerView {
    /**
     * Touch-down coordinates; all moves in the gesture are measured against them.
     */
    private int touchStartX;
    private int touchStartY;

    public VP2RecyclerView(@NonNull Context context) {
        super(context);
    }

    public VP2RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VP2RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = (int) event.getX();
                touchStartY = (int) event.getY();
                // Blocks the parent before the drag direction is known, so early moves reach this
                // list.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                // Equal horizontal and vertical travel counts as vertical.
                if (Math.abs(moveX - touchStartX) > Math.abs(moveY - touchStartY)) {
                    // 水平滑动 优先级给ViewPager2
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
        // The event always continues to the normal RecyclerView dispatch.
        return super.dispatchTouchEvent(event);
    }
}
