/*
 * Exposes three methods, under the bridge module name "event", that web pages can call.
 * clearMeetRedPoint and goToFollowList post their work to the web view's queue instead of running
 * it directly. goToFollowList keeps the page's callback in a public static field, where other code
 * can read it after the follow screen opens. toPlantTest chooses its path from an experiment
 * value.
 */
package cn.syvefen.android.component.home.h5;

import app.abtest.TypedValueReader;

import app.profile.UserSession;

import app.util2.SharedPrefs;

import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSMethod;
import com.walid.jsbridge.factory.JSMoudle;

import java.util.HashMap;
import java.util.Map;

import app.eventbus.EventBusHelper;

import app.jsbridge.BaseH5Module;

import event.MeetRedPointEvent;

@JSMoudle(name = "event")
public class EventJsModule extends BaseH5Module {
    /**
     * Holds the callback from the latest goToFollowList call, and each call replaces the one
     * before.
     */
    public static IDispatchCallBack followListFuntion;

    @JSMethod(alias = "clearMeetRedPoint")
    public void clearMeetRedPoint(BridgeWebView bridgeWebView, HashMap<String, Object> hashMap, final IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public final void run() {
                // false tells subscribers to clear the red point.
                EventBusHelper.post(new MeetRedPointEvent(false));
            }
        });
    }

    @JSMethod(alias = "goToFollowList")
    public void goToFollowList(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        bridgeWebView.post(new Runnable() {
            @Override
            public final void run() {
                // The callback is stored before navigation, so it stays set even when navigation
                // throws.
                EventJsModule.followListFuntion = iDispatchCallBack;
                try {
                    SoulRouter.instance().build("/user/FollowActivity").withBoolean("isFromH5", true).navigate();
                } catch (Exception e) {
                    // A navigation failure is only logged and is not reported back to the page.
                    SLogHolder.logger.e("\u4e2a\u4eba\u6a21\u5757 EventJsModule", "goToFollowList  Exception:" + e.getMessage());
                }
            }
        });
    }

    @JSMethod(alias = "toPlantTest")
    public void toPlantTest(BridgeWebView bridgeWebView, Map<String, Object> map, final IDispatchCallBack iDispatchCallBack) {
        // Experiment key "1180" is read as a char, and only the value 'b' loads the mini app. The
        // night-mode preference is passed along to it.
        if (TypedValueReader.getValue("1180", Character.TYPE).charValue() == 'b') {
            SMPManager.getInstance().loadMiniApp(UserSession.getCurrentUserId(), 27, SharedPrefs.getBoolean("sp_night_mode"), null);
        } else {
            MartianApp.getInstance().getCurrentActivity();
        }
    }
}
