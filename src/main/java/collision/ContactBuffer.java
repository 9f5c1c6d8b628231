package collision;

import org.jbox2d.common.Settings;

/**
 * 碰撞缓冲区
 */
public class ContactBuffer {
    public int count;
    public float[] positions;
    public float[] velocities;

    /**
     * Both arrays get the same length, Settings.maxManifoldPoints; count starts at zero.
     */
    public ContactBuffer() {
        positions = new float[Settings.maxManifoldPoints];
        velocities = new float[Settings.maxManifoldPoints];
    }

}
