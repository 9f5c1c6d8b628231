/*
 * Touch payload sent to the renderer as JSON, with its position and event-type name.
 */
package cn.syvefen.lib.sensetime.ui.avatar;

import java.io.Serializable;

/**
 * 屏幕上的点击
 */
public class RenderEvent implements Serializable {
    public float[] position;
    public String eventType;
}
