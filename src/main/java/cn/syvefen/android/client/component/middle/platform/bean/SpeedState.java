package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The soulmate speed-up state with one user: who is sped up, whether it is free, and the speeds on offer.
 */
public class SpeedState implements Serializable {
    private boolean speedUpStatus;
    private boolean targetSpeedUpStatus;
    private boolean superUser;
    private boolean freeSpeedUp;
    private Double singleSpeed;
    private Double doubleSpeed;

    public boolean isSpeedUpStatus() {
        return speedUpStatus;
    }

    public boolean isTargetSpeedUpStatus() {
        return targetSpeedUpStatus;
    }

    public boolean isSuperUser() {
        return superUser;
    }

    public boolean isFreeSpeedUp() {
        return freeSpeedUp;
    }

    public Double getSingleSpeed() {
        return singleSpeed;
    }

    public Double getDoubleSpeed() {
        return doubleSpeed;
    }
}
