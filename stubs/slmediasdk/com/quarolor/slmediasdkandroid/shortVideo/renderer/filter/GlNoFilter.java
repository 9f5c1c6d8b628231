package com.quarolor.slmediasdkandroid.shortVideo.renderer.filter;

import android.opengl.Matrix;

/**
 * Stand-in for the media SDK's pass-through filter (slmediasdk, not served): draws one texture as it
 * is, through a transform matrix. No GL renderer runs on the host: nothing is drawn.
 */
public class GlNoFilter extends GlFilter<Object> {

    private final float[] matrix = new float[16];
    private int texture;

    public GlNoFilter() {
        Matrix.setIdentityM(matrix, 0);
    }

    /** The transform the texture is drawn with; callers flip or rotate it in place. */
    public float[] getMatrix() {
        return matrix;
    }

    public void setTexture(int texture) {
        this.texture = texture;
    }

    public void draw() {
    }
}
