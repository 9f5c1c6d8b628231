package collision;

import cn.callaro.souljbox2d.common.e_2;

/**
 * 碰撞缓冲区
 */
public class ContactBuffer {
    public int count;
    public float[] positions;
    public float[] velocities;

    /**
     * Both arrays get the same length, e_2.i; count starts at zero.
     */
    public ContactBuffer() {
        positions = new float[e_2.i];
        velocities = new float[e_2.i];
    }

}
