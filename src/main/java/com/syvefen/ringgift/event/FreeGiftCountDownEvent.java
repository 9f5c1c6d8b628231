package com.syvefen.ringgift.event;

import com.syvefen.ringgift.bean.GiftInfo;

/**
 * One tick of a free gift's generation countdown (the room posts it every second): the gift, the
 * seconds left until the next free one is generated, and whether the countdown has finished.
 */
public class FreeGiftCountDownEvent {
    public final GiftInfo giftInfo;
    public final long remainSeconds;
    public final boolean finished;

    public FreeGiftCountDownEvent(GiftInfo giftInfo, long remainSeconds, boolean finished) {
        this.giftInfo = giftInfo;
        this.remainSeconds = remainSeconds;
        this.finished = finished;
    }
}
