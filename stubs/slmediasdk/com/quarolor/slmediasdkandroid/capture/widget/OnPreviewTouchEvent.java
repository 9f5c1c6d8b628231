package com.quarolor.slmediasdkandroid.capture.widget;

import android.graphics.Rect;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The gestures on the camera preview: a tap (with the area to focus), a double tap and
 * slides; each has a default that ignores it.
 */
public interface OnPreviewTouchEvent {
    default void onClick(Rect rect) {
    }

    default void onDoubleClick() {
    }

    default void onSlideLeft() {
    }

    default void onSlideRight() {
    }

    default void onSlideTop() {
    }

    default void onSlideBottom() {
    }
}
