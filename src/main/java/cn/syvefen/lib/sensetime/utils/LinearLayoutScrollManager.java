/*
 * LinearLayoutManager whose vertical scrolling is also gated by scrollEnabled; it has only the
 * attribute-based constructor.
 */
package cn.syvefen.lib.sensetime.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutScrollManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public LinearLayoutScrollManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public boolean canScrollVertically() {
        // False whenever scrollEnabled is false, otherwise the parent's orientation-based answer.
        return scrollEnabled && super.canScrollVertically();
    }
}
