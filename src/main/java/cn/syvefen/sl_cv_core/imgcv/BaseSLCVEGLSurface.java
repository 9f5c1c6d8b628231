/*
 * Lets render code implement a Renderer without GL arguments: the constructor fixes an OpenGL ES 2
 * context, and setRenderer adapts the three callbacks and switches to drawing on request.
 */
package cn.syvefen.sl_cv_core.imgcv;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** A GLES 2 surface that draws on request through a Renderer of the CV kit. */
public class BaseSLCVEGLSurface extends GLSurfaceView {

    public interface Renderer {
        void onSurfaceCreated();

        void onSurfaceChanged(int width, int height);

        void onDrawFrame();
    }

    public BaseSLCVEGLSurface(Context context) {
        super(context);
        // Has to come before setRenderer, because GLSurfaceView accepts the context version only
        // before a renderer is set.
        setEGLContextClientVersion(2);
    }

    public void setRenderer(final Renderer renderer) {
        setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                renderer.onSurfaceCreated();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                renderer.onSurfaceChanged(width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                renderer.onDrawFrame();
            }
        });
        // Comes after setRenderer, because GLSurfaceView needs its render thread for this call;
        // frames are then drawn only after requestRender.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
