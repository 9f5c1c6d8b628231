/*
 * Holds a part's price as a bean: price is boxed and can be null, while currencyType and labelType
 * are primitives that read 0 when unset.
 */
package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * The price of an avatar part: price in the currency currencyType (4 is the point currency, paid
 * with stones; otherwise coins).
 */
public class BundleCommodityMo implements Serializable {
    private String commodityId;
    /**
     * Null when unset; unbox it only after a check.
     */
    private Integer price;
    /**
     * 0 when never set, which is not 4, so such a price counts as coins under the rule above.
     */
    private int currencyType;
    private int labelType;
    private String cornerMarkUrl;

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public int getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(int currencyType) {
        this.currencyType = currencyType;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public String getCornerMarkUrl() {
        return cornerMarkUrl;
    }

    public void setCornerMarkUrl(String cornerMarkUrl) {
        this.cornerMarkUrl = cornerMarkUrl;
    }
}
