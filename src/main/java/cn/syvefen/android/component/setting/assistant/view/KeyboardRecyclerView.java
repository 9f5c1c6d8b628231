package cn.syvefen.android.component.setting.assistant.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;

public class KeyboardRecyclerView extends RecyclerView {

    private Activity activity;
    private float lastY;
    private float downY;
    private boolean keyboardShow;

    public KeyboardRecyclerView(@NonNull Context context) {
        super(context);
    }

    public KeyboardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getY();
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                // a tap (no real drag) hides the keyboard while it is showing
                if (lastY == 0 || Math.abs(downY - lastY) < 30) {
                    if (keyboardShow) {
                        if (activity == null) {
                            // The lookup is cached in the field. If it yields null, it is tried
                            // again on the next tap.
                            activity = findActivity(getContext());
                        }
                        KeyboardUtils2.setKeyboardVisible(activity, false);
                    }
                }
                break;
        }
        // The event is always delegated, and this method never consumes it by itself.
        return super.onTouchEvent(e);
    }

    /**
     * Unwraps base contexts until an Activity is found. It returns null when the chain ends in a
     * context that is not a ContextWrapper, as an application context does.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The view does not watch the keyboard itself, so the caller must keep this flag current.
     */
    public void setKeyboardShow(boolean keyboardShow) {
        this.keyboardShow = keyboardShow;
    }
}
