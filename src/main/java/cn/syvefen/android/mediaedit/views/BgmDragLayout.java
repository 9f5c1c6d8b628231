/*
 * Layout that lets the user drag its parent down to dismiss it. onInterceptTouchEvent takes over a
 * mostly vertical downward drag that began above dropHeight, and onTouchEvent scrolls the parent
 * with the finger. On release, a Scroller either animates the parent back to rest or pushes it off
 * past its height, calling the finish listener from computeScroll. Touch positions are raw screen
 * coordinates, shared between the two touch methods through downX, downY and lastY.
 */
package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.syvefen.android.view.DropFinishLayout;

import logging.Logger;

import app.util2.DisplayUtils;

public class BgmDragLayout extends RelativeLayout {
    public int downX;
    public int downY;
    public boolean canFinishByDrop = true;
    /**
     * Raw screen Y below which a press may start a dismiss drag. It is 0 until setDropHeight is
     * called, which blocks interception.
     */
    public int dropHeight;
    public int touchSlop;
    public int lastY;
    private DropFinishLayout.OnFinishListener finishListener;
    private ViewGroup parentView;
    private Scroller scroller;
    private int parentHeight;
    private boolean pendingFinish;
    private boolean scrolling;

    public BgmDragLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgmDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                lastY = downY;
                break;
            case MotionEvent.ACTION_MOVE:
                // 向下滑动超过touchSlop且横向移动小于touchSlop时，拦截并自己处理滑动
                if ((int) ev.getRawY() - downY > touchSlop && Math.abs((int) ev.getRawX() - downX) < touchSlop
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
            // parentHeight is this layout's own height, captured together with the parent whenever
            // the layout changes.
            parentView = (ViewGroup) getParent();
            parentHeight = this.getHeight();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int eventY = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                eventY = (int) event.getRawY();
                // dy is positive when the finger moves up. Passing it to scrollBy shifts the
                // parent's content the same way as the finger, so a downward drag gives a negative
                // scrollY.
                int dy = lastY - eventY;
                lastY = eventY;
                if (Math.abs(eventY - downY) > touchSlop && Math.abs((int) event.getRawX() - downX) < touchSlop) {
                    scrolling = true;
                }
                // 直接手工移动 parentView
                if (eventY - downY >= 0 && scrolling) {
                    parentView.scrollBy(0, dy);
                    if (finishListener != null) {
                        finishListener.onScroll(dy);
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                scrolling = false;
                animateReset();
                pendingFinish = false;
                break;

            case MotionEvent.ACTION_UP:
                scrolling = false;
                //判断是否需要结束
                Logger.debug("parent view scroll y = " + parentView.getScrollY());
                // The parent is dismissed once its content has been dragged down at least 100 px;
                // otherwise it springs back.
                if (parentView.getScrollY() <= -100) {
                    pendingFinish = true;
                    //继续滚动
                    animateFinish();
                } else {
                    animateReset();
                    pendingFinish = false;
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming here after interception.
        return true;
    }

    public void animateReset() {
        int dY = parentView.getScrollY();
        // Scrolls from the current offset back to 0 over 500 ms.
        scroller.startScroll(0, parentView.getScrollY(), 0, -dY, 500);
        postInvalidate();
    }

    private void animateFinish() {
        // Ends at -(parentHeight + 100). For example, a height of 800 and scrollY -150 give dY 650
        // and a delta of -750, ending at -900.
        int dY = parentHeight + parentView.getScrollY();
        scroller.startScroll(0, parentView.getScrollY(), 0, -dY - 100, 500);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while the scroller is active, and the animation is cut short once the
        // offset is within 100 px of the screen height. While pendingFinish is set, every such
        // frame calls onFinish, or resets instead when there is no listener.
        if (scroller.computeScrollOffset()) {
            parentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (DisplayUtils.getScreenHeight() - Math.abs(scroller.getCurrY()) <= 100) {
                scroller.forceFinished(true);
            }
            Logger.debug("parent view scroll isFinished = " + scroller.isFinished());
            if (pendingFinish) {
                if (finishListener != null) {
                    Logger.debug("parent view scroll  finish");
                    finishListener.onFinish();
                } else {
                    animateReset();
                    pendingFinish = false;
                }
            }
        }
    }

    public void setOnFinishListener(DropFinishLayout.OnFinishListener listener) {
        finishListener = listener;
    }

    public void setCanFinishByDrop(boolean canFinishByDrop) {
        this.canFinishByDrop = canFinishByDrop;
    }

    public void setDropHeight(int height) {
        dropHeight = height;
    }

    public interface OnFinishListener {
        void onFinish();

        void onScroll(int delta);
    }
}
