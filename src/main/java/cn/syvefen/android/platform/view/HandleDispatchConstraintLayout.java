package cn.syvefen.android.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.quadavan.android.starringpower.InfoGather;

/**
 * A ConstraintLayout that hands every touch it dispatches to the device-risk collector (InfoGather) under
 * the action "dispatch", then dispatches it as usual.
 */
public class HandleDispatchConstraintLayout extends ConstraintLayout {
    public HandleDispatchConstraintLayout(Context context) {
        super(context);
    }

    public HandleDispatchConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HandleDispatchConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        InfoGather.recordTouchEvent(ev, "dispatch");
        return super.dispatchTouchEvent(ev);
    }
}
