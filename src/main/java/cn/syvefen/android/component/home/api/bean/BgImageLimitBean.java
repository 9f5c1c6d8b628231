/*
 * Serializable holder for the background-image limit state: the limit switch, a toast message and
 * a jump URL.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

public class BgImageLimitBean implements Serializable {
    public boolean limitSwitch;
    public boolean inLimit;//是否进入到限制功能
    public boolean hasSuperVip;//是否是至尊
    public String toast;
    public String jumpUrl;
}
