package project.android.fastimage.input.interfaces;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. A camera as the source of a graph.
 */
public interface IFastImageCamera {
    void enableAutoFocus(boolean enable);

    void setOutputSize(int width, int height);

    void setFixedCameraPreview(int width, int height, int mode);

    void setOutputRatio(int ratio);

    void setFrameRate(int fps);

    void delayFrames(int frames);

    void setFastImageCameraListener(IFastImageCameraLisener listener);

    void startPreview();

    void stopPreview();

    void onResume();

    boolean setFlashModel(int mode);

    void setTouchedFocus(float x, float y, float size);

    void changeCameraPos();

    void snapPicture(IPictureDataListener listener);
}
