package cn.syvefen.android.component.chat.model;

import java.io.Serializable;

/**
 * Serializable holder for one avatar prop offer, carrying its id, availability, name, prices,
 * discount and prop type.
 */
public class AvatarCommodity implements Serializable {
    //item商品id
    public long itemIdentity;
    //是否可用
    public boolean canUse;
    //道具名称
    public String commodityName;
    //原价
    public float originalPrice;
    //价格
    public float price;
    //折扣
    public float discount;
    //道具类型
    public int propType;
}
