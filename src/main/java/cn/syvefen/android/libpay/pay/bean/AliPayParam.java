package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/**
 * What a web page hands over to pay an Alipay order it created itself: the order number and the
 * request string to give the Alipay SDK (appRequestParam).
 */
public class AliPayParam implements Serializable {
    public String orderNo;
    public String appRequestParam;
    public String payChannel;
}
