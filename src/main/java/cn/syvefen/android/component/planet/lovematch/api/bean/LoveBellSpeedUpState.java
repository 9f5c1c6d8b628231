/*
 * Holds the love bell speed-up state in one shared instance, created on first use. Callers read
 * and change the public fields directly, so every caller sees the same values.
 */
package cn.syvefen.android.component.planet.lovematch.api.bean;

import java.io.Serializable;

public class LoveBellSpeedUpState implements Serializable {
    private static LoveBellSpeedUpState instance;
    public int currentSpeed;
    public LoveBellLimitType limitType;
    public boolean speedup;
    public int speedupCount;
    public long speedupEndTime;
    public int speedupTime;

    private LoveBellSpeedUpState() {
    }

    public static LoveBellSpeedUpState getInstance() {
        if (instance == null) {
            synchronized (LoveBellSpeedUpState.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (instance == null) {
                    instance = new LoveBellSpeedUpState();
                }
            }
        }
        return instance;
    }
}
