package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.quadavan.android.starringpower.InfoGather;

/**
 * A CoordinatorLayout that hands every touch it dispatches to the device-risk collector (InfoGather)
 * under the action "dispatch", then dispatches it as usual (as HandleDispatchFrameLayout does).
 */
public class HandleDispatchCoordinatorLayout extends CoordinatorLayout {
    public HandleDispatchCoordinatorLayout(Context context) {
        super(context);
    }

    public HandleDispatchCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InfoGather.recordTouchEvent(ev, "dispatch");
        return super.dispatchTouchEvent(ev);
    }
}
