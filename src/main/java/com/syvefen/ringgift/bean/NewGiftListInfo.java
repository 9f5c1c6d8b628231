package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A list of gifts the server offers for one place in the app (the quick gift of the chat screen,
 * the time-limited gift of a room ...); callers show the first one.
 */
public class NewGiftListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<GiftInfo> giftList;
}
