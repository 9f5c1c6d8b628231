/*
 * Static helpers that send account requests through the IAccountApi service: most go to the
 * ACCOUNT host, and the complaint-url calls go to APIA. Each method builds the service, prepares
 * its arguments and hands the call, with the caller's callback, to subscribeWithNetworkCheck or
 * subscribe2. Mobile numbers pass through UserSession.encodeMobile, and passwords through
 * Md5Utils.encrypt and then CollectionUtils.convert. The login and register methods reject empty
 * fields locally with code -1 before any request. Token handling shares state with UserSession and
 * TokenStateNotifier: fetchAndStoreToken fetches once, saves the token, notifies and schedules one
 * refresh about ten seconds later through refreshTokenOnTimer.
 */
package cn.syvefen.android.square;

import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.lib.basic.app.MartianApp;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import token.TokenStateNotifier;

import java.util.Map;

import app.profile.UserSession;

import app.util2.CollectionUtils;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;

import retrofit2.http.FieldMap;

public class AccountApiHelper {
    /**
     * Package-private entry point used by the countdown started in fetchAndStoreToken; it only
     * forwards to the private refreshToken.
     */
    static void refreshTokenOnTimer() {
        refreshToken();
    }

    /**
     * 激活设备信息
     */

    public static void activateDevice() {
        MartianApp context = MartianApp.getInstance();
        // Channel, system info and user agent may come back null, and each is replaced with an
        // empty string below, while the device id and SDK info are sent as returned.
        String trackId = DeviceUtils.getAppChannel(context);
        String sysCurrent = DeviceUtils.getSystemInfo(context);
        String agent = DeviceUtils.getUserAgent(context);
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class)
                .activate(DeviceUtils.getDeviceId(), "android", ""
                        , trackId == null ? "" : trackId
                        , sysCurrent == null ? "" : sysCurrent
                        , agent == null ? "" : agent
                        , "", DeviceUtils.getSdkInfo()
                ), new SimpleHttpCallback<Boolean>() {
            // This callback overrides only onNext, so only a delivered result sets the activation
            // flag in shared preferences.
            @Override
            public void onNext(Boolean aBoolean) {
                SharedPrefs.putBooleanById(R.string.sp_device_activate, Boolean.TRUE);
            }
        }, false);
    }

    public static void oneKeyLogin(String areaCode, String mobile, IHttpCallback<LoginResp> callback) {
        // Checks run in order and stop at the first empty field, which is reported through
        // callback.onError with code -1 and no request; e.g. an empty area code and an empty
        // mobile give only the area-code error. The callback must be non-null for these checks.
        if (TextUtils.isEmpty(areaCode)) {
            callback.onError(-1, "区号为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            callback.onError(-1, "手机号为空");
            return;
        }

        // The number is encoded only after validation, so the emptiness check sees the raw input.
        mobile = UserSession.encodeMobile(mobile);
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).oneKeylogin(areaCode, mobile, DeviceUtils.getSdkInfo(), "PHONE_NUMBER"), callback, false);
    }

    public static void getComplainUrl(String bizId, String mobile, IHttpCallback<ComplainUrlBean> callback) {
        // Sends an empty extra value; getComplainUrlWithExtra makes the same call with an extra
        // supplied by the caller.
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA.createService(IAccountApi.class).getComplainUrl(bizId, UserSession.encodeMobile(mobile), ""), callback, false);
    }

    public static void getComplainUrlWithExtra(String bizId, String mobile, String extra, IHttpCallback<ComplainUrlBean> callback) {
        ApiConstants.APIA.subscribeWithNetworkCheck(ApiConstants.APIA.createService(IAccountApi.class).getComplainUrl(bizId, UserSession.encodeMobile(mobile), extra), callback, false);
    }

    public static void getMobile(String scene, IHttpCallback<String> callback) {
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).getMobile(scene), callback, false);
    }

    public static void getTeenagerConfig(IHttpCallback<FuncSetting> callback) {
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).getTeenagerConfig(), callback, false);
    }

    /**
     * 获取token
     */

    public static void fetchAndStoreToken() {
        // Cleared on every call, including the ones that return early below.
        TokenStateNotifier.tokenFetched = false;
        // Only a call made while UserSession.tokenRequested is false reaches the server, and later
        // calls just notify. Every path through this method and its callback notifies
        // TokenStateNotifier once.
        if (UserSession.tokenRequested) {
            // 已请求过，不再重复获取
            TokenStateNotifier.getInstance().notifyTokenState();
            return;
        }
        // The flag is set before the stored-token check, so when no token is stored this call
        // returns and later calls still do not request one.
        UserSession.tokenRequested = true;
        if (TextUtils.isEmpty(UserSession.getToken())) {
            TokenStateNotifier.getInstance().notifyTokenState();
            return;
        }
        ApiConstants.ACCOUNT.subscribe2(ApiConstants.ACCOUNT.createService(IAccountApi.class).getToken(), new SimpleHttpCallback<String>() {
            @Override
            public void onNext(String token) {
                // An empty server token leaves the stored token unchanged and starts no refresh
                // timer.
                if (TextUtils.isEmpty(token)) {
                    TokenStateNotifier.getInstance().notifyTokenState();
                    return;
                }
                UserSession.saveToken(token);
                TokenStateNotifier.getInstance().notifyTokenState();
                // The tick interval equals the whole 10,000 ms and onTick does nothing, so the
                // only work is onFinish, which runs once after about ten seconds and calls
                // refreshTokenOnTimer.
                CountDownTimer countDownTimer = new CountDownTimer(10 * 1000L, 10 * 1000L) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        refreshTokenOnTimer();
                    }
                };
                countDownTimer.start();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Runs SimpleHttpCallback's own error handling first; the stored token is left as
                // it was.
                super.onError(errorCode, msg);
                TokenStateNotifier.getInstance().notifyTokenState();
            }
        });
    }

    /**
     * 验证账号是否存在
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param callback 回调
     */

    public static void isRegistered(String areaCode, String mobile, IHttpCallback<Map<String, Object>> callback) {
        // No local checks here: the area code and encoded mobile go straight to the server, and
        // the result arrives as a raw map.
        ApiConstants.ACCOUNT.subscribe2(ApiConstants.ACCOUNT.createService(IAccountApi.class).isRegistered(areaCode, UserSession.encodeMobile(mobile)), callback);
    }

    /**
     * 通过验证码登录
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param code     验证码
     * @param callback 回调
     */

    public static void loginByCode(String areaCode, String mobile, String code, IHttpCallback<LoginResp> callback) {
        if (TextUtils.isEmpty(areaCode)) {
            callback.onError(-1, "区号为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            callback.onError(-1, "手机号为空");
            return;
        }

        // Same ordered checks as oneKeyLogin, with the code checked last; the login type sent is
        // CODE rather than PHONE_NUMBER.
        if (TextUtils.isEmpty(code)) {
            callback.onError(-1, "验证码为空");
            return;
        }

        mobile = UserSession.encodeMobile(mobile);
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).loginByCode(areaCode, mobile, code, DeviceUtils.getSdkInfo(), "CODE"), callback, false);
    }

    /**
     * 使用密码登录
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param password 密码
     * @param callback 回调
     */

    public static void loginByPassword(String areaCode, String mobile, String password, IHttpCallback<LoginResp> callback) {
        if (TextUtils.isEmpty(areaCode)) {
            callback.onError(-1, "区号为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            callback.onError(-1, "手机号为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            callback.onError(-1, "密码为空");
            return;
        }

        // Only the converted value is sent: the password is run through Md5Utils.encrypt and
        // CollectionUtils.convert, and the result replaces the parameter before the request is
        // built.
        password = CollectionUtils.convert(Md5Utils.encrypt(password));
        mobile = UserSession.encodeMobile(mobile);
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).loginByPwd(areaCode, mobile, password, DeviceUtils.getSdkInfo()), callback, false);
    }

    /**
     * 登出
     *
     * @param callback HttpCallback
     */

    public static void logout(IHttpCallback<Object> callback) {
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).logout(), callback, false);
    }


    /**
     * token刷新
     */

    private static void refreshToken() {
        // Skips the request when no user is logged in; the response is only logged, so nothing in
        // UserSession changes here.
        if (!UserSession.isLoggedIn()) {
            return;
        }
        ApiConstants.ACCOUNT.subscribe2(ApiConstants.ACCOUNT.createService(IAccountApi.class).refurbishToken(), new SimpleHttpCallback<Object>() {
            @Override
            public void onNext(Object o) {
                Logger.log(o);
            }
        });
    }

    /**
     * 注册账号
     *
     * @param areaCode   区号
     * @param mobile     手机号
     * @param password   密码
     * @param inviteCode 邀请码
     * @param callback   HttpCallback
     */

    public static void register(String areaCode, String mobile, String password, String inviteCode, IHttpCallback<LoginResp> callback) {
        // Validates area code, mobile and password like loginByPassword, but the invite code is
        // sent unchecked and may be empty or null.
        if (TextUtils.isEmpty(areaCode)) {
            callback.onError(-1, "区号为空");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            callback.onError(-1, "手机号为空");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            callback.onError(-1, "密码为空");
            return;
        }

        password = CollectionUtils.convert(Md5Utils.encrypt(password));
        mobile = UserSession.encodeMobile(mobile);
        // Unlike the login methods, this goes through subscribe2 rather than
        // subscribeWithNetworkCheck.
        ApiConstants.ACCOUNT.subscribe2(ApiConstants.ACCOUNT.createService(IAccountApi.class).register(areaCode, mobile, password, DeviceUtils.getSdkInfo(), inviteCode), callback);
    }

    /**
     * 发送验证码
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param type     验证码种类
     * @param callback HttpCallback
     */

    public static void sendSmsCode(String areaCode, String mobile, String type, IHttpCallback<Object> callback, String flag, String extra, String token) {
        // No local validation: flag, extra and token are forwarded unchanged with the encoded
        // mobile.
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).smsCode(areaCode, UserSession.encodeMobile(mobile), type, flag, extra, token), callback, false);
    }

    /**
     * 修改密码
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param password 密码
     */

    public static void updatePassword(String areaCode, String mobile, String password, IHttpCallback<Boolean> callback) {
        // There is no empty check, so an empty password is converted and sent like any other.
        password = CollectionUtils.convert(Md5Utils.encrypt(password));
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).updatePassword(areaCode, UserSession.encodeMobile(mobile), password), callback, false);
    }

    /**
     * 更新用户信息
     *
     * @param callback HttpCallback
     */

    public static void updateUserInfo(@FieldMap Map<String, String> params, IHttpCallback<UpdateResponse> callback) {
        // params is passed unchanged to updateUserInfoV2.
        ApiConstants.ACCOUNT.subscribe2(ApiConstants.ACCOUNT.createService(IAccountApi.class).updateUserInfoV2(params), callback);
    }

    /**
     * 校验验证码
     *
     * @param areaCode 区号
     * @param mobile   手机号
     * @param code     验证码
     * @param type     验证码种类
     */

    public static void validateCode(String areaCode, String mobile, String code, String type, IHttpCallback<Boolean> callback) {
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).validateCode(areaCode, UserSession.encodeMobile(mobile), code, type), callback, false);
    }

    /**
     * 验证邀请码
     *
     * @param inviteCode 邀请码
     */

    public static void validateInviteCode(String inviteCode, IHttpCallback<Object> callback) {
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).validateInviteCode(inviteCode), callback, false);
    }

    public static void validateNewUser(IHttpCallback<Boolean> callback) {
        ApiConstants.ACCOUNT.subscribeWithNetworkCheck(ApiConstants.ACCOUNT.createService(IAccountApi.class).validateUserNew(), callback, false);
    }
}
