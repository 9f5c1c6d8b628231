/*
 * Screen where the user types the SMS code sent to a phone number. start checks the area and phone
 * and passes them, with the invite code, as extras. init reads them back, shows the masked number
 * and runs a 60-second countdown that keeps resend disabled. It also submits on its own once four
 * characters are typed. Submission goes to CodeLoginPresenter.loginByCode, which answers through
 * the IView methods here (clearCode, showTipLoading, showBanDialog, go2Complain, goPlanet). Resend
 * goes through AccountApiHelper.sendSmsCode and restarts the countdown on success. Input and error
 * counts are reported when the screen is destroyed.
 */
package cn.syvefen.android.component.login.code;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.context.AppHolder;

import cn.melvono.lib.ring_entity.SchedulerEvent;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.util.LoginPaths;
import cn.syvefen.android.component.login.util.LoginAnalytics;
import cn.syvefen.android.component.login.util.LoginStatsStore;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import app.profile.UserSession;
import app.eventbus.EventBusHelper;
import watcher.SimpleTextWatcher;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import app.util2.AppUtils;
import app.util2.KeyboardUtils2;
import density.DensityUtils;

@Router(path = "/login/CodeLoginActivity")
@StatusBar(show = false)
public class CodeLoginActivity extends BaseActivity<CodeLoginPresenter> implements IView, IPageParams {
    private EditText codeInput;
    private Handler handler = new Handler();
    /**
     * Raised once per automatic submission in the text watcher, so retyping a code counts again.
     */
    int inputCount = 0;//记录输入验证码次数
    /**
     * Static, so one counter serves every instance of this screen; init resets it to zero and
     * onDestroy reports it.
     */
    static int errorCount = 0;//记录输入验证码错误次数
    private String phone;
    private int countdown = 60;
    private View sendCodeLayout;
    private TextView confirmText;
    private MateImageView logoImage;
    private MateImageView backgroundImage;
    private MateImageView backImage;
    private ProgressBar loadingBar;
    private String area;
    private String inviteCode;

