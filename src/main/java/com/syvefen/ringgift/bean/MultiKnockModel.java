package com.syvefen.ringgift.bean;

import java.io.Serializable;

/*连击特效bean: 连击到 amount 次时换用的特效*/
public class MultiKnockModel implements Serializable {

    // 连击次数
    public int     amount;
    // 动效
    public String  animation;
    public String  animationGif;
    // 是否为全屏显示
    public boolean fullScreen;
    // 1 时不可全屏播放
    public int     partShow;
}
