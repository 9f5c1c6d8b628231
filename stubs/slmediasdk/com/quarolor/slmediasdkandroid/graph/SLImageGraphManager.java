package com.quarolor.slmediasdkandroid.graph;

import android.content.Context;
import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.interfaces.ISLImageCallback;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FastImageProcessingView;
import project.android.fastimage.utils.thread.IExec;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The picture graph: it keeps the source image and the filter settings;
 * with no GL filter drawn on the host, the processed image is the source image.
 */
public class SLImageGraphManager {
    private final FastImageProcessingView view;
    private Bitmap source;
    private Bitmap filterBitmap;
    private float filterStrength;
    private String slreFilter;
    private ISLImageCallback imageCallback;

    public SLImageGraphManager(Context context, FastImageProcessingView view) {
        this.view = view;
    }

    public void setSrcImage(Bitmap bitmap) {
        source = bitmap;
    }

    public void takePicture(FastImageProcessingPipeline.OnGetBitmapCallBack cb) {
        if (cb != null) {
            cb.onGetBitmap(source);
        }
    }

    public void setSLVideoFilter(Bitmap bitmap, float strength) {
        filterBitmap = bitmap;
        filterStrength = strength;
    }

    public void setSlreFilter(String filterId) {
        slreFilter = filterId;
    }

    public void setLuxFilterIntensity(boolean isLuxOrYtc, float intensity, String luxMaskPath, Bitmap srcBitmap, float origin) {
    }

    public void setImageCallback(ISLImageCallback callback) {
        imageCallback = callback;
    }

    public void process() {
        if (imageCallback != null) {
            imageCallback.onImage(source);
        }
    }

    public void destroy(IExec onDestroyCompleted) {
        source = null;
        if (onDestroyCompleted != null) {
            onDestroyCompleted.exec();
        }
    }
}
