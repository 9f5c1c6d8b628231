package cn.syvefen.android.component.chat.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.chat.list.ChatConversationPresenter;
import app.chat.menu.InputMenuListenerStub;
import app.context.AppHolder;
import app.prefs.MessagePrefs;
import app.prefs.SharePrefs;
import app.profile.UserSession;
import app.util2.ToastUtils;
import cn.syvefen.android.chat.bean.BuzzRobotBean;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.bean.RadarUserInfo;
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.R;
import chat.item.adapter.ChatUserLoader;
import cn.syvefen.android.component.chat.bean.AssociateItemBean;
import cn.syvefen.android.component.chat.bean.ReplyContent;
import cn.syvefen.android.component.chat.bean.RecActionBean;
import cn.syvefen.android.component.chat.bean.ThemeDayStatusBean;
import cn.syvefen.android.component.chat.databinding.CCtFragmentConversationNewBinding;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.helper.MessageRecallHelper;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.utils.ChatMessageActions;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.utils.ChatMenuHelper;
import cn.syvefen.android.component.chat.widget.MessageBinderFactory;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.talvafen.android.audiolib.nls.AsrManager;
import cn.talvafen.android.audiolib.nls.SpeechConvertInfo;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.NewGiftListInfo;

/**
 * The private chat with one user (hosted by ConversationActivity): the message list of the
 * conversation, the input menu (text, voice, pictures), and the IM traffic of that conversation.
 * The arguments name the user ("userIdEcpt") and where the chat was opened from ("source").
 * ConversationFragment adds the chat states (game, official account, mask) on top.
 */
