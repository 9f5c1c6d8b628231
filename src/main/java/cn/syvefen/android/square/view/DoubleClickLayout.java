/*
 * A LinearLayout that passes each touch event reaching its intercept step to an optional listener,
 * then dispatches as a plain LinearLayout would.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DoubleClickLayout extends LinearLayout {
    private onEventListener eventListener;

    public DoubleClickLayout(Context context) {
        super(context);
    }

    public DoubleClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (eventListener != null) {
            // The listener only observes; it cannot change whether the layout intercepts.
            eventListener.setTouchEvent(ev);
        }
        // Returning the default keeps children receiving their events.
        return super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (super.onTouchEvent(event)) {
            return true;
        }
        return false;
    }

    /**
     * Receives each event seen in onInterceptTouchEvent, before children get it.
     */
    public interface onEventListener {
        void setTouchEvent(MotionEvent event);
    }

    public void setOnEventListener(onEventListener listener) {
        this.eventListener = listener;
    }
}
