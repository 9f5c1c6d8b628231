/*
 * GridView subclass whose touch interception defers entirely to the base class.
 * setInterceptMoveEvent stores a flag in interceptMoveEnabled.
 */
package cn.syvefen.android.square.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

    /**
     * Starts true until setInterceptMoveEvent changes it.
     */
    private boolean interceptMoveEnabled = true;

    public NoScrollGridView(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setInterceptMoveEvent(boolean intercept) {
        interceptMoveEnabled = intercept;
    }

    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
