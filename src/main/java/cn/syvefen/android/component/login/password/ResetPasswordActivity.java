/*
 * Lets the user set a new password for the phone and area passed as intent extras, then logs in
 * with it. The confirm button is enabled at eight characters. A click checks the password rules,
 * shows the loading state and calls AccountApiHelper.updatePassword. On success, the same password
 * goes to the PasswordPresenter's password login. On failure, status 10003 opens the ban dialog
 * and any other non-empty message is shown as a toast. goHomePage then picks between the main page
 * and the guide flow.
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
import android.widget.TextView;

import app.context.AppHolder;
import app.dialog.PasswordTipDialog;
import app.profile.UserSession;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.util.NetCallbackHelper;
import cn.syvefen.android.component.login.view.MeasureGuideActivity;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.bean.api.ComplainUrlBean;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.cynevel.android.component.SoulRouter;

import com.airbnb.lottie.LottieAnimationView;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import sheet.FeedbackDialog;

import watcher.SimpleTextWatcher;

import app.util2.AppUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

public class ResetPasswordActivity extends BaseActivity<PasswordPresenter> implements IView {
    /**
     * Assigned in init. The clear button and the re-login in onActivityResult read it.
     */
    EditText passwordEdit;

    /**
     * 手机号
     */
    String phone;
    /**
     * 地区
     */
    String area;
    /**
     * Defaults to true when the extra is absent. True hides the code-login link and stops
     * onActivityResult from logging in again.
     */
    boolean toRegister;

    private void onBackClick(Object event) throws Exception {
        finish();
    }

    private static void onAgreementClick(Object event) throws Exception {
        Login.openH5Url(Const.H5URL.agreement, null);
    }

    private void onCodeLoginClick(Object event) throws Exception {
        presenter.loginWithCode(area, phone, "", "", "");
    }

    private void onClearClick(Object event) throws Exception {
        passwordEdit.setText("");
    }

    /**
     * The icon's selected state is the visibility flag: selected shows plain text and unselected
     * masks it.
     */
    private static void togglePasswordVisible(ImageView pswIv, EditText passwordEt, Object event) throws Exception {
        pswIv.setSelected(!pswIv.isSelected());
        if (pswIv.isSelected()) {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            pswIv.setImageResource(R.drawable.c_lg_pwd_visiable);
        } else {
            passwordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            pswIv.setImageResource(R.drawable.c_lg_pwd_invisiable);
        }
    }

    /**
     * Positions follow the two labels built in onFeedbackClick. Position 1, the can't-register
     * row, opens the feedback entry page with type REGISTER. Every other position, including 0,
     * uses type LOGIN.
     */
    private static void onFeedbackItemSelected(FeedbackDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        Map<String, String> params = new HashMap<>();
        switch (position) {
            case 1:
                params.put("type", "REGISTER");
                break;
            default:
                params.put("type", "LOGIN");
                break;
        }
        Login.openH5Url(Const.H5URL.feedbackEntryPage, params);
    }

    /**
     * The label order fixes the positions read in onFeedbackItemSelected.
     */
    private void onFeedbackClick(Object event) throws Exception {
        FeedbackDialog feedbackDialog = new FeedbackDialog(this, new String[]{getString(R.string.c_lg_cant_login), getString(R.string.c_lg_cant_register)}, null);
        feedbackDialog.setTitle(null);
        feedbackDialog.show();
        feedbackDialog.setOnItemClickListener((parent, view, position, id) -> onFeedbackItemSelected(feedbackDialog, parent, view, position, id));
    }

    private void onConfirmClick(EditText passwordEt, Object event) throws Exception {
        // The trimmed text is used for the rule check, the update and the later login, so all
        // three see the same password.
        final String password = passwordEt.getText().toString().trim();
        if (!PasswordTipDialog.checkPassword(this, password, getString(R.string.password_compliex_require))) {
            return;
        }
        // onNext leaves the loading state on and goes straight to the password login. Only onError
        // turns the loading state off.
        showTipLoading(true);
        AccountApiHelper.updatePassword(area, phone, password, new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                presenter.loginWithPassword(area, phone, password);
            }

            @Override
            public void onError(int status, String error) {
                super.onError(status, error);
                showTipLoading(false);

                // Status 10003 opens the ban dialog with the server message as its text, or the
                // default appeal text if the message is empty. Any other status shows the message
                // as a toast unless it is empty.
                if (status == 10003) {
                    showBanDialog(error);
                } else if (!TextUtils.isEmpty(error)) {
                    ToastUtils.showText(error);
                }
            }
        });
    }

    /**
     * 区分是否是注册账号走新人引导流程
     *
     * @param firstLogged 注册
     */
    private void navigateAfterLogin(boolean firstLogged) {
        // If the activity is already destroyed, this returns before dismissing loading, navigating
        // or finishing.
        if (isDestroyed()) {
            return;
        }
        dismissLoading();
        // True starts the guide flow through MeasureGuideActivity. False opens the main page. The
        // screen finishes in both cases.
        if (firstLogged) {
            MeasureGuideActivity.navigateHome();
        } else {
            Login.jumpToMainPage(0, true);
        }
        finish();
    }

    private void onRootClick(Object event) throws Exception {
        AppUtils.toggleKeyboard(this, false);
    }

    @Override
    protected PasswordPresenter createPresenter() {
        return new PasswordPresenter(this);
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.rlBack, this::onBackClick);
        $clicks(R.id.login_new_agreement, ResetPasswordActivity::onAgreementClick);
        $clicks(R.id.tvCodeLogin, this::onCodeLoginClick);
        $clicks(R.id.pswClean, this::onClearClick);
        ImageView pswIv = vh.getView(R.id.ivPwdVisible);
        EditText passwordEt = vh.getView(R.id.etPwd);
        // The icon starts unselected, which matches the masked password and the first toggle.
        pswIv.setSelected(false);
        $clicks(R.id.ivPwdVisible, (event) -> ResetPasswordActivity.togglePasswordVisible(pswIv, passwordEt, event));
        $clicks(R.id.tvFeedback, this::onFeedbackClick);

        RelativeLayout confirmLayout = vh.getView(R.id.rlConfirm);
        passwordEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Confirm becomes enabled at 8 or more characters. For example, 7 typed characters
                // leave it disabled, and the eighth enables it.
                if (s.length() >= 8) {
                    confirmLayout.setClickable(true);
                    confirmLayout.setEnabled(true);
                } else {
                    confirmLayout.setClickable(false);
                    confirmLayout.setEnabled(false);
                }
            }
        });
        $clicks(R.id.rlConfirm, event -> onConfirmClick(passwordEt, event));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_new_pwd);
        phone = getIntent().getStringExtra("Phone");
        area = getIntent().getStringExtra("Area");
        // A missing extra reads as true, so the code-login link stays hidden.
        toRegister = getIntent().getBooleanExtra("toRegister", true);
        vh.setVisible(R.id.tvCodeLogin, !toRegister);
        vh.setVisible(R.id.pswLayout, true);
        vh.setEnabled(R.id.rlConfirm, false);
        ((TextView) vh.getView(R.id.tvPwd)).setText(getResources().getString(R.string.c_lg_set_password_only));
        passwordEdit = vh.getView(R.id.etPwd);
        $clicks(R.id.rlRoot, this::onRootClick);
        // Puts focus on the password field as soon as the screen is built.
        AppUtils.requestEditFocus(this, vh.getView(R.id.etPwd));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        // A RESULT_OK for request 20002 logs in with the current field text, but only when
        // toRegister is false.
        if (requestCode == 20002 && !toRegister) {
            presenter.loginWithPassword(area, phone, passwordEdit.getText().toString().trim());
        }
    }

    @Override
    protected void onResume() {
        // The music window service may be absent (null): then there is no window to hide.
        OriMusicService oriMusicService = SoulRouter.instance().service(OriMusicService.class);
        if (oriMusicService != null) oriMusicService.hideLevitateWhenConflict(this, true);
        super.onResume();
    }

    @Override
    public void go2Complain(String complainUrl) {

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
            Login.jumpToMainPage(0, true);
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

    /**
     * Opens the report web page with the area and with the phone passed through
     * UserSession.encryptUserIdStarring. It is used when the complaint URL request fails or
     * returns no url.
     */
    void openFallbackPage(String area, String phone) {
        HashMap<String, String> d = new HashMap<>();
        d.put("area", area);
        d.put("phone", UserSession.encryptUserIdStarring(phone));
        Login.openH5Url(Const.H5URL.reportWebview, d);
    }
}
