/*
 * Shows a read-only view of backed-up chat messages with one user, fetched page by page through
 * roaming sync. init reads the user from the intent, finishing at once if it is absent, then
 * registers for IM callbacks, marks the conversation read, switches audio routing and requests the
 * first page. Each onRoamMsgReceive batch is inserted ahead of the messages already shown, and its
 * first message becomes the cursor for the next pull-to-refresh request. Voice playback routing
 * follows the shared "SPEAKER" preference (0 means loudspeaker, 1 earpiece). onDestroy unregisters
 * the listener and puts the saved audio mode back when no headset is attached.
 */
package cn.syvefen.android.component.chat;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.utils.BackupUserHelper;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.component.chat.widget.ChatItemClickHelper;
import cn.syvefen.android.component.chat.widget.MessageBinderFactory;
import cn.syvefen.android.component.chat.widget.ScreenshotAdapter;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.lib.common.view.OnDialogViewClick;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.mvp.IPresenter;

import cr.TipConfig;
import cr.TipPopup;

import app.im.ConnectionState2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.SharePrefs;
import app.prefs.SharePrefs;

import app.profile.UserSession;

import app.model3.BooleanHolder;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

public class ConversationBackupActivity extends BaseActivity implements MsgListener, IPageParams, IChatMsgListener {

