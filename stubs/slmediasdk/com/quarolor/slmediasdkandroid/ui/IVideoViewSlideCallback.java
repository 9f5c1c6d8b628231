package com.quarolor.slmediasdkandroid.ui;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The gestures on a camera or video view; each has a default that ignores it.
 */
public interface IVideoViewSlideCallback {
    default void left() {
    }

    default void right() {
    }

    default void top() {
    }

    default void bottom() {
    }

    default void onDoubleClick() {
    }

    /** A touch with this many pointers at (x, y); true when the callback used it. */
    default boolean onViewTouched(int pointerCount, float x, float y) {
        return false;
    }
}
