/*
 * Runs a one-to-one chat screen with an AI contact. It reads the target and theme from its
 * arguments, shows the conversation's messages in a RecyclerView, sends typed and recorded input
 * through the media menu, and reacts to IM callbacks and event-bus events. The list is fed from
 * displayMessages, a copy-on-write list kept in step with the conversation's in-memory messages;
 * lastMsgId names its newest entry so that syncMessagesFromConversation and appendPendingMessages
 * add only what follows it. initData reads imUserId, userIdEcpt, mediaMenu, refreshLayout and
 * recyclerView, which initViewsAndEvents assigns, and the sender, typing and inspiration
 * controllers exist only after setupExtras has run. Messages that arrive while the app is in the
 * background are queued and handled on resume. While the reader is scrolled up, a counting bubble
 * appears instead of a jump to the bottom, and the media menu's bottom-sheet state and the
 * keyboard set the list height through updateMediaMenuLayout.
 */
package cn.syvefen.android.component.chat.anotherworld;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.eventbus.EventBusHelper;
import chatevent.ResendAudioEvent;
import chatevent.SystemMessageEvent;
import app.im3.CollectionUtils;
import common.SwitchConfig;
import app.context.AppHolder;
import app.model3.BaseBean;
import app.model3.BooleanHolder;
import app.model3.CameraMessage;
import app.chat3.BooleanFlagBean;
import app.http.ApiClient2;
import app.http.ResponseCallback;
import app.im.ConnectionState2;
import image.ImageLoader;
import app.holder.ExpressionItem;
import storage.KeyValueStoreProvider;
import logging.Logger;
import app.chat2.MateResponse;
import app.bean2.ListPayload;
import app.bean2.MenuVisibilityEvent;
import app.bean2.MessagePayload;
import app.bean2.StringPayload;
import permission.StoragePermissions;
import app.prefs.MessagePrefs;
import app.prefs.SharePrefs;
import app.profile.UserSession;
import app.chat.remote.ChatRepository;
import density.DensityUtils;
import state.ChatPageState;
import storage.SkvPrefs;
import task.NamedTask;
import web.UrlBuilder;
import util.AppStateUtils;
import app.util2.DisplayUtils;
import util.WindowUtils;
import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import voice.AiGouDanUtilsAutoVoice;
import cn.melvono.lib.ring_entity.InviteUserInfo;
import cn.quarolor.lib_dialog.RingThemeDialog;
import cn.syvefen.android.chat.bean.BuzzRobotBean;
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo;
import cn.syvefen.android.chat.dialog.PrivateChatUserInfoCardDialog;
import cn.syvefen.android.chat.event.SingleRefreshChatEvent;
import cn.syvefen.android.chat.utils.ChatRoundCache;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.android.chat.utils.ServerMessageSender;
import cn.syvefen.android.chatroom.fragment.CommonShareFragment;
import cn.syvefen.android.chatroom.view.MultiSquareBorderImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTiTypeEnum;
import cn.syvefen.android.client.component.middle.platform.bean.CommonTipTextBean;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.client.component.middle.platform.bean.RadarUserInfo;
import cn.syvefen.android.client.component.middle.platform.bean.TargetChatInfo;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.client.component.middle.platform.utils.HostAppCacheManager;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.api.IBuzzApi;
import cn.syvefen.android.component.chat.bean.AssociateItemBean;
import cn.syvefen.android.component.chat.bean.RecActionBean;
import cn.syvefen.android.component.chat.bean.RingChatSuperLike;
import cn.syvefen.android.component.chat.bean.ThemeDayStatusBean;
import cn.syvefen.android.component.chat.business.AiGouDanUtil;
import cn.syvefen.android.component.chat.floatconversation.IChatMsgListener;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.helper.EmojiWhiteList;
import cn.syvefen.android.component.chat.anotherworld.InspirationController;
import cn.syvefen.android.component.chat.helper.ResendHelper;
import cn.syvefen.android.component.chat.inputmenu.BaseMediaMenu;
import cn.syvefen.android.component.chat.inputmenu.SingleChatMediaMenu;
import cn.syvefen.android.component.chat.style.ConversationStyleManager;
import cn.syvefen.android.component.chat.style.IStyleProcess;
import cn.syvefen.android.component.chat.utils.ChatMenuHelper;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.anotherworld.ImageBubbleController;
import cn.syvefen.android.component.chat.utils.ChatMessageActions;
import cn.syvefen.android.component.chat.utils.MessageSendChecker;
import cn.syvefen.android.component.chat.utils.UserSourceReporter;
import cn.syvefen.android.component.chat.utils.VoicePlayer;
import cn.syvefen.android.component.chat.view.AnimationCoordinatorLayout;
import cn.syvefen.android.component.chat.view.AudioRecordView;
import cn.syvefen.android.component.chat.view.IBaseConversationView;
import cn.syvefen.android.component.chat.widget.MessageBinderFactory;
import cn.syvefen.android.component.globalmsg.ChatGlobalWindowHelper;
import cn.syvefen.android.component.helper.AgreeMsgSender;
import cn.syvefen.android.component.helper.ChatNotificationHelper;
import cn.syvefen.android.component.utils.LruIntCache;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseAdapter;
import cn.syvefen.android.lib.common.base.BaseTypeAdapter;
import cn.syvefen.android.lib.common.base.BaseWrapperAdapter;
import cn.syvefen.android.lib.common.event.EventListToLast;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.utils.VoiceUtils;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.net.DreamHttpResult;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.square.ralrito.model.bean.Commodity;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.post.input.bean.EaseEmojicon;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.square.view.PasteEditText;
import cn.syvefen.android.utils.palette.PaletteUtils;
import cn.syvefen.android.view.SwitchRecyclerView;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.listener.MsgListener;
import cn.syvefen.imlib.listener.SendStatusListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.CallMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ExtChatMsg;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.syvefen.lib_input.view.AbsScreenshotItem;
import cn.cynevel.android.component.SoulRouter;
import cn.talvafen.android.audiolib.nls.AsrManager;
import cn.talvafen.android.audiolib.nls.SpeechConvertInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.syvefen.ringgift.bean.GiftHeartfeltResult;
import com.syvefen.ringgift.bean.NewGiftListInfo;
import com.sinping.iosdialog.dialog.utils.DialogUtils;
import com.walid.rxretrofit.HttpSubscriber;

import io.reactivex.disposables.Disposable;
import kotlin.Unit;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the IM message listener, the conversation view, the row event handler and the
 * floating-chat message listener, so the IM layer, the presenter, the event bus and the message
 * rows all call back into this one screen. Many of these interface methods have empty bodies here
 * and ignore their calls.
 */
