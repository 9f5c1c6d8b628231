/*
 * Drives the SMS verification step of phone registration. The static launch call sends the code
 * first and opens the screen only if sending succeeds, passing phone, area, invite code and code
 * type as extras. init reads those extras and starts a 60-second countdown that keeps the resend
 * button disabled. Once four or more characters are typed, verifyCode checks the code with the
 * server. For the REGISTER type it then calls registerByPhone, whose onLoginSuccess stores the
 * session, loads A/B config and routes onward before finishing. The countdown value, the shared
 * handler and the area string (its leading plus sign is removed in place) are state shared across
 * these steps.
 */
package cn.syvefen.android.component.login.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.login.LoginResp;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter;
import cn.syvefen.android.client.component.middle.platform.utils.ABTestManager;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.util.InviteCodeUtil;
import cn.syvefen.android.component.login.util.LoginAnalytics;
import cn.syvefen.android.component.login.util.LoginHelper;
import cn.syvefen.android.component.login.util.LoginPaths;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.log.SWarner;
import cn.syvefen.android.net.abtest.ABResult;
import cn.syvefen.android.net.abtest.AbConfigLoader;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.utils.LoginCacheUtils;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.insight.log.core.SLogHolder;
import cn.quadavan.baseutility.Utility;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import density.DensityUtils;

import app.profile.UserDao;
import app.profile.UserSession;

import login.PhoneRegister;

import app.chat.report.RelationReporter;


import watcher.SimpleTextWatcher;

import app.util2.KeyboardUtils2;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import app.util2.AppUtils;

@StatusBar(show = false)
@Router(path = "/login/codeValidActivity")
@ClassExposed
public class CodeValidActivity extends BaseActivity implements IPageParams {
    /**
     * Becomes true once the enter animation of pswLayout has run, so later shared-element
     * callbacks neither hide nor replay it.
     */
    private boolean pswAnimated = false;
    private MateImageView logoImage, backImage;
    private MateImageView backgroundImage;
    private ProgressBar loadingBar;
    private String phone;
    private String area;
    private View sendButton;
    private EditText codeInput;
    private String inviteCode;
    private TextView sendCodeText;
    /**
     * Built with no Looper argument while the activity is constructed on the main thread, so
     * countdownTask runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left before resending is allowed. Every caller resets it to 60 before posting
     * countdownTask.
     */
    private int countdown = 60;
    private String validCodeType;

    /**
     * Self-rescheduling tick. Each run decrements first and then displays, so a reset to 60 shows
     * 59 first; the sixtieth run reaches 0 and re-enables the button. The isDestroyed check keeps
     * ticks queued after destruction from touching views.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed()) {
                return;
            }
            countdown--;
            if (countdown > 0) {
                sendButton.setEnabled(false);
                setSendAlpha(true);
                sendCodeText.setText(getString(R.string.c_lg_repeat_send) + "(" + countdown + ")");
                vh.setEnabled(R.id.rlConfirm, false);
                handler.postDelayed(this, 1000);
            } else {
                sendButton.setEnabled(true);
                setSendAlpha(false);
                sendCodeText.setText(getString(R.string.c_lg_repeat_send));
                vh.setEnabled(R.id.rlConfirm, true);
                // Drops any tick still queued, so no stray run can disable the button again.
                handler.removeCallbacks(countdownTask);
            }
        }
    };

    /**
     * The confirm view doubles as the resend button, so its click requests a fresh code rather
     * than verifying.
     */
    @Override
    protected void bindEvent() {
        $clicks(R.id.iv_back, this::onBackClick);
        $clicks(R.id.rlConfirm, this::onConfirmClick);
        $clicks(R.id.tvFeedBack, CodeValidActivity::onFeedbackClick);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_code_valid);
        setupSharedElementTransition();
        // These extra keys must match the ones written by putIntentExtras.
        phone = getIntent().getStringExtra("Phone");
        inviteCode = getIntent().getStringExtra("inviteCode");
        area = getIntent().getStringExtra("Area");
        validCodeType = getIntent().getStringExtra("validCodeType");
        setTip(phone);

        loadingBar = (ProgressBar) vh.getView(R.id.pb_loading);
        loadingBar.setVisibility(View.INVISIBLE);

        sendButton = vh.getView(R.id.rlConfirm);
        sendButton.setEnabled(false);
        sendCodeText = (TextView) vh.getView(R.id.tvConfirm);

