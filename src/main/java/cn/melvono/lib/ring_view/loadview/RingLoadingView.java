/*
 * Wraps a single indeterminate ProgressBar, centred in this frame, and shows or hides the whole
 * frame as the page's loading state.
 */
package cn.melvono.lib.ring_view.loadview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A page's loading indicator: a spinner centred in the view.
 */
public class RingLoadingView extends FrameLayout {

    public RingLoadingView(Context context) {
        this(context, null);
    }

    public RingLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ProgressBar spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        // WRAP_CONTENT with Gravity.CENTER keeps the spinner at its own size in the middle of the
        // frame, however large the frame is.
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Shows the loading. */
    public void show() {
        setVisibility(View.VISIBLE);
    }

    /** Hides the loading. */
    public void hide() {
        // GONE rather than INVISIBLE, so the hidden loader also gives up its layout space.
        setVisibility(View.GONE);
    }
}
