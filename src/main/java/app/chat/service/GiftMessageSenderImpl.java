package app.chat.service;

import android.content.Context;

import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.service.IGiftMessageSendService;

/**
 * Registered under this router path so the gift module can send chat messages through it. Every
 * method only forwards its arguments unchanged to ChatMessageSender.
 */
@Router(path = "/gift/msgSender")
public class GiftMessageSenderImpl implements IGiftMessageSendService {
    /**
     * No setup is needed because the class keeps no state.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void sendCallGiftHeartfeltMessage(GiftInfo giftInfo, String s, boolean b) {
        ChatMessageSender.sendGiftCall(giftInfo, s, b);
    }

    @Override
    public void sendCallGuardPropJsonMsg(BuyProp buyProp, String s, boolean b) {
        ChatMessageSender.sendPropGiftCall(buyProp, s, b);
    }

    @Override
    public void sendGiftHeartfeltMessage(String s1, GiftHeartfeltResult giftHeartfeltResult, int i1) {
        ChatMessageSender.sendGiftNotify(s1, giftHeartfeltResult, i1);
    }

    @Override
    public void sendGiftSpeedMessage(String s1, GiftHeartfeltResult giftHeartfeltResult, int i2) {
        // Speed messages go to sendSoulmateSpeedCard, not sendGiftNotify, although both take the
        // same arguments.
        ChatMessageSender.sendSoulmateSpeedCard(s1, giftHeartfeltResult, i2);
    }

    @Override
    public void sendGiftStarVipMessage(String s1, String s2) {
        ChatMessageSender.sendGiftVipNotify(s1, s2);
    }

    @Override
    public void sendGuardPropJsonMsg(String s, String s1, String s2, String s3, String s4, String s5) {
        ChatMessageSender.sendGuardPropGift(s, s1, s2, s3, s4, s5 );
    }

}
