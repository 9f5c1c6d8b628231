/*
 * Tags each scroll of a HorizontalScrollView with its cause. Touch events set the state to
 * TOUCH_SCROLL while a finger is down and to FLING on release, and onScrollChanged passes that
 * state on. After release a runnable polls scrollX every 50 ms. Once a poll sees the same x as the
 * previous one with no finger down, it sends one IDLE report and stops polling.
 */
package cn.syvefen.android.mediaedit.views.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A horizontal scroll view that reports every scroll with what is moving it: the finger
 * (TOUCH_SCROLL), a fling (FLING), or nothing any more (IDLE, once the position has settled).
 */
public class HorizontalScrollWithListenView extends HorizontalScrollView {
    public enum ScrollType {
        IDLE,
        TOUCH_SCROLL,
        FLING
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt, ScrollType direction);
    }

    private static final long IDLE_CHECK_MS = 50;
    private OnScrollListener onScrollListener;
    private ScrollType scrollType = ScrollType.IDLE;
    private boolean touching;
    /**
     * The value -1 stands for "no check made yet since release". Each check stores the x it saw,
     * so the idle state needs an unchanged x across checks 50 ms apart.
     */
    private int lastCheckedX = -1;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            if (getScrollX() == lastCheckedX && !touching) {
                scrollType = ScrollType.IDLE;
                if (onScrollListener != null) {
                    // IDLE is reported with old and new positions equal, since nothing moved. It
                    // is sent directly because onScrollChanged below skips the IDLE state.
                    onScrollListener.onScrollChanged(getScrollX(), getScrollY(), getScrollX(), getScrollY(), ScrollType.IDLE);
                }
                lastCheckedX = -1;
            } else {
                lastCheckedX = getScrollX();
                postDelayed(this, IDLE_CHECK_MS);
            }
        }
    };

    public HorizontalScrollWithListenView(Context context) {
        super(context);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollWithListenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touching = true;
                scrollType = ScrollType.TOUCH_SCROLL;
                // Any pending idle check is dropped while a finger is down, so a settled report
                // cannot arrive in the middle of a drag.
                removeCallbacks(idleCheck);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                scrollType = ScrollType.FLING;
                lastCheckedX = -1;
                removeCallbacks(idleCheck);
                postDelayed(idleCheck, IDLE_CHECK_MS);
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrolls made while the state is IDLE, e.g. by scrollTo from code after settling, are not
        // reported.
        if (onScrollListener != null && scrollType != ScrollType.IDLE) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt, scrollType);
        }
    }
}
