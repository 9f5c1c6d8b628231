/*
 * Serializable data holder for one matched user, with a constellation and a float match value.
 */
package cn.syvefen.android.component.square.bean;

import java.io.Serializable;

public class ConstellationMatchUser implements Serializable {
    public String signature;
    public String avatarName;
    public String avatarBgColor;
    public int constellation;
    public float matchValue;
    public String userIdEcpt;
}
