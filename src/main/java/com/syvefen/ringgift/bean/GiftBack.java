package com.syvefen.ringgift.bean;

import java.io.Serializable;

public class GiftBack implements Serializable {
    
    public final static int TYPE_SEND    = 1; // 送礼回馈
    public final static int TYPE_RECEIVE = 2; // 收礼回馈
    
    /**
     * Checked against TYPE_SEND (1) or TYPE_RECEIVE (2); the int default 0 matches neither.
     */
    public int    type;
    public String id;        // 礼物ID （string, optional）
    public String marketUrl; // 礼物跳转链接   （string, optional）,
    public String iconUrl;   // 礼物图片   （string, optional）,
    public String giftName;  // 礼物名称   （string, optional）,
    
    public String content;       // 描述   （string, optional）
    public String buttonContent; // 按钮文案   （string, optional）
    public String buttonLink; // 按钮跳转链接   （string, optional）,
    
    /**
     * Counts are ints, so an unset count reads as 0, which for allowNum means no limit.
     */
    public int    giftNum;     // 礼物数量   （integer, optional）,
    public int    receiveNum;  // 累计已领取礼物数量    （integer, optional）,
    public int    allowNum;    // 累计可领取礼物数量  （integer, optional） 0 不限制
    
}
