/*
 * Collects a password for the phone number and area passed as intent extras, then either logs in
 * or registers a new user. The mode comes from validCodeType: the value REGISTER means
 * registration, and anything else, including null, means login. The same check picks the visible
 * views, the labels, the minimum length, the feedback choices and the confirm action. init reads
 * the extras and sets the layout, and bindEvent then looks up views of that layout to attach click
 * handlers and a text watcher. The screen is handed to a PasswordPresenter as its view and
 * implements callbacks such as goHomePage, showBanDialog, go2Complain and showTipLoading, which
 * navigate or open complaint pages.
 */
package cn.syvefen.android.component.login.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.context.AppHolder;
import app.dialog.PasswordTipDialog;
import app.profile.UserSession;

import cn.melvono.lib.ring_entity.SchedulerEvent;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.util.LoginPaths;
import cn.syvefen.android.component.login.util.NetCallbackHelper;
import cn.syvefen.android.component.login.view.CodeValidActivity;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.airbnb.lottie.LottieAnimationView;
import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import sheet.FeedbackDialog;

import kotlin.Unit;

import watcher.SimpleTextWatcher;

import org.greenrobot.eventbus.Subscribe;

import app.util2.AppUtils;
import app.util2.DisplayUtils;
import app.util2.SharedPrefs;

import com.jakewharton.rxbinding3.view.RxView;

@RegisterEventBus
@Router(path = "/login/passwordLoginActivity")
public class PasswordLoginActivity extends BaseActivity<PasswordPresenter> implements IView, IPageParams {
    /**
     * Assigned in init. The clear button, the delayed focus request and the re-login in
     * onActivityResult all read it.
     */
    private EditText passwordEdit;

    /**
     * 手机号
     */
    private String phone;
    /**
     * 地区
     */
    private String area;
    /**
     * Read from the validateChannel extra, and replaced with CODE when empty. It is used only when
     * registering a new user.
     */
    private String validateChannel;
    /**
     * 类型，如注册 REGISTER
     */
    private String validCodeType;

    private void onBackClick(Object event) throws Exception {
        onBackPressed();
    }

    private static void onAgreementClick(Object event) throws Exception {
        Login.openH5Url(Const.H5URL.agreement, null);
    }

    /**
     * Switches to code login for the same area and phone, passing the three remaining arguments as
     * empty strings.
     */
    private void onCodeLoginClick(Object event) throws Exception {
        presenter.loginWithCode(area, phone, "", "", "");
    }

    private void onClearClick(Object event) throws Exception {
        passwordEdit.setText("");
    }

    /**
     * The icon's selected state is the visibility flag: selected shows plain text and unselected
     * masks it. After each input type change, the cursor is set back to the end of the current
     * text.
     */
    private static void togglePasswordVisible(ImageView pswIv, EditText passwordEt, Object event) throws Exception {
        pswIv.setSelected(!pswIv.isSelected());
        if (pswIv.isSelected()) {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordEt.setSelection(passwordEt.getText().toString().length());
            pswIv.setImageResource(R.drawable.c_lg_pwd_visiable);
        } else {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordEt.setSelection(passwordEt.getText().toString().length());
            pswIv.setImageResource(R.drawable.c_lg_pwd_invisiable);
        }
    }

    /**
     * Positions follow the label order built in onFeedbackClick. Position 0 opens the can't-login
     * page, and 1 starts code validation of type RESET_PASSWORD for this phone. Position 2 opens
     * the phone-no-longer-in-use page. Any other position only closes the dialog.
     */
    private void onFeedbackItemSelected(FeedbackDialog feedbackDialog, AdapterView<?> parent, View view, int position, long id) {
        feedbackDialog.dismiss();
        switch (position) {
            case 0:
                Login.openH5Url(LoginPaths.cantLogin, null);
                break;
            case 1:
                CodeValidActivity.launch(this, area, phone, "RESET_PASSWORD", "", "", "");
                break;
            case 2:
                Login.openH5Url(LoginPaths.phoneNoLongerUse, null);
                break;
            default:
                break;
        }
    }

