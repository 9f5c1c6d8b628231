package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/** The signed fields of a WeChat withholding (auto-renew) contract the server prepared. */
public class PayWithholdParam implements Serializable {
    public String appID;
    public String mchID;
    public String planId;
    public String contractCode;
    public String contractDisplayAccount;
    public String notifyURL;
    public String version;
    public String sign;
    public String timestamp;
    public String requestSerial;
    public String returnApp;
}
