package com.syvefen.ringgift.bean;

import java.io.Serializable;

/**
 * What the gift panel hands back when the user sends or buys: the kind (0 gift, 1 and 3 pendant or
 * prop bought, 2 prop, 4 backpack gift), the gift or prop, the panel's config, the backpack balance
 * and, for a purchase, its price.
 */
public class GiftUserBuyBean implements Serializable {
    public int type;
    public GiftInfo giftInfo;
    public BuyProp buyProp;
    public GiftDialogConfig mParams;
    public long balance;
    public boolean isPurchased;
    public double price;
}
