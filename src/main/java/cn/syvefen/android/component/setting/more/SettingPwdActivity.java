/*
 * Screen for changing the account password, or setting a first one. Three text fields feed shared
 * string and flag fields through text watchers, which enable the confirm button once the required
 * fields are non-empty. A stored flag read in initView decides whether the old-password row is
 * shown. On confirm, onClick checks that the two new entries match, that the new one differs from
 * the old, and that it meets the complexity rule. It then sends MD5 digests of the old and new
 * passwords to the user service; on success it shows a toast, leaves the screen and has the login
 * service launch a new task.
 */
package cn.syvefen.android.component.setting.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.PasswordTipDialog;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.service.login.ILoginService;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.utils.SharedPreferenceUtils;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.Map;

import app.util2.CollectionUtils;
import app.util2.Md5Utils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;

@Router(path = "/setting/SettingPwdActivity")
public class SettingPwdActivity extends BaseActivity implements View.OnClickListener,
        View.OnFocusChangeListener, IPageParams {

    private TextView sureBtn;
    private ImageView backBtn;
    private EditText onePwdEdit, twoPwdEdit, threePwdEdit;
    private ImageView oneClearBtn, twoClearBtn, threeClearBtn;
    /**
     * Latest contents of the three fields, copied in each watcher's afterTextChanged and read by
     * onClick; they start empty, so the comparisons never see null.
     */
    private String oldPwd = "", newPwd = "", confirmPwd = "";
    /**
     * Non-empty flags, one per field; the watchers combine them to decide whether the confirm
     * button is enabled.
     */
    private boolean oneHasText = false, twoHasText = false, threeHasText = false;
    private RelativeLayout originalPwdLayout;
    private TextView pwdTipText;
    /**
     * Read once in initView. False means no password exists yet, so the old-password row is hidden
     * and is ignored both by the button gating of fields two and three and by the old-versus-new
     * check.
     */
    private Boolean havePasswd;

    // 初始化修改密码界面
    private void initView() {
        backBtn = findViewById(R.id.setting_back_ivbtn);
        backBtn.setOnClickListener(this);

        TextView titleText = findViewById(R.id.setting_title_text);
        titleText.setText(getString(R.string.c_st_modify_pwd));

        sureBtn = findViewById(R.id.setting_sure);
        originalPwdLayout = findViewById(R.id.rlOriginalPwd);
        pwdTipText = findViewById(R.id.tv_password_tip);
        sureBtn.setVisibility(View.VISIBLE);
        // Starts disabled; only the text watchers turn it on.
        sureBtn.setEnabled(false);
        sureBtn.setOnClickListener(this);

        // A missing key reads as false, which puts the screen in set-password mode with its own
        // tip text.
        havePasswd = SharedPrefs.getBooleanOr("data_havePasswd", false);
        if (!havePasswd) {
            originalPwdLayout.setVisibility(View.GONE);
            pwdTipText.setText(getString(R.string.c_st_seting_pwd_tip));
        }
        /*输入框*/
        onePwdEdit = findViewById(R.id.setting_one_pwd);
        twoPwdEdit = findViewById(R.id.setting_two_pwd);
        threePwdEdit = findViewById(R.id.setting_three_pwd);
        /*输入内容变化监听*/
        onePwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The watchers use the clear buttons, which are looked up further down in this
                // method. No text changes between registration and those lookups, so the buttons
                // are set before any callback reads them.
                oldPwd = onePwdEdit.getText().toString();
                oneHasText = !oldPwd.isEmpty();
                oneClearBtn.setVisibility(oneHasText ? View.VISIBLE : View.INVISIBLE);
                // Requires all three flags, the rule used when an old password exists.
                sureBtn.setEnabled(oneHasText && twoHasText && threeHasText);
            }
        });
        twoPwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                newPwd = twoPwdEdit.getText().toString();
                twoHasText = !newPwd.isEmpty();
                twoClearBtn.setVisibility(twoHasText ? View.VISIBLE : View.INVISIBLE);
                // In set-password mode the old field is left out. For example, with havePasswd
                // false and "a" typed in both new and confirm, the button enables even though
                // oneHasText is false.
                sureBtn.setEnabled(!havePasswd ? (twoHasText && threeHasText) : (oneHasText && twoHasText && threeHasText));
            }
        });
        threePwdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                confirmPwd = threePwdEdit.getText().toString();
                threeHasText = !confirmPwd.isEmpty();
                threeClearBtn.setVisibility(threeHasText ? View.VISIBLE : View.INVISIBLE);
                sureBtn.setEnabled(!havePasswd ? (twoHasText && threeHasText) : (oneHasText && twoHasText && threeHasText));
            }
        });
        /*输入框焦点变化监听*/
        onePwdEdit.setOnFocusChangeListener(this);
        twoPwdEdit.setOnFocusChangeListener(this);
        threePwdEdit.setOnFocusChangeListener(this);
        /*清除按钮*/
        oneClearBtn = findViewById(R.id.setting_one_pwd_ivbtn);
        twoClearBtn = findViewById(R.id.setting_two_pwd_ivbtn);
        threeClearBtn = findViewById(R.id.setting_three_pwd_ivbtn);
        /*清除按钮点击监听*/
        oneClearBtn.setOnClickListener(this);
        twoClearBtn.setOnClickListener(this);
        threeClearBtn.setOnClickListener(this);

        // 安全验证
        vh.setOnClickListener(R.id.tvCodeValid, v -> {
            // Alternative route: opens the login service's code-validation screen for a password
            // reset, using the last stored area code and phone.
            String preArea = SharedPreferenceUtils.get("preArea", "");
            String prePhone = SharedPreferenceUtils.get("prePhone", "");
            SoulRouter.instance().service(ILoginService.class).launchCodeValidActivity(this, preArea, prePhone, "RESET_PASSWORD");
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before initView, because initView looks up every view by id.
        setContentView(R.layout.c_st_activity_setting_pwd);
        initView();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; this screen calls the services directly.
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back_ivbtn) {
            /*返回键*/
            finish();
        } else if (id == R.id.setting_sure) {
            /*确定按钮*/
            // 验证两次密码是否一致
            if (!TextUtils.equals(newPwd, confirmPwd)) {
                // Checked first: a mismatch between new and confirm stops here with a dialog,
                // before any other rule runs.
                new PasswordTipDialog(this).setMessage(getString(R.string.c_st_change_pwd_tip1)).show();
                return;
            }
            // 验证新旧密码是否一致
            if (havePasswd && TextUtils.equals(oldPwd, newPwd)) {
                // Only in change mode: reusing the current password is rejected.
                new PasswordTipDialog(this).setMessage(getString(R.string.c_st_change_pwd_tip4)).show();
                return;
            }
            // checkPassword is given the complexity message to present; a false result stops
            // before any request is sent.
            if (!PasswordTipDialog.checkPassword(this, newPwd, getString(R.string.password_compliex_require))) {
                return;
            }
            /*修改密码*/
            showLoading();
            // Only MD5 digests are sent, each passed through CollectionUtils.convert first. The
            // loading indicator shown above is dismissed in both callbacks.
            SoulRouter.instance().service(IUserService.class).updatePassword(CollectionUtils.convert(Md5Utils.md5(oldPwd)),
                    CollectionUtils.convert(Md5Utils.md5(newPwd)), new IHttpCallback<Object>() {
                        @Override
                        public void onError(int code, String error) {
                            // Server error text is toasted only when it is non-empty; the fields
                            // keep their contents for another try.
                            dismissLoading();
                            if (!TextUtils.isEmpty(error)) {
                                ToastUtils.showTextWithLength(error, Toast.LENGTH_LONG);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            // Success path: toast, leave this screen, then ask the login service
                            // to launch a new task.
                            ToastUtils.showTextWithLength(getString(R.string.c_st_change_pwd_tip5), Toast.LENGTH_LONG);
                            onBackPressed();
                            dismissLoading();
                            SoulRouter.instance().service(ILoginService.class).launchNewTask();
                        }

                    });
        } else if (id == R.id.setting_one_pwd_ivbtn) {
            // Clearing fires this field's watcher, which resets its string, its flag, its clear
            // button and the confirm button state.
            onePwdEdit.setText("");
        } else if (id == R.id.setting_two_pwd_ivbtn) {
            twoPwdEdit.setText("");
        } else if (id == R.id.setting_three_pwd_ivbtn) {
            threePwdEdit.setText("");
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int vID = v.getId();
        if (vID == R.id.setting_one_pwd) {
            // A clear button shows only while its field is focused and non-empty, so moving focus
            // away hides it even if text remains.
            boolean showIVBtn = hasFocus && onePwdEdit.length() > 0;
            oneClearBtn.setVisibility(showIVBtn ? View.VISIBLE : View.INVISIBLE);
        } else if (vID == R.id.setting_two_pwd) {
            boolean showIVBtn = hasFocus && twoPwdEdit.length() > 0;
            twoClearBtn.setVisibility(showIVBtn ? View.VISIBLE : View.INVISIBLE);
        } else if (vID == R.id.setting_three_pwd) {
            boolean showIVBtn = hasFocus && threePwdEdit.length() > 0;
            threeClearBtn.setVisibility(showIVBtn ? View.VISIBLE : View.INVISIBLE);
        }
    }

    // IPageParams 实现
    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters for this page.
        return null;
    }

    @Override
    public String id() {
        // Fixed page identifier returned through the analytics interface.
        return "HomePage_AlterPassword";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page start on every resume, including returns from the code-validation screen.
        RingAnalyticsV2.getInstance().onPageStart(this);
    }
}
