/*
 * Draws a square focus marker that shrinks around a chosen point, and turns touch input into
 * callbacks on a SwipeGestureListener. Single-finger events go through onTouch to a
 * GestureDetector whose inner listener forwards taps and swipes to the listener given to
 * setListener. Multi-finger events fall through to onTouchEvent, which maps changes in finger
 * spacing to a zoom value and reports it through onDistanceChanged. Pinch zoom stays off until
 * setDefaultZoom replaces the -1 sentinels. setFocusPoint places the marker and starts an RxJava
 * timer that writes scale, which onDraw reads.
 */
package cn.syvefen.lib.sensetime.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import gesture.SwipeGestureListener;

import app.util2.DisplayUtils;

public class CameraFocusView extends View implements View.OnTouchListener {
    private int focusColor = Color.WHITE;
    private Paint strokePaint;
    private Paint clearPaint;
    private RectF focusRect = new RectF();
    private GestureDetector gestureDetector;
    private SwipeGestureListener listener;
    /**
     * Half the side of the square marker in pixels, so 120 gives a 240 by 240 square.
     */
    private int focusRadius = 120;
    /**
     * Computed once when the field is initialised (120 / 4 = 30), so a later change to focusRadius
     * does not update it.
     */
    private int lineLength = focusRadius / 4;
    /**
     * Marker scale that the timer writes and onDraw reads; 0 means no marker is drawn.
     */
    private float scale;
    /**
     * Subscription of the running marker animation, kept so a new focus point can cancel it.
     */
    private Disposable focusDisposable;
    private float minScale = 1.0f;

    private float strokeWidth = 6;
    /**
     * -1 means zoom is not configured, and every pinch branch in onTouchEvent checks for it.
     */
    private float zoom = -1;
    private float maxZoom = -1;
    private float minZoom = -1;
    /**
     * Finger spacing at the last applied zoom step or at the second finger's down event.
     */
    private float lastDistance;
    //两指间的距离
    private float currentDistance;
    /**
     * Zoom units per pixel of change in finger spacing, set by setDefaultZoom.
     */
    private float zoomStep = 0;
    /**
     * Smallest zoom change that is applied and reported.
     */
    private float zoomThreshold = 0;

    private float distance(float x, float y) {
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Reads pointers 0 and 1, so it needs two pointers; every caller first checks that
     * pointerCount is 2.
     */
    private float pointerDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return distance(x, y);
    }

    public CameraFocusView(Context context) {
        super(context);
        initView();
    }

    public CameraFocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    /**
     * Callbacks in the detector dereference listener, so setListener must run before touch events
     * arrive.
     */
    private void initView() {
        gestureDetector = new GestureDetector(getContext(), new SwipeGestureListener(getContext()) {
            @Override
            public boolean onSwipeUp() {
                listener.onSwipeUp();
                return false;
            }

            @Override
            public void onSingleTap(float x, float y) {
                listener.onSingleTap(x, y);
            }

            @Override
            public boolean onSwipeLeft() {
                listener.onSwipeLeft();
                return false;
            }

            @Override
            public boolean onSwipeRight() {
                listener.onSwipeRight();
                return false;
            }

            @Override
            public boolean onSwipeDown() {
                listener.onSwipeDown();
                return false;
            }

        });
        // Registering this view as its own touch listener lets onTouch see each event before
        // onTouchEvent does.
        setOnTouchListener(this);
        strokePaint = new Paint();

        strokePaint.setColor(focusColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);

        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    }

