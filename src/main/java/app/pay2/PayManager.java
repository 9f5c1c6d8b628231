/*
 * Starts in-app payments through a shared payment client and turns each outcome into a toast, a
 * CameraMessage event and a client error log. The constructor registers one listener with that
 * client for the given activity. startPay or prepareOrder records the order in payParam, which the
 * listener reads when a WeChat or Google Play success must be confirmed with the server. Alipay
 * results are decided on the client from resultStatus and then reported to the server. The other
 * channels wait for the server's verdict before posting success, and withhold and pre-entrust
 * flows go straight to the client.
 */
package app.pay2;

import android.app.Activity;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.libpay.pay.bean.AliPayCallBack;
import cn.syvefen.android.libpay.pay.bean.AliPayPost;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.PayWithholdParam;
import cn.syvefen.android.pay.PayListener;
import cn.syvefen.android.pay.bean.PayResult;
import cn.syvefen.android.pay.bean.WxPayReq;
import cn.syvefen.android.pay.bean.WxPreentrustPayReq;
import cn.syvefen.android.pay.bean.WxWithholdPayReq;

import app.model3.CameraMessage;
import app.profile.UserSession;
import app.eventbus.EventBusHelper;
import app.recharge.PayApiRequests;
import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

public class PayManager {
    /**
     * Shared client instance obtained in initPayListener; every pay call in this class goes
     * through it.
     */
    private app.pay.PayManager payClient;
    private Activity activity;
    private int payChannel = 1;
    /**
     * Set by startPay or prepareOrder. onSuccess reads its orderNo for non-Alipay results, so one
     * of those methods must run first, or that path dereferences null.
     */
    private PayParam payParam;

    public PayManager(Activity activity) {
        this.activity = activity;
        initPayListener();
    }

