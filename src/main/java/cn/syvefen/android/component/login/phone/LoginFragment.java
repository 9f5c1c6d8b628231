/*
 * Phone-entry screen for login by verification code. The phone box is prefilled from arguments or
 * stored preferences. Each text change that alters the length (spaces excluded) updates the clear
 * icon and enables the button once the number is long enough. A click hands area and number to
 * LoginPresenter, which reports back through the ILoginView dialogs and cancelAnim. Activity
 * results either update the area or send the code again.
 */
package cn.syvefen.android.component.login.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.context.AppConfig2;

import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.dialog.BanDialog;
import cn.syvefen.android.component.login.util.InviteCodeUtil;
import cn.syvefen.android.component.login.util.LoginHelper;
import cn.syvefen.android.component.login.view.ILoginView;
import cn.syvefen.android.component.login.view.PhoneEditText;
import cn.syvefen.android.component.login.view.LoginPresenter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.airbnb.lottie.LottieAnimationView;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

import density.DensityUtils;

import app.profile.LoginLogger;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import watcher.SimpleTextWatcher;

/**
 * @description 输入手机号
 */
@Router(path = "/login/loginFragment", alias = {"/ixderia/welcomeLoginFragment"})
public class LoginFragment extends BaseFragment<LoginPresenter> implements ILoginView, IPageParams {
    // Length seen at the last text change. Spaces are stripped first, so reformatting that only
    // adds or removes spaces does not rerun the button update.
    private int lastPhoneLength = 0;
    private PhoneEditText phoneEditText;
    private TextView loginButton;
    private MateImageView logoImage;
    private MateImageView backButton;
    private MateImageView backgroundImage;
    protected InputMethodManager inputMethodManager;
    private LottieAnimationView loadingAnimation;
    private ImageView clearPhoneButton;
    // Set from the firstPage argument. While true, the login button shows a privacy hint instead
    // of sending a code.
    private boolean isFirstPage = false;
    // 号码，预填
    private String prePhone = "";
    // 区域 默认 86，预填
    private String preArea = "";
    // Result of the last length check; it drives the button's enabled state and dimming.
    private boolean isPhoneValid = false;

    public LoginFragment() {
        LoginLogger.log("LoginFragment()", true);
    }

    // With these conditions a number is valid only at 11 or more characters. For example, 10 keeps
    // the button disabled and dimmed, while 11 enables it.
    private void updateLoginButtonState() {
        String phoneNumber = phoneEditText.getPhone();
        // 根据手机区号和手机号的长度来判断是否达到登录条件
        if ((TextUtils.equals("+86", "+86") && phoneNumber.length() < 11)
                || (TextUtils.equals("+1", "+86") && phoneNumber.length() < 10)
                || phoneNumber.length() < 4) {
            isPhoneValid = false;
        } else {
            isPhoneValid = true;
        }
        if (isPhoneValid) {
            loginButton.setClickable(true);
            loginButton.setEnabled(true);
            setLoginButtonDimmed(false);
        } else {
            loginButton.setClickable(false);
            loginButton.setEnabled(false);
            setLoginButtonDimmed(true);
        }
    }

