/*
 * Final registration step: it collects a nickname, submits the profile gathered on earlier pages,
 * and then logs the user in. As the user types, a text watcher checks the length and looks for
 * forbidden words, and enables the complete button only when the name passes. Tapping the button
 * shows a loading dialog and calls submitProfile. A successful profile update triggers
 * finishRegistration, which waits for both the current user and the function settings. Then
 * onRegisterDataReady logs in, broadcasts RegisterFinishEvent and closes the page. Both failure
 * paths only dismiss the loading dialog, which leaves the user on this page to retry.
 */
package cn.syvefen.android.component.login.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.abtest.ABTestManager;

import app.config2.AppConfig2;

import app.eventbus.EventBusHelper;

import app.profile.RegisterInfoStore;

import app.profile.UserSession;

import app.util2.DisplayUtils;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.model.api.account.FuncSetting;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.push.PushTokenReporter;
import cn.syvefen.android.client.component.middle.platform.utils.user.Params;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.util.LoginHelper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.RegisterFinishEvent;
import cn.syvefen.android.square.AccountApiHelper;
import cn.syvefen.android.square.utils.WordDictionary;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Inject;
import cn.cynevel.android.component.annotation.Router;
import cn.cynevel.android.component.facade.template.IInjectable;

import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import tip.TipConfig;
import tip.TipPopup;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import com.tencent.mmkv.MMKV;
import density.DensityUtils;

@StatusBar(show = false)
@Router(path = "/login/NickName")
public class NickNameActivity extends BaseActivity implements IPageParams, IInjectable {
    private ImageView cleanButton;
    private ImageView backButton;
    private EditText nameEditText;
    private TextView completeView;
    private View rootLayout;
    private MateImageView backgroundView;

    /**
     * Registration data injected from the intent extra "param". submitProfile reads its
     * avatarName, birthday and sex, so it must be set before the complete button is tapped.
     */
    @Inject(name = "param")
    private Params registerParams;

    private void exitPage() {
        finish();
    }

    /**
     * True when WordDictionary reports at least one match in the input, so a single hit is enough
     * to block the nickname.
     */
    private boolean hasForbiddenWord(String input) {
        return WordDictionary.findWords(input, 2).size() > 0;
    }

    private void onBackClick(View view) {
        exitPage();
    }

    private void onCleanClick(View view) {
        nameEditText.setText(null);
    }

    private void focusNameInput() {
        nameEditText.requestFocus();
    }

