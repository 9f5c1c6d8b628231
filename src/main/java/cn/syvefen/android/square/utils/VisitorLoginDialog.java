/*
 * A dialog for entering a country code and phone number before login. The login button is enabled
 * by a length rule that depends on the country code. On login, the dialog saves the phone and
 * area, asks AccountApiHelper whether the phone is registered, and routes either to a
 * code-validation screen for registration or to a password-login screen. A code chosen in the
 * country picker arrives as a ValueHolder event. Event-bus registration starts in setUiBeforeShow
 * and ends in every dismiss, so events only reach the dialog between those calls.
 */
package cn.syvefen.android.square.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.eventbus.EventBusHelper;
import app.profile.UserSession;
import app.rxutil.RxUtils2;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.R;
import cn.cynevel.android.component.SoulRouter;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import web.UrlBuilder;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class VisitorLoginDialog extends com.sinping.iosdialog.dialog.widget.base.BaseDialog implements EventHandler<ValueHolder> {
    private Context context;
    private TextView loginView;
    private TextView titleView;
    private EditText phoneEdit;
    private TextView countryCodeView;
    private LinearLayout payLayout;
    private TextView agreementView;
    private TextView privacyView;
    /**
     * When non-empty, onCreateView shows this text in place of the layout's title.
     */
    private String presetTitle;

    public VisitorLoginDialog(Context context) {
        super(context);
        widthScale(1.0f);
        this.context = context;
    }

    private void requestRegisterCheck() {
        // Logout happens before the phone is validated, so even an empty phone ends the current
        // session.
        UserSession.logout();
        String phone = phoneEdit.getText().toString().trim();
        String area = countryCodeView.getText().toString().trim();
        // Strips a leading "+", so "+86" becomes "86", the form saveLoginInfo documents for area.
        if (area.startsWith("+")) {
            area = area.substring(1);
        }
        // An empty phone shows a message and stops before tracking, caching or the network call.
        if (TextUtils.isEmpty(phone)) {
            DialogUtils.showMessage(context, context.getString(R.string.please_input_phone));
            return;
        }

        PlatformTrackRecorder.recordEventWithPairs("clk", "LoginRegeister_BottomLogin");
        // Saves an empty token, replacing any token already in the key-value store.
        LoginCacheUtils.saveLoginInfo(area, phone, "");
        hideKeyboard();
        // A final copy is needed because area was reassigned above and the anonymous callback can
        // only capture effectively final locals.
        final String areaCode = area;
        AccountApiHelper.isRegistered(area, phone, new SimpleHttpCallback<Map<String, Object>>() {
            @Override
            public void onNext(Map<String, Object> map) {
                // The "register" entry must be present, since unboxing a null value throws. False
                // leads to code validation with validCodeType "REGISTER". True leads to password
                // login with toRegister false.
                if (!(boolean) map.get("register")) {
                    dismiss();
                    SoulRouter.instance().build("/login/codeValidActivity")
                            .withString("Area", areaCode)
                            .withString("Phone", phone)
                            .withString("validCodeType", "REGISTER")
                            .navigateWithContext(context);
                } else {
                    dismiss();
                    SoulRouter.instance().build("/login/passwordLoginActivity")
                            .withString("Area", areaCode)
                            .withString("Phone", phone)
                            .withBoolean("toRegister", false)
                            .navigateWithContext(context);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Errors are left to SimpleHttpCallback's default handling, and neither route is
                // opened.
                super.onError(code, msg);
            }
        });
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void openCountryPicker(Object obj) throws Exception {
        // Casts context to Activity, so the dialog must be built with an Activity or this throws.
        // The picker is started with request code 20001, and the chosen code is applied by
        // handleEvent.
        SoulRouter.instance().build("/login/countryActivity").navigate(20001, (Activity) context);
    }

    private static void openUserAgreement(Object obj) throws Exception {
        // Builds the agreement URL with null extra parameters and opens it in the H5 screen with
        // sharing off.
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.agreement, null)).withBoolean("isShare", false).navigate();
    }

    private static void onPayLayoutClick(Object obj) throws Exception {
    }

    private static void openPrivacyPolicy(Object obj) throws Exception {
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.privacy, null)).withBoolean("isShare", false).navigate();
    }

    private void onLoginClick(Object obj) throws Exception {
        // Stores the raw, untrimmed Editable under "prePhone". For a non-empty phone,
        // requestRegisterCheck then overwrites it with the trimmed phone through saveLoginInfo.
        SharedPreferenceUtils.put("prePhone", phoneEdit.getText());
        // Dismissing first also unregisters the dialog from the event bus before the server check
        // starts.
        dismiss();
        requestRegisterCheck();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Pairs with the registration in setUiBeforeShow, so country-code events stop reaching a
        // closed dialog.
        EventBusHelper.unregister(this);
    }

    protected void hideKeyboard() {
        // Hides the keyboard only when the soft input is not already marked hidden and a view has
        // focus, because the window token is taken from that focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public View onCreateView() {
        // All view fields are assigned here, so they are null until the base dialog calls
        // onCreateView. show() and handleEvent rely on them being set.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_visitor_login, null);
        phoneEdit = (EditText) view.findViewById(R.id.etPhone);
        countryCodeView = (TextView) view.findViewById(R.id.tvCountryCode);
        payLayout = (LinearLayout) view.findViewById(R.id.payLayout);
        loginView = (TextView) view.findViewById(R.id.tv_login);
        agreementView = (TextView) view.findViewById(R.id.login_new_agreement);
        titleView = (TextView) view.findViewById(R.id.title);
        privacyView = (TextView) view.findViewById(R.id.tv_privacy_policy);
        // Cancel uses a plain listener. The other clickable views go through
        // RxUtils2.throttleClicks, whose handlers are allowed to throw Exception.
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            onCancelClick(v);
        });
        RxUtils2.throttleClicks(o -> {
            openCountryPicker(o);
        }, countryCodeView);
        RxUtils2.throttleClicks(o -> {
            openUserAgreement(o);
        }, agreementView);
        RxUtils2.throttleClicks(o -> {
            onPayLayoutClick(o);
        }, payLayout);
        RxUtils2.throttleClicks(o -> {
            openPrivacyPolicy(o);
        }, privacyView);
        RxUtils2.throttleClicks(o -> {
            onLoginClick(o);
        }, loginView);

        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A code of "86" or "+86" needs exactly 11 characters, and any other code needs at
                // least 4. For example, "+44" with "7123" enables login, while "86" with 10 digits
                // disables it. Spaces count toward the length.
                if (countryCodeView.getText().toString().trim().equals("86") || countryCodeView.getText().toString().trim().equals("+86")) {
                    loginView.setEnabled(editable.toString().length() == 11);
                } else {
                    loginView.setEnabled(editable.toString().length() >= 4);
                }
            }
        });
        if (!StringUtils.isEmpty(presetTitle)) {
            titleView.setText(presetTitle);
        }
        return view;
    }

    @Override
    public void setUiBeforeShow() {
        // Registering here, before the dialog is shown, lets a country code chosen while it is
        // open update the dialog.
        EventBusHelper.register(this);
    }

    @Override
    public void show() {
        super.show();
        // The window animation is set after super.show(), once the window exists.
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        phoneEdit.performClick();
    }

    @Subscribe
    @Override
    public void handleEvent(ValueHolder holder) {
        // Stores the picked code exactly as received, possibly with "+", under the same "preArea"
        // key that saveLoginInfo writes without "+".
        SharedPreferenceUtils.put("preArea", holder.value);
        countryCodeView.setText(holder.value);
        // Re-applies the text watcher's length rule, because changing only the country code does
        // not fire afterTextChanged on the phone field.
        if (countryCodeView.getText().toString().trim().equals("86") || countryCodeView.getText().toString().trim().equals("+86")) {
            loginView.setEnabled(phoneEdit.getText().toString().length() == 11);
        } else {
            loginView.setEnabled(phoneEdit.getText().toString().length() >= 4);
        }
    }
}
