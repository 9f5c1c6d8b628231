package com.quarolor.slmediasdkandroid.interfaces;

import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams;
import com.quarolor.slmediasdkandroid.ui.SLMediaVideoView;
import com.soulface.entity.Effect;

import java.util.List;

import callback.FpsCallback;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves: the camera recorder (preview into a video view, photo, recording, face beauty and
 * effects). Only the members the app calls.
 */
public interface ISLMediaRecorder {
    void setRecordParams(RecordParams params);

    void setRecordListener(ISLMediaRecordListener listener);

    void startCameraPreview(SLMediaVideoView view);

    void stopCameraPreview(boolean releaseCamera);

    void captureVideoFrame(FpsCallback callback);

    void switchCamera();

    /** The current preview frame cropped as set by setPhotoCropRatio/Point; null without a camera. */
    Bitmap takePhoto();

    boolean isRecording();

    void stopRecord();

    void destroy(Runnable onDestroyed);

    void setVideoEncoderRatio(int type, float ratio);

    void setPhotoCropRatio(int type, float ratio, boolean mirror);

    void setEncoderPoint(float[] points);

    void setPhotoCropPoint(float[] points);

    void setFUFaceBlur(int value);

    void setFUFaceCheekThin(int value);

    void setFUFaceColor(int value);

    void setFUFaceEyeEnlarge(int value);

    void setFUEffect(List<Effect> effects, String extra, Runnable onApplied);
}
