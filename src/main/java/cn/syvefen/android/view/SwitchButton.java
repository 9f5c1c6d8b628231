/*
 * An image view acting as a two-state switch that shows the on or off drawable from its
 * SwitchButton attributes according to switchOn. Each click calls toggle, which flips the state
 * unless an interceptor is set and returns false. setSwitchOn sets the state directly and never
 * consults the interceptor.
 */
package cn.syvefen.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.melvono.lib.ring_view.R;

public class SwitchButton extends AppCompatImageView {
    private Drawable onDrawable;
    private Drawable offDrawable;
    private boolean switchOn = false;
    /**
     * Optional; when null every toggle goes through.
     */
    private OnStatusCutoverInterceptor cutoverListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        onDrawable = typedArray.getDrawable(R.styleable.SwitchButton_switchOnSrc);
        offDrawable = typedArray.getDrawable(R.styleable.SwitchButton_switchOffSrc);
        typedArray.recycle();
        // The view handles its own clicks, so a click listener set later replaces this toggle
        // behaviour.
        setOnClickListener(this::onViewClick);
        updateDrawable();
    }

    private void onViewClick(View view) {
        toggle();
    }

    private void updateDrawable() {
        if (switchOn) {
            setImageDrawable(onDrawable);
        } else {
            setImageDrawable(offDrawable);
        }
    }

    public void toggle() {
        if (cutoverListener == null) {
            switchOn = !switchOn;
            updateDrawable();
        } else if (cutoverListener.cutover(this, switchOn)) {
            switchOn = !switchOn;
            updateDrawable();
        }
    }

    public void setStatusCutoverListener(OnStatusCutoverInterceptor listener) {
        cutoverListener = listener;
    }

    /**
     * Bypasses the interceptor, so code can force a state that a tap would be refused.
     */
    public void setSwitchOn(boolean on) {
        switchOn = on;
        updateDrawable();
    }

    public interface OnStatusCutoverInterceptor {
        /**
         * switchOn is the current state before the change; return true to allow the flip.
         */
        boolean cutover(SwitchButton switchButton, boolean switchOn);
    }
}
