package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * A sound to choose for special-concern alerts: its name, the sound index and whether it is picked.
 */
public class ConcernAlert implements Serializable {
    private String alertName;
    private int indexMusic;
    private boolean selected;

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public int getIndexMusic() {
        return indexMusic;
    }

    public void setIndexMusic(int indexMusic) {
        this.indexMusic = indexMusic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
