package com.quarolor.slmediasdkandroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the media SDK's camera preview view (com.quarolor.slmediasdkandroid): on the host no
 * camera or renderer runs, so it is an empty frame that takes the preview's place in the layout.
 */
public class SLMediaVideoView extends FrameLayout {

    public SLMediaVideoView(Context context) {
        super(context);
    }

    public SLMediaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int renderMode;

    /** How the preview renders (the SDK's mode codes; the camera pages use 3). */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
