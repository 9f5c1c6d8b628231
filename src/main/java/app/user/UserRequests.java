/*
 * Static user requests. Most are sent on the USER endpoint through IUserApi, whose results are
 * converted with toObservable before subscribing. avatarComposite and updateUserInfo2 check
 * UserSession.isPlaceholder and send placeholder sessions to the GUEST endpoint through
 * IUserGuestApi, whose results are passed on directly. useGiftAvatar2 uses the APIA endpoint and
 * changePersonalizeShopState uses PAY, both with IUserApi. followUser3 records a preference before
 * it requests. Results reach the caller only through the callbacks.
 */
package app.user;

import app.profile.UserSession;

import cn.syvefen.android.IUserGuestApi;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.platform.usr.R;
import cn.syvefen.android.user.IUserApi;
import cn.syvefen.android.user.api.bean.PersonalizeShopStateBean;
import cn.syvefen.android.user.api.bean.UserCredit;
import cn.syvefen.android.user.api.bean.UserFollowBean;

import com.quarolor.component.componentlib.service.common.bean.UserAppVersion;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import retrofit2.http.FieldMap;

import app.util2.SharedPrefs;

import java.util.HashMap;
import java.util.Map;

public class UserRequests {
    public static void getFollowUsers(String type, String cursor, int pageSize, String key, final IHttpCallback<UserFollowBean> callback) {

        // The values go into the map as given, so a null cursor or keyword is passed to
        // getFollowUserLists unchanged. pageSize is boxed to an Integer.
        Map<String, Object> partMap = new HashMap<>();
        partMap.put("followType", type);
        partMap.put("pageCursor", cursor);
        partMap.put("pageSize", pageSize);
        partMap.put("searchKeyword", key);
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(IUserApi.class)
                .getFollowUserLists(partMap).toObservable(), callback);
    }

    public static void avatarComposite(String id, final SimpleHttpCallback<String> callback) {
        // The guest call needs no toObservable, unlike the IUserApi call. Both branches use
        // subscribeWithNetworkCheck with the flag false.
        if (UserSession.isPlaceholder()) {
            ApiConstants.GUEST.subscribeWithNetworkCheck(ApiConstants.GUEST.createService(IUserGuestApi.class).avatarComposite(id), callback, false);
        } else {
            ApiConstants.USER.subscribeWithNetworkCheck(ApiConstants.USER.createService(IUserApi.class).avatarComposite(id).toObservable(), callback, false);
        }
    }

    public static void updateUserInfo2(@FieldMap Map<String, String> params, IHttpCallback<UpdateResponse> callback) {
        // Placeholder sessions only reach updateAvatar, with the same params map. The return keeps
        // them from also sending the full user update.
        if (UserSession.isPlaceholder()) {
            ApiConstants.GUEST.subscribe2(ApiConstants.GUEST
                    .createService(IUserGuestApi.class)
                    .updateAvatar(params), callback);
            return;
        }

        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(IUserApi.class)
                .updateUserInfo(params).toObservable(), callback);
    }

    public static void followUser3(String targetIdECPT, IHttpCallback<Object> callback) {
        // The preference is written before the request is sent, so it is set even when the follow
        // fails.
        SharedPrefs.putBooleanById(R.string.sp_first_follow, true);
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(IUserApi.class)
                .followUser(targetIdECPT).toObservable(), callback);
    }

    public static void unfollowUser(String targetIdECPT, IHttpCallback<Object> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(IUserApi.class)
                .unFollowUser(targetIdECPT).toObservable(), callback);
    }

    public static void getTargetAppVersion2(String appVersion, SimpleHttpCallback<UserAppVersion> callback) {
        ApiConstants.USER.subscribe2(
                ApiConstants.USER.createService(IUserApi.class).getTargetAppVersion(appVersion).toObservable(), callback);
    }

    public static void useGiftAvatar2(String giftId, String itemId, final SimpleHttpCallback<Object> callback) {
        // Unlike avatarComposite, this passes true as the network-check flag.
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA
                .createService(IUserApi.class)
                .useGiftAvatar(giftId, itemId).toObservable(), callback, true);
    }

    public static void getUserCredit(final String id, IHttpCallback<UserCredit> callback) {
        ApiConstants.USER.subscribe2(ApiConstants.USER
                .createService(IUserApi.class)
                .getUserCreditInfo(id).toObservable(), callback);
    }

    public static void changePersonalizeShopState(String giftId, String itemId, final SimpleHttpCallback<PersonalizeShopStateBean> callback) {
        // The third argument to personalizeShopChangeUseState is always 1 here. Only the gift and
        // item ids come from the caller.
        ApiConstants.PAY.subscribe2(ApiConstants.PAY
                .createService(IUserApi.class)
                .personalizeShopChangeUseState(giftId, itemId, 1).toObservable(), callback);
    }
}
