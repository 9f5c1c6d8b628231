package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.quadavan.android.starringpower.InfoGather;
import cn.syvefen.android.component.startup.R;

/**
 * The part the CaptureTouch views share: the action named by their touch_action attribute, and the
 * recording of their touches under it (InfoGather); without the attribute nothing is recorded.
 */
final class CaptureTouch {

    private CaptureTouch() {
    }

    /** The view's touch_action attribute, null when it has none. */
    static String actionOf(Context context, AttributeSet attrs) {
        if (attrs == null) return null;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CaptureTouchView);
        String action = a.getString(R.styleable.CaptureTouchView_touch_action);
        a.recycle();
        return action;
    }

    static void record(MotionEvent event, String action) {
        if (action != null) {
            InfoGather.recordTouchEvent(event, action);
        }
    }
}
