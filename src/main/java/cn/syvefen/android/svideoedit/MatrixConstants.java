package cn.syvefen.android.svideoedit;

/**
 * Matrices of the render pipeline: the 4x4 identity (column-major), for passes that neither move
 * nor project the picture.
 */
public final class MatrixConstants {

    public static final float[] DEFAULT_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };

    private MatrixConstants() {
    }
}
