/*
 * Fetches an operation configuration from the server and turns an OperationJumpBean into a screen
 * navigation. fetchOperationConfig creates the Retrofit service from ApiConstants.APIA and
 * subscribes the caller's callback to the response. operationJump switches on bean.type and sends
 * each listed type to a router destination. Type 8 first asks for storage permission and does its
 * work only once that permission is granted. Any type without a case does nothing.
 */
package cn.syvefen.android.component.startup.commonservice;

import android.content.Context;
import android.content.Intent;

import app.context.AppConfig2;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.client.component.middle.platform.bean.OperationJumpBean;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.DbNames;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.startup.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.lib.permissions.Permissions;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.cons.Gender;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import web.UrlBuilder;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

import app.permission.result.PermissionResult;
import app.permission.request.StoragePermission;

import app.profile.UserSession;

import org.jetbrains.annotations.NotNull;

import app.util2.SharedPrefs;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class CommonService {

    /**
     * giftScene is a boxed Integer so that a null can be passed, and Retrofit leaves null query
     * values out of the request.
     */
    interface IOperationConfig {
        @GET("app/config/fetch")
        Flowable<HttpResult<OperationJumpBean>> getOperationConfig(@Query("location") int location, @Query("giftScene") Integer giftScene);
    }

    /**
     * 获取运营配置
     * @param giftScene 除去location 为4的值 其余为null即可
     */
    public static void fetchOperationConfig(int location, int giftScene,
                                            SimpleHttpCallback<OperationJumpBean> httpCallback) {
        // giftScene is sent only when location is 4. For example, location 3 with giftScene 7
        // sends only location=3. The Flowable is converted to an Observable for subscribe2.
        ApiConstants.APIA.subscribe2(ApiConstants.APIA
                .createService(CommonService.IOperationConfig.class).getOperationConfig(location,location==4?giftScene:null).toObservable(), httpCallback);
    }



    /**
     * 运营跳转
     */
    public static void operationJump(Context context, OperationJumpBean bean) {
        // target is read only by cases 2 and 3. The other cases open fixed pages.
        String target = bean.target;
        switch (bean.type) {
            case 2:
                // Opens the H5 page at the target URL without extra query parameters, and
                // navigates without the passed context.
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.build(target, null))
                        .navigate();
                break;
            case 4:
                // Opens the homepage on tab 0. CLEAR_TOP with SINGLE_TOP reuses an existing
                // homepage instance and clears the activities above it. It navigates from the
                // current top activity, not from the given context.
                SoulRouter.instance().route("/common/homepage").withString("tabType", String.valueOf(0))
                        .withBoolean("isLogin", false)
                        .withBoolean("isSignIn", false)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        .navigate(AppListenerHelper.getTopActivity());

                break;
            case 5:
                // Opens post search with an empty keyword.
                SoulRouter.instance().build("/square/PostSearchActivity")
                        .withString("key_word", "")
                        .withBoolean("search", false).navigate(context);
                break;
            case 6:
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.build("https://test-app.example/winnow-star-meeting/#/entry", null))
                        .withBoolean("isShare", false)
                        .navigate();
                break;
            case 7:
                // Passes the app type as the paymentMode query parameter of the page URL.
                Map<String, String> map1 = new HashMap<>(5);
                map1.put("paymentMode", String.valueOf(UserSession.getAppType()));
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.build("https://test-app.example/winnow-star-meeting/#/entry", map1))
                        .withBoolean("isShare", false)
                        .navigate();
                break;
            case 8:
                // Everything below runs only in onGranted, so if permission is refused there is no
                // navigation and no preference change. The string is the prompt shown when asking
                // for the permission.
                Permissions.requestPermissionsForContext(context, new StoragePermission(true, "请开启内存卡权限") {
                    @Override
                    public void onGranted(@NotNull PermissionResult result) {
                        // Stores the custom-avatar red-dot flag as true.
                        SharedPrefs.putBooleanById(R.string.sp_setting_custom_avatar_red_pot, true);
                        RouteRequest request = SoulRouter.instance().build("/H5/H5Activity")
                                .withString("url", UrlBuilder.build("https://test-app.example/winnow-star-meeting/#/entry", null))
                                .withBoolean("isShare", false);
                        // sex is 0 for a female current user and 1 for anyone else. A male user
                        // gets sex=1, followed by viewport=cover and the app version name.
                        request.withString("url", UrlBuilder.build(Const.H5URL.avatarOwnCreate + "?sex=" + ((UserSession.getCurrentUser().gender == Gender.FEMALE) ? 0 : 1) + "&viewport=cover&version=" + AppConfig2.VERSION_NAME, null));
                        request.navigate();
                        // Records avatar source 2 with the web service before the per-user flag
                        // below is stored.
                        SoulRouter.instance().service(IWebService.class).setAvatarSource(2);
                        // The preference key joins the value from getCurrentUserIdEcpt with
                        // DbNames.faceDbName, so the flag is kept per user.
                        SharedPrefs.putBoolean(UserSession.getCurrentUserIdEcpt() + DbNames.faceDbName, true);
                    }
                });
                break;
            case 9:
                Map<String, String> map3 = new HashMap();
                // Sends a fixed sourceCode query parameter to the vip page.
                map3.put("sourceCode", "1704");
                SoulRouter.instance().build("/H5/H5Activity")
                        .withString("url", UrlBuilder.build(Const.H5URL.vip, map3))
                        .withBoolean("isShare", false)
                        .navigate();
                break;
            case 3:
                // Prefixes the target with '#', so a target of "music" becomes the topic "#music".
                String topic = "#" + target;
                SoulRouter.instance().build("/square/tagSquareActivity")
                        .withString("topic", topic)
                        .navigate();
                break;
            case 10:
                // Opens the chat room list with CLEAR_TOP, with isShowContinue and isFloat set.
                SoulRouter.instance().build("/chatroom/ChatRoomListActivity").withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .withBoolean("isShowContinue", true)
                        .withBoolean("isFloat", true)
                        .navigate(context);
                break;
        }

    }

}
