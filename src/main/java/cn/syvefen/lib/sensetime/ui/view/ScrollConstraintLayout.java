/*
 * onInterceptTouchEvent lets taps reach the tabs, but takes over the gesture once a move passes
 * the system touch slop. onTouchEvent then waits for the finger to lift and compares its x with
 * the down position. Both methods write downX, so it holds the x of the gesture's first event
 * whichever of them received it.
 */
package cn.syvefen.lib.sensetime.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The camera page's tab strip: a horizontal swipe reports left or right to the listener, and
 * setTabPostion scrolls the strip so that tab (child index) sits in the middle.
 */
public class ScrollConstraintLayout extends ConstraintLayout {

    public interface OnScrollListener {
        void onLeft();

        void onRight();
    }

    private OnScrollListener onScrollListener;
    private float downX;
    private final int touchSlop;

    public ScrollConstraintLayout(Context context) {
        this(context, null);
    }

    public ScrollConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public void setTabPostion(int position) {
        if (position < 0 || position >= getChildCount()) return;
        android.view.View child = getChildAt(position);
        // Centres the child in the strip: a child spanning 300..500 in a 400-wide strip gives
        // scrollX 400 - 200 = 200. A child near the start gives a negative scroll.
        setScrollX((child.getLeft() + child.getRight()) / 2 - getWidth() / 2);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        // Only a MOVE that goes further than the slop from downX is intercepted; the down event
        // and small moves still go through to the children.
        return ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                // A negative dx means the finger went left: down at 300 and up at 200 gives -100,
                // so onLeft is called. A lift within the slop calls nothing.
                if (onScrollListener != null && Math.abs(dx) > touchSlop) {
                    if (dx < 0) onScrollListener.onLeft();
                    else onScrollListener.onRight();
                }
                return true;
            default:
                // Claiming every event keeps the rest of the gesture on this view, so the UP
                // arrives here.
                return true;
        }
    }
}
