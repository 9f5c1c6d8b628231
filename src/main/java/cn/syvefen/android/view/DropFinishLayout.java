/*
 * Lets a downward drag close a screen by moving the parent view instead of this layout.
 * onInterceptTouchEvent claims a mostly vertical downward drag, and onTouchEvent then scrolls the
 * parent by each finger step. On release, a drag of at least 100 px starts the Scroller toward a
 * position off screen, and a shorter one starts it back toward 0. computeScroll applies the
 * Scroller position to the parent on each frame and calls the listener. Both touch methods share
 * the raw down coordinates, lastY and the dragging and finishPending flags.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import logging.Logger;

import app.util2.DisplayUtils;

/**
 * 主要作用：下拉超过一定距离，finish() view
 */
public class DropFinishLayout extends RelativeLayout {
    /**
     * Raw screen coordinates of the last ACTION_DOWN, recorded in onInterceptTouchEvent because
     * onTouchEvent does not handle ACTION_DOWN.
     */
    public int downY;
    public int downX;
    private Scroller scroller;
    public int touchSlop;
    public int dropHeight;
    /**
     * Raw Y of the previous move, so each ACTION_MOVE scrolls the parent only by the step since
     * the last event.
     */
    public int lastY;
    private ViewGroup parentView;
    private int layoutHeight;
    public boolean canFinishByDrop = true;
    private OnFinishListener listener;
    private boolean dragging;
    private boolean finishPending;

    public DropFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    private void animateToFinish() {
        // The target is -layoutHeight - 100, whatever the current offset. For example, with
        // layoutHeight 800 and scrollY -150, dy is 650 and the scroll runs from -150 by -750 to
        // -900.
        int dy = layoutHeight + parentView.getScrollY();
        scroller.startScroll(0, parentView.getScrollY(), 0, -dy - 100, 500);
        postInvalidate();
    }

    private void animateBack() {
        int dy = parentView.getScrollY();
        // Scrolls by minus the current offset, which brings the parent back to scrollY 0.
        scroller.startScroll(0, parentView.getScrollY(), 0, -dy, 500);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Re-invalidating on each frame keeps computeScroll running until the Scroller reports
            // that it is done.
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (DisplayUtils.getScreenHeight() - Math.abs(scroller.getCurrY()) > 100 && DisplayUtils.getScreenHeight() - Math.abs(scroller.getCurrY()) < dropHeight) {
                scroller.forceFinished(true);
            }
            Logger.d("parent view scroll isFinished = " + scroller.isFinished());
            // The flag is cleared on the first frame, so onFinish is called only once.
            if (finishPending) {
                finishPending = false;
                if (listener != null) {
                    Logger.d("parent view scroll  finish");
                    listener.onFinish();
                } else {
                    // With no listener to close the screen, the parent is sent back to its resting
                    // offset.
                    animateBack();
                    finishPending = false;
                }
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                lastY = downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Intercepts only when the finger has moved down by more than the touch slop, has
                // moved sideways by less than the slop, and started above dropHeight. dropHeight
                // is 0 until setDropHeight is called.
                if ((int) ev.getRawY() - downY > touchSlop
                        && Math.abs((int) ev.getRawX() - downX) < touchSlop
                        && canFinishByDrop && downY < dropHeight) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            // The parent and the height are cached only when the layout changes. The animations
            // rely on both.
            parentView = (ViewGroup) getParent();
            layoutHeight = this.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) event.getRawY();
                // Finger movement down gives a negative dy. scrollBy then makes the parent's
                // scrollY negative, which shows its content moved down.
                int dy = lastY - moveY;
                lastY = moveY;
                if (Math.abs(moveY - downY) > touchSlop
                        && Math.abs((int) event.getRawX() - downX) < touchSlop) {
                    dragging = true;
                }
                // Scrolling happens only while the finger is at or below its down point. Upward
                // movement past that point is ignored.
                if (moveY - downY >= 0 && dragging) {
                    parentView.scrollBy(0, dy);

                    if (listener != null) {
                        listener.onScroll(dy);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                animateBack();
                finishPending = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                Logger.d("parent view scroll y = " + parentView.getScrollY());
                // The finish threshold is 100 px of downward offset, because a negative scrollY
                // means the content has been pulled down.
                if (parentView.getScrollY() <= -100) {
                    finishPending = true;
                    animateToFinish();
                } else {
                    animateBack();
                    finishPending = false;
                }
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later move and up
        // events coming to this view.
        return true;
    }

    public void setCanFinishByDrop(boolean canFinish) {
        this.canFinishByDrop = canFinish;
    }

    public void setDropHeight(int dropHeight) {
        this.dropHeight = dropHeight;
    }

    public interface OnFinishListener {
        void onScroll(int dy);

        void onFinish();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
