/*
 * Runs login by phone number plus verification code and the steps that follow it. loginByCode
 * shows a loading tip, arms a delayed CODE_LOGIN warning and calls AccountApiHelper.loginByCode. A
 * failed response goes to showLoginFailDialog and a good one goes to onLoginSuccess.
 * onLoginSuccess stores the session and user, reports push tokens and requests A/B config.
 * Whichever A/B callback fires then calls checkProfileComplete, which either routes to profile
 * setup and finishes the view or runs post-login init. Each login outcome logs a click event whose
 * state is 1 on failure and 0 otherwise.
 */
package cn.syvefen.android.component.login.code;

import android.view.View;

import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.util.LoginAnalytics;
import cn.syvefen.android.component.login.util.LoginHelper;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.net.abtest.ABResult;
import cn.syvefen.android.net.abtest.AbConfigLoader;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.utils.LoginCacheUtils;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.baseutility.Utility;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;

import app.context.AppHolder;

import density.DensityUtils;

import app.profile.UserDao;
import app.profile.UserSession;


import app.util2.SharedPrefs;

class CodeLoginPresenter extends BasePresenter<IView, CodeLoginModel> {
    CodeLoginPresenter(IView iView) {
        super(iView);
    }

    @Override
    protected CodeLoginModel createModel() {
        return new CodeLoginModel();
    }

    /**
     * The view must be a CodeLoginActivity, or the cast below throws ClassCastException before any
     * request is sent. argsMap is shared by both callbacks, and each one sets its state key just
     * before logging the event.
     */
    void loginByCode(final String phoneNo, final String areaCode, String code) {
        CodeLoginActivity activity = (CodeLoginActivity) this.view;
        this.view.showTipLoading(true);
        // Arms a delayed warning under the CODE_LOGIN code. Each failure path, and the route to
        // profile setup, disarms it with SWarner.cancel on that same code.
        LoginWarn warn = LoginWarn.CODE_LOGIN;
        SWarner.errorDelay(warn.getCode(), warn.getDesc(), warn.getDelayMillis());
        HashMap<String, Object> argsMap = new HashMap<>();

        AccountApiHelper.loginByCode(phoneNo, areaCode, code, new SimpleHttpCallback<LoginResp>(){
            @Override
            public void onNext(LoginResp loginResp) {
                SLogHolder.api.d("login_flow", "验证码登录成功");
                LoginAnalytics.instance.record("NET_SUCCESS_CODE_LOGIN", "验证码登录接口调用成功");
                // This runs before the null check, so the tip is set even for a null response.
                view.setTip(areaCode);
                if (loginResp != null) {
                    // Only a false loginSuccess with failInfo present counts as a failure here. A
                    // false loginSuccess with null failInfo falls through to onLoginSuccess.
                    if (!loginResp.loginSuccess && loginResp.loginFailInfo != null) {
                        SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
                        view.showTipLoading(false);
                        showLoginFailDialog(loginResp.loginFailInfo, areaCode, phoneNo);
                        LoginAnalytics.instance.record("CODE_LOGIN_FAIL", "验证码登录结果失败" + loginResp.loginFailInfo.failCode);
                        view.clearCode();
                        argsMap.put("state",1);
                        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_CodeLoginPage_CodeLoginClk",argsMap);
                        // Returning here skips the state 0 event below, so a failed login logs
                        // only state 1.
                        return;
                    }
                    onLoginSuccess(loginResp, phoneNo, areaCode);
                    Utility.getInstance().startFingerprint();
                }
                // Also reached when loginResp is null, which logs state 0 without logging in.
                argsMap.put("state",0);
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_CodeLoginPage_CodeLoginClk",argsMap);


            }

            @Override
            public void onError(int recode, String errorMsg) {
                super.onError(recode, errorMsg);
                SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
                view.clearCode();
                view.showTipLoading(false);
                SLogHolder.api.d("login_flow", "验证码登录失败");
                LoginAnalytics.instance.record("NET_FAIL_CODE_LOGIN", "验证码登录接口调用失败" + recode + " " + errorMsg);
                SWarner.warnForNet(recode, 101103001, "code:" + recode + " " + errorMsg);
                view.clearCode();
                // Codes 10003 and 10005 skip the count and the toast. Any other code, say 500,
                // raises CodeLoginActivity.errorCount by one (for example from 2 to 3) and shows a
                // toast offset by the negated pixel size of 35dp.
                if (recode != 10003 && recode != 10005) {
                    CodeLoginActivity.errorCount++;
                    ToastPresenter.showTextAt("验证码错误",0,-DensityUtils.dpToPx(35f));
                }
                argsMap.put("state",1);
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_CodeLoginPage_CodeLoginClk",argsMap);
            }
        });
    }

