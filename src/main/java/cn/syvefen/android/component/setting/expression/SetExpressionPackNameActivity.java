/*
 * Names an expression pack in one of two modes, chosen by the intent extras. Rename mode comes
 * from startEdit, which passes oldName and packId; create mode comes from startCreate, which
 * passes the expression list and icon url. The confirm button is enabled only while the agreement
 * mark is checked and the name field is non-empty. Pressing it sends renamePack or createPack
 * through EmoticonBagPresenter, which answers on the EmoticonBagView callbacks. On a successful
 * create, every live activity in ActivityRegistry, this one included, is finished; on a successful
 * rename, an event carrying the new name is posted and only this screen closes.
 */
package cn.syvefen.android.component.setting.expression;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.ForwardMessageEvent;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.expression.view.EmoticonBagView;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.cynevel.android.component.SoulRouter;

import app.eventbus.EventBusHelper;
import app.expression.presenter.EmoticonBagPresenter;
import app.setting2.ActivityRegistry;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import web.UrlBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SetExpressionPackNameActivity extends BaseActivity<EmoticonBagPresenter> implements EmoticonBagView {
    /**
     * Filled from the "ids" extra; it is absent in rename mode.
     */
    List<Expression> packExpressions;
    String iconUrl;
    private String oldName;
    /**
     * Defaults to 0 when the extra is missing, as in create mode; it is read only for renaming.
     */
    private long packId;

    TextView confirmView;
    EditText packNameEdit;
    ImageView agreementCheck;

    @Override
    protected void bindEvent() {

    }

    @Override
    protected EmoticonBagPresenter createPresenter() {
        return new EmoticonBagPresenter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_st_act_set_expression_name);
        initView();
        // The tag holds the agreement state as a Boolean, which updateConfirmState and
        // onCheckClick read; it starts checked.
        agreementCheck.setTag(true);
        // The weak reference lets createPackSuccess close this screen along with the rest of the
        // flow without the registry keeping any of them alive.
        ActivityRegistry.getActivities().add(new WeakReference<>(this));
    }

    private void initView() {
        confirmView = findViewById(R.id.exp_finish);
        packNameEdit = findViewById(R.id.packNameEt);
        agreementCheck = findViewById(R.id.agreementCheckIv);
        packExpressions = getIntent().getParcelableArrayListExtra("ids");
        iconUrl = getIntent().getStringExtra("iconUrl");
        oldName = getIntent().getStringExtra("oldName");
        packId = getIntent().getLongExtra("packId", 0);
        // Finishes when neither mode has its data, i.e. there is no old name and either no
        // expressions or no icon url. Example: empty oldName, 3 expressions and an empty iconUrl
        // lead to finish().
        if (StringUtils.isEmpty(oldName) && (CollectionUtils2.isEmpty(packExpressions) || StringUtils.isEmpty(iconUrl))) {
            finish();
        }
        if (!StringUtils.isEmpty(oldName)) {
            packNameEdit.setText(oldName);
        }

        $clicks(R.id.expression_back, this::onBackClick);
        $clicks(R.id.agreementTv, SetExpressionPackNameActivity::openAgreement);
        $clicks(R.id.exp_finish, this::onConfirmClick);
        $clicks(R.id.agreementCheckIv, this::onCheckClick);
        packNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on each edit, so clearing the field disables confirm straight away.
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void updateConfirmState() {
        // A missing tag counts as unchecked; both the agreement mark and a non-empty name are
        // required.
        if (agreementCheck.getTag() != null && (boolean) agreementCheck.getTag()) {
            if (packNameEdit.getText().toString().length() > 0) {
                confirmView.setEnabled(true);
            } else {
                confirmView.setEnabled(false);
            }
        } else {
            confirmView.setEnabled(false);
        }

    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private static void openAgreement(Object o) throws Exception {
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build(Const.H5URL.expression, null)).withBoolean("isShare", false).navigate();
    }

    private void onConfirmClick(Object o) throws Exception {
        // Disabled before the request so that repeated taps cannot send it twice; the next edit or
        // agreement toggle re-evaluates the button.
        confirmView.setEnabled(false);
        // A non-empty oldName marks rename mode, which uses packId; otherwise the pack is created
        // from the name, icon url and expressions.
        if (!StringUtils.isEmpty(oldName)) {
            presenter.renamePack(packId, packNameEdit.getText().toString());
            return;
        }

        presenter.createPack(packNameEdit.getText().toString(), iconUrl, packExpressions);
    }

    private void onCheckClick(Object o) throws Exception {
        if (agreementCheck.getTag() != null && (boolean) agreementCheck.getTag()) {
            agreementCheck.setTag(false);
            agreementCheck.setImageResource(R.drawable.c_st_icon_expression_pre);
        } else {
            agreementCheck.setTag(true);
            agreementCheck.setImageResource(R.drawable.c_st_icon_expression_selected);
        }

        updateConfirmState();
    }

    /**
     * These keys must match the ones initView reads: "ids" and "iconUrl" for create, and "oldName"
     * and "packId" for rename.
     */
    private static void fillCreateIntent(ArrayList list, String iconUrl, Intent intent) {
        intent.putParcelableArrayListExtra("ids", list);
        intent.putExtra("iconUrl", iconUrl);
    }

    private static void fillEditIntent(String name, long id, Intent intent) {
        intent.putExtra("oldName", name);
        intent.putExtra("packId", id);
    }

    public static void startEdit(long packId, String oldName) {
        ActivityUtils.jump(SetExpressionPackNameActivity.class, intent -> {
            fillEditIntent(oldName, packId, intent);
        });
    }

    public static void startCreate(ArrayList<Expression> packInfoList, String packUrl) {
        ActivityUtils.jump(SetExpressionPackNameActivity.class, intent -> {
            fillCreateIntent(packInfoList, packUrl, intent);
        });
    }


    @Override
    public void deleteUploadPackSuccess(EmoticonBag packInfo) {

    }

    @Override
    public void deleteDownloadPackSuccess(EmoticonBag packInfo) {

    }

    @Override
    public void getMyDownLoadPack(List<EmoticonBag> list) {
    }

    @Override
    public void createPackSuccess() {
        ToastUtils.showText("创建成功");
        // Event code 901 announces the new pack to any EventBus subscribers.
        EventBusHelper.post(new ForwardMessageEvent(901));
        Set<WeakReference<Activity>> set = ActivityRegistry.getActivities();
        // Finishes every registered activity that is still alive and not already finishing, which
        // closes this screen together with the screens registered before it.
        for (WeakReference<Activity> item : set) {
            if (item != null && item.get() != null && !item.get().isFinishing()) {
                item.get().finish();
            }
        }
        // Emptied so the next creation flow starts with no stale references.
        set.clear();
    }

    @Override
    public void modifyPackName(String name) {
        ToastUtils.showText("修改成功");
        // Event code 903 carries the pack id and new name so that subscribers can update that
        // pack's entry.
        EventBusHelper.post(new ForwardMessageEvent(903, packId, name));
        finish();
    }

    @Override
    public void modifyPackOrder(boolean isSuccess) {

    }
}