    /**
     * The keyboard is hidden before anything opens. In login mode, a three-choice feedback dialog
     * is shown that cannot be cancelled. In registration mode, the feedback web page opens
     * directly with type REGISTER.
     */
    private void onFeedbackClick(Object event) throws Exception {
        KeyboardUtils2.setKeyboardVisible(this, false);

        if (!"REGISTER".equals(validCodeType)) {
            FeedbackDialog feedbackDialog = new FeedbackDialog(this, new String[]{getString(R.string.c_lg_cant_login), getString(R.string.c_lg_find_pword), getString(R.string.c_lg_phone_no_longer_use)}, null);
            feedbackDialog.setTitle(null);
            feedbackDialog.setOnItemClickListener((parent, view, position, id) -> onFeedbackItemSelected(feedbackDialog, parent, view, position, id));
            feedbackDialog.setCancelable(false).show();
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("type", "REGISTER");
            Login.openH5Url(Const.H5URL.feedback, params);
        }
    }

    /**
     * Login sends the trimmed password to the presenter and hides the keyboard. Registration first
     * runs PasswordTipDialog.checkPassword on the untrimmed text and stops if it returns false.
     * Otherwise it registers with the trimmed password and the validate channel.
     */
    private void onConfirmClick(EditText passwordEt, Unit unit) throws Exception {
        String password = passwordEt.getText().toString();
        if (!"REGISTER".equals(validCodeType)) {
            presenter.loginWithPassword(area, phone, password.trim());
            KeyboardUtils2.setKeyboardVisible(PasswordLoginActivity.this, false);
        } else {
            if(!PasswordTipDialog.checkPassword(this, password, getString(R.string.password_compliex_require))){
                return;
            }
            presenter.registerNewUser(area, phone, password.trim(),validateChannel);
        }
    }

    /**
     * 区分是否是注册账号走新人引导流程
     *
     * @param firstLogged 注册
     */
    private void navigateAfterLogin(boolean firstLogged) {
        // If the activity is already destroyed, this returns without dismissing loading,
        // navigating or finishing.
        if (isDestroyed()) {
            return;
        }
        dismissLoading();
        // True starts the guide flow through MeasureGuideActivity. False opens the main page with
        // the source tag passwordLogin. The screen finishes in both cases.
        if (firstLogged) {
            MeasureGuideActivity.navigateHome();
        } else {
            Login.jumpToMainPageSignIn(0, true, "passwordLogin");
        }
        finish();
    }

    private void onRootClick(Object event) throws Exception {
        AppUtils.toggleKeyboard(this, false);
    }

    private void requestPasswordFocus() {
        passwordEdit.requestFocus();
    }

    /**
     * The keys must match the ones read in init. The channel is fixed at PHONE_NUMBER here, so a
     * screen opened through start3 never takes the CODE fallback.
     */
    private static void putExtras(String phone, String area, String validCodeType, Intent intent) {
        intent.putExtra("Phone", phone);
        intent.putExtra("Area", area);
        intent.putExtra("validCodeType", validCodeType);
        intent.putExtra("validateChannel", "PHONE_NUMBER");
    }

    /**
     * verifyType is stored as the validCodeType extra, so passing REGISTER opens the screen in
     * registration mode.
     */
    public static void start3(String area, String phone, String verifyType) {
        ActivityUtils.startActivity(PasswordLoginActivity.class, intent -> PasswordLoginActivity.putExtras(phone, area, verifyType, intent));
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.rlBack, this::onBackClick);
        $clicks(R.id.login_new_agreement, PasswordLoginActivity::onAgreementClick);
        $clicks(R.id.tvCodeLogin, this::onCodeLoginClick);
        $clicks(R.id.pswClean, this::onClearClick);
        // The icon starts unselected, which matches the masked password and the first toggle.
        ImageView pswIv = vh.getView(R.id.ivPwdVisible);
        EditText passwordEt = vh.getView(R.id.etPwd);
        pswIv.setSelected(false);
        $clicks(R.id.ivPwdVisible, (event) -> PasswordLoginActivity.togglePasswordVisible(pswIv, passwordEt, event));
        $clicks(R.id.tvFeedback, this::onFeedbackClick);