    /**
     * Names shorter than two characters get an inline tip inside fl_container. Otherwise this
     * shows a saving dialog, starts the profile upload and logs the click. The dialog stays up
     * until a success or error callback dismisses it.
     */
    private void onCompleteClick(View view) {
        if (nameEditText.getText().length() < 2) {
            TipPopup.make(this, getString(R.string.c_lg_nick_cant_less_than_two_letter),
                    new TipConfig.Builder()
                            .setColor(R.color.color_s_16)
                            .setHeight((int) DisplayUtils.dpToPx(28.0f))
                            .setTextSize(14)
                            .build(), (ViewGroup) vh.getView(R.id.fl_container))
                    .show();
        } else {
            LoadingDialog.getInstance().showMessage(getString(R.string.c_lg_is_saving_only));
            submitProfile();

            HashMap<String, Object> params = new HashMap<>();
            params.put("pagetype", 3);
            // pagetype 3 matches params(), which ties this click to the nickname step under the
            // signup page id shared with the sex choice page.
            RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_SignupPage_NextClk", params);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Analytics page parameters. This page reports pagetype 3 under the same id that
     * SexChoiceActivity reports with pagetype 0.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("pagetype", 3);
        return params;
    }

    /**
     * Zip combiner, run once both the user and the function settings have arrived. It performs the
     * login side effects and returns mine unchanged, so the stream still emits a Mine.
     */
    private Mine onRegisterDataReady(Mine mine, FuncSetting result) throws Exception {
        dismissLoading();

        // The session is stored before RegisterFinishEvent is posted, so it is already in place
        // when subscribers react.
        UserSession.loginUser(mine, "");

        KeyboardUtils2.setSoftKeyboardVisible(this, false);
        // SexChoiceActivity subscribes to this event and finishes itself, which clears the earlier
        // signup page.
        EventBusHelper.post(new RegisterFinishEvent());

        // The same nickname text is sent as "signature" in submitProfile.
        RegisterInfoStore.saveSignature(nameEditText.getText().toString());

        finish();

        // finish() only schedules the close, so post-login setup still runs here on the current
        // thread.
        LoginHelper.INSTANCE.initAfterLogin();
        return mine;
    }


    /**
     * Zip emits only when both sources have produced an item, pairing the first item of each. The
     * pipeline is composed with observableToMain because the combiner touches views and finishes
     * the activity.
     */
    @SuppressLint("AutoDispose")
    void finishRegistration() {
        Observable
                .zip(
                        createUserLoginObservable(),
                        createFuncSettingObservable(),
                        (mine, result) -> onRegisterDataReady(mine, result)
                )
                .compose(RxSchedulers.observableToMain())
                .subscribe(mine -> {
                }, throwable -> dismissLoading());
    }

    /**
     * Bridges the callback API into the Observable: each response is cached in
     * AppConfig2.funcSetting and then emitted. No completion is signalled, and zip needs none
     * because it pairs on the first item.
     */
    private void requestFuncSetting(ObservableEmitter<FuncSetting> emitter) throws Exception {
        AccountApiHelper.getTeenagerConfig(new IHttpCallback<FuncSetting>() {
            @Override
            public void onError(int code, String error) {
                // tryOnError does not route the error to the global handler when the stream is
                // already disposed, unlike onError.
                emitter.tryOnError(new RuntimeException(error));
            }

            @Override
            public void onNext(FuncSetting data) {
                AppConfig2.funcSetting = data;
                emitter.onNext(data);
            }
        });
    }


    Observable<FuncSetting> createFuncSettingObservable() {
        return Observable.create(this::requestFuncSetting);
    }

    private Observable<Mine> createUserLoginObservable() {
        return SoulRouter.instance().service(IUserService.class).getUserLogin();
    }

    /**
     * Builds the profile map from the injected params and the typed nickname, then uploads it.
     * Success moves on to finishRegistration; failure only dismisses the dialog.
     */
    private void submitProfile() {
        Map<String, String> profile = new HashMap<>();
        profile.put("avatarName", registerParams.avatarName);
        profile.put("birthday", registerParams.birthday);
        // Sex 1 is sent as gender "0" and any other value as "1".
        profile.put("gender", registerParams.sex == 1 ? "0" : "1");
        profile.put("signature", nameEditText.getText().toString());
        profile.put("autoMeasure", "false");
        // The flag from LoginHelper is sent in its string form.
        profile.put("channel", String.valueOf(LoginHelper.INSTANCE.getWechatLoginFlag()));

        AccountApiHelper.updateUserInfo(profile, new IHttpCallback<UpdateResponse>() {
            @Override
            public void onNext(UpdateResponse res) {
                // Push tokens are reported before the login chain is subscribed, and A/B settings
                // are synced right after.
                PushTokenReporter.reportAllTokens(true);
                finishRegistration();
                ABTestManager.syncAll();
            }

            @Override
            public void onError(int code, String error) {
                dismissLoading();
            }
        });
    }

    @Override
    public String id() {
        return "MengHeLeYuan_SignupPage";
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    /**
     * The hardware back key and the back icon both go through exitPage, which just finishes.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setContentView(R.layout.c_lg_activity_nick_name);
        overridePendingTransition(0, 0);
        SoulRouter.inject(this);
        // Marks "userRegister" true in the default MMKV store as soon as the page opens.
        MMKV.defaultMMKV().putBoolean("userRegister", true);
        backButton = (ImageView) findViewById(R.id.iv_back);
        rootLayout = findViewById(R.id.root_layout);
        backButton.setOnClickListener(this::onBackClick);
        backgroundView = (MateImageView) findViewById(R.id.iv_background);
        backgroundView.loadUrl("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png");
        cleanButton = (ImageView) findViewById(R.id.iv_clean);
        cleanButton.setOnClickListener(this::onCleanClick);
        nameEditText = (EditText) findViewById(R.id.et_name);
        // Focus is requested in a runnable posted to the view, not directly during init.
        nameEditText.post(this::focusNameInput);

        // completeView is assigned just below; the watcher relies on no text change firing before
        // that assignment.
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
            }

            @Override
            public void onTextChanged(CharSequence p1, int p2, int p3, int p4) {
                // INVISIBLE keeps the clear icon's space, so the layout does not shift when the
                // field empties.
                cleanButton.setVisibility(TextUtils.isEmpty(p1) ? View.INVISIBLE : View.VISIBLE);

                // A forbidden word disables the button whatever the length, and the toast shows
                // again on every edit while the word remains.
                if (hasForbiddenWord(p1.toString())) {
                    ToastPresenter.showTextAt("昵称包含违规内容", 0, DensityUtils.INSTANCE.dpToPx(100.0f));
                    completeView.setEnabled(false);
                    completeView.setAlpha(0.5f);
                } else {
                    // Otherwise two or more characters enable the button: "a" stays disabled at
                    // half alpha, while "ab" enables it at full alpha.
                    completeView.setEnabled(p1.length() > 1);
                    completeView.setAlpha(p1.length() > 1 ? 1.0f : 0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }
        });
        completeView = (TextView) findViewById(R.id.tv_complete);
        // Starts disabled at half alpha to match the empty field.
        completeView.setEnabled(false);
        completeView.setAlpha(0.5f);
        completeView.setOnClickListener(this::onCompleteClick);

        // Tapping anywhere outside the input hides the soft keyboard.
        rootLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View p1) {
                KeyboardUtils2.setSoftKeyboardVisible(NickNameActivity.this, false);
            }
        });

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) backButton.getLayoutParams();
        // Top margin equals the status bar height plus 7 dp, so the back icon sits below the
        // status bar area.
        params.topMargin = DensityUtils.INSTANCE.getStatusBarHeight() + DpUtils.dpToPx(7.0f);
        backButton.setLayoutParams(params);
    }

    @Override
    protected void bindEvent() {
    }

    /**
     * Injection hook that reads the "param" extra. With no intent it returns early and
     * registerParams stays null.
     */
    @Override
    public void autoSynthetic$FieldInjectSoulComponent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        registerParams = (Params) intent.getSerializableExtra("param");
    }
}
