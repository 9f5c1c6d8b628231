/*
 * Renders guide rows whose single action button depends on the message's "type" ext: "face",
 * "backup", "post", or anything else, which hides the button. bindGuide sets the button label and
 * click handler. The "face" and "backup" handlers do nothing when MartianApp has no current
 * activity. "face" asks for storage permission and, once it is granted, sets a preference flag,
 * records a click and loads a mini program. "backup" shows a guide dialog. "post" opens the
 * publish screen unless the chat kind is 2.
 */
package cn.syvefen.android.component.chat.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.melvono.lib.ring_interface.h5.IWebService;
import cn.syvefen.android.chat.track.AppEventUtilsV2;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import cn.syvefen.android.component.helper.ChatSession;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.miniprogram.SMPManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.cynevel.android.component.SoulRouter;

import com.quarolor.component.componentlib.service.user.cons.Gender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.permission.request.StoragePermission;

import app.profile.UserSession;

import app.permission.result.PermissionResult;

import org.jetbrains.annotations.NotNull;

import app.util2.SharedPrefs;

public class GuideWarningItem extends BaseChatSingleItem<GuideWarningItem.GuideViewHolder> {

    @Override
    public GuideViewHolder onCreateViewHolder(View itemView) {
        return new GuideViewHolder(itemView);
    }

    @SuppressLint({"CheckResult"})
    private void bindGuide(ImMessage message, GuideViewHolder holder) {
        TextMsg msg = (TextMsg) message.getChatMessage().getMsgContent();
        // The null check before equals avoids a NullPointerException when the ext is missing. The
        // exposure event is recorded on every bind of a "face" row, including rebinds of the same
        // message.
        if (message.getChatMessage().getExt("type") != null && message.getChatMessage().getExt("type").equals("face")) {
            PlatformTrackRecorder.recordEventWithPairs("exp", "ChatDetail_AvatarTipExpo");
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText("\u53bb\u634f\u8138");
            holder.actionView.setOnClickListener(view -> onAvatarTipClick(view));
        } else if (message.getChatMessage().getExt("type") != null && message.getChatMessage().getExt("type").equals("backup")) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(MartianApp.getInstance().getString(R.string.c_ct_backup_chat_try));
            holder.actionView.setOnClickListener(view -> showBackupDialog(view));
        } else if (message.getChatMessage().getExt("type") != null && message.getChatMessage().getExt("type").equals("post")) {
            holder.actionView.setVisibility(View.VISIBLE);
            holder.actionView.setText(MartianApp.getInstance().getString(R.string.c_ct_to_publish_post));
            holder.actionView.setOnClickListener(view -> jumpToPublish(view));
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
        // Null or empty text leaves the TextView unchanged, which on a recycled holder means the
        // previous row's text.
        if (msg != null && !TextUtils.isEmpty(msg.text)) {
            holder.textView.setText(msg.text);
        }
    }

    private void onAvatarTipClick(View view) {
        // With no current activity, neither the click is tracked nor permission asked.
        if (MartianApp.getInstance().getCurrentActivity() == null) {
            return;
        }
        AppEventUtilsV2.trackAvatarTipClick();
        // All work after the click happens inside onGranted. No denial handler is given here, so a
        // denial does nothing.
        Permissions.requestPermissions(MartianApp.getInstance().getCurrentActivity(), new StoragePermission() {
            @Override
            public void onGranted(@NotNull PermissionResult permission) {
                SharedPrefs.putBooleanById(R.string.sp_setting_custom_avatar_red_pot, Boolean.TRUE);
                PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_AvatarTipClick");
                Map<String, String> params = new HashMap<>();
                // "sex" is "0" only for Gender.FEMALE and "1" for every other gender value.
                params.put("sex", UserSession.getCurrentUser().gender == Gender.FEMALE ? "0" : "1");
                // Mini program 4 is loaded for the current user id with the sex parameter. After
                // that, the avatar source is set to 2.
                SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), 4, null, params);
                SoulRouter.instance().service(IWebService.class).setAvatarSource(2);
            }
        });
    }

    /**
     * Close-button handler: it only dismisses the dialog.
     */
    private static void dismissDialog(Dialog _dialog, View view) {
        _dialog.dismiss();
    }

    /**
     * The confirm button reports "backup" as the source code before dismissing.
     */
    private static void onBackupConfirm(Dialog _dialog, View view) {
        ConcernAlertUtils.reportSourceCode("backup");
        _dialog.dismiss();
    }

    /**
     * Runs as the config callback passed in showBackupDialog. Both ids must exist in the
     * c_ct_dialog_no_vip_backup layout for the lookups to succeed.
     */
    private static void bindDialogButtons(final Dialog _dialog) {
        _dialog.findViewById(R.id.img_close).setOnClickListener(view -> dismissDialog(_dialog, view));
        _dialog.findViewById(R.id.fl_goIntroduce).setOnClickListener(view -> onBackupConfirm(_dialog, view));
    }

    private static void showBackupDialog(View view) {
        if (MartianApp.getInstance().getCurrentActivity() == null) {
            return;
        }
        // The dialog is built on the current activity with a transparent background, and its
        // buttons are wired through the setConfig callback.
        CommonGuideDialog commonGuideDialog = new CommonGuideDialog(MartianApp.getInstance().getCurrentActivity(), R.layout.c_ct_dialog_no_vip_backup);
        commonGuideDialog.setBgTransparent();
        commonGuideDialog.setConfig(dialog2 -> bindDialogButtons(dialog2), true);
        commonGuideDialog.show();
    }

    private static void jumpToPublish(View view) {
        // When the chat kind is 2, the click is ignored without tracking.
        if (ChatSession.Companion.getInstance().getChatKind() == 2) {
            return;
        }
        AppEventUtilsV2.trackPostTipClick();
        // Opens the publish route with initTab set to 1.
        SoulRouter.instance().build("/publish/NewPublishActivity").withInt("initTab", 1).navigate();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.c_ct_view_guide_warnning;
    }

    @Override
    protected void bindContent(GuideViewHolder holder, ImMessage message, int position, List<Object> payloads) {
        bindGuide(message, holder);
    }

    static class GuideViewHolder extends AbsScreenshotItem.ViewHolder {
        TextView actionView;
        TextView textView;

        GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            this.textView = (TextView) obtainView(R.id.text);
            // The action button uses the tv_redit id, the same id ChatWithdrawItem uses for its
            // re-edit view.
            this.actionView = (TextView) obtainView(R.id.tv_redit);
        }
    }
}
