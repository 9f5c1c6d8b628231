/*
 * Serializable data holder with no logic: two animation strings, a fullScreen flag and an int
 * named random.
 */
package com.syvefen.ringgift.bean;

import java.io.Serializable;

/*礼物特效bean*/
public class GiftAnimBean implements Serializable {
    
    // 动效
    public String  animation;
    public String  animationGif;
    // 是否为全屏显示
    public boolean fullScreen;
    // 排序问题
    public int     random;
}
