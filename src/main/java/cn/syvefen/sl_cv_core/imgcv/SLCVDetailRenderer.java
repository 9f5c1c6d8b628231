/*
 * Adapts the inner detail renderer to the EGL surface's Renderer callbacks. Creation sets the
 * clear state and runs its init, size changes go to its viewport, and each frame clears, enables
 * vertex attributes 0 and 1 around its renderFrame, then disables them.
 */
package cn.syvefen.sl_cv_core.imgcv;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

public class SLCVDetailRenderer implements BaseSLCVEGLSurface.Renderer {


    private SLCVInnerRenderDetail detailRenderer;

    public SLCVDetailRenderer(Context context, Bitmap matte) {
        detailRenderer = new SLCVInnerRenderDetail(context, matte);
    }

    public void setCallback(SLCVInnerRenderDetail.Callback callback) {
        detailRenderer.setCallback(callback);
    }


    @Override
    public void onDrawFrame() {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Locations 0 and 1 match the shader's vPosition and aTextureCoord layout slots.
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glEnableVertexAttribArray(1);
        this.detailRenderer.renderFrame();
        GLES20.glDisableVertexAttribArray(0);
        GLES20.glDisableVertexAttribArray(1);
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
        detailRenderer.setViewport(width, height);
    }

    @Override
    public void onSurfaceCreated() {
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        detailRenderer.init();
    }


}
