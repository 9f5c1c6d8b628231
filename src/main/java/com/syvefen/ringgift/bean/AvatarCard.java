package com.syvefen.ringgift.bean;

import java.io.Serializable;

/**
 * A face-making card sold in the gift panel: it covers up to {@code deductions} paid avatar parts;
 * {@code price} is what it costs now and {@code originalPrice} before a discount (in Lumo coins).
 */
public class AvatarCard implements Serializable {
    public String itemIdentity;
    public String name;
    public int deductions;
    public int price;
    public int originalPrice;
}
