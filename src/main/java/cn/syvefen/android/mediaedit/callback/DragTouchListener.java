/*
 * Turns raw touch events into direct changes of the view's translation, scale and rotation,
 * keeping a little state between events. ACTION_DOWN records the finger's screen position and
 * stops the parent from intercepting; a second finger switches to pinch mode and saves the
 * starting distance, scale, angle and rotation. Each move then either scales and rotates relative
 * to those saved values or translates the view by the raw finger step. Up or cancel hands touch
 * back to the parent and reports the rotation. Once pinch mode starts, single-finger dragging
 * stays off until the next ACTION_DOWN.
 */
package cn.syvefen.android.mediaedit.callback;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves, scales and rotates the view it is set on: one finger drags it (translation), two fingers
 * pinch (scale) and turn it (rotation, starting from the given angle in degrees). When bounds is
 * given, the view's centre is kept inside it. The listener hears of the press, each drag step
 * (the step's offset and the raw finger position), each pinch (the new scale) and the release
 * (with the rotation reached).
 */
public class DragTouchListener implements View.OnTouchListener {
    public interface DragListener {
        void zooming(float scale);

        void dragging(View view, MotionEvent event, int offsetX, int offsetY, int rawX, int rawY);

        void actionDown(View view, MotionEvent event);

        void actionUp(View view, MotionEvent event, float rotationInDegrees);
    }

    /**
     * Scale limits for the pinch: the view never gets smaller than 0.3 or larger than 5 times its
     * size.
     */
    private static final float MIN_SCALE = 0.3f;
    private static final float MAX_SCALE = 5f;

    private final View bounds;
    private final DragListener listener;
    /**
     * Starts at the constructor's angle, changes only during a pinch, and is what actionUp
     * reports.
     */
    private float rotation;
    private float lastRawX;
    private float lastRawY;
    private float startDistance;
    private float startScale = 1f;
    private float startAngle;
    private float startRotation;
    /**
     * Set by the second finger and cleared only on down, up or cancel, not when a finger lifts.
     */
    private boolean multiTouch;

    public DragTouchListener(float rotationInDegrees, View bounds, DragListener listener) {
        this.rotation = rotationInDegrees;
        this.bounds = bounds;
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                multiTouch = false;
                if (v.getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture once the view is
                    // pressed.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.actionDown(v, event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the baseline; a third finger leaves it as it is.
                if (event.getPointerCount() == 2) {
                    multiTouch = true;
                    startDistance = distance(event);
                    // The baseline is the view's current scale and rotation, so a new pinch
                    // continues from where the last one left off.
                    startScale = v.getScaleX();
                    startAngle = angle(event);
                    startRotation = v.getRotation();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (multiTouch && event.getPointerCount() >= 2) {
                    float d = distance(event);
                    // A zero start distance (two fingers on the same spot) would divide by zero,
                    // so scaling is skipped. With startScale 1 and startDistance 200, a distance
                    // of 300 gives 1.5, and 2000 gives 10, which is clamped to 5.
                    if (startDistance > 0) {
                        float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, startScale * d / startDistance));
                        v.setScaleX(scale);
                        v.setScaleY(scale);
                        if (listener != null) {
                            listener.zooming(scale);
                        }
                    }
                    // Adds how far the finger line has turned: startRotation 30 with the line
                    // turning from 0° to 45° gives 75°.
                    rotation = startRotation + angle(event) - startAngle;
                    v.setRotation(rotation);
                } else if (!multiTouch) {
                    // Screen coordinates keep the step independent of the view's own movement; the
                    // cast drops fractions of a pixel.
                    int dx = (int) (event.getRawX() - lastRawX);
                    int dy = (int) (event.getRawY() - lastRawY);
                    lastRawX = event.getRawX();
                    lastRawY = event.getRawY();
                    float tx = v.getTranslationX() + dx;
                    float ty = v.getTranslationY() + dy;
                    if (bounds != null) {
                        // The view's centre in its parent's coordinates: left 100, width 200 and
                        // tx 50 give cx 250, which falls outside a bounds width of 240.
                        float cx = v.getLeft() + tx + v.getWidth() / 2f;
                        float cy = v.getTop() + ty + v.getHeight() / 2f;
                        if (cx < 0 || cx > bounds.getWidth() || cy < 0 || cy > bounds.getHeight()) {
                            // The step is dropped without telling the listener, but lastRawX and
                            // lastRawY are already updated, so the rejected motion is not added
                            // back on the next move.
                            return true;
                        }
                    }
                    v.setTranslationX(tx);
                    v.setTranslationY(ty);
                    if (listener != null) {
                        listener.dragging(v, event, dx, dy, (int) event.getRawX(), (int) event.getRawY());
                    }
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Consumed without clearing multiTouch, so the finger left down cannot start a
                // drag.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (v.getParent() != null) {
                    // Gives touch back to the parent that was blocked on down.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                if (listener != null) {
                    listener.actionUp(v, event, rotation);
                }
                // Resets pinch mode so the next gesture starts as a drag.
                multiTouch = false;
                return true;
            default:
                // Returning false leaves any other action to the view's own handling.
                return false;
        }
    }

    /**
     * Distance in pixels between the first two pointers, in the view's coordinates.
     */
    private static float distance(MotionEvent e) {
        float dx = e.getX(0) - e.getX(1);
        float dy = e.getY(0) - e.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent e) {
        // Angle in degrees, from -180 to 180, of the line from pointer 0 to pointer 1.
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
