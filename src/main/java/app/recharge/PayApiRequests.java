/*
 * Static wrappers for the payment HTTP endpoints. Each method builds an IPayApi service from
 * ApiConstants.PAY, calls one endpoint, and passes the call and the caller's callback to
 * ApiConstants.PAY.subscribe2, so results come back through IHttpCallback and not as return
 * values. Callers need no setup and no call order. The VIP-order methods, like the item methods,
 * add the app type from UserSession to the request. soulCoin2 may send nothing at all.
 */
package app.recharge;

import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.libpay.pay.IPayApi;
import cn.syvefen.android.libpay.pay.bean.AliPayCallBack;
import cn.syvefen.android.libpay.pay.bean.AliPayPost;
import cn.syvefen.android.libpay.pay.bean.Category;
import cn.syvefen.android.libpay.pay.bean.PayParam;
import cn.syvefen.android.libpay.pay.bean.PayResult;
import cn.syvefen.android.libpay.pay.bean.PayWithholdParam;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import app.profile.UserSession;

public class PayApiRequests {
    /**
     * The order number, purchase JSON and signature are forwarded unchanged; checking them is left
     * to the server.
     */
    public static void confirmGooglePay2(String googlePayOrderNo, String purchaseJson, String signature, IHttpCallback<PayResult> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).confirmGooglePay(googlePayOrderNo, purchaseJson, signature), callback);
    }

    /**
     * Returns a PayWithholdParam, the same type getWithholdParam returns, but the server is
     * queried by sign name and product name instead of by item.
     */
    public static void contractInit2(String signName, String productName, IHttpCallback<PayWithholdParam> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).contractInit(signName, productName), callback);
    }

    public static void getAliPay2(AliPayPost aliPayPost, IHttpCallback<AliPayCallBack> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getAliPay(aliPayPost), callback);
    }

    public static void getByCategory2(String category, String userId, IHttpCallback<Category> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getByCategory(category, userId), callback);
    }

    public static void getOrderNoForVip2(String category, String payType, IHttpCallback<PayParam> callback) {
        // The app type sits between category and payType in the endpoint's argument list. It is
        // read from UserSession on each call, so a session change takes effect on the next
        // request.
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getOrderNoForVip(category, UserSession.getAppType(), payType), callback);
    }

    /**
     * Takes the same arguments as getOrderNoForVip2 and differs only in the endpoint it calls.
     */
    public static void getOrderNoForVipB2(String category, String payType, IHttpCallback<PayParam> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getOrderNoForVipB(category, UserSession.getAppType(), payType), callback);
    }

    /**
     * payType is an int here, while the order methods take it as a String.
     */
    public static void getPayResult2(String payNo, int payType, IHttpCallback<PayResult> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getPayResult(payNo, payType), callback);
    }

    /** The order of an item a web page sells; the app type is read from UserSession at call time. */
    public static void getPayParam(String itemIdentity, String sourceCode, IHttpCallback<PayParam> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getPayParam(itemIdentity, sourceCode, UserSession.getAppType()), callback);
    }

    /** As getPayParam, through the B endpoint of the payment A/B test. */
    public static void getPayParamByAb(String itemIdentity, String sourceCode, IHttpCallback<PayParam> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getPayParamByAb(itemIdentity, sourceCode, UserSession.getAppType()), callback);
    }

    /** The withholding contract for an item, for PayManager.startWithholdPay. */
    public static void getWithholdParam(String itemIdentity, String sourceCode, IHttpCallback<PayWithholdParam> callback) {
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).getWithholdParam(itemIdentity, sourceCode, UserSession.getAppType()), callback);
    }

    public static void soulCoin2(IHttpCallback<Integer> callback) {
        // For a placeholder session this returns before any request, so the callback is never
        // called at all, not even with an error.
        if (UserSession.isPlaceholder()) {
            return;
        }
        ApiConstants.PAY.subscribe2(ApiConstants.PAY.createService(IPayApi.class).soulCoin(), callback);
    }
}
