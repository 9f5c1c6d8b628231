package com.syvefen.ringgift.event;

import java.io.Serializable;

import com.syvefen.ringgift.bean.GiftDialogConfig;
import com.syvefen.ringgift.bean.GiftInfo;

/**
 * A gift chosen in a room's gift panel, on its way to being sent: the gift and its id, whether it
 * can be knocked (combo), the panel config with the receivers, the kind (0 bought, 4 backpack),
 * the backpack balance, and the combo state (count, whether the server combo timed out, whether the
 * fly animation keeps running, whether it plays full screen).
 */
public class ChatRoomHeartFeltGiftEvent implements Serializable {
    public String itemIdentity;
    public int supportKnock;
    public GiftDialogConfig mParams;
    public GiftInfo newGiftInfo;
    public int type;
    public long balance;
    public int comboCount = 1;
    public boolean timeOutCombo;
    public boolean notStopFly;
    public boolean fullScreen;

    public ChatRoomHeartFeltGiftEvent() {
    }

    public ChatRoomHeartFeltGiftEvent(String itemIdentity, int supportKnock, GiftDialogConfig mParams,
                                      GiftInfo newGiftInfo, int type, long balance) {
        this.itemIdentity = itemIdentity;
        this.supportKnock = supportKnock;
        this.mParams = mParams;
        this.newGiftInfo = newGiftInfo;
        this.type = type;
        this.balance = balance;
    }
}
