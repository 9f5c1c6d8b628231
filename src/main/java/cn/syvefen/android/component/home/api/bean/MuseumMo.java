/*
 * Reply of getDigitalMuseum. showMuseum and museumInfo are separate fields, so museumInfo can be
 * null even while showMuseum is true.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

/**
 * Whether the museum entry shows, and its details.
 */
public class MuseumMo implements Serializable {
    private boolean showMuseum;
    private MuseumInfo museumInfo;

    public boolean getShowMuseum() { return showMuseum; }
    public void setShowMuseum(boolean showMuseum) { this.showMuseum = showMuseum; }
    public MuseumInfo getMuseumInfo() { return museumInfo; }
    public void setMuseumInfo(MuseumInfo museumInfo) { this.museumInfo = museumInfo; }
}
