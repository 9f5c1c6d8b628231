/*
 * Exposes two JS bridge methods to web pages under the module name "event". toBindPhone routes to
 * the bind-phone page, and toThirdAuth starts WxLoginHelper authorization when the "type" argument
 * is 1. Both post their work to the web view, so it runs on its UI thread.
 */
package cn.syvefen.android.component.login;

import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.cynevel.android.component.SoulRouter;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import java.util.Map;

import app.jsbridge.BaseH5Module;

@JSMoudle(name = "event")
public class LoginModule extends BaseH5Module  {


    /**
     * 前端触发去绑定手机号
     */
    @JSMethod(alias = "toBindPhone")
    public void toBindPhone(BridgeWebView webView, Map<String, Object> arguments, IDispatchCallBack callback) {
        webView.post(() -> SoulRouter.instance().build("/login/bindphone").navigate());
    }

    @JSMethod(alias = "toThirdAuth")
    public void toThirdAuth(BridgeWebView webView, Map<String, Object> arguments, IDispatchCallBack callback) {
        webView.post(() -> {

            // Only type 1 is handled; any other type does nothing, and the callback is then never
            // invoked here.
            int type = ParamUtils.getInt(arguments, "type");
            if (type == 1) {
                WxLoginHelper.INSTANCE.startAuth(callback);
            }
        });
    }
}
