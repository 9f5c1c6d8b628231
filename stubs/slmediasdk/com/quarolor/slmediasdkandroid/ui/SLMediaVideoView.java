package com.quarolor.slmediasdkandroid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import project.android.fastimage.Companion;
import rt.CollectionUtils;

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
    private CollectionUtils glContext;
    private Companion source;
    private SLMediaViewCallback callback;
    private SLMediaViewCallback userCallback;
    private float touchX = -1, touchY = -1;

    /** What a graph hears from its preview view: a touch (MotionEvent action, x, y) and the first frame drawn. */
    public interface SLMediaViewCallback {
        boolean onTouched(int eventType, float x, float y);

        void onFirstDrawFrame();
    }

    public void setGLContextObject(CollectionUtils glContext) {
        this.glContext = glContext;
    }

    /** The filter whose output the view shows; null unbinds it. */
    public void bindToFastImageSource(Companion source) {
        this.source = source;
    }

    public void setSLMediaViewCallback(SLMediaViewCallback callback) {
        this.callback = callback;
    }

    public void setSLMediaViewUserCallback(SLMediaViewCallback callback) {
        this.userCallback = callback;
    }

    /** Where the focus frame is shown (no frame is drawn on the host). */
    public void showTouchRect(float x, float y) {
        touchX = x;
        touchY = y;
    }

    public void destroy() {
        source = null;
        glContext = null;
        callback = null;
        userCallback = null;
    }

    /** How the preview renders (the SDK's mode codes; the camera pages use 3). */
    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
    }
}
