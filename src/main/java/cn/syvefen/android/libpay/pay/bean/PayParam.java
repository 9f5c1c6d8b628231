package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/** An order the server created: its number, the product identity and the signed WeChat fields. */
public class PayParam implements Serializable {
    public String orderNo;
    public String identity;
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String packageValue;
    public String sign;
}
