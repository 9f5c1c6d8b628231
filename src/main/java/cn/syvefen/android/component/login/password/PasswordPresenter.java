/*
 * Drives password login, registration and SMS-code login for a view that is also an Activity. Each
 * request shows the view's loading tip. A successful response goes to handleLoginSuccess, which
 * stores the session and user, syncs AB settings and waits for a remote AB config before
 * navigateAfterLogin picks the next screen. Failed password logins go to a shared failure handler,
 * a popup with a complaint action, or a web page. Server error codes choose between a ban dialog,
 * phone verification and opening a URL. Because the view field is cast to Activity and
 * BaseActivity, it must be a BaseActivity.
 */
package cn.syvefen.android.component.login.password;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.abtest.ABTestManager;

import app.context.AppHolder;

import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter;
import cn.syvefen.android.client.component.middle.platform.utils.LoginRegisterEventUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.code.CodeLoginActivity;
import cn.syvefen.android.component.login.util.LoginHelper;
import cn.syvefen.android.component.login.util.NetCallbackHelper;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.component.login.view.TelValidActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.net.abtest.ABResult;
import cn.syvefen.android.net.abtest.AbConfigLoader;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.utils.LoginCacheUtils;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.baseutility.Utility;

import android.util.Log;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.im3.JsonUtils;

import app.permission.request.CameraPermission;

import app.profile.UserDao;
import app.profile.UserSession;

import app.chat.report.RelationReporter;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

class PasswordPresenter extends BasePresenter<IView, PasswordModel> {
    PasswordPresenter(IView iView) {
        super(iView);
    }

    /**
     * Confirm button of the failure popup: starts the complaint flow with the server's failCode,
     * then closes the popup.
     */
    private void handleFailConfirm(LoginResp.LoginFailInfo loginFailInfo, RingDialogFragment ringDialogFragment, View view) {
        goComplain(loginFailInfo.failCode);
        ringDialogFragment.dismiss();
    }

    /**
     * Runs once the AB config request has finished, whether it succeeded or not. A profile missing
     * any required field sends the user to gender choice and closes this screen. Otherwise push
     * tokens are reported, and the permission check decides between the guide request and the home
     * page.
     */
    private void navigateAfterLogin() {
        try {
            // Logging the serialized user is best-effort: any exception is only written to the
            // log, so navigation still proceeds.
            LoginRegisterEventUtils.logLoginDataHandle(JsonUtils.toJson2(UserSession.getCurrentUser()));
        } catch (Exception e) {
            Log.e("trackError", e.toString());
        }

        boolean ifIncompleteInfo = isUserInfoIncomplete();
        if (ifIncompleteInfo) {
            LoginRegisterEventUtils.logLoginDataHandle("checkUserInfo=null");
            // Stores the permission flag, so a later login on this device takes the guide branch
            // below even without camera permission.
            SharedPrefs.putBooleanById(R.string.sp_set_permissions, Boolean.TRUE);
            SoulRouter.instance().build("/login/SexChoice").navigate();
            view.finish();
        } else {
            PushTokenReporter.reportAllTokens(true);
            // If every camera permission is already granted, or the flag was set earlier, the flag
            // is stored and the guide check runs. Only when neither holds does the view go
            // straight home.
            boolean isNeedBack = Permissions.areAllGranted((Context) view, CameraPermission.PERMISSIONS);
            if (isNeedBack || SharedPrefs.getBooleanById(R.string.sp_set_permissions)) {
                SharedPrefs.putBooleanById(R.string.sp_set_permissions, Boolean.TRUE);
                requestLoginGuide();
            } else {
                view.goHomePage();
            }
        }
    }

    /**
     * Maps the response user and passes it, with the token, to the shared success path.
     */
    private void handleLoginResp(LoginResp loginResp, String phone, String area) {
        handleLoginSuccess(loginResp.token, loginResp.mapUser(), phone, area);
    }

    /**
     * The activity is captured now, so finishAfterGuide can check whether it was destroyed before
     * the callback reported whether a guide is needed.
     */
    private void requestLoginGuide() {
        Activity activity = (Activity) view;
        new NetCallbackHelper().reject(success -> finishAfterGuide(activity, success));
    }

