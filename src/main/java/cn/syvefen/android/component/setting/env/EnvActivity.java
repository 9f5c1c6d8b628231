/*
 * Builds a debug-only panel, opened through the "/debug/envSwitch" route, whose buttons switch the
 * API, IM, media-resource and web-cache environments, open other debug screens and run maintenance
 * tasks. Each click handler writes its choice to MMKV or a manager singleton, reports it with a
 * toast and records a tracking event. Environment changes take effect by killing the process
 * through ProcessKiller after a 300 ms Handler delay. The needRestart flag links two menus:
 * picking an API environment sets it, and if the follow-up IM sync dialog is not confirmed, the
 * next pick in the IM environment menu performs the restart and clears it.
 */
package cn.syvefen.android.component.setting.env;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager;
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization;
import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.quarolor.sa.common.kit.SADex2OatKit;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.NoticeType;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.dialog.ListDialogActivity;
import cn.syvefen.android.component.setting.dialog.SuperSwitchDialog;
import cn.syvefen.android.component.setting.v2.ABDevActivity;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import app.analytics2.ModuleEntranceTracker;
import app.context.AppConfig2;
import app.http.HttpManager2;
import app.permission.PermissionDialog;
import app.permission.request.CameraPermission;
import app.permission.result.PermissionResult;
import app.process.ProcessKiller;
import app.profile.UserSession;
import app.report.config.InsightKit;
import app.report.config.UploadConfig;
import com.tencent.mmkv.MMKV;
import notice.db.ImSessionHelper;
import web.UrlBuilder;
import storage.SkvPrefs;
import webhost.ForceConfigManager;
import app.util2.KeyboardUtils2;
import app.util2.ToastUtils;

import java.util.ArrayList;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

/**
 * 环境切换设置
 */
@Router(path = "/debug/envSwitch")
public class EnvActivity extends BaseActivity {

    /**
     * Shows a shortened signature and the user id; it keeps the layout's own text whenever
     * showAccountInfo returns early.
     */
    private TextView accountView;

    /** 环境切换后是否需要重启 app */
    private boolean needRestart = false;

