/*
 * A Scroller that ignores any requested duration and uses its own duration field, 800 ms by
 * default, for every scroll. Callers such as ViewPager therefore always get the same transition
 * time.
 */
package cn.quarolor.android.nawa.widget;

import android.content.Context;
import android.widget.Scroller;

/**
 * 固定速度滚轮
 */
class FixedSpeedScroller extends Scroller {
    private int duration = 800;

    public FixedSpeedScroller(Context context) {
        super(context);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
