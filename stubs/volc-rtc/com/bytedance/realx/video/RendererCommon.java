package com.bytedance.realx.video;

import android.graphics.Matrix;

/**
 * Stand-in for the Volcano Engine RTC SDK's renderer helpers (com.bytedance.realx), which no
 * registry serves.
 */
public class RendererCommon {
    /**
     * Turns an android.graphics.Matrix (3x3) into the column-major 4x4 matrix GL textures use.
     */
    public static float[] convertMatrixFromAndroidGraphicsMatrix(Matrix matrix) {
        float[] values = new float[9];
        if (matrix != null) {
            matrix.getValues(values);
        } else {
            values[0] = 1;
            values[4] = 1;
            values[8] = 1;
        }
        return new float[]{
                values[0], values[3], 0, values[6],
                values[1], values[4], 0, values[7],
                0, 0, 1, 0,
                values[2], values[5], 0, values[8]};
    }
}
