package com.quarolor.slmediasdkandroid.shortVideo.utils;

import android.opengl.Matrix;

/** Stand-in for the media SDK's matrix helpers (slmediasdk, not served): flips and turns a 4x4 GL transform in place. */
public final class MatrixUtils {

    private MatrixUtils() {
    }

    public static float[] flip(float[] m, boolean x, boolean y) {
        if (x || y) {
            Matrix.scaleM(m, 0, x ? -1 : 1, y ? -1 : 1, 1);
        }
        return m;
    }

    public static float[] rotate(float[] m, float angle) {
        Matrix.rotateM(m, 0, angle, 0, 0, 1);
        return m;
    }
}
