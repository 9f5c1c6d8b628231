package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import cn.quadavan.android.starringpower.InfoGather;
import cn.syvefen.android.component.startup.R;

/**
 * A ImageView that records its touches under the action named by the touch_action attribute
 * (as CaptureTouchView does); without it nothing is recorded. Touch handling is unchanged.
 */
public class CaptureTouchImageView extends AppCompatImageView {

    private String touchAction;

    public CaptureTouchImageView(Context context) {
        this(context, null);
    }

    public CaptureTouchImageView(Context context, AttributeSet attrs) {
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
