/*
 * Exposes a "router" bridge module for navigation. It closes the host page and further tracked
 * activities, opens H5 pages full screen or half screen with a chosen web kernel, launches two
 * external apps by platform name, jumps to native routes, and replaces the current page. Most
 * handlers get the target URL through ParamUtils.getStringAsyncOrError, passing the page callback
 * along, and do the rest of their work in its lambda. Pages are closed through the web view's
 * context, and only when that context is an Activity.
 */
package cn.syvefen.android.h5.module;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import app.util2.AppLaunchHelper;

import cn.quarolor.android.service.audio_service.HolderType;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.AudioPlayUtil;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.h5.activity.H5HalfCommonActivity;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.utils.MapParamsUtils;
import cn.syvefen.android.lib.common.utils.URLUtil;
import cn.cynevel.android.component.SoulRouter;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.jsbridge.BaseH5Module;

@JSMoudle(name = "router")
public class RouterModule extends BaseH5Module {

    /**
     * Always finishes the host activity first. Only when "delta" is at least 2 does it also finish
     * other activities. Any exception, for example a context that is not an Activity, is caught
     * and printed, and the page gets no callback.
     */
    @JSMethod(alias = "navigateBack")
    public void navigateBack(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        webView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = (Activity) BridgeUtils.getContext2(webView);
                    activity.finish();
                    double delta = ParamUtils.getDouble(param, "delta");
                    if (delta < 2) {
                        return;
                    }
                    // Walks AppListenerHelper's list from index 0 and stops at index delta. The
                    // host and activities that are already finishing are skipped. Example: with
                    // delta 3, list [A, B, C, D] and host D, indices 0 to 2 are checked, so A, B
                    // and C are finished.
                    for (int i = 0; i < AppListenerHelper.getActivities().size(); i++) {
                        if (i >= delta) {
                            return;
                        }
                        Activity activity1 = AppListenerHelper.getActivities().get(i);
                        if (null != activity1 && activity1 != activity && !activity1.isFinishing()) {
                            activity1.finish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JSMethod(alias = "navigateTo")
    public void navigateTo(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        ParamUtils.getStringAsyncOrError(param, "url", back, url -> {
            // 跳过Const中url初始化时的环境转换
            Const.envReplaceSkipped = true;
            // -1 marks "not given". Only an explicit opacity of 0 adds pageAlpha "0"; other values
            // are ignored.
            int opacity = -1;
            // 透明度
            if (param.containsKey("opacity")) {
                opacity = (int) ParamUtils.getDouble(param, "opacity");
            }

            HashMap<String, String> extraParams = null;
            if (opacity == 0) {
                extraParams = new HashMap<>();
                extraParams.put("pageAlpha", "0");
            }
            // 指定kernel类型
            String kernelType = "x5";
            // The default kernel literal is replaced only when "webKernel" is present, even if its
            // value is empty.
            if (param.containsKey("webKernel")) {
                kernelType = MapParamsUtils.getString(param, "webKernel");
            }

            // With halfWeb true, the half-screen activity opens and heightRatio is added to the
            // extras, creating the map if opacity did not. Otherwise H5Activity opens, and its
            // extras may be null.
            if (MapParamsUtils.getBoolean(param, "halfWeb")) {
                // 半屏弹窗
                String heightRatio = MapParamsUtils.getString(param, "heightRatio");
                if (extraParams == null) {
                    extraParams = new HashMap<>();
                }
                extraParams.put("heightRatio", heightRatio);
                H5HalfCommonActivity.launch(url, extraParams, kernelType);
            } else {
                H5Activity.launchWithKernel(url, extraParams, kernelType);
            }

            // 是否关闭当前页面
            if (ParamUtils.getDouble(param, "canBack") == 1) {
                // A canBack of exactly 1 finishes the host after the new page is launched, and
                // only when the context is an Activity.
                if (BridgeUtils.getContext2(webView) instanceof Activity) {
                    ((Activity) BridgeUtils.getContext2(webView)).finish();
                }
            }
        });
    }

    /**
     * Synchronous, so the page gets "ok" at once whether or not an app is launched. Platform
     * values other than the two literals do nothing. Each branch passes a string resource to show
     * if the launch fails.
     */
    @JSMethod(alias = "navigateToApp", sync = true)
    public String navigateToApp(final BridgeWebView webView, final Map<String, Object> param) throws IOException {
        ParamUtils.getStringAsync(param, "platform", (platform) -> {
            if ("qq".equals(platform)) {
                AppLaunchHelper.launchApp(BridgeUtils.getContext2(webView),
                        "com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.SplashActivity",
                        R.string.c_h5_room_invite_open_qq_failed);
            } else if ("weixin".equals(platform)) {
                AppLaunchHelper.launchApp(BridgeUtils.getContext2(webView),
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI",
                        R.string.c_h5_room_invite_open_wechat_failed);
            }
        });
        return "ok";
    }

    /**
     * 处理推送消息
     */
    private static void dealPushMessage(String jumpPlace) {
        // Empty input does nothing. Homepage routes navigate from the top activity with CLEAR_TOP
        // and SINGLE_TOP, so an existing instance is reused. Flutter container routes are gated
        // only for the one page id. Every other route navigates plainly.
        if (!TextUtils.isEmpty(jumpPlace)) {
            if (jumpPlace.contains("common/homepage")) {
                SoulRouter.instance().build(jumpPlace).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).navigate(AppListenerHelper.getTopActivity());
            } else if (jumpPlace.contains("flutter/container")) {
                Map<String, String> params = URLUtil.getUrlParams(jumpPlace);
                if (params.containsKey("flutterPageId") && params.get("flutterPageId").equals("page_soul_voice_card_square_detail")) {
                    // 当前有正在进行的会话时不允许进入该页面
                    if (!AudioPlayUtil.checkHolderActive(
                            true,
                            HolderType.ChatRoom,
                            HolderType.VideoParty,
                            HolderType.WereWolf
                    )) {
                        SoulRouter.instance().build(jumpPlace).navigate();
                    }
                } else {
                    SoulRouter.instance().build(jumpPlace).navigate();
                }
            } else {
                SoulRouter.instance().build(jumpPlace).navigate();
            }
        }
    }

    @JSMethod(alias = "navigateToNative")
    public void navigateToNative(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        ParamUtils.getStringAsyncOrError(param, "url", back, newUrl -> {
            // The URL is handled by dealPushMessage. The close step below is scheduled on its own,
            // whether or not the URL was found.
            dealPushMessage(newUrl);
        });
        // canBack is read right away. The host is finished 50 ms later, only for a value of
        // exactly 1 and only when the context is an Activity.
        double canBack = ParamUtils.getDouble(param, "canBack");
        webView.postDelayed(() -> {
            if (canBack == 1) {
                if (BridgeUtils.getContext2(webView) instanceof Activity) {
                    ((Activity) BridgeUtils.getContext2(webView)).finish();
                }
            }
        }, 50);
    }

    @JSMethod(alias = "redirectTo")
    public void redirectTo(final BridgeWebView webView, final Map<String, Object> param, final IDispatchCallBack back) throws IOException {
        ParamUtils.getStringAsyncOrError(param, "url", back, url -> {
            try {
                // The default kernel literal is overridden by "webKernel" when that key is
                // present, as in navigateTo.
                String kernelType = "x5";
                if (param.containsKey("webKernel")) {
                    kernelType = MapParamsUtils.getString(param, "webKernel");
                }
                // The new page launches before the host is cast and finished. A host that is not
                // an Activity therefore still gets the new page, and the exception is only
                // printed.
                H5Activity.launchWithKernel(url, null, kernelType);
                ((Activity) BridgeUtils.getContext2(webView)).finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