public abstract class BaseConversationFragment extends BaseFragment<ChatConversationPresenter>
        implements IBaseConversationView, MsgListener, IChatMsgListener {

    /** How long a sent message may be recalled. */
    private static final long RECALL_WINDOW_MS = 120_000L;
    /** Messages loaded per page. */
    private static final int PAGE_SIZE = 20;
    /** BottomSheetBehavior.STATE_COLLAPSED of the input menu. */
    private static final int MENU_COLLAPSED = 4;

    /** The user chatted with (filled from the server once the chat opens). */
    public ImUserBean userInfo;
    public Conversation conversation;
    /** The peer's plain and encrypted user id. */
    public String chatUserId;
    public String userIdEncrypted;
    /** Where the chat was opened from. */
    public String source;
    /** Voice messages waiting for their automatic voice-to-text, cleared when the chat closes. */
    public final List<ImMessage> pendingMessages = new ArrayList<>();

    protected CCtFragmentConversationNewBinding binding;
    /** The input bar with its media panel. */
    public SingleChatMediaMenu inputBar;
    /** The text box of the input bar. */
    public EditText inputEditText;
    public BaseTypeAdapter<ImMessage> messageAdapter;
    public SwitchRecyclerView recyclerView;
    protected ChatMessageSender messageSender;
    protected ViewPager viewPager;
    protected boolean customMode;
    public ChatConversationPresenter chatPresenter;
    /** Voice messages play through the earpiece (true) or the speaker. */
    public boolean earMode;
    public MessageRecallHelper recallHelper;
    /** Voice messages whose text (voice-to-text) is shown. */
    public final List<ImMessage> convertedMessages = new ArrayList<>();
    /** The message a reply is being written to, or null. */
    public ReplyContent replyContent;
    /** Text of the last recalled text message, offered for editing again. */
    private String recalledText;
    /** Texts of the recalled text messages by message id, offered for editing again. */
    private final Map<String, String> recalledTexts = new HashMap<>();

    @Override
    protected ChatConversationPresenter createPresenter() {
        chatPresenter = new ChatConversationPresenter(this);
        return chatPresenter;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_conversation_new;
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** The pager of the hosting activity (chat page and the user's home page). */
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** Custom mode: a full-screen panel of the chat (a game, a card) holds the input. */
    public boolean isCustomMode() {
        return customMode;
    }

    /** The peer's role (0 user, 2 a masked user, ...). */
    public int getUserRole() {
        return userInfo != null ? userInfo.userRole : 0;
    }

    private void readArguments(Bundle args) {
        if (args == null) {
            return;
        }
        userIdEncrypted = args.getString("userIdEcpt");
        source = args.getString("source", "");
        chatUserId = TextUtils.isEmpty(userIdEncrypted) ? null : UserSession.decryptUserId(userIdEncrypted);
    }

    @Override
    protected void initViewsAndEvents(View view) {
        readArguments(getArguments());
        binding = CCtFragmentConversationNewBinding.bind(view);
        inputBar = binding.chatMediaMenu;
        recyclerView = binding.conversationList;
        inputEditText = inputBar.findViewById(R.id.et_sendmessage);
        earMode = SharePrefs.getNotifyOpenFlag("SPEAKER") == 0;

        messageAdapter = new BaseTypeAdapter<ImMessage>(getContext()) {
            @NonNull
            @Override
            public AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int viewType) {
                return MessageBinderFactory.createBinder(data, getActivity(), BaseConversationFragment.this,
                        userInfo, null, null, null, viewType, BaseConversationFragment.this);
            }

            @Override
            public int getItemType(int position) {
                return getDataList().get(position).getChatMessage().getMsgType();
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(messageAdapter);
        binding.refreshConversation.setOnRefreshListener(this::loadOlderMessages);
        binding.tvBubble.setOnClickListener(v -> scrollToBottom());

        binding.navigationBar.setGoBackOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        });
        // "more" opens the chat's settings menu (the bar sends a masked peer to the mask panel instead)
        binding.navigationBar.setMoreClickListener(v -> openChatMenu());

        if (!TextUtils.isEmpty(chatUserId)) {
            inputBar.setToChatUserId(chatUserId);
        }
        inputBar.setAudioRecordView(binding.audioRecordView);
        // once attached (the sheet exists then), the opened boards take their height from the window, as the menu's
        // other hosts hand it on
        inputBar.post(() -> inputBar.setHeight(false, 0));
        inputBar.setOnInputMenuListener(new InputMenuListenerStub() {
            @Override
            public void onSendMessage(String content) {
                sendText(content);
            }

            @Override
            public void onSendVoice(String path, int duration) {
                if (messageSender != null) {
                    messageSender.sendAudio(path, duration, null);
                }
            }

            @Override
            public void onSendImage(Uri uri, boolean isOriginal) {
                if (messageSender != null && uri != null) {
                    messageSender.sendMediaUri(uri, false, false, isOriginal);
                }
            }

            @Override
            public void onSendVideo(Uri uri) {
                if (messageSender != null && uri != null) {
                    messageSender.sendMediaUri(uri, false, false, false);
                }
            }

            @Override
            public void onStateChange(int height, int state) {
                // an opened board (height: the sheet's visible part) covers the list's lower part: the list ends
                // above it (back to its full height once collapsed), its last message in sight
                View list = binding.refreshConversation;
                int below = ((View) list.getParent()).getHeight() - list.getBottom();
                recyclerView.setPadding(0, 0, 0, state == 4 ? 0 : Math.max(0, height - below));
                scrollToBottom();
            }
        });
    }

    @Override
    protected void initData() {
        if (TextUtils.isEmpty(chatUserId)) {
            finish();
            return;
        }
        conversation = ChatUtils.getOrCreateConversation(chatUserId);
        if (conversation == null) {
            finish();
            return;
        }
        userInfo = new ImUserBean(userIdEncrypted);
        messageSender = new ChatMessageSender(this, chatUserId);
        recallHelper = new MessageRecallHelper(this, chatUserId, conversation);
        binding.navigationBar.setTitle(userInfo.signature);
        conversation.markAsRead();
        IMManager.getInstance().addMsgListener(this);
        restoreDraft();
        loadLatestMessages();
        fetchUserInfo();
    }

    /** The settings menu of this private chat (ConversationMenuActivity), for the partner as shown. */
    private void openChatMenu() {
        if (getActivity() == null || userInfo == null) {
            return;
        }
        startActivity(new Intent(getActivity(), cn.syvefen.android.component.chat.ConversationMenuActivity.class)
                .putExtra("userIdEcpt", userIdEncrypted)
                .putExtra("toUser", userInfo)
                .putExtra("followed", userInfo.followed)
                .putExtra("blocked", userInfo.blocked));
    }

    private void fetchUserInfo() {
        // The stored record comes first (isCache), then the server's; each is shown as it comes.
        ChatUserLoader.getUser(userIdEncrypted, (user, isCache) -> {
            if (user == null || !isAdded()) {
                return;
            }
            userInfo.copy(user);
            binding.navigationBar.setTitle(userInfo.signature);
            inputBar.setToUser(userInfo);
            messageAdapter.notifyDataSetChanged();
        });
    }

    private void restoreDraft() {
        String draft = MessagePrefs.getMsgDraft(conversation.getSessionId());
        if (!TextUtils.isEmpty(draft)) {
            inputBar.setText(draft);
            inputBar.setSendButtonVisible(true);
        }
    }

    private void sendText(String content) {
        if (TextUtils.isEmpty(content) || messageSender == null) {
            return;
        }
        messageSender.sendInputText(content, inputBar, userInfo);
    }

    /** Puts text into the input box (a quick reply, a game answer). */
    public void setInputText(String text) {
        if (inputBar != null) {
            inputBar.setText(text);
            inputBar.setSendButtonVisible(!TextUtils.isEmpty(text));
        }
    }

    private void loadLatestMessages() {
        conversation.loadLatestMessages("", PAGE_SIZE, messages -> runOnList(this::showConversationMessages));
    }

    private void loadOlderMessages() {
        List<ImMessage> shown = messageAdapter.getDataList();
        if (conversation == null || shown.isEmpty()) {
            binding.refreshConversation.setRefreshing(false);
            return;
        }
        conversation.loadLatestMessages(shown.get(0).msgId, PAGE_SIZE, messages -> runOnList(() -> {
            binding.refreshConversation.setRefreshing(false);
            int before = messageAdapter.getItemCount();
            messageAdapter.updateDataSet(conversation.getMessagesCopy());
            recyclerView.scrollToPosition(Math.max(0, messageAdapter.getItemCount() - before));
        }));
    }

    private void runOnList(Runnable action) {
        if (getActivity() == null || !isAdded()) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (isAdded() && binding != null) {
                action.run();
            }
        });
    }

    private void showConversationMessages() {
        messageAdapter.updateDataSet(conversation.getMessagesCopy());
        scrollToBottom();
    }

    private void scrollToBottom() {
        binding.tvBubble.setVisibility(View.GONE);
        if (messageAdapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
        }
    }

    /** Re-reads the conversation into the list. */
    public void updateEmMessageListView() {
        if (conversation == null || messageAdapter == null) {
            return;
        }
        runOnList(this::showConversationMessages);
    }

    /** A message of this chat was sent: the list shows it and the draft is dropped. */
    public void onMessageSent() {
        if (conversation != null) {
            MessagePrefs.saveMsgDraft(conversation.getSessionId(), "");
        }
        updateEmMessageListView();
    }

    /** The send state of the list changed (a message was added or failed). */
    public void refreshMenuStatus() {
        updateEmMessageListView();
    }

    /** Whitespace-only text is not sent. */
    public void showEmptyMessageTip() {
        ToastUtils.showText(getString(R.string.c_ct_cant_send_empty_msg));
    }

    /** Drops what the chat keeps in memory for its messages. */
    public void clearCaches() {
        pendingMessages.clear();
        VoicePlayer.getInstance().stopPlayback();
    }

    /**
     * Back pressed: an open input panel is collapsed first. True when nothing was open, so the
     * screen may go back.
     */
    public boolean isMediaMenuHidden() {
        return inputBar == null || !inputBar.collapseIfExpanded();
    }

    /** Whether the input panel or the keyboard is up. */
    public boolean isMediaMenuShown() {
        return inputBar != null && (inputBar.isKeyBoardShown() || inputBar.getCurrentState() != MENU_COLLAPSED);
    }

    /** A new intent for the same user: picks up the text it carries. */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String text = intent.getStringExtra("replyText");
        if (!TextUtils.isEmpty(text)) {
            setInputText(text);
        }
        updateEmMessageListView();
    }

    /**
     * Leaving a chat the user never answered: the empty conversation goes away with the screen.
     */
    public void checkLeaveOnNoReply() {
        if (conversation == null) {
            return;
        }
        if (conversation.getMessagesCopy().isEmpty() && TextUtils.isEmpty(inputBar == null ? null : inputBar.getContent())) {
            IMManager.getInstance().getChatManager().deleteConversationBySessionId(conversation.getSessionId());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (conversation != null && inputBar != null) {
            MessagePrefs.saveMsgDraft(conversation.getSessionId(), inputBar.getContent());
        }
    }

    @Override
    public void onDestroyView() {
        IMManager.getInstance().removeMsgListener(this);
        super.onDestroyView();
    }

    private boolean isOfThisChat(ImMessage message) {
        return message != null && chatUserId != null
                && (chatUserId.equals(message.getFrom()) || chatUserId.equals(message.getTo()));
    }

    private void onMessagesOfThisChat(List<ImMessage> messages) {
        if (messages == null || conversation == null) {
            return;
        }
        for (ImMessage message : messages) {
            if (isOfThisChat(message)) {
                conversation.markAsRead();
                updateEmMessageListView();
                return;
            }
        }
    }

    // ---- message actions (long-click menu) ----

    /** A message may be recalled when it is the user's own and at most two minutes old. */
    public boolean isRecallDisabled(ImMessage message) {
        if (message == null || !UserSession.getCurrentUserId().equals(message.getFrom())) {
            return true;
        }
        return System.currentTimeMillis() - message.getLocalTime() > RECALL_WINDOW_MS;
    }

    /** A text message of the user was recalled: its text is kept for editing again. */
    public void onTextRecalled(String text, String msgId) {
        recalledText = text;
        if (msgId != null) {
            recalledTexts.put(msgId, text);
        }
    }

    /** Removes message from the conversation and the list. */
    public void deleteMessage(ImMessage message) {
        if (message == null || conversation == null) {
            return;
        }
        conversation.removeMessage(message.msgId);
        convertedMessages.remove(message);
        messageAdapter.getDataList().remove(message);
        messageAdapter.notifyDataSetChanged();
    }

    /** Sends a failed message again. */
    public void resendMessage(ImMessage message, int position) {
        onResendClick(null, message, position);
    }

    /** Turns the voice message into text (speech recognition on its audio URL). */
    public void convertVoiceToText(View view, ImMessage message) {
        final AudioMsg audio = message == null ? null : message.getChatMessage().getMsgContent();
        if (audio == null || TextUtils.isEmpty(audio.url)) {
            return;
        }
        SpeechConvertInfo info = new SpeechConvertInfo();
        info.audioUrl = audio.url;
        info.source = "PRIVATE_CHAT";
        info.itnFlag = true;
        AsrManager.getInstance().init(AppHolder.getContext());
        AsrManager.getInstance().convertFile(info, new AsrManager.OnRecogListener() {
            @Override
            public void onRecognizedResultChanged(String result) {
                audio.word = result;
                runOnList(messageAdapter::notifyDataSetChanged);
            }

            @Override
            public void onSpeaking(String phoneme) {
            }

            @Override
            public void onStop() {
            }

            @Override
            public void onResult(String text) {
                audio.word = text;
                message.getChatMessage().putTransExt("is_convert", true);
                conversation.updateMessage(message);
                runOnList(messageAdapter::notifyDataSetChanged);
            }

            @Override
            public void onError(String errorMsg, int msgLength) {
                convertedMessages.remove(message);
                runOnList(messageAdapter::notifyDataSetChanged);
            }
        });
    }

    /**
     * The user rated a reply (rate "isLike" / "isDislike"): kept on the message and sent with its
     * next sync.
     */
    public void rateMessage(ImMessage message, int menuWidth, String rate) {
        if (message == null || conversation == null) {
            return;
        }
        message.getChatMessage().putTransExt("rate", rate);
        conversation.updateMessage(message);
        ToastUtils.showText(getString(R.string.c_ct_feedback_thanks));
    }

    /** The input area changed (panel opened or closed, reply bar shown): the list follows. */
    public void updateInputLayout(boolean keyboardVisible, int menuHeight, int state, boolean scroll) {
        if (scroll) {
            scrollToBottom();
        }
    }

    /** Opens the complaint page for this chat. */
    public void showReportDialog() {
        ChatMessageActions.reportChatMessage(userIdEncrypted, null);
    }

    // ---- MsgListener ----

    @Override
    public void onChatMsgReceive(List<ImMessage> messages) {
        onMessagesOfThisChat(messages);
    }

    @Override
    public void onCmdMsgReceive(List<ImMessage> messages) {
    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> messages) {
    }

    @Override
    public void onDowngradeSignalMsgReceive(int code, String payload, String dropMsgIds) {
    }

    @Override
    public void onGroupRoamMsgReceive(int offset, List<ImMessage> messages) {
    }

    @Override
    public void onRoamMsgReceive(int offset, List<ImMessage> messages) {
        onMessagesOfThisChat(messages);
    }

    @Override
    public void onRefreshUi() {
        updateEmMessageListView();
    }

    // ---- row callbacks (IChatMsgListener) ----

    @Override
    public void onImageBubbleClick(View v, String imageUrl, ImMessage message) {
        ChatMessageActions.previewChatMedia(v, imageUrl, message, messageAdapter.getDataList());
    }

    @Override
    public void onPlayComplete() {
    }

    @Override
    public void onVoiceClick() {
    }

    @Override
    public void onReEditClick(View view, ImMessage message) {
        String text = message != null && message.msgId != null ? recalledTexts.get(message.msgId) : null;
        if (text == null) {
            text = recalledText;
        }
        if (!TextUtils.isEmpty(text)) {
            setInputText(text);
        }
    }

    @Override
    public void onButtonClick(String text) {
        setInputText(text);
    }

    @Override
    public void onClickGuardBtn() {
    }

    @Override
    public void onLightInteractionCallBack(@Nullable View view, @Nullable ImMessage message, int lightInteractionType, int bubbleTipPosition) {
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        return false;
    }

    @Override
    public boolean onResendClick(View v, ImMessage message, int position) {
        if (messageSender == null || message == null) {
            return false;
        }
        message.setMsgStatus(1);
        messageSender.dispatchMessage(message, true);
        return true;
    }

    @Override
    public boolean onItemClick(View v, String articleID, int position) {
        return false;
    }

    @Override
    public boolean onUserAvatarClick(View v, String userId, int position) {
        return false;
    }

    @Override
    public boolean onUserAvatarLongClick(View v, String userId, int position) {
        return false;
    }

    @Override
    public boolean onBubbleLongClick(View v, ImMessage message, int position) {
        ChatMenuHelper.showConversationMenu(this,
                ChatMenuHelper.buildConversationMenuItems(this, v, message), v, message, position);
        return true;
    }

    @Override
    public void onItemCheck(View v, ImMessage message, int position, boolean checked) {
    }

    @Override
    public void onAvatarTouchAnimation(long userId, boolean isAnimationOn, boolean isClick) {
    }

    // ---- IBaseConversationView ----

    @Override
    public long getMsgCount() {
        return conversation != null ? conversation.getMemoryMessageCount() : 0;
    }

    @Override
    public void insertSingleMsg(ImMessage message) {
        if (messageAdapter == null || message == null) {
            return;
        }
        messageAdapter.addSingleData(message);
        messageAdapter.notifyItemInserted(messageAdapter.getItemCount() - 1);
        scrollToBottom();
    }

    @Override
    public void keyboardChange(boolean keyboardVisible, int keyboardHeight) {
        if (keyboardVisible) {
            scrollToBottom();
        }
    }

    @Override
    public void onViewChange() {
        scrollToBottom();
    }

    @Override
    public int[] getGiftMenuLocXy() {
        int[] xy = new int[2];
        if (inputBar != null) {
            inputBar.getLocationOnScreen(xy);
        }
        return xy;
    }

    @Override
    public void showRecList(List<RecActionBean> list) {
    }

    @Override
    public void showMusicUrlWindow(String url) {
    }

    @Override
    public void searchEmojiResult(List<EmojiDto4UserBean> emojis, boolean isLoadMore) {
    }

    @Override
    public void showPostGuide() {
    }

    @Override
    public void showChatSpam(String tips, Set<String> idCache) {
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.showText(tips);
        }
    }

    @Override
    public void getLoveInfo(TargetChatInfo targetChatInfo, RadarUserInfo radarUserInfo) {
    }

    @Override
    public void resetThemeMatchStatus() {
    }

    @Override
    public void updateThemeMatchStatus(ThemeDayStatusBean themeDayStatusBean) {
    }

    @Override
    public void showWaringDialog() {
    }

    @Override
    public void updateSoulMateSpeedStatus(boolean isSoulMateSpeedRecently) {
    }

    @Override
    public void setGiftRedRemind(boolean showRed) {
        if (inputBar != null) {
            inputBar.setTabGiftRedRemind(showRed);
        }
    }

    @Override
    public void getQuickGiftDataSuccess(NewGiftListInfo giftList) {
    }

    @Override
    public void hideQuickGiftData() {
    }

    @Override
    public void sendGiftFailed(int code, String msg, BaseKotlinDialogFragment dialog) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showText(msg);
        }
    }

    @Override
    public void sendGiftSuccess(GiftHeartfeltResult result, BaseKotlinDialogFragment dialog, int giftCount, boolean addDBG) {
        if (dialog != null) {
            dialog.dismiss();
        }
        updateEmMessageListView();
    }

    @Override
    public void showAssociateResult(ArrayList<AssociateItemBean> list) {
    }

    @Override
    public void showChatBuzzMessage(BuzzRobotBean bean, boolean show, int type) {
    }

    @Override
    public void showChatScene(SceneResult result) {
    }

    @Override
    public void showGiftPromt(String text) {
    }

    @Override
    public void showGiveGuardPropExpireTips() {
    }

    @Override
    public void uploadSource() {
    }
}
