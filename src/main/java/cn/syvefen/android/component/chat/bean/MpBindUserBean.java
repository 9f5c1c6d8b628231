package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/** An official (MP) account and the user account bound to it, both by encrypted id. */
public class MpBindUserBean implements Serializable {
    private String mpUserIdEcpt;
    private String bindUserIdEcpt;

    public String getMpUserIdEcpt() {
        return mpUserIdEcpt;
    }

    public void setMpUserIdEcpt(String mpUserIdEcpt) {
        this.mpUserIdEcpt = mpUserIdEcpt;
    }

    public String getBindUserIdEcpt() {
        return bindUserIdEcpt;
    }

    public void setBindUserIdEcpt(String bindUserIdEcpt) {
        this.bindUserIdEcpt = bindUserIdEcpt;
    }
}
