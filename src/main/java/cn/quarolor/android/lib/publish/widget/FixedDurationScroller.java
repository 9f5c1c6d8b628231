/*
 * Scroller whose every startScroll uses its own duration, 800 ms unless setDuration changes it.
 */
package cn.quarolor.android.lib.publish.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * <pre>
 * 使用固定滑动时间的Scroller
 * <code/>
 */
class FixedDurationScroller extends Scroller {

    private int duration = 800;

    public FixedDurationScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is dropped and the fixed one is used.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
