package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import android.widget.RelativeLayout;

import cn.quadavan.android.starringpower.InfoGather;

/**
 * A RelativeLayout that hands every touch it dispatches to the device-risk collector (InfoGather) under
 * the action "dispatch", then dispatches it as usual.
 */
public class HandleDispatchRelativeLayout extends RelativeLayout {
    public HandleDispatchRelativeLayout(Context context) {
        super(context);
    }

    public HandleDispatchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InfoGather.recordTouchEvent(ev, "dispatch");
        return super.dispatchTouchEvent(ev);
    }
}
