/*
 * A ScrollView that watches raw touch Y and calls its listener with the constant 16 on every move
 * step where the finger goes down the screen. It never consumes the event itself, so normal
 * scrolling still happens.
 */
package cn.syvefen.android.square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ReboundScrollView extends ScrollView {

    float lastRawY;
    private ScrollListener scrollListener;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y grows downward: a move from 300 to 320 notifies the listener, while a move
                // from 320 to 300 does not.
                if (lastRawY < ev.getRawY()) {
                    if (scrollListener != null) {
                        scrollListener.scrollOritention(16);
                    }
                }
                // Updating on every move makes each comparison per step rather than against the
                // touch-down point.
                lastRawY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:

                break;
        }
        // Delegating keeps ScrollView's own scrolling and fling handling.
        return super.onTouchEvent(ev);
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface ScrollListener {
        /**
         * @param oritention 当前的滑动方向
         */
        void scrollOritention(int oritention);
    }

    public ReboundScrollView(Context context) {
        super(context, null);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReboundScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
