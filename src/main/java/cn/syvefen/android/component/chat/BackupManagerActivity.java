/*
 * Lists the user's backup users and lets them close one through a two-step dialog flow. initMenu
 * fetches the users into backupUsers and feeds them to the adapter, whose callbacks either refresh
 * the list or open the close dialog. Closing a user means confirming in a dialog that shows the
 * user's signature, then entering a password in a second dialog. A non-empty password is checked
 * first and the cancel request is sent next. Only when both succeed is the user removed from
 * backupUsers and the adapter rebuilt from that list. Failure callbacks are empty, so a failed
 * request changes nothing on screen.
 */
package cn.syvefen.android.component.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.BackupUser;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.chat.adapter.BackupMenuAdapter;
import cn.syvefen.android.component.chat.utils.BackupUserHelper;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BackupManagerActivity extends BaseActivity implements IPageParams {
    RecyclerView menuView;
    private BackupMenuAdapter adapter;
    /**
     * Replaced by the fetch result and used as the source list when the adapter is rebuilt after a
     * removal.
     */
    private List<BackupUser> backupUsers = new ArrayList<>();

    private void showGuideDialog(int dialogRid, OnDialogViewClick dialogViewClick) {
        // dialogRid is the dialog's layout; the callback receives the dialog so the caller can
        // wire up its views.
        CommonGuideDialog dialog = new CommonGuideDialog(this, dialogRid);
        dialog.setBgTransparent();
        dialog.setConfig(dialogViewClick, true);
        dialog.show();
    }

    private void initMenu() {
        CommonNavigateBar navigateBar = findViewById(R.id.navigation_bar);
        navigateBar.addLeftBackButton().setOnClickListener(this::onBackClick);
        // The adapter calls back into refreshMenu and showCloseDialog.
        adapter = new BackupMenuAdapter(this, this::refreshMenu, this::showCloseDialog);
        BackupUserHelper.fetchBackupUsers(new CallBackObject() {
            @Override
            public <T> void callSuc(T t) {
                // The result is cast without a check to a list of BackupUser. On failure the list
                // stays empty.
                backupUsers = (List<BackupUser>) t;
                adapter.addAll(backupUsers);
            }

            @Override
            public <T> void callFailure(T t) {

            }
        });
        // The adapter is attached right away and receives the users later, when the asynchronous
        // fetch succeeds.
        menuView.setAdapter(adapter);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void refreshMenu() {
        adapter.addAll(new ArrayList<>());
    }

    /**
     * 点击确认后点击取消
     */
    private void onCancelCloseClick(Dialog closeDia, View v) {
        closeDia.dismiss();
        // Hides the soft keyboard that the password field may have opened.
        KeyboardUtils2.setKeyboardVisible(this, false);
    }

    /**
     * 弹窗中，点击忘记密码按钮
     */
    private void onForgetPasswordClick(Dialog closeDia, View v) {
        closeDia.dismiss();
        KeyboardUtils2.setKeyboardVisible(this, false);
        BackupUserHelper.sendResetPasswordCode(this);
    }

    /**
     * 密码确认，关闭备份用户
     */
    private void onConfirmCloseBackup(EditText et, Dialog confirmDia, BackupUser user, View v) {
        // An empty field does nothing and the dialog stays open.
        if (!TextUtils.isEmpty(et.getText().toString())) {
            // The dialog closes before the password check, so a failed check leaves the page
            // unchanged.
            confirmDia.dismiss();
            BackupUserHelper.checkBackupUser(et.getText().toString(), new CallBackObject() {
                @Override
                public <T> void callSuc(T t) {
                    // The cancel request is sent only after the password check succeeds, using the
                    // user's encrypted target id.
                    BackupUserHelper.cancelBackupUser(user.getTargetUserIdEcpt(), new CallBackObject() {
                        @Override
                        public <T> void callSuc(T t) {
                            try {
                                // Clearing and refilling the adapter from backupUsers keeps the
                                // screen in step with the local list. Any exception during this is
                                // swallowed.
                                backupUsers.remove(user);
                                adapter.clear();
                                adapter.addAll(backupUsers);
                            } catch (Exception e) {
                                // ignore
                            }
                        }

                        @Override
                        public <T> void callFailure(T t) {

                        }
                    });
                }

                @Override
                public <T> void callFailure(T t) {

                }
            });
        }
    }

    /**
     * 展示数字密码弹窗
     */
    private void showPasswordDialog(BackupUser user, Dialog closeDia) {
        // The input layout must contain et_pass, img_close, ll_forget and fl_close_backup, or
        // these lookups fail.
        EditText et = closeDia.findViewById(R.id.et_pass);
        closeDia.findViewById(R.id.img_close).setOnClickListener(v -> onCancelCloseClick(closeDia, v));
        closeDia.findViewById(R.id.ll_forget).setOnClickListener(v -> onForgetPasswordClick(closeDia, v));
        closeDia.findViewById(R.id.fl_close_backup).setOnClickListener(v -> onConfirmCloseBackup(et, closeDia, user, v));
    }

    /**
     * 确认关闭备份用户时，弹数字密码
     */
    private void onVipCloseConfirm(Dialog closeDia, BackupUser user, View v) {
        closeDia.dismiss();
        // The first dialog is dismissed before the password dialog opens, so only one is shown at
        // a time.
        showGuideDialog(R.layout.c_ct_dialog_vip_backup_close_input, dialog -> showPasswordDialog(user, dialog));
    }

    private static void dismissDialog(Dialog closeDia, View v) {
        closeDia.dismiss();
    }

    private void setupCloseDialog(BackupUser user, Dialog closeDia) {
        TextView title = closeDia.findViewById(R.id.tv_title);
        // The user's signature is filled into the title string.
        title.setText(getString(R.string.c_ct_super_backup_close, user.getSignature()));
        closeDia.findViewById(R.id.fl_confirm).setOnClickListener(v -> onVipCloseConfirm(closeDia, user, v));
        closeDia.findViewById(R.id.img_close).setOnClickListener(v -> dismissDialog(closeDia, v));
    }

    private void showCloseDialog(BackupUser user) {
        showGuideDialog(R.layout.c_ct_dialog_vip_close_buckup, dialog -> setupCloseDialog(user, dialog));
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_activity_backup_manager);
        menuView = findViewById(R.id.rv_menu);
        // A vertical layout manager is set before initMenu attaches the adapter.
        LinearLayoutManager mainLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        menuView.setLayoutManager(mainLayoutManager);
        initMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        // Page id reported to analytics through onPageStart in onResume.
        return "Chat_MessageSynList";
    }

    @Override
    public Map<String, Object> params() {
        // Returns an empty map rather than null, so there are no extra page parameters.
        return new HashMap<>();
    }

    @Override
    protected void bindEvent() {
        
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
