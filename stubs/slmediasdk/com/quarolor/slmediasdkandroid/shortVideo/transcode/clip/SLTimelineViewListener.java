package com.quarolor.slmediasdkandroid.shortVideo.transcode.clip;

/**
 * Stand-in for the media SDK's (com.quarolor.slmediasdkandroid) trim timeline listener: what a
 * video timeline reports while the user drags its range handles. Progress values are fractions
 * (0..1) of the video; times are milliseconds.
 */
public interface SLTimelineViewListener {
    /** true when a handle drag starts, false when it ends. */
    void onDraggingStateChanged(boolean dragging);

    /** The selected range changed: total length, range start and end (ms); changed = range set anew. */
    void onDurationChanged(int duration, int left, long right, boolean changed);

    void onLeftProgressChanged(int handle, float leftProgress);

    void onRightProgressChanged(int handle, float rightProgress);

    void onPlayProgressChanged(float progress);
}
