package cn.syvefen.android.client.component.middle.platform.base.bean;

import java.io.Serializable;

/**
 * @Description 是否开启青少年模式
 */
public class TeenageRestrict implements Serializable {
    // true是开启。false为未开启
    public boolean isRestrict;
}
