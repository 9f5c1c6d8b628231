/*
 * Serializable payment outcome tagged by payType. Each constructor sets the type to match the data
 * it carries: the map means ALIPAY, the purchase list means GOOGLE, and the no-argument form means
 * WECTAT.
 */
package cn.syvefen.android.pay.bean;

import com.android.billingclient.api.Purchase;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PayResult implements Serializable {
    public static final int ALIPAY = 1;
    public static final int WECTAT = 2;
    public static final int GOOGLE = 3;

    public static final int PPPLUGIN_WEIXIN = 4;
    public static final int PPPLUGIN_ALIPAY = 5;

    /**
     * Defaults to WECTAT, which the int constructor overrides with any value, unchecked.
     */
    public int payType = WECTAT;
    /**
     * Filled only by the map constructor, which tags the result ALIPAY.
     */
    public Map<String, String> result;
    /**
     * Billing library purchases, filled only by the list constructor, which tags the result
     * GOOGLE.
     */
    public List<Purchase> purchases;
    /** The coin balance after a recharge, when the result reports it. */
    public int coinNum;

    public PayResult() {
        this.payType = WECTAT;
    }

    public PayResult(int payType) {
        this.payType = payType;
    }

    public PayResult(Map<String, String> result) {
        this.payType = ALIPAY;
        this.result = result;
    }

    public PayResult(List<Purchase> purchases) {
        this.payType = GOOGLE;
        this.purchases = purchases;
    }
}
