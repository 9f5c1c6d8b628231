package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.RelativeLayout;

/**
 * A RelativeLayout that records its touches under the action named by the touch_action attribute
 * (as CaptureTouchView does); without it nothing is recorded. Touch handling is unchanged.
 */
public class CaptureTouchRelativeLayout extends RelativeLayout {

    private String touchAction;

    public CaptureTouchRelativeLayout(Context context) {
        this(context, null);
    }

    public CaptureTouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchAction = CaptureTouch.actionOf(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CaptureTouch.record(event, touchAction);
        return super.onTouchEvent(event);
    }
}
