package project.android.fastimage.filter.soulface;

import cn.syvefen.media.entity.RingFaceInfo;
import com.soulface.FURenderer;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. The face-tracking filter; its static methods (names as the app's files
 * call them) answer the last tracked face: l() its landmarks, k() its rotation quaternion, j() its
 * bounding box, as (x, y) pairs in pixels. No face tracker runs here, so they are empty.
 */
public class SoulFaceFilter {
    private final FURenderer fuRenderer = new FURenderer();
    private int rotation;

    public FURenderer getFuRenderer() {
        return fuRenderer;
    }

    /** Called after new effects are chosen; the next frame would draw them (none is drawn here). */
    public void onEffectChanged() {
    }

    /** The camera frame's rotation in degrees. */
    public int getRotation() {
        return rotation;
    }

    /** No face tracker runs on the host: no mosaic, avatar, face or bare body is found. */
    public boolean isMosaic() {
        return false;
    }

    public boolean isAvatarLoaded() {
        return false;
    }

    public boolean isDetectFace() {
        return false;
    }

    public boolean isBodyBareness() {
        return false;
    }

    public RingFaceInfo getMainFaceInfo() {
        return new RingFaceInfo();
    }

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
