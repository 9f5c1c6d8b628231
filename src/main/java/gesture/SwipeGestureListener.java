/*
 * Turns raw touches into swipe and tap callbacks: onTouch feeds every event to a GestureDetector
 * that reports back to this object, onFling classifies a fast drag by its dominant axis and
 * direction, and onSingleTapUp forwards the tap position. Subclasses supply the four swipe
 * handlers and the tap handler.
 */
package gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import logging.Logger;

/**
 * 滑动手势监听器</br>
 */

public abstract class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * Minimum travel in pixels along the dominant axis before a fling counts as a swipe.
     */
    private int swipeDistance = 50;
    private int distanceThreshold = 100;
    private GestureDetector gestureDetector;

    public SwipeGestureListener(Context context) {
        gestureDetector = new GestureDetector(context, this);
    }

    public abstract boolean onSwipeUp();

    public abstract boolean onSwipeLeft();

    public abstract boolean onSwipeDown();

    public abstract boolean onSwipeRight();

    public void onDistanceChanged(float distanceY) {
    }

    public abstract void onSingleTap(float x, float y);

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Flings slower than distanceThreshold (px per second) on both axes are dropped, whichever
        // direction they point.
        if (Math.abs(velocityX) < distanceThreshold && Math.abs(velocityY) < distanceThreshold) {
            return false;
        }
        // The axis with larger travel decides; e.g. start (300,400) and end (200,420) move 100 in
        // x against 20 in y, and being over 50 this calls onSwipeLeft.
        if (Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY())) {
            if (e1.getX() - e2.getX() > swipeDistance) {
                onSwipeLeft();
            }
            if (e2.getX() - e1.getX() > swipeDistance) {
                onSwipeRight();
            }
        } else {
            // A decreasing y, where the finger moved up the screen, calls onSwipeDown; an
            // increasing y calls onSwipeUp.
            if (e1.getY() - e2.getY() > swipeDistance) {
                onSwipeDown();
            }
            if (e2.getY() - e1.getY() > swipeDistance) {
                onSwipeUp();
            }
        }
        // Handler return values are ignored and the fling is never reported as consumed.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        Logger.d("onLongPress");

    }



    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        onSingleTap(e.getX(), e.getY());
        return super.onSingleTapUp(e);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
