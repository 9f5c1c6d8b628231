/*
 * Pairs a co-author name with a type number, both set through the constructor.
 */
package cn.syvefen.android.square.bean;

import java.io.Serializable;

/**
 * 共同作者
 */
public class CoauthorTag implements Serializable {
    public String name;//共同作者
    public int type;

    public CoauthorTag(String name, int type) {
        this.name = name;
        this.type = type;
    }

}
