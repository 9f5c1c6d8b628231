/*
 * Image-processing engine that hands every operation to one SLImageGraphManager, built in the
 * constructor from the given view. Most calls check that manager for null before forwarding.
 * Results come back through callbacks: the frame callback passed to getFrameBitmap, and the
 * ISLImageCallback set with setImageCallback, which getProcessImage's processing reports to.
 * destroy clears that callback before tearing the manager down.
 */
package com.quarolor.slmediasdkandroid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.quarolor.slmediasdkandroid.graph.SLImageGraphManager;
import com.quarolor.slmediasdkandroid.interfaces.ISLImageCallback;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaImageEngine;

import project.android.fastimage.FastImageProcessingPipeline;
import project.android.fastimage.FastImageProcessingView;
import project.android.fastimage.utils.thread.IExec;

/**
 * 图片处理引擎
 */
public class SLMediaImageEngine implements ISLMediaImageEngine {

    private SLImageGraphManager imageProcessGraph;
    private Context context;

    /**
     * The context is kept for decoding resource ids in setSLFilter(int, float), and it is also
     * handed to the graph manager.
     */
    public SLMediaImageEngine(Context context, FastImageProcessingView imageProcessingView) {
        this.context = context;
        imageProcessGraph = new SLImageGraphManager(context, imageProcessingView);
    }

    @Override
    public void setSrcImage(Bitmap bitmap) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setSrcImage(bitmap);
        }
    }

    @Override
    public void getFrameBitmap(final FastImageProcessingPipeline.OnGetBitmapCallBack cb) {
        // The bitmap is delivered through cb rather than returned.
        if (imageProcessGraph != null) {
            imageProcessGraph.takePicture(cb);
        }
    }

    @Override
    public void setSLFilter(int resID, float strength) {
        if (imageProcessGraph != null) {
            // Decoding happens on the calling thread. If the resource cannot be decoded,
            // BitmapFactory returns null and that null is passed on as the filter bitmap.
            Bitmap btm = BitmapFactory.decodeResource(context.getResources(), resID);
            imageProcessGraph.setSLVideoFilter(btm, strength);
        }
    }

    @Override
    public void setSLFilter(Bitmap btm, float strength) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setSLVideoFilter(btm, strength);
        }
    }

    @Override
    public void setSLFilter(String filterId, float strength) {
    }

    @Override
    public void setSLREFilter(String filterId) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setSlreFilter(filterId);
        }
    }

    @Override
    public void loadTexture(ILoadTargetTexture loadTargetTexture) {
    }

    @Override
    public void clearTemplate() {

    }

    @Override
    public void setImageCallback(ISLImageCallback callback) {
        // This call has no null check. The field is assigned only in the constructor.
        imageProcessGraph.setImageCallback(callback);
    }

    @Override
    public void getProcessImage() {
        if (imageProcessGraph != null) {
            imageProcessGraph.process();
        }
    }

    @Override
    public void destroy() {
        if (imageProcessGraph != null) {
            // The callback is cleared first so no image result is delivered to it during or after
            // teardown.
            imageProcessGraph.setImageCallback(null);
            // Passing null means no completion callback. Use destroy(IExec) to be told when
            // teardown finishes.
            imageProcessGraph.destroy(null);
        }
    }


    @Override
    public void destroy(IExec onDestroyCompletedCallBack) {
        if (imageProcessGraph != null) {
            imageProcessGraph.setImageCallback(null);
            imageProcessGraph.destroy(onDestroyCompletedCallBack);
        }
    }

    @Override
    public void setLuxFilterIntensity(boolean isLuxOrYtc, float intensity, String luxMaskPath, Bitmap srcBitmap, float origin) {
        if (imageProcessGraph != null) {
            // All five arguments are forwarded unchanged.
            imageProcessGraph.setLuxFilterIntensity(isLuxOrYtc,intensity,luxMaskPath,srcBitmap,origin);
        }
    }
}