    @Override
    protected IPresenter createPresenter() {
        // No presenter is used; every handler below calls routers, managers and MMKV storage
        // itself.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_env);
        accountView = (TextView) findViewById(R.id.account);
        // Runs after accountView is bound, because showAccountInfo writes into it.
        showAccountInfo();

        // The panel is visible only when caching or logging is enabled, and the same condition
        // guards all listener wiring below, so with both flags off no button gets a handler.
        findViewById(R.id.cl_root).setVisibility(AppConfig2.cacheEnabled || AppConfig2.logEnabled ? View.VISIBLE : View.GONE);
        if (AppConfig2.cacheEnabled || AppConfig2.logEnabled) {
            findViewById(R.id.switch_env).setOnClickListener(this::showEnvMenu);
            findViewById(R.id.dex2Oat).setOnClickListener(this::onDex2OatClicked);
            boolean apiEncryptOpen = HttpManager2.getInstance().isEnabled();
            TextView apiEncryptText = findViewById(R.id.api_encrypt);
            apiEncryptText.setText(apiEncryptOpen ? "关闭API加密" : "打开API加密");
            // The state is read again on each click rather than taken from apiEncryptOpen, so the
            // label follows the manager. When enabled, clearHttpCache runs and the label offers
            // opening; otherwise releaseResources runs and the label offers closing.
            apiEncryptText.setOnClickListener(v -> {
                if (HttpManager2.getInstance().isEnabled()) {
                    HttpManager2.getInstance().clearHttpCache();
                    apiEncryptText.setText("打开API加密");
                    ToastPresenter.showString("已关闭");
                } else {
                    HttpManager2.getInstance().releaseResources();
                    apiEncryptText.setText("关闭API加密");
                    ToastPresenter.showString("已打开");
                }
                ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("api_encrypt");
            });
            findViewById(R.id.switch_resources).setOnClickListener(this::showResourceMenu);
            findViewById(R.id.switch_im_env).setOnClickListener(this::showImEnvMenu);
            findViewById(R.id.api_log).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoulRouter.instance().route("/debug/apiLog").navigate();
                    ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("api_log");
                }
            });
            // Static method references serve the handlers that need no activity instance.
            findViewById(R.id.api_log_new).setOnClickListener(EnvActivity::openApiLogNew);
            findViewById(R.id.party_im).setOnClickListener(EnvActivity::openPartyIm);
            findViewById(R.id.switch_dialog).setOnClickListener(this::openDialogComponent);
            //aB开关跳转
            findViewById(R.id.switch_ab_test).setOnClickListener(this::openAbTest);
            findViewById(R.id.h5_bridge).setOnClickListener(EnvActivity::openH5Bridge);
            findViewById(R.id.scan_qrcode).setOnClickListener(this::scanQrcode);
            findViewById(R.id.skip_school).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SoulRouter.instance().route("/square/schoolCircle").withString("collegeId", "862").navigate();
                }
            });
            findViewById(R.id.router_unite).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // RouterTestActivity opens only from onGranted, so a refused permission opens
                    // nothing, while the tracking call below runs as soon as the dialog is shown.
                    PermissionDialog.Builder.Companion
                            .createBuilder()
                            .setActivity(EnvActivity.this)
                            .setFragmentManager(getSupportFragmentManager())
                            .setTitle("开启相机权限")
                            .setContent("为了您能正常使用拍摄照片、扫一扫、实名认证等功能，示例应用需要申请相机权限。如您拒绝授权，不影响您使用APP的其他功能。")
                            .addPermCallback(new CameraPermission() {
                                        @Override
                                        public void onGranted(@NotNull PermissionResult permissionResult) {
                                            startActivity(new Intent(EnvActivity.this, RouterTestActivity.class));
                                        }
                                    }
                            )
                            .build()
                            .show();
                    ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("route");
                }
            });

            findViewById(R.id.game_config).setOnClickListener(this::openGameConfig);

            TextView webcacheSwitch = findViewById(R.id.webcache_switch);
            webcacheSwitch.setOnClickListener(this::showWebcacheMenu);
            findViewById(R.id.switch_soulhouse_im).setOnClickListener(this::showHouseIm);
            findViewById(R.id.switch_env_quickly).setOnClickListener(this::showQuickEnv);

            // The three build values are joined with single spaces, each behind its own label, and
            // the same string is reused for the toast shown on tap.
            String versionInfo = "versionName:" + AppConfig2.versionName
                    + " " + "versionCode:" + AppConfig2.versionCode
                    + " " + "buildTime:" + AppConfig2.buildTime;

            TextView versionText = findViewById(R.id.version_info);
            versionText.setText(versionInfo);
            findViewById(R.id.version_info).setOnClickListener(v -> showVersionInfo(versionInfo, v));

            findViewById(R.id.open_mood_pop).setOnClickListener(this::openMoodPop);
            findViewById(R.id.im_insight).setOnClickListener(v -> openImInsight(v));
            findViewById(R.id.group_chat_im).setOnClickListener(this::openTextGroupIm);

            findViewById(R.id.bell_recover_test).setOnClickListener(this::showBellRecoverMenu);

            findViewById(R.id.tv_common_view).setOnClickListener(v -> openCommonView(v));
        }
    }

    private static void openCommonView(View v) {
        SoulRouter.instance().route("/debug/commonview").navigate();
    }

    private void onDex2OatClicked(View v) {
        ToastUtils.showText("开始执行");
        // Compilation runs on a new thread so the UI thread is not blocked; the start toast and
        // the tracking event fire immediately, before any result.
        new Thread(() -> {
            runDex2Oat();
        }).start();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("dex2oat");
    }

    private void runDex2Oat() {
        // The kit's callback supplies success, elapsed milliseconds and error text, which are
        // forwarded unchanged.
        SADex2OatKit.compileDex(this, (isSuc, costTime, dex2oatErrorInfo) -> showDex2OatResultOnUi(isSuc, costTime, dex2oatErrorInfo));
    }

    private void showDex2OatResultOnUi(boolean isSuc, long costMillis, String dex2oatErrorInfo) {
        // runOnUiThread makes the dialog get built and shown on the main thread, whichever thread
        // the callback arrives on.
        runOnUiThread(() -> showDex2OatResult(isSuc, costMillis, dex2oatErrorInfo));
    }

    private void showDex2OatResult(boolean isSuc, long costMillis, String dex2oatErrorInfo) {
        // For a success taking 1200 ms the text reads "Dex2Oat成功！", then "耗时1200毫秒", then the
        // error label; the error text is appended even on success, and a null one appends "null".
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("Dex2Oat");
        messageBuilder.append(isSuc ? "成功！" : "失败！");
        messageBuilder.append("   \n 耗时").append(costMillis).append("毫秒");
        messageBuilder.append("  \n 错误信息是").append(dex2oatErrorInfo);
        DialogConfigBuilder builder = new DialogConfigBuilder();
        DialogFragment dialog = RingDialogFragment.newInstance(builder);
        builder.setElementMargins(24, 0);
        builder.addTitle("提示");
        builder.setElementMargins(24, 0);
        builder.addMessage(messageBuilder.toString());
        builder.setElementMargins(24, 0);
        // The button lambda captures the fragment created above, so tapping it dismisses that same
        // dialog.
        builder.addPrimaryButton("知道了", v -> dissmissFragment(dialog, v));
        builder.setElementMargins(24, 0);

        dialog.show(getSupportFragmentManager(), "");
    }

    private static void dissmissFragment(DialogFragment dialog, View v) {
        dialog.dismiss();
    }

    private static void openApiLogNew(View v) {
        SoulRouter.instance().route("/debug/apiLogNew").navigate();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("api_log_new");
    }

    private static void openPartyIm(View v) {
        SoulRouter.instance().route("/debug/partyIm").navigate();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("party_im");
    }

    private void openDialogComponent(View v) {
        ListDialogActivity.start(this);
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("dialog_component");
    }

    private void openAbTest(View v) {
        Intent intent = new Intent(this, ABDevActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is set on the intent before starting ABDevActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("ab_test");
    }

    private static void openH5Bridge(View v) {
        // The page URL passes through UrlBuilder.build with null extra parameters, and the route
        // also gets isShare set to false.
        SoulRouter.instance().build("/H5/H5Activity").withString("url", UrlBuilder.build("https://app.example/activity/#/bridge/debug", null)).withBoolean("isShare", false).navigate();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("h5_bridge");
    }

    private void scanQrcode(View view) {
        // Same camera-permission flow as the router test button: SuperCaptureActivity starts only
        // on grant, while tracking fires right away.
        PermissionDialog.Builder.Companion
                .createBuilder()
                .setActivity(this)
                .setFragmentManager(getSupportFragmentManager())
                .setTitle("开启相机权限")
                .setContent("为了您能正常使用拍摄照片、扫一扫、实名认证等功能，示例应用需要申请相机权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .addPermCallback(new CameraPermission() {
                            @Override
                            public void onGranted(@NotNull PermissionResult permissionResult) {
                                SuperCaptureActivity.start(EnvActivity.this);
                            }
                        }
                )
                .build()
                .show();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("qrcode_scan");
    }

    private void openGameConfig(View v) {
        SoulRouter.instance().route("/debug/gameConfig").navigate(this);
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("game_config");
    }

    private static boolean onWebcacheSwitched(String s, View v, int i) {
        // Indexes follow the order built in showWebcacheMenu: 0 enables forcing, 1 disables it,
        // and any other index changes nothing. The method returns true in every case.
        switch (i) {
            case 0:
                ForceConfigManager.getInstance().enableForce(true);
                ToastUtils.showText("已开启");
                break;
            case 1:
                ForceConfigManager.getInstance().enableForce(false);
                ToastUtils.showText("已关闭");
                break;
            default:
        }
        return true;
    }

    private void showWebcacheMenu(View view) {
        // The order of these two items defines the indexes that onWebcacheSwitched reads.
        ArrayList<String> envMenu = new ArrayList<>();
        envMenu.add("开");
        envMenu.add("关");
        SuperSwitchDialog dialogFragment = SuperSwitchDialog.newInstance2(envMenu);
        dialogFragment.show(getSupportFragmentManager(), "");
        dialogFragment.setOnItemClickListener((text, v, selIndex) -> onWebcacheSwitched(text, v, selIndex));
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("webview_host_switch");
    }


    private void showHouseIm(View v) {
        showHouseImEnvDialog();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("house_im_env");
    }

    private void showQuickEnv(View v) {
        showQuickEnvDialog();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("one_key_env_switch");
    }

    private static void showVersionInfo(String versionInfo, View v) {
        ToastPresenter.showString(versionInfo);
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("version_info");
    }

    private void openMoodPop(View v) {
        startActivity(new Intent(this, MoodPopActivity.class));
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("mood_pop");
    }

    private static void openImInsight(View v) {
        SoulRouter.instance().route("chat/imInsight").navigate();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("im_insight");
    }

    private void openTextGroupIm(View v) {
        openGroupChatImRecord();
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("text_group_im");
    }

    private static boolean onBellRecoverSelected(String s, View v, int i) {
        // Index 0 stores the flag and runs refreshErrorData on a new thread so the database write
        // stays off the UI thread. Index 1 removes the key instead of writing false.
        switch (i) {
            case 0:
                SkvPrefs.putBoolean("updateErrorData", true);
                new Thread(() -> refreshErrorData()).start();
                break;
            case 1:
                SkvPrefs.remove("updateErrorData");
                break;
            default:
        }
        return true;
    }

    private static void refreshErrorData() {
        // The fixed arguments apply to the LIKE_POST notice type; the call runs on the thread of
        // its caller, here the background thread started in onBellRecoverSelected.
        ImSessionHelper.getInstance()
                .getDatabase()
                .getNoticeDao()
                .moveTabIndexForType(0, -1, NoticeType.LIKE_POST);
    }

    private void showBellRecoverMenu(View view) {
        ArrayList<String> envMenu = new ArrayList<>();
        envMenu.add("重现错误");
        envMenu.add("移除不修复标记");
        SuperSwitchDialog dialogFragment = SuperSwitchDialog.newInstance2(envMenu);
        dialogFragment.show(getSupportFragmentManager(), "");
        dialogFragment.setOnItemClickListener((text, v, selIndex) -> onBellRecoverSelected(text, v, selIndex));
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("bell_recover");
    }

    private void showAccountInfo() {
        // Returns early when both debug flags are off, when there is no encrypted current user id,
        // or below when the signature is empty.
        if ((!AppConfig2.logEnabled && !AppConfig2.cacheEnabled) || TextUtils.isEmpty(UserSession.getCurrentUserIdEcpt())) {
            return;
        }
        String signature = UserSession.getCurrentUser().signature;
        if (TextUtils.isEmpty(signature)) {
            return;
        }

        // Signatures longer than five characters are cut: "abcdefgh" (8 chars) becomes "abcde...",
        // while "abcde" is shown as is.
        if (signature.length() > 5) {
            signature = signature.substring(0, 5) + "...";
        }
        accountView.setText("当前账号: " + signature + "  id: " + UserSession.getCurrentUserId());
    }

    private void showQuickEnvDialog() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_swtich_env_quickly, null);
        TextView tvOnline = view.findViewById(R.id.tv_online);
        TextView tvGray = view.findViewById(R.id.tv_gray);
        TextView tvTest = view.findViewById(R.id.tv_test);
        // Only the codes 0, 1 and 3 have buttons, so when the current env is 2 none of the three
        // is highlighted.
        int currentEnv = ApiEnv.getEnv();
        setHighlight(tvOnline, currentEnv == 0);
        setHighlight(tvGray, currentEnv == 1);
        setHighlight(tvTest, currentEnv == 3);

        tvOnline.setOnClickListener(v -> switchToOnline(builder, v));

        tvGray.setOnClickListener(v -> switchToSuper(builder, v));

        tvTest.setOnClickListener(v -> switchToTest(builder, v));

        builder.setView(view);
        builder.show();
    }

    private void setHighlight(View tvOnline, boolean b) {
        if (tvOnline == null) {
            return;
        }
        if (b) {
            // The current environment's button gets a green background, the others gray; a missing
            // view is ignored.
            tvOnline.setBackgroundResource(android.R.color.holo_green_light);
        } else {
            tvOnline.setBackgroundResource(android.R.color.darker_gray);
        }
    }

    private void switchToTest(AlertDialog builder, View v) {
        // Each quick button passes an IM host, port and IM env name; switchEnv derives the numeric
        // API env type from that name.
        switchEnv("10.50.0.200", "8180", "TEST");
        builder.dismiss();
    }

    private void switchToSuper(AlertDialog builder, View v) {
        switchEnv("172.16.75.139", "8180", "SUPER");
        builder.dismiss();
    }

    private void switchToOnline(AlertDialog builder, View v) {
        switchEnv("pro", "pro", "ONLINE");
        builder.dismiss();
    }

    private void switchEnv(String ip, String port, String imEnv) {
        // The IM env name is committed first, then the env type, the live ApiEnv value, the
        // domains and the upload settings, and finally the house IM host and port.
        MMKV.defaultMMKV().putString("BUILD_CONFIG_IM_ENV", imEnv).apply();
        int imEnvType;
        // Mapping: "TEST" gives 3 and "SUPER" gives 1, while anything else, including "ONLINE",
        // gives 0. This matches the codes highlighted in showQuickEnvDialog.
        if (imEnv.equals("TEST")) {
            imEnvType = 3;
        } else if (imEnv.equals("SUPER")) {
            imEnvType = 1;
        } else {
            imEnvType = 0;
        }
        MMKV.defaultMMKV().putInt("BuildConfig_ENV_TYPE", imEnvType);
        ApiEnv.setEnv(imEnvType);
        ApiConstants.resetDomain(imEnvType, true);
        // The catch means a failure while updating the upload settings is only printed and does
        // not stop the IM address write, the toast or the restart that follow.
        try {
            UploadConfig.Builder builder = InsightKit.INSTANCE.getSettings().getBuilder();
            builder.setEnv(ApiEnv.getEnv());
            InsightKit.INSTANCE.updateSettings(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
        MMKV.defaultMMKV().putString("SOUL_HOUSE_IM_IP", ip);
        MMKV.defaultMMKV().putString("SOUL_HOUSE_IM_PORT", port);
        ToastPresenter.showString("切换成功，重启app生效");
        // The process is killed after the delay, so the stored values are read fresh on the next
        // start.
        restartAppDelayed();
    }

    private void showHouseImEnvDialog() {
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setCancelable(true);
        View view = View.inflate(this, R.layout.dialog_soul_house_im_env, null);
        EditText etIp = view.findViewById(R.id.etIP);
        EditText etPort = view.findViewById(R.id.etPort);
        TextView btnSure = view.findViewById(R.id.btnSure);
        Button btnPro = view.findViewById(R.id.btnPro);
        Button btnGray = view.findViewById(R.id.btnGray);
        Button btnTest = view.findViewById(R.id.btnTest);
        TextView tvTip = view.findViewById(R.id.tvTip);
        // Both values default to "pro" when never set, which is also the pair the online preset
        // writes.
        String imIp = MMKV.defaultMMKV().getString("SOUL_HOUSE_IM_IP", "pro");
        String imPort = MMKV.defaultMMKV().getString("SOUL_HOUSE_IM_PORT", "pro");
        tvTip.setText("当前ip:" + imIp + " \n当前port:" + imPort);

        btnSure.setOnClickListener(v -> saveCustomIpPort(etIp, etPort, builder, v));

        btnPro.setOnClickListener(v -> useProHost(builder, v));

        btnGray.setOnClickListener(v -> useGrayHost(builder, v));

        btnTest.setOnClickListener(v -> useDevHost(builder, v));
        builder.setView(view);
        builder.show();
    }

    private void saveCustomIpPort(EditText etIp, EditText etPort, AlertDialog builder, View v) {
        // If either field is empty, only a toast is shown; nothing is saved and the dialog stays
        // open.
        if (TextUtils.isEmpty(etIp.getText()) || TextUtils.isEmpty(etPort.getText())) {
            ToastPresenter.showString("不允许为空");
            return;
        }

        saveImAddress(etIp.getText().toString(), etPort.getText().toString());
        // The keyboard is hidden before the dialog is dismissed.
        KeyboardUtils2.hideKeyboardForView(etPort);
        builder.dismiss();
    }

    private void useProHost(AlertDialog builder, View v) {
        saveImAddress("pro", "pro");
        builder.dismiss();
    }

    private void useGrayHost(AlertDialog builder, View v) {
        saveImAddress("172.16.77.102", "8180");
        builder.dismiss();
    }

    private void useDevHost(AlertDialog builder, View v) {
        saveImAddress("10.50.0.200", "8180");
        builder.dismiss();
    }

    /**
     * Only the host and port are written; unlike switchEnv, this does not change the API
     * environment or restart, which is why the toast asks for a manual restart.
     */
    private void saveImAddress(String ip, String port) {
        MMKV.defaultMMKV().putString("SOUL_HOUSE_IM_IP", ip);
        MMKV.defaultMMKV().putString("SOUL_HOUSE_IM_PORT", port);
        ToastPresenter.showString("切换成功，重启app生效");
    }

    private void openGroupChatImRecord() {
        SoulRouter.instance().route("chat/group_chat_im_record").navigate();
    }

    private boolean onEnvSelected(SuperSwitchDialog dialog, String s, View v, int i) {
        // The menu position is used directly as the env type (0 online, 1 gray, 2 dev, 3 test).
        // Cached dynamic resources are cleared before the new environment is stored.
        dialog.dismiss();

        RingResourcesManager.clearResources();

        // The flag stays set if the IM sync dialog is not confirmed, and onImEnvSelected then
        // restarts on the next IM pick.
        needRestart = true;
        MMKV.defaultMMKV().putInt("BuildConfig_ENV_TYPE", i);
        ApiEnv.setEnv(i);
        ApiConstants.resetDomain(i, true);
        try {
            UploadConfig.Builder builder = InsightKit.INSTANCE.getSettings().getBuilder();
            builder.setEnv(ApiEnv.getEnv());
            InsightKit.INSTANCE.updateSettings(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // No restart happens here; it follows either the confirm button or the needRestart path.
        showImEnvSyncConfirm(i);
        return false;
    }


    private void showImEnvSyncConfirm(int env) {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P35);
        config.setTitle("切换成功，是否同步切换IM环境？");
        config.setConfirmText("确定");
        config.setCancelText("取消");
        config.setConfirmListener(() -> switchImEnvAndRestart(env));
        RingDialog.newInstance(config).showDialog(getSupportFragmentManager());
    }

    private Unit switchImEnvAndRestart(int env) {
        // Env 1 (gray) and env 2 (dev) both map to "SUPER", 0 to "ONLINE" and 3 to "TEST". Any
        // other value writes nothing, but the app still restarts.
        switch (env) {
            case 0:
                MMKV.defaultMMKV().putString("BUILD_CONFIG_IM_ENV", "ONLINE");
                break;
            case 1:
            case 2:
                MMKV.defaultMMKV().putString("BUILD_CONFIG_IM_ENV", "SUPER");
                break;
            case 3:
                MMKV.defaultMMKV().putString("BUILD_CONFIG_IM_ENV", "TEST");
                break;
            default:
        }
        ToastUtils.showText("重启应用中~");
        restartAppDelayed();
        return null;
    }


    private void showEnvMenu(View view) {
        ArrayList<String> envMenu = new ArrayList<>();
        envMenu.add("线上环境");
        envMenu.add("灰度环境");
        envMenu.add("开发环境");
        envMenu.add("测试环境");
        int selectedEnv = ApiEnv.getEnv();
        // The current env's label gets " *" appended; for env 3 the fourth item is marked.
        markSelectedItem(envMenu, selectedEnv);
        SuperSwitchDialog dialogFragment = SuperSwitchDialog.newInstance2(envMenu);
        dialogFragment.show(getSupportFragmentManager(), "");
        dialogFragment.setOnItemClickListener((text, v, selIndex) -> onEnvSelected(dialogFragment, text, v, selIndex));
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("switch_env");
    }

    private void showResourceMenu(View view) {
        boolean useDebugEnv = RingResourcesInitialization.INSTANCE.isDebugEnv();
        ArrayList<String> envMenu = new ArrayList<>();
        envMenu.add("清除本地缓存");
        envMenu.add("测试动态资源");
        // The third label depends on the current state, and the same captured useDebugEnv is
        // passed on, so choosing it stores the opposite value.
        envMenu.add(useDebugEnv ? "测试环境直连线上" : "恢复媒资测试环境");
        // -1 is outside the list, so markSelectedItem marks nothing in this menu.
        int selectedEnv = -1;
        markSelectedItem(envMenu, selectedEnv);
        SuperSwitchDialog dialogFragment = SuperSwitchDialog.newInstance2(envMenu);
        dialogFragment.show(getSupportFragmentManager(), "");
        dialogFragment.setOnItemClickListener((text, v, selIndex) -> onResourceDebugSelected(dialogFragment, useDebugEnv, text, v, selIndex));
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("media_resource");
    }

    private void showImEnvMenu(View view) {
        ArrayList<String> envMenu = new ArrayList<>();
        envMenu.add("IM线上环境");
        envMenu.add("IM测试环境");
        envMenu.add("IM灰度环境");
        envMenu.add("IM本地IP");
        int selectedEnv;
        String imEnvType = MMKV.defaultMMKV().getString("BUILD_CONFIG_IM_ENV", "");
        // This menu's order differs from the API env codes: here TEST is 1 and SUPER is 2. An
        // unset value (default "") or an unknown name gives -1 and no mark.
        switch (imEnvType) {
            case "ONLINE":
                selectedEnv = 0;
                break;
            case "TEST":
                selectedEnv = 1;
                break;
            case "SUPER":
                selectedEnv = 2;
                break;
            case "LOCAL_IP":
                selectedEnv = 3;
                break;
            default:
                selectedEnv = -1;
        }
        markSelectedItem(envMenu, selectedEnv);
        SuperSwitchDialog dialogFragment = SuperSwitchDialog.newInstance2(envMenu);
        dialogFragment.show(getSupportFragmentManager(), "");
        dialogFragment.setOnItemClickListener((text, v, selIndex) -> onImEnvSelected(text, v, selIndex));
    }

    private boolean onImEnvSelected(String text, View v, int position) {
        switch (position) {
            case 0:
                MMKV.defaultMMKV()
                        .putString("BUILD_CONFIG_IM_ENV", "ONLINE")
                        .apply();
                break;
            case 1:
                MMKV.defaultMMKV()
                        .putString("BUILD_CONFIG_IM_ENV", "TEST")
                        .apply();
                break;
            case 2:
                MMKV.defaultMMKV()
                        .putString("BUILD_CONFIG_IM_ENV", "SUPER")
                        .apply();
                break;
            case 3:
                //设置IP
                MMKV.defaultMMKV()
                        .putString("BUILD_CONFIG_IM_ENV", "LOCAL_IP")
                        .apply();
                // For a local IP, the text is read from the et_super view inside the clicked item
                // v and trimmed before it is stored.
                EditText editText = v.findViewById(R.id.et_super);
                MMKV.defaultMMKV()
                        .putString("im_local_ip", editText.getText().toString().trim())
                        .apply();
                break;
            default:
                break;
        }
        ToastPresenter.showString("切换成功");
        // If an API env switch left needRestart set, a restart is scheduled 300 ms later and the
        // flag is cleared so later IM picks do not restart.
        if (needRestart) {
            ToastPresenter.showString("切换成功在，准备重启应用");
            new Handler().postDelayed(this::restartAppLater, 300);
            needRestart = false;
        }
        ModuleEntranceTracker.INSTANCE.trackDebugModuleEntrance("switch_im_env");
        return true;
    }

    private boolean onResourceDebugSelected(SuperSwitchDialog dialog, boolean useDebugEnv, String text, View v, int position) {
        dialog.dismiss();
        // Case 0 clears the resources and then starts an async update whose result is moved to the
        // UI thread. Case 2 stores the negated debug flag and restarts.
        switch (position) {
            case 0:
                ToastPresenter.showString("开始清除本地缓存");
                RingResourcesManager.clearResources();
                RingResourcesManager.updateResourcesAsync(isUpdate -> showUpdateResultOnUi(isUpdate));
                break;
            case 1:
                Intent intent = new Intent(this, ResourcesDebugActivity.class);
                startActivity(intent);
                break;
            case 2:
                ToastPresenter.showString("开始切换媒资环境,正在重启App");
                SKV.single().putBoolean("ResourceDebugEnv", !useDebugEnv);
                restartAppDelayed();
                break;
            default:
        }
        return false;
    }

    private void showUpdateResultOnUi(Boolean isUpdate) {
        runOnUiThread(() -> showUpdateResult(isUpdate));
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * 展示资源更新结果
     *
     * @param isUpdate 是否更新成功
     */
    private static void showUpdateResult(Boolean isUpdate) {
        if (isUpdate) {
            ToastPresenter.showString("更新成功");
        } else {
            ToastPresenter.showString("更新失败");
        }
    }

    /**
     * 标识当前选中项
     *
     * @param menus    菜单列表
     * @param selected 当前选中项索引
     */
    private void markSelectedItem(ArrayList<String> menus, int selected) {
        // The bounds check lets callers pass -1 for "no selection". The label is replaced in
        // place, so the caller's list itself changes before it is handed to the dialog.
        if (selected >= 0 && selected < menus.size()) {
            menus.set(selected, menus.get(selected) + " *");
        }
    }

    /**
     * 重启应用
     */
    private void restartAppDelayed() {
        // A Handler created without a Looper binds to the calling thread's looper; every caller
        // here runs from UI callbacks. The delay lets toasts and dismissals posted just before run
        // before the process is killed.
        new Handler().postDelayed(this::restartApp, 300);
    }

    private void restartAppLater() {
        // Performs the same kill as restartApp; this copy is the one scheduled by the needRestart
        // path in onImEnvSelected.
        ProcessKiller.killSelf(getApplicationContext());
    }

    /**
     * 重启应用
     */
    private void restartApp() {
        ProcessKiller.killSelf(getApplicationContext());
    }
}
