/*
 * Gives game pages a bridge module named "game" with helpers: device identity info, sharing an
 * invite link through the conversation picker, a severe-word check on text, and vibration. The
 * static inviteMsg and toUser fields are filled through their setters and are shared by every
 * instance. invite stores the page callback in the static GameInviteHelper.callback, so each
 * invite call replaces the one before it. getDeviceInfo, sensitive and vibrate catch their
 * exceptions and only print them.
 */
package cn.syvefen.android.h5.module;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;

import app.http.HttpManager2;

import cn.syvefen.android.chat.utils.IllegalWordFilter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.h5.module.helper.GameInviteHelper;
import cn.syvefen.android.h5.utils.BridgeUtils;
import cn.syvefen.android.h5.utils.ParamUtils;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.SoulRouter;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import java.io.IOException;
import java.util.Map;

import org.json.JSONObject;

import app.jsbridge.BaseH5Module;

/**
 * 游戏扩展模块
 *
 */

@JSMoudle(name = "game")
public class GameModule extends BaseH5Module {
    /**
     * Key under which the ChatShareInfo is passed to the conversation picker route.
     */
    public static final String EXTRA_SHARE_DATA = "share_data";
    /**
     * Static, so one message is shared by all module instances, and each setInviteMsg call
     * replaces the previous one.
     */
    public static ImMessage inviteMsg;
    public static ImUserBean toUser;

    public static void setInviteMsg(ImMessage msg) {
        inviteMsg = msg;
    }

    public static void setToUser(ImUserBean toUser) {
        GameModule.toUser = toUser;
    }

    /**
     * 获取设备信息
     */
    @JSMethod(alias = "getDeviceInfo")
    public void getDeviceInfo(BridgeWebView bridgeWebView, Map<String, Object> map, IDispatchCallBack callBack) throws IOException {
        try {
            JSONObject jsonObject = new JSONObject();
            // The value under the key devicedId is the app id from HttpManager2, while the other
            // fields come from android.os.Build.
            jsonObject.put("devicedId", HttpManager2.getInstance().getAppId());
            jsonObject.put("deviceVendor", Build.BRAND);
            jsonObject.put("deviceModel", Build.MODEL);
            jsonObject.put("deviceOsName", "Android");
            jsonObject.put("deviceOsVersion", Build.VERSION.RELEASE);
            callBack.onCallBack(new JSCallData(0, "success", jsonObject.toString()));
        } catch (Exception e) {
            // A failure here sends no reply, so the page's callback is never called.
            e.printStackTrace();
        }
    }

    /**
     * 邀请
     *
     * @param bridgeWebView
     * @param map
     * @param callBack
     */
    @JSMethod(alias = "invite")
    public void invite(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack callBack) throws IOException {
        // No reply is sent from this method; the callback is kept in GameInviteHelper, and a later
        // invite overwrites an earlier one that has not been answered.
        GameInviteHelper.callback = callBack;
        ChatShareInfo msgData = new ChatShareInfo();
        msgData.title = ParamUtils.getString(map, "title");
        msgData.desc = ParamUtils.getString(map, "content");
        msgData.thumbUrl = ParamUtils.getString(map, "imageUrl");
        msgData.linkUrl = ParamUtils.getString(map, "h5Url");
        msgData.linkType = 1;
        msgData.shareType = 2;
        msgData.type = MediaType.LINK;

        // Opens the conversation picker with the share data and isChoice set to true, using the
        // web view's context for navigation.
        SoulRouter.instance().build("/message/selectConversationActivity")
                .withObject(EXTRA_SHARE_DATA, msgData)
                .withBoolean("isChoice", true)
                .navigate(BridgeUtils.getContext2(bridgeWebView));
    }

    /**
     * 内容检测
     *
     * @param bridgeWebView
     * @param map
     * @param callBack
     */
    @JSMethod(alias = "sensitive")
    public void sensitive(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack callBack) throws IOException {
        try {
            String content = (String) map.get("text");
            // Missing or empty text replies with code 1 and a retry message instead of a result.
            if (TextUtils.isEmpty(content)) {
                callBack.onCallBack(new JSCallData(1, "服务异常，请稍后重试", ""));
                return;
            }
            JSONObject jsonObject = new JSONObject();
            // isSensitive is 1 when findSevereWord returns a non-empty match and 0 otherwise. For
            // example, {"isSensitive":0} means no severe word was found.
            jsonObject.put("isSensitive", StringUtils.isEmpty(IllegalWordFilter.findSevereWord(content)) ? 0 : 1);
            callBack.onCallBack(new JSCallData(0, "success", jsonObject.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 震动
     *
     * @param bridgeWebView
     * @param map
     * @param callBack
     */
    @JSMethod(alias = "vibrate")
    public void vibrate(final BridgeWebView bridgeWebView, final Map<String, Object> map, final IDispatchCallBack callBack) throws IOException {
        try {
            String ms = ParamUtils.getString(map, "ms");
            // ms is parsed as a long. "200" vibrates for 200 ms, "0" returns at once, and
            // non-numeric or missing input throws, so nothing vibrates and no reply is sent.
            long ms_long = Long.valueOf(ms);
            if (ms_long == 0) {
                return;
            }
            Vibrator vibrator = (Vibrator) MartianApp.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(ms_long);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
