/*
 * Surface subclass whose attachRenderer installs a renderer and at once requests a render.
 */
package cn.syvefen.sl_cv_core.imgcv;

import android.content.Context;

public class SLCVRenderSurface extends BaseSLCVEGLSurface {
    public SLCVRenderSurface(Context context) {
        super(context);
    }

    public void attachRenderer(BaseSLCVEGLSurface.Renderer renderer) {
        setRenderer(renderer);
        requestRender();
    }
}
