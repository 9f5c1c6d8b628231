package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/** The server's verdict on a payment it was asked to check (Google Play purchase or WeChat order). */
public class PayResult implements Serializable {
    /** True when the server found the order paid. */
    public boolean isValid;
    public String orderNo;
    /** The coin balance after the payment, when the result reports it. */
    public int coinNum;
}
