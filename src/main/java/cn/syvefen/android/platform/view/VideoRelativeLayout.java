/*
 * A RelativeLayout that, while a flag is set, intercepts every touch event so its children receive
 * none. When the flag is clear, it uses the standard interception.
 */
package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class VideoRelativeLayout extends RelativeLayout {
    /**
     * Off by default, so touches reach children as usual.
     */
    private boolean intercept = false;

    public VideoRelativeLayout(Context context) {
        super(context);
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every event in the stream from the children, including the down
        // event.
        if (intercept)
            return true;
        else
            return super.onInterceptTouchEvent(ev);
    }

    /**
     * The change applies from the next touch event that reaches onInterceptTouchEvent.
     */
    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }
}
