package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that records its touches (InfoGather) under its touch_action attribute, as
 * CaptureTouchView does; without the attribute nothing is recorded.
 */
public class CaptureTouchTextView extends AppCompatTextView {
    private String touchAction;

    public CaptureTouchTextView(Context context) {
        this(context, null);
    }

    public CaptureTouchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CaptureTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchAction = CaptureTouch.actionOf(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CaptureTouch.record(event, touchAction);
        return super.onTouchEvent(event);
    }
}
