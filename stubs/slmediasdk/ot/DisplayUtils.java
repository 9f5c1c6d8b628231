package ot;

import java.util.HashMap;
import java.util.Map;

import project.android.fastimage.PushReporter;
import project.android.fastimage.input.interfaces.IFastImageCamera;
import project.android.fastimage.input.interfaces.IFastImageCameraLisener;
import project.android.fastimage.input.interfaces.IPictureDataListener;
import rt.CollectionUtils;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. (Here under the name the app's files use.)
 * The camera source (older camera API). The host has no camera: settings are kept, a preview
 * start is reported as failed, there is no flash and no picture is taken.
 */
public class DisplayUtils extends PushReporter implements IFastImageCamera {
    protected final CollectionUtils glContext;
    protected int cameraPos;
    protected int orientation;
    protected final Map<String, Object> settings = new HashMap<>();
    protected IFastImageCameraLisener listener;

    public DisplayUtils(CollectionUtils glContext, int cameraPos, int orientation) {
        this.glContext = glContext;
        this.cameraPos = cameraPos;
        this.orientation = orientation;
    }

    @Override
    public void enableAutoFocus(boolean enable) {
        settings.put("autoFocus", enable);
    }

    @Override
    public void setOutputSize(int width, int height) {
        settings.put("outputSize", new int[]{width, height});
    }

    @Override
    public void setFixedCameraPreview(int width, int height, int mode) {
        settings.put("fixedPreview", new int[]{width, height, mode});
    }

    @Override
    public void setOutputRatio(int ratio) {
        settings.put("outputRatio", ratio);
    }

    @Override
    public void setFrameRate(int fps) {
        settings.put("fps", fps);
    }

    @Override
    public void delayFrames(int frames) {
        settings.put("delayFrames", frames);
    }

    @Override
    public void setFastImageCameraListener(IFastImageCameraLisener listener) {
        this.listener = listener;
    }

    @Override
    public void startPreview() {
        if (listener != null) {
            listener.onCameraPreviewFailedListener();
        }
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public boolean setFlashModel(int mode) {
        return false;
    }

    @Override
    public void setTouchedFocus(float x, float y, float size) {
        settings.put("focus", new float[]{x, y, size});
    }

    /** Switches between the back (0) and the front (1) camera. */
    @Override
    public void changeCameraPos() {
        cameraPos = cameraPos == 1 ? 0 : 1;
        if (listener != null) {
            listener.onCameraSwitch(cameraPos);
        }
    }

    @Override
    public void snapPicture(IPictureDataListener listener) {
    }

    public boolean setExposureCompensation(float value) {
        return false;
    }
}
