package cn.syvefen.android.mediaedit.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar that ignores presses off the thumb, so the value changes only by dragging the thumb, not
 * by tapping the track.
 */
public class OnlyDragSeekBar extends AppCompatSeekBar {
    public OnlyDragSeekBar(Context context) {
        super(context);
    }

    public OnlyDragSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlyDragSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Check if the touch event is within the bounds of the thumb
    private boolean isTouchOnThumb(MotionEvent event, Rect thumbBounds) {
        float x = event.getX();
        float y = event.getY();
        // Thumb bounds are relative to the track. Adding left and top padding and removing the
        // thumb offset converts them to view coordinates.
        int thumbLeft = thumbBounds.left - getThumbOffset() + getPaddingLeft();
        int thumbRight = thumbLeft + thumbBounds.width();
        int thumbTop = thumbBounds.top + getPaddingTop();
        int thumbBottom = thumbBounds.bottom + getPaddingTop();

        return x >= thumbLeft && x <= thumbRight && y >= thumbTop && y <= thumbBottom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Rect thumbBounds = getThumb().getBounds();

                // Only handle the touch event if it's on the thumb
                if (!isTouchOnThumb(event, thumbBounds)) {
                    // Returning false on down means the rest of this gesture is not delivered
                    // here.
                    return false;
                }
                break;
        }

        return super.onTouchEvent(event);
    }
}
