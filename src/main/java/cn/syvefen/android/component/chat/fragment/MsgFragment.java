package cn.syvefen.android.component.chat.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.melvono.lib.ring_view.userheader.AvatarHeaderLoader;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.quarolor.lib_dialog.RingThemeDialog;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chat.utils.PopupPositionUtils;
import cn.syvefen.android.chat.utils.UserConversationStore;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.client.component.middle.platform.utils.LoginABTestUtils;
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.adapter.MsgConversationAdapter;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.MeetingDataBean;
import cn.syvefen.android.component.chat.bean.RingChatSuperLike;
import cn.syvefen.android.component.chat.bean.UpdateGroupInfoEvent;
import cn.syvefen.android.component.chat.dialog.ChatBasicDialog;
import cn.syvefen.android.component.chat.dialog.MsgNoticeDialog;
import cn.syvefen.android.component.chat.dialog.ShareConfirmDialog;
import cn.syvefen.android.component.chat.helper.SceneDialogHelper;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.utils.ChatABTestUtils;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.ConversationSortTool;
import cn.syvefen.android.component.chat.utils.SuperLikeUtils;
import cn.syvefen.android.component.chat.utils.SerialTaskExecutor;
import cn.syvefen.android.component.chat.utils.PerformanceTracer;
import cn.syvefen.android.component.chat.utils.ChatReporter;
import cn.syvefen.android.component.chat.view.ChatMultiSelectPopupMenu;
import cn.syvefen.android.component.chat.view.IListView;
import cn.syvefen.android.component.chat.widget.ConversationListHeader;
import cn.syvefen.android.component.group.bean.GroupConfigLimitModel;
import cn.syvefen.android.component.interfaces.MsgBatchNumberUpdateCallBack;
import cn.syvefen.android.component.notice.utils.NoticeManager;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.utils.ConversationSyncManager;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.bean.SystemNotice;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import cn.syvefen.android.middle.scene.SceneResult;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.android.component.chat.service.IChatMsgBoxService;
import cn.syvefen.android.user.api.bean.FansInfo;
import cn.syvefen.android.user.api.bean.OfficialEntranceInfo;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import app.chat3.LabelBean;
import chatevent.ListRefreshEvent;
import app.chat3.StringFlagsBean;
import app.chat3.TabState;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import app.prefs.MessagePrefs;
import app.prefs.SharePrefs;

import app.chat.list.ConversationListPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model3.BaseBean;
import app.model3.CameraMessage;
import app.model3.CameraMessageWithFlag;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;
import app.util2.CollectionUtils2;

import bean.NetworkStatusEvent;
import app.bean2.StringPayload;
import app.bean2.TimestampBean;

import app.im3.JsonUtils;

import app.profile.UserSession;
import web.UrlBuilder;
import app.entry.signal.EntrySignal;
import app.chat.push.BadgeManager;
import app.emoji.DensityUtils;
import storage.KeyValueStoreProvider;
import app.chat4.ChatRecommendCache;
import app.eventbus.EventBusHelper;
import app.rxutil.RxUtils2;
import app.view.helper.ViewHelper;
import asyncresult.ResultCache;
import task.NamedTask;
import event.RefreshConversationEvent;
import teengar.TeengarEvent;
import app.chat.ImCache;

@RegisterEventBus
public class MsgFragment extends BaseFragment<ConversationListPresenter> implements EventHandler<CameraMessage>, IListView, IPageParams {
    SuperRecyclerView recyclerView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    MsgConversationAdapter conversationAdapter;
    ConversationListHeader listHeader;
    private WindowManager.LayoutParams windowParams;
    ValueAnimator animator;
    public boolean pageVisible;
    /**
     * 是否在搜索状态
     */
    private boolean isSearching;
    EditText searchEditText;
    CommonSearchView searchView;
    private boolean selectAllChecked = false;
    @Nullable
    private ChatShareInfo shareInfo;
    private int selectedCount = 0;
    private ImageView emptyImageView;
    protected boolean hidden;
    private boolean isConflict;
    private PopupWindow popupWindow;
    private String selectedId;
    public int limitMode = LimitCheckModel.getNORMAL();
    private boolean needRefresh = true;
    private final int retryCount = 3;
    public final String fixedUserId = "-10000";
    private final AvatarHeaderLoader chatItemHelper = new AvatarHeaderLoader();
    private LoginABTestUtils.ABTestListener abTestCallback;
    private boolean isLoaded = false;

    private void toggleBatchBar(boolean visible) {
        setMultiSelectBar(visible, 0);
    }

    private String lastConversationId = "";

    /**
     * Picks conversations in a cycle. It sorts the adapter rows by the group sort of
     * ConversationSortTool. The first call returns the head of the list. Each later call returns
     * the entry after the one remembered in lastConversationId. Example with sorted A, B, C: the
     * calls return A, then B, then C, then A again.
     */
    private Conversation nextConversation() {
        List<Pair<Long, UserConversation>> pairs = new ArrayList<>();
        for (int i = 0; i < conversationAdapter.getData().size(); i++) {
            ChatNoticeModel chatNoticeModel = conversationAdapter.getItem(i);
            UserConversation userConversation = chatNoticeModel.userConversation;
            if (userConversation == null || userConversation.conversation == null || userConversation.conversation.getLastMessage() == null) continue;
            pairs.add(new Pair<>(userConversation.conversation.getLastMessage().serverTime, userConversation));
        }
        ArrayList<UserConversation> sorted = ConversationSortTool.sortConversationsByGroup(pairs);
        if (CollectionUtils2.isEmpty(sorted)) {
            return null;
        }
        int index = 0;
        if (lastConversationId.isEmpty()) {
            Conversation conversation = sorted.get(0).conversation;
            lastConversationId = conversation.getSessionId();
            return conversation;
        }
        // The loop does not break, so if a session id appears twice the later match wins. If the
        // remembered id is no longer in the list, index stays 0 and the cycle restarts at the
        // head.
        for (int i = 0; i < sorted.size(); i++) {
            UserConversation userConversation = sorted.get(i);
            if (lastConversationId.equals(userConversation.conversation.getSessionId())) {
                index = i + 1;
            }
        }
        // When the last pick was the final entry, index equals size. For example, 3 of 3 wraps
        // back to position 0.
        Conversation conversation = sorted.get(index < sorted.size() ? index : 0).conversation;
        lastConversationId = conversation.getSessionId();
        return conversation;
    }

    /**
     * Returns "1" only when the last message text starts with the given prefix. A missing last
     * message or empty text gives "0". The value is sent as "mode" in ChatList_Dialog tracking.
     */
    private String getDynamicFlag(Conversation conversation) {
        if (conversation.getLastMessage() != null && !TextUtils.isEmpty(conversation.getLastMsgText())
                && conversation.getLastMsgText().startsWith("[新动态] 更新了")) {
            return "1";
        }
        return "0";
    }

