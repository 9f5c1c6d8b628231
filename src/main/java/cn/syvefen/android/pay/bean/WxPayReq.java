/*
 * Plain serializable bean of public string fields with no logic; orderNo sits alongside the
 * request values.
 */
package cn.syvefen.android.pay.bean;

import java.io.Serializable;

/**
 * 微信支付实体类
 *
 */
public class WxPayReq implements Serializable {
    public String appid;
    public String prepayid;
    public String partnerid;
    public String packageValue;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String orderNo;
}
