/*
 * Opens account web pages for authentication, checkout and VIP subscription through the router,
 * keeping the caller's CompletionHandler to answer later. Results come back as EventBus events:
 * result handles authentication and onPayResultCallBack handles payment and subscription. The
 * constructor registers the instance on the default EventBus, and it stays registered until
 * unRegisterBus is called. Every page URL is built from getDomain, which picks a host from the
 * stored environment type.
 */
package cn.syvefen.android.miniprogram.core.api;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.utils.MeasureRouterUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.RouteRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import app.model3.CameraMessage;

public class BusinessApi {
    private final Context context;
    /**
     * Each handler holds only the latest caller; a repeated call replaces it, and the replaced
     * handler is never answered here. Handlers are not cleared after they are answered.
     */
    private CompletionHandler authHandler;
    private CompletionHandler actionPayHandler;
    private CompletionHandler subscribeHandler;
    private boolean hasResult = false;

    public BusinessApi(Context context) {
        this.context = context;
        // Registration is needed before either @Subscribe method can receive events.
        EventBus.getDefault().register(this);
    }


    @JavascriptInterface
    public void action_business_toAuthentication(Object params, CompletionHandler handler) {
        this.authHandler = handler;
        String domain = getDomain();
        JSONObject objParams = ((JSONObject) params);
        String type = objParams.optString("sceneType");
        String source = objParams.optString("source");
        RouteRequest request = SoulRouter.instance().build("/miniProgram/web").withFlags(FLAG_ACTIVITY_NEW_TASK);
        // sceneType "0", "1" and "2" choose the entry page; any other value still navigates, but
        // without a url extra.
        switch (type) {
            case "0":
                request.withString("url", domain + "account/#/phonethree/entry?source=" + source);
                break;
            case "1":
                request.withString("url", domain + "account/#/faceid/entry?source=" + source);
                break;
            case "2":
                request.withString("url", domain + "account/#/living/entry?source=" + source);
                break;

        }
        request.withBoolean("transparent", true).navigate();
    }

    @JavascriptInterface
    public void action_business_toPay(Object params, CompletionHandler handler) {
        try {
            this.actionPayHandler = handler;
            // Clearing the subscribe handler means a purchase result answers only the checkout
            // flow; the subscribe method does the reverse.
            this.subscribeHandler = null;

            // 获取json参数
            String sourceCode = new JSONObject(params.toString()).optString("sourceCode");
            String domain = getDomain();
            SoulRouter.instance().build("/miniProgram/web").withFlags(FLAG_ACTIVITY_NEW_TASK).withString("url",
                    domain + "account/#/checkout?sourceCode=" + sourceCode)
                    .withBoolean("transparent", true).navigate();

        } catch (JSONException e) {
            e.printStackTrace();

        }
    }

    @JavascriptInterface
    public void action_business_vip_subscribe(Object params, CompletionHandler handler) {
        this.subscribeHandler = handler;
        this.actionPayHandler = null;
        String domain = getDomain();

        JSONObject objParams = ((JSONObject) params);

        String sourceCode = objParams.optString("sourceCode");
        String scene = objParams.optString("scene");
        // With scene "a" and sourceCode "b" the URL is domain +
        // "account/#/vip/subscribe?scene=a&sourceCode=b".
        SoulRouter.instance().build("/miniProgram/web").withFlags(FLAG_ACTIVITY_NEW_TASK).withString("url",
                domain + "account/#/vip/subscribe?scene=" + scene + "&sourceCode=" + sourceCode)
                .withBoolean("transparent", true).navigate();
    }

    private String getDomain() {
        String domain = "https://app.miniapp-host.example/";
        // The environment type stored under "BuildConfig_ENV_TYPE" defaults to 0. 0 and any
        // unlisted value, such as 2, keep the initial https host, while 1 and 3 switch to the pre-
        // and test- hosts over http.
        int envType = SKV.single().getInt("BuildConfig_ENV_TYPE", 0);
        switch (envType) {
            case 0:
                domain = "https://app.miniapp-host.example/";
                break;
            case 1:
                domain = "http://pre-app.miniapp-host.example/";
                break;
            case 3:
                domain = "http://test-app.miniapp-host.example/";
                break;
            default:
                break;
        }
        return domain;
    }

    @JavascriptInterface
    public void getQuestionCache(Object params, CompletionHandler handler) {
        JSONObject objParams = ((JSONObject) params);
        // MeasureRouterUtils takes over the handler and answers it.
        MeasureRouterUtils.getQuestionCache(handler);
    }
    @Subscribe
    public void result (BridgeWebViewBean webMsg) {
        try {
            // Only this action is handled; other BridgeWebViewBean events are ignored.
            if ("action_authentication_result".equals(webMsg.action)) {
                // Empty args fail the call with no payload.
                if (TextUtils.isEmpty(webMsg.args)) {
                    if (authHandler != null) {
                        authHandler.fail();
                    }
                    return;
                }
                // The args string is parsed for a "success" flag: true completes with the raw
                // args, false or missing fails with them. Malformed JSON ends in the catch and
                // leaves the handler unanswered.
                if (new JSONObject(webMsg.args).optBoolean("success")) {
                    if (authHandler != null) {
                        authHandler.complete(webMsg.args);
                    }
                } else {
                    if (authHandler != null) {
                        authHandler.fail(webMsg.args);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void unRegisterBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayResultCallBack(CameraMessage message) {
        // Action 1001 or 1009 counts as success and completes whichever handlers are set; every
        // other CameraMessage action fails them. Because the pay and subscribe calls null each
        // other's handler, normally only one is answered.
        if (message.action == 1001 || message.action == 1009) {
            if (subscribeHandler != null) {
                subscribeHandler.complete();
            }
            if (this.actionPayHandler != null) {
                this.actionPayHandler.complete();
            }
        } else {
            if (actionPayHandler != null) {
                actionPayHandler.fail();
            }
            if (subscribeHandler != null) {
                subscribeHandler.fail();
            }

        }
    }

}
