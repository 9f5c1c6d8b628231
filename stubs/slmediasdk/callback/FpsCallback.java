package callback;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves: the recorder's frame-rate callback (frames per second and the frame's time stamp).
 */
public class FpsCallback {
    public void onFpsChange(double fps, double timestamp) {
    }
}
