package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Body of "cool": the user to cool.
 */
public class AddCoolRequest implements Serializable {
    private String coolUserIdEcpt;

    public String getCoolUserIdEcpt() {
        return coolUserIdEcpt;
    }

    public void setCoolUserIdEcpt(String coolUserIdEcpt) {
        this.coolUserIdEcpt = coolUserIdEcpt;
    }
}
