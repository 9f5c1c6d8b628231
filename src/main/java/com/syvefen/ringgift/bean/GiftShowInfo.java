package com.syvefen.ringgift.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

import java.io.Serializable;
import java.util.List;

/**
 * A gift (xdGift) or bought prop (buyProp) as it is shown and sent in a message: who sent it
 * (sendInfo), to whom (roomUserList) and how many at once (comboCount).
 */
public class GiftShowInfo implements Serializable {
    public SendInfo sendInfo;
    public List<RoomUser> roomUserList;
    public int comboCount = 1;
    /** Room score the gift added (shown as "+n" in the message list); null when none. */
    public Long giftScoreAdd;
    public GiftInfo xdGift;
    public BuyProp buyProp;
    /** 1 when the gift was really sent (not a preview), as the chat gift-call message carries it. */
    public int isReal;
    /** User id the show entry comes from; decides the personal or the normal play queue. */
    public String msgFrom;
    public int playStrategy;
    /** 1 hides the fly-gift message of this send. */
    public int hiddenFlyGiftMsg;
    public int msgType;
    /** Gate text of a door-plate gift message (msgType 188), shown over the animation. */
    public String content;
    /** Background image behind the gate text of a door-plate gift message (msgType 188). */
    public String bgUrl;
    public boolean isHidden;

    public GiftShowInfo() {
    }

    public GiftShowInfo(SendInfo sendInfo, GiftInfo xdGift, BuyProp buyProp) {
        this.sendInfo = sendInfo;
        this.xdGift = xdGift;
        this.buyProp = buyProp;
    }

    public GiftShowInfo(SendInfo sendInfo, GiftInfo xdGift, BuyProp buyProp, int isReal) {
        this(sendInfo, xdGift, buyProp);
        this.isReal = isReal;
    }

    public GiftShowInfo(SendInfo sendInfo, List<RoomUser> roomUserList, GiftInfo xdGift, BuyProp buyProp) {
        this(sendInfo, xdGift, buyProp);
        this.roomUserList = roomUserList;
    }

    public GiftShowInfo(SendInfo sendInfo, List<RoomUser> roomUserList, int comboCount, GiftInfo xdGift,
                        BuyProp buyProp) {
        this(sendInfo, roomUserList, xdGift, buyProp);
        this.comboCount = comboCount;
    }
}
