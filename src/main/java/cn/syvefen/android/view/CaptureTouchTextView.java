package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.syvefen.android.client.component.middle.platform.R;

import cn.quadavan.android.starringpower.InfoGather;

/**
 * A TextView that records its touches (InfoGather) under its touch_action attribute, as
 * CaptureTouchView does; without the attribute nothing is recorded.
 */
public class CaptureTouchTextView extends AppCompatTextView {
    private String touchAction;

    public CaptureTouchTextView(Context context) {
        this(context, null);
    }

    public CaptureTouchTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CaptureTouchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
