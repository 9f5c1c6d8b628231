/*
 * Asks the user to turn on message notifications or auto-start, depending on the type passed in.
 * showDialog configures the buttons, shows the dialog and then logs an exposure event. Tapping the
 * main button runs the matching action: it opens the notification channel settings, opens the
 * auto-start settings, or records that push messages are shown. The page parameters filled in
 * along the way are exposed through IPageParams under a fixed page id.
 */
package cn.syvefen.android.component.chat.dialog;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper;
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.AutoStartUtils;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.lib.basic.app.MartianApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import app.util2.AppSettingsOpener;

/**
 * 开启消息推送主弹窗
 */
public class MsgNoticeDialog extends CommonGuideDialog implements IPageParams {
    /**
     * Fixed at construction; it picks the text, the button action and the "type" page parameter.
     */
    int type;
    /**
     * Shared by reportExposure and applyNoticeAction and returned from params(), so its contents
     * depend on which of them ran last.
     */
    private HashMap<String,Object> params;

    public MsgNoticeDialog(@NonNull Context context, int themeResId, @Type int type) {
        super(context, themeResId);
        this.type = type;
        params=new HashMap<>();
    }

    // 设置对应的去开启点击事件
    private void applyNoticeAction() {
        // Only the three Type values are handled; any other int falls through and does nothing.
        switch (type) {
            case Type.FINISH:
                NoticeApiHelper.setPushMsgShow(true, null);
                params.clear();
                break;
            case Type.ON:
                // 进入设置页面
                openNotificationSettings();
                // The reported string does not equal the constant: ON (1) reports "2" and
                // AUTO_START (2) reports "1".
                params.put("type","2");
                break;
            case Type.AUTO_START:
                AutoStartUtils.openAutoStartSetting(MartianApp.getInstance());
                params.put("type","1");
                break;
        }
    }

    private void reportExposure() {
        switch (type) {
            case Type.FINISH:
                params.clear();
                break;
            case Type.ON:
                params.put("type","2");
                break;
            case Type.AUTO_START:
                params.put("type","1");
                break;
        }
        // The exposure event is sent with its own map carrying only poptype 5; the params map
        // filled in above is not part of it.
        HashMap<String, Object> map = new HashMap<>();
        map.put("poptype", 5);
        RingAnalyticsV2.getInstance().onEvent("exp", "MengHeLeYuan_PowerPop_PopExp", map);
    }

    private void applyConfig() {
        // One map is captured by both click handlers, so buttontype is overwritten on each click:
        // 1 for close and 0 for the main button.
        HashMap<String, Object> map = new HashMap<>();
        map.put("poptype", 5);
        setConfig(dialog -> {
            TextView bt = dialog.findViewById(R.id.btn_click);
            // Only the auto-start type replaces the title, subtitle and button text; the other
            // types keep the layout's notification text.
            if (type == Type.AUTO_START) {
                TextView title = dialog.findViewById(R.id.tv_title);
                TextView subTitle = dialog.findViewById(R.id.tv_sub_title);
                title.setText(R.string.c_ct_dialog_notice_setting_autostart_title);
                subTitle.setText(R.string.c_ct_notice_autostart_setting);
                bt.setText(R.string.c_ct_open_autostart_str);
            }
            dialog.findViewById(R.id.img_close).setOnClickListener(view -> {
                dialog.dismiss();
                map.put("buttontype", 1);
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PowerPop_ButtonClk", map);
            });
            bt.setOnClickListener(view -> {
                dialog.dismiss();
                // The dialog is dismissed before the settings screen is opened, so it does not
                // remain behind the new activity.
                applyNoticeAction();
                map.put("buttontype", 0);
                RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PowerPop_ButtonClk", map);
            });

        }, false);
    }

    /**
     * 跳转到通知设置页面
     */
    private void openNotificationSettings() {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, which is
        // why the flag is added up front.
        Context context = MartianApp.getInstance();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 跳转到通知渠道设置
                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                // Deep-links to the channel only when channel 0 has already been created;
                // getNotificationChannel returns null otherwise.
                NotificationChannel channel = notificationManager.getNotificationChannel(NotificationChannelHelper.getChannelId(0));
                if (channel != null) {
                    intent.setAction(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationChannelHelper.getChannelId(0));
                } else {
                    AppSettingsOpener.open(context);
                }
            } else {
                AppSettingsOpener.open(context);
            }
            context.startActivity(intent);
        } catch (Exception ex) {
            // Any failure in building or starting the intent falls back to the app settings
            // screen, and a second failure is only printed.
            try {
                AppSettingsOpener.open(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The order matters: the config and the transparent background are applied before show, and
     * exposure is logged only once the dialog is shown.
     */
    public void showDialog() {
        setBgTransparent();
        applyConfig();
        this.show();
        reportExposure();
    }

    @IntDef({Type.AUTO_START, Type.ON, Type.FINISH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        // These ints are the values the Type annotation allows for the constructor's type
        // argument.
        int AUTO_START = 2; // 未开启自启动权限
        int ON = 1;
        int FINISH = 0;
    }

    @Override
    public Map<String, Object> params() {
        return params;
    }

    @Override
    public String id() {
        // Fixed page id under which the params map is reported.
        return "ChatList_Main";
    }
}
