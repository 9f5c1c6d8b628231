package com.quarolor.slmediasdkandroid.capture.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.syvefen.android.core.GLTextureView;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The camera preview view: a GL texture view that turns taps, double taps and flings into
 * OnPreviewTouchEvent calls (a tap focuses a 100px square around the finger).
 */
public class TouchedGLTextureView extends GLTextureView {
    private static final int FOCUS_HALF = 50;
    private static final int SLIDE_MIN = 100;

    private OnPreviewTouchEvent touchEvent;
    private final GestureDetector detector;

    public TouchedGLTextureView(Context context) {
        this(context, null);
    }

    public TouchedGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (touchEvent != null) {
                    int x = (int) e.getX();
                    int y = (int) e.getY();
                    touchEvent.onClick(new Rect(x - FOCUS_HALF, y - FOCUS_HALF, x + FOCUS_HALF, y + FOCUS_HALF));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (touchEvent != null) {
                    touchEvent.onDoubleClick();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (touchEvent == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > SLIDE_MIN) {
                    if (dx < 0) touchEvent.onSlideLeft(); else touchEvent.onSlideRight();
                    return true;
                }
                if (Math.abs(dy) > SLIDE_MIN) {
                    if (dy < 0) touchEvent.onSlideTop(); else touchEvent.onSlideBottom();
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnPreviewTouchEvent(OnPreviewTouchEvent touchEvent) {
        this.touchEvent = touchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