    // Converts a point into the coordinates of the topmost view ancestor.
    private PointF toRootCoordinates(PointF point, View view) {
        // Subtracts the x/y of this view and then of each View ancestor, changing and returning
        // the same PointF; the recursion stops at the first parent that is not a View. For
        // example, a view at x=10 inside a parent at x=50 turns x=100 into 40.
        point.x -= view.getX();
        point.y -= view.getY();
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return toRootCoordinates(point, (View) parent);
        }
        return point;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scale != 0) {

            float centerX = focusRect.centerX();
            float centerY = focusRect.centerY();

            // Scaling around the marker's centre shrinks it toward the focus point rather than
            // toward the canvas origin.
            canvas.scale(scale, scale, centerX, centerY);

            canvas.drawRect(focusRect, strokePaint);

            // Each of the four ticks runs lineLength inward from the midpoint of one side of the
            // square.
            canvas.drawLine(focusRect.left, centerY, focusRect.left + lineLength, centerY, strokePaint);
            canvas.drawLine(focusRect.right, centerY, focusRect.right - lineLength, centerY, strokePaint);

            canvas.drawLine(centerX, focusRect.top, centerX, focusRect.top + lineLength, strokePaint);
            canvas.drawLine(centerX, focusRect.bottom, centerX, focusRect.bottom - lineLength, strokePaint);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false for multi-pointer events makes the view's dispatch fall through to
        // onTouchEvent, where pinches are handled.
        if (event.getPointerCount() > 1) {
            return false;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int pointerCount = event.getPointerCount();
        // Two-finger pinch changes the zoom, clamped to [minZoom, maxZoom]
        switch (event.getAction()) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // getAction() keeps the pointer-index bits, so this case matches only when the new
                // pointer has index 0.
                if (pointerCount == 2 && zoom != -1) {
                    lastDistance = pointerDistance(event);
                    return true;

                }
                break;
            // A second finger with index 1 reports this combined action value, so it needs its own
            // case.
            case MotionEvent.ACTION_POINTER_2_DOWN:
                if (pointerCount == 2 && zoom != -1) {
                    lastDistance = pointerDistance(event);
                    return true;

                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerCount == 2 && zoom != -1) {
                    currentDistance = pointerDistance(event);
                    // With setDefaultZoom(10, 1) and a screen 1080 px wide, zoomStep is 9/1080 and
                    // the threshold is 0.09. Spreading the fingers by 54 px gives d = zoom + 0.45.
                    // A move smaller than about 11 px returns early without touching lastDistance,
                    // so small moves add up until they cross the threshold.
                    float d = zoom + zoomStep * (currentDistance - lastDistance);
                    if (Math.abs(d - zoom) < zoomThreshold) {
                        return true;
                    }
                    if (d > maxZoom) {
                        d = maxZoom;
                    } else if (d < minZoom) {
                        d = minZoom;
                    }

                    // lastDistance moves forward only when a step is applied, which keeps the
                    // growing difference for the threshold check.
                    lastDistance = currentDistance;
                    zoom = d;
                    listener.onDistanceChanged(d);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * The second argument is both the minimum and the current zoom. Spreading the range over one
     * screen width means a pinch as wide as the screen moves zoom through the whole range, and the
     * threshold is 1% of the range. Passing -1 as zoom leaves pinching disabled.
     */
    public void setDefaultZoom(int maxZoom, int zoom) {
        this.maxZoom = maxZoom;
        this.minZoom = zoom;
        this.zoom = zoom;
        float zoomRange = maxZoom - zoom;
        zoomStep = zoomRange / DisplayUtils.getScreenWidth();
        zoomThreshold = zoomRange / 100f;
    }

    public void setFocusPoint(PointF point) {
        // The passed PointF itself is changed by the conversion.
        PointF p = toRootCoordinates(point, this);
        setFocusPoint(p.x, p.y);
    }

    public void setListener(SwipeGestureListener listener) {
        this.listener = listener;
    }

    public void setFocusPoint(float x, float y) {
        // Centres the square on (x, y); the old animation is disposed next, so only one timer
        // drives scale at a time.
        this.focusRect.set(x - focusRadius, y - focusRadius, x + focusRadius, y + focusRadius);
        if (focusDisposable != null) {
            focusDisposable.dispose();
        }
        // Twenty ticks 30 ms apart. Tick n gives scale 1 - n/20, so tick 0 gives 1.0 and tick 10
        // gives 0.5, and later ticks are held at 0.5. When the timer completes, the marker is
        // hidden.
        Observable.interval(30, TimeUnit.MILLISECONDS)
                .take(20).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                focusDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                float v = 0;
                if (aLong != null) {
                    v = aLong;
                }
                scale = 1.0f - v / 20.0f;
                if (scale <= 0.5f) {
                    scale = 0.5f;
                }
                // interval emits on RxJava's computation scheduler by default, so the view is
                // redrawn with postInvalidate, which may be called off the UI thread.
                postInvalidate();
            }

            @Override
            public void onError(Throwable e) {
                // Hides the marker if the timer fails.
                scale = 0f;
                postInvalidate();
            }

            @Override
            public void onComplete() {
                // Hides the marker once all ticks have been delivered.
                scale = 0f;
                postInvalidate();
            }
        });
    }
}
