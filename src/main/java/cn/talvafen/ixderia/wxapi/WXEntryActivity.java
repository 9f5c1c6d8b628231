/*
 * Entry activity for callbacks from the WeChat SDK. onCreate and onNewIntent pass the current
 * intent to handleIntent, which calls back onReq or onResp on this activity. A response may
 * forward a mini-program extMsg to PayManager, always goes to WxLoginHelper, and then closes the
 * activity. A request clears the H5 pay function and opens either a home page deep link or a URL
 * carried in the message's extension JSON.
 */
package cn.talvafen.ixderia.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.android.lib.share.ac.WXCallBackActivity;
import cn.syvefen.android.square.compoentservice.H5Service;
import cn.cynevel.android.component.SoulRouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.PayManager;

public class WXEntryActivity extends WXCallBackActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    /**
     * Extra key under which the URL from a WeChat message is passed to the started activity.
     */
    private static String extraKey = "WXOpen";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app ID string is used to create and register the API, and registration happens
        // before the first intent is handled.
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK's hold on this activity when it is destroyed.
        wxApi.detach();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updates the stored intent so that later getIntent calls return the newest one, not the
        // one that first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a mini-program launch response carries extMsg for PayManager. Every response,
        // whatever its type, still reaches WxLoginHelper.onResp below.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extra = launchMiniProResp.extMsg;
            PayManager.getInstance().handleResult("wx", extra, null);
        }
        WxLoginHelper.INSTANCE.onResp(baseResp);
        // The activity closes after any response, so it never stays on screen.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Clears the pay function before every request, even one that handleRequest later fails
        // on.
        SoulRouter.instance().service(H5Service.class).clearPayFuntion();
        try {
            // Exceptions are logged and swallowed so that finish still runs; this also covers an
            // ActivityNotFoundException from startActivity.
            handleRequest(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //在处理完跳转后，finish 掉该页面
        finish();
    }

    public void handleRequest(BaseReq req) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The home page link is the default target and is replaced only by a matching URL from the
        // message.
        intent.setData(Uri.parse("appgame://ul.game.example/common/homepage"));
        // Only show-message requests read messageExt; every other request opens the home page.
        if ((req.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) && (req instanceof ShowMessageFromWX.Req)) {
            String messageExt = ((ShowMessageFromWX.Req) req).message.messageExt;
            try {
                JSONObject jsonObject = JSON.parseObject(messageExt, JSONObject.class);
                if (jsonObject != null && jsonObject.containsKey("url")) {
                    String url = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        intent.putExtra(extraKey, url);
                        if (url.startsWith("appgame://ul.game.example")) {
                            intent.setData(Uri.parse(url));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startActivity(intent);
    }
}
