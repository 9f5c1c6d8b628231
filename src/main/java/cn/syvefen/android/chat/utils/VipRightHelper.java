/*
 * Opens the VIP web page through the router, and refreshes the logged-in user's membership flags
 * from the server into the user session.
 */
package cn.syvefen.android.chat.utils;

import cn.syvefen.android.client.component.middle.platform.bean.RightInfo;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.SoulRouter;

import app.concern.SuperStarRequests;
import app.profile.UserSession;
import web.UrlBuilder;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import task.NamedTask;

import java.util.HashMap;
import java.util.Map;

public class VipRightHelper {


    /**
     * Builds the VIP URL from one caller-supplied query parameter plus the user's channel; if
     * param is "channel", the channel value replaces id because both share one map.
     */
    public static void openH5Page(String param, String id) {
        Map<String, String> params = new HashMap<>();
        params.put(param, id);
        params.put("channel", UserSession.getChannel());
        SoulRouter.instance().build("/H5/H5Activity").withString(
                "url", UrlBuilder.build(Const.H5URL.vip, params)).navigate();
    }

    /**
     * Does nothing when logged out or when the server returns no data. Otherwise it writes five
     * right values to the session on an IO thread rather than on the callback thread.
     */
    public static void refreshRight() {
        if (!UserSession.isLoggedIn()) {
            return;
        }
        SuperStarRequests.getRightInfo(new SimpleHttpCallback<RightInfo>() {
            @Override
            public void onNext(RightInfo rightInfo) {
                if (rightInfo == null) {
                    return;
                }
                LightExecutor.executeIo(new NamedTask("checkUserRight") {
                    @Override
                    public void execute() {
                        UserSession.setSuperVip(rightInfo.isSuperVIP());
                        UserSession.setCachedUserId(rightInfo.getLeftDay());
                        UserSession.setCachedTimestamp(rightInfo.getRemainDay());
                        UserSession.setHasMyMeet(rightInfo.isHasMyMeet());
                        UserSession.setHasFlyPackage(rightInfo.isHasFlyPackage());
                    }
                });
            }
        });
    }

}