    /**
     * The area sent is preArea (the picked country's code). The number is saved as history_phone
     * after the request starts.
     */
    private void sendVerificationCode() {
        // The button text is cleared and the loading animation shown before anything else;
        // cancelAnim restores both.
        loginButton.setText("");
        loadingAnimation.setVisibility(View.VISIBLE);
        String phoneNumber = phoneEditText.getPhone();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showStringResToast(R.string.please_input_phone);
            return;
        }
        hideSoftKeyboard();
        presenter.doLogin(preArea, phoneNumber, "", false, "");
        // 记录手机号
        SKV.single().putString("history_phone", phoneNumber);
    }

    private void clearPhoneInput(View v) {
        phoneEditText.setText(null);
    }

    // Login button handler registered through $clicks.
    private void onLoginClick(Object o) throws Exception {
        if (isFirstPage) {
            ToastUtils.showText(LoginHelper.INSTANCE.buildPrivacyHintText());
        } else {
            sendVerificationCode();
        }
    }

    // Debug shortcut on the logo, wired only when caching or logging is enabled in AppConfig2.
    private static void openEnvSwitch(Object o) throws Exception {
        SoulRouter.instance().route("/debug/envSwitch").navigate();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void focusPhoneInput() {
        phoneEditText.requestFocus();
    }

    private static void dismissMessageDialog(RingDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    private static void dismissUnRegisterDialog(RingDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    // Skipped while there is no context. Dimmed means half opacity; otherwise the button is fully
    // opaque.
    private void setLoginButtonDimmed(boolean isDimmed) {
        if (getContext() == null) return;
        loginButton.setAlpha(isDimmed ? 0.5f : 1.0f);
    }

    // Restores the button label and hides the loading animation that sendVerificationCode set up.
    @Override
    public void cancelAnim() {
        loginButton.setText(R.string.c_lg_common_get_code);
        loadingAnimation.setVisibility(View.GONE);
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_lg_frag_login;
    }

    // Returns early once the activity is destroyed. Hides the keyboard only when the window is not
    // already in the hidden soft-input state and some view holds focus, using that view's window
    // token.
    @Override
    public void hideSoftKeyboard() {
        if (GlideUtils.isContextDestroyed(activity)) return;
        if (activity.getWindow() != null &&
                activity.getWindow().getAttributes() != null &&
                activity.getWindow().getAttributes().softInputMode
                        != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    // Request 20001 carries a chosen area: result code 200 with data stores the area extra and
    // clears the typed number. Request 20002 with RESULT_OK sends the code again. Other request
    // codes are ignored.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 20001:
                if (resultCode == 200 && data != null) {
                    preArea = data.getStringExtra("area");
                    phoneEditText.setText("");
                }
                break;
            case 20002:
                if (resultCode == Activity.RESULT_OK) {
                    sendVerificationCode();
                }
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LoginLogger.log("LoginFragment_onAttach", true);
    }

    // Arguments are read only while invite-code entry is open, and a passed phone forces area 86.
    // Views are bound, the button starts disabled until a valid number arrives, listeners are
    // wired, and then the prefill runs.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (InviteCodeUtil.isWriteInviteCodeOpen()) {
            isFirstPage = getArguments().getBoolean("firstPage", false);
            prePhone = getArguments().getString("phone");
            if (!TextUtils.isEmpty(prePhone)) {
                preArea = "86";
            }
        }

        // Taken from the host activity; hideSoftKeyboard uses it.
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        phoneEditText = rootView.findViewById(R.id.et_phone_number);
        loadingAnimation = rootView.findViewById(R.id.log_phone_login);
        clearPhoneButton = rootView.findViewById(R.id.iv_phone_clean);
        loginButton = rootView.findViewById(R.id.tv_phone_login);
        logoImage = rootView.findViewById(R.id.iv_image_logo);
        logoImage.loadUrl("https://img.cdn.example/app-source-prod/app-26/149/sg_login_welcom_logo_animation.webp");
        backButton = rootView.findViewById(R.id.iv_back);
        backgroundImage = rootView.findViewById(R.id.iv_background);
        backgroundImage.loadUrl("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png");
        clearPhoneButton.setOnClickListener(this::clearPhoneInput);
        loginButton.setClickable(false);
        loginButton.setEnabled(false);
        setLoginButtonDimmed(true);


        phoneEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Spaces are removed before counting, so the check sees the number without
                // formatting.
                String phoneNumber = s.toString().replace(" ", "");
                if (lastPhoneLength != phoneNumber.length()) {
                    clearPhoneButton.setVisibility(TextUtils.isEmpty(phoneNumber) ? View.INVISIBLE : View.VISIBLE);
                    updateLoginButtonState();
                    lastPhoneLength = phoneNumber.length();
                }
            }
        });

        $clicks(loginButton, this::onLoginClick);
        if (AppConfig2.cacheEnabled || AppConfig2.logEnabled) {
            $clicks(R.id.iv_image_logo, LoginFragment::openEnvSwitch);
        }
        // The prefill runs after the watcher is attached, so a prefilled number also updates the
        // clear icon and button state.
        initPrefillPhone();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        // Keeps the back button below the status bar. For example, a 72px status bar plus 7dp
        // (21px at density 3) gives a 93px top margin.
        params.topMargin = DensityUtils.getStatusBarHeight() + DpUtils.dpToPx(7.0F);
        backButton.setLayoutParams(params);
        backButton.setOnClickListener(this::onBackClick);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LoginLogger.log("LoginFragment_onDetach", true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Hides the floating music view before the page resumes.
        // The music window service may be absent (null): then there is no window to hide.
        OriMusicService oriMusicService = SoulRouter.instance().service(OriMusicService.class);
        if (oriMusicService != null) oriMusicService.hideLevitateWhenConflict(activity, true);
        super.onResume();
        // Starts page tracking after super.onResume; this fragment supplies its page data as
        // IPageParams.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }

    // Skipped when the activity is gone. An empty message falls back to the default appeal text,
    // read from the top activity. The callback keeps phone and area for the complaint flow.
    @Override
    public void showBanDialog(String phone, String area, String msg) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        new BanDialog(
                activity,
                TextUtils.isEmpty(msg) ? AppListenerHelper.getTopActivity().getString(R.string.c_lg_account_ban_to_appeal) : msg,
                new BanDialogCallback(this, phone, area)
        ).show();
    }

    // Single-button, title-only dialog. Like the other dialog methods here, it shows nothing when
    // the activity is null or destroyed.
    @Override
    public void showMessage(@Nonnull String msg) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        DialogConfigBuilder builder = new DialogConfigBuilder();
        RingDialogFragment fragment = RingDialogFragment.newInstance(builder);
        builder.addTitle(msg);
        builder.setElementMargins(26, 32);
        builder.addPrimaryButton(
                getString(R.string.c_lg_confirm),
                v -> dismissMessageDialog(fragment, v)
        );
        builder.setElementMargins(0, 24);
        fragment.show(getChildFragmentManager(), "");
    }

    // Shows a P1-type dialog with title, content and a confirm text, and no close icon.
    @Override
    public void showP1Message(String title, String msg, String btn) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setTitle(title);
        config.setContent(msg);
        config.setConfirmText(btn);
        config.setCloseVisible(false);
        config.setType(RingDialogType.P1);
        RingDialog.newInstance(config).showDialog(getChildFragmentManager());
    }

    // Tells the user the account has no password yet and to log in with a code; area and phone are
    // not used in the dialog.
    @Override
    public void showUnRegisterDialog(String area, String phone) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }

        DialogConfigBuilder builder = new DialogConfigBuilder();
        RingDialogFragment fragment = RingDialogFragment.newInstance(builder);
        builder.addTitle("该账号尚未设置密码，请通过验证码登录");
        builder.setElementMargins(26, 24);
        builder.addPrimaryButton(
                getString(R.string.c_lg_confirm),
                v -> dismissUnRegisterDialog(fragment, v)
        );
        builder.setElementMargins(0, 24);
        fragment.show(getChildFragmentManager(), "");
    }

    @Override
    protected void initData() {

    }

    // Page identifier reported through IPageParams.
    @Override
    public String id() {
        return "MengHeLeYuan_CodeLoginPage";
    }

    @Override
    protected void initViewsAndEvents(View rootView) {

    }

    // Fills the phone box only when a number is known: from the arguments first, otherwise from
    // the stored prePhone. The area falls back to the stored preArea, then to 86. Setting the text
    // fires the watcher, which updates the button state.
    public void initPrefillPhone() {
        if (TextUtils.isEmpty(prePhone)) {
            prePhone = SharedPrefs.getStringOr("prePhone", "");
        }
        if (TextUtils.isEmpty(preArea)) {
            preArea = SharedPrefs.getStringOr("preArea", "86");
        }
        if (!TextUtils.isEmpty(prePhone)) {
            phoneEditText.setText(prePhone);
            // 光标移到末尾
            if (!StringUtils.isEmpty(prePhone)) {
                phoneEditText.setSelection(phoneEditText.getText().length());
            }
            // 确保输入框先显示手机号再获取焦点
            phoneEditText.post(this::focusPhoneInput);
        }
    }
}
