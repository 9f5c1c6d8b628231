package cn.syvefen.cpnt_welnelor.bean;

import com.syvefen.ringgift.bean.GiftInfo;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent;

/**
 * A sent gift handed from the gift panel to the room's animation blocks: the gift, what to show
 * for it, the send event it came from (null when not from a panel send), the combo count and
 * whether its full-screen animation loops while the combo goes on.
 */
public class GiftTransmitInfo {
    private GiftInfo giftInfo;
    private GiftShowInfo giftShowInfo;
    private ChatRoomHeartFeltGiftEvent giftEvent;
    private int comboCount;
    private boolean needLoop;

    public GiftInfo getGiftInfo() {
        return giftInfo;
    }

    public void setGiftInfo(GiftInfo giftInfo) {
        this.giftInfo = giftInfo;
    }

    public GiftShowInfo getGiftShowInfo() {
        return giftShowInfo;
    }

    public void setGiftShowInfo(GiftShowInfo giftShowInfo) {
        this.giftShowInfo = giftShowInfo;
    }

    public ChatRoomHeartFeltGiftEvent getGiftEvent() {
        return giftEvent;
    }

    public void setGiftEvent(ChatRoomHeartFeltGiftEvent giftEvent) {
        this.giftEvent = giftEvent;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public boolean getNeedLoop() {
        return needLoop;
    }

    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }
}