    private String getPreviewUrl(ChatNoticeModel chatNoticeModel) {
        return (String) chatNoticeModel.extras.get("mpNews_previewUrl");
    }

    /**
     * Builds the popup content. It returns null when the model or its userConversation is missing,
     * so callers must check for null.
     */
    private View createPopupView(ChatNoticeModel chatNoticeModel, int position) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.c_ct_dialog_sku_report, null);
        TextView tvTop = contentView.findViewById(R.id.topTv);
        TextView tvDelete = contentView.findViewById(R.id.deleteTv);
        if (chatNoticeModel == null) return null;
        UserConversation userConversation = chatNoticeModel.userConversation;
        if (userConversation == null) return null;
        List<String> topIds = MessagePrefs.getSavedList();
        // Because && binds tighter than ||, this reads: the saved list is empty, or the user is
        // absent or unlisted and the group is absent or unlisted. In either case the row offers
        // "置顶" (pin); otherwise it offers "取消置顶" (unpin).
        if (CollectionUtils2.isEmpty(topIds)
                || (userConversation.user == null || !topIds.contains(userConversation.user.userIdEcpt))
                        && (userConversation.imGroup == null || !topIds.contains(String.valueOf(userConversation.imGroup.groupId)))) {
            tvTop.setText("置顶");
            tvTop.setOnClickListener(v -> topConversation(userConversation, v));
        } else {
            tvTop.setText("取消置顶");
            tvTop.setOnClickListener(v -> untopConversation(userConversation, v));
        }

        tvDelete.setOnClickListener(v -> showDeleteDialog(userConversation, chatNoticeModel, v));
        return contentView;
    }


    private void initAdapter() {
        conversationAdapter = new MsgConversationAdapter(presenter, chatItemHelper, conversation -> onConversationClick(conversation));
        conversationAdapter.setOnItemClickListener(this::onItemClick);
        conversationAdapter.setOnItemLongClickListener(this::onItemLongClick);
    }

    private void addHeader() {
        listHeader = new ConversationListHeader(getContext(), presenter);
        conversationAdapter.addHeaderView(listHeader);
    }

    /**
     * Tracking mode is 0 for chat type 1. For other types it is 1 only for the "-10000" user id,
     * so user must be set when the type isn't 1.
     */
    private void untopConversation(UserConversation userConversation, View view) {
        Map<String, Object> map = new HashMap<>();
        if (userConversation.conversation.getChatType() == 1) {
            map.put("mode", 0);
        } else {
            map.put("mode", "-10000".equals(userConversation.user.userIdEcpt) ? 1 : 0);
        }
        PlatformTrackRecorder.recordEvent("clk", "ChatList_DialogStick", map);
        presenter.untopConversation(userConversation);
    }

    /**
     * This records the same event as untopConversation, but after the presenter call instead of
     * before it.
     */
    private void topConversation(UserConversation userConversation, View view) {
        presenter.topConversation(userConversation, true);
        Map<String, Object> map = new HashMap<>();
        if (userConversation.conversation.getChatType() == 1) {
            map.put("mode", 0);
        } else {
            map.put("mode", "-10000".equals(userConversation.user.userIdEcpt) ? 1 : 0);
        }
        PlatformTrackRecorder.recordEvent("clk", "ChatList_DialogStick", map);
    }

    /**
     * Does nothing once onDestroy has cleared the presenter.
     */
    private Unit deleteChatNotice(ChatNoticeModel chatNoticeModel) {
        if (presenter != null) {
            presenter.deleteNoticeConversation(chatNoticeModel);
        }
        return null;
    }

    /**
     * Tracking is recorded only for non-group rows. The popup is always created before its delete
     * button can be tapped, so popupWindow is set here.
     */
    private void showDeleteDialog(UserConversation userConversation, ChatNoticeModel chatNoticeModel, View v) {
        if (userConversation.imGroup == null) {
            Map<String, Object> map = new HashMap<>();
            if (userConversation.conversation.getChatType() == 1) {
                map.put("mode", 0);
            } else {
                map.put("mode", "-10000".equals(userConversation.user.userIdEcpt) ? 1 : 0);
            }
            PlatformTrackRecorder.recordEvent("clk", "ChatList_DialogDelete", map);
        }
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }

        String tips = "删除对话会同时删除聊天记录";
        // The prompt text depends on the row: one for "-100011111", one naming the system notice
        // for suffixKey rows, and a default for all others.
        if (userConversation.user != null && "-100011111".equals(userConversation.user.userIdEcpt)) {
            tips = "确定要删除官方号消息吗？";
        } else if (userConversation.conversation != null && ConversationListPresenter.suffixKey.equals(userConversation.conversation.getToUserId())) {
            tips = "确定要删除" + NoticeManager.getSystemNoticeName() + "吗？";
        }
        RingThemeDialog.AttributeConfig dialog = new RingThemeDialog.AttributeConfig();
        dialog.setMessage(tips);
        dialog.setMessageOnly(true);
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setDismissOnConfirm(true);
        dialog.setDismissOnCancel(true);
        dialog.setConfirmListener(() -> deleteChatNotice(chatNoticeModel));
        RingThemeDialog.create(dialog).showDialog(getChildFragmentManager());
    }

    private void onDeleteCompleted(CameraMessage message, Boolean ignored) throws Exception {
        presenter.loadConversations(false, false);
        if (message.obj instanceof Boolean) {
            ((Boolean) message.obj).booleanValue();
        }
    }

    private void onConversationClick(UserConversation userConversation) {
        Conversation conversation = userConversation.conversation;
        String userIdEcpt = conversation.getToUserId();
        if (TextUtils.isEmpty(userIdEcpt)) {
            return;
        }

        String userIdEd = UserSession.encryptUserIdValue(userIdEcpt);
        presenter.fetchUserCard(userIdEd);
    }

    /**
     * Request code 106 comes back through onActivityResult, which does not look at the request
     * code.
     */
    private void launchChat(ChatService chat, String userIdEd, int position) {
        if (chat != null) {
            chat.launchForResult(activity, userIdEd, presenter.getBadgeCountByTag(userIdEd), position, 106);
        }
    }

    /**
     * Launches a chat while carrying shareInfo in the slot that launchChat uses for the badge
     * count. It then calls onBackPressed on the host activity. isFromMatch is set even when chat
     * is null.
     */
    private void launchChatAndExit(ChatService chat, String userIdEd, int position) {
        MatchModeUtils.isFromMatch = true;
        if (chat != null) {
            chat.launchForResult(activity, userIdEd, shareInfo, position, 106);
        }
        if(activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The order of checks matters. A negative position only reloads the list. Then the
     * entry-signal row, batch selection, the bounds check, the official entrance, preview rows and
     * the special ids are each handled before a normal chat is opened.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0) {
            presenter.loadConversations(false, false);
            return;
        }

        ChatNoticeModel chatNoticeModel = (ChatNoticeModel) adapter.getItem(position);
        UserConversation userConversation = chatNoticeModel.userConversation;
        if (userConversation != null && userConversation.conversation != null && EntrySignal.shouldShowForUser(userConversation.conversation.getToUserId())) {
            EntrySignal.markClicked();
            // position indexes the data list, while the adapter counts header views too, so the
            // header count is added before redrawing the item.
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            HashMap<String, Object> map = new HashMap<>();
            map.put("userid", userConversation.conversation.getToUserId());
            RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_ChatPage_ChatBoxClk", map);
            return;
        }
        // In batch mode a tap only toggles the selection and never navigates.
        if (presenter.isBatchSelectMode()) {
            presenter.toggleSelection(position);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
            return;
        }

        if(position >= adapter.getData().size()) return;
        if (((ChatNoticeModel) adapter.getItem(position)).officialEntranceInfo != null) {
            if (ChatABTestUtils.isPushVariantB() || ChatABTestUtils.isPushVariantA()) {
                SoulRouter.instance().route(Const.H5URL.spaceStationHome).navigate();
            } else {
                SoulRouter.instance().build("/bell/SystemNoticeActivity").navigateFrom(getActivity());
            }
            ((ChatNoticeModel) adapter.getItem(position)).officialEntranceInfo.setCount(0);
            ChatMsgHelper.getInstance().setHotCount(0);
            SharedPrefs.putInt(UserSession.getCurrentUserId() + "iconhot_currentCount", 0);
            PlatformTrackRecorder.recordEventWithPairs("clk", "ChatList_SoulOfficialAccess");
            return;
        }

        // Rows with miracleHousePreview are not opened from here.
        if (((ChatNoticeModel) adapter.getItem(position)).miracleHousePreview != null) {
            return;
        }

        Conversation conversation = userConversation.conversation;
        if (conversation == null) {
            return;
        }
        String userIdEcpt = conversation.getToUserId();
        HashMap<String, Object> map = new HashMap<>();
        map.put("userid", userIdEcpt);
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_ChatPage_ChatBoxClk", map);
        if (ConversationListPresenter.suffixKey.equals(userIdEcpt)) {
            RingAnalyticsV2.getInstance().onEvent("clk", "imnotificationentry_click", new HashMap<>());
            SoulRouter.instance().route("chat/noticeList").navigate();
        } else if ("-100011111".equals(conversation.getToUserId())) {
            SoulRouter.instance().route("/chat/mpSecondActivity").withString("userIdEcpt", "").navigate();
            RingAnalyticsV2.getInstance().onEvent("clk", "Officialentry_click", new HashMap<>());
        } else if ("-10012".equals(conversation.getToUserId())) {
            SoulRouter.instance().route("/chat/msgBoxActivity").navigate();
            RingAnalyticsV2.getInstance().onEvent("clk", "MessageBox_clk", new HashMap<>());
        } else {
            String previewUrl = getPreviewUrl((ChatNoticeModel) adapter.getItem(position));
            // A non-empty preview link wins over opening the chat. Links starting with "soul" are
            // routed directly; others are built into a URL and opened in the H5 page. Unread is
            // then cleared locally and the row is redrawn.
            if (!TextUtils.isEmpty(previewUrl)) {
                if (previewUrl.startsWith("soul")) {
                    SoulRouter.instance().route(previewUrl).navigate();
                } else {
                    previewUrl = UrlBuilder.buildUrl(previewUrl, null);
                    SoulRouter.instance().route("/H5/H5Activity").withString("url", previewUrl).navigate();
                }
                conversation.clearUnread();
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("sourceType", "souljun_message");
                RingAnalyticsV2.getInstance().onEvent("clk", "souljun_import_meg_click", hashMap);
                return;
            }

            if (conversation.getChatType() == 0) {
                FansInfo fansInfo = ((ChatNoticeModel) adapter.getItem(position)).fansInfo;
                if (fansInfo != null && !fansInfo.getFansUserIds().isEmpty()) {
                    SoulRouter.instance().route("/im/FansActivity").navigate();
                } else {
                    // chat_limit_time of 0 means no limit. A positive value that is already in the
                    // past deletes the conversation instead of opening it. For example, a limit of
                    // 1000 ms checked at 2000 ms deletes it.
                    long chat_time = conversation.getExtLong("chat_limit_time");
                    if (UserSession.getCurrentUserId().equals(userIdEcpt)) {
                        ToastUtils.showStringResToast(R.string.c_ct_Cant_chat_with_yourself);
                    } else {
                        if (chat_time > 0 && chat_time <= System.currentTimeMillis()) {
                            ToastPresenter.showString("未在24小时内发送消息，对话框已消失");
                            if (presenter != null) {
                                presenter.deleteConversationById(userIdEcpt);
                            }
                            HashMap<String, Object> hashMap = new HashMap<>();
                            hashMap.put("TUID", userIdEcpt);
                            RingAnalyticsV2.getInstance().onEvent("pef", "PrivateChat_ChatDisappear", hashMap);
                        } else {
                            String userIdEd = UserSession.encryptUserIdValue(userIdEcpt);
                            ChatService chat = SoulRouter.instance().service(ChatService.class);
                            // Without shareInfo, the chat is opened normally. With shareInfo, a
                            // confirmation dialog is shown first, and after confirming the chat is
                            // launched and the screen is left.
                            if (shareInfo == null) {
                                MatchModeUtils.isFromMatch = true;
                                // For bound user ids the conversation is loaded first, and the
                                // chat is launched only from the load callback.
                                if (MpChatViewState.isMpBoundUser(userIdEcpt)) {
                                    conversation.ensureLoaded(true, () -> launchChat(chat, userIdEd, position));
                                } else {
                                    if (chat != null) {
                                        chat.launchForResult(activity, userIdEd, presenter.getBadgeCountByTag(userIdEd), position, 106);
                                    }
                                }
                                // is_heart is "1" only when the heart view inside the tapped row
                                // is visible.
                                View tip = view.findViewById(R.id.img_big_heart);
                                PlatformTrackRecorder.recordEventWithPairs("clk", "ChatList_Dialog",
                                        "tUid", userIdEd, "mode", getDynamicFlag(conversation),
                                        "is_heart", (tip != null && tip.getVisibility() == View.VISIBLE) ? "1" : "0");
                            } else {
                                ShareConfirmDialog shareDialog = new ShareConfirmDialog(activity);
                                shareDialog.setOnClickConfirmListener(() -> launchChatAndExit(chat, userIdEd, position));
                                shareDialog.show();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Long press opens the pin/delete popup. It always returns false, including when the popup is
     * shown.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (position < 0 || presenter.isBatchSelectMode()) return false;

        if(position >= adapter.getData().size()) return false;

        ChatNoticeModel chatNoticeModel = (ChatNoticeModel) (adapter.getData().get(position));
        if (chatNoticeModel != null) {
            UserConversation userConversation = chatNoticeModel.userConversation;
            if (userConversation != null && userConversation.conversation != null) {
                RingChatSuperLike item = JsonUtils.fromJson2(userConversation.conversation.getExtString("super_like_info_content"), RingChatSuperLike.class);
                if (item != null) {
                    // An unread super-like row cannot be pinned or deleted until its pin window
                    // has passed. The window is getPinTopHour2() hours long. For example, 24 hours
                    // is 86,400,000 ms, so a row pinned 10 hours ago gets no popup.
                    if (!item.get_isRead()) { //不可置顶和删除
                        long timeDiff = System.currentTimeMillis() - userConversation.conversation.getExtLong("super_like_top_conversation_start_time");
                        long pinTopDuration = SuperLikeUtils.INSTANCE.getPinTopHour() * 3600 * 1000L;
                        if (timeDiff < pinTopDuration) {
                            return false;
                        }
                    }
                }
            }
        }
        // The adapter data index is shifted by the header count to get the layout position of the
        // row's view.
        showPopup(recyclerView.getRecyclerView().getLayoutManager().findViewByPosition(position + adapter.getHeaderLayoutCount()), position);
        return false;
    }

    private void finishRefresh() {
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadConversations(false, false);
    }


    /**
     * Pull-to-refresh forces a reload, unlike finishRefresh, and also refreshes presenter.helper.
     */
    private void refreshList() {
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadConversations(false, true);
        if (presenter.helper != null) {
            presenter.helper.refresh();
        }
    }

    /**
     * When the chosen option changes, select-all is switched off and the selection is reapplied
     * with the previous selectedCount. Only after that is the new value stored.
     */
    private void onMultiSelectChanged(View view, View uncheck, String getAction, int messageType) {
        ((TextView) view.findViewById(R.id.multi_select_all)).setText(getAction);
        if (messageType != selectedCount) {
            selectAllChecked = false;
            ((ImageView) view.findViewById(R.id.img_select)).setSelected(false);
            updateSelectState(selectAllChecked, selectedCount);
        }
        selectedCount = messageType;
    }

    private void onMultiSelectClick(View view, ImageView selectAllBtn, ImageView selectCheckBtn, View clicked) {
        if (clicked.getId() == R.id.multi_select_cancel) {
            EventBus.getDefault().post(new CameraMessage(503));
        } else if (clicked.getId() == R.id.multi_select_delete) {
            // Delete posts action 504. Its payload is "0" when select-all is off; otherwise it is
            // selectedCount + 1, so a selectedCount of 2 gives "3". handleMultiSelectEvent records
            // this string as ListType.
            EventBus.getDefault().post(new CameraMessage(504, !selectAllChecked ? "0" : String.valueOf(selectedCount + 1)));
        } else if (clicked.getId() == R.id.multi_select_all) {
            showMultiSelectMenu(view, selectAllBtn);
        } else if (clicked.getId() == R.id.multi_select_img) {
            showMultiSelectMenu(view, selectAllBtn);
        } else if (clicked.getId() == R.id.img_select) {
            selectAllChecked = !selectAllChecked;
            updateSelectState(selectAllChecked, selectedCount);
            selectCheckBtn.setSelected(selectAllChecked);
        }
    }

    /**
     * Counts above 99 are shown capped with a plus sign. For example, 150 shows as "99+".
     */
    private void updateDeleteCount(TextView deleteTv, int getLatestMessage) {
        if (getLatestMessage > 99) {
            getLatestMessage = 99;
            deleteTv.setText(String.format(getString(R.string.msg_batch_delete), getLatestMessage + "+"));
        } else {
            deleteTv.setText(String.format(getString(R.string.msg_batch_delete), getLatestMessage + ""));
        }
    }

    /**
     * After the popup closes, the row stays selected only if selectedId is in the saved pin list.
     * selectedId is then cleared so the next popup starts fresh.
     */
    private void restoreSelection(View listItemLayout) {
        if (TextUtils.isEmpty(selectedId)) {
            listItemLayout.setSelected(false);
        } else {
            List<String> topIds = MessagePrefs.getSavedList();
            listItemLayout.setSelected(topIds.contains(selectedId));
        }
        selectedId = "";
    }

    private static void onRestoreClick(View v) {
        ConversationSyncManager.resyncConversations();
        PlatformTrackRecorder.recordClick("ChatList_RestoreChatListClick");
    }

    private static Unit emptyCallback() {
        return Unit.INSTANCE;
    }

    /**
     * The transaction is committed allowing state loss and run immediately. Any failure is printed
     * and swallowed. The exposure is recorded even if showing failed.
     */
    private void showRestoreDialog() {
        RingDialogFragment dialogFragment = ChatBasicDialog.INSTANCE.getConfirmDialog("是否恢复聊天列表",
                v -> onRestoreClick(v), MsgFragment::emptyCallback);
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(dialogFragment, "getChatList");
            transaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        PlatformTrackRecorder.recordExposureWithPairs("ChatList_RestoreChatList");

    }

    private void clearChatHistory() {
        vh.setVisible(R.id.ll_chat, false);
        ((LinearLayout) vh.getView(R.id.ll_chat_histroy)).removeAllViews();
        ((LinearLayout) vh.getView(R.id.ll_contract)).removeAllViews();
    }

    /**
     * The window is dimmed to alpha 0.9 while the menu is open. Dismissing the menu restores it.
     */
    private void showMultiSelectMenu(View view, ImageView selectAllBtn) {
        ChatMultiSelectPopupMenu multiSelectPopupMenu = new ChatMultiSelectPopupMenu(getContext(), selectedCount, (getAction, uncheck, messageType)
                -> onMultiSelectChanged(view, getAction, uncheck, messageType));
        multiSelectPopupMenu.setOnDismissListener(this::restoreWindowAlpha);
        multiSelectPopupMenu.showAt(selectAllBtn);
        dimWindow();
    }

    private void showEmptyView() {
        if (conversationAdapter != null && getContext() != null) {
            CommonEmptyView emptyView = new CommonEmptyView(getContext());
            emptyView.setEmptyActionText("");
            emptyView.setEmptyImageAlpha(0.5f);
            emptyView.setEmptyImage(R.drawable.c_sg_icon_empty_chat);
            emptyView.setEmptyDesc(getString(R.string.c_ct_msg_list_empty));
            emptyView.setEmptyCenter(true);
            conversationAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * A new bar is inflated on every call. A throwaway FrameLayout supplies layout params without
     * attaching the view. The view is handed off through action 1303 (show) or 1304 (hide).
     */
    private void setMultiSelectBar(final boolean isShow, int selectId) {
        View view = LayoutInflater.from(activity).inflate(R.layout.ct_container_multi_select_bar, new FrameLayout(activity), false);
        if (isShow) {
            ImageView imgSelect = view.findViewById(R.id.img_select);
            ImageView selectAllBtn = view.findViewById(R.id.multi_select_img);
            TextView selectedNumTxv = view.findViewById(R.id.multi_select_all);

            View.OnClickListener listener = (v) -> onMultiSelectClick(view, selectAllBtn, imgSelect, v);

            view.findViewById(R.id.multi_select_cancel).setOnClickListener(listener);
            imgSelect.setOnClickListener(listener);
            TextView deleteTv = view.findViewById(R.id.multi_select_delete);
            deleteTv.setOnClickListener(listener);
            selectedNumTxv.setOnClickListener(listener);
            selectAllBtn.setOnClickListener(listener);

            selectedNumTxv.setText(R.string.chat_batch_item_star);
            selectAllBtn.setVisibility(View.VISIBLE);
            deleteTv.setText(String.format(getString(R.string.msg_batch_delete), selectId + ""));
            view.setVisibility(View.VISIBLE);
            deleteTv.setText(String.format(getString(R.string.msg_batch_delete), "1"));
            setBatchNumberCallback(getLatestMessage -> updateDeleteCount(deleteTv, getLatestMessage));
            // Showing the bar resets selectedCount to 0 and wires the delete counter callback.
            // Hiding it sets selectedCount to 2, clears select-all, and drops the callback.
            selectedCount = 0;
            selectedNumTxv.setText(R.string.chat_batch_item_star);
        } else {
            view.findViewById(R.id.multi_select_all).setSelected(false);
            selectedCount = 2;
            selectAllChecked = false;
            view.findViewById(R.id.img_select).setSelected(false);
            setBatchNumberCallback(null);
        }
        CameraMessage message = isShow ? new CameraMessage(1303, view) : new CameraMessage(1304, view);
        EventBus.getDefault().post(message);
    }

    /**
     * Restores the scroll flag so the search bar scrolls away with the app bar again. Action 1006
     * is posted before the history views are cleared, and action 1007 after.
     */
    private void exitSearch() {
        isSearching = false;
        vh.setVisible(R.id.ll_search_empty, false);
        vh.setVisible(R.id.rl_list, true);
        vh.setVisible(R.id.img_shadow, true);
        if (searchView != null) {
            searchView.getEtSearch().setCursorVisible(false);
            searchView.getTvRight().setVisibility(View.GONE);
            searchView.getIvRight().setVisibility(View.GONE);
        }
        if (searchView != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) vh.getView(R.id.etSearchView).getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            vh.getView(R.id.etSearchView).setLayoutParams(params);
        }
        KeyboardUtils2.setSoftInputVisible(getActivity(), false);
        EventBus.getDefault().post(new CameraMessage(1006));
        clearChatHistory();
        EventBus.getDefault().post(new CameraMessage(1007));
    }

    /**
     * Shows the pin/delete popup anchored to the pressed row. It does nothing without an anchor
     * view, when position lies outside the data, or when the row has no conversation.
     */
    private void showPopup(View anchorView, int position) {
        if (anchorView == null || conversationAdapter == null || conversationAdapter.getData().size() <= position ||
                conversationAdapter.getData().get(position).userConversation == null) {
            return;
        }
        UserConversation userConversation = conversationAdapter.getData().get(position).userConversation;
        // selectedId is the group id for group chats and the user id otherwise. The user branch
        // expects user to be set when imGroup is null.
        if (conversationAdapter.getData().get(position).userConversation.imGroup != null) {
            selectedId = String.valueOf(conversationAdapter.getData().get(position).userConversation.imGroup.groupId);
        } else {
            selectedId = conversationAdapter.getData().get(position).userConversation.user.userIdEcpt;
        }

        View popup;
        if (userConversation.conversation != null && ConversationListPresenter.suffixKey.equals(userConversation.conversation.getToUserId())) {
            popup = createPopupView(conversationAdapter.getData().get(position), position);
            popup.findViewById(R.id.topTv).setVisibility(View.VISIBLE);
            popup.findViewById(R.id.deleteTv).setVisibility(View.VISIBLE);
        } else {
            popup = createPopupView(conversationAdapter.getData().get(position), position);
        }
        if (popup == null) return;

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int popupWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        int popupHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        popupWindow = new PopupWindow(popup, popupWidth, popupHeight, true);
        // A background drawable is set so the focusable popup can be dismissed by touching outside
        // it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setAnimationStyle(R.style.popupWindowBottomAnim);
        int[] l = PopupPositionUtils.calcPopupLocation(getContext(), anchorView, popup);
        int size = DensityUtils.dpToPx(10f);

        // If the computed y equals the anchor's top minus the popup's measured height, the popup
        // sits above the row and gets the arrow_up background. Otherwise it gets the arrow_down
        // background. The popup must already be measured for this comparison to work.
        if (l[1] == location[1] - popup.getMeasuredHeight()) {
            popup.findViewById(R.id.contentLayout).setBackgroundResource(R.drawable.bg_dialog_arrow_up);
        } else {
            popup.findViewById(R.id.contentLayout).setBackgroundResource(R.drawable.bg_dialog_arrow_down);
        }
        // Both coordinates are moved 10 dp up and to the left before showing.
        l[0] = l[0] - size;
        l[1] = l[1] - size;

        View listItemLayout = anchorView.findViewById(R.id.list_itease_layout);
        if (listItemLayout != null) {
            // The row stays highlighted while the popup is open. restoreSelection decides the
            // state after the popup is dismissed.
            popupWindow.setOnDismissListener(() -> restoreSelection(listItemLayout));
            listItemLayout.setSelected(true);
        }
        popupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, l[0], l[1]);
    }

    /**
     * The push prompt shows only when all of these hold: fewer than 6 prompts in total, today's
     * counter is exactly 2, "PUSH_MSG_SHOW" is not 1, and more than 72 hours have passed since the
     * last prompt. 72 hours is 259,200,000 ms.
     */
    private void showPushDialogIfNeeded() {
        int count = SharedPrefs.getInt(UserSession.getCurrentUserIdEcpt() + "sp_push_count");
        if (count >= 6) return;
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        // The daily key uses the day of the year, so the same key is reused on that day every
        // year.
        int pushDialogCount = SharedPrefs.getInt(UserSession.getCurrentUserIdEcpt() + "sp_push_msg" + day);
        if (pushDialogCount != 2) return;
        if (SharePrefs.getShareValue("PUSH_MSG_SHOW", 0) == 1) return;
        long lastShowTime = SKV.single().getLong(UserSession.getCurrentUserIdEcpt() + "push_msg_last_show", 0);
        long distance = System.currentTimeMillis() - lastShowTime;
        if (distance > 1000L * 60L * 60L * 72L) {
            SKV.single().putLong(UserSession.getCurrentUserIdEcpt() + "push_msg_last_show", System.currentTimeMillis());
            MsgNoticeDialog dialog = new MsgNoticeDialog(getContext(), R.layout.c_ct_dialog_setting_push_msg_show, 0);
            dialog.showDialog();
            SharedPrefs.putInt(UserSession.getCurrentUserIdEcpt() + "sp_push_count", count + 1);
        }
    }

    /**
     * The global badge is the total minus the hot count. For example, 12 total with 3 hot gives 9.
     * The header receives the full total. Nothing happens before the view exists.
     */
    private void updateUnreadBadge(int messageType) {
        if (rootView == null) return;
        BadgeManager.getInstance().setUnreadCount(messageType - ChatMsgHelper.getInstance().getHotCount());
        listHeader.sendRedDotEvent(messageType);
    }

    public void updateSelectState(boolean isSelectAll, int pageCount) {
        presenter.selectConversations(isSelectAll, pageCount);
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    protected ConversationListPresenter createPresenter() {
        // The message box holds some private chats back from the tab and stands for them as one row.
        IChatMsgBoxService box = SoulRouter.instance().service(IChatMsgBoxService.class);
        return new ConversationListPresenter(this) {
            @Override
            protected boolean checkConversationFlag(Conversation conversation) {
                boolean hidden = super.checkConversationFlag(conversation);
                if (hidden || box == null) {
                    return hidden;
                }
                box.processConversation(conversation);
                return box.shouldInterceptConversation(conversation);
            }

            @Override
            protected void addEntrances(List<ChatNoticeModel> models, CopyOnWriteArrayList<UserConversation> rows) {
                if (box != null) {
                    box.addEntrance(models, rows);
                }
            }
        };
    }

    public int getUnreadCount(String userIdEd, int messageType) {
        if (presenter != null) {
            return presenter.getUnreadCount(userIdEd, messageType);
        }
        return 0;
    }

    /**
     * Returns -1 before the adapter exists, so it can be told apart from an empty list's 0.
     */
    public int getConversationCount() {
        return conversationAdapter != null ? conversationAdapter.getData().size() : -1;
    }

    public ConversationListPresenter currentPresenter() {
        return presenter;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_ct_fragment_msg;
    }

    /**
     * This is the default branch of handleEvent(BaseBean), so every CameraMessage action not
     * matched there arrives here. Actions other than 503 to 506 are ignored.
     */
    public void handleMultiSelectEvent(CameraMessage message) {
        switch (message.action) {
            case 503:
                presenter.selectConversations(false, 0);
                conversationAdapter.setDisplayFlag(false);
                toggleBatchBar(false);
                break;
            case 504:
                if (((ConversationListPresenter) presenter).getSelectedConversationIds().size() > 0) {
                    DialogUtils.showConfirmDialog(activity, "删除对话会同时删除聊天记录", "",
                            new DialogUtils.OnBtnClick() {
                                @Override
                                public void sure() {
                                    if (presenter != null && conversationAdapter != null) {
                                        presenter.deleteSelectedConversations();
                                        conversationAdapter.setDisplayFlag(false);
                                        toggleBatchBar(false);
                                    }
                                }

                                @Override
                                public void cancel() {
                                }
                            }
                    );
                } else {
                    ToastUtils.showText("无选中对话");
                }
                // The click is recorded whether or not the delete dialog was shown. ListType falls
                // back to "0" when nothing is selected.
                PlatformTrackRecorder.recordClick("ChatList_DeleteChatList", "ListType",
                        ((ConversationListPresenter) presenter).getSelectedConversationIds().size() > 0 ? message.str : "0");
                break;
            case 505:
            case 506:
                // Actions 505 and 506 are passed straight to the presenter, which decides between
                // them. Both then leave batch mode.
                presenter.applyTopToSelected(message.action);
                conversationAdapter.setDisplayFlag(false);
                toggleBatchBar(false);
                break;
        }
    }

    /**
     * title carries the user id, and visible chooses between pinning and unpinning. An empty title
     * is ignored.
     */
    @Subscribe
    public void handleConversationTopped(StringFlagsBean event) {
        if (TextUtils.isEmpty(event.title)) return;

        if (event.visible) {
            presenter.topConversationByUserId(event.title, event.selected);
        } else {
            presenter.untopByUserId(event.title, event.selected);
        }
    }

    @Subscribe
    public void handleQueryConversation(LabelBean event) {
        presenter.queryConversation(event.label);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshListEvent(ListRefreshEvent event) {
        if (conversationAdapter != null) {
            conversationAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void handlerEvent(TimestampBean event) {
        // The group cache is keyed by the event's timestamp turned into a string.
        ImCache.getGroupCache().remove(String.valueOf(event.getTimestamp()));
    }

    /**
     * A forced reload also posts action 601. Unread is recounted in both cases.
     */
    public void refreshConversations(boolean isRefresh) {
        presenter.loadConversations(false, isRefresh);
        if (isRefresh) {
            EventBusHelper.post(new CameraMessage(601));
        }
        loadUnreadNumber();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        pageVisible = true;
    }

    @Override
    protected void initData() {
        // The first list load runs 500 ms after initData.
        recyclerView.postDelayed(this::finishRefresh, 500);
    }

    /**
     * Order matters here. The adapter must exist before addHeader, and stable ids must be set
     * before setAdapter, because RecyclerView rejects that change once the adapter has observers.
     */
    @Override
    protected void initViewsAndEvents(View root) {
        ViewHelper.bindLabel(vh.getView(R.id.rl_msg_root), "page_conversation_list");
        ChatMsgHelper.getInstance().bindFragment(this);
        ConversationSortTool.resetSortType();
        searchView = root.findViewById(R.id.etSearchView);
        if (searchView != null) {
            searchEditText = searchView.getEtSearch();
            if (searchEditText != null) {
                searchEditText.setCursorVisible(false);
            }
        }
        recyclerView = (SuperRecyclerView) vh.getView(R.id.conversation_list);
        swipeRefreshLayout = recyclerView.getSwipeToRefresh();
        swipeRefreshLayout.setColorSchemeResources(R.color.color_1);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(this::refreshList);
        initAdapter();
        conversationAdapter.setHasStableIds(true);
        addHeader();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        recyclerView.setAdapter(conversationAdapter);
        emptyImageView = (ImageView) vh.getView(R.id.rl_empty);
        if (UserSession.getCurrentUser() != null) {
            setMatchStatus(UserSession.getCurrentUser().isMatch);
        }
        loadUnreadNumber();
        presenter.onViewReady();

        // The listener for key "46" is removed in onDestroyView.
        LoginABTestUtils.addListener("46", abTestCallback = new LoginABTestUtils.ABTestListener() {
            @Override
            public void onResult(String key, char flag) {
                if (conversationAdapter != null) {
                    conversationAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.showPermissionPrompt();
    }

    public void markPageHidden() {
        pageVisible = false;
    }


    /**
     * shareInfo stays null when there are no arguments, which makes onItemClick open chats
     * normally.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            shareInfo = getArguments().getParcelable("share_data");
        } else {
            return;
        }
    }

    /**
     * rootView is set from the "ChatViewInflate" cache entry before super.onCreateView runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (View) ResultCache.take("ChatViewInflate");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Uses the parameters captured by dimWindow, so dimWindow must have run first.
     */
    public void restoreWindowAlpha() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            windowParams.alpha = 1.0f;
            getActivity().getWindow().setAttributes(windowParams);
        }
    }

    /**
     * Back is consumed while searching: it exits search, clears the query and returns true.
     */
    public boolean handleBackPressed() {
        if (isSearching) {
            exitSearch();
            if (searchView != null) {
                searchView.getEtSearch().setText("");
            }
            return true;
        }
        return false;
    }

    /**
     * Scrolls to the conversation returned by nextConversation. It searches from the first visible
     * row to the end, then wraps and searches from 0 up to that row. Rows are matched by object
     * identity, not by session id.
     */
    protected void scrollToNextUnread() {
        if (conversationAdapter == null || recyclerView.getRecyclerView().getLayoutManager() == null) {
            return;
        }
        if (conversationAdapter.getData().isEmpty()) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRecyclerView().getLayoutManager();
        int current = layoutManager.findFirstVisibleItemPosition();
        Conversation nextConversation = nextConversation();

        for (int i = current; i < conversationAdapter.getData().size(); i++) {
            if(i >= conversationAdapter.getData().size()) return;
            if (conversationAdapter.getItem(i).userConversation != null) {
                Conversation conversation = conversationAdapter.getItem(i).userConversation.conversation;
                if (conversation == nextConversation) {
                    // The data index is shifted by one because addHeader puts exactly one header
                    // view ahead of the data rows.
                    layoutManager.scrollToPositionWithOffset(i + 1, 0);
                    return;
                }
            }
        }

        for (int i = 0; i < current; i++) {
            if(i >= conversationAdapter.getData().size()) return;
            if (conversationAdapter.getItem(i).userConversation != null) {
                Conversation conversation = conversationAdapter.getItem(i).userConversation.conversation;
                if (conversation == nextConversation) {
                    layoutManager.scrollToPositionWithOffset(i + 1, 0);
                    return;
                }
            }
        }
    }


    /**
     * The restore dialog is posted only when the saved login flag is set and the previous exit
     * user differs from the current one. Both keys are read before being removed at the end, so
     * the check fires once per login.
     */
    public void handleLoginChange() {
        if (KeyValueStoreProvider.get().getBoolean("chatHistoryLoginStatus", false)
                && !Objects.equals(KeyValueStoreProvider.get().getString("exitUserId", ""), UserSession.getCurrentUserIdEcpt())) {
            getHandler().post(this::showRestoreDialog);
        }
        if (isResumed()) {
            ConversationSyncManager.showRestoreDialog(getChildFragmentManager());
        }
        ChatRecommendCache.getInstance().setRecommendPending(true);
        if (currentPresenter() != null) {
            currentPresenter().unreadCount = 1;
        }
        SceneDialogHelper.fetchNewUserTask();
        KeyValueStoreProvider.get().remove("chatHistoryLoginStatus");
        KeyValueStoreProvider.get().remove("exitUserId");
    }

    /**
     * If either list is empty, only the empty view is shown and the adapter keeps its old rows.
     * The elapsed-time report is sent on the first non-empty load only, because the flag is
     * switched off.
     */
    @Override
    public void loadConversationList(List<ChatNoticeModel> allList, List<UserConversation> list, boolean hasHeader) {
        if (CollectionUtils2.isEmpty(allList) || CollectionUtils2.isEmpty(list)) {
            showEmptyView();
            return;
        }
        if (ChatUtils.isEnabled()) {
            ChatUtils.setEnabled(false);
            PerformanceTracer.reportElapsed("GetConversationList", false);
        }
        ChatReporter.reportNoticeList(allList);
        if (conversationAdapter != null) {
            conversationAdapter.setList(allList);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRecommendUserList(List<User> list) {
    }

    @Override
    public void sortConversation() {
    }

    @Override
    public void updateUnreadCount() {
        refreshConversations(false);
    }

    public void setBatchNumberCallback(MsgBatchNumberUpdateCallBack callback) {
        presenter.setBatchNumberCallback(callback);
    }

    /**
     * Stores the window attributes in windowParams so restoreWindowAlpha can later put alpha back
     * to 1.0.
     */
    public void dimWindow() {
        if (getActivity() != null && getActivity().getWindow() != null) {
            windowParams = getActivity().getWindow().getAttributes();
            windowParams.alpha = 0.9f;
            getActivity().getWindow().setAttributes(windowParams);
        }
    }

    /**
     * The presenter is nulled here. Later callbacks such as deleteChatNotice and loadUnreadNumber
     * check for that.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatMsgHelper.getInstance().release();
        if (animator != null) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (abTestCallback != null) {
            LoginABTestUtils.removeListener("46", abTestCallback);
        }
    }

    /**
     * When the page becomes visible, the list loads only if the presenter and header exist and the
     * list is still empty.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (presenter != null) {
                if (conversationAdapter.getData().isEmpty() && listHeader != null) {
                    presenter.loadConversations(false, false);
                }
            } else {
                return;
            }
        } else {
            pageVisible = false;
        }
    }

    /**
     * State 1 clears the header error, and states 2 and 3 show one. Code 4 under type 1 sets
     * isConflict, which stops reloads in onHiddenChanged. Nothing in this class sets it back to
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(NetworkStatusEvent event) {
        if (listHeader == null) {
            return;
        }
        switch (event.type) {
            case 2:
                switch (event.state) {
                    case 3:
                        listHeader.showErrorMessage(true, R.string.c_ct_im_login_in_server);
                        conversationAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        if (event.code == 2) {
                            listHeader.showErrorMessage(true, R.string.c_ct_im_connect_net_no);
                        } else {
                            listHeader.showErrorMessage(true, "连接失败，请重启或重新登录试试");
                        }
                        conversationAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        listHeader.showErrorMessage(false, "");
                        break;
                }
                break;
            case 1:
                switch (event.state) {
                    case 3:
                        listHeader.showErrorMessage(true, R.string.c_ct_im_connect_in_server);
                        conversationAdapter.notifyDataSetChanged();
                        break;
                    case 2:
                        if (event.code == 4) {
                            listHeader.showErrorMessage(true, R.string.c_ct_the_current_network);
                            isConflict = true;
                        } else {
                            listHeader.showErrorMessage(true, R.string.c_ct_the_current_network);
                        }
                        conversationAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        listHeader.showErrorMessage(false, "");
                        break;
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden && !isConflict) {
            presenter.loadConversations(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.helper.refresh();
        showPushDialogIfNeeded();
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = false;
    }

    /**
     * The flag is written only when true, so a restored bundle lacks the key otherwise.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    @Override
    public void getGroupConfigLimitSuccess(GroupConfigLimitModel model) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerEvent(TabState state) {
        if (state != null) {
            presenter.onNetworkStatus(state);
        }
    }

    /**
     * 后台统计未读数，在主线程刷新角标
     */
    public void loadUnreadNumber() {
        SerialTaskExecutor.execute(new NamedTask("UnReadMessage") {
            @Override
            public void execute() {
                ConversationListPresenter current = presenter;
                if (current == null) return;
                int totalBadgeCount = current.getTotalBadgeCount();
                LightExecutor.runBodyOnMain(() -> {
                    updateUnreadBadge(totalBadgeCount);
                    return Unit.INSTANCE;
                });
            }
        });
    }

    /**
     * Actions 213 and 201 act only when obj is a User. Any StringPayload event reloads the list.
     */
    @Subscribe
    public void handleEvent(BaseBean event) {
        if (event instanceof CameraMessage) {
            int tag = ((CameraMessage) event).action;
            switch (tag) {
                case 502:
                    toggleBatchBar(true);
                    presenter.onSelectionStateChanged();
                    break;
                case 213: {
                    Object obj = ((CameraMessage) event).obj;
                    if (obj != null && obj instanceof User) {
                        User u = (User) obj;
                        presenter.updateUserFollow(u.userIdEcpt, u.follow);
                    }
                }
                break;
                case 206: {
                    RxUtils2.runOnMain(r -> onDeleteCompleted((CameraMessage) event, r));
                    break;
                }
                case 201: {
                    Object obj = ((CameraMessage) event).obj;
                    if (obj != null && obj instanceof User) {
                        User u = (User) obj;
                        presenter.updateUserAlias(u.userIdEcpt, u.alias);
                    }
                    break;
                }
                case 204: {
                    if (event instanceof CameraMessageWithFlag) {
                        CameraMessageWithFlag flagMessage = (CameraMessageWithFlag) event;
                    }
                    break;
                }
                default:
                    handleMultiSelectEvent((CameraMessage) event);
                    break;
            }
        }
        if (event instanceof StringPayload) {
            presenter.loadConversations(false, false);
        }
    }

    @Subscribe
    public void handleEvent(RefreshConversationEvent event) {
        refreshConversations(true);
    }

    @Override
    @Subscribe
    public void handleEvent(CameraMessage event) {
        if (event.action == 606) {
            exitSearch();
            if (searchView != null && searchView.getEtSearch() != null) {
                searchView.getEtSearch().setText("");
            }
        }
        if (event.action == 603) {
            loadUnreadNumber();
        }

        // Action 217 refreshes the cached user for event.str. Only the single sender string
        // compared here is skipped.
        if (event.action == 217 && !"a2tUNjdoNnJyOEVxVVNCSWZSZjNlUT09".equals(event.str)) {
            presenter.updateUserCache(event.str, (ImUserBean) event.obj);
        }
    }

    @Subscribe
    public void handleEvent(UpdateGroupInfoEvent event) {
        presenter.onGroupEventUpdate(event);
    }

    @Override
    public void showNoticeDialog(SceneResult data) {
    }

    @Override
    public void showBuzzPermissionDialog(SceneResult data) {
    }

    @Override
    public void showAddresslistBubble(SceneResult result) {
    }

    @Override
    public void selectAll(boolean isSelectAll) {
    }

    @Override
    public void setMatchStatus(int isMatch) {
        showRecommendHeader(false);
    }

    @Override
    public void setOfficialEntranceInfo(OfficialEntranceInfo.PositionContentDTODTO data, int count) {
        listHeader.setOfficialEntrance(data, count);
    }

    @Override
    public void setSystemNotice(SystemNotice data, int count) {
        listHeader.setSystemNotice(data, count);
    }

    @Override
    public void setEtHint(String text) {
    }

    @Override
    public void showRecommendHeader(boolean show) {
    }

    @Subscribe
    public void handleTeengarEvent(TeengarEvent event) {
    }

    @Override
    public void setMeetingAgainInfo(MeetingDataBean info) {
    }

    @Override
    public Map<String, Object> params() {
        HashMap<String, Object> map = new HashMap<>();
        // Reports the active-conversation count as the page's SmallRedDot parameter.
        map.put("SmallRedDot", UserConversationStore.INSTANCE.countActiveConversations());
        return map;
    }

    @Override
    public String id() {
        return "ChatList_Main";
    }

    /**
     * Posting action 603 leads handleEvent(CameraMessage) to recount unread messages.
     */
    @Override
    public void refreshUI() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        EventBusHelper.post(new CameraMessage(603));
    }

    @Override
    public void batchView(int view) {
        conversationAdapter.setDisplayFlag(true);
        conversationAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendShowMultiSelectBarEvent(int maxLimit) {
        setMultiSelectBar(true, maxLimit);
    }

    @Override
    public void dismissPopupWindow() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Unread is recounted before the row is removed from the adapter.
     */
    @Override
    public void deleteConversation(ChatNoticeModel noticeModel) {
        loadUnreadNumber();
        conversationAdapter.remove(noticeModel);
    }
}