        RelativeLayout confirmLayout = vh.getView(R.id.rlConfirm);
        passwordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Confirm is enabled at 6 or more characters when logging in, and at 8 or more
                // when registering. For example, 7 typed characters enable it in login mode but
                // leave it disabled in registration mode.
                int len = 6;
                if ("REGISTER".equals(validCodeType)) {
                    len = 8;
                }
                if (s.length() >= len) {
                    confirmLayout.setClickable(true);
                    vh.setEnabled(R.id.rlConfirm, true);
                } else {
                    confirmLayout.setClickable(false);
                    vh.setEnabled(R.id.rlConfirm, false);
                }
            }
        });
        // throttleFirst passes the first click and drops further clicks for 2000 ms, so a quick
        // double tap runs onConfirmClick once. Disposal of the subscription goes through
        // disposeConverter.
        RxView.clicks(confirmLayout).throttleFirst(2000, TimeUnit.MILLISECONDS).as(disposeConverter()).subscribe(unit -> onConfirmClick(passwordEt, unit));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_new_pwd);
        this.phone = getIntent().getStringExtra("Phone");
        this.area = getIntent().getStringExtra("Area");
        this.validCodeType = getIntent().getStringExtra("validCodeType");
        this.validateChannel = getIntent().getStringExtra("validateChannel");
        // An empty channel is replaced with CODE before it can reach registerNewUser.
        if (StringUtils.isEmpty(validateChannel)) {
            this.validateChannel = "CODE";
        }
        // Registration hides the code-login link and shows the password rule tip. Every other
        // validCodeType value does the reverse.
        if ("REGISTER".equals(validCodeType)) {
            vh.setVisible(R.id.tvCodeLogin, false);
            vh.setVisible(R.id.tv_password_tip, true);
        } else {
            vh.setVisible(R.id.tvCodeLogin, true);
            vh.setVisible(R.id.tv_password_tip, false);
        }
        passwordEdit = vh.getView(R.id.etPwd);
        vh.setText(R.id.tvFeedback, "REGISTER".equals(validCodeType) ? getString(R.string.c_lg_register_question) : getString(R.string.c_lg_login_qeustion));
        vh.setText(R.id.tvPwd, "REGISTER".equals(validCodeType) ? getString(R.string.c_lg_set_pwd) : getString(R.string.c_lg_pwd));
        $clicks(R.id.rlRoot, this::onRootClick);
        // Posting the request defers it to a later turn of the main thread's message queue, after
        // init has returned.
        passwordEdit.post(this::requestPasswordFocus);
        // The password block starts at half opacity and fades to full over 150 ms while moving
        // down 20 pixels.
        vh.getView(R.id.pswLayout).setAlpha(0.5f);
        vh.getView(R.id.pswLayout).setVisibility(View.VISIBLE);
        vh.getView(R.id.pswLayout).animate().alpha(1f).translationYBy(20).setDuration(150).start();
        // Confirm starts disabled and is turned on only by the text watcher set up in bindEvent.
        vh.setEnabled(R.id.rlConfirm, false);

        // The logo's top margin is a fifth of the screen height left after subtracting 402 dp. For
        // example, a 2400 px screen at density 3 leaves 2400 - 1206 = 1194 px, which gives a
        // margin of 238 px after the int cast.
        int height = ((int) (DisplayUtils.getRealScreenHeight() - DisplayUtils.dpToPx(402)));
        RelativeLayout.LayoutParams headParams = (RelativeLayout.LayoutParams) ((ImageView) vh.getView(R.id.img_liaoyouban_logo)).getLayoutParams();
        headParams.topMargin = (int) (height / 5.0f);
    }

    @Subscribe
    public void loginSuccessEvent(SchedulerEvent e) {
        // Only type 1, marked as login success, finishes this screen. Every other type is ignored.
        switch (e.type) {
            case 1:
                //登录成功
                if (isDestroyed()) {
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // A RESULT_OK for request 20002 in login mode repeats the password login with the text
        // currently in the field. Registration mode ignores it.
        if (requestCode == 20002 && !"REGISTER".equals(this.validCodeType)) {
            presenter.loginWithPassword(area, phone, passwordEdit.getText().toString().trim());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Passing 0 for both the enter and exit animation turns off the opening transition of this
        // screen.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        // The music window service may be absent (null): then there is no window to hide.
        OriMusicService oriMusicService = SoulRouter.instance().service(OriMusicService.class);
        if (oriMusicService != null) oriMusicService.hideLevitateWhenConflict(this, true);
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Opens the report web page with the area and with the phone passed through
     * UserSession.encryptUserIdStarring. It is used when no complaint URL comes back or the
     * request fails.
     */
    void openFallbackPage(String area, String phone) {
        HashMap<String, String> d = new HashMap<>();
        d.put("area", area);
        d.put("phone", UserSession.encryptUserIdStarring(phone));
        Login.openH5Url(Const.H5URL.reportWebview, d);
    }

    /**
     * The keyboard is hidden after the activity has been told to finish.
     */
    @Override
    public void finish() {
        super.finish();
        AppUtils.toggleKeyboard(this, false);
    }

    @Override
    public void go2Complain(String serviceCache) {
        // Asks for a complaint URL using the given extra value. A non-empty url is opened. A null
        // body, an empty url or an error opens the fallback report page instead.
        AccountApiHelper.getComplainUrlWithExtra(area, phone, serviceCache, new IHttpCallback<ComplainUrlBean>() {
            @Override
            public void onNext(ComplainUrlBean data) {
                if (data != null && !TextUtils.isEmpty(data.url)) {
                    Login.openH5Url(data.url, null);
                } else {
                    openFallbackPage(area, phone);
                }
            }

            @Override
            public void onError(int code, String error) {
                openFallbackPage(area, phone);
            }
        });
    }

    @Override
    public void showBanDialog(String complainUrl) {
        // An empty or null text is replaced with the default appeal message. Yes fetches a
        // complaint URL and opens it or the fallback page. No does nothing here, and BanDialog
        // then dismisses itself.
        new BanDialog(this, TextUtils.isEmpty(complainUrl) ? AppHolder.getContext().getString(R.string.c_lg_account_ban_to_appeal) : complainUrl, new BanDialog.OnClickListener() {
            @Override
            public void onYes() {
                AccountApiHelper.getComplainUrl(area, phone, new IHttpCallback<ComplainUrlBean>() {
                    @Override
                    public void onNext(ComplainUrlBean data) {
                        if (data != null && !TextUtils.isEmpty(data.url)) {
                            Login.openH5Url(data.url, null);
                        } else {
                            openFallbackPage(area, phone);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        openFallbackPage(area, phone);
                    }
                });
            }

            @Override
            public void onNo() {

            }
        }).show();
    }

    @Override
    public void goHomePage() {
        // If a stored flag under is_default_measure_ plus the current user's id is set, this opens
        // the main page and finishes the screen. Otherwise the finished flag from
        // NetCallbackHelper.reject decides the route in navigateAfterLogin.
        if (SharedPrefs.getBooleanOr("is_default_measure_" + UserSession.getCurrentUserIdEcpt(), false)) {
            Login.jumpToMainPageSignIn(0, false, "passwordLogin");
            finish();
            return;
        }
        new NetCallbackHelper().reject(new NetCallbackHelper.INetCallback() {
            @Override
            public void onFinish(boolean finished) {
                navigateAfterLogin(finished);
            }
        });
    }

    @Override
    public void showTipLoading(boolean isShow) {
        // The loading animation and the confirm label take turns: one is visible only while the
        // other is hidden. The animation is started when shown and cancelled when hidden.
        vh.setVisible(R.id.lotLoading, isShow);
        vh.setVisible(R.id.tvConfirm, !isShow);
        LottieAnimationView view = vh.getView(R.id.lotLoading);
        if (isShow) {
            view.playAnimation();
        } else {
            view.cancelAnimation();
        }
    }

    @Override
    public String id() {
        return "LoginRegeister_PasswordEnter";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

}
