/*
 * Screen for phone one-key login: it shows the masked number and the carrier agreement from the
 * injected Params, and it gates WeChat login and one-key login behind an agreement checkbox. If
 * the box is unchecked, a tap gives an animated hint, a policy dialog whose confirm ticks the box
 * and continues, or a toast, chosen in that order by JsonUtils flags. One-key login gets a gateway
 * token, asks the server for the encrypted mobile, then registers a new number or logs an existing
 * one in. Both paths end in onLoginSuccess, which stores the session and routes onward, closing
 * this screen through FastLoginHelper.finishAfterDelay.
 */
package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.abtest.ABTestManager;
import app.abtest.TypedValueReader;
import app.login.agreement.AgreementPopup;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.LoginAgreementDialog;
import cn.syvefen.android.component.login.event.LoginFinishEvent;
import cn.syvefen.android.component.login.password.PasswordLoginActivity;
import cn.syvefen.android.component.login.util.AgreeHintUtils;
import cn.syvefen.android.component.login.util.FastLoginHelper;
import cn.syvefen.android.component.login.util.InviteCodeUtil;
import cn.syvefen.android.component.login.util.JsonUtils;
import cn.syvefen.android.component.login.util.LoginAnalytics;
import cn.syvefen.android.component.login.util.LoginHelper;
import cn.syvefen.android.component.login.util.LoginWarn;
import cn.syvefen.android.component.login.util.NetCallbackHelper;
import cn.syvefen.android.component.login.util.WxLoginHelper;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.utils.LoginCacheUtils;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Inject;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.android.component.facade.template.IInjectable;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.android.starringpower.InfoGather;
import cn.quadavan.baseutility.Utility;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.eventbus.EventBusHelper;

import kotlin.Unit;

import login.PhoneRegister;

import app.permission.request.CameraPermission;

import app.profile.UserDao;
import app.profile.UserSession;

import app.rxutil.RxUtils2;

import span.ColorClickableSpan;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Opened through the router path /login/FastLogin and expects a Params extra under the key
 * "param".
 */
@Router(path = "/login/FastLogin")
public class FastLoginActivity extends BaseActivity implements IInjectable {

    /**
     * Filled from the Serializable "param" Intent extra; it stays null when the extra or the
     * Intent is missing, and then init schedules the screen to finish.
     */
    @Inject(name = "param")
    private Params params;

    /**
     * Made visible when one-key login starts and handed to every finishAfterDelay call.
     */
    private LoadingView loadingView;
    private TextView tvMaskNo;
    private TextView tvContract;
    private ImageView closeIcon;
    private TextView tvLogin;
    private TextView tvYunying;
    private ImageView agreeIcon;
    private TextView tvOtherLogin;
    private View wxLoginView;
    private ConstraintLayout rootAgreeLayout;

    /**
     * The clickable ranges in buildAgreementText are fixed character offsets into this text, so
     * any change to it must also move those offsets.
     */
    private final String agreementText = "我已阅读并同意Lumo用户协议、隐私政策\n及";
    /**
     * Created on first use and reused, so repeated hints never stack popups.
     */
    private AgreementPopup guideDialog;


