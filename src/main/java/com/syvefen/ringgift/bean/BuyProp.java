package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** A bought (guard) prop as the give-prop calls return it and the prop message carries it. */
public class BuyProp implements Serializable {
    public String itemIdentity;
    public String commodityName;
    public String commodityUrl;
    public long beginTime;
    public long endTime;
    public boolean isTogetherStyle;
    public int sendAmount;
}
