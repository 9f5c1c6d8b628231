package com.syvefen.ringgift.bean;

import java.io.Serializable;

/**
 * An avatar gift card on sale: it pays for up to [deductions] face-editing props. Prices are in
 * coins; a price below the original price shows as a discount.
 */
public class AvatarCard implements Serializable {
    public String itemIdentity;
    public String name;
    public int deductions;
    public int price;
    public int originalPrice;
}
