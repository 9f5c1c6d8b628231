package project.android.fastimage.filter.soul;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The native render-effects plugin: it keeps the loaded effect items,
 * filter folder and faces, and draws nothing (the output framebuffer is left as it is).
 */
public class SLREPlugin {
    private static final SLREPlugin INSTANCE = new SLREPlugin();

    private final List<String> items = new ArrayList<>();
    private String filterFolder;
    private int faceCount;

    public static SLREPlugin shared() {
        return INSTANCE;
    }

    /** Face data is needed only while an effect item is loaded. */
    public synchronized boolean needFaceDetect() {
        return !items.isEmpty();
    }

    public synchronized void clearFaces() {
        faceCount = 0;
    }

    public synchronized void setFaceInfoQuaternion(int faceIndex, float[] landmarks, int landmarkCount,
                                                   float[] quaternion, float[] boundingBox, int flags) {
        faceCount = Math.max(faceCount, faceIndex + 1);
    }

    public synchronized void clearItems() {
        items.clear();
    }

    public synchronized void addItem(String path) {
        items.add(path);
    }

    public synchronized void setFilterWithContentsOfFolder(String folder) {
        filterFolder = folder;
    }

    public void renderToOutputFramebuffer(int index, int inputTexture, int width, int height,
                                          int outputFramebuffer, int frameNumber, boolean flip) {
    }
}
