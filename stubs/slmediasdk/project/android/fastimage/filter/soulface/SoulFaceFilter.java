package project.android.fastimage.filter.soulface;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The face-tracking filter; its static methods (names as the app's files
 * call them) answer the last tracked face: l() its landmarks, k() its rotation quaternion, j() its
 * bounding box, as (x, y) pairs in pixels. No face tracker runs here, so they are empty.
 */
public class SoulFaceFilter {
    public static float[] l() {
        return new float[0];
    }

    public static float[] k() {
        return new float[4];
    }

    public static float[] j() {
        return new float[0];
    }
}
