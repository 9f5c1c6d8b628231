package com.syvefen.ringgift.bean;

import java.io.Serializable;

/**
 * A prop (guard gift) bought for another user, as the buy call answers it and as it travels in the
 * prop-gift chat message: which commodity, its picture and name, and the time span it is valid for.
 */
public class BuyProp implements Serializable {
    private static final long serialVersionUID = 1L;

    public String itemIdentity;
    public String commodityName;
    public String commodityUrl;
    /** A message from the server to show (toast) after the purchase; may be null. */
    public String notice;
    /** When the prop starts to take effect (ms). */
    public long beginTime;
    /** When the prop expires (ms). */
    public long endTime;
    /** How many were sent together. */
    public int sendAmount;
    /** Whether the prop is shown in the together style (several sent at once). */
    public boolean isTogetherStyle;
}
