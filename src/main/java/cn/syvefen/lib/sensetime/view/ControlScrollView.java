/*
 * A ScrollView whose scrolling can be switched off with setScroll; while disabled the super
 * handlers are skipped and both methods return false, so touches are neither intercepted nor
 * consumed.
 */
package cn.syvefen.lib.sensetime.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ControlScrollView extends ScrollView{
    boolean scrollEnabled=true;
    public ControlScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    public void setScroll(boolean value){
        this.scrollEnabled=value;
    }
}