    /**
     * The screen talks to helpers and APIs directly, so it has no presenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * Callback for checkDefaultMeasure; it may run after the screen is gone, hence the destroyed
     * check. True opens the measure guide and false opens the main page, and either way the screen
     * is closed after a delay.
     */
    private void goNextAfterLogin(boolean isDefault) {
        if (this.isDestroyed()) {
            return;
        }

        dismissLoading();
        if (isDefault) {
            LoginAnalytics.INSTANCE.trackEvent("SKIP_PAGE_MEASURE_GUIDE", "");
            MeasureGuideActivity.navigateHome();
        } else {
            Login.jumpToMainPageWithFrom(0, true, "fastLogin");
        }
        FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_activity_fast_login);
        SoulRouter.inject(this);
        // Finishing is only scheduled, so initViews still runs; it skips the number and agreement
        // text while params is null.
        if (params == null) {
            FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
        }
        initViews();
    }

    // 初始化控件
    private void initViews() {
        tvLogin = findViewById(R.id.tv_login);
        agreeIcon = findViewById(R.id.iv_agree);
        agreeIcon.setSelected(false);
        agreeIcon.setOnClickListener(this::toggleAgree);
        wxLoginView = findViewById(R.id.iv_wx_login);
        wxLoginView.setVisibility(View.VISIBLE);
        rootAgreeLayout = findViewById(R.id.root_agree_layout);
        wxLoginView.setOnClickListener(this::onWxLoginClick);
        // Single-click wrapper so that fast repeated taps do not start two token requests.
        ViewExtKt.setOnSingleClickListener(tvLogin, this::onLoginClick);
        tvMaskNo = findViewById(R.id.tv_mask_no);
        loadingView = findViewById(R.id.v_loading);
        tvYunying = findViewById(R.id.tv_yunying);
        tvOtherLogin = findViewById(R.id.tv_other_login);
        tvOtherLogin.setOnClickListener(FastLoginActivity::onOtherLoginClick);
        tvLogin.setSelected(true);
        tvContract = findViewById(R.id.tv_contract);
        // ClickableSpan taps in the agreement text only fire when a LinkMovementMethod is set.
        tvContract.setMovementMethod(new LinkMovementMethod());
        // A highlight colour of 0 is transparent, so a tapped link shows no background flash.
        tvContract.setHighlightColor(0);
        if (params != null) {
            tvMaskNo.setText(params.getPhoneNumber());
            tvYunying.setText(params.getProtocolName());
            tvContract.setText(buildAgreementText(agreementText));
        }

        closeIcon = findViewById(R.id.imv_close);
        closeIcon.setOnClickListener(FastLoginActivity::onCloseClick);
        // The close icon is visible only when LoginHelper.isAbcChar() returns true.
        if (LoginHelper.isAbcChar()) {
            closeIcon.setVisibility(View.VISIBLE);
        } else {
            closeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the "param" extra straight into params and returns early when the activity has no
     * Intent.
     */
    @Override
    public void autoSynthetic$FieldInjectSoulComponent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        params = (Params) intent.getSerializableExtra("param");
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /*********************************  View Listener  ************************************/

    private void toggleAgree(View view) {
        agreeIcon.setSelected(!agreeIcon.isSelected());
    }

    /**
     * Used as the policy-dialog continuation. It sets the FASTLOGIN flag before startLogin so the
     * WeChat result can be tied to this screen, and it ignores its view argument, which is null
     * there.
     */
    private static void wxLogin(View view) {
        WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.FASTLOGIN);
        LoginAnalytics.INSTANCE.trackClick("LoginRegeister_AutoNum_WechatLogin", null);
        WxLoginHelper.INSTANCE.startLogin();
    }

    private void onWxLoginClick(View view) {
        // While the box is unchecked, no login starts; the user gets a hint, a dialog or a toast
        // instead.
        if (!agreeIcon.isSelected()) {
            if (JsonUtils.useAgreeHint()) {
                showAgreeHint();
            } else if (JsonUtils.usePolicyDialog()) {
                showPolicyDialog(v -> wxLogin(v));
            } else {
                ToastUtils.showStringResToast(R.string.c_lg_agree_contact_then_login);
            }
            return;
        }
        WxLoginHelper.INSTANCE.setWeChatFlag(WxLoginHelper.WeChatFlag.FASTLOGIN);
        LoginAnalytics.INSTANCE.trackClick("LoginRegeister_AutoNum_WechatLogin", null);
        WxLoginHelper.INSTANCE.startLogin();
    }

    private void onOneKeyClick(View view) {
        startOneKeyLogin();
    }

    /**
     * Returns a Kotlin Unit type because it is passed as the Kotlin click lambda. It uses the same
     * three-way gate as WeChat login, and confirming the dialog continues with onOneKeyClick.
     */
    private Unit onLoginClick(TextView v) {
        if (!agreeIcon.isSelected()) {
            if (JsonUtils.useAgreeHint()) {
                showAgreeHint();
            } else if (JsonUtils.usePolicyDialog()) {
                showPolicyDialog(this::onOneKeyClick);
            } else {
                ToastUtils.showStringResToast(R.string.c_lg_agree_contact_then_login);
            }
            return null;
        }
        startOneKeyLogin();
        return null;
    }

    /**
     * Leaves this screen for the main page without logging in.
     */
    private static void onOtherLoginClick(View view) {
        Login.jumpToMainPageWithFrom(0, false, null);
    }

    private static void onCloseClick(View view) {
        LoginHelper.openH5Page();
    }

    /**
     * Also called after a delay from showAgreeHint, so it checks again that the context is alive
     * before it shows the popup near the checkbox.
     */
    private void showGuideDialog() {
        if (GlideUtils.isContextDestroyed(this)) {
            return;
        }
        if (guideDialog == null) {
            guideDialog = new AgreementPopup(this);
        }
        if (!guideDialog.isShowing()) {
            guideDialog.showNearAnchor(agreeIcon);
        }
    }

    /**
     * The policy dialog only appears while the box is unchecked, so this toggle normally ticks it.
     * The continuation then runs with a null view, and the confirm click is reported.
     */
    private Unit onPolicyConfirm(View.OnClickListener v) {
        agreeIcon.setSelected(!agreeIcon.isSelected());
        v.onClick(null);
        Map<String, Object> roomParams = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("", "LoginRegeister_Policy_Window_Confirm_Click", roomParams);
        return Unit.INSTANCE;
    }

    /**
     * Must run after UserSession.loginUser, because it reads the current user. An incomplete
     * profile goes to sex choice. Granted camera permissions or a stored flag go to
     * checkMeasureGuide. In every other case checkDefaultMeasure runs and the screen is finished.
     */
    private void navigateAfterAgree() {
        if (isUserInfoIncomplete()) {
            LoginAnalytics.INSTANCE.trackEvent("SKIP_PAGE_SEX_CHOOSE", "");
            // Stores the permission flag so that later logins take the second branch even without
            // camera permissions.
            SharedPrefs.putBooleanById(R.string.c_lg_sp_set_permissions, true);
            SoulRouter.instance().build("/login/SexChoice").navigate();
            EventBusHelper.post(new LoginFinishEvent());
            FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
        } else if (Permissions.areAllGranted(this, CameraPermission.PERMISSIONS) || SharedPrefs.getBooleanById(R.string.c_lg_sp_set_permissions)) {
            SharedPrefs.putBooleanById(R.string.c_lg_sp_set_permissions, true);
            checkMeasureGuide();
        } else {
            checkDefaultMeasure();
            EventBusHelper.post(new LoginFinishEvent());
            FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
        }
    }

    /*********************************  Business  ************************************/
    public SpannableStringBuilder buildAgreementText(String text) {
        SpannableStringBuilder agreeText = new SpannableStringBuilder(text);
        agreeText.setSpan(new ColorClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                agreeIcon.setSelected(!agreeIcon.isSelected());
            }
        }, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setSpan(new ForegroundColorSpan(Color.parseColor("#bababa")), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeText.setSpan(new ForegroundColorSpan(Color.parseColor("")), 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setSpan(new ColorClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Login.openH5Url(Const.H5URL.agreement, null);
            }
        }, 7, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreeText.setSpan(new ForegroundColorSpan(Color.parseColor("")), 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.setSpan(new ColorClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Login.openH5Url(Const.H5URL.privacy, null);
            }
        }, 16, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // The carrier's protocol name becomes one whole clickable span, appended after the fixed
        // text.
        SpannableStringBuilder spm = new SpannableStringBuilder(params.protocolName);
        spm.setSpan(new ForegroundColorSpan(Color.parseColor("")), 0, spm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spm.setSpan(new ColorClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Login.openH5Url(params.protocolUrl, null);
            }
        }, 0, spm.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreeText.append(spm);
        return agreeText;
    }

    /**
     * The layout animation starts at once, and the guide popup follows 200 ms later.
     */
    private void showAgreeHint() {
        AgreeHintUtils.animate(rootAgreeLayout);
        if (GlideUtils.isContextDestroyed(this)) {
            return;
        }
        LightExecutor.runOnMainDelayed(200, () -> showGuideDialog());
    }

    /**
     * Reports the dialog impression, then shows a dialog built from fresh agreement text whose
     * confirm action runs onPolicyConfirm with the given continuation.
     */
    private void showPolicyDialog(View.OnClickListener callback) {
        Map<String, Object> roomParams = new HashMap<>();
        RingAnalyticsV2.getInstance().onEvent("exp", "LoginRegeister_Policy_Window_Imp", roomParams);
        LoginAgreementDialog.newInstance(buildAgreementText(agreementText), () -> {
            onPolicyConfirm(callback);
            return Unit.INSTANCE;
        }).show(getSupportFragmentManager(), "LoginAgreementDialog");
    }

    /**
     * NetCallbackHelper passes its boolean result to onMeasureChecked.
     */
    private void checkMeasureGuide() {
        new NetCallbackHelper().reject(this::onMeasureChecked);
    }

    private void checkDefaultMeasure() {
        // The flag is kept per user under "is_default_measure_" plus the current encrypted user
        // id, and it defaults to false. When it is true the network check is skipped and the main
        // page opens directly.
        boolean isDefault = SharedPrefs.getBooleanOr("is_default_measure_" + UserSession.getCurrentUserIdEcpt(), false);
        if (isDefault) {
            Login.jumpToMainPageWithFrom(0, true, "fastLogin");
            FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
        } else {
            new NetCallbackHelper().reject(this::goNextAfterLogin);
        }
    }

    /**
     * True when any one of signature, gender or avatarName is null or birthday is 0. For example,
     * a user with every field set but birthday 0 counts as incomplete.
     */
    private boolean isUserInfoIncomplete() {
        Mine mine = UserSession.getCurrentUser();
        return mine.signature == null || mine.birthday == 0 || mine.gender == null || mine.avatarName == null;
    }

    /**
     * 一键登录
     */
    private void startOneKeyLogin() {
        // The loading view stays up through token, lookup and login calls until a finish or error
        // path hides it.
        loadingView.setVisibility(View.VISIBLE);
        LoginAnalytics.INSTANCE.trackEvent("CLICK_ONE_LOGIN", "一键登录按钮点击");
        FastLoginHelper.getInstance().requestLoginToken(new FastLoginHelper.OnTokenListener() {
            @Override
            public void onSuccess(String tokenMsg) {
                // The token callback returns JSON text, which is parsed into TokenRet to get the
                // token.
                TokenRet ret = JSON.parseObject(tokenMsg, TokenRet.class);
                String token = ret.getToken();
                verifyToken(token);
            }

            @Override
            public void onFailed(String errorMsg) {
                // A token failure closes the screen instead of retrying here.
                FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
            }
        });
    }


    /**
     * 从服务端校验登录结果
     */
    private void verifyToken(String token) {
        // An empty token stops the flow here.
        if (StringUtils.isEmpty(token)) {
            return;
        }
        // The server turns the gateway token into an encrypted mobile, and an error or empty
        // result toasts and closes the screen.
        AccountApiHelper.getMobile(token, new SimpleHttpCallback<String>() {
            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                ToastUtils.showStringResToast(R.string.c_lg_service_error_to_code_login);
                FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
            }

            @Override
            public void onNext(String mobileEncrypt) {
                if (StringUtils.isEmpty(mobileEncrypt)) {
                    ToastUtils.showStringResToast(R.string.c_lg_service_error_to_code_login);
                    FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
                    return;
                }
                // The decrypted value is the account id that is passed with country code "86" to
                // the registration check and the login calls.
                String userIdEcpt = UserSession.decryptUserIdStarring(mobileEncrypt);
                AccountApiHelper.isRegistered("86", userIdEcpt, new SimpleHttpCallback<Map<String, Object>>() {
                    @Override
                    public void onNext(Map<String, Object> map) {
                        if (map == null) {
                            return;
                        }
                        // The "register" entry is cast to Boolean; false marks a new user, and the
                        // TypedValueReader flag chooses between registering right away and the
                        // password screen in REGISTER mode.
                        if (!((Boolean) map.get("register"))) {
                            InfoGather.setNewUser(true);
                            if (TypedValueReader.getValue("", Boolean.class).booleanValue()) {
                                registerByPhone("86", userIdEcpt, "PHONE_NUMBER");
                            } else {
                                // The password-screen handoff is posted to the main thread because
                                // this runs in a network callback.
                                LightExecutor.runBodyOnMain(() -> {
                                    FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
                                    PasswordLoginActivity.start3("86", userIdEcpt, "REGISTER");
                                    return null;
                                });
                            }
                        } else {
                            // A delayed ONE_LOGIN warning is armed before the login call and
                            // cancelled on the null, failure and error paths.
                            LoginWarn loginWarn = LoginWarn.ONE_LOGIN;
                            SWarner.errorDelay(loginWarn.getCode(), loginWarn.getDesc(), loginWarn.getDelayMillis());
                            InfoGather.setNewUser(false);
                            AccountApiHelper.oneKeyLogin("", userIdEcpt, new SimpleHttpCallback<LoginResp>() {
                                @Override
                                public void onNext(LoginResp loginResp) {
                                    if (loginResp == null) {
                                        SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                        // A null response is sent to onError with -1, which hides
                                        // loading and matches neither special code.
                                        onError(-1, "");
                                        return;
                                    }
                                    if (loginResp.loginSuccess) {
                                        // Session and UI updates run on the main thread.
                                        RxUtils2.runOnMain(it -> onLoginSuccess(loginResp.token, loginResp.mapUser(), "86", userIdEcpt));
                                    } else {
                                        SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                        Login.handleLoginFailure(loginResp.loginFailInfo, userIdEcpt, "86");
                                    }
                                }

                                @Override
                                public void onError(int errCode, String errMsg) {
                                    SWarner.cancel(LoginWarn.ONE_LOGIN.getCode());
                                    super.onError(errCode, errMsg);
                                    SWarner.warnForNet(errCode, 101101001, "code:" + errCode + " " + errMsg);
                                    loadingView.setVisibility(View.GONE);
                                    RxUtils2.runOnMain(it -> {
                                        // Code 10003 shows the ban dialog, and 10004 closes this
                                        // screen and opens TelValidActivity with request code
                                        // 20002; other codes only hide loading.
                                        if (errCode == 10003) {
                                            Login.showBanDialog(errMsg, userIdEcpt, "86");
                                        } else if (errCode == 10004) {
                                            FastLoginHelper.getInstance().finishAfterDelay(FastLoginActivity.this, loadingView);
                                            TelValidActivity.start(FastLoginActivity.this, userIdEcpt, "86", 20002);
                                        }
                                    });
                                }
                            });
                        }
                    }
                });
            }
        });
    }


    /**
     * The order matters: the login info and session are stored and the A/B values synced before
     * navigateAfterAgree reads the current user, and push setup uses the new user's
     * pushReceiveScope.
     */
    private void onLoginSuccess(String accessToken, Mine user, String vendor, String userIdEcpt) {
        // 事件上报
        PlatformTrackRecorder.recordEventWithPairs("exp", "LoginRegeister_LoginSuccess", "type", String.valueOf(0));
        LoginHelper.INSTANCE.saveLoginInfo(user.userIdEcpt, userIdEcpt, vendor);
        UserSession.loginUser(user, accessToken);
        UserDao.saveUser(user);
        ABTestManager.syncAll();
        navigateAfterAgree();
        PushTokenReporter.reportAllTokens(true);
        PushTokenReporter.applyNotifySetting(user.pushReceiveScope);
        LoginCacheUtils.saveLoginInfo(vendor, userIdEcpt, accessToken);
    }

    /**
     * Runs after the network check and does nothing once the screen is destroyed. False opens the
     * main page, true opens the measure guide, and both post LoginFinishEvent.
     */
    private void onMeasureChecked(boolean isDefault) {
        if (this.isDestroyed()) {
            return;
        }

        if (!isDefault) {
            Login.jumpToMainPageWithFrom(0, true, "fastLogin");
        } else {
            MeasureGuideActivity.navigateHome();
        }
        EventBusHelper.post(new LoginFinishEvent());
    }

    /**
     * Registers a new number and logs it straight in. The loading view covers the request, and an
     * error is logged and tracked before loading is hidden.
     */
    void registerByPhone(String vendor, String userIdEcpt, String loginChannel) {
        showLoading();
        PhoneRegister.registerByPhone(vendor, userIdEcpt, loginChannel, "", new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                SLogHolder.Logger.d("login_flow", "" + errCode + errMsg);
                LoginAnalytics.INSTANCE.trackEvent("NET_FAIL_PHONE_REGISTER", "" + errCode + errMsg);
                dismissLoading();
            }

            @Override
            public void onNext(LoginResp loginResp) {
                SLogHolder.Logger.d("login_flow", "一键登录注册成功");
                LoginAnalytics.INSTANCE.trackEvent("NET_SUCCESS_PHONE_REGISTER", "一键登录注册成功");
                HashMap<String, Object> roomParams = new HashMap<>();
                // The invite-code flag is reported with the click event.
                roomParams.put("OpenInviteCode", InviteCodeUtil.isWriteInviteCodeOpen());
                RingAnalyticsV2.getInstance().onEvent("", "login_without_invite_clk", roomParams);
                LoginHelper.INSTANCE.setWechatLoginFlag(0);
                // Marks the new user globally and under a preference keyed by the user id before
                // onLoginSuccess routes onward.
                ApiConstants.isNewUser = true;
                SharedPrefs.putBoolean("" + loginResp.userIdEcpt, true);
                onLoginSuccess(loginResp.token, loginResp.mapUser(), vendor, userIdEcpt);
                SharedPrefs.putBoolean("should_pop_guide", true);
                Utility.getInstance().startFingerprint();

                dismissLoading();
            }
        });
    }

    /**
     * Serializable so it can travel as the "param" Intent extra. It carries the masked number, the
     * vendor, and the carrier protocol name and URL shown in the agreement text.
     */
    public static class Params implements Serializable {
        private String phoneNumber;
        private String vendor;
        private String protocolName;
        private String protocolUrl;

        public Params(String phoneNumber, String vendor, String protocolName, String protocolUrl) {
            this.phoneNumber = phoneNumber;
            this.vendor = vendor;
            this.protocolName = protocolName;
            this.protocolUrl = protocolUrl;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getProtocolName() {
            return protocolName;
        }

        public String getProtocolUrl() {
            return protocolUrl;
        }

        public String getVendor() {
            return vendor;
        }
    }
}
