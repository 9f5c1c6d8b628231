package com.quarolor.slmediasdkandroid.edit;

import android.graphics.Bitmap;

import cn.syvefen.android.core.GLTextureView;
import com.quarolor.slmediasdkandroid.interfaces.ISLImageCallback;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.utils.thread.IExec;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The renderer of the edit screen's background
 * picture: it keeps the source image and hands it back unchanged as the rendered frame (no filter
 * is drawn on the host).
 */
public class EditRender implements ISLMediaImageEngine, GLTextureView.Renderer {
    private final GLTextureView view;
    private Bitmap source;
    private ISLImageCallback imageCallback;
    private int contentWidth;
    private int contentHeight;

    public EditRender(GLTextureView view) {
        this.view = view;
    }

    public void setContentParam(int width, int height) {
        this.contentWidth = width;
        this.contentHeight = height;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    @Override
    public void setSrcImage(Bitmap bitmap) {
        this.source = bitmap;
    }

    @Override
    public void getFrameBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack cb) {
        if (cb != null) {
            cb.onGetBitmap(source);
        }
    }

    @Override
    public void setSLFilter(int resID, float strength) {
    }

    @Override
    public void setSLFilter(Bitmap btm, float strength) {
    }

    @Override
    public void setSLFilter(String filterId, float strength) {
    }

    @Override
    public void setSLREFilter(String filterId) {
    }

    @Override
    public void loadTexture(ILoadTargetTexture loadTargetTexture) {
        if (loadTargetTexture != null) {
            loadTargetTexture.loadModel();
        }
    }

    @Override
    public void clearTemplate() {
    }

    @Override
    public void setImageCallback(ISLImageCallback callback) {
        this.imageCallback = callback;
    }

    @Override
    public void getProcessImage() {
        if (imageCallback != null) {
            imageCallback.onImage(source);
        }
    }

    @Override
    public void destroy() {
        source = null;
    }

    @Override
    public void destroy(IExec onDestroyCompletedCallBack) {
        destroy();
        if (onDestroyCompletedCallBack != null) {
            onDestroyCompletedCallBack.exec();
        }
    }

    @Override
    public void setLuxFilterIntensity(boolean isLuxOrYtc, float intensity, String luxMaskPath, Bitmap srcBitmap, float origin) {
    }

    @Override
    public void onSurfaceCreated(EGLConfig config, EGLContext context) {
    }

    @Override
    public void onSurfaceChanged(int width, int height) {
    }

    @Override
    public void onDrawBefore(EGLDisplay display, EGLSurface surface, EGLContext context) {
    }

    @Override
    public void onDrawFrame(EGLDisplay display, EGLSurface surface, EGLContext context) {
    }

    @Override
    public void onDrawAfter(EGLDisplay display, EGLSurface surface, EGLContext context) {
    }
}
