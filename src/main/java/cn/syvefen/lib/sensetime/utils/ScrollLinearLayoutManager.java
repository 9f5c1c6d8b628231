/*
 * LinearLayoutManager in which scrolling in either direction also requires scrollEnabled. It
 * offers the attribute-based constructor and one taking orientation and reverseLayout.
 */
package cn.syvefen.lib.sensetime.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;
    private float scrollSpeedFactor = 0.5f;

    public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollHorizontally() {
        // One flag gates both axes; the parent still answers true only for the orientation the
        // manager was built with.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }
}
