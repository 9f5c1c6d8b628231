package com.quarolor.slmediasdkandroid.effectPlayer.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Stand-in for the SL media SDK's effect surface (a GLSurfaceView the effect player draws into).
 * aspectRatio keeps the mode the caller asks for; no frames are drawn here.
 */
public class SLGLSurfaceView extends GLSurfaceView {
    private int aspectRatio;

    public SLGLSurfaceView(Context context) {
        super(context);
    }

    public SLGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }
}
