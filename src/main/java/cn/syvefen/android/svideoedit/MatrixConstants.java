package cn.syvefen.android.svideoedit;

/** Matrices the video/picture renderers share. */
public final class MatrixConstants {
    /** The 4x4 identity matrix (column-major, as OpenGL takes it): no transform. */
    public static final float[] defaultMatrix = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };

    private MatrixConstants() {
    }
}
