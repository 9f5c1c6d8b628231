package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

/** A gift list reply (quick gifts, time-generated free gifts). */
public class NewGiftListInfo implements Serializable {
    public List<GiftInfo> giftList;

    public List<GiftInfo> getGiftList() { return giftList; }
}
