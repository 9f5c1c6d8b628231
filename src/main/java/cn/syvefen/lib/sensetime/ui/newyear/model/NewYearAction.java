/*
 * Serializable holder for an action URL plus camera position, focus point and field of view.
 */
package cn.syvefen.lib.sensetime.ui.newyear.model;

import java.io.Serializable;

public class NewYearAction implements Serializable {
    public String actionUrl;

    public float[] cameraPosition;
    public float[] cameraFocus;
    public float fov;
}
