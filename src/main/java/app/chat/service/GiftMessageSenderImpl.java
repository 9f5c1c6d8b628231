/*
 * Routes gift-related chat sends to the static ChatMessageSender. Each interface method passes its
 * arguments unchanged to one matching sender call, with no checks or conversion, so message
 * building and validation live in ChatMessageSender. The class is registered under a router path,
 * so other modules reach it through IGiftMessageSendService rather than by creating it directly.
 */
package app.chat.service;

import android.content.Context;

import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.service.IGiftMessageSendService;

/**
 * Other modules obtain this implementation through the router by this path and the
 * IGiftMessageSendService contract.
 */
@Router(path = "/gift/msgSender")
public class GiftMessageSenderImpl implements IGiftMessageSendService {
    /**
     * No setup is needed, because every send method below delegates to static calls and the class
     * keeps no state.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void sendCallGiftHeartfeltMessage(GiftInfo giftInfo, String targetIdEcpt, boolean isReal) {
        ChatMessageSender.sendGiftCall(giftInfo, targetIdEcpt, isReal);
    }

    @Override
    public void sendCallGuardPropJsonMsg(BuyProp buyProp, String targetIdEcpt, boolean isReal) {
        ChatMessageSender.sendPropGiftCall(buyProp, targetIdEcpt, isReal);
    }

    @Override
    public void sendGiftHeartfeltMessage(String idEcpt, GiftHeartfeltResult giftHeartfeltResult, int mySend) {
        ChatMessageSender.sendGiftNotify(idEcpt, giftHeartfeltResult, mySend);
    }

    @Override
    public void sendGiftSpeedMessage(String idEcpt, GiftHeartfeltResult giftHeartfeltResult, int mySend) {
        ChatMessageSender.sendSoulmateSpeedCard(idEcpt, giftHeartfeltResult, mySend);
    }

    @Override
    public void sendGiftStarVipMessage(String idEcpt, String value) {
        ChatMessageSender.sendGiftVipNotify(idEcpt, value);
    }

    @Override
    public void sendGuardPropJsonMsg(String itemName, String content, String toIdEcpt, String avatarName, String avatarColor, String notice) {
        ChatMessageSender.sendGuardPropGift(itemName, content, toIdEcpt, avatarName, avatarColor, notice );
    }

}
