/*
 * A draggable frame picker. A touch down records the finger's screen x and the view's current
 * translation. Each move or release then shifts the view by the finger's travel, clamped to [0,
 * borderRight - width], and reports that shift to the listener as a fraction of the range.
 */
package cn.syvefen.android.mediaedit.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The frame picker over the cover strip: a highlighted frame (its first child) that the user drags
 * sideways between 0 and the right border. The listener hears the position as a share of the
 * track, 0 to 1.
 */
public class SeekImageView extends FrameLayout {

    public interface OnProgressChange {
        void onProgressChange(float progress);
    }

    private int borderRight;
    private float downRawX;
    private float downTranslation;
    private OnProgressChange progressChange;

    public SeekImageView(Context context) {
        this(context, null);
    }

    public SeekImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame's only child fills it. Adding it here keeps it at index 0 from the start.
        addView(new ImageView(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBorderRight(int borderRight) {
        this.borderRight = borderRight;
    }

    public void setProgressChange(OnProgressChange progressChange) {
        this.progressChange = progressChange;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen x is used because the view moves with its translation, and its local
                // coordinates would shift under the finger.
                downRawX = event.getRawX();
                downTranslation = getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Track length is the right border less the view's own width, never negative. E.g.
                // border 600 and width 100 give max 500, and a drag to translation 250 reports
                // 0.5. A zero-length track reports 0 so nothing is divided by zero.
                float max = Math.max(0, borderRight - getWidth());
                float x = Math.max(0, Math.min(max, downTranslation + event.getRawX() - downRawX));
                setTranslationX(x);
                if (progressChange != null) {
                    progressChange.onProgressChange(max == 0 ? 0 : x / max);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
