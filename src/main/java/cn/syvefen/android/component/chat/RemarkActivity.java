/*
 * Lets the user set a remark, stored as the alias, for another account named by the userIdEcpt
 * extra. init requires that id and wires the title bar and a live remaining-character counter. It
 * then either fills the box from the c_ct_remark extra or fetches the user through the user
 * component service. Confirming sends the text with updateRemark2. On success it sets a per-user
 * preference flag, posts two events carrying the change, and closes.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.chat.api.ChatUserApi;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.quarolor.component.componentlib.service.user.bean.User;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.schedulers.Schedulers;
import app.eventbus.EventBusHelper;
import app.chat3.DefaultTrueFlagBean;
import logging.Logger;
import app.model3.CameraMessage;
import app.profile.UserSession;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

@Router(path = "/im/RemarkActivity")
public class RemarkActivity extends BaseActivity implements IPageParams {

    private String userIdEcpt;
    private EditText remarkInput;
    private TextView confirmButton;
    private TextView remainCountView;
    /**
     * Used by the counter: the view shows maxLength minus the current length, so 4 typed
     * characters show 11.
     */
    private final int maxLength = 15;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Fetches the user on the io scheduler and delivers it on the main thread; AutoDispose ties
     * the subscription to this activity's lifecycle.
     */
    private void loadRemark() {
        SoulRouter.instance().service(IUserComponentService.class).getUser(userIdEcpt)
                .map(result -> result.getData())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(remark -> {
                    onRemarkLoaded(remark);
                }, error -> {
                    onRemarkLoadError(error);
                });
        // The loading message is raised right after subscribing, and both the success and error
        // paths dismiss it.
        LoadingDialog.getInstance().showMessage("稍等……");
    }

    private void onRemarkLoaded(User user) throws Exception {
        dismissLoading();
        // Only a non-null alias overwrites the box, so an account without a remark leaves it
        // empty.
        if (user != null && user.alias != null) {
            remarkInput.setText(user.alias);
        }
    }

    /**
     * Apart from closing the loading message the error is dropped, leaving the field blank and
     * editable.
     */
    private void onRemarkLoadError(Throwable error) throws Exception {
        dismissLoading();
    }

    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.c_ct_act_remark);
        userIdEcpt = getIntent().getStringExtra("userIdEcpt");
        String remark = getIntent().getStringExtra("c_ct_remark");
        // Without an id there is nothing to save against, so the screen logs and closes before any
        // view is wired.
        if (TextUtils.isEmpty(userIdEcpt)) {
            Logger.error("RemarkActivity userid is invalid");
            finish();
            return;
        }

        CommonNavigateBar title = findViewById(R.id.title_bar);
        title.addLeftBackButton().setOnClickListener(this::onBackClick);
        confirmButton = title.addRightTextButtonRes(R.string.square_confirm1, R.id.title_bar_sure, 0, R.color.color_s_02);
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DpUtils.dpToPx(this, 15f));
        confirmButton.setOnClickListener(this::onConfirmClick);

        remainCountView = findViewById(R.id.text_remain_count);
        remarkInput = findViewById(R.id.remark_content);
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change, including the setText calls below, so pre-filled
                // text also updates the counter.
                remainCountView.setText(maxLength - s.length() + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A non-null remark extra, even an empty one, is used as it is and skips the fetch; only a
        // missing extra calls loadRemark.
        if (remark != null) {
            remarkInput.setText(remark);
        } else {
            loadRemark();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onConfirmClick(View v) {
        // The text is saved exactly as typed, including an empty string.
        saveRemark(remarkInput.getText().toString());
    }

    private void saveRemark(final String remark) {
        LoadingDialog.getInstance().showMessage("正在保存……");
        // On error only the loading message closes; the screen stays open with the typed text.
        ChatUserApi.updateRemark2(userIdEcpt, remark, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                dismissLoading();
            }

            @Override
            public void onNext(Object o) {
                // The flag key is scoped to the currently signed-in user.
                SharedPrefs.putBoolean("modify_remark" + UserSession.getCurrentUserIdEcpt(), true);
                EventBusHelper.post(new DefaultTrueFlagBean());
                dismissLoading();
                User user = new User();
                user.alias = remark;
                user.userIdEcpt = userIdEcpt;
                // The posted User carries only the new alias and the target id, sent with message
                // code 201.
                EventBusHelper.post(new CameraMessage(201, user));
                ToastUtils.showTextFor("备注成功",1000);
                finish();
            }
        });
    }

    @Override
    public String id() {
        return "Chat_RemarkSetup";
    }

    @Override
    public Map<String, Object> params() {
        // No extra page parameters are reported with Chat_RemarkSetup.
        return null;
    }

    @Override
    protected void bindEvent() {

    }
}
