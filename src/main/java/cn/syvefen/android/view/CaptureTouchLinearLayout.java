package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.LinearLayout;

import cn.quadavan.android.starringpower.InfoGather;
import cn.syvefen.android.component.startup.R;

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
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CaptureTouchView);
            touchAction = a.getString(R.styleable.CaptureTouchView_touch_action);
            a.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touchAction != null) {
            InfoGather.recordTouchEvent(event, touchAction);
        }
        return super.onTouchEvent(event);
    }
}
