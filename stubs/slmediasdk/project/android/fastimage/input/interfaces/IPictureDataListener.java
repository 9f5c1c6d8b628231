package project.android.fastimage.input.interfaces;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers, camera and audio cannot run on the host. Hears the encoded picture a camera took.
 */
public interface IPictureDataListener {
    void onData(byte[] data, int width, int height);
}
