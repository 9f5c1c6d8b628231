package cn.syvefen.android.avatar.attribute;

import java.io.Serializable;
import java.util.Arrays;

/**
 * A camera of the avatar scene: where it stands (cameraPosition, x/y/z in scene units), the point
 * it looks at (cameraFocus, x/y/z) and its vertical field of view (fov, radians). name tells the
 * presets apart ("Scene_Single_Whole", "EYE_FRONT" ...); it is empty for unnamed cameras.
 */
public class CameraConfig implements Serializable {
    public float[] cameraPosition;
    public float[] cameraFocus;
    public float fov;
    public String name;

    public CameraConfig(float[] cameraPosition, float[] cameraFocus, float fov) {
        this(cameraPosition, cameraFocus, fov, "");
    }

    public CameraConfig(float[] cameraPosition, float[] cameraFocus, float fov, String name) {
        this.cameraPosition = cameraPosition;
        this.cameraFocus = cameraFocus;
        this.fov = fov;
        this.name = name;
    }

    @Override
    public String toString() {
        return "CameraConfig{name=" + name + ", position=" + Arrays.toString(cameraPosition)
                + ", focus=" + Arrays.toString(cameraFocus) + ", fov=" + fov + "}";
    }
}