    /**
     * Ticks once a second through handler. init posts it at once, so the first run shows "(59)".
     * After 60 runs countdown reaches 0, and resend is enabled again about 59 seconds after the
     * start. It stops without touching views once the activity is destroyed.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (CodeLoginActivity.this.isDestroyed()) {
                return;
            }
            countdown--;
            if (countdown > 0) {
                sendCodeLayout.setEnabled(false);
                confirmText.setText(getString(R.string.c_lg_repeat_send) + "(" + countdown + ")");
                setSendAlpha(true);
                vh.setEnabled(R.id.rlConfirm, false);
                handler.postDelayed(this, 1000);
            } else {
                sendCodeLayout.setEnabled(true);
                confirmText.setText(getString(R.string.c_lg_repeat_send));
                setSendAlpha(false);
                vh.setEnabled(R.id.rlConfirm, true);
                // Drops any copy still queued, so no further tick decrements the counter after it
                // has reached zero.
                handler.removeCallbacks(countdownRunnable);
            }
        }
    };

    @Override
    protected CodeLoginPresenter createPresenter() {
        return new CodeLoginPresenter(this);
    }

    @Override
    public String id() {
        // Page id reported to analytics through IPageParams; params adds no extra page parameters.
        return "RegeisterLogin_AuthCodeEnter";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    private void onCloseClick(Object obj) throws Exception {
        finish();
        PlatformTrackRecorder.recordEventWithPairs("clk", "LoginRegeister_CodeNumClose");
    }

    private void onResendClick(Object obj) throws Exception {
        // A resend carries empty slider type and slider data.
        requestVerifyCode("", "");
        PlatformTrackRecorder.recordEventWithPairs("clk", "LoginRegeister_SentAgain");
    }

    private static void onFeedbackClick(Object obj) throws Exception {
        Login.openH5Url(LoginPaths.FEEDBACK_URL, null);
        PlatformTrackRecorder.recordEventWithPairs("clk", "LoginRegeister_NoCode");
    }

    private void onRootClick(Object obj) throws Exception {
        AppUtils.toggleKeyboard(CodeLoginActivity.this, false);
    }

    private void focusCodeInput() {
        codeInput.requestFocus();
    }

    private static void putExtras(String area, String phone, String inviteCode, Intent i) {
        i.putExtra("Area", area);
        i.putExtra("Phone", phone);
        i.putExtra("inviteCode", inviteCode);
    }

    /**
     * Entry point from other screens: an empty phone or an empty area shows a toast and does not
     * open the screen.
     */
    public static void start(String area, String phone, final String inviteCode) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.c_lg_phonenum_is_empty));
            return;
        }

        if (TextUtils.isEmpty(area)) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.c_lg_area_is_empty));
            return;
        }
        ActivityUtils.jump(CodeLoginActivity.class, i -> putExtras(area, phone, inviteCode, i));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Reset here because the counter is static and would otherwise carry over from an earlier
        // visit.
        errorCount = 0;
        setContentView(R.layout.c_lg_act_code_valid);
        phone = getIntent().getStringExtra("Phone");
        area = getIntent().getStringExtra("Area");
        inviteCode = getIntent().getStringExtra("inviteCode");

        setTip(phone);

        sendCodeLayout = vh.getView(R.id.rlConfirm);
        // Disabled before the first countdown tick, so resend cannot be tapped while the code just
        // sent is still fresh.
        sendCodeLayout.setEnabled(false);
        confirmText = vh.getView(R.id.tvConfirm);

        logoImage = vh.getView(R.id.iv_image_logo);
        logoImage.loadUrl("https://img.assets.example/app-source-prod/app-26/149/sg_login_welcom_logo_animation.webp");
        backImage = vh.getView(R.id.iv_back);
        backgroundImage = vh.getView(R.id.iv_background);
        backgroundImage.loadUrl("https://img.assets.example/app-source-prod/app-26/149/bg_normal.png");
        loadingBar = vh.getView(R.id.pb_loading);
        loadingBar.setVisibility(View.INVISIBLE);
        setSendAlpha(true);
        countdown = 60;
        handler.post(countdownRunnable);
        codeInput = vh.getView(R.id.etCode);
        // Fires on every change. Once the text has at least 4 characters, each further edit
        // submits again. clearCode empties the field and so does not submit.
        codeInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 4) {
                    LoginAnalytics.INSTANCE.record("FINISH_INPUT_CODE", "4位验证码输入完成准备登录");
                    LoginStatsStore statsStore = LoginStatsStore.INSTANCE;
                    // First-input timing is kept in the LoginStatsStore singleton and is logged
                    // only once until that flag is set back. costTime is whole seconds since
                    // getStartTime, so 12,500 ms gives 12.
                    if (statsStore.isFirstInput()) {
                        statsStore.setFirstInput(false);
                        statsStore.track("FIRST_INPUT_CODE", null);
                        int costTime = (int) ((System.currentTimeMillis() - statsStore.getStartTime()) / 1000);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("costTime", costTime);
                        statsStore.track("INPUT_CODE_COST_TIME", map);
                    }
                    inputCount++;
                    submitCode();
                }
            }
        });

        $clicks(R.id.rlRoot, this::onRootClick);
        // Posted so focus is requested after the view has been laid out.
        codeInput.post(this::focusCodeInput);

        // The status bar is hidden on this screen, so the back button is pushed down by the status
        // bar height plus 7 dp to stay clear of it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) backImage.getLayoutParams();
        params.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7.0F);
        backImage.setLayoutParams(params);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both counts are reported once per screen, whatever the outcome of the login.
        Map<String, Object> map = new HashMap<>();
        map.put("count", inputCount);
        LoginStatsStore.INSTANCE.track("INPUT_CODE_COUNT", map);

        Map<String, Object> map1 = new HashMap<>();
        map1.put("count", errorCount);
        LoginStatsStore.INSTANCE.track("CODE_ERROR_COUNT", map1);
    }


    @Override
    protected void onResume() {
        // The music window service may be absent (null): then there is no window to hide.
        OriMusicService oriMusicService = SoulRouter.instance().service(OriMusicService.class);
        // Hidden before super.onResume, then the page start is reported to analytics.
        if (oriMusicService != null) oriMusicService.hideLevitateWhenConflict(this, true);
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    private void setSendAlpha(boolean alpha) {
        // true dims the resend area to half opacity while it is disabled; false shows it fully.
        sendCodeLayout.setAlpha(alpha ? 0.5f : 1.0f);
    }

    @Override
    public void setTip(String phone) {
        vh.setText(R.id.tvPhoneTip, getString(R.string.c_lg_send_to_only) + maskPhone(phone));
    }

    /**
     * Fallback appeal page, used when no appeal URL comes back. The phone is passed through
     * UserSession.encryptUserIdStarring before it joins the parameters.
     */
    private void openComplainH5(String area, String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("area", area);
        params.put("phone", UserSession.encryptUserIdStarring(phone));

        Login.openH5Url(Const.H5URL.reportWebview, params);
    }

    private void requestVerifyCode(String sliderType, String sliderExtJson) {
        // Strips a leading "+" ("+86" becomes "86"). The field itself is changed, so later calls
        // already see the stripped form.
        if (area.startsWith("+")) {
            area = area.substring(1);
        }
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showMessage(this, getString(R.string.c_lg_please_input_phone));
            return;
        }
        // One map serves both outcomes: state 1 is logged on error and state 0 on success.
        HashMap<String, Object> map = new HashMap<>();

        AccountApiHelper.sendSmsCode(area, phone, "DOLOGIN", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {
                ToastPresenter.showTextAt(error, 0, DensityUtils.INSTANCE.dpToPx(30.0F));
                map.put("state", 1);
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_CodeLoginPage_GainCodeClk", map);
            }

            @Override
            public void onNext(Object o) {
                sendCodeLayout.setEnabled(false);
                countdown = 60;
                // Removing before posting keeps only one runnable queued. Two runnables would each
                // decrement countdown, making it fall twice a second.
                handler.removeCallbacks(countdownRunnable);
                handler.post(countdownRunnable);
                setTip(phone);
                map.put("state", 0);
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_CodeLoginPage_GainCodeClk", map);
            }
        }, sliderType, sliderExtJson, inviteCode);
    }


    private void submitCode() {
        String vercode = codeInput.getText().toString().trim();
        // Same "+" stripping as requestVerifyCode, since either may run first.
        if (area.startsWith("+")) {
            area = area.substring(1);
        }
        if (TextUtils.isEmpty(vercode)) {
            DialogUtils.showMessage(this, getString(R.string.c_lg_please_input_vercode));
            return;
        }
        // Stops the countdown and undims the resend area while the login request runs; loading and
        // the resend label are then driven by showTipLoading.
        handler.removeCallbacks(countdownRunnable);
        setSendAlpha(false);
        confirmText.setText("登录");
        KeyboardUtils2.hideKeyboardForView(codeInput);
        presenter.loginByCode(area, phone, vercode);
    }

    /**
     * Only 11-character numbers are masked, so "13812345678" shows as "138****5678". Null, any
     * other length, or 11 characters that are not all digits come back unchanged.
     */
    private static String maskPhone(String phone) {
        // 仅处理长度为11的号码
        if (phone != null && phone.length() == 11) {
            // 将中间4位替换为*
            return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        return phone;
    }

    @Override
    public void showBanDialog(String msg) {
        BanDialog banDialog = new BanDialog(this, msg, new BanDialog.OnClickListener() {
            @Override
            public void onYes() {
                // Asks the server for an appeal page. A null reply, an empty URL or an error all
                // fall back to openComplainH5.
                AccountApiHelper.getComplainUrl(area, phone, new IHttpCallback<ComplainUrlBean>() {
                    @Override
                    public void onNext(ComplainUrlBean data) {
                        if (data == null || TextUtils.isEmpty(data.url)) {
                            openComplainH5(area, phone);
                        } else {
                            Login.openH5Url(data.url, null);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        openComplainH5(area, phone);
                    }
                });
            }

            @Override
            public void onNo() {

            }
        });
        banDialog.show();
    }

    @Override
    public void clearCode() {
        codeInput.setText("");
    }

    @Override
    public void showTipLoading(boolean show) {
        vh.setVisible(R.id.pb_loading, show);
        // When loading ends, the resend label returns and resend is enabled, even if a countdown
        // had been running.
        if (!show) {
            confirmText.setText("重新发送");
            sendCodeLayout.setEnabled(true);
        }
    }

    @Override
    public void go2Complain(String failCode) {
        // Same fallback path as the ban dialog, but the failure code is also sent so the server
        // can choose the appeal page.
        AccountApiHelper.getComplainUrlWithExtra(area, phone, failCode, new IHttpCallback<ComplainUrlBean>() {
            @Override
            public void onNext(ComplainUrlBean data) {
                if (data == null || TextUtils.isEmpty(data.url)) {
                    openComplainH5(area, phone);
                } else {
                    Login.openH5Url(data.url, null);
                }
            }

            @Override
            public void onError(int code, String error) {
                openComplainH5(area, phone);
            }
        });
    }

    @Override
    public void goPlanet() {
        // Posts SchedulerEvent(0) on the event bus before going to the main page, with "codeLogin"
        // as the source.
        EventBusHelper.post(new SchedulerEvent(0));
        boolean theFirstLoginSet = SharedPrefs.getBooleanOr("is_default_measure_" + UserSession.getCurrentUserIdEcpt(), false);
        if (theFirstLoginSet) {
            Login.jumpToMainPageWithFrom(0, true, "codeLogin");
        } else {
            Login.jumpToMainPageWithFrom(0, true, "codeLogin");
        }
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.iv_back, this::onCloseClick);
        // Uses sendCodeLayout, so it relies on init having assigned it first.
        $clicks(sendCodeLayout, this::onResendClick);
        $clicks(R.id.tvFeedBack, CodeLoginActivity::onFeedbackClick);
    }
}
