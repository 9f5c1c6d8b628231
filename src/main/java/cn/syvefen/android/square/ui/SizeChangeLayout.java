/*
 * A LinearLayout that reports each height change to its listener as the old height minus the new
 * one. A positive value means it shrank, for example 1800 to 1000 gives 800.
 */
package cn.syvefen.android.square.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class SizeChangeLayout extends LinearLayout {

    private int lastHeight;
    OnHeightChangeListener heightChangeListener;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Skipped in the layout editor preview, so no listener runs there.
        if (isInEditMode()) {
            return;
        }

        // Width-only changes and unchanged heights are not reported. The first size change starts
        // from 0, so 0 to 1800 reports -1800.
        if (lastHeight != h) {
            if (this.heightChangeListener != null) {
                this.heightChangeListener.onHeightChanged(lastHeight - h);
            }
        }
        // The height is recorded even with no listener set, so a listener added later measures
        // from the current height.
        lastHeight = h;
    }

    public void setOnHeightChangeListener(OnHeightChangeListener listener) {
        this.heightChangeListener = listener;
    }

    public interface OnHeightChangeListener {
        void onHeightChanged(int hightChangeValue);
    }

    public SizeChangeLayout(Context context) {
        super(context);
    }

    public SizeChangeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeChangeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
