package com.quarolor.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.utils.thread.IExec;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The picture-editing engine: a source image,
 * colour filters and effects, and the rendered frame.
 */
public interface ISLMediaImageEngine {
    void setSrcImage(Bitmap bitmap);

    void getFrameBitmap(FastImageProcessingPipeline.OnGetBitmapCallBack cb);

    void setSLFilter(int resID, float strength);

    void setSLFilter(Bitmap btm, float strength);

    void setSLFilter(String filterId, float strength);

    void setSLREFilter(String filterId);

    void loadTexture(ILoadTargetTexture loadTargetTexture);

    void clearTemplate();

    void setImageCallback(ISLImageCallback callback);

    void getProcessImage();

    void destroy();

    void destroy(IExec onDestroyCompletedCallBack);

    void setLuxFilterIntensity(boolean isLuxOrYtc, float intensity, String luxMaskPath, Bitmap srcBitmap, float origin);

    /**
     * Work run on the engine's GL thread: loadModel once, then loadTexture for each frame with the
     * frame's texture, answering the texture to show instead.
     */
    interface ILoadTargetTexture {
        void loadModel();

        /** Called per frame with the input texture; returns the texture to draw instead. */
        int loadTexture(int inputTexture);
    }
}