        logoImage = (MateImageView) vh.getView(R.id.iv_image_logo);
        logoImage.loadUrl("https://images.example/app-source-prod/app-26/149/sg_login_welcom_logo_animation.webp");
        backImage = (MateImageView) vh.getView(R.id.iv_back);
        backgroundImage = (MateImageView) vh.getView(R.id.iv_background);
        backgroundImage.loadUrl("https://images.example/app-source-prod/app-26/149/bg_normal.png");

        // The countdown starts at once because launch already sent a code before opening this
        // screen.
        setSendAlpha(true);
        countdown = 60;
        handler.post(countdownTask);

        codeInput = (EditText) vh.getView(R.id.etCode);
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Verification starts automatically at four characters and runs again on every
                // later edit that leaves the length at four or more.
                if (s.length() >= 4) {
                    verifyCode();
                }
            }
        });

        $clicks(R.id.rlRoot, this::onRootClick);

        // Posted so that focus is requested after the view is attached and laid out.
        codeInput.post(this::focusCodeInput);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) backImage.getLayoutParams();
        // The status bar is hidden, so the back button is pushed below its height plus 7dp by
        // hand.
        layoutParams.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7f);
        backImage.setLayoutParams(layoutParams);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The check is strictly greater than LOLLIPOP, so API 21 itself skips it. requestFeature
        // must run before any content is added, which is why it comes before super.onCreate.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onConfirmClick(Object o) throws Exception {
        // A resend carries an empty session id and signature.
        sendValidCode("", "");
    }

    private static void onFeedbackClick(Object o) throws Exception {
        Login.openH5Url(LoginPaths.FEEDBACK_URL, null);
    }

    private void onRootClick(Object o) throws Exception {
        AppUtils.toggleKeyboard(this, false);
    }

    /**
     * Re-sends the SMS code for the current area and phone. Missing data shows a toast and closes
     * the screen. On success the countdown restarts: removeCallbacks before post keeps a single
     * tick chain, since two chains would count down twice per second.
     */
    private void sendValidCode(String sessionId, String sig) {
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(phone)) {
            ToastUtils.showText(getString(R.string.c_lg_please_repeat_confirm_phone));
            finish();
            return;
        }
        //把area参数开头的+号去掉
        if (area.startsWith("+")) {
            // The plus sign is stripped in the field itself, so "+86" becomes "86" for this and
            // every later request.
            area = area.substring(1);
        }
        // Shared by both callbacks. state is 0 on success and 1 on failure for the same analytics
        // event.
        HashMap<String, Object> eventParams = new HashMap<>();
        AccountApiHelper.sendSmsCode(area, phone, validCodeType, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastPresenter.showTextAt(message, Toast.LENGTH_SHORT, DensityUtils.dpToPx(30f));
                eventParams.put("state", 1);
                RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_CodeLoginPage_GainCodeClk",eventParams);
            }

            @Override
            public void onNext(Object result) {
                sendButton.setEnabled(false);
                setSendAlpha(true);
                countdown = 60;
                handler.removeCallbacks(countdownTask);
                handler.post(countdownTask);
                setTip(phone);
                eventParams.put("state", 0);
                RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_CodeLoginPage_GainCodeClk",eventParams);
            }
        }, sessionId, sig, inviteCode);
    }

    /**
     * Reads the trimmed code and validates it against area, phone and type. Before the request it
     * stops the countdown, hides the keyboard, shows the login label and the loading bar. On
     * failure it clears the input and turns the button back into an enabled resend button.
     */
    private void verifyCode() {
        String code = codeInput.getText().toString().trim();
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(phone)) {
            ToastUtils.showText(getString(R.string.c_lg_please_repeat_confirm_phone));
            finish();
            return;
        }
        //把area参数开头的+号去掉
        if (area.startsWith("+")) {
            area = area.substring(1);
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showText(getString(R.string.c_lg_please_input_vercode));
            return;
        }
        // Stops the countdown so a pending tick cannot disable the button or overwrite the label
        // while verification runs.
        handler.removeCallbacks(countdownTask);
        KeyboardUtils2.hideKeyboardForView(codeInput);
        setSendAlpha(false);
        sendCodeText.setText("登录");
        loadingBar.setVisibility(View.VISIBLE);
        HashMap<String, Object> eventParams = new HashMap<>();
        AccountApiHelper.validateCode(area, phone, code, validCodeType, new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                ToastPresenter.showTextAt(getString(R.string.c_lg_phonenum_check_success), Toast.LENGTH_SHORT, -DensityUtils.dpToPx(35f));
                //注册
                if ("REGISTER".equals(validCodeType)) {
                    SLogHolder.logger.d("login_flow", "验证码校验成功，进入注册流程");
                    LoginAnalytics.instance.trackEvent("NET_SUCCESS_CODE_VALID", "验证码校验成功，进入注册流程");
                    registerByPhone(area, phone, validCodeType, inviteCode);
                    eventParams.put("state", 0);
                    RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_CodeLoginPage_CodeLoginClk",eventParams);
                }

            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                SLogHolder.logger.d("login_flow", "验证码校验失败");
                SWarner.warnForNet(errorCode, 101105001, "code:" + errorCode + " " + message);
                LoginAnalytics.instance.trackEvent("NET_FAIL_CODE_VALID", "验证码校验失败" + message + " " + errorCode);
                ToastPresenter.showTextAt("验证码错误", Toast.LENGTH_SHORT, -DensityUtils.dpToPx(35f));
                // Clearing the text fires afterTextChanged with length 0, which is below the
                // four-character threshold, so no new verification starts.
                codeInput.setText("");
                sendCodeText.setText("重新发送");
                sendButton.setEnabled(true);
                loadingBar.setVisibility(View.INVISIBLE);
                eventParams.put("state", 1);
                RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_CodeLoginPage_CodeLoginClk",eventParams);
            }
        });
    }

    @Override
    protected void onResume() {
        // The music window service may be absent (null): then there is no window to hide.
        OriMusicService oriMusicService = SoulRouter.instance().service(OriMusicService.class);
        // Hides the floating music window when the service exists, then reports the page start
        // under the id returned by id().
        if (oriMusicService != null) oriMusicService.hideLevitateWhenConflict(this, true);
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Sends the SMS code before opening the screen. Only onNext starts CodeValidActivity, so a
     * failed send shows the server message and leaves the caller in place. area is passed through
     * unchanged; sendValidCode strips a leading plus later.
     */
    public static void launch(Activity activity, String area, String phone, String validCodeType, String sessionId, String sig, String inviteCode) {
        HashMap<String, Object> eventParams = new HashMap<>();
        AccountApiHelper.sendSmsCode(area, phone, validCodeType, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastPresenter.showTextAt(message, Toast.LENGTH_SHORT, DensityUtils.dpToPx(30f));
                SLogHolder.logger.d("login_flow", "发送验证码失败" + errorCode + message);
                LoginAnalytics.instance.trackEvent("NET_FAIL_SEND_CODE", "发送验证码失败" + errorCode + message);
                eventParams.put("state", 1);
                RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_CodeLoginPage_GainCodeClk",eventParams);
            }

            @Override
            public void onNext(Object result) {
                SLogHolder.logger.d("login_flow", "发送验证码成功，进入验证码页面");
                LoginAnalytics.instance.trackEvent("NET_SUCCESS_SEND_CODE", "发送验证码成功，进入验证码页面");
                eventParams.put("state", 0);
                RingAnalyticsV2.getInstance().onEvent("clk","MengHeLeYuan_CodeLoginPage_GainCodeClk",eventParams);
                ActivityUtils.startActivity(CodeValidActivity.class, intent -> {
                    putIntentExtras(phone, area, inviteCode, validCodeType, intent);
                });
            }
        }, sessionId, sig, inviteCode);
    }

    /**
     * Writes the four extras that init reads back; the keys are case-sensitive.
     */
    private static void putIntentExtras(String phone, String area, String inviteCode, String validCodeType, Intent intent) {
        intent.putExtra("Phone", phone);
        intent.putExtra("Area", area);
        intent.putExtra("inviteCode", inviteCode);
        intent.putExtra("validCodeType", validCodeType);
    }

    public void setTip(String phone) {
        vh.setText(R.id.tvPhoneTip, getString(R.string.c_lg_send_to_only) + maskPhone(phone));
    }

    /**
     * Masks only 11-character values made of digits, for example "13812345678" becomes
     * "138****5678". Any other length, or a value the regex does not match, comes back unchanged.
     */
    private static String maskPhone(String phone) {
        if (phone != null && phone.length() == 11) {
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return phone;
    }

    private void setSendAlpha(boolean clickable) {
        // true dims the button to half opacity and false restores full opacity; the enabled state
        // is set separately.
        sendButton.setAlpha(clickable ? 0.5f : 1.0f);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setupSharedElementTransition() {
        TransitionSet transitionSet = new TransitionSet();
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
                if (pswAnimated) {
                    return;
                }
                vh.getView(R.id.pswLayout).setAlpha(0);
            }

            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
                if (pswAnimated) {
                    return;
                }
                pswAnimated = true;
                vh.getView(R.id.pswLayout).animate().alpha(1).translationY(-30).setDuration(300).start();
            }
        });
        getWindow().setEnterTransition(transitionSet);
    }

    private void focusCodeInput() {
        codeInput.requestFocus();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen calls the account APIs directly.
        return null;
    }

    @Override
    public String id() {
        // Page id that the analytics library records on onPageStart.
        return "RegeisterLogin_AuthCodeEnter";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    /**
     * Registers with the already-verified phone. On success it sets the new-user flags and hands
     * token and user to onLoginSuccess. On failure it puts the screen back into the resend state,
     * as verifyCode's error path does.
     */
    void registerByPhone(String mArea, String mPhone, String validCodeType, String inviteCode) {
        PhoneRegister.registerByPhone(mArea, mPhone, validCodeType, inviteCode, new SimpleHttpCallback<LoginResp>() {
            @Override
            public void onNext(LoginResp loginResp) {
                SLogHolder.logger.d("login_flow", "手机验证码注册成功");
                LoginAnalytics.instance.trackEvent("NET_SUCCESS_PHONE_REGISTER", "手机验证码注册成功");
                Map<String, Object> metaData = new HashMap<>();
                metaData.put("OpenInviteCode", InviteCodeUtil.isWriteInviteCodeOpen());
                RingAnalyticsV2.getInstance().onEvent("clk", "login_with_invite_clk", metaData);
                LoginHelper.INSTANCE.setWechatLoginFlag(0);
                ApiConstants.isNewUser = true;
                // The key includes loginResp.userIdEcpt, so the new-user flag is kept per account.
                SharedPrefs.putBoolean("is_new_" + loginResp.userIdEcpt, true);
                onLoginSuccess(loginResp.token, loginResp.mapUser(), mArea, mPhone);
                SharedPrefs.putBoolean("should_pop_guide", true);
                Utility.getInstance().startFingerprint();
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                SLogHolder.logger.d("login_flow", "手机注册失败：" + errorCode + message);
                LoginAnalytics.instance.trackEvent("NET_FAIL_PHONE_REGISTER", "手机注册失败：" + errorCode + message);
                SWarner.warnForNet(errorCode, 101106001, "code:" + errorCode + " " + message);
                loadingBar.setVisibility(View.INVISIBLE);
                codeInput.setText("");
                sendCodeText.setText("重新发送");
                sendButton.setEnabled(true);
            }
        });
    }

    /**
     * Saves the login across helpers, session, local user store and push settings, then syncs A/B
     * tests. Whether A/B config loads or fails, routeAfterLogin runs and then finishes the screen,
     * so a config error does not block login. The relation report and login cache run right away,
     * without waiting for the config callback.
     */
    private void onLoginSuccess(String token, Mine user, String mArea, String mPhone) {
        //注册成功埋点
        PlatformTrackRecorder.recordEventWithPairs(
                "exp",
                "LoginRegeister_LoginSuccess",
                "type", "0"
        );
        LoginHelper.INSTANCE.saveLoginInfo(user.userIdEcpt, mPhone, mArea);
        UserSession.loginUser(user, token);
        UserDao.saveUser(user);
        PushTokenReporter.applyNotifySetting(user.pushReceiveScope);
        // This ABTestManager is referenced by full name and is a different class from the imported
        // one used in the callback below.
        app.abtest.ABTestManager.syncAll();
        AbConfigLoader.loadConfig(new SimpleHttpCallback<ABResult>() {
            @Override
            public void onNext(ABResult abResult) {
                ABTestManager.saveAbResult(abResult);
                ABTestManager.applyAbResult(abResult);
                LoginHelper.INSTANCE.routeAfterLogin(null, () -> {
                    finish();
                    return null;
                });
            }

            @Override
            public void onError(int errorCode, String message) {
                super.onError(errorCode, message);
                LoginHelper.INSTANCE.routeAfterLogin(null, () -> {
                    finish();
                    return null;
                });
            }
        });
        RelationReporter.reportRelation();
        LoginCacheUtils.saveLoginInfo(mArea, mPhone, token);
    }
}
