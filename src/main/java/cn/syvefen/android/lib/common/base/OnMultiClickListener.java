package cn.syvefen.android.lib.common.base;

import android.view.View;

/**
 * A click listener that lets through one click per half second, so a quick double tap acts once.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickTime;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onMultiClick(v);
        }
    }
}
