/*
 * Serializable result of a render-scene event that carries a callback ID, names, types and
 * position. toString prints every field and expands the position array with Arrays.toString for
 * logging.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import java.io.Serializable;
import java.util.Arrays;

public class RenderEventResponse implements Serializable {
    public int callbackID;
    public String name;
    public String eventType;
    public String type;
    public float[] eventPosition;

    @Override
    public String toString() {
        return "RenderEventResponse{" +
                "callbackID=" + callbackID +
                ", name='" + name + '\'' +
                ", eventType='" + eventType + '\'' +
                ", type='" + type + '\'' +
                ", eventPosition=" + Arrays.toString(eventPosition) +
                '}';
    }
}
