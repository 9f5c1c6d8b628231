package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

/** The kind of extension a shared post carries (9: a mini-program card). */
public class SMPPostExtModel implements Serializable {
    private int extType;

    public int getExtType() {
        return extType;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }
}
