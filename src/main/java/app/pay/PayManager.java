/*
 * Single app-wide entry point that starts payments through Alipay, WeChat, Google Play billing or
 * PayDispatcher and reports outcomes to one PayListener. init must come first to supply the
 * Activity and the listener. The Activity is held weakly, and each pay method checks that it is
 * still present. Alipay reports on its own worker thread, Google Play through the client created
 * here, and handleResult converts "wx" and "ali" results handed in by outside code. The pay and
 * result methods are synchronized on the single instance; init is not.
 */
package app.pay;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import cn.syvefen.android.pay.PayListener;
import cn.syvefen.android.pay.bean.PayResult;
import cn.syvefen.android.pay.bean.WxPayReq;
import cn.syvefen.android.pay.bean.WxPreentrustPayReq;
import cn.syvefen.android.pay.bean.WxWithholdPayReq;
import cn.syvefen.android.pay.google.PayClient;
import cn.syvefen.android.pay.google.PayClientFactory;

import com.alipay.sdk.app.PayTask;
import com.android.billingclient.api.Purchase;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import payment.PayDispatcher;
import payment.PayRequest;

import org.json.JSONObject;

public class PayManager {
    /**
     * The JVM initializes InstanceHolder, and so creates the instance, on the first getInstance
     * call. Class initialization guarantees only one instance even when first calls run
     * concurrently.
     */
    private static class InstanceHolder {
        static PayManager INSTANCE = new PayManager();
    }

    public static PayManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private IWXAPI wxApi;
    /**
     * Set by payOrder for the "wx" channel and cleared by the first "wx" result. handleResult
     * therefore ignores WeChat results nothing is waiting for, including a second delivery.
     */
    public boolean wxPending = false;
    private PayListener payListener;
    private PayClient googlePayHelper;
    /**
     * Held weakly so the singleton does not keep a finished Activity alive. Every use re-checks
     * get() for null.
     */
    private WeakReference<Activity> activityRef;

    private PayManager() {}

    /**
     * 允许传入null
     */
    public synchronized void handlePurchases(List<Purchase> purchases) {
        if (purchases == null) {
            return;
        }
        // A non-null list, even an empty one, goes straight to consumption.
        PayClient.Companion.consumePurchases(purchases);
    }

    public PayListener getPayListener() {
        return payListener;
    }