    /**
     * Does nothing when view or failInfo is null, or when Login.handleLoginFailure returns true.
     * Otherwise promptWay picks the response: POPUP shows a dialog with the server's title and
     * text plus close and confirm buttons, OPEN_URL opens visitUrl, and any other value shows
     * nothing.
     */
    private void showLoginFailDialog(LoginResp.LoginFailInfo failInfo, String area, String account) {
        if (view == null || failInfo == null) {
            return;
        }
        if (Login.handleLoginFailure(failInfo, area, account)) {
            return;
        }
        if ("POPUP".equals(failInfo.promptWay)) {
            DialogConfigBuilder builder = new DialogConfigBuilder();
            // The fragment is created before the builder is filled because the button lambdas
            // below capture it.
            RingDialogFragment ringDialogFragment = RingDialogFragment.newInstance(builder);
            builder.addTitle(failInfo.popupTitle);
            builder.setElementMargins(24, 0);
            builder.addMessage(failInfo.popupTxt);
            builder.setElementMargins(12, 24);
            builder.addButton(true, AppHolder.getContext().getString(R.string.c_lg_close), R.style.No_Button_1, v -> dismissFragment(ringDialogFragment, v));
            builder.setElementMargins(0, 24);
            builder.addButton(true, AppHolder.getContext().getString(R.string.c_lg_confirm), R.style.Yes_Button_1, v -> onFailConfirm(failInfo, ringDialogFragment, v));
            // The view is cast to BaseActivity to reach its fragment manager, and the dialog is
            // shown with an empty tag.
            ringDialogFragment.show(((BaseActivity) view).getSupportFragmentManager(), "");
        } else if ("OPEN_URL".equals(failInfo.promptWay)) {
            Login.openH5Url(failInfo.visitUrl, null);
        }
    }

    private static void dismissFragment(RingDialogFragment fragment, View v) {
        fragment.dismiss();
    }

    /**
     * Confirm opens the complaint flow for failCode, then closes the dialog.
     */
    private void onFailConfirm(LoginResp.LoginFailInfo failInfo, RingDialogFragment fragment, View view) {
        goComplain(failInfo.failCode);
        fragment.dismiss();
    }

    private void goComplain(String failCode) {
        if (view != null) {
            view.go2Complain(failCode);
        }
    }

    /**
     * Records the success event, sets up the session through onUserReady, then saves userIdEcpt
     * together with the area code and phone number.
     */
    private void onLoginSuccess(LoginResp userInfo, String phoneNo,String areaCode) {
        PlatformTrackRecorder.recordEventWithPairs("exp","LoginRegeister_LoginSuccess","type","0");
        onUserReady(userInfo.token, userInfo.mapUser(), phoneNo, areaCode);
        LoginHelper.INSTANCE.saveLoginInfo(userInfo.userIdEcpt, areaCode, phoneNo);
    }

    /**
     * The session is set before the user is saved and before checkProfileComplete reads the
     * current user from UserSession. Notify settings are applied from mine.pushReceiveScope.
     * LoginCacheUtils.saveLoginInfo is called once loadConfig returns, without depending on which
     * A/B callback fires.
     */
    private void onUserReady(String token, Mine mine, String phoneNo, String areaCode) {
        UserSession.loginUser(mine, token);
        UserDao.saveUser(mine);

        PushTokenReporter.reportAllTokens(true);
        PushTokenReporter.applyNotifySetting(mine.pushReceiveScope);
        app.abtest.ABTestManager.syncAll();
        // Both callbacks end in checkProfileComplete, so a failed A/B request still moves the user
        // on. On success the result is saved and applied first.
        AbConfigLoader.loadConfig(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onNext(ABResult abResult) {
                LoginAnalytics.instance.record("NET_SUCCESS_ABTEST", "ABTest接口调用成功");
                cn.syvefen.android.client.component.middle.platform.utils.ABTestManager.saveAbResult(abResult);
                cn.syvefen.android.client.component.middle.platform.utils.ABTestManager.applyAbResult(abResult);
                checkProfileComplete();
            }

            @Override
            public void onError(int code, String msg) {
                LoginAnalytics.instance.record("NET_FAIL_ABTEST", "ABTest接口调用失败: " + code + msg);
                checkProfileComplete();
            }
        });
        LoginCacheUtils.saveLoginInfo(phoneNo, areaCode,token);
    }

    /**
     * Reads the user stored by onUserReady. A profile counts as incomplete if signature, gender or
     * avatarName is null, or if birthday is 0. For example, a user with every field set except a
     * birthday of 0 is sent to /login/SexChoice. That branch sets the permissions preference,
     * navigates, finishes the view and cancels the CODE_LOGIN warning. A complete profile runs
     * LoginHelper.initAfterLogin instead.
     */
    private void checkProfileComplete() {
        Mine mine = UserSession.getCurrentUser();
        boolean needProfile = mine.signature == null || mine.birthday == 0 || mine.gender == null || mine.avatarName == null;
        if (needProfile) {
            LoginAnalytics.instance.record("SKIP_PAGE_SEX_CHOOSE", "进入性别选择页");
            SharedPrefs.putBooleanById(R.string.c_lg_sp_set_permissions, true);
            SoulRouter.instance().route("/login/SexChoice").navigate();
            view.finish();
            SWarner.cancel(LoginWarn.CODE_LOGIN.getCode());
        } else {
            LoginHelper.INSTANCE.initAfterLogin();
        }
    }
}
