package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/** The server's answer to an Alipay check. */
public class AliPayCallBack implements Serializable {
    public boolean success;
}
