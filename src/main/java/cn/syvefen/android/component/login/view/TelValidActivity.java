/*
 * Verifies a phone number by SMS code and returns RESULT_OK to the caller that started it for a
 * result. start and startFromFragment pass the phone and area as the Phone and Area extras that
 * init reads. Tapping get-code disables the button and sends a DOLOGIN code request. On success, a
 * one-second countdown on the activity's handler keeps the button disabled until it reaches zero.
 * Submitting validates the typed code with the same area, phone and type, and the activity
 * finishes only on success.
 */
package cn.syvefen.android.component.login.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.login.Login;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.account.api.IAccountApi;
import cn.syvefen.android.component.login.util.LoginPaths;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.HttpSubscriber;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import app.context.AppHolder;

import app.profile.UserSession;

import app.util2.ToastUtils;

import density.DensityUtils;
public class TelValidActivity extends BaseActivity implements IPageParams {

    TextView getCodeView;
    TextView countryCodeView;
    EditText phoneView;
    EditText codeView;

    private String phone;
    private String area;
    private Handler handler = new Handler();
    /**
     * Seconds left before a new code can be requested; it is reset to 60 on each tap.
     */
    private int countdown = 60;
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Ends the self-reposting chain once the activity is destroyed, so no views are
            // updated after that.
            if (isDestroyed()) {
                return;
            }
            // Decrements before displaying, so the first run shows (59). The run that reaches 0
            // re-enables the button about 59 seconds after the first run.
            countdown--;
            if (countdown > 0) {
                getCodeView.setText(getString(R.string.c_lg_resent) + "(" + countdown + ")");
                handler.postDelayed(this, 1000);
            } else {
                getCodeView.setEnabled(true);
                getCodeView.setText(getString(R.string.c_lg_get_vercode));
            }

        }
    };

    @SuppressLint("AutoDispose")
    private void sendSmsCode(String seed, String nums) {
        showLoading();
        String encryptUserId = UserSession.encryptUserIdStarring(phone);

        ApiConstants.ACCOUNT.createService(IAccountApi.class)
                .smsCode(area, encryptUserId, "DOLOGIN", seed, nums, "")
                .compose(RxSchedulers.observableToMain())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void error(int code, String message) {
                        dismissLoading();
                        // Re-enables the button so the user can retry, since no countdown was
                        // started.
                        getCodeView.setEnabled(true);
                        // Error code 10099 shows the server message in a P1 dialog with a fixed
                        // title and button; any other code shows it as a toast.
                        if (code != 10099) {
                            ToastPresenter.showString(message);
                        } else {
                            showP1Message("验证提示", message, "我知道了");
                        }
                    }

                    @Override
                    public void success(Object object) {
                        dismissLoading();
                        ToastPresenter.showString(getString(R.string.c_lg_vercode_send_success));
                        // Starts the countdown at once, and the button stays disabled from the tap
                        // until the count hits zero.
                        handler.post(countdownTask);
                    }
                });
    }

    private void submitCode() {
        String code = codeView.getText().toString().trim();
        // The input is trimmed first, so whitespace alone counts as empty and no request is sent.
        if (TextUtils.isEmpty(code)) {
            DialogUtils.showMessage(this, getString(R.string.c_lg_please_input_vercode));
            return;
        }
        showLoading();
        AccountApiHelper.validateCode(area, phone, code, "DOLOGIN", new SimpleHttpCallback<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                // The success toast is placed at an x offset of 0 and a y offset of -35 dp.
                ToastPresenter.showTextAt(getString(R.string.c_lg_phonenum_check_success), 0, -DensityUtils.dpToPx(35.0F));
                dismissLoading();
                Intent intent = new Intent();
                // RESULT_OK with an empty intent tells the launching screen the number passed. On
                // error the activity stays open for another try.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtils.showText(error);
                dismissLoading();
            }
        });
    }

    @Override
    public String id() {
        return "RegeisterLogin_SafetyVerification";
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_telephone_valid);
        // These extra keys must match the ones written by start and startFromFragment.
        phone = getIntent().getStringExtra("Phone");
        area = getIntent().getStringExtra("Area");
        getCodeView = (TextView) vh.getView(R.id.tvGetCode);
        phoneView = (EditText) vh.getView(R.id.etPhone);
        // The phone appears only as a hint in a disabled field, so it cannot be edited here.
        phoneView.setHint(phone);
        phoneView.setEnabled(false);
        codeView = (EditText) vh.getView(R.id.etCode);
        countryCodeView = (TextView) vh.getView(R.id.tvCountryCode);
        // Adds a plus sign only when it is missing: "86" becomes "+86" and "+86" stays as it is.
        // An empty area leaves the view's text untouched.
        if (!TextUtils.isEmpty(area)) {
            if (area.startsWith("+")) {
                countryCodeView.setText(area);
            } else {
                countryCodeView.setText("+" + area);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void bindEvent() {
        $clicks(R.id.rlBack, this::onBackClicked);
        $clicks(R.id.tvGetCode, this::onGetCodeClicked);
        // The tip opens the LoginPaths.cantLogin H5 page; the lambda returns null to satisfy its
        // function type.
        ViewExtKt.setOnSingleClickListener(vh.getView(R.id.tvTip), v -> {
            Login.openH5Url(LoginPaths.cantLogin, null);
            return null;
        });
        $clicks(R.id.ivValid, this::onValidClicked);
        $clicks(R.id.tvFeedBack, TelValidActivity::onFeedBackClicked);
    }

    private void onBackClicked(Object unused) throws Exception {
        finish();
    }

    private void onGetCodeClicked(Object unused) throws Exception {
        // Disabling the button before the request blocks repeat taps while it is in flight.
        // Resetting the count makes a new round start again from 60.
        getCodeView.setEnabled(false);
        countdown = 60;
        sendSmsCode("", "");
    }

    private void onValidClicked(Object unused) throws Exception {
        submitCode();
    }

    /**
     * Static because it uses no activity state; it opens the feedback home page with type
     * VERIFY_CODE.
     */
    private static void onFeedBackClicked(Object unused) throws Exception {
        String url = Const.H5URL.feedbackHome;
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("type", "VERIFY_CODE");
        Login.openH5Url(url, paramsMap);
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * 启动验证手机号activity
     *
     * @param activity    当前activity
     * @param requestCode 待返回的requestCode
     */
    public static void start(Activity activity, String phoneNum, String areaCode, int requestCode) {
        // Phone and area must both be non-empty; otherwise a toast is shown and nothing is
        // launched.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.c_lg_phonenum_is_empty));
            return;
        }
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.c_lg_area_is_empty));
            return;
        }
        Intent intent = new Intent(activity, TelValidActivity.class);
        intent.putExtra("Phone", phoneNum);
        intent.putExtra("Area", areaCode);
        // The result returns to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);

    }

    /**
     * 启动验证手机号activity
     *
     * @param fragment    当前fragment
     * @param requestCode 待返回的requestCode
     */
    public static void startFromFragment(Fragment fragment, String phoneNum, String areaCode, int requestCode) {
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.c_lg_phonenum_is_empty));
            return;
        }
        if (TextUtils.isEmpty(areaCode)) {
            ToastUtils.showText(AppHolder.getContext().getString(R.string.c_lg_area_is_empty));
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), TelValidActivity.class);
        intent.putExtra("Phone", phoneNum);
        intent.putExtra("Area", areaCode);
        // Started through the fragment, so the result is delivered to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onResume() {
        // The music window service may be absent (null): then there is no window to hide.
        OriMusicService oriMusicService = SoulRouter.instance().service(OriMusicService.class);
        // The music window is hidden before super.onResume and before the analytics page start is
        // recorded.
        if (oriMusicService != null) oriMusicService.hideLevitateWhenConflict(this, true);
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    public void showP1Message(String title, String message, String btnText) {
        // Skips the dialog when the activity is already destroyed, because the SMS error callback
        // can arrive after that.
        if (isDestroyed()) {
            return;
        }
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setTitle(title);
        config.setContent(message);
        config.setConfirmText(btnText);
        // Shows a P1-type dialog with its close button hidden.
        config.setCloseVisible(false);
        config.setType(RingDialogType.P1);
        RingDialog.newInstance(config).showDialog(getSupportFragmentManager());
    }
}
