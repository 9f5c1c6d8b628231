package com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. How the camera records: encodings, resolution code, camera side, focus, face points and speed.
 */
public class RecordParams {
    public enum CameraSpeedEum {
        SPEED_SLOWEST, SPEED_SLOW, SPEED_COMMON, SPEED_FAST, SPEED_FASTEST
    }

    private VideoParams videoParams = new VideoParams();
    private AudioParams audioParams = new AudioParams();
    private int videoResolution;
    private boolean frontCamera;
    private boolean touchFocus;
    private boolean autoFocus;
    private boolean showFacePoints;
    private CameraSpeedEum recordSpeed = CameraSpeedEum.SPEED_COMMON;
    private boolean enableFixedCameraPreviewMode;
    private int cameraPreviewMode;
    private int cameraPreviewWidth;
    private int cameraPreviewHeight;

    public VideoParams getVideoParams() { return videoParams; }
    public void setVideoParams(VideoParams videoParams) { this.videoParams = videoParams; }
    public AudioParams getAudioParams() { return audioParams; }
    public void setAudioParams(AudioParams audioParams) { this.audioParams = audioParams; }
    public int getVideoResolution() { return videoResolution; }
    public void setVideoResolution(int videoResolution) { this.videoResolution = videoResolution; }
    public boolean isFrontCamera() { return frontCamera; }
    public void setFrontCamera(boolean frontCamera) { this.frontCamera = frontCamera; }
    public void setTouchFocus(boolean touchFocus) { this.touchFocus = touchFocus; }
    public boolean isAutoFocus() { return autoFocus; }
    public void setAutoFocus(boolean autoFocus) { this.autoFocus = autoFocus; }
    public boolean isShowFacePoints() { return showFacePoints; }
    public void setShowFacePoints(boolean showFacePoints) { this.showFacePoints = showFacePoints; }
    public void setRecordSpeed(CameraSpeedEum recordSpeed) { this.recordSpeed = recordSpeed; }
    public boolean isEnableFixedCameraPreviewMode() { return enableFixedCameraPreviewMode; }
    public int getCameraPreviewMode() { return cameraPreviewMode; }
    public void setCameraPreviewMode(int cameraPreviewMode) { this.cameraPreviewMode = cameraPreviewMode; }
    public int getCameraPreviewWidth() { return cameraPreviewWidth; }
    public int getCameraPreviewHeight() { return cameraPreviewHeight; }
}
