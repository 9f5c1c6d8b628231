/*
 * Payment outcome callback: an error with code and message, a cancel, or a success carrying a
 * PayResult.
 */
package cn.syvefen.android.pay;

import cn.syvefen.android.pay.bean.PayResult;

/**
 * 支付的结果回调
 *
 */
public interface PayListener {
    void onError(int code, String message);

    void onCancel();

    void onSuccess(PayResult payResult);
}
