/*
 * Serializable bean holding a single string field and no behavior.
 */
package cn.syvefen.android.pay.bean;

import java.io.Serializable;

/**
 * 微信先验签支付实体类
 *
 */
public class WxPreentrustPayReq implements Serializable {
    public String preEntrustwebId;
}
