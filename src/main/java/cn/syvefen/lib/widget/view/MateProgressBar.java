package cn.syvefen.lib.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar (0..100 by default) for loading screens; progress is set with
 * {@link #setProgress(int)}.
 */
public class MateProgressBar extends ProgressBar {

    public MateProgressBar(Context context) {
        this(context, null);
    }

    public MateProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public MateProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(false);
        if (getMax() <= 0) {
            setMax(100);
        }
    }
}
