/*
 * Passes clicks on to onSafeClick at most once per interval, 1000 ms unless another value is
 * given.
 */
package app.ui.click;

import android.view.View;

/**
 * 防抖动
 */

public abstract class DebounceClickListener implements View.OnClickListener {
    private int intervalMillis = 1000;
    private long lastClickTime;

    public DebounceClickListener() {
    }

    public DebounceClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // The time is recorded only for accepted clicks: at 1000 ms a click at 0 passes, one at
        // 800 is dropped, and one at 1001 passes.
        if (currentTimeMillis - lastClickTime > intervalMillis) {
            onSafeClick(v);
            lastClickTime = currentTimeMillis;
        }
    }

    public abstract void onSafeClick(View v);
}
