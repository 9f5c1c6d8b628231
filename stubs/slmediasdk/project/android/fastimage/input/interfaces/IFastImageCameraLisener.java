package project.android.fastimage.input.interfaces;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. Hears what a camera source reports.
 */
public interface IFastImageCameraLisener {
    void onCameraPreviewFailedListener();

    void onCameraPreviewSuccessListener();

    void onAudioRecordFailedListener();

    void onCameraSwitch(int camera);

    void onCameraReRendererSuccess();
}