public class ReceptionistChatFragment extends BaseFragment<ConversationPresenter> implements
        MsgListener,
        IBaseConversationView,
        EventHandler<BaseBean>,
        IChatMsgListener {

    /**
     * Built from userIdEcpt in initData. applyUserInfo copies fetched data into this same instance
     * rather than replacing it, then hands it to the media menu again. The message binders receive
     * this reference when their rows are created.
     */
    public ImUserBean userBean;
    /**
     * Read from the "tuidEcpt" argument; imUserId is derived from it through
     * UserSession.decryptUserId, and the share, report and prologue requests send this form.
     */
    public String userIdEcpt;
    /**
     * Shown in nickNameView. It falls back to a fixed default when the argument is empty, and is
     * replaced only when a fetched user carries a different non-empty signature.
     */
    public String signature;
    public String avatarName;
    /**
     * IM id of the other party. Incoming and status callbacks are matched against it, so messages
     * from or to anyone else are ignored.
     */
    public String imUserId;
    /**
     * Written back into userBean right after each copy in applyUserInfo, so fetched user data
     * never changes the role this screen was opened with.
     */
    public int userRole;
    /**
     * First looked up in initViewsAndEvents without creating it, then fetched or created in
     * initData; a null result there finishes the screen before any other setup runs.
     */
    public Conversation conversation;
    SwipeRefreshLayout refreshLayout;
    ImageView bgImageView;
    ImageView dynamicBgImageView;
    public SingleChatMediaMenu mediaMenu;
    protected TypingNotifier inputController;
    public InspirationController inspirationController;
    protected ImageBubbleController imageBubbleController;
    /**
     * Kept as a field so that onDestroyView removes the same instance that registerIm added.
     */
    private final SendStatusListener sendStatusListener = this::onMessageStatusChanged;
    private AudioRecordView audioRecordView;
    AnimationCoordinatorLayout animationLayout;
    AppBarLayout appBarLayout;
    public PasteEditText inputEditText;
    public FrameLayout inputBarTopContainer;
    /**
     * Wraps the BaseTypeAdapter built in setupMessageList. Besides updateDataSet, several methods
     * add to or remove from its data list directly and then notify it.
     */
    public BaseWrapperAdapter<ImMessage, ? extends EasyViewHolder> adapter;
    public List<ImMessage> messageList = new ArrayList<>();
    public SwitchRecyclerView recyclerView;
    public String bodyImgUrl;
    /**
     * Palette color for the menu background; 0 means none was given. In that case initData reads
     * the stored "dynamicChatBgColor", and setBackground lets the loaded image supply a color.
     */
    public int mainColor;
    public String source;
    /**
     * While true, updateMediaMenuLayout returns at once without resizing anything;
     * unlockAndCollapseMenu clears it.
     */
    public boolean interactionLocked = false;
    private TextView nickNameView;
    private ImageView backImageView;
    private View moreButton;
    private View topMaskView;
    /**
     * Updated only when scrolling settles. While true, showNewMessageOrScroll shows the
     * new-message bubble instead of scrolling to the end.
     */
    private boolean notAtBottom = false;
    /**
     * Number shown on the new-message bubble, starting at 1 and rising by one for each message
     * shown while scrolled up. It is reset to 1 when the list reaches the bottom or the bubble is
     * tapped; a value above 1 means messages arrived while the reader was away from the end.
     */
    private int newMessageCount = 1;
    /**
     * Counts bubble updates; on the tenth, showNewMessageOrScroll appends pending messages to
     * displayMessages and restarts this count at 0.
     */
    private int bubbleShowCount = 0;
    /**
     * Cleared by the first onPause, so onResume calls refreshIfNeeded on every resume except the
     * first.
     */
    private boolean isFirstResume = true;
    /**
     * -1 by default; a command of type 22 sets it to 0, and a type-23 command acts only when it is
     * 0, then sets it back to -1.
     */
    private int likeStatus = -1;
    private WrapContentLinearLayoutManager layoutManager;
    private MultiSquareBorderImageView avatarImageView;
    private cn.syvefen.android.component.chat.anotherworld.ChatMessageSender messageSender;
    public ConversationPresenter conversationPresenter;

    /**
     * Static, so all instances share one start time; createPresenter sets it and onDestroy reports
     * the elapsed whole seconds.
     */
    private static long pageStartTime;

    /**
     * Height animator for the list; it is reused when startListHeightAnimation is asked for a
     * target of 0, and is cancelled and dropped in onDestroyView.
     */
    private ValueAnimator scrollAnimator;
    private AudioManager audioManager;

    private Vibrator vibrator;

    /**
     * Id of the newest message in displayMessages. When it is empty, appendPendingMessages copies
     * every message of the conversation rather than only the newer ones.
     */
    public String lastMsgId = "";
    /**
     * Audio mode captured when the view is set up. onPlayComplete and onDestroy restore it,
     * together with savedSpeakerphoneOn, when no wired or Bluetooth headset is in use.
     */
    int savedAudioMode;
    boolean scrollingUp = false;
    boolean canLoadMore = true;

    /**
     * True when the stored "SPEAKER" notify flag is 0; the message menu builder receives it, and
     * onVoiceClick switches routing based on it.
     */
    public boolean speakerOn;
    /** Voice messages whose text the user has opened through the message menu. */
    public final List<ImMessage> convertedMessages = new ArrayList<>();
    /**
     * Speakerphone state captured with savedAudioMode and restored with it under the same headset
     * checks.
     */
    private boolean savedSpeakerphoneOn;
    /**
     * Mirrors userBean.block each time user info is applied.
     */
    private boolean blockedByUser = false;
    /**
     * Makes onViewChange expand the media menu only on its first call for this fragment.
     */
    private boolean viewChangeHandled;
    private TextView restartTextView;
    private Disposable disposable;

    /**
     * Removes a closed screenshot row from the adapter, displayMessages and the conversation.
     * updateLastMsgId runs after the removal so lastMsgId points at the new tail when the removed
     * row was last.
     */
    private final AbsScreenshotItem.IChatItemCloseable screenshotCloseListener = new AbsScreenshotItem.IChatItemCloseable() {
        @Override
        public void onItemClose(ImMessage message, int position) {
            adapter.getDataList().remove(message);
            displayMessages.remove(message);
            updateLastMsgId();
            conversation.removeMessage(message.msgId);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Style processor looked up for this user and conversation at the end of initData.
     */
    private IStyleProcess styleProcess;

    /**
     * Set from a MessagePayload event. MenuVisibilityEvent then sends it into the list or removes
     * it, and removeInspirationMessage(false) forgets it.
     */
    private ImMessage inspirationMessage = null;

    /**
     * 自动语音转文字关闭时记录的语音消息
     */
    public ImMessage pendingVoiceMessage = null;
    /** Voice messages the rows queue for playing one after another (RowAudio adds and removes them). */
    public final List<ImMessage> pendingMessages = new ArrayList<>();

    /**
     * True once the inspiration message is in the list, so sendInspirationMessage will not add it
     * twice; removal and a null payload clear it.
     */
    private boolean inspirationSent = false;

    /**
     * 是否正在等待灵感对话
     */
    private boolean waitingForInspiration = false;

    // messages received while the app was in background, handled on resume
    private final List<ImMessage> pendingReceivedMessages = new ArrayList<>();
    /**
     * Messages the list shows, in display order. Each change is followed by updateLastMsgId so
     * lastMsgId tracks its tail; deleteMessages and reloadMessages replace the whole instance with
     * a fresh copy of the conversation's messages.
     */
    private CopyOnWriteArrayList<ImMessage> displayMessages = new CopyOnWriteArrayList<>();
    String pendingText = "";

    /**
     * Records the page start time used for the stay-time report, and keeps the presenter in
     * conversationPresenter as well as returning it to the base class.
     */
    @Override
    protected ConversationPresenter createPresenter() {
        pageStartTime = SystemClock.uptimeMillis();
        conversationPresenter = new ConversationPresenter(this);
        return conversationPresenter;
    }

    /**
     * Reports the conversation's in-memory message count, or 0 before a conversation exists.
     */
    @Override
    public long getMsgCount() {
        return conversation != null ? conversation.getMemoryMessageCount() : 0;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_receptionist_conversation;
    }

    public BaseAdapter<ImMessage, ? extends EasyViewHolder> getAdapter() {
        return adapter;
    }

    /**
     * A true flag reloads the 20 latest messages from the store with an empty anchor and re-syncs
     * in the callback; a false flag only rebuilds the list from what is already in memory.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshListEvent(BooleanHolder event) {
        if (event.enabled) {
            conversation.loadLatestMessages("", 20, this::onLatestMessagesLoaded);
        } else {
            updateEmMessageListView();
        }
    }

    /**
     * The loaded list is not read; the callback re-syncs from the conversation and jumps to the
     * last row. The guard drops results that arrive after the fragment is detached or destroyed,
     * or before refreshLayout exists.
     */
    private void onLatestMessagesLoaded(List list) {
        if (!isAdded() || isDestroyed || refreshLayout == null) {
            return;
        }
        syncMessagesFromConversation();
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Rebinds the first row whose msgId matches, with payload "1" so the binder can do a partial
     * update; later duplicates are left as they are.
     */
    @Subscribe
    public void handleRefreshSingleChatEvent(SingleRefreshChatEvent event) {
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            if (event.getMsgId().equals(adapter.getDataList().get(i).msgId)) {
                adapter.notifyItemChanged(i, "1");
                return;
            }
        }
    }

    public Conversation getConversation() {
        return conversation;
    }

    /**
     * Needs imUserId, userIdEcpt, refreshLayout, recyclerView and mediaMenu from
     * initViewsAndEvents. The calls run in order: list setup before setupExtras so the first
     * render has an adapter, and setupExtras before the draft restore because that uses
     * inputController.
     */
    @Override
    protected void initData() {
        conversation = ChatUtils.getOrCreateConversation(imUserId);
        // Marks this conversation in ConversationCache only if it is not already marked, so
        // repeated entries do not mark it again.
        if (!ConversationCache.getInstance().isSepConversation(conversation)) {
            ConversationCache.getInstance().markSepConversation(conversation);
        }
        userBean = new ImUserBean(userIdEcpt);
        userBean.userRole = userRole;
        // Nothing below runs without a conversation; the screen finishes instead.
        if (conversation == null) {
            finish();
            return;
        }
        if (getActivity() != null) {
            // Copies the launching intent's targetSubExtType extra into the conversation ext,
            // storing -1 when the extra is absent.
            int targetSubExtType = getActivity().getIntent().getIntExtra("targetSubExtType", -1);
            conversation.putExtValue("targetSubExtType", targetSubExtType);
        }
        // A color passed in is saved as "dynamicChatBgColor" for later visits; otherwise the color
        // saved on an earlier visit is used, which stays 0 if none was saved.
        if (mainColor != 0) {
            conversation.putExtValue("dynamicChatBgColor", mainColor);
        } else {
            mainColor = conversation.getExtInt("dynamicChatBgColor");
        }

        IMManager.getInstance().markConversationRead(imUserId);
        conversation.removeExt("need_mark_match_card_origin");
        MatchModeUtils.enabled = false;
        fetchUserInfo();
        conversation.markAsRead();
        updateSignatureText();
        loadAvatarImage();
        setupRefresh();
        markSuperLikeRead();
        // Builds the adapter before setupExtras, because the first updateEmMessageListView call
        // returns early while the adapter is null.
        setupMessageList();
        setupExtras();

        setupMediaMenu();
        initExtraViews();
        presenter.loadData();
        IMManager.getInstance().addMsgListener(this);
        // Restores a saved draft into the input, shows the send button and tells the typing
        // controller that typing has stopped; onPause saves the draft under the same session key.
        if (!TextUtils.isEmpty(MessagePrefs.getMsgDraft(conversation.getSessionId()))) {
            mediaMenu.setText(MessagePrefs.getMsgDraft(conversation.getSessionId()));
            mediaMenu.setSendButtonVisible(true);
            inputController.stopTyping(true);
        }
        presenter.loadTargetInfo(userIdEcpt);
        // A "received_vibrate_notify" flag left on the conversation triggers one vibration on
        // entry; onDestroyView removes the flag.
        if (conversation.getExtBoolean("received_vibrate_notify")) {
            vibrateOnNewMessage();
        }
        EmojiWhiteList.init();

        // Counts entries into this conversation in its ext map, e.g. a stored 2 becomes 3.
        int enterCount = conversation.getExtInt("enterCount");
        conversation.putExtValue("enterCount", enterCount + 1);
        updatePushCounter();
        styleProcess = ConversationStyleManager.INSTANCE.getStyleProcess(imUserId, conversation);
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(imUserId);
    }

    /**
     * Returns early without an activity or context. Without arguments it also stops before finding
     * the list and input views, and setupMessageList later finishes the screen because
     * recyclerView is still null.
     */
    @Override
    protected void initViewsAndEvents(View view) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        animationLayout = vh.getView(R.id.rel_main);

        // Captures the current speakerphone state and audio mode before any playback changes them,
        // so that they can be restored on play completion and in onDestroy.
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        speakerOn = SharePrefs.getNotifyOpenFlag("SPEAKER") == 0;
        if (audioManager != null) {
            savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
            savedAudioMode = audioManager.getMode();
        }
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (getArguments() == null) {
            return;
        }
        refreshLayout = vh.getView(R.id.refresh_conversation);
        int color = ContextCompat.getColor(getContext(), R.color.color_s_01);
        refreshLayout.setColorSchemeColors(color);

        recyclerView = vh.getView(R.id.list_conversation);
        recyclerView.setFocusable(false);
        // Only the idle state is handled. Settling anywhere but on the last row sets notAtBottom.
        // Settling on the last row clears it, re-syncs when messages arrived meanwhile
        // (newMessageCount above 1), resets the count to 1 and hides the bubble.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView,
                    int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                try {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItemPosition != adapter.getItemCount() - 1) {
                        notAtBottom = true;
                    } else {
                        notAtBottom = false;
                        if (newMessageCount > 1) {
                            syncMessagesFromConversation();
                            recyclerView.scrollToPosition(displayMessages.size());
                        }
                        newMessageCount = 1;
                        vh.getView(R.id.tv_bubble).clearAnimation();
                        vh.setVisible(R.id.tv_bubble, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        audioRecordView = vh.getView(R.id.audioRecordView);
        appBarLayout = vh.getView(R.id.appBarLayout);
        mediaMenu = vh.getView(R.id.chat_media_menu);
        userIdEcpt = getArguments().getString("tuidEcpt");
        bodyImgUrl = getArguments().getString("bodyImgUrl");
        // A non-zero color argument is converted through PaletteUtils.toPaletteColor; 0 is kept as
        // 0 to mean no color.
        int argMainColor = getArguments().getInt("mainColor", 0);
        mainColor = argMainColor;
        if (argMainColor != 0) {
            mainColor = PaletteUtils.toPaletteColor(argMainColor);
        }
        signature = getArguments().getString("signature");
        if (TextUtils.isEmpty(signature)) {
            signature = "西部世界";
        }
        avatarName = getArguments().getString("avatarName");
        // Defaults to "0" when absent; getPageParams reports it as the join type.
        source = getArguments().getString("source", "0");
        imUserId = UserSession.decryptUserId(userIdEcpt);
        // Only looks the conversation up. When none exists yet, the first incoming voice message
        // later triggers a delayed conversation load in handleIncomingMessage.
        conversation = ChatManager.getInstance().getConversationByTo(imUserId);
        if (conversation == null) {
            waitingForInspiration = true;
        }

        mediaMenu.setToChatUserId(imUserId);
        mediaMenu.refreshMenu();
        topMaskView = vh.getView(R.id.topmask);
        bgImageView = vh.getView(R.id.bgIv);
        dynamicBgImageView = vh.getView(R.id.dynamicBgIv);
        nickNameView = vh.getView(R.id.tv_nick_name);
        moreButton = vh.getView(R.id.iv_more);
        backImageView = vh.getView(R.id.receptionist_chat_back);
        mediaMenu.setAudioRecordView(audioRecordView);
        avatarImageView = vh.getView(R.id.iv_avatar);

        restartTextView = vh.getView(R.id.tvRestart);
        restartTextView.setOnClickListener(this::onRestartClick);

        // Argument-supplied background and color are applied now, before user info is fetched;
        // applyUserInfo may load a different background later.
        if (hasBodyImage()) {
            applyBackgroundFromArgs();
        }
        View chatNavigationBar = vh.getView(R.id.chat_navigation_bar);
        // Places the navigation bar below the status bar with an extra 7dp top margin.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chatNavigationBar.getLayoutParams();
        if (lp != null) {
            lp.topMargin = DisplayUtils.loadStatusBarHeight() + DpUtils.dpToPx(7.0F);
            chatNavigationBar.setLayoutParams(lp);
        }
        moreButton.setOnClickListener(this::onShareClick);
        vh.getView(R.id.tv_bubble).setOnClickListener(this::onNewMessageBubbleClick);
        backImageView.setOnClickListener(this::onBackClick);

        inputBarTopContainer = vh.getView(R.id.input_bar_top_container);
        inputEditText = vh.getView(R.id.et_sendmessage);
        registerIm();
        RingAnalyticsV2.getInstance().onPageStart(getPageParams());
    }

    /**
     * Appends to displayMessages and the adapter separately, then refreshes the whole list instead
     * of notifying a single inserted row.
     */
    @Override
    public void insertSingleMsg(ImMessage m) {
        displayMessages.add(m);
        updateLastMsgId();
        adapter.addSingleData(m);
        adapter.notifyDataSetChanged();
    }

    /**
     * The join type is added only when source is non-empty, so a page opened with an empty source
     * reports the user id alone.
     */
    protected IPageParams getPageParams() {
        return new IPageParams() {
            @Override
            public Map<String, Object> params() {
                Map<String, Object> maps = new HashMap<>();
                maps.put("aiUser_ID", imUserId);
                if (!TextUtils.isEmpty(source)) {
                    maps.put("chat_JoinType", source);
                }
                return maps;
            }

            @Override
            public String id() {
                return "yishijie_ChatPage";
            }
        };
    }

    /**
     * A message carrying an "oldMsgId" ext replaces an earlier one: the old message is removed
     * from memory, displayMessages and the adapter before the new one is handled. The conversation
     * is marked read once, after the whole batch.
     */
    public void handleReceivedMessages(List<ImMessage> sorted) {
        if (CollectionUtils.isEmpty(sorted)) {
            return;
        }

        for (ImMessage msg : sorted) {
            String oldMsgId = "";
            if (msg.getChatMessage() != null && msg.getChatMessage().extMap != null && msg.getChatMessage().extMap.containsKey("oldMsgId")) {
                oldMsgId = msg.getChatMessage().extMap.get("oldMsgId");
            }
            if (!TextUtils.isEmpty(oldMsgId)) {
                removeMessage(conversation.getMessage(oldMsgId));
            }
            handleIncomingMessage(msg);
        }
        conversation.markAsRead();
    }

    public ImUserBean getUserBean() {
        return userBean;
    }

    /**
     * Resizes the list and positions the animation layer for the current bottom-sheet state. With
     * mediaMenuHeight 0, only the animation layer is moved just above the input bar. State 3
     * returns before any layout change, and states other than 4, 6 and 7 leave the target height
     * at 0.
     */
    public void updateMediaMenuLayout(boolean fromKeyboard, int mediaMenuHeight, int menuState, boolean scrollToBottom) {
        if (interactionLocked) return;

        if (mediaMenuHeight == 0) {
            CoordinatorLayout.LayoutParams animationLayoutParams = (CoordinatorLayout.LayoutParams) vh.getView(R.id.rl_animation).getLayoutParams();
            animationLayoutParams.bottomMargin = (int) (mediaMenu.getInputBar().getHeight() - DisplayUtils.dpToPx(10.0F));
            animationLayoutParams.gravity = Gravity.BOTTOM;
            vh.getView(R.id.rl_animation).setLayoutParams(animationLayoutParams);
            Logger.warn("media menu state = mediaMenuHeight == 0");
            return;
        }

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
        CoordinatorLayout.LayoutParams animationLayoutParams = (CoordinatorLayout.LayoutParams) vh.getView(R.id.rl_animation).getLayoutParams();

        int listHeight = 0;
        // menu states: 4 collapsed, 6 middle, 7 top, 3 expanded
        if (menuState == 4) {
            // Collapsed: the list takes its parent's full measured height, the animation layer
            // sits 10dp above the input bar, and the audio and inspiration tabs are deselected.
            listHeight = ((View) refreshLayout.getParent()).getMeasuredHeight();
            Logger.warn("media menu state = STATE_COLLAPSED :" + listHeight);
            animationLayoutParams.bottomMargin = (int) (mediaMenu.getInputBar().getHeight() + DisplayUtils.dpToPx(10.0F));
            mediaMenu.getTabAudio().setSelected(false);
            mediaMenu.getIvInspiration().setSelected(false);
            mediaMenu.setPlaceBlankVisible(true);
        }
        // Middle: the target height is 52dp + menu height + top inset (always 0) + 41dp; e.g. a
        // 300px menu at density 3 gives 156 + 300 + 0 + 123 = 579px.
        if (menuState == 6) {
            Logger.warn("media menu state = STATE_MIDDLE");
            vh.getView(R.id.rl_animation).getMeasuredHeight();
            listHeight = (int) DisplayUtils.dpToPx(52.0F) + mediaMenuHeight + getTopInset() + (int) DisplayUtils.dpToPx(41.0F);
            Logger.warn("media menu state = STATE_MIDDLE: " + listHeight);
            animationLayoutParams.bottomMargin = mediaMenu.getInputHeight();
            // When the keyboard is up in the middle state, the inspiration message is taken out of
            // the list but kept, so it can be sent again later.
            if (mediaMenu.isKeyBoardShown()) {
                removeInspirationMessage(true);
            }
        } else if (menuState == 7) {
            Logger.warn("media menu state = STATE_TOP");
            // Top: the menu height minus 30dp; e.g. a 900px menu at density 3 gives 810px.
            listHeight = getTopInset() + mediaMenuHeight - DpUtils.dpToPx(30.0F);
        } else if (menuState == 3) {
            Logger.warn("media menu state = STATE_EXPANDED");
            return;
        }
        vh.getView(R.id.rl_animation).setLayoutParams(animationLayoutParams);

        // Only growth from a positive height is animated. Shrinking, or starting from MATCH_PARENT
        // (-1) or 0, sets the height at once and may scroll to the end.
        if (layoutParams.height < listHeight && layoutParams.height > 0) {
            animateListHeight(listHeight, false);
        } else {
            layoutParams.height = listHeight;
            refreshLayout.setLayoutParams(layoutParams);
            if (scrollToBottom) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount());
            }
            // A change caused by the keyboard is applied again 300ms later with the menu's
            // then-current state; that second pass passes false, so it does not schedule a third.
            if (fromKeyboard) {
                getHandler().postDelayed(() -> onMenuStateSettled(mediaMenuHeight), 300L);
            }
        }
        Logger.warn("media position of data = " +
                refreshLayout.getTop() + "," +
                refreshLayout.getLeft() + "," +
                refreshLayout.getBottom() + "," +
                refreshLayout.getRight()
        );
    }

    /**
     * When the conversation's newest message has chat type 1 and is missing from a non-empty
     * displayMessages, only that message is appended, and the row before it is rebound with
     * payload "1". Any other case falls back to a full sync. Afterwards the greeting views are
     * hidden and the list jumps to the end.
     */
    public void refreshLastMessage() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        List<ImMessage> messages = conversation.getMessagesCopy();
        if (messages.size() != 0 && messages.get(messages.size() - 1).getChatMessage().getMsgType() == 1) {
            ImMessage message = messages.get(messages.size() - 1);
            if (message != null && !CollectionUtils.isEmpty(displayMessages) && displayMessages.indexOf(message) < 0) {
                displayMessages.add(messages.get(messages.size() - 1));
                updateLastMsgId();
                adapter.addSingleData(messages.get(messages.size() - 1));
                int itemCount = adapter.getItemCount();
                if (itemCount >= 2) {
                    adapter.notifyItemChanged(itemCount - 2, "1");
                }
            }
        } else {
            syncMessagesFromConversation();
        }
        vh.getView(R.id.ll_hi).setVisibility(View.INVISIBLE);
        vh.getView(R.id.rl_robot).clearAnimation();
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Runs on the UI thread: refreshLastMessage, then scrolls to the end either after 50ms or at
     * once, depending on the keyboard and sheet state.
     */
    public void refreshAndScrollAfterSend() {
        RxUtils.runOnUiThread(this::onSendScrollFinished);
    }

    /**
     * Showing the keyboard logs a chat-box event, reserves the placeholder space, sizes the menu
     * for the keyboard, refreshes the list and clears any views above the input bar. Hiding it
     * only tells the menu.
     */
    @Override
    public void keyboardChange(boolean keyboardVisible, int keyboardHeight) {
        if (keyboardVisible) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("hostid", imUserId);
            RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_WestWorldHostChatPage_ChatBoxClk", map);
            mediaMenu.setPlaceBlankVisible(true);
            mediaMenu.setKeyBoardShow(keyboardHeight);
            updateMessageInListAsync();
            inputBarTopContainer.removeAllViews();
        } else {
            mediaMenu.setKeyBoardHide();
        }
    }

    /**
     * Smooth-scrolls to the end only when isNearBottom allows it, so a reader scrolled further up
     * is not pulled down.
     */
    public void scrollToBottomIfNear(boolean check) {
        if (recyclerView == null) {
            return;
        }
        if (isNearBottom(check)) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    /**
     * Posts to the UI thread because IM callbacks may arrive elsewhere; the posted step either
     * scrolls or updates the bubble.
     */
    public void appendPendingMessagesAndScroll() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::showNewMessageOrScroll);
    }

    @Override
    public void onImageBubbleClick(View v, String path, ImMessage message) {
        ChatMessageActions.previewChatMedia(v, path, message, getAdapter().getDataList());
    }

    @Override
    public boolean onItemClick(View view, String s, int position) {
        collapseMediaMenu();
        return false;
    }

    /**
     * A card is opened only when the tapped id can be encrypted and belongs to the current user,
     * because openUserCard acts only for the user's own id. The click is logged and consumed in
     * every case.
     */
    @Override
    public boolean onUserAvatarClick(View v, String userId, int position) {
        if (UserSession.encryptUserId(userId) != null) {
            openUserCard(userId.equals(UserSession.getCurrentUserId()));
        }
        PlatformTrackRecorder.recordEventWithPairs("clk", "ChatDetail_Avatar");
        return true;
    }

    @Override
    public boolean onUserAvatarLongClick(View v, String msg, int position) {
        return false;
    }

    @Override
    public boolean onBubbleClick(View v, ImMessage message, int position) {
        return true;
    }

    /**
     * Long-press opens the message menu and consumes the event, so the row does not also handle
     * it.
     */
    @Override
    public boolean onBubbleLongClick(View v, ImMessage message, int position) {
        Logger.debug("onBubbleLongClick() called with: view = [" + v + "], message = [" + message + "], position = [" + position + "]");
        showMessageMenu(v, message, position);
        return true;
    }

    @Override
    public boolean onResendClick(View v, ImMessage message, int position) {
        showResendDialog(message, position);
        return true;
    }

    /**
     * Initializes the speech recognizer with the application context before each conversion
     * request.
     */
    public void onVoiceRecognize(View v, ImMessage message) {
        AsrManager.getInstance().init(AppHolder.getContext());
        startSpeechToText(v, message);
    }

    /**
     * While the app is in the background, messages not sent by the current user are queued in
     * pendingReceivedMessages and handled in onResume, and the user's own messages in the batch
     * are dropped. In the foreground, the floating window's read state is synced, the batch is
     * handled and then added to ChatRoundCache.
     */
    @Override
    public void onChatMsgReceive(List<ImMessage> list) {
        if (list == null) {return;}

        if (AppStateUtils.isBackground()) {
            for (ImMessage message : list) {
                if (!message.getFrom().equals(UserSession.getCurrentUserId())){
                    pendingReceivedMessages.add(message);
                }
            }
            return;
        }
        // 收到消息，需要更新悬浮窗状态
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(list);
        // Handles the batch before adding it to ChatRoundCache, so any replaced "oldMsgId"
        // messages are removed from the list first.
        handleReceivedMessages(list);
        ChatRoundCache.addMessages(list, conversation);
    }

    @Override
    public void onGroupChatMsgReceive(List<ImMessage> list) {

    }

    /**
     * Ignores batches once destroyed. A push from sender "0" with type "CHAT_ZP_FRAUD" naming this
     * user, whose encrypted id is not whitelisted, shows the warning dialog. Only chat commands
     * (type 1) for this conversation's session then reach the switch.
     */
    @Override
    public void onCmdMsgReceive(List<ImMessage> list) {
        if (isDestroyed) {
            return;
        }
        for (final ImMessage imMessage : list) {
            if ("0".equalsIgnoreCase(imMessage.getFrom()) && imMessage.getMsgType() == 4) {
                PushMsg pushMsg = imMessage.getPushMessage();
                if (pushMsg != null) {
                    String type = pushMsg.getExt("type");
                    if ("CHAT_ZP_FRAUD".equals(type)) {
                        String fraudUserId = pushMsg.getExt("fraudUserId");
                        if (!TextUtils.isEmpty(fraudUserId) && imUserId.equals(fraudUserId) && !MessageSendChecker.isPcSpamWhitelisted(userIdEcpt)) {
                            showWaringDialog();
                        }
                    }
                }
            }
            if (imMessage.getMsgType() != 1) {
                continue;
            }
            ChatMessage chatMessage = imMessage.getChatMessage();
            if (chatMessage == null || !chatMessage.getSessionId().equals(conversation.getSessionId())) {
                continue;
            }

            // 9 rebuilds the list, 20 flags the user as complaint-sensitive, 22 sets likeStatus to
            // 0 and swaps the title for the input hint, 23 restores the signature title only after
            // a 22, and 29 carries an ext payload.
            switch (chatMessage.getMsgType()) {
                case 9:
                    updateEmMessageListView();
                    break;
                case 20:
                    userBean.complaintSensitive = true;
                    break;
                case 22:
                    likeStatus = 0;
                    showInputHint();
                    break;
                case 23:
                    if (likeStatus != 0) {
                        // When likeStatus is not 0 only this message is skipped; the rest of the
                        // batch is still processed.
                        break;
                    }
                    likeStatus = -1;
                    updateSignatureText();
                    break;
                case 29:
                    ExtChatMsg extMsgContent = (ExtChatMsg) imMessage.getChatMessage().getMsgContent();
                    // Ext type 7 marks the conversation read. Ext type 1 carries a MateResponse
                    // JSON; when it parses, an agree message is sent, the list is rebuilt and
                    // scrolled if near the bottom.
                    if (extMsgContent.type == 7) {
                        conversation.markAsRead();
                    }
                    if (extMsgContent.type == 1) {
                        MateResponse entity = GsonTool.jsonToEntity(extMsgContent.content, MateResponse.class);
                        if (entity != null) {
                            AgreeMsgSender.INSTANCE.sendAgreeMessage(imMessage, entity);
                            updateEmMessageListView();
                            scrollToBottomIfNear(true);
                        }
                    }
                    break;
                default:
                    break;
            }

        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    /**
     * Registers for event-bus events once per fragment instance; onDestroyView unregisters.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBusHelper.register(this);
    }

    /**
     * Records a "cardUnfold" flag once more than 4 messages are in memory, resets the "callType"
     * ext to "0" on every type-9 message, and resets the round cache. It restores audio routing,
     * reports the stay time in whole seconds (e.g. 95,400ms gives 95) and posts
     * CameraMessage(206).
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ChatMsgHelper.getInstance().getCallback() != null) {
            ChatMsgHelper.getInstance().setCallback(null);
        }
        MatchModeUtils.enabled = false;
        if (adapter != null) {
            if (conversation != null && conversation.getMemoryMessageCount() > 4 && !conversation.getExtBoolean("cardUnfold")) {
                conversation.putExtValue("cardUnfold", Boolean.TRUE);
            }
            if (conversation != null) {
                for (ImMessage message : conversation.getMessagesCopy()) {
                    if (message != null && message.getChatMessage().getMsgType() == 9) {
                        message.putExt("callType", "0");
                    }
                }
                ChatRoundCache.resetSession(conversation);
            }
        }
        // Audio is restored only when no wired headset is in, a Bluetooth adapter exists and its
        // headset profile is not connected; a device without a Bluetooth adapter keeps its current
        // routing.
        if (audioManager != null && !VoiceUtils.isWiredHeadsetOn() && BluetoothAdapter.getDefaultAdapter() != null &&
                BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
            audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
            audioManager.setMode(savedAudioMode);
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("yishijie_time", (SystemClock.uptimeMillis() - pageStartTime) / 1000L);
        RingAnalyticsV2.getInstance().onEvent("exp", "Mengheleyuan_ChatPage_EXP", map);
        RingAnalyticsV2.getInstance().onPageEnd(getPageParams());
        EventBusHelper.post(new CameraMessage(206));
    }

    /**
     * Clears the chatting flag, stops send-status and IM callbacks, disposes the pending
     * subscription, unregisters from the event bus and cancels the height animation. Exceptions
     * from the IM cleanup are swallowed, so the animator is still cancelled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ChatPageState.getInstance().setChatting(false);
        IMManager.getInstance().removeSendStatusListener(sendStatusListener);
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        EventBusHelper.unregister(this);
        try {
            IMManager.getInstance().removeMsgListener(this);
            if (conversation != null) {
                conversation.removeExt("received_vibrate_notify");
                // Drops the per-visit vibration flag and removes the message stored under the
                // fixed id "CHAT_LONGCLICK_TIP" from the conversation.
                conversation.removeMessage("CHAT_LONGCLICK_TIP");
            }
        } catch (Exception e) {
        }
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    /**
     * Stops the typing signal, saves the input as the session's draft (restored in initData),
     * clears the matching "MsgDraft" key in SkvPrefs, cancels and hides any recording, and clears
     * pendingText. A failure in any step is logged and skips the steps after it.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFirstResume = false;
        try {
            inputController.stopTyping(true);
            MessagePrefs.saveMsgDraft(conversation.getSessionId(), mediaMenu.getContent());
            SkvPrefs.putString("MsgDraft" + conversation.getSessionId(), "");
            audioRecordView.cancelRecording();
            audioRecordView.setVisibility(View.GONE);
            pendingText = "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the routing back to what it was on entry once playback ends, under the same headset
     * checks as onDestroy.
     */
    @Override
    public void onPlayComplete() {
        if (audioManager != null && !VoiceUtils.isWiredHeadsetOn() && BluetoothAdapter.getDefaultAdapter() != null &&
                BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_CONNECTED) {
            audioManager.setSpeakerphoneOn(savedSpeakerphoneOn);
            audioManager.setMode(savedAudioMode);
        }
    }

    /**
     * Delays the rebuild by 500ms; refreshMessagesIfVisible then skips it if the context has been
     * destroyed in the meantime.
     */
    @Override
    public void onRefreshUi() {
        LightExecutor.runOnMainDelayed(500L, this::refreshMessagesIfVisible);
    }

    private void refreshMessagesIfVisible() {
        if (!GlideUtils.isContextDestroyed(getContext())) {
            updateEmMessageListView();
        }
    }

    /**
     * Without a conversation nothing happens. Messages queued in the background are handled and
     * their read state synced before the queue is cleared. The voice player is registered if
     * needed, and gift notification flags are removed.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (conversation == null) {
            return;
        }
        ChatPageState.getInstance().setChatting(true);
        ChatNotificationHelper.Companion.getInstance().cancelNotification(0, imUserId);
        handleReceivedMessages(pendingReceivedMessages);
        ChatGlobalWindowHelper.INSTANCE.syncMsgReadStatus(pendingReceivedMessages);
        pendingReceivedMessages.clear();
        if (!VoicePlayer.getInstance().isRegistered()) {
            VoicePlayer.getInstance().register();
        }
        // The first resume follows initial loading, so only later resumes compare the list tail
        // with the conversation.
        if (!isFirstResume) {
            refreshIfNeeded();
        }
        conversation.removeExt("received_gift_notify");
        conversation.removeExt("received_gift_notify_type");
        conversation.removeExt("vip_gift");
        RingAnalyticsV2.getInstance().onPageStart(new IPageParams() {
            @Override
            public Map<String, Object> params() {
                return Collections.emptyMap();
            }

            @Override
            public String id() {
                return "MengHeLeYuan_WestWorldHostChatPage";
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        VoicePlayer.getInstance().stopPlayback();
    }

    /**
     * 加载首屏消息并创建消息相关的控制器
     */
    protected void setupExtras() {
        // Fewer than 20 messages in memory triggers a load of 20 around the first message not of
        // type 21 or 28, using an empty id and time 0 when there is none; the callback renders.
        // With 20 or more, the list renders at once and the last message is checked by
        // answerNetQuestion.
        List<ImMessage> copiedMessages = conversation.getMessagesCopy();
        if (copiedMessages.size() < 20) {
            ImMessage message = findFirstNonSystemMessage(copiedMessages);
            String messageId = "";
            long timeStamp = 0;
            if (message != null) {
                messageId = message.getMsgId();
                timeStamp = message.getServerTime();
            }
            final String anchorMessageId = messageId;
            conversation.loadMessagesAround(timeStamp, messageId, 20, list -> onHistoryMessagesLoaded(anchorMessageId, list));
        } else {
            updateEmMessageListView();
            answerNetQuestion(conversation.getLastMessage());
        }
        // The controllers are created in dependency order: the typing controller is given the
        // message sender, and both are used by the media menu listener and the draft restore.
        messageSender = new cn.syvefen.android.component.chat.anotherworld.ChatMessageSender(this, imUserId);
        inputController = new TypingNotifier(this, messageSender);
        inspirationController = new InspirationController(this, imUserId, conversation);
        imageBubbleController = new ImageBubbleController(this, imUserId);
    }

    private void setLoadMoreEnabled(boolean b) {

    }

    /**
     * Kotlin confirm listener: returns null as Unit after passing the back press to the activity,
     * so the confirmed dialog leaves the screen.
     */
    private Unit onLeaveConfirmed() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return null;
    }

    /**
     * Skipped when the other user is blocked, so the keyboard never opens for a blocked chat.
     */
    private void focusInputField() {
        if (!userBean.block) {
            KeyboardUtils2.showKeyboard(getActivity(), inputEditText, true);
            inputEditText.setFocusable(true);
            inputEditText.setFocusableInTouchMode(true);
            inputEditText.requestFocus();
            inputEditText.findFocus();
        }
    }

    /**
     * A name starting with "http" is loaded as a full URL; any other non-empty name is turned into
     * an avatar URL by HeadHelper.
     */
    private void loadAvatarImage() {
        if (!TextUtils.isEmpty(avatarName)) {
            avatarImageView.loadImage(AppHolder.getContext(), avatarName.startsWith("http") ? avatarName : HeadHelper.getAvatarUrl(avatarName));
        }
    }

    /**
     * Does nothing with a wired or Bluetooth headset. speakerOn true selects normal mode with the
     * speakerphone on; false selects communication mode with the speakerphone off, routing voice
     * to the earpiece, and returns without change if the activity is gone.
     */
    @Override
    public void onVoiceClick() {
        if (VoiceUtils.isWiredHeadsetOn() || VoiceUtils.isBluetoothState()) {
            return;
        }
        if (speakerOn) {
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(true);
            }
            this.speakerOn = true;
        } else {
            if (getActivity() == null) {
                return;
            }
            if (audioManager != null) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                audioManager.setSpeakerphoneOn(false);
            }
            speakerOn = false;
        }
    }

    protected boolean hasBodyImage() {
        return !TextUtils.isEmpty(bodyImgUrl);
    }

    /**
     * Keeps the static background hidden until an image arrives, applies the passed color to the
     * menu, and gives the input focus after 700ms.
     */
    private void applyBackgroundFromArgs() {
        if (!TextUtils.isEmpty(bodyImgUrl)) {
            bgImageView.setVisibility(View.INVISIBLE);
            setBackground(bodyImgUrl);
        }
        if (mainColor != 0) {
            setBackgroundColor(mainColor);
        }
        LightExecutor.runOnMainDelayed(700L, this::focusInputField);
    }

    /**
     * The image's palette decides the menu color only when no main color was given.
     */
    public void setBackground(String bgUrl) {
        loadBackgroundImage(bgUrl, mainColor == 0);
    }

    /**
     * Needs a signed-in user; an empty URL clears the image. A local path is shown only if it lies
     * under the app's package path or storage permission is granted, and the file exists. A remote
     * URL is center-cropped to the screen width and the height cached for that URL.
     */
    public void loadBackgroundImage(String bgUrl, boolean changeMainColor) {

        if (UserSession.getCurrentUser() == null) {
            return;
        }
        if (StringUtils.isEmpty(bgUrl)) {
            if (bgImageView != null) {
                bgImageView.setImageDrawable(null);
            }
            return;
        }
        SystemClock.uptimeMillis();
        if (!bgUrl.contains("http://") && !bgUrl.contains("https://")) {
            // local file: needs the app's own path or storage permission
            if (!GlideUtils.isContextDestroyed(getActivity())
                    && (bgUrl.contains(getContext().getPackageName()) || Permissions.areAllGranted(getContext(), StoragePermissions.get(AppHolder.getContext())))) {
                if (!FileHelper.fileExists(AppHolder.getContext(), bgUrl)) {
                    return;
                }

                if (MediaStoreHelper.isScopedStorage()) {
                    ImageLoader.with(bgImageView.getContext()).load(bgUrl).into(bgImageView);
                } else {
                    ImageLoader.with(bgImageView.getContext()).load("file://" + bgUrl).into(bgImageView);
                }
                if (bgImageView.getVisibility() != View.VISIBLE) {
                    bgImageView.setVisibility(View.VISIBLE);
                }
            }
            return;
        }
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        int height = LruIntCache.getCount(bgUrl);
        options.centerCrop().override(DisplayUtils.getScreenWidth(), height);

        // The listener shows the bitmap itself and returns true, so Glide does not pass the
        // resource on to the target; the empty SimpleTarget only starts the request. The palette
        // color is extracted only when changeMainColor is true.
        Glide.with(AppHolder.getContext())
                .asBitmap()
                .apply(options)
                .placeholder(R.drawable.bg_chat_bg_placehold)
                .load(bgUrl)
                .addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        bgImageView.setImageBitmap(resource);
                        if (bgImageView.getVisibility() != View.VISIBLE) {
                            bgImageView.setVisibility(View.VISIBLE);
                        }
                        if (!changeMainColor) {
                            return true;
                        }
                        applyPaletteColor(resource);
                        return true;
                    }
                }).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    }
                });
    }

    /**
     * Pulling to refresh loads older messages; there is no listener when the layout was never
     * found.
     */
    protected void setupRefresh() {
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.setOnRefreshListener(this::loadOlderMessages);
    }

    /**
     * Passes height 0 so updateMediaMenuLayout only repositions the animation layer. The menu is
     * then sized to the screen height minus the list height, where the list height is the root
     * height minus the status bar.
     */
    public void expandMediaMenu() {
        if (mediaMenu != null) {
            updateMediaMenuLayout(true, 0, mediaMenu.getCurrentState(), true);
            mediaMenu.setHeight(true, WindowUtils.getScreenHeight(getActivity()) - computeListHeight());
            mediaMenu.setNeedMinusInputHeight(-DpUtils.dpToPx(100.0F));
        }
    }

    /**
     * On success, the extracted color is applied and stored as "dynamicChatBgColor". On failure,
     * the stored color is used, or the fixed fallback color when none is stored.
     */
    private void applyPaletteColor(final Bitmap resource) {
        final int color = Color.parseColor("#341D42");
        PaletteUtils.extractThemeColor(resource, color, new PaletteUtils.RingPaletteListener() {
            @Override
            public void getImageThemeColorSuc(int paletteColor) {

                setBackgroundColor(paletteColor);
                conversation.putExtValue("dynamicChatBgColor", paletteColor);
            }


            @Override
            public void getImageThemeColorFail() {
                int dynamicChatBgColor = conversation.getExtInt("dynamicChatBgColor");
                if (dynamicChatBgColor == 0) {
                    dynamicChatBgColor = color;
                }
                setBackgroundColor(dynamicChatBgColor);
            }
        });
    }

    /**
     * Sends like 1 only when feedback is exactly "isLike" and 0 for anything else, then shows a
     * thanks toast or the server's message.
     */
    public void sendFeedback(ImMessage message, int position, String feedback) {
        int like = 0;
        if ("isLike".equals(feedback)) {
            like = 1;
        }
        ApiClient2.subscribe(ApiClient2.create(IBuzzApi.class).getAiGouDanFeedback(message.msgId, like, "west_world"), new ResponseCallback<HttpResult<Object>>() {
            @Override
            public void onError(int i, String s, Throwable throwable) {
                super.onError(i, s, throwable);
            }

            @Override
            public void onNext(HttpResult<Object> result) {

                if (result.success()) {
                    if ("isLike".equals(feedback)) {
                        ToastPresenter.showString("点赞成功，感谢反馈");
                    } else {
                        ToastPresenter.showString("感谢反馈");
                    }
                } else {
                    ToastPresenter.showString(result.getMsg());
                }
            }
        });
    }

    private void setBackgroundColor(int paletteColor) {
        mediaMenu.setBgColor(paletteColor);
    }

    /**
     * An empty input stops the typing signal and any text starts it, so clearing the box ends the
     * indicator.
     */
    private void onEditContentChanged(CharSequence sequence, int start, int before, int count) {
        if (StringUtils.isEmpty(sequence.toString())) {
            inputController.stopTyping(true);
            return;
        }
        inputController.startTyping(true);
    }

    /**
     * Collapses the keyboard or sheet when a touch on the list ends, and returns false so the list
     * still scrolls normally.
     */
    private boolean onListTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_UP) {
            collapseMediaMenu();
        }
        return false;
    }

    private void showInputHint() {
        nickNameView.setText(R.string.c_ct_im_conversation_input_str);
    }

    /**
     * Re-reads the sheet state at the moment the delayed call runs, since it may have changed
     * during the 300ms wait.
     */
    private void onMenuStateSettled(int height) {

        int state = mediaMenu.getCurrentState();
        updateMediaMenuLayout(false, height, state, true);
    }

    /**
     * Silent mode skips the vibration. Otherwise, when the vibrate setting is on, the pattern is
     * 0ms wait, 180ms on, 80ms off, 120ms on, and -1 means it does not repeat. Errors, including a
     * missing audio manager, are logged and ignored.
     */
    private void vibrateOnNewMessage() {
        try {
            int ringerMode = audioManager.getRingerMode();
            if (ringerMode == AudioManager.RINGER_MODE_SILENT) {
                return;
            }

            if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
                long[] pattern = {0, 180, 80, 120};
                vibrator.vibrate(pattern, -1);
            }
        } catch (Exception e) {
            Logger.warn(e.getMessage());
        }
    }

    private int computeListHeight() {
        return rootView.getHeight() - DisplayUtils.loadStatusBarHeight();
    }

    private int getTopInset() {
        return 0;
    }

    private void initExtraViews() {
    }

    private void registerIm() {
        IMManager.getInstance().addSendStatusListener(sendStatusListener);
    }

    /**
     * A "refresh" report rebuilds the list whatever message it carries. Otherwise messages sent to
     * someone else or from someone else are skipped, and only status 5 updates the matching row.
     */
    private void onMessageStatusChanged(@Nullable ImMessage message, int status, String report) {
        if (message == null) {
            return;
        }
        if (GlideUtils.isContextDestroyed(getActivity())) {
            return;
        }
        if ("refresh".equals(report)) {
            updateEmMessageListView();
            return;
        }
        // Because && binds tighter than ||, this returns when a non-empty "to" differs from
        // imUserId, or when a non-empty "from" is not the current user; empty fields pass.
        if (!TextUtils.isEmpty(message.to) && !message.to.equals(imUserId) || !TextUtils.isEmpty(message.from) && !message.from.equals(UserSession.getCurrentUserId())) {
            return;
        }
        if (status == 5) {
            updateMessageInList(message);
        }
    }

    /**
     * Only the current user's own card is fetched and shown; a call for the other user does
     * nothing.
     */
    @SuppressLint({"AutoDispose", "CheckResult"})
    private void openUserCard(boolean isMe) {
        if (isMe) {
            ChatRepository.INSTANCE.fetchMyUserInfo().subscribe(result -> showUserCardFromResult(result));
        }
    }

    /**
     * Shows the card dialog in the top activity only for a successful result; a failed result is
     * ignored silently.
     */
    private static void showUserCardFromResult(DreamHttpResult result) throws Exception {
        if (result.success()) {
            PrivateChatUserCardInfo data = (PrivateChatUserCardInfo) result.getData();
            PrivateChatUserInfoCardDialog dialog = PrivateChatUserInfoCardDialog.Companion.newInstance(data, 0, null, true);
            if (dialog != null) {
                dialog.showInTopActivity();
            }
        }
    }

    /**
     * Only voice messages with an uploaded URL are converted. Partial results refresh the row at
     * most once a second, showing the text layout next to the tapped view. The final result is
     * stored in the message with an "is_convert" flag and saved to the conversation.
     */
    public void startSpeechToText(View view, final ImMessage message) {
        // One-element array so the anonymous listener can update the last refresh time; a captured
        // local variable could not be reassigned.
        final long[] lastTime = {0};
        final AudioMsg audioObject = (AudioMsg) message.getChatMessage().getMsgContent();
        if (null != audioObject && !TextUtils.isEmpty(audioObject.url)) {
            SpeechConvertInfo audioFileInfo = new SpeechConvertInfo();
            audioFileInfo.audioUrl = audioObject.url;
            audioFileInfo.source = "PRIVATE_CHAT";
            audioFileInfo.itnFlag = true;
            AsrManager.getInstance().convertFile(audioFileInfo, new AsrManager.OnRecogListener() {
                @Override
                public void onRecognizedResultChanged(String result) {
                    long curTime = System.currentTimeMillis();
                    // refresh the partial result at most once per second
                    if (curTime - lastTime[0] > 1000) {
                        lastTime[0] = System.currentTimeMillis();
                        View content = ((ViewGroup) view.getParent()).findViewById(R.id.audioContentLayout);
                        content.setVisibility(View.VISIBLE);
                        audioObject.word = result;
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onSpeaking(String phoneme) {

                }

                @Override
                public void onStop() {

                }

                @Override
                public void onResult(String text) {
                    audioObject.word = text;
                    message.getChatMessage().putTransExt("is_convert", true);
                    conversation.updateMessage(message);
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String errorMsg, int msgLength) {
                    messageList.remove(message);
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onItemCheck(View view, ImMessage message, int position, boolean check) {

    }

    /**
     * Posts the rebuild to the UI thread; before the adapter exists or once the activity is gone,
     * the call does nothing.
     */
    @Override
    public void updateEmMessageListView() {
        if (adapter == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::refreshListOnUi);
    }

    /**
     * Looks for the row with this id. When found, it scrolls to the end, after 50ms if the
     * keyboard is hidden and the sheet is not collapsed (state 4), or at once otherwise, and
     * rebinds that row. An unknown id changes nothing.
     */
    public void scrollToMessageId(String messageId) {
        if (adapter == null || CollectionUtils.isEmpty(adapter.getDataList())) {
            return;
        }
        int size = adapter.getDataList().size();
        for (int i = 0; i < size; i++) {
            String s = adapter.getDataList().get(i).msgId;
            if (TextUtils.equals(messageId, s)) {
                if (!mediaMenu.isKeyBoardShown() && mediaMenu.bottomSheetBehavior.getState() != 4) {
                    getHandler().postDelayed(this::scrollToEndAfterUpdate, 50L);
                } else {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount());
                }
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Needs a message with an id. It is removed from conversation memory, displayMessages (moving
     * lastMsgId if it was last) and the adapter, then the whole list is redrawn.
     */
    public void removeMessage(ImMessage message) {
        if (message == null || TextUtils.isEmpty(message.msgId)) {
            return;
        }
        if (conversation != null) {
            conversation.removeMemoryMessage(message.msgId);
        }
        if (displayMessages != null) {
            displayMessages.remove(message);
            updateLastMsgId();
        }
        if (adapter != null && adapter.getDataList() != null) {
            adapter.getDataList().remove(message);
            adapter.notifyDataSetChanged();
        }
    }

    public void showEmptyMessageToast() {
        DialogUtils.showMessage(getActivity(), getString(R.string.c_ct_no_empty_msg));
    }

    /**
     * The list is dirty when exactly one side is empty, or when the conversation's last id differs
     * from the last displayed id. For example, a display ending at "m5" with memory ending at "m7"
     * re-syncs, and the list jumps to the end only if the reader was not scrolled up.
     */
    public void refreshIfNeeded() {
        if (adapter == null || getActivity() == null || conversation == null) {
            return;
        }

        List<ImMessage> copiedMessages = conversation.getMessagesCopy();
        boolean dirty = false;
        if (CollectionUtils.isEmpty(displayMessages)) {
            dirty = !CollectionUtils.isEmpty(copiedMessages);
        } else {
            if (CollectionUtils.isEmpty(copiedMessages)) {
                dirty = true;
            } else {
                dirty = !copiedMessages.get(copiedMessages.size() - 1).getMsgId().equals(displayMessages.get(displayMessages.size() - 1).getMsgId());
            }
        }
        if (dirty) {
            syncMessagesFromConversation();
            if (!notAtBottom && adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    /**
     * Expands the menu on the first call only; later view changes leave the layout alone.
     */
    @Override
    public void onViewChange() {
        if (!viewChangeHandled) {
            viewChangeHandled = true;
            expandMediaMenu();
        }
    }

    @NonNull
    @Override
    public int[] getGiftMenuLocXy() {
        return new int[0];
    }

    /**
     * A true flag unlocks interaction and collapses the menu after 300ms; a false flag collapses
     * at once and leaves interactionLocked unchanged.
     */
    @Subscribe
    public void handleEvent(BooleanFlagBean event) {
        if (event != null) {
            if (event.flag) {
                LightExecutor.runOnMainDelayed(300L, this::unlockAndCollapseMenu);
            } else {
                collapseMediaMenu();
            }
        }
    }

    private void unlockAndCollapseMenu() {
        interactionLocked = false;
        collapseMediaMenu();
    }

    /**
     * The keyboard takes priority: if it is up only it is hidden, otherwise the sheet is moved to
     * state 4 when it is in the middle (6) or top (7) state.
     */
    private void collapseMediaMenu() {
        if (mediaMenu.isKeyBoardShown()) {
            KeyboardUtils2.hideKeyboard(getActivity(), false);
        } else if (mediaMenu.getCurrentState() == 6 || mediaMenu.getCurrentState() == 7) {
            mediaMenu.bottomSheetBehavior.setState(4);
        }
    }

    /**
     * Rebuilds the list on the UI thread, then scrolls to the end either after 50ms or at once,
     * depending on the keyboard and sheet state.
     */
    public void updateMessageInListAsync() {
        RxUtils.runOnUiThread(this::onSendVoiceScroll);
    }

    /**
     * Without the menu the screen finishes. The listener forwards text and voice sends and sheet
     * state changes; the other menu actions have empty handlers here.
     */
    private void setupMediaMenu() {
        if (mediaMenu == null) {
            finish();
            return;
        }
        mediaMenu.setOnInputMenuListener(new BaseMediaMenu.OnInputMenuListener() {
            // Stops the typing signal, then sends the recording through messageSender; for special
            // user ids a voice-send event is tracked.
            private void sendVoice(String path, int duration, Boolean ignored) throws Exception {
                inputController.stopTyping(true);
                messageSender.sendAudioMessage(path, duration, null);
                if (AiGouDanUtil.isSpecialUserId(imUserId)) {
                    AiGouDanUtil.trackVoiceSend();
                }
            }

            @Override
            public void onSendMessage(String content) {
                // Input sent while the presenter has a request in flight is ignored and not kept,
                // so nothing is queued.
                if (presenter.isRequesting()) {
                    return;
                }
                // Removes the inspiration message completely (false) before the user's own text
                // goes out, then checks the text and sends it.
                removeInspirationMessage(false);
                inputController.stopTyping(true);
                requestAiReply(content);
                VoicePlayer.getInstance().stopPlayback();
            }

            @Override
            public void onSendVoice(String path, int duration) {
                if (presenter.isRequesting()) {
                    return;
                }
                RxUtils.runOnUiThread(result -> sendVoice(path, duration, result));
            }

            @Override
            public void onStateChange(int height, int state) {
                updateMediaMenuLayout(false, height, state, true);
            }

            @Override
            public void onTabClick() {
                expandMediaMenu();
            }

            @Override
            public void onAssistantRobotClick() {}

            @Override
            public void onAtStart() {}

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {}

            @Override
            public void onEditPhoto(Uri uri) {}

            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {}

            @Override
            public void onRalritoClick(Commodity commodity) {}

            @Override
            public void onLightInteractionClick(ExpressionItem item) {}

            @Override
            public void onPhoneCallClick() {}

            @Override
            public void onPromptClose() {}

            @Override
            public void onSendFlashPhoto(Uri uri, boolean origin) {}

            @Override
            public void onSendFlashVideo(Uri uri) {}

            @Override
            public void onSendImage(Uri uri, boolean origin) {}

            @Override
            public void onSendPrompt(Post post) {}

            @Override
            public void onSendVideo(Uri uri) {}

            @Override
            public void onShiningTextClick(String text, String style) {}

            @Override
            public void onTagViewExtend() {}

            @Override
            public void onTakePhotoClick() {}

            @Override
            public void onVideoCallClick() {}

            @Override
            public void onVoiceCallClick() {}
        });
        mediaMenu.setOnEditContentChange(this::onEditContentChanged);
    }

    /**
     * Builds the message adapter with per-message view types, a bottom-stacked layout, and scroll
     * and touch listeners that close the keyboard or sheet. Without the list view the screen
     * finishes after the adapter is created.
     */
    private void setupMessageList() {
        BaseTypeAdapter<ImMessage> baseAdapter = new BaseTypeAdapter<ImMessage>(getContext()) {
            @Override
            @NonNull
            public BaseTypeAdapter.AdapterBinder<ImMessage, ? extends EasyViewHolder> onCreateAdapterBinder(ImMessage data, int viewType) {
                return MessageBinderFactory.createBinder(data,
                        ReceptionistChatFragment.this.getActivity(),
                        ReceptionistChatFragment.this,
                        userBean, null, null, screenshotCloseListener, viewType, ReceptionistChatFragment.this);
            }

            @Override
            public int getItemType(int position) {
                // The base type is the chat message type; itemTypeHook then shifts it into
                // separate ranges.
                int type = getDataList().get(position).getChatMessage().getMsgType();
                return type;
            }

            // Base values for view-type ranges. A sent message (status 2) adds sentOffset, and a
            // sent type-1 TextMsg adds textOffset plus its type instead. JSON (type 35) and call
            // (type 39) messages get a per-key index above jsonOffset or callOffset.
            private final int sentOffset = 100000000;
            private final int jsonOffset = 200000000;
            private final int callOffset = 250000000;
            private final int unusedOffset = 300000000;
            private final int textOffset = 350000000;
            // Shared by JSON and call keys, so every new key of either kind takes the next index;
            // it starts at -1 so the first key gets 0.
            private int typeCounter = -1;
            private final HashMap<String, Integer> typeIndexMap = new HashMap<>();

            // gives every distinct key its own view type above the base offset
            private int resolveTypeKey(String key, int baseOffset) {
                // A key seen before returns the same type again, so rows of one kind share a view
                // type. For example, the first key gives baseOffset + 0 and a second distinct key
                // gives baseOffset + 1.
                Integer existingIndex = typeIndexMap.get(key);
                int localIndex;
                if (existingIndex != null) {
                    localIndex = existingIndex;
                } else {
                    typeCounter = typeCounter + 1;
                    localIndex = typeCounter;
                    typeIndexMap.put(key, localIndex);
                }
                return baseOffset + localIndex;
            }

            @Override
            public int itemTypeHook(int position, int superType) {
                ImMessage item = getDataList().get(position);
                int msgType = item.getChatMessage().getMsgType();
                if (msgType == 35) {
                    JsonMsg jsonMsg = (JsonMsg) item.getChatMessage().getMsgContent();
                    // Key is the JSON messageType followed by "1" for status 2 or "0" otherwise;
                    // e.g. messageType "card" sent gives "card1", which maps to jsonOffset plus
                    // its index.
                    String key = jsonMsg.messageType + (item.getMsgStatus() == 2 ? "1" : "0");
                    return resolveTypeKey(key, jsonOffset);
                }

                if (item.getChatMessage().getMsgType() == 39) {
                    CallMsg callMsg = (CallMsg) item.getChatMessage().getMsgContent();
                    // A call message without content falls back to view type 1.
                    if (callMsg == null) {return 1;}
                    String key = "callMsg:" + callMsg.type + callMsg.callType + (item.getMsgStatus() == 2 ? "1" : "0");
                    return resolveTypeKey(key, callOffset);
                }

                // A sent text message whose TextMsg type is 1 gets its own range: e.g. base type 1
                // gives 1 + 350000000 + 1 = 350000002.
                if (item.getMsgStatus() == 2 && item.getChatMessage().msgType == 1) {
                    TextMsg textMsg = (TextMsg) item.getChatMessage().getMsgContent();
                    if (textMsg != null && textMsg.type == 1) {
                        return superType + textOffset + textMsg.type;
                    }
                }

                if (item.getMsgStatus() == 2) {
                    return superType + sentOffset;
                }

                return superType;
            }

        };
        adapter = new BaseWrapperAdapter<>(baseAdapter);
        if (recyclerView == null) {
            finish();
            return;
        }
        layoutManager = new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Stacks from the end so a short conversation sits just above the input bar rather than at
        // the top.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView1, int dx, int dy) {
                super.onScrolled(recyclerView1, dx, dy);

                // Any upward scroll (dy < 0) hides the keyboard or collapses the middle or top
                // sheet, giving the list more room.
                if (dy < 0) {
                    if (mediaMenu.isKeyBoardShown()) {
                        KeyboardUtils2.hideKeyboard(getActivity(), false);
                    } else if (mediaMenu.getCurrentState() == 6
                            || mediaMenu.getCurrentState() == 7) {
                        mediaMenu.bottomSheetBehavior.setState(4);
                    }
                }
            }
        });
        recyclerView.setOnTouchListener(this::onListTouch);
    }

    @SuppressLint("AutoDispose")
    private void loadInspirationDialogue(String text) {
        ChatRepository.INSTANCE.sendPrologue(userIdEcpt)
                .subscribe(new HttpSubscriber<Object>() {

                    @Override
                    public void error(int type, String message) {
                        // 获取数据失败，发送本地兜底消息
                        if (!TextUtils.isEmpty(text)) {
                            ChatMessageSender.sendTextMessage(text, imUserId, true);
                            LightExecutor.executeInMainDelayed(new NamedTask("loadLocalInspirationDialogue") {
                                @Override
                                public void execute() {
                                    presenter.loadAndSaveConversationData(imUserId);
                                    waitingForInspiration = false;
                                }
                            }, 2000L);
                        }
                    }

                    @Override
                    public void success(Object result) {
                    }
                });

    }

    /**
     * Counts entries per user and day of the year, capped at 2: a stored 0 becomes 1, 1 becomes 2,
     * and 2 stays 2.
     */
    private void updatePushCounter() {
        int pushCount = SharedPrefs.getInt(UserSession.getCurrentUserIdEcpt() + "sp_push_msg" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        if (pushCount < 2) {
            SharedPrefs.putInt(UserSession.getCurrentUserIdEcpt() + "sp_push_msg" + Calendar.getInstance().get(Calendar.DAY_OF_YEAR), pushCount + 1);
        }
    }

    /**
     * Rebuilds the list, then scrolls after 50ms when the keyboard is hidden and the sheet is not
     * collapsed, or scrolls at once otherwise.
     */
    private void onSendVoiceScroll(Boolean isKeyboard) throws Exception {
        updateEmMessageListView();
        if (!mediaMenu.isKeyBoardShown() && mediaMenu.bottomSheetBehavior.getState() != 4) {
            getHandler().postDelayed(this::scrollToEndDelayed, 50L);
        } else {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Override
    public void onDowngradeSignalMsgReceive(int cmdType, String fromId, String toId) {

    }

    @Override
    public void onGroupRoamMsgReceive(int state, List<ImMessage> messages) {

    }

    /**
     * Idle with messages: roamed history is prepended, after a leading type-27 message if there is
     * one. When fewer than 20 are then displayed, the tail of the batch is inserted into
     * conversation memory unless it already holds 20. Other states only stop the spinner, and some
     * show a toast once 20 or more rows are shown.
     */
    @Override
    public void onRoamMsgReceive(final int state, List<ImMessage> messages) {
        if (state == ConnectionState2.stateIdle) {
            if (!CollectionUtils.isEmpty(messages)) {
                if (isAdded() && !isDestroyed && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                    if (CollectionUtils.isEmpty(messages)) {
                        if (adapter != null && adapter.getDataList().size() >= 20) {
                            ToastUtils.showText(getString(R.string.c_ct_nomore_chat));
                            return;
                        }
                    }
                    if (isAdded() && !isDestroyed && refreshLayout != null) {
                        int insertIndex = 1;
                        // keep a leading message of type 27 at the top
                        if (adapter != null && adapter.getDataList().size() > 0) {
                            // A first row of type 27 stays at the top, so the roamed messages go
                            // in from index 1 instead of 0.
                            if (adapter.getDataList().get(0).getChatMessage().getMsgType() == 27) {
                                displayMessages.addAll(1, messages);
                                updateLastMsgId();
                                adapter.getDataList().addAll(1, messages);
                                adapter.notifyItemRangeInserted(1, messages.size());
                            } else {
                                displayMessages.addAll(0, messages);
                                updateLastMsgId();
                                adapter.getDataList().addAll(0, messages);
                                adapter.notifyItemRangeInserted(0, messages.size());
                            }
                        } else {
                            displayMessages.addAll(0, messages);
                            updateLastMsgId();
                            adapter.getDataList().addAll(0, messages);
                            adapter.notifyItemRangeInserted(0, messages.size());
                        }
                        // Brings the last prepended message into view, which sits just above the
                        // rows shown before.
                        recyclerView.smoothScrollToPosition(messages.size() - 1);
                        if (displayMessages.size() < 20) {
                            // Takes at most the missing count from the end of the batch: e.g. 12
                            // displayed leaves 8 missing; a batch of 10 gives subList(2, 10),
                            // while a batch of 5 is taken whole.
                            int missing = 20 - displayMessages.size();
                            int size = messages.size();
                            if (displayMessages == null || displayMessages.size() <= 0 || displayMessages.get(0).getChatMessage().getMsgType() != 27) {
                                insertIndex = 0;
                            }
                            List<ImMessage> roamedMessages = messages.subList(size >= missing ? size - missing : 0, size);
                            updateLastMsgId();
                            if (!CollectionUtils.isEmpty(conversation.getMessagesCopy()) && conversation.getMemoryMessageCount() >= 20) {
                                return;
                            }
                            for (ImMessage message : roamedMessages) {
                                // Clamps the index to the current size, so an insert past the end
                                // becomes an append.
                                if (conversation.getMessageSize() < insertIndex) {
                                    insertIndex = conversation.getMessageSize();
                                }
                                conversation.insertMessage(insertIndex++, message);
                            }
                        }
                    }
                }
                return;
            }
            refreshLayout.setRefreshing(false);
        } else if (state == ConnectionState2.stateConnected) {
            refreshLayout.setRefreshing(false);
            if (adapter != null && adapter.getDataList().size() >= 20) {
                ToastUtils.showText(getString(R.string.c_ct_nomore_chat));
            }
        } else if (state == ConnectionState2.stateConnecting) {
            refreshLayout.setRefreshing(false);
            if (adapter != null && adapter.getDataList().size() >= 20) {
                ToastUtils.showText("拉取记录超时");
            }
        } else if (state == ConnectionState2.stateSyncing) {
            refreshLayout.setRefreshing(false);
        }

    }

    /**
     * refreshLastMessage first, then scrolls to the end either after 50ms or at once, depending on
     * the keyboard and sheet state.
     */
    private void onSendScrollFinished(Boolean isKeyboard) throws Exception {
        refreshLastMessage();
        if (!mediaMenu.isKeyBoardShown() && mediaMenu.bottomSheetBehavior.getState() != 4) {
            getHandler().postDelayed(this::scrollToEnd, 50L);
        } else {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    /**
     * 新消息气泡点击
     */
    private void onNewMessageBubbleClick(View v) {
        // Syncs in the messages that arrived while scrolled up, resets the counter and the bubble,
        // and jumps to the last row with zero offset instead of animating through the backlog.
        vh.setVisible(R.id.tv_bubble, false);
        syncMessagesFromConversation();
        newMessageCount = 1;
        vh.getView(R.id.tv_bubble).clearAnimation();
        vh.setVisible(R.id.tv_bubble, false);
        notAtBottom = false;

        if (adapter.getItemCount() > 0 && recyclerView.getLayoutManager() != null) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(adapter.getItemCount() - 1, 0);
        }
    }

    /**
     * Builds the menu items from the current speaker setting and the pressed message, then shows
     * them anchored to the pressed view.
     */
    private void showMessageMenu(View view, ImMessage message, int position) {
        ChatMenuHelper.showReceptionistMenu(this, ChatMenuHelper.buildMenuItems(getContext(), speakerOn, imUserId, false, view, message), view, message, position);
    }

    @Override
    public void showRecList(List<RecActionBean> list) {

    }

    @Override
    public void showMusicUrlWindow(String url) {

    }

    @Override
    public void searchEmojiResult(List<EmojiDto4UserBean> emojiDto4UserBeans, boolean isLoadMore) {

    }

    @Override
    public void showPostGuide() {

    }

    /**
     * Production uses the live report page with id "122" and other environments the test page with
     * id "52". Both pass the target and author ids in plain and encrypted form and open the page
     * through the H5 route.
     */
    public void openReportPage() {
        String reportUrl;
        String reportId;
        if (ApiEnv.isProd()) {
            reportUrl = Const.H5URL.report;
            reportId = "122";
        } else {
            reportUrl = Const.H5URL.reportDreamyland;
            reportId = "52";
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("id", reportId);
        params.put("targetUserId", UserSession.decryptUserId(getUserBean().userIdEcpt));
        params.put("targetUserIdEcpt", getUserBean().userIdEcpt);
        params.put("authorId", UserSession.getCurrentUserId());
        params.put("authorIdEcpt", UserSession.getCurrentUserIdEcpt());
        params.put("targetType", "MH_XNR_REPORT");
        SoulRouter.instance()
                .build("/H5/H5Activity")
                .withString("url", UrlBuilder.build(reportUrl, params))
                .withBoolean("isShare", false)
                .navigate();
    }

    @Override
    public void onButtonClick(String text) {
    }

    /**
     * The text is URL-encoded only for the check; the original text is what gets sent or, when the
     * check fails, put back into the input.
     */
    private void requestAiReply(String text) {
        AiGouDanUtil.checkCanSend(URLEncoder.encode(text), "dreamcore", openValue -> sendOrRestoreText(text, openValue));
    }

    /**
     * Kotlin confirm listener for the restart dialog; returns null as Unit after starting the
     * reset request.
     */
    private Unit restartAiAvatar() {
        restartAiAvatarRequest();
        return null;
    }

    /**
     * Copies the status onto the displayed message with the same msgId and rebinds that row; an
     * unknown id changes nothing.
     */
    private void updateMessageInList(final ImMessage message) {
        if (adapter == null) {
            return;
        }
        int position = -1;
        for (ImMessage msg : adapter.getDataList()) {
            if (msg.msgId.equals(message.msgId)) {
                msg.setMsgStatus(message.getMsgStatus());
                position = adapter.getDataList().indexOf(msg);
                break;
            }
        }
        if (position != -1) {
            adapter.notifyItemChanged(position);
        }

    }

    private void scrollToEnd() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    private void scrollToEndDelayed() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    private void scrollToEndAfterUpdate() {
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
    }

    /**
     * Prepends the older page to displayMessages and the adapter and scrolls to its last item, so
     * the rows that were on screen stay near the top. A page under 20 messages turns
     * pull-to-refresh off; an empty page only stops the spinner.
     */
    private void onOlderMessagesLoaded(List messages) {
        if (!isAdded() || isDestroyed || refreshLayout == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        if (CollectionUtils.isEmpty(messages)) {
            if (ChatMsgHelper.getInstance().getChatHistoryIds().contains(userIdEcpt)) {
                setLoadMoreEnabled(true);
            }
            return;
        }
        displayMessages.addAll(0, messages);
        updateLastMsgId();
        adapter.getDataList().addAll(0, messages);
        adapter.notifyItemRangeInserted(0, messages.size());
        if (messages.size() < 20) {
            setLoadMoreEnabled(true);
            refreshLayout.setEnabled(false);
        }
        recyclerView.scrollToPosition(messages.size() - 1);
    }

    /**
     * Uses the first displayed message as the anchor for the next 20 older messages; with an empty
     * list the spinner just stops.
     */
    private void loadOlderMessages() {
        if (adapter.getDataList().size() > 0) {
            ImMessage message = adapter.getDataList().get(0);
            conversation.loadMessagesAsyncInternal(message.getMsgId(), message.serverTime, 20, this::onOlderMessagesLoaded, true);
        } else {
            setLoadMoreEnabled(true);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns the first non-null message whose type is neither 21 nor 28, or null when the list is
     * empty or has none.
     */
    private ImMessage findFirstNonSystemMessage(List<ImMessage> messages) {
        if (CollectionUtils.isEmpty(messages)) {
            return null;
        }
        for (ImMessage msg : messages) {
            if (msg == null || msg.getChatMessage() == null) {
                continue;
            }
            int type = msg.getChatMessage().getMsgType();
            if (type == 21 || type == 28) {
                continue;
            }
            return msg;
        }
        return null;
    }

    /**
     * Hides the greeting view, rebuilds the list and checks the last message with
     * answerNetQuestion. A page under 20 messages turns pull-to-refresh off, since there is
     * nothing older to fetch.
     */
    private void onHistoryMessagesLoaded(String messageId, List messages) {
        if (!isAdded() || isDestroyed || refreshLayout == null) {
            return;
        }
        vh.getView(R.id.ll_hi).setVisibility(View.INVISIBLE);
        if (CollectionUtils.isEmpty(messages) && (TextUtils.isEmpty(messageId))) {
            if (getArguments() == null) {
                return;
            }
            setLoadMoreEnabled(false);
        }
        updateEmMessageListView();
        answerNetQuestion(conversation.getLastMessage());
        if (messages.size() < 20) {
            setLoadMoreEnabled(false);
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * Acts only on a type-1 message whose TextMsg type is 1, when the "is_net_answer" switch is on
     * and the message is not in the recent list; the text is then passed on with its local time.
     */
    private void answerNetQuestion(ImMessage message) {
        if (message != null && message.getChatMessage().msgType == 1) {
            TextMsg textMsg = (TextMsg) message.getChatMessage().getMsgContent();
            if (textMsg != null && textMsg.type == 1 && SwitchConfig.isEnabled("is_net_answer")
                    && !MessagePrefs.getRecentList().contains(message.getMsgId())) {
                conversation.updateNetAnswer(message.getLocalTime(), textMsg.text);
            }
        }
    }

    /**
     * The first time the user leaves with no messages of their own, a dialog is shown, a stored
     * flag keeps it from showing again, and false is returned. Otherwise the result is false when
     * an expanded menu was collapsed, and true when there is no menu or nothing was collapsed.
     */
    public boolean shouldBlockExit() {
        if (!hasUserMessages() && !HostAppCacheManager.getInstance().hostAppCache.getBoolean("leave_on_nothing_reply_content_tips_show")) {
            RingThemeDialog.AttributeConfig config = new RingThemeDialog.AttributeConfig();
            config.setShowCloseButton(true);
            config.setMessage(getString(R.string.c_ct_leave_on_nothing_reply_content_tips));
            config.setConfirmText(getString(R.string.c_ct_leave_on_nothing_reply_content_say_hello));
            config.setCancelText(getString(R.string.c_ct_leave_on_nothing_reply_content_leave));
            config.setDismissOnCancel(true);
            config.setCanceledOnTouchOutside(true);
            config.setConfirmListener(this::onLeaveConfirmed);
            RingThemeDialog.create(config).showDialog(getChildFragmentManager());
            HostAppCacheManager.getInstance().hostAppCache.put("leave_on_nothing_reply_content_tips_show", Boolean.TRUE);
            return false;
        }
        return mediaMenu == null || !mediaMenu.collapseIfExpanded();
    }

    /**
     * True as soon as any displayed message has a type other than 27; rows without a chat message
     * are skipped, and an empty list gives false.
     */
    private boolean hasUserMessages() {
        if (adapter == null || CollectionUtils.isEmpty(adapter.getDataList())) {
            return false;
        }
        for (ImMessage msg : adapter.getDataList()) {
            if (msg.getChatMessage() == null) {
                continue;
            }
            if (msg.getChatMessage().getMsgType() != 27) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks a stored super-like record read when it has a list background and saves it back as
     * JSON, then always clears its start time.
     */
    private void markSuperLikeRead() {
        RingChatSuperLike superLike = GsonTool.jsonToEntity(conversation.getExtString("super_like_info_content"), RingChatSuperLike.class);
        if (superLike != null && !TextUtils.isEmpty(superLike.getConversationListBg())) {
            superLike.set_isRead(true);
            conversation.putExtValue("super_like_info_content", GsonTool.entityToJson(superLike));
        }
        conversation.removeExt("super_like_top_conversation_start_time");
    }

    /**
     * Leaves lastMsgId unchanged when the list is empty, so emptying the list does not reset it.
     */
    private void updateLastMsgId() {
        if (displayMessages != null && displayMessages.size() > 0) {
            lastMsgId = displayMessages.get(displayMessages.size() - 1).msgId;
        }
    }

    /**
     * Always false while scrolled up. Otherwise check=true allows the last three rows and false
     * the last two: e.g. with 30 items and check=true, the target is 27, so a last visible
     * position of 27 returns true.
     */
    private boolean isNearBottom(boolean check) {
        if (notAtBottom) {
            return false;
        }
        // Casts the layout manager without a null check, so this is only safe after
        // setupMessageList has installed one.
        LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
        int itemCount = layoutManager.getItemCount();
        int position = layoutManager.findLastVisibleItemPosition();
        Logger.info("scrollToBottomOnBottom() called itemCount = " + itemCount + " lastPosition = " + position);
        int target = check ? itemCount - 3 : itemCount - 2;
        return position >= target;
    }

    /**
     * Only messages from or to imUserId are shown. A voice message (type 5) is flagged for
     * automatic speech-to-text and, when that feature is off, kept in pendingVoiceMessage.
     */
    private void handleIncomingMessage(ImMessage message) {
        String from = message.getFrom();
        String to = message.getTo();
        if (from.equals(imUserId) || to.equals(imUserId)) {
            //是否有语音消息
            if (message.getChatMessage().getMsgType() == 5) {
                message.putExt("SOUL_AI_GOUDAN_AUTO_VOICE_TO_TEXT", Boolean.TRUE);
                // 如果自动语音转文字功能已关闭，记录到pending字段
                if (!AiGouDanUtilsAutoVoice.isEnabled()) {
                    pendingVoiceMessage = message;
                }
            }

            // 等待灵感对话时，收到语音后延迟加载
            if (waitingForInspiration && message.getChatMessage().getMsgContent() instanceof AudioMsg) {
                // While waiting for the first conversation, an incoming voice message is shown,
                // then the conversation data is loaded after a delay based on its duration.
                appendPendingMessagesAndScroll();
                scrollToBottomIfNear(true);

                // Delay in seconds: 3 or more gives 2, a duration of 2 gives 1, and 1 or less
                // gives 1, so the load never waits more than 2 seconds.
                int audioDuration = ((AudioMsg)message.getChatMessage().getMsgContent()).duration;
                int delaySeconds;
                if(audioDuration > 1) {
                    delaySeconds = audioDuration >= 3 ? 2 : audioDuration - 1;
                } else {
                    delaySeconds =  1;
                }
                LightExecutor.executeInMainDelayed(new NamedTask("loadInspirationDialogue") {
                    @Override
                    public void execute() {
                        presenter.loadAndSaveConversationData(imUserId);
                        waitingForInspiration = false;
                    }
                }, delaySeconds * 1000);
            } else {
                appendPendingMessagesAndScroll();
                scrollToBottomIfNear(true);
            }
        }
    }

    /**
     * At the bottom, the list jumps to the end and then syncs. Scrolled up, the bubble is shown
     * and starts its slide-in animation only if none is running, then shows the count ("99+" once
     * above 99) before the count increases.
     */
    private void showNewMessageOrScroll() {
        if (!notAtBottom) {
            if (adapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(adapter.getItemCount() - 1);
            }
            syncMessagesFromConversation();
        } else {
            vh.setVisible(R.id.tv_bubble, true);
            if (vh.getView(R.id.tv_bubble).getAnimation() == null) {
                Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.c_ct_item_r_to_left);
                animation.setDuration(500L);
                vh.getView(R.id.tv_bubble).startAnimation(animation);
            }
            vh.setText(R.id.tv_bubble,
                    newMessageCount > 99 ? "99+" + getString(R.string.c_ct_msg_new_chat) : newMessageCount + getString(R.string.c_ct_msg_new_chat));
            newMessageCount++;
            // Every tenth bubble update appends the pending messages to displayMessages and
            // restarts this count. It moves lastMsgId but does not notify the adapter.
            if (++bubbleShowCount >= 10) {
                appendPendingMessages();
                updateLastMsgId();
                bubbleShowCount = 0;
            }
        }
    }

    /**
     * Brings displayMessages in line with the conversation and jumps to the last row.
     */
    private void refreshListOnUi() {
        syncMessagesFromConversation();
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * A non-empty draftText on the conversation is used once as the id to continue from and then
     * cleared. New messages are appended when lastMsgId is empty or differs from the
     * conversation's last id, and the adapter then gets displayMessages as its data set.
     */
    private void syncMessagesFromConversation() {
        ImMessage lastMessage = conversation != null ? conversation.getLastMessage() : null;
        String restartTailMessageId = conversation != null ? conversation.draftText : "";
        if (!TextUtils.isEmpty(restartTailMessageId)) {
            lastMsgId = restartTailMessageId;
            conversation.draftText = "";
        }
        boolean needAppendPending = TextUtils.isEmpty(lastMsgId);
        if (!needAppendPending && lastMessage != null && !lastMsgId.equals(lastMessage.msgId)) {
            needAppendPending = true;
        }
        if (needAppendPending) {
            appendPendingMessages();
        }
        updateLastMsgId();
        if (adapter != null) {
            adapter.updateDataSet(displayMessages);
        }
    }

    // appends the conversation's messages that come after lastMsgId
    private void appendPendingMessages() {
        // Finds lastMsgId by searching backwards and appends everything after it; e.g. memory [a,
        // b, c, d] with lastMsgId "b" appends c and d. An id not in memory gives index -1, so all
        // four are appended.
        List<ImMessage> copiedMessages;
        if (conversation != null) {
            copiedMessages = conversation.getMessagesCopy();
        } else {
            copiedMessages = null;
        }
        if (CollectionUtils.isEmpty(copiedMessages)) {
            return;
        }
        if (!TextUtils.isEmpty(lastMsgId)) {
            int count = copiedMessages.size();
            int lastIndex = -1;
            for (int index = count - 1; index >= 0; index--) {
                String currentId = copiedMessages.get(index).msgId;
                if (lastMsgId.equals(currentId)) {
                    lastIndex = index;
                    break;
                }
            }
            int startIndex = lastIndex + 1;
            List<ImMessage> pendingMessages = copiedMessages.subList(startIndex, count);
            displayMessages.addAll(pendingMessages);
            return;
        }
        displayMessages.addAll(copiedMessages);
    }

    /**
     * Hides the spam tip and saves this user's id in the stored "chat_spam_key" set; without a set
     * only the tip is hidden.
     */
    private void onSpamTipClosed(Set<String> idSet, View closeView) {
        vh.setVisible(R.id.chat_spam_tip_inflate, false);
        if (idSet != null) {
            idSet.add(imUserId);
            KeyValueStoreProvider.get().putStringSet("chat_spam_key", idSet);
        }
    }

    /**
     * A failed check shows a toast and puts the original text back in the input, so the user can
     * edit and resend it.
     */
    private void sendOrRestoreText(String text, boolean openValue) {
        if (openValue) {
            sendTextMessage(text);
        } else {
            ToastPresenter.showString("文本包含敏感词");
            inputEditText.setText(text);
        }
    }

    /**
     * With extra send data on the menu, the text goes out with that map, the input is cleared and
     * the list refreshed here; otherwise messageSender sends it.
     */
    private void sendTextMessage(String text) {
        if (mediaMenu != null && mediaMenu.getSendExtMap() != null) {
            ChatMessageSender.sendTextMessageWithExt(text, imUserId, mediaMenu.getSendExtMap());
            mediaMenu.clearInputContent();
            updateMessageInListAsync();
        } else {
            messageSender.sendTextMessage(text, mediaMenu, userBean);
        }
    }

    @SuppressLint("AutoDispose")
    private void restartAiAvatarRequest() {
        ChatRepository.INSTANCE.resetChatModel(userIdEcpt).subscribe(new HttpSubscriber<Object>() {

            @Override
            public void error(int i, String s) {
                ToastPresenter.showString("AI仿生人重启失败，请重试！");
            }

            @Override
            public void success(Object o) {
                CommonTipTextBean commonTipTextBean = new CommonTipTextBean();
                commonTipTextBean.setTitle("AI仿生体已重启，历史记忆清除完毕");
                commonTipTextBean.setType(CommonTiTypeEnum.AI_CHAT_RESTART.getType());
                ChatMessageSender.sendLittleTip(imUserId, GsonTool.entityToJson(commonTipTextBean));
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateEmMessageListView();
                ToastPresenter.showString("重启成功");
            }
        });

    }

    private void updateSignatureText() {
        nickNameView.setText(signature);
    }

    /**
     * Confirming the dialog calls restartAiAvatar, which starts the reset request.
     */
    private void showRestartDialog() {
        RingThemeDialog.AttributeConfig config = new RingThemeDialog.AttributeConfig();
        config.setShowCloseButton(true);
        config.setMessage("确认重启后，将清除AI仿生体全部的历史记忆");
        config.setConfirmText("确认重启");
        config.setCancelText("再想想");
        config.setDismissOnCancel(true);
        config.setCanceledOnTouchOutside(true);
        config.setConfirmListener(this::restartAiAvatar);
        RingThemeDialog.create(config).showDialog(getChildFragmentManager());
    }

    /**
     * Gives the message fresh local and server times. A non-voice message is marked status 1 and
     * resent only if ResendHelper allows it; a voice message is handed to
     * handleEvent(ResendAudioEvent) through the event bus. The list is rebuilt in every case.
     */
    private Unit resendMessage(ImMessage message) {
        message.setLocalTime(System.currentTimeMillis());
        message.setServerTime(IMManager.getInstance().getServerTime());
        if (message.getChatMessage().getMsgType() != 5) {
            if (ResendHelper.canResend(message.getChatMessage())) {
                message.setMsgStatus(1);
                ServerMessageSender.sendToServer(message);
            }
        } else {
            EventBusHelper.post(new ResendAudioEvent(message));
        }
        updateEmMessageListView();
        return null;
    }

    /**
     * Does nothing without a context; confirming resends the message.
     */
    public void showResendDialog(ImMessage message, int position) {
        if (getContext() == null) {
            return;
        }
        RingThemeDialog.AttributeConfig config = new RingThemeDialog.AttributeConfig();
        config.setShowCloseButton(true);
        config.setMessage("重新发送消息？");
        config.setConfirmText("确定");
        config.setCancelText("取消");
        config.setDismissOnCancel(true);
        config.setCanceledOnTouchOutside(true);
        config.setConfirmListener(() -> resendMessage(message));
        RingThemeDialog.create(config).showDialog(getChildFragmentManager());
    }

    private void animateListHeight(int height, boolean scrollToEnd) {
        startListHeightAnimation(height, scrollToEnd, null);
    }

    /**
     * A new 150ms accelerating animator is built from the current height to the target whenever
     * there is none yet or the target is non-zero; with a target of 0 the existing one is
     * restarted. The end listener scrolls to the end and runs endAction only when scrollToEnd is
     * true.
     */
    private void startListHeightAnimation(int targetHeight, boolean scrollToEnd, Runnable endAction) {
        if (scrollAnimator == null || targetHeight != 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) refreshLayout.getLayoutParams();
            int[] values = new int[2];
            int currentHeight = layoutParams.height;
            // MATCH_PARENT has no pixel value to animate from, so the measured height is the start
            // value.
            values[0] = currentHeight == ViewGroup.LayoutParams.MATCH_PARENT ? refreshLayout.getMeasuredHeight() : currentHeight;
            // For example, a measured height of 400 and a target of 579 animate the height from
            // 400 to 579.
            values[1] = targetHeight;
            scrollAnimator = ValueAnimator.ofInt(values);
            scrollAnimator.setInterpolator(new AccelerateInterpolator());
            scrollAnimator.setDuration(150L);
            scrollAnimator.addUpdateListener(animation -> onListHeightAnimationUpdate(layoutParams, animation));
            scrollAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (recyclerView != null && adapter != null && scrollToEnd) {
                        recyclerView.smoothScrollToPosition(adapter.getItemCount());
                        if (endAction != null) {
                            endAction.run();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationStart(Animator animation) {}
            });
        }
        scrollAnimator.start();
    }

    /**
     * Writes each animated value into the shared layout params and requests layout, so the list
     * resizes on every frame.
     */
    private void onListHeightAnimationUpdate(CoordinatorLayout.LayoutParams params, ValueAnimator animator) {
        params.height = (Integer) animator.getAnimatedValue();
        refreshLayout.requestLayout();
    }

    private void onBackClick(View v) {
        getActivity().finish();
    }

    /**
     * Builds a share card from the fetched signature and avatar, with a deep link to this chat and
     * the target's encrypted id and block state, then opens the share sheet.
     */
    private void onShareClick(View v) {
        InviteUserInfo inviteUserInfo = new InviteUserInfo();
        inviteUserInfo.setShareSource(13);
        inviteUserInfo.setRoomName("发现一个好玩的AI仿生体【" + userBean.signature + "】来挑战下");
        inviteUserInfo.setShareBg(userBean.avatarName);
        inviteUserInfo.setUserName(userBean.signature);
        inviteUserInfo.setOwnerId(getUserBean().userIdEcpt);
        inviteUserInfo.setLinkType(1);
        inviteUserInfo.setGameType(5);
        inviteUserInfo.setSoulUrl("appgame://ul.app.example/chat/receptionistChatPage?tuidEcpt=" + getUserBean().userIdEcpt + "&skipAudioFocusCheck=1");
        Map<String, Object> extMaps = new HashMap<>();
        extMaps.put("targetUserIdEcpt", getUserBean().userIdEcpt);
        extMaps.put("isBlock", getUserBean().block);
        inviteUserInfo.setExtMap(extMaps);
        CommonShareFragment sheetDialog = CommonShareFragment.newInstance(inviteUserInfo);
        sheetDialog.show(getChildFragmentManager());
    }

    private void onRestartClick(View v) {
        showRestartDialog();
    }

    /**
     * Places the spam tip 56dp below the status bar and sets its text; its close button stores
     * this user in the shown id set.
     */
    @Override
    public void showChatSpam(String tips, Set<String> idCache) {
        View vSpam = vh.getView(R.id.chat_spam_tip_inflate);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vSpam.getLayoutParams();
        params.setMargins(0, DensityUtils.getStatusBarHeight(getContext()) + DpUtils.dpToPx(56.0F), 0, 0);
        ((TextView) vSpam.findViewById(R.id.tv_spam_tip)).setText(tips);
        vSpam.findViewById(R.id.tv_spam_tip_close).setOnClickListener(v -> onSpamTipClosed(idCache, v));
        PlatformTrackRecorder.recordExposureWithPairs("ChatDetail_TopRemindExp");
    }

    /**
     * The cached user is read before the request. Success applies the fetched user and may send
     * the prologue. An error shows its message and applies and re-caches the cached copy; a
     * failure applies the cached copy only. A null cache changes nothing.
     */
    private void fetchUserInfo() {
        ImUserBean cachedUser = RecetpionistUserProvider.INSTANCE.getCachedUserInfo(imUserId);
        RecetpionistUserProvider.refreshUserInfo(imUserId, new RecetpionistUserProvider.IGetUserInfoListener() {
            @Override
            public void onGetSuccess(@NonNull ImUserBean userBean) {
                applyUserInfo(userBean);
                sendPrologueIfEmpty(userBean);
            }

            @Override
            public void onError(int code, @NonNull String errMsg) {
                ToastPresenter.showString(errMsg);
                applyCachedUser(cachedUser);
            }

            @Override
            public void onFail() {
                ToastPresenter.showString("获取用户信息失败");
                applyUserInfo(cachedUser);
            }
        });
    }

    /**
     * A null user is ignored. The signature and background change only when the new value is
     * non-empty and different; when the background does not change, the static view gets the fixed
     * fallback color. The dynamic background shows only when a URL is given, and the avatar is
     * always reloaded.
     */
    private void applyUserInfo(ImUserBean imUserBean) {
        Logger.debug("onGetUser() called with: user = [" + imUserBean + "]");
        if (imUserBean != null) {
            userBean.copy(imUserBean);
            userBean.userRole = userRole;
            blockedByUser = userBean.block;
            mediaMenu.setToUser(userBean);
            if (!TextUtils.isEmpty(imUserBean.signature) && !imUserBean.signature.equals(signature)) {
                signature = imUserBean.signature;
                updateSignatureText();
            }
            if (!TextUtils.isEmpty(imUserBean.receptionistBgUrl) && !imUserBean.receptionistBgUrl.equals(bodyImgUrl)) {
                bodyImgUrl = imUserBean.receptionistBgUrl;
                loadBackgroundImage(bodyImgUrl, true);
            } else {
                bgImageView.setBackgroundColor(Color.parseColor("#341D42"));
            }
            if (!TextUtils.isEmpty(imUserBean.dynamicBodyImgUrl)) {
                dynamicBgImageView.setVisibility(View.VISIBLE);
                Glide.with(AppHolder.getContext()).load(imUserBean.dynamicBodyImgUrl).into(dynamicBgImageView);
            } else {
                dynamicBgImageView.setVisibility(View.GONE);
            }
            avatarName = imUserBean.avatarName;
            loadAvatarImage();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void applyCachedUser(ImUserBean cachedUser) {
        if (cachedUser != null) {
            applyUserInfo(cachedUser);
            RecetpionistUserProvider.cacheUserInfo(cachedUser);
        }
    }

    /**
     * Runs only when nothing is displayed yet: sends the receptionist card and a tip about
     * AI-generated replies, then asks for the opening dialogue with the user's prologue as
     * fallback.
     */
    private void sendPrologueIfEmpty(ImUserBean userBean1) {
        if (displayMessages != null && displayMessages.size() > 0) {
            return;
        }
        if (userBean1 != null) {
            ChatMessageSender.sendReceptionistCard(imUserId, userBean1, conversation);
            CommonTipTextBean commonTipTextBean = new CommonTipTextBean();
            commonTipTextBean.setTitle("聊天回复由AI模型生成，不代表官方立场，请注意合法合规使用相关功能哦。");
            ChatMessageSender.sendLittleTip(imUserId, GsonTool.entityToJson(commonTipTextBean));
            loadInspirationDialogue(userBean1.prologue);
        }
    }

    /**
     * True keeps the message and its "hasInspirationMsg" ext so it can be shown again later; false
     * forgets both. Either way it leaves the list and inspirationSent is cleared.
     */
    private void removeInspirationMessage(boolean pieceUp) {
        if (inspirationMessage == null || TextUtils.isEmpty(inspirationMessage.msgId)) {
            return;
        }
        deleteMessages(Collections.singletonList(inspirationMessage.msgId), pieceUp);
        inspirationSent = false;
        if (!pieceUp) {
            conversation.removeExt("hasInspirationMsg");
            inspirationMessage = null;
        }
    }

    /**
     * True removes the ids from memory at once and rebuilds the list from the conversation; false
     * deletes them through the conversation and rebuilds in its callback.
     */
    private void deleteMessages(List<String> list, boolean includeSender){
        if (CollectionUtils.isEmpty(list)){
            return;
        }
        if (conversation != null){
            if (includeSender){
                for (String msgId:list) {
                    conversation.removeMemoryMessage(msgId);
                }
                displayMessages = new CopyOnWriteArrayList<>(conversation.getMessagesCopy());
                updateLastMsgId();
                if (adapter != null){
                    adapter.updateDataSet(conversation.getMessagesCopy());
                    adapter.notifyDataSetChanged();
                }
            }else {
                conversation.deleteMessages(list, () -> reloadMessages());
            }

        }
    }

    /**
     * Replaces displayMessages with a fresh copy, so earlier references to the old list no longer
     * follow the screen.
     */
    private void reloadMessages(){
        displayMessages = new CopyOnWriteArrayList<>(conversation.getMessagesCopy());
        updateLastMsgId();
        if (adapter != null){
            adapter.updateDataSet(conversation.getMessagesCopy());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds the message to the conversation and to the end of displayMessages, rebuilds the adapter
     * from memory and records that it was sent, so a second visible event does not add it again.
     */
    private void sendInspirationMessage() {
        if (inspirationMessage == null || TextUtils.isEmpty(inspirationMessage.msgId) || inspirationSent) {
            return;
        }

        // 添加到会话
        conversation.addMessage(inspirationMessage);

        // 插入或替换消息列表
        insertOrReplaceMessage(displayMessages.size(), inspirationMessage);

        // 更新适配器
        if (adapter != null && adapter.getDataList() != null) {
            adapter.updateDataSet(conversation.getMessagesCopy());
            adapter.notifyDataSetChanged();
            scrollToBottomIfNear(true);
        }

        // 更新状态
        inspirationSent = true;

        // 更新扩展属性
        conversation.putExtValue("hasInspirationMsg", Boolean.TRUE);
    }

    /**
     * 插入或替换消息到列表中
     * @param index 指定的插入位置
     * @param message 要插入或替换的消息
     */
    public void insertOrReplaceMessage(int index, ImMessage message) {
        // A message already present is replaced at its own position, ignoring the given index;
        // otherwise it is inserted at the index. An empty id changes nothing.
        String messageId = message.msgId;
        if (TextUtils.isEmpty(messageId)) {
            return;
        }

        boolean contains = false;

        // 检查消息是否已经存在于列表中
        for (ImMessage msg : displayMessages) {
            if (msg != null && messageId.equals(msg.msgId)) {
                contains = true;
                index = displayMessages.indexOf(msg);
                break;
            }
        }

        if (!contains) {
            // 如果消息不存在，插入到指定的位置
            displayMessages.add(index, message);
            updateLastMsgId();
        } else {
            // 如果消息已存在，替换掉列表中的该消息
            displayMessages.set(index, message);
            updateLastMsgId();
        }
    }

    @Override
    public void getLoveInfo(TargetChatInfo targetChatInfo, RadarUserInfo radarUserInfo) {

    }

    @Override
    public void resetThemeMatchStatus() {

    }

    @Override
    public void showWaringDialog() {
    }

    @Override
    public void updateSoulMateSpeedStatus(boolean isSoulMateSpeedRecently) {
    }

    @Override
    public void setGiftRedRemind(boolean showRed) {
    }

    @Override
    public void getQuickGiftDataSuccess(NewGiftListInfo giftList) {

    }

    @Override
    public void hideQuickGiftData() {

    }

    @Override
    public void sendGiftFailed(int code, String msg, BaseKotlinDialogFragment dialog) {

    }

    @Override
    public void sendGiftSuccess(GiftHeartfeltResult giftHeartfeltResult, BaseKotlinDialogFragment dialog, int giftCount, boolean addDBG) {

    }

    @Override
    public void onAvatarTouchAnimation(long duration, boolean touched, boolean isSelf) {
    }

    @Override
    public void onClickGuardBtn() {
    }

    @Override
    public void onLightInteractionCallBack(@Nullable View view, @Nullable ImMessage message, int position, int type) {
    }

    @Override
    public void onReEditClick(View view, ImMessage message) {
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

    /**
     * Reports the user source only once userBean exists.
     */
    @Override
    public void uploadSource() {
        if (userBean != null) {
            UserSourceReporter.reportUserSourceDefault(userBean);
        }
    }

    /**
     * Dispatches on the event's runtime type. Text scrolls to that message id, or refreshes when
     * empty. An id list is deleted. A message payload sets or clears the inspiration message. Menu
     * visibility adds or removes it. Camera actions 206, 207 and 231 refresh, redraw or mark read.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(BaseBean event) {
        if (event instanceof StringPayload) {
            String text = ((StringPayload) event).text;
            if (!TextUtils.isEmpty(text)) {
                scrollToMessageId(text);
            } else {
                updateMessageInListAsync();
            }
        } else if (event instanceof ListPayload) {
            ListPayload payload = (ListPayload) event;
            List<String> items = payload.items;
            boolean flagged = payload.flagged;
            if (!CollectionUtils.isEmpty(items)) {
                deleteMessages(items, flagged);
            }
        } else if (event instanceof MessagePayload) {
            inspirationMessage = ((MessagePayload) event).message;
            if (inspirationMessage == null) {
                inspirationSent = false;
                conversation.removeExt("hasInspirationMsg");
            } else {
                inspirationSent = true;
            }
        } else if (event instanceof MenuVisibilityEvent) {
            // 未获取灵感消息时不处理
            if (inspirationMessage == null) {
                // Without an inspiration message there is nothing to add or remove when the menu
                // opens or collapses.
                return;
            }
            MenuVisibilityEvent visibilityEvent = (MenuVisibilityEvent) event;
            boolean visible = visibilityEvent.visible;
            boolean collapsed = visibilityEvent.collapsed;
            if (visible && !inspirationSent) {
                sendInspirationMessage();
            } else if (collapsed && inspirationSent) {
                removeInspirationMessage(visibilityEvent.keepMessage);
            }
        } else if (event instanceof CameraMessage) {
            int action = ((CameraMessage) event).action;
            if (action == 206) {
                updateMessageInListAsync();
            } else if (action == 207) {
                adapter.notifyDataSetChanged();
            } else if (action == 231) {
                if (conversation != null) {
                    conversation.markAsRead();
                }
            }
        }
    }

    @Subscribe
    public void handleEvent(CameraMessage event) {
    }

    @Subscribe
    public void handleEvent(EventListToLast listToLast) {
        // Scrolls to the end only once the adapter exists.
        if (adapter != null) {
            recyclerView.smoothScrollToPosition(adapter.getItemCount());
        }
    }

    @Subscribe
    public void handleEvent(SystemMessageEvent event) {
        // Sends system message code 20 through messageSender on each event.
        messageSender.sendSystemMessage(20);
    }

    @Subscribe
    public void handleEvent(ResendAudioEvent event) {
        // Only voice messages are handled. An uploaded one (non-empty URL) is sent again as it is;
        // otherwise its local file is uploaded and sent again, reusing the same message.
        if (event == null) {
            return;
        }
        ImMessage message = event.message;
        if (message == null) {
            return;
        }
        if (message.getChatMessage().getMsgType() == 5) {
            AudioMsg audioMsg = (AudioMsg) message.getChatMessage().getMsgContent();
            // already uploaded audio is resent directly, otherwise it is uploaded again
            if (audioMsg != null && !TextUtils.isEmpty(audioMsg.url)) {
                IMManager.getInstance().getConfig().sendMessage(message);
            } else if (audioMsg != null) {
                messageSender.sendAudioMessage(audioMsg.localUrl, audioMsg.duration, message);
            }
        }
    }

    @Override
    public void updateThemeMatchStatus(ThemeDayStatusBean themeDayStatusBean) {

    }

}
