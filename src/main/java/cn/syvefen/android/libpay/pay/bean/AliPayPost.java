package cn.syvefen.android.libpay.pay.bean;

import java.io.Serializable;

/** Body of the Alipay server check: the "result" string the Alipay SDK returned. */
public class AliPayPost implements Serializable {
    public String result;

    public AliPayPost() {
    }

    public AliPayPost(String result) {
        this.result = result;
    }
}
