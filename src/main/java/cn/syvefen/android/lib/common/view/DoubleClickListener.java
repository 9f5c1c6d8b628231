package cn.syvefen.android.lib.common.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * A click listener that tells a single tap from a double tap: a second tap within
 * {@link #DOUBLE_TAP_TIMEOUT} ms of the first is a double tap; a tap with no second one in that
 * time is reported as a single tap once the time has passed.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    public static final long DOUBLE_TAP_TIMEOUT = 300L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSingle;

    @Override
    public void onClick(final View v) {
        if (pendingSingle != null) {
            handler.removeCallbacks(pendingSingle);
            pendingSingle = null;
            onDoubleClick(v);
            return;
        }
        pendingSingle = () -> {
            pendingSingle = null;
            onSingleClick(v);
        };
        handler.postDelayed(pendingSingle, DOUBLE_TAP_TIMEOUT);
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
