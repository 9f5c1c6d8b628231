package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * Whether the current user's avatar plaza is active (the start shows the plaza pop only then).
 */
public class ActiveResultMo implements Serializable {
    private boolean active;

    public boolean getActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
