package com.quarolor.slmediasdkandroid.capture;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Told when the camera opens, fails to open or closes.
 */
public interface CameraStateListener {
    void onCameraOpened(int cameraRotation);

    void onCameraOpenFailed(Throwable throwable);

    void onCameraClosed();
}
