/*
 * Edits the current user's signature, capped at 15 characters. The static start() shows a login
 * popup for placeholder sessions and otherwise launches the screen with the text as the
 * "signature" extra. init() reads that extra, falls back to the session's signature, lets a
 * non-empty injected value win, trims the result to 15 and fills the editor. Tapping ok passes the
 * editor text to saveSignature, which closes at once when nothing changed and otherwise shows
 * loading and calls updateSignature. That method picks the ssr endpoint or the generic
 * updateUserInfo from the session's ssr flag; on a response it toasts, may post CameraMessage(202,
 * currentSignature) on EventBus, and finishes 2000 ms later.
 */
package cn.syvefen.android.component.setting.more;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.utils.VisitorUtils;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Inject;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.android.component.facade.template.IInjectable;

import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import app.profile.UserSession;

import app.model3.CameraMessage;

import app.util2.ToastUtils;

import avatar.CommonUtils;

import org.greenrobot.eventbus.EventBus;

@Router(path = "/setting/ModifySignActivity")
public class ModifySignActivity extends BaseActivity implements View.OnClickListener, TextWatcher, IPageParams, IInjectable {

    private EditText contentEditText;
    private TextView sizeText, okButton;
    /**
     * Initial text after fallback, injection and trimming; saveSignature compares against it to
     * skip unchanged saves.
     */
    private String signature;
    /**
     * Text captured on the ok tap, read by the response callbacks when they post the change event.
     */
    private String currentSignature;
    /**
     * Filled from the same "signature" extra by autoSynthetic$FieldInjectSoulComponent; when
     * non-empty it overrides the value chosen earlier in init().
     */
    @Inject(name = "signature") public String injectedSignature;

    private static void putSignatureExtra(String signature, Intent intent) {
        intent.putExtra("signature", signature);
    }

    public static void start(String signature) {
        // Placeholder sessions get only the login popup, and no activity is started.
        if (UserSession.isPlaceholder()) {
            VisitorUtils.showLoginPopup("登录即可修改昵称");
            return;
        }
        ActivityUtils.startActivity(
                ModifySignActivity.class,
                intent -> {
                    putSignatureExtra(signature, intent);
                });
    }

    private void updateSignature(String signature) {
        // The same ssr flag picks the layout in init(), so the layout and the endpoint are chosen
        // together.
        if (UserSession.getCurrentUser().ssr) {
            SoulRouter.instance().service(IUserService.class).modifySsrSignature(signature,
                    new SimpleHttpCallback<SsrSignResponse>() {
                @Override
                public void onNext(SsrSignResponse response) {
                    // Only resultCode 1001 posts the change event, while the description toast and
                    // the delayed finish happen for any response.
                    if (response.resultCode == 1001) {
                        EventBus.getDefault().post(new CameraMessage(202, currentSignature));
                    }
                    if (!TextUtils.isEmpty(response.resultDesc)) ToastUtils.showText(response.resultDesc);
                    // The screen closes 2000 ms after the response, through a Handler bound to the
                    // looper of the thread running onNext.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                }
            });
        } else {
            // Generic profile update that sends only the signature key; a capacity of 1 fits the
            // single entry.
            Map<String, String> params = new HashMap<>(1);
            params.put("signature", signature);
            SoulRouter.instance().service(IUserService.class).updateUserInfo(params, new IHttpCallback<UpdateResponse>() {
                @Override
                public void onNext(@Nullable UpdateResponse updateResponse) {
                    // On this path any response posts the event, and a null body falls back to a
                    // fixed toast text.
                    EventBus.getDefault().post(new CameraMessage(202, currentSignature));
                    ToastUtils.showText(updateResponse != null ? updateResponse.showMessage : "修改昵称成功");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
                @Override
                public void onError(int code, String error) {

                }
            });
        }
    }

    private void saveSignature(String signature) {
        // Text equal to the possibly trimmed initial value skips the network call entirely.
        if (CommonUtils.equalsSafe(signature, this.signature)) {
            finish();
            return;
        }
        // Loading is shown before the request starts.
        showLoading();
        updateSignature(signature);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Injection runs first, so injectedSignature can be checked further down.
        SoulRouter.inject(this);
        setContentView(UserSession.getCurrentUser().ssr ? R.layout.c_st_activity_modify_sign_ssr:R.layout.c_st_activity_modify_sign);

        signature = getIntent().getStringExtra("signature");
        // TextUtils.isEmpty treats null and "" alike, so either one falls back to the session's
        // signature.
        if (TextUtils.isEmpty(signature)) signature = UserSession.getCurrentUser().signature;

        findViewById(R.id.modify_sign_back_btn).setOnClickListener(this);
        okButton = findViewById(R.id.modify_sign_ok_btn);
        okButton.setOnClickListener(this);
        contentEditText = findViewById(R.id.modify_sign_content);
        sizeText = findViewById(R.id.modify_sign_size);
        contentEditText.addTextChangedListener(this);

        if (!TextUtils.isEmpty(injectedSignature)) signature = injectedSignature;
        // Null here means the extra, the session and the injected values were all absent; the
        // editor then stays empty and the counter keeps its layout text.
        if (signature == null) return;
        // Example: a 20-character signature keeps its first 15 characters and the counter reads
        // "0字"; the trimmed value is also what saveSignature compares against.
        if (!TextUtils.isEmpty(signature) && signature.length() > 15) {
            signature = signature.substring(0, 15);
        }
        contentEditText.setText(signature);
        // The caret is placed at the end of the prefilled text.
        contentEditText.setSelection(signature.length());
        sizeText.setText((15 - signature.length()) + "字");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modify_sign_back_btn) {
            finish();
        } else if (id == R.id.modify_sign_ok_btn) {
            // Blank or whitespace-only input shows a dialog and sends nothing; otherwise the
            // untrimmed text is saved.
            if (TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
                DialogUtils.showMessage(this, "请输入昵称内容");
                return;
            }
            currentSignature = contentEditText.getText().toString();
            saveSignature(currentSignature);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Page id reported through onPageStart(this) in onResume.
     */
    @Override
    public String id() {
        return "HomePage_AlterSignature";
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public Map<String, Object> params() {
        // This page reports no extra analytics params.
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, and requests go straight to IUserService through SoulRouter.
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Live remaining count: for example, 12 typed characters give "3字". Any edit enables the
        // ok button.
        sizeText.setText((15 - s.length()) + "字");
        okButton.setEnabled(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void autoSynthetic$FieldInjectSoulComponent() {
        Intent intent = getIntent();
        // A null intent leaves injectedSignature untouched.
        if (intent == null) return;
        injectedSignature = intent.getStringExtra("signature");
    }
}
