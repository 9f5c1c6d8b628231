/*
 * Public string fields with no methods, so callers read and write them directly; nothing is
 * validated here.
 */
package cn.syvefen.android.pay.bean;

import java.io.Serializable;

/**
 * 微信商家扣款实体类
 *
 */
public class WxWithholdPayReq implements Serializable {
    public String appID;
    public String contractCode;
    public String requestSerial;
    public String contractDisplayAccount;
    public String notifyURL;
    public String version;
    public String planId;
    public String mchID;
    public String timestamp;
    public String sign;
    public String returnApp;
}