    public synchronized void handleResult(String channel, String safeRes, Uri uri) {
        try {
            String retCode = "";
            String errMsg = "";
            int retChannel = 0;
            // Any other channel leaves retCode and errMsg empty, which falls to the error branch.
            // Example: channel "x" gives onError(-4, " ").
            if ("wx".equals(channel)) {
                if (!wxPending) {
                    return;
                }
                wxPending = false;
                // Malformed JSON throws and is reported as error -3. wxPending is already cleared
                // by then, so the waiting payment counts as finished.
                JSONObject jsonObject = new JSONObject(safeRes);
                retCode = jsonObject.optString("errCode");
                errMsg = jsonObject.optString("errStr");
                retChannel = 4;
            } else if ("ali".equals(channel)) {
                // A missing parameter comes back null and ends as error -4 with message "null
                // null". A null uri throws and ends as -3.
                retCode = uri.getQueryParameter("errCode");
                errMsg = uri.getQueryParameter("errStr");
                retChannel = 5;
            }
            if (payListener != null) {
                if ("0000".equals(retCode)) {
                    payListener.onSuccess(new PayResult(retChannel));
                } else if ("1000".equals(retCode)) {
                    payListener.onCancel();
                } else {
                    payListener.onError(-4, retCode + " " + errMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (payListener != null) {
                payListener.onError(-3, "result is exception : " + e.toString());
            }
        }
    }


    /**
     * Calling this again replaces both the Activity and the listener, so later results reach only
     * the newest listener.
     */
    public void init(Activity activity, PayListener listener) {
        activityRef = new WeakReference<>(activity);
        payListener = listener;
    }

    public synchronized void payAlipay(final String orderInfo) {
        if (activityRef != null && activityRef.get() != null) {
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    // Re-checked because the Activity may be collected between starting the thread
                    // and running it.
                    if (activityRef.get() == null) {
                        return;
                    }
                    PayTask alipay = new PayTask(activityRef.get());
                    //调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    // A null result map gives a null status, which ends in the error branch.
                    String resultStatus = result == null ? null : result.get("resultStatus");
                    if ("9000".equals(resultStatus)) {
                        payListener.onSuccess(new PayResult(result));
                    } else if ("6001".equals(resultStatus)) {
                        payListener.onCancel();
                    } else {
                        String memo = result == null ? null : result.get("memo");
                        payListener.onError(-4, resultStatus + " " + memo);
                    }
                }
            };

            // payV2 blocks until Alipay returns, so it runs on a new thread. As a result, the
            // listener is called on that worker thread.
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            payListener.onError(-1, "activity is null");
        }
    }

    public synchronized void payGooglePlay(String orderNo, String productId, String subType) {
        if (activityRef != null && activityRef.get() != null) {
            // An empty productId returns without notifying the listener. Otherwise a new billing
            // client replaces the previous one on every call.
            if (TextUtils.isEmpty(productId)) {
                return;
            }
            googlePayHelper = PayClientFactory.INSTANCE.createClient(activityRef.get(), payListener);
            googlePayHelper.purchaseSku(productId, subType);
        }
    }

    public synchronized void payOrder(String channel, String orderInfo) {
        // Both arguments must be non-empty, or the call fails with error -2. Only "wx" and "ali"
        // set a channel code; other channels are dispatched without one.
        if (!TextUtils.isEmpty(channel) && !TextUtils.isEmpty(orderInfo)) {
            if (activityRef != null && activityRef.get() != null) {
                PayRequest payRequest = new PayRequest();
                if ("wx".equals(channel)) {
                    payRequest.channelCode = "01";
                    // for handle result
                    wxPending = true;
                } else if ("ali".equals(channel)) {
                    payRequest.channelCode = "04";
                }
                payRequest.orderInfo = orderInfo;
                PayDispatcher.with(activityRef.get()).pay(payRequest);
            } else {
                payListener.onError(-1, "activity is null");
            }
        } else {
            payListener.onError(-2, "param is null");
        }
    }

    public synchronized void payWechat(WxPayReq wxPayReq) {
        if (activityRef != null && activityRef.get() != null) {
            // Created lazily from the application context rather than the Activity, and reused by
            // the later WeChat calls.
            if (wxApi == null) {
                //第二个参数是指你应用在微信开放平台上的AppID
                wxApi = WXAPIFactory.createWXAPI(activityRef.get().getApplicationContext(), "YOUR_WX_APP_ID");
            }
            PayReq payReq = new PayReq();
            payReq.appId = wxPayReq.appid;
            payReq.partnerId = wxPayReq.partnerid;
            payReq.prepayId = wxPayReq.prepayid;
            payReq.nonceStr = wxPayReq.noncestr;
            payReq.timeStamp = wxPayReq.timestamp;
            payReq.packageValue = wxPayReq.packageValue;
            payReq.sign = wxPayReq.sign;

            wxApi.registerApp("YOUR_WX_APP_ID");
            wxApi.sendReq(payReq);
        } else {
            payListener.onError(-1, "activity is null");
        }
    }

    public synchronized void openPreentrust(WxPreentrustPayReq wxPayReq) {
        if (activityRef != null && activityRef.get() != null) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(activityRef.get().getApplicationContext(), "YOUR_WX_APP_ID");
            }
            WXOpenBusinessWebview.Req webview = new WXOpenBusinessWebview.Req();
            // openPreentrust and openWithhold both open a business webview of this type and differ
            // only in their query parameters.
            webview.businessType = 12;
            HashMap<String, String> queryInfo = new HashMap<>();
            queryInfo.put("pre_entrustweb_id", wxPayReq.preEntrustwebId);
            webview.queryInfo = queryInfo;

            wxApi.registerApp("YOUR_WX_APP_ID");
            wxApi.sendReq(webview);
        } else {
            payListener.onError(-1, "activity is null");
        }
    }

    public synchronized void openWithhold(WxWithholdPayReq wxPayReq) {
        if (activityRef != null && activityRef.get() != null) {
            if (wxApi == null) {
                wxApi = WXAPIFactory.createWXAPI(activityRef.get().getApplicationContext(), "YOUR_WX_APP_ID");
            }
            WXOpenBusinessWebview.Req webview = new WXOpenBusinessWebview.Req();
            webview.businessType = 12;
            HashMap<String, String> queryInfo = new HashMap<>();
            queryInfo.put("appid", wxPayReq.appID);
            queryInfo.put("contract_code", wxPayReq.contractCode);
            queryInfo.put("contract_display_account", wxPayReq.contractDisplayAccount);
            queryInfo.put("mch_id", wxPayReq.mchID);
            queryInfo.put("notify_url", wxPayReq.notifyURL);
            queryInfo.put("plan_id", wxPayReq.planId);
            queryInfo.put("request_serial", wxPayReq.requestSerial);
            queryInfo.put("return_app", wxPayReq.returnApp);
            queryInfo.put("timestamp", wxPayReq.timestamp);
            queryInfo.put("version", wxPayReq.version);
            queryInfo.put("sign", wxPayReq.sign);
            webview.queryInfo = queryInfo;

            wxApi.registerApp("YOUR_WX_APP_ID");
            wxApi.sendReq(webview);
        } else {
            payListener.onError(-1, "activity is null");
        }
    }
}
