package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.LinearLayout;

/**
 * A LinearLayout that records its touches under the action named by the touch_action attribute
 * (as CaptureTouchRelativeLayout does); without it nothing is recorded. Touch handling is unchanged.
 */
public class CaptureTouchLinearLayout extends LinearLayout {

    private String touchAction;

    public CaptureTouchLinearLayout(Context context) {
        this(context, null);
    }

    public CaptureTouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchAction = CaptureTouch.actionOf(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CaptureTouch.record(event, touchAction);
        return super.onTouchEvent(event);
    }
}
