/*
 * A CaptureTouchRecyclerview that can be frozen. While disabled is true, it intercepts every touch
 * and reports it handled without the parent class's handling, so neither children nor scrolling
 * receive it.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SwitchRecyclerView extends CaptureTouchRecyclerview {
    public boolean disabled;

    public SwitchRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwitchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting while disabled diverts child touches to onTouchEvent, which then swallows
        // them.
        return disabled || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return disabled || super.onTouchEvent(event);
    }

    public void setDisable(boolean b) {
        disabled = b;
    }
}