    /**
     * Accumulated backup messages in display order, created lazily on the first idle roaming
     * callback.
     */
    private List<ImMessage> messages;
    private ImUserBean chatUser;
    /**
     * Server time and id of the first message in the latest batch, sent with the next roaming
     * request as its paging position; both stay null for the first request.
     */
    private String lastServerTime;
    private String lastMsgId;
    private AudioManager audioManager;
    /**
     * True when playback goes to the loudspeaker, mirroring preference value 0 for "SPEAKER".
     */
    boolean speakerOn;
    /**
     * Audio mode in effect before this screen changed it, put back in onDestroy.
     */
    int savedAudioMode;
    private ScreenshotAdapter screenshotAdapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    FrameLayout closeBackupLayout;
    FrameLayout alertLayout;
    TextView deadlineText;
    ImageView imageView;
    /**
     * Tip view for the speaker/earpiece popup, inflated once and reused by toggleSpeaker and
     * onVoiceClick.
     */
    private View alertView;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_activity_conversation_backup);
        refreshLayout = findViewById(R.id.refresh_conversation);
        recyclerView = findViewById(R.id.list_conversation);
        closeBackupLayout = findViewById(R.id.fl_close_backup);
        alertLayout = findViewById(R.id.fl_alert);
        imageView = findViewById(R.id.left_image);
        deadlineText = findViewById(R.id.tv_deadline);
        // Without a chat user there is no id for roaming requests or dialogs, so the activity
        // closes before any listener or audio change is made.
        readChatUser(getIntent());
        if (chatUser == null) {
            finish();
            return;
        }
        initViews();
        if (UserSession.getCachedUserId() != null) {
            deadlineText.setText(getString(R.string.c_ct_vip_deadline_alert1, UserSession.getCachedUserId().toString()));
        }
        // Must happen before loadRoamMessages, because results arrive through onRoamMsgReceive on
        // this listener.
        IMManager.getInstance().addMsgListener(this);
        IMManager.getInstance().markConversationRead(UserSession.decryptUserId(chatUser.userIdEcpt));
        // Audio starts in normal mode, on the loudspeaker unless a wired headset is plugged in;
        // the "SPEAKER" preference is applied later, when a voice message is clicked.
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        speakerOn = SharePrefs.getNotifyOpenFlag("SPEAKER") == 0;
        if (audioManager != null) {
            speakerOn = SharePrefs.getNotifyOpenFlag("SPEAKER") == 0;
            savedAudioMode = audioManager.getMode();
            audioManager.setMode(AudioManager.MODE_NORMAL);
            //设置为扬声器播放
            audioManager.setSpeakerphoneOn(!VoiceUtils.isWiredHeadsetOn());
        }
        loadRoamMessages();
    }

    private void readChatUser(Intent chatIntent) {
        chatUser = (ImUserBean) chatIntent.getSerializableExtra("TO_CHAT_USER");
    }

    /**
     * 拉取漫游消息
     */
    private void loadRoamMessages() {
        // Requests the batch positioned by lastMsgId and lastServerTime; results come back
        // asynchronously in onRoamMsgReceive.
        ChatManager.getInstance().sendRoamingChat(UserSession.decryptUserId(chatUser.userIdEcpt), lastMsgId, lastServerTime, 0);
    }

    private void initViews() {
        imageView.setOnClickListener(this::onBackClick);

        refreshLayout.setOnRefreshListener(this::onRefresh);

        // The voice toggle button is looked up through vh rather than a field.
        vh.getView(R.id.img_voice).setOnClickListener(this::toggleSpeaker);
        closeBackupLayout.setOnClickListener(this::onCloseBackupClick);
        alertLayout.setOnClickListener(ConversationBackupActivity::onVipClick);

        // The adapter derives each row's view type from the message and its send status, so sent
        // and unsent copies of one kind never share a view holder.
        screenshotAdapter = new ScreenshotAdapter(this) {

            @Override
            public int getItemType(int position) {
                ImMessage message = dataList.get(position);
                return message.getChatMessage().getMsgType();
            }

            @Override
            @NonNull
            public BaseTypeAdapter.AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage message, int viewType) {
                BaseTypeAdapter.AdapterBinder adapterBinder;
                // 类型 5 使用语音消息的 binder
                if (viewType == 5) {
                    adapterBinder = MessageBinderFactory.createAudioBinder(message, ConversationBackupActivity.this, ConversationBackupActivity.this, chatUser);
                } else
                    adapterBinder = MessageBinderFactory.createBinder(message, ConversationBackupActivity.this, null,
                            chatUser, null, null, null,
                            viewType, ConversationBackupActivity.this);
                return adapterBinder;
            }

            // Counter shared by both keyed ranges, so ids grow across JSON and call keys together.
            private int nextTypeIndex = -1;
            private final HashMap<String, Integer> typeIndexMap = new HashMap<String, Integer>();

            private final int typeOffsetA = 100000000;
            private final int typeOffsetB = 200000000;
            private final int typeOffsetC = 250000000;

            // Other messages are shifted by 100000000 when sent (status 2) and keep their raw type
            // otherwise.
            @Override
            public int itemTypeHook(int position, int itemType) {
                ImMessage message = dataList.get(position);
                // 35: JsonMsg, 39: CallMsg, 状态 2: 发送成功
                if (message.getChatMessage().getMsgType() == 35) {
                    JsonMsg jsonMessage = ((JsonMsg) message.getChatMessage().getMsgContent());
                    // Key is the JSON sub-type plus "1" for sent or "0" otherwise, placed in the
                    // 200000000 range.
                    return assignTypeId(jsonMessage.messageType + (message.getMsgStatus() != 2 ? "0" : "1"), typeOffsetB);
                } else if (message.getChatMessage().getMsgType() == 39) {
                    CallMsg callMsgContent = (CallMsg) message.getChatMessage().getMsgContent();
                    // Key joins the call's type, its callType and the status digit, placed in the
                    // 250000000 range.
                    return assignTypeId("callMsg:" + callMsgContent.type + callMsgContent.callType
                            + (message.getMsgStatus() != 2 ? "0" : "1"), typeOffsetC);
                }
                // For example a sent message of raw type 1 yields 100000001, an unsent one stays
                // 1.
                return message.getMsgStatus() == 2 ? itemType + typeOffsetA : itemType;
            }

            /**
             * 给定字符串分配一个唯一的类型ID，映射offset防止类型ID重合
             */
            private int assignTypeId(String key, int typeOffset) {
                // Repeated keys reuse their id. For example, if the first key seen belongs to a
                // JSON message it gets index 0 and type 200000000; a call key seen next gets index
                // 1 and type 250000001.
                Integer existingId = typeIndexMap.get(key);
                if (existingId != null) {
                    return existingId.intValue() + typeOffset;
                } else {
                    int newId = ++nextTypeIndex;
                    typeIndexMap.put(key, newId);
                    return newId + typeOffset;
                }
            }
        };

        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(screenshotAdapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Pull-to-refresh asks for the next batch from the stored cursor instead of reloading
     * everything.
     */
    private void onRefresh() {
        loadRoamMessages();
    }

    /**
     * First step of the close-backup flow: a confirm dialog, then a password dialog, then the
     * server calls in onPasswordConfirm.
     */
    private void onCloseBackupClick(View view) {
        showGuideDialog(R.layout.c_ct_dialog_vip_close_buckup, this::setupCloseDialog);

    }

    /**
     * Users with a cached id open the VIP H5 page; others open the backup H5 page.
     */
    private static void onVipClick(View view) {
        if (UserSession.getCachedUserId() != null) {
            VipRightHelper.openH5Page("sourceCode", "040001");
        } else {
            BackupUserHelper.openBackupH5();
        }
    }

    /**
     * 扬声器听筒切换
     */
    private void toggleSpeaker(View view) {
        // The icon is set for the mode being switched to: leaving loudspeaker shows the ear icon,
        // leaving earpiece shows the loudspeaker icon.
        if (speakerOn) {
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
        } else {
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));
        }
        speakerOn = !speakerOn;
        // Persists the choice so onVoiceClick and later visits read it back.
        SharePrefs.putNotifyOpen("SPEAKER", speakerOn ? 0 : 1);
        // Any tip still on screen is cancelled so repeated taps do not stack popups.
        TipPopup.cancelAll();
        if (alertView == null) {
            alertView = LayoutInflater.from(this).inflate(R.layout.c_ct_alert_voice, null);
        }
        TextView voiceAlertText = alertView.findViewById(R.id.tv_alert_content);
        if (speakerOn) {
            voiceAlertText.setText(getText(R.string.c_ct_msg_voice_laba));
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);//设置为扬声器播放
            }
        } else {
            voiceAlertText.setText(getText(R.string.c_ct_msg_voice_tingtong));
            if (audioManager != null) {
                // Earpiece playback needs communication mode as well as speakerphone off.
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);//设置为听筒播放
            }
        }
        // Shows the tip anchored to the voice area for 3000 ms.
        TipPopup.make(this, alertView, R.id.rl_voice)
                .setConfig(new TipConfig.Builder().setDuration(3000).build())
                .show();
    }

    /**
     * Closing the confirm dialog before opening the password dialog keeps only one dialog on
     * screen.
     */
    private void showCloseInputDialog(Dialog closeBackupDialog, View view) {
        closeBackupDialog.dismiss();
        showGuideDialog(R.layout.c_ct_dialog_vip_backup_close_input, this::showPasswordDialog);
    }

    private void setupCloseDialog(Dialog closeBackupDialog) {
        TextView alertText = closeBackupDialog.findViewById(R.id.tv_title);
        // The title includes the chat user's signature.
        alertText.setText(getString(R.string.c_ct_super_backup_close, chatUser.signature));
        closeBackupDialog.findViewById(R.id.img_close).setOnClickListener(v -> dismissDialog(closeBackupDialog, v));
        closeBackupDialog.findViewById(R.id.fl_confirm).setOnClickListener(v -> showCloseInputDialog(closeBackupDialog, v));
    }

    private void showPasswordDialog(Dialog closeBackupInputDialog) {
        EditText editPassword = closeBackupInputDialog.findViewById(R.id.et_pass);
        // The close button dismisses the dialog and hides the soft keyboard opened for the
        // password field.
        closeBackupInputDialog.findViewById(R.id.img_close).setOnClickListener(v -> dismissAndResetAudio(closeBackupInputDialog, v));
        closeBackupInputDialog.findViewById(R.id.ll_forget).setOnClickListener(v -> onForgetPassword(closeBackupInputDialog, v));
        closeBackupInputDialog.findViewById(R.id.fl_close_backup).setOnClickListener(v1 -> onPasswordConfirm(editPassword, closeBackupInputDialog, v1));
    }

    /**
     * 显示弹窗
     */
    private void showGuideDialog(int layout, OnDialogViewClick clickCallback) {
        // Each dialog's views are wired by the callback passed in, which receives the dialog
        // instance.
        CommonGuideDialog dialog = new CommonGuideDialog(this, layout);
        dialog.setBgTransparent();
        dialog.setConfig(clickCallback, true);
        dialog.show();
    }

    private static void dismissDialog(Dialog closeBackupInputDialog, View v) {
        closeBackupInputDialog.dismiss();
    }

    private void dismissAndResetAudio(Dialog closeBackupInputDialog, View v) {
        closeBackupInputDialog.dismiss();
        KeyboardUtils2.toggleKeyboard(this, false);
    }

    private void onForgetPassword(Dialog closeBackupInputDialog, View v) {
        closeBackupInputDialog.dismiss();
        KeyboardUtils2.toggleKeyboard(this, false);
        BackupUserHelper.sendResetPasswordCode(this);
    }

    private void onPasswordConfirm(EditText editPassword, Dialog closeBackupInputDialog, View v) {
        // Empty input leaves the dialog open and does nothing.
        if (!TextUtils.isEmpty(editPassword.getText().toString())) {
            closeBackupInputDialog.dismiss();
            // The password is verified first; only on success is the backup for this user
            // cancelled, and only then does the screen close. Failures of either call are ignored
            // with no message.
            BackupUserHelper.checkBackupUser(editPassword.getText().toString(), new CallBackObject() {
                @Override
                public <T> void callSuc(T object) {

                    BackupUserHelper.cancelBackupUser(chatUser.userIdEcpt, new CallBackObject() {
                        @Override
                        public <T> void callSuc(T object) {
                            finish();
                        }

                        @Override
                        public <T> void callFailure(T object) {

                        }
                    });

                }

                @Override
                public <T> void callFailure(T object) {

                }
            });
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {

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
    protected void onDestroy() {
        super.onDestroy();
        // Stops any voice message still playing when the screen goes away.
        VoicePlayer.getInstance().stopPlayback();
        IMManager.getInstance().removeMsgListener(this);
        if (chatUser != null) {
            // Only when a chat user was read, since init can finish early without one.
            IMManager.getInstance().updateLastMessage(UserSession.decryptUserId(chatUser.userIdEcpt));
        }
        EventBusHelper.post(new BooleanHolder(true));
        // Routing is left alone while a wired or Bluetooth headset is connected; otherwise the
        // speaker flag and the saved mode are applied.
        if (audioManager != null && !VoiceUtils.isWiredHeadsetOn() && !isBluetoothHeadsetConnected()) {
            audioManager.setSpeakerphoneOn(speakerOn);
            audioManager.setMode(savedAudioMode);
        }
    }


    /**
     * Returns false on devices without a Bluetooth adapter and when the platform throws
     * SecurityException for a missing permission.
     */
    private static boolean isBluetoothHeadsetConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return false;
        }
        try {
            return adapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BluetoothHeadset.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    @Override
    public void onChatMsgReceive(List<ImMessage> list) {

    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> list) {

    }

    /**
     * Every branch stops the refresh spinner; messages are added only in the idle state, and the
     * connecting state shows a timeout toast.
     */
    @Override
    public void onRoamMsgReceive(int conntState, List<ImMessage> list) {
        if (conntState == ConnectionState2.stateIdle) {
            if (messages == null) {
                messages = new ArrayList<>();
            }
            // An empty batch leaves the list and the cursor unchanged, so a later refresh repeats
            // the same request.
            if (CollectionUtils2.isEmpty(list)) {
                refreshLayout.setRefreshing(false);
            } else {
                lastMsgId = list.get(0).getMsgId();
                lastServerTime = list.get(0).getServerTime() + "";
                // New messages go in front of those already loaded.
                messages.addAll(0, list);
                screenshotAdapter.updateDataSet(messages);
                refreshLayout.setRefreshing(false);
            }
        } else if (conntState == ConnectionState2.stateConnected) {
            refreshLayout.setRefreshing(false);
        } else if (conntState == ConnectionState2.stateConnecting) {
            refreshLayout.setRefreshing(false);
            ToastUtils.showText("拉取记录超时");
        } else if (conntState == ConnectionState2.stateSyncing) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> list) {

    }

    @Override
    public void onGroupRoamMsgReceive(int connState, List<ImMessage> list) {

    }

    @Override
    public boolean onBubbleClick(View view, ImMessage message, int position) {
        return true;
    }

    @Override
    public boolean onResendClick(View view, ImMessage message, int position) {
        return true;
    }

    @Override
    public boolean onUserAvatarClick(View view, String exp, int position) {
        return true;
    }

    @Override
    public void onItemCheck(View view, ImMessage message, int position, boolean isChecked) {
        ChatItemClickHelper.handleItemClick(this, view, message, position, isChecked);
    }

    @Override
    public boolean onUserAvatarLongClick(View v, String exp, int position) {
        return false;
    }

    @Override
    public boolean onItemClick(View view, String itemText, int position) {
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View view, ImMessage message, int position) {
        return true;
    }

    @Override
    public void onReEditClick(View itemView, ImMessage message) {

    }

    @Override
    public void onImageBubbleClick(View view, String imgUrl, ImMessage currentMessage) {

    }

    @Override
    public void onAvatarTouchAnimation(long userIdEcpt, boolean isLeftTouch, boolean isStart) {

    }

    /**
     * The voice toggle is visible only while a voice message plays.
     */
    @Override
    public void onPlayComplete() {
        vh.setVisible(R.id.img_voice, false);
    }

    @Override
    public void onVoiceClick() {
        vh.setVisible(R.id.img_voice, true);
        // Rereads the saved choice so routing and icon match the preference each time playback
        // starts.
        speakerOn = SharePrefs.getNotifyOpenFlag("SPEAKER") == 0;
        if (speakerOn) {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);//设置为扬声器播放
            }
            speakerOn = true;
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_loudspeaker));
        } else {
            // Only earpiece mode shows a tip on playback start.
            if (alertView == null) {
                alertView = LayoutInflater.from(this).inflate(R.layout.c_ct_alert_voice, null);
            }
            TextView voiceAlertText = alertView.findViewById(R.id.tv_alert_content);
            voiceAlertText.setText(getText(R.string.c_ct_msg_voice_tingtong));
            TipPopup.make(this, alertView, R.id.rl_voice)
                    .setConfig(new TipConfig.Builder().setDuration(3000).build())
                    .show();
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);//设置为听筒播放
            }
            speakerOn = false;
            vh.getView(R.id.img_voice).setBackground(getResources().getDrawable(R.drawable.c_ct_icon_ear));
        }
    }

    @Override
    public void onLightInteractionCallBack(@Nullable View view, @Nullable ImMessage message, int guideMoreResult, int currentShowViewPosition) {

    }

    @Override
    public Map<String, Object> params() {
        // Analytics parameters for this page carry the chat user's encrypted id.
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", chatUser.userIdEcpt);
        return params;
    }

    @Override
    public String id() {
        return "Chat_MessageSynDetail";
    }

    @Override
    public void onClickGuardBtn() {

    }

    @Override
    public void onButtonClick(String content) {
    }

    @Override
    public void onDowngradeSignalMsgReceive(int connectionStateIdle, String code, String errorMessage) {

    }

    @Override
    public void onRefreshUi() {

    }
}
