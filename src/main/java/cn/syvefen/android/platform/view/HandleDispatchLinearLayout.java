package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.LinearLayout;

import cn.quadavan.android.starringpower.InfoGather;

/**
 * A LinearLayout that hands every touch it dispatches to the device-risk collector (InfoGather) under
 * the action "dispatch", then dispatches it as usual.
 */
public class HandleDispatchLinearLayout extends LinearLayout {
    public HandleDispatchLinearLayout(Context context) {
        super(context);
    }

    public HandleDispatchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InfoGather.recordTouchEvent(ev, "dispatch");
        return super.dispatchTouchEvent(ev);
    }
}