    private void initPayListener() {
        payClient = app.pay.PayManager.getInstance();
        // Each construction hands this activity and a fresh listener to init on the shared
        // instance.
        payClient.init(activity, new PayListener() {
            @Override
            public void onCancel() {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.showText("你取消支付了");
                // 1003 marks a cancel reported by the listener; the Alipay cancel status further
                // down posts 1002 instead.
                EventBusHelper.post(new CameraMessage(1003));
                // Log codes are picked by channel: 1001040xx for Google Play, 1001020xx for WeChat
                // and 1001030xx for Alipay.
                if (UserSession.isGooglePlayChannel()) {
                    SLogHolder.logger.writeClientError("支付", "Google支付", 100104003, "取消支付");
                } else {
                    SLogHolder.logger.writeClientError("支付", "微信支付", 100102003, "取消支付");
                }
            }

            @Override
            public void onError(int code, String msg) {
                LoadingDialog.getInstance().dismiss();
                ToastUtils.showText("抱歉，支付失败了");
                EventBusHelper.post(new CameraMessage(1002));
                if (UserSession.isGooglePlayChannel()) {
                    SLogHolder.logger.writeClientError("支付", "Google支付", 100104001, "系统返回支付失败 code = " + code + " msg = " + msg);
                } else {
                    SLogHolder.logger.writeClientError("支付", "微信支付", 100102001, "系统返回支付失败 code = " + code + " msg = " + msg);
                }
            }

            @Override
            public void onSuccess(final PayResult payResult) {
                SLogHolder.logger.e("payResult", "success : " + GsonTool.entityToJson(payResult));
                // payType 1 is handled entirely here as an Alipay result and always returns. If
                // resultStatus is absent, no dialog is dismissed and no event is posted.
                if (payResult.payType == 1) {

                    if (payResult.result.containsKey("resultStatus")) {
                        String resultStatus = payResult.result.get("resultStatus");
                        // 9000表示成功, 其他表示失败
                        LoadingDialog.getInstance().dismiss();
                        if (TextUtils.equals(resultStatus, "9000")) {
                            ToastUtils.showText("恭喜，支付成功了");
                            EventBusHelper.post(new CameraMessage(1009));
                            // Event 1009 is posted before this server report. A failed report only
                            // toasts or warns and never takes the success event back.
                            PayApiRequests.getAliPay2(new AliPayPost(payResult.result.get("result")), new SimpleHttpCallback<AliPayCallBack>() {
                                @Override
                                public void onNext(AliPayCallBack data) {
                                    if (!data.success) {
                                        ToastUtils.showText("魂淡君开了点小差，请稍后重试");
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    super.onError(code, msg);
                                    SWarner.warnForNet(code,100103002,"支付宝支付服务端校验失败: " + msg);
                                }
                            });
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtils.showText("你取消支付了");
                            EventBusHelper.post(new CameraMessage(1002));
                            SLogHolder.logger.writeClientError("支付", "支付宝支付", 100103003, "取消支付");
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtils.showText("抱歉，支付失败了");
                            EventBusHelper.post(new CameraMessage(1002));
                            SLogHolder.logger.writeClientError("支付", "支付宝支付", 100103001, "支付失败");
                        } else {
                            ToastUtils.showText("魂淡君开了点小差，请稍后重试");
                            SLogHolder.logger.writeClientError("支付", "支付宝支付", 100103004, "支付失败: " + resultStatus);
                        }
                    }
                    return;
                }

                // One verification callback serves both the Google Play and WeChat paths. It
                // captures payResult so that valid purchases can be handed back to the client and
                // the logs can name the pay type.
                SimpleHttpCallback<cn.syvefen.android.libpay.pay.bean.PayResult> simpleHttpCallback = new SimpleHttpCallback<cn.syvefen.android.libpay.pay.bean.PayResult>() {
                    @Override
                    public void onNext(cn.syvefen.android.libpay.pay.bean.PayResult data) {
                        if (data != null && data.isValid) {
                            // Purchases go back to the client only after the server marks the
                            // result valid; an invalid or null result posts 1002 instead.
                            payClient.handlePurchases(payResult.purchases);
                            LoadingDialog.getInstance().dismiss();
                            ToastUtils.showText("恭喜，支付成功了");
                            EventBusHelper.post(new CameraMessage(1001, data));
                        } else {
                            LoadingDialog.getInstance().dismiss();
                            ToastUtils.showText("抱歉，支付失败了");
                            EventBusHelper.post(new CameraMessage(1002));
                            SLogHolder.logger.e("payResult", "failed isgoogle = " + UserSession.isGooglePlayChannel());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        LoadingDialog.getInstance().dismiss();
                        ToastUtils.showText("抱歉，支付失败了");
                        EventBusHelper.post(new CameraMessage(1002));
                        if (UserSession.isGooglePlayChannel()) {
                            SWarner.warnForNet(code, 100104002, "服务端校验失败: " + msg + " payChannel: " + payResult.payType);
                        } else {
                            SWarner.warnForNet(code,100102002,"服务端校验失败: " + msg + " payChannel: " + payResult.payType);
                        }

                    }
                };

                if (UserSession.isGooglePlayChannel()) {
                    // With no purchase there is nothing to verify, so 1002 is posted at once; the
                    // loading dialog is not dismissed on this path.
                    if (CollectionUtils2.isEmpty(payResult.purchases)) {
                        EventBusHelper.post(new CameraMessage(1002));
                        return;
                    }
                    // Only the first purchase's original JSON and signature are sent, together
                    // with the stored order number.
                    PayApiRequests.confirmGooglePay2(payParam.orderNo, payResult.purchases.get(0).getOriginalJson(), payResult.purchases.get(0).getSignature(), simpleHttpCallback);
                } else {
                    // The WeChat path asks the server for the result of the stored order, passing
                    // a fixed 1 as the second argument.
                    PayApiRequests.getPayResult2(payParam.orderNo, 1, simpleHttpCallback);
                }
            }
        });
    }

    public void verifyOrder(String accessToken) {
        payClient.payAlipay(accessToken);
    }

    public void startPay(PayParam payParam) {
        this.payParam = payParam;
        // Google Play buys the "inapp" type using identity and orderNo; every other channel builds
        // a WeChat request field by field from payParam.
        if (UserSession.isGooglePlayChannel()) {
            payClient.payGooglePlay("inapp", payParam.identity, payParam.orderNo);
        } else {
            WxPayReq wxPayReq = new WxPayReq();
            wxPayReq.appid = payParam.appid;
            wxPayReq.partnerid = payParam.partnerid;
            wxPayReq.prepayid = payParam.prepayid;
            wxPayReq.noncestr = payParam.noncestr;
            wxPayReq.timestamp = payParam.timestamp;
            wxPayReq.packageValue = payParam.packageValue;
            wxPayReq.sign = payParam.sign;
            payClient.payWechat(wxPayReq);
        }
        // Posts the bare integer 1004, not a CameraMessage, right after the pay call starts rather
        // than when it finishes.
        EventBusHelper.post(1004);
    }

    public void startWithholdPay(PayWithholdParam payWithholdParam) {
        WxWithholdPayReq wxWithholdPayReq = new WxWithholdPayReq();
        wxWithholdPayReq.appID = payWithholdParam.appID;
        wxWithholdPayReq.mchID = payWithholdParam.mchID;
        wxWithholdPayReq.planId = payWithholdParam.planId;
        wxWithholdPayReq.contractCode = payWithholdParam.contractCode;
        wxWithholdPayReq.contractDisplayAccount = payWithholdParam.contractDisplayAccount;
        wxWithholdPayReq.notifyURL = payWithholdParam.notifyURL;
        wxWithholdPayReq.version = payWithholdParam.version;
        // The signature is read into a local first and set last; the order of these assignments
        // doesn't change the request.
        String sign = payWithholdParam.sign;
        wxWithholdPayReq.timestamp = payWithholdParam.timestamp;
        wxWithholdPayReq.requestSerial = payWithholdParam.requestSerial;
        wxWithholdPayReq.returnApp = payWithholdParam.returnApp;
        wxWithholdPayReq.sign = sign;
        payClient.openWithhold(wxWithholdPayReq);
    }

    public void prepareOrder(String orderNo, String identity, String payMethod) {
        // Replaces any earlier payParam with one holding only orderNo, which is all onSuccess
        // reads for server verification.
        payParam = new PayParam();
        payParam.orderNo = orderNo;
        payClient.payOrder(identity, payMethod);
    }

    public void startPreentrustPay(WxPreentrustPayReq wxPreentrustPayReq) {
        payClient.openPreentrust(wxPreentrustPayReq);
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }
}