    /**
     * Any one missing field counts. For example, signature, gender and avatar all set but birthday
     * 0 returns true. This expects a current user to exist, as it does after loginUser.
     */
    private boolean isUserInfoIncomplete() {
        Mine mine = UserSession.getCurrentUser();
        boolean isSigNull = mine.signature == null;
        boolean isSexBirthNull = mine.birthday == 0L;
        boolean isSexNull = mine.gender == null;
        boolean isPhotoNull = mine.avatarName == null;
        return isSigNull || isSexBirthNull || isSexNull || isPhotoNull;
    }

    private void goComplain(String complain) {
        if (view != null) {
            view.go2Complain(complain);
        }
    }

    /**
     * Ignores a missing view or missing failure info. Login.handleLoginFailure gets the first
     * chance. Only when it returns false does promptWay choose between a two-button popup (close,
     * or confirm to complain) and opening visitUrl. Any other promptWay shows nothing.
     */
    private void handleLoginFail(LoginResp.LoginFailInfo loginFailInfo, String phone, String area) {
        if (view != null && loginFailInfo != null) {
            boolean handled = Login.handleLoginFailure(loginFailInfo, phone, area);
            if (handled)
                return;
            if ("POPUP".equals(loginFailInfo.promptWay)) {
                DialogConfigBuilder builder = new DialogConfigBuilder();
                RingDialogFragment fragment = RingDialogFragment.newInstance(builder);
                builder.addTitle(loginFailInfo.popupTitle);
                builder.setElementMargins(24, 0);
                builder.addMessage(loginFailInfo.popupTxt);
                builder.setElementMargins(12, 24);
                builder.addButton(
                        true,
                        AppHolder.getContext().getString(R.string.c_lg_close),
                        R.style.No_Button_1,
                        v -> dismissDialog(fragment, v)
                );
                builder.setElementMargins(0, 24);
                builder.addButton(
                        true,
                        AppHolder.getContext().getString(R.string.c_lg_confirm),
                        R.style.Yes_Button_1,
                        v -> handleFailConfirm(loginFailInfo, fragment, v)
                );
                // The popup needs the host's fragment manager, so view must be a BaseActivity
                // here.
                fragment.show(((BaseActivity) view).getSupportFragmentManager(), "");
            } else if ("OPEN_URL".equals(loginFailInfo.promptWay)) {
                Login.openH5Url(loginFailInfo.visitUrl, null);
            }
        }
    }

    /**
     * Order matters: the session and stored user are set before AB and navigation, because
     * navigateAfterLogin reads UserSession.getCurrentUser(). The loading tip stays up until the AB
     * config callback. Both its success and error branches hide the tip and navigate, so a failed
     * fetch still completes login.
     */
    private void handleLoginSuccess(String token, Mine mine, String phone, String area) {
        SLogHolder.logger.d("PassWordPresenter", "handleLoginRegisterSuccess: ");
        PlatformTrackRecorder.recordEventWithPairs("exp", "LoginRegeister_LoginSuccess",
                "type", "0");

        UserSession.loginUser(mine, token);

        UserDao.saveUser(mine);

        PushTokenReporter.applyNotifySetting(mine.pushReceiveScope);
        LoginHelper.INSTANCE.loadGuideContent();
        ABTestManager.syncAll();
        // 同步拉取一次AB实验结果
        view.showTipLoading(true);
        AbConfigLoader.loadConfig(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onNext(ABResult result) {
                view.showTipLoading(false);
                // The result is saved and applied before navigation, so the following screens see
                // the new experiment values.
                cn.syvefen.android.client.component.middle.platform.utils.ABTestManager.saveAbResult(result);
                cn.syvefen.android.client.component.middle.platform.utils.ABTestManager.applyAbResult(result);
                navigateAfterLogin();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                view.showTipLoading(false);
                navigateAfterLogin();
            }
        });
        //上报关系
        RelationReporter.reportRelation();

