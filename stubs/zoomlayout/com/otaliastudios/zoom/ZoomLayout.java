/*
 * Stand-in for com.otaliastudios.zoom.ZoomLayout of the ZoomLayout library
 * (com.otaliastudios:zoomlayout), which no registry here serves: a FrameLayout whose content
 * is pinch-zoomed (two fingers) and panned while zoomed; the children are drawn through the
 * engine's matrix. Only the members the app calls are here.
 */
package com.otaliastudios.zoom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout {
    private final ZoomEngine engine = new ZoomEngine();
    private final ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;

    public ZoomLayout(Context context) {
        this(context, null);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                engine.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                engine.clamp(getWidth(), getHeight());
                invalidate();
                return true;
            }
        });
    }

    public ZoomEngine getEngine() {
        return engine;
    }

    public float getZoom() {
        return engine.getZoom();
    }

    /** type 0: zoom relative to the content fit; 1: real zoom (the same here, content is not refit). */
    public void setMinZoom(float minZoom, int type) {
        engine.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom, int type) {
        engine.maxZoom = maxZoom;
    }

    public void setOverScrollHorizontal(boolean overScroll) {
        engine.overScrollHorizontal = overScroll;
    }

    public void setOverScrollVertical(boolean overScroll) {
        engine.overScrollVertical = overScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() >= 2) {
            scaleDetector.onTouchEvent(ev);
            return true;
        }
        // Panning starts only when the zoom is past 1, with one finger and no fling. The library's
        // ZoomLayout also flings, and with over-scroll on it lets content pass its edges and then
        // springs it back.
        if (engine.getZoom() > 1f) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = ev.getX();
                    lastY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    engine.panBy(ev.getX() - lastX, ev.getY() - lastY);
                    engine.clamp(getWidth(), getHeight());
                    lastX = ev.getX();
                    lastY = ev.getY();
                    invalidate();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(engine.getMatrix());
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
