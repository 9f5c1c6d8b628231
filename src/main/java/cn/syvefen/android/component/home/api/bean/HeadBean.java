/*
 * Serializable holder for an avatar's name and background colour, both kept as strings.
 */
package cn.syvefen.android.component.home.api.bean;

import java.io.Serializable;

public class HeadBean implements Serializable {
    public String avatarName;               //头像名
    public String avatarBgColor;            //头像背景色
}
