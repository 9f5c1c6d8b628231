package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A EditText that records its touches under the action named by the touch_action attribute
 * (as CaptureTouchView does); without it nothing is recorded. Touch handling is unchanged.
 */
public class CaptureTouchEditText extends AppCompatEditText {

    private String touchAction;

    public CaptureTouchEditText(Context context) {
        this(context, null);
    }

    public CaptureTouchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchAction = CaptureTouch.actionOf(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CaptureTouch.record(event, touchAction);
        return super.onTouchEvent(event);
    }
}
