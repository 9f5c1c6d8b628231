package com.syvefen.ringgift.service;

import cn.cynevel.android.component.IComponentService;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;

/**
 * The gift component's way to put gift messages into a private chat (route /gift/msgSender): the
 * chat component implements it, so the gift panel does not depend on the chat.
 */
public interface IGiftMessageSendService extends IComponentService {

    /** A gift sent during a call; isReal tells a real gift from a preview. */
    void sendCallGiftHeartfeltMessage(GiftInfo giftInfo, String targetIdEcpt, boolean isReal);

    /** A guard prop sent during a call. */
    void sendCallGuardPropJsonMsg(BuyProp buyProp, String targetIdEcpt, boolean isReal);

    /** The notice of a heartfelt gift; mySend is 1 when the current user sent it. */
    void sendGiftHeartfeltMessage(String idEcpt, GiftHeartfeltResult result, int mySend);

    /** The soulmate speed-up card that a gift bought. */
    void sendGiftSpeedMessage(String idEcpt, GiftHeartfeltResult result, int mySend);

    /** The notice of a star VIP given as a gift. */
    void sendGiftStarVipMessage(String idEcpt, String value);

    /** A guard prop given to toIdEcpt, with the giver's avatar and the notice text. */
    void sendGuardPropJsonMsg(String itemName, String content, String toIdEcpt, String avatarName, String avatarColor,
                              String notice);
}
