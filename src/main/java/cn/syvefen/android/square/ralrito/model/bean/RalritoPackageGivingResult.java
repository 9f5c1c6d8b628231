package cn.syvefen.android.square.ralrito.model.bean;

import java.io.Serializable;

/**
 * The answer to giving a real gift from the backpack: the result code (1001 given) and its text,
 * the order made and how many of the item are left in the backpack.
 */
public class RalritoPackageGivingResult implements Serializable {
    public int giftResultCode;
    public String giftResultDesc;
    public String orderNo;
    public int backpackBalance;
}