        // The relation report above and this cache write are issued once loadConfig returns,
        // without waiting for its callback.
        LoginCacheUtils.saveLoginInfo(phone, area, token);
    }

    /**
     * Does nothing if the activity was destroyed before the guide check answered. Otherwise opens
     * the measure guide or the main page (tagged as a password login), then closes the view.
     */
    private void finishAfterGuide(Activity activity, boolean isNeedGuide) {
        if (activity.isDestroyed()) {
            return;
        }
        if (isNeedGuide) {
            MeasureGuideActivity.navigateHome();
        } else {
            Login.jumpToMainPageSignIn(0, true, "passwordLogin");
        }
        view.finish();
    }

    private static void dismissDialog(RingDialogFragment panel, View v) {
        panel.dismiss();
    }

    /**
     * A null response only hides the loading tip. A response counts as success when loginSuccess
     * is set or when no failure info came back. The fingerprint start follows only the success
     * path.
     */
    void loginWithPassword(String area, String phone, String password) {
        view.showTipLoading(true);
        AccountApiHelper.loginByPassword(area, phone, password, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onNext(LoginResp loginResp) {
                try {
                    LoginRegisterEventUtils.logLoginDataGet(JsonUtils.toJson2(loginResp));
                } catch (Exception e) {
                    Log.e("trackError", e.toString());
                }
                view.showTipLoading(false);
                if (loginResp != null) {
                    if (loginResp.loginSuccess || loginResp.loginFailInfo == null) {
                        handleLoginResp(loginResp, phone, area);
                        Utility.getInstance().startFingerprint();
                    } else {
                        handleLoginFail(loginResp.loginFailInfo, phone, area);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                view.showTipLoading(false);
                // Error codes choose the follow-up: 10003 shows a ban dialog with the message,
                // 10004 opens phone verification with request code 20002, and 10005 treats the
                // error text as a URL to open. Any other code shows a toast, but only when the
                // message is non-empty.
                switch (code) {
                    case 10003:
                        view.showBanDialog(error);
                        break;
                    case 10004:
                        // Casts view to Activity so the verification result comes back to it under
                        // request code 20002.
                        TelValidActivity.start((Activity) view, phone, area, 20002);
                        break;
                    case 10005:
                        Login.openH5Url(error, null);
                        break;
                    default:
                        if (!TextUtils.isEmpty(error)) {
                            ToastUtils.showText(error);
                        }
                }
            }
        });
    }

    /**
     * Registration reuses the login success path and additionally marks the user as new, both
     * process-wide and per account.
     */
    void registerNewUser(String phone, String phoneZone, String inviteCode, String passWord) {
        view.showTipLoading(true);
        AccountApiHelper.register(phone, phoneZone, inviteCode, passWord, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onNext(LoginResp loginResp) {
                view.showTipLoading(false);
                // 新注册用户，设置一个标记位
                ApiConstants.isNewUser = true;
                // 标记是否是新人user
                SharedPrefs.putBoolean("is_new_" + loginResp.userIdEcpt, true);
                // should_pop_guide is written only after handleLoginSuccess returns, while its AB
                // request may still be pending.
                handleLoginSuccess(loginResp.token, loginResp.mapUser(), phone, phoneZone);
                // 进个人首页引导
                SharedPrefs.putBoolean("should_pop_guide", true);
                Utility.getInstance().startFingerprint();
            }

            @Override
            public void onError(int code, String error) {
                // On failure only the loading tip is hidden here; any message comes from the base
                // callback.
                super.onError(code, error);
                view.showTipLoading(false);
            }
        });
    }

    /**
     * Only requests an SMS code with the DOLOGIN purpose, passing smsCode and inviteCode as
     * trailing arguments. When the send succeeds, the code-entry screen opens with area, phone and
     * token; on error the message is shown as a toast. No loading tip is shown.
     */
    void loginWithCode(String area, String phone, String smsCode, String inviteCode, String token) {
        AccountApiHelper.sendSmsCode(area, phone, "DOLOGIN", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastPresenter.showString(errorMsg);
            }

            @Override
            public void onNext(Object o) {
                CodeLoginActivity.start(area, phone, token);
            }
        },
                smsCode, inviteCode, "");
    }

    /**
     * Supplies the model that BasePresenter holds for this presenter.
     */
    @Override
    protected PasswordModel createModel() {
        return new PasswordModel();
    }
}
