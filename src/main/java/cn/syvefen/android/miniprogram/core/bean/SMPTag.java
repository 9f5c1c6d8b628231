package cn.syvefen.android.miniprogram.core.bean;

import java.io.Serializable;

/** A tag of a post shared from a mini program. */
public class SMPTag implements Serializable {
    public String name;

    public SMPTag(String name) {
        this.name = name;
    }
}
