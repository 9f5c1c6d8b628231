package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/** A purchasable item of a shop category (e.g. the chat speed-up): its id and its price in coins. */
public class Category implements Serializable {
    public String itemIdentity;
    public int price;
    public String name;
}
