/*
 * Keeps what it is given and runs no camera: switchCamera flips the front-camera flag of the
 * stored params (and does nothing before setRecordParams), the four beauty setters fill slots 0 to
 * 3 of face, and destroy and setFUEffect run their callback at once on the calling thread.
 */
package com.quarolor.slmediasdkandroid;

import android.content.Context;
import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecordListener;
import com.quarolor.slmediasdkandroid.interfaces.ISLMediaRecorder;
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.soulface.entity.Effect;

import java.util.ArrayList;
import java.util.List;

import callback.FpsCallback;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. The native camera recorder does not run on the host: there is no camera, so no frame
 * reaches the view, takePhoto gives null and nothing is recorded. The settings are kept.
 */
public class SLMediaRecorder implements ISLMediaRecorder {
    private final Context context;
    private RecordParams params;
    private ISLMediaRecordListener listener;
    private boolean previewing;
    private float[] encoderPoint;
    private float[] photoCropPoint;
    private final int[] face = new int[4];
    private final List<Effect> effects = new ArrayList<>();

    public SLMediaRecorder(Context context) {
        this.context = context;
    }

    @Override
    public void setRecordParams(RecordParams params) {
        this.params = params;
    }

    @Override
    public void setRecordListener(ISLMediaRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void startCameraPreview(SLMediaVideoView view) {
        previewing = view != null;
    }

    @Override
    public void stopCameraPreview(boolean releaseCamera) {
        previewing = false;
    }

    @Override
    public void captureVideoFrame(FpsCallback callback) {
    }

    @Override
    public void switchCamera() {
        if (params != null) {
            params.setFrontCamera(!params.isFrontCamera());
        }
    }

    @Override
    public Bitmap takePhoto() {
        return null;
    }

    @Override
    public boolean isRecording() {
        return false;
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public void destroy(Runnable onDestroyed) {
        previewing = false;
        listener = null;
        if (onDestroyed != null) {
            onDestroyed.run();
        }
    }

    @Override
    public void setVideoEncoderRatio(int type, float ratio) {
    }

    @Override
    public void setPhotoCropRatio(int type, float ratio, boolean mirror) {
    }

    @Override
    public void setEncoderPoint(float[] points) {
        encoderPoint = points;
    }

    @Override
    public void setPhotoCropPoint(float[] points) {
        photoCropPoint = points;
    }

    @Override
    public void setFUFaceBlur(int value) {
        face[0] = value;
    }

    @Override
    public void setFUFaceCheekThin(int value) {
        face[1] = value;
    }

    @Override
    public void setFUFaceColor(int value) {
        face[2] = value;
    }

    @Override
    public void setFUFaceEyeEnlarge(int value) {
        face[3] = value;
    }

    @Override
    public void setFUEffect(List<Effect> effects, String extra, Runnable onApplied) {
        this.effects.clear();
        if (effects != null) {
            this.effects.addAll(effects);
        }
        if (onApplied != null) {
            onApplied.run();
        }
    }
}
