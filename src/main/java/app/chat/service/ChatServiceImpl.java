/*
 * Acts as the chat service registered at "/service/chat", a facade through which other modules
 * reach one-to-one chat, group chat, video-call state, notice counts and sharing. Most methods
 * hand off in one line to helpers or read and write static flags. The heavier ones filter the
 * conversation list held by the current message fragment, decide how the mask-chat float window is
 * handled, build ConversationActivity navigations with intent extras, and drive a share
 * confirmation dialog whose buttons dismiss it and then share to a user or a group. State lives in
 * shared singletons and static fields such as ChatMsgHelper, VideoChatState, GiftsActivity.paused
 * and RowGame.messages, so what these methods read is whatever those holders last stored.
 */
package app.chat.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.quarolor.lib_dialog.DialogConfigBuilder;
import cn.quarolor.lib_dialog.RingDialogFragment;
import cn.syvefen.android.chat.bean.GroupMemberSimpleInfo;
import cn.syvefen.android.chat.bean.GroupMessageModel;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.chatroom.bean.LimitCheckModel;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.bean.PMSSetting;
import cn.syvefen.android.client.component.middle.platform.notice.NoticeApiHelper;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.cg.groupChat.GroupChatActivity;
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil;
import cn.syvefen.android.component.cg.groupChat.utils.GroupMsgSender;
import cn.syvefen.android.component.chat.ConversationActivity;
import cn.syvefen.android.component.chat.GiftsActivity;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState;
import cn.syvefen.android.component.chat.bean.UserExtInfoBean;
import cn.syvefen.android.component.chat.business.ConversationGuideStore;
import cn.syvefen.android.component.chat.fragment.ChatFragment;
import cn.syvefen.android.component.chat.fragment.MsgFragment;
import cn.syvefen.android.component.chat.helper.ChatMessageManager;
import cn.syvefen.android.component.chat.helper.ChatMsgHelper;
import cn.syvefen.android.component.chat.helper.ChatTipsHelper;
import cn.syvefen.android.component.chat.helper.VideoChatState;
import cn.syvefen.android.component.chat.utils.ChatMessageActions;
import cn.syvefen.android.component.chat.utils.ChatMessageRouter;
import cn.syvefen.android.component.chat.utils.ChatMessageSender;
import cn.syvefen.android.component.chat.utils.ChatShareSender;
import cn.syvefen.android.component.chat.utils.ChatUtils;
import cn.syvefen.android.component.chat.utils.GameMessageHandler;
import cn.syvefen.android.component.chat.utils.ReceiverMgrHolder;
import cn.syvefen.android.component.chat.utils.SendStatusReporter;
import cn.syvefen.android.component.chat.utils.SensitiveTipHelper;
import cn.syvefen.android.component.chat.widget.RowGame;
import cn.syvefen.android.component.group.ConversationGroupActivity;
import cn.syvefen.android.component.group.GroupModuleInitializer;
import cn.syvefen.android.component.group.helper.GroupUtil;
import cn.syvefen.android.component.square.service.ChatService;
import cn.syvefen.android.component.utils.ConversationSyncManager;
import cn.syvefen.android.component.utils.MaskChatUtils;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeSystemCount;
import cn.syvefen.android.lib.common.utils.FastClickUtil;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.bean.IGroupMemberSimpleInfo;
import cn.syvefen.android.square.bean.IGroupMessageModel;
import cn.syvefen.android.square.bean.IImGroupBean;
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import cn.syvefen.lib.basic.utils.glide.GlideUtils;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.android.share.utils.ShareUtil;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.chat3.CompatHandlerBase;
import app.chat.db3.ChatDatabaseHolder;
import app.chat.push.BadgeManager;
import app.eventbus.EventBusHelper;
import app.group.api.GroupChatApiService;
import app.prefs.MessagePrefs;
import app.profile.UserSession;
import app.chat.list.ConversationListPresenter;
import chat.item.adapter.ChatUserLoader;
import app.chat.ImCache;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import storage.KeyValueStoreProvider;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@Router(path = "/service/chat")
public class ChatServiceImpl implements ChatService {
    @Override
    public void initImBusinessManager() {
        // Sets up the global IM listeners in sequence: incoming-message routing and the message
        // manager first, then badge counting, then send-status reporting and the routing send
        // listener.
        ChatMessageRouter.registerMsgListener();
        ChatMessageManager.getInstance().registerListener();
        BadgeManager.getInstance().init();
        SendStatusReporter.registerSendStatusListener();
        ChatMessageRouter.registerSendListener();
    }

    @Override
    public void initMsgFragHelper() {
        ChatMsgHelper.getInstance().registerMsgListener();
    }

    /**
     * The context is ignored; the listener setup happens in initImBusinessManager and
     * initMsgFragHelper.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void isMainResumed(boolean isResumed) {
        // Stores the main screen's resumed state in a static flag, so every ChatMsgHelper user
        // sees the last value written here.
        ChatMsgHelper.refreshEnabled = isResumed;
    }

    @Override
    public void processSoundMsg(ImMessage msg) {
        ChatTipsHelper.showConcernAlert(msg, msg.getFrom());
    }

    @Override
    public void checkWarnSensitive(ImMessage msg, String userIdEcpt) {
        // Warnings are checked on the message before the sensitive-content tip is sent for the
        // given encrypted user id.
        SensitiveTipHelper.checkWarnings(msg);
        SensitiveTipHelper.sendSensitiveTip(msg, userIdEcpt);
    }

    @Override
    public void processMediaMsg(String userIdEcpt, ChatMessage chatMsg, String tip) {
    }

    /**
     * Returns the conversations the message fragment currently shows, minus users that callers
     * should not see. With no fragment attached, it returns a new empty list.
     */
    @Override
    public List<UserConversation> getRecentConversationList() {
        List<UserConversation> conversationList = new ArrayList<>();
        MsgFragment msgFragment = ChatMsgHelper.getInstance().getFragment();
        if (msgFragment != null) {
            // The removals below happen in place on the list the presenter returned, through its
            // iterator.
            conversationList = msgFragment.currentPresenter().getVisibleConversations();
        }
        if (!CollectionUtils2.isEmpty(conversationList)) {
            Iterator<UserConversation> iterator = conversationList.iterator();
            while (iterator.hasNext()) {
                UserConversation userConversation = iterator.next();
                // Three rules drop a conversation: its user is bound to an MP account, its user id
                // string equals one fixed value, or its user id is negative. With user id -5 the
                // entry is removed; with 42 and no MP binding it stays. Entries with a null user
                // pass all three checks and are kept.
                if (userConversation.user != null && MpChatViewState.isMpBoundUser(String.valueOf(userConversation.user.userId))) {
                    iterator.remove();
                } else if (userConversation.user != null && String.valueOf(userConversation.user.userId).equals("204268300")) {
                    iterator.remove();
                } else if (userConversation.user != null && userConversation.user.userId < 0) {
                    iterator.remove();
                }
            }
        }
        return conversationList;
    }

    @Override
    public List<UserConversation> getGroupConversationList() {
        // Builds on the filtered recent list, so the same exclusions apply here. It returns null
        // when that list is empty, and an empty list when conversations exist but none has an
        // imGroup.
        List<UserConversation> conversationList = getRecentConversationList();
        if (!CollectionUtils2.isEmpty(conversationList)) {
            List<UserConversation> groupConversationList = new ArrayList<>();
            for (UserConversation conversation : conversationList) {
                if (conversation.imGroup != null) {
                    groupConversationList.add(conversation);
                }
            }
            return groupConversationList;
        }
        return null;
    }


    @Override
    public void leaveCurrentFragmentByMainFragment(Fragment fragment) {
        // Only a ChatFragment that has a message fragment is marked hidden; every other case
        // returns without effect.
        if (!(fragment instanceof ChatFragment)) {
            return;
        }

        ChatFragment chatFragment = (ChatFragment) fragment;
        MsgFragment msgFragment = chatFragment.getMsgFragment();
        if (msgFragment == null) {
            return;
        }
        msgFragment.markPageHidden();
    }


    @Override
    public void clickToCurrentFragment(Fragment fragment) {
        if (!(fragment instanceof ChatFragment)) {
            return;
        }

        ChatFragment chatFragment = (ChatFragment) fragment;
        chatFragment.refreshMessagesWhenReady();
    }

    /**
     * Returns -1 for anything that is not a ChatFragment, so callers can tell "not a chat page"
     * from a real count of zero.
     */
    @Override
    public int getConversationCount(Fragment fragment) {
        if (!(fragment instanceof ChatFragment)) {
            return -1;
        }
        ChatFragment chatFragment = (ChatFragment) fragment;
        return chatFragment.getMessageCount();
    }

    @Override
    public void updateUnreadCount(Fragment fragment, boolean visible) {
        if (fragment instanceof ChatFragment) {
            ChatFragment chatFragment = (ChatFragment) fragment;
            chatFragment.setMsgListUserVisible(visible);
        }
    }

    @Override
    public void initVideoChatEngine() {
    }

    @Override
    public String getConversationToUserId() {
        // Returns the current chat partner's encrypted user id, or an empty string when no chat
        // user is set.
        return ChatUtils.getCurrentChatUser() != null ? ChatUtils.getCurrentChatUser().userIdEcpt : "";
    }

    @Override
    public String toUserAppVersion() {
        // Gives an empty string both when there is no current chat user and when that user has no
        // app version object.
        return ChatUtils.getCurrentChatUser() != null ? (ChatUtils.getCurrentChatUser().userAppVersion != null ? ChatUtils.getCurrentChatUser().userAppVersion.version : "") : "";
    }

    @Override
    public void setChatUtilsReqedStatus(boolean status) {
    }

    @Override
    public void setGiftActState(boolean state) {
        // Writes a static flag on GiftsActivity; getGiftActState reads the same field back.
        GiftsActivity.paused = state;
    }

    @Override
    public boolean getGiftActState() {
        return GiftsActivity.paused;
    }

    @Override
    public HashMap<String, ImMessage> getGameMsgs() {
        // Returns the static map from RowGame itself, so callers work on the live game-message
        // map.
        return RowGame.messages;
    }


    @Override
    public void destroyNoticeDataBase() {
        ChatDatabaseHolder.getInstance().reset();
    }

    @Override
    public void initLevitateWindow() {
        ReceiverMgrHolder.INSTANCE.register();
    }

    @Override
    public void doChatComplaint(String userIdEcpt, String msgId) {
        ChatMessageActions.reportChatMessage(userIdEcpt, msgId);
    }

    @Override
    public String getCurrentChatUid() {
        // Gives the video-call sessionId, while channelId below gives peerUserId; both come from
        // the shared VideoChatState singleton.
        return VideoChatState.getInstance().sessionId;
    }

    @Override
    public String channelId() {
        return VideoChatState.getInstance().peerUserId;
    }

    @Override
    public void sendOnlineState(int state, int flag, String uid) {
        ChatMessageSender.sendOnlineState(state, flag, uid);
    }

    @Override
    public void sendIconRedPointMapMsg() {
        ChatMessageSender.sendPushBadge();
    }


    @Override
    public boolean isChatTipsGuide(ImMessage msg) {
        return ChatTipsHelper.isChatTipsGuide(msg);
    }

    @Override
    public boolean isVideoChatEngineConnect() {
        return VideoChatState.getInstance().connected;
    }

    /**
     * Sends a voice-call message before posting a CompatHandlerBase event. The first argument is 1
     * when the call state equals 1 and 0 otherwise. The second is 3 while the engine is connected
     * and 5 if not; the session id goes with both.
     */
    @Override
    public void endChat() {
        if (VideoChatState.getInstance().connected) {
            ChatMessageSender.sendVoiceCall(VideoChatState.getInstance().state == 1 ? 1 : 0, 3, VideoChatState.getInstance().sessionId);
        } else {
            ChatMessageSender.sendVoiceCall(VideoChatState.getInstance().state == 1 ? 1 : 0, 5, VideoChatState.getInstance().sessionId);
        }
        EventBusHelper.post(new CompatHandlerBase());
    }

    @Override
    public void sendPositionMessage(PositionMsg msg, String toUserEcpt) {
        ChatMessageSender.sendPosition(msg, toUserEcpt);
    }


    @Override
    public void setImUnreadCount(IHttpCallback<NoticeSystemCount> callback) {
        // Fetches the system notice counts and hands the result to the caller's callback.
        NoticeCountManager.getInstance().fetchNoticeSystemCount(callback);
    }

    @Override
    public void handleGameTransMsg(ImMessage msg) {
        GameMessageHandler.handleGameDrawMessage(msg);
    }

    /**
     * Returns true when the caller should stop because the mask chat took over. Not showing
     * returns false. Showing with one mask: close=true dismisses it and close=false shows a toast,
     * and both return true. Showing with two masks: close=true dismisses and returns true;
     * close=false shows a different toast, ends the mask round and returns false.
     */
    @Override
    public boolean checkMaskChatFloatWindow(boolean close) {
        boolean onChat = MaskChatUtils.isMaskShowing();
        int maskCount = MaskChatUtils.getMaskCount();
        if (onChat) {
            if (maskCount == 1) {
                if (close) {
                    MaskChatUtils.dismissMask();
                } else {
                    ToastPresenter.showString("正在蒙面聊天中，无法使用该功能");
                }
                return true;
            }
            if (close) {
                MaskChatUtils.dismissMask();
                return true;
            }
            ToastPresenter.showString("本轮蒙面聊天已结束，蒙面浮窗已为你关闭");
            MaskChatUtils.onMaskEnd();
        }
        return false;
    }


    @Override
    public void getSwitchPushMsgShowStatus() {
        // Only onNext is overridden, so the stored values change only when a setting object
        // arrives.
        NoticeApiHelper.fetchPushMsgSetting(new SimpleHttpCallback<PMSSetting>() {
            @Override
            public void onNext(PMSSetting pmsSetting) {
                // The push-display flag is saved twice as 1 or 0: once under the plain key in
                // MessagePrefs, and once in the key-value store under the current user id joined
                // to the key. For user "123" that key is "123PUSH_MSG_SHOW". The smart-reply
                // switch is stored alongside.
                MessagePrefs.saveNotifyOpen(NOTIFY_SHOW, pmsSetting.showPushMsg ? 1 : 0);
                ConversationGuideStore.INSTANCE.setSmartReplySwitch(pmsSetting.chatAibotSwitch);
                KeyValueStoreProvider.getStore().putInt(UserSession.getCurrentUserId() + NOTIFY_SHOW, pmsSetting.showPushMsg ? 1 : 0);
            }
        });
    }

    /**
     * Key for the push-display preference; getSwitchPushMsgShowStatus uses it both on its own and
     * with a user-id prefix.
     */
    private static final String NOTIFY_SHOW = "PUSH_MSG_SHOW";

    @Override
    public void sendSoulMatchMsg(String userIdEcpt, String msg) {
        ChatMessageSender.sendExtChatMsgSeven(userIdEcpt, msg);
    }

    /**
     * For a ChatFragment, returns whether it has message content. Other fragments give false.
     */
    @Override
    public boolean onBackPressed(Fragment fragment) {
        if (fragment instanceof ChatFragment) {
            return ((ChatFragment) fragment).hasMsgContent();
        } else {
            return false;
        }
    }

    /**
     * Reads authorOnline from the user-extra map kept by the message fragment's presenter helper.
     * It returns false when the fragment, presenter, helper or map is missing, when the map is
     * empty, or when uid has no entry.
     */
    @Override
    public boolean isChatAuthorOnline(String uid) {
        MsgFragment msgFragment = ChatMsgHelper.getInstance().getFragment();
        if (msgFragment != null) {
            ConversationListPresenter layer = msgFragment.currentPresenter();
            if (layer != null && layer.helper != null && layer.helper.userExtInfoMap != null
                    && !layer.helper.userExtInfoMap.isEmpty()) {
                UserExtInfoBean userExtInfoBean = layer.helper.userExtInfoMap.get(uid);
                if (userExtInfoBean != null) {
                    return userExtInfoBean.authorOnline;
                }
            }
        }
        return false;
    }

    @Override
    public void reqConversationList() {
        ConversationSyncManager.loadConversationList();
    }

    @Override
    public void mapToIMUser(ChatUser chatUser, String userIdEcpt) {
        ImUserBean bean = ChatUserLoader.toImUserBean(chatUser, userIdEcpt);
        // The converted bean is cached only when it is non-null. It is keyed by the bean's own
        // userIdEcpt, not by the parameter.
        if (bean != null) ImCache.getUserCache().put(bean.userIdEcpt, bean);
    }

    @Override
    public void sendNotification(String des) {
    }

    @Override
    public void sendGroupH5LinkMessage(ChatShareInfo shareInfo, String userId, String message, ShareLinkModel shareLinkModel) {
        GroupMsgSender.sendShareLinkModel(shareInfo, userId, message, shareLinkModel);
    }


    @Override
    public void getGroupConfigLimit() {
        // Passes a null callback, so the result only takes effect inside GroupUtil.
        GroupUtil.fetchGroupConfigLimit(null);
    }


    @Override
    public boolean isConversationActivityTop() {
        return AppListenerHelper.getTopActivity() instanceof ConversationActivity;
    }

    /**
     * Each launchForResult overload returns early when its activity or fragment is null, where it
     * checks, or when FastClickUtil rejects a rapid repeat. This one opens the conversation with
     * chatType 1, the unread count and the list position, using request code 102.
     */
    @Override
    public void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position) {
        if (startActivity == null) {
            return;
        }
        if (!FastClickUtil.canClick()) {
            return;
        }
        SoulRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", userIdEcpt).withInt("unread_msg_count", unreadMsgCount)
                .withInt("chatType", 1).withInt("position", position).navigate(102, startActivity);
    }

    /**
     * Same as the four-argument form, plus the chat limit model passed as a serializable extra
     * under "limit_model".
     */
    @Override
    public void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position, ChatLimitModel limitModel) {
        if (startActivity == null) {
            return;
        }
        if (!FastClickUtil.canClick()) {
            return;
        }
        SoulRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", userIdEcpt).withInt("unread_msg_count", unreadMsgCount)
                .withSerializable("limit_model", limitModel)
                .withInt("chatType", 1).withInt("position", position).navigate(102, startActivity);
    }

    /**
     * Adds the exposure flag under "KEY_CHAT_EXPOSURE"; request code stays 102.
     */
    @Override
    public void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position, boolean isChatExposure) {
        if (startActivity == null) {
            return;
        }
        if (!FastClickUtil.canClick()) {
            return;
        }
        SoulRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", userIdEcpt).withInt("unread_msg_count", unreadMsgCount).withInt("chatType", 1)
                .withBoolean("KEY_CHAT_EXPOSURE", isChatExposure).withInt("position", position).navigate(102, startActivity);
    }

    /**
     * Carries both the limit model and the exposure flag.
     */
    @Override
    public void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position, boolean isChatExposure, ChatLimitModel limitModel) {
        if (startActivity == null) {
            return;
        }
        if (!FastClickUtil.canClick()) {
            return;
        }
        SoulRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", userIdEcpt).withInt("unread_msg_count", unreadMsgCount)
                .withSerializable("limit_model", limitModel)
                .withInt("chatType", 1).withBoolean("KEY_CHAT_EXPOSURE", isChatExposure).withInt("position", position).navigate(102, startActivity);
    }

    /**
     * Forwards the caller's bundle unchanged with FLAG_ACTIVITY_CLEAR_TOP and uses the caller's
     * request code instead of 102.
     */
    @Override
    public void launchForResult(Activity startActivity, Bundle bundle, int requestCode) {
        if (startActivity == null) {
            return;
        }
        if (!FastClickUtil.canClick()) {
            return;
        }
        SoulRouter.instance().build("/im/conversationActivity")
                .withBundle(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(requestCode, startActivity);
    }


    /**
     * This overload checks only the click throttle, not mAct. The share data goes as a parcelable
     * under "share_data", and type is used as the request code.
     */
    @Override
    public void launchForResult(Activity mAct, String userIdEcpt, ChatShareInfo shareInfo, int position, int type) {
        if (!FastClickUtil.canClick()) {
            return;
        }
        SoulRouter.instance().build("/im/conversationActivity")
                .withString("userIdEcpt", userIdEcpt)
                .withParcelable("share_data", shareInfo)
                .withInt("chatType", 1)
                .withInt("position", position).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigate(type, mAct);
    }

    /**
     * Here type is the request code, and "KEY_SOURCE" is set to "MSG_LIST" so the opened
     * conversation can tell it came from the message list.
     */
    @Override
    public void launchForResult(Activity startActivity, String userId, int unreadCount, int position, int type) {
        if (startActivity == null) {
            return;
        }
        if (!FastClickUtil.canClick()) {
            return;
        }
        SoulRouter.instance().build("/im/conversationActivity").withString("userIdEcpt", userId).withInt("unread_msg_count", unreadCount).withInt("chatType", 1)
                .withString("KEY_SOURCE", "MSG_LIST")
                .withInt("position", position).navigate(type, startActivity);
    }

    /**
     * Starts the conversation without a result, a null check or the click throttle, and marks it
     * fromMatch with the card type.
     */
    @Override
    public void launchFromMatch(String userIdEcpt, int type) {
        SoulRouter.instance().build("/im/conversationActivity").withInt("chatType", 1).withInt("KEY_CARD_TYPE", type).withString("userIdEcpt", userIdEcpt)
                .withBoolean("fromMatch", true).navigate();
    }

    @Override
    public void launchFromSearch(String userIdEcpt, ImMessage imMessage, String key) {
        // Passes the matched history message and the search key so the conversation can open at
        // the search hit.
        SoulRouter.instance().build("/im/conversationActivity").withInt("chatType", 1).withSerializable("fromHistorySearch", imMessage).withString("userIdEcpt", userIdEcpt).withString("key", key).navigate();
    }

    /**
     * The result is routed to the fragment's hosting activity, so it fails silently when the
     * fragment is detached.
     */
    @Override
    public void launchForResult(Fragment fragment, Bundle bundle, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        if (!FastClickUtil.canClick()) {
            return;
        }

        SoulRouter.instance().build("/im/conversationActivity")
                .withBundle(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate(requestCode, fragment.getActivity());
    }

    @Override
    public Intent getMaskConversationIntent(String toUserId, Intent intent) {
        // Swaps in the mask-chat intent only when toUserId owns a mask chat; otherwise it returns
        // the given intent.
        boolean isMaskChatUser = MaskChatUtils.isMaskOwner(toUserId);
        return isMaskChatUser ? MaskChatUtils.getMaskIntent(intent) : intent;
    }

    @Override
    public Intent getConversationActivityIntent(Context context) {
        return new Intent(context, ConversationActivity.class);
    }

    @Override
    public Intent getConversationGroupActivityIntent(Context context) {
        return new Intent(context, GroupChatActivity.class);
    }

    @Override
    public void initGroupChatModule() {
        GroupModuleInitializer.INSTANCE.init();
    }


    @Override
    public void launchCreateGroup() {
        GroupUtil.createGroup(1);
    }

    @Override
    public void createGroupChat(String conversationId, String groupName, IGroupMessageModel data, String draft) {
        // Only the concrete GroupMessageModel is saved; any other implementation of the interface
        // does nothing.
        if (data instanceof GroupMessageModel) {
            GroupBizUtil.saveGroupInfo(conversationId, groupName, (GroupMessageModel) data, draft);
        }
    }

    @Override
    public void sendLinkShareMessage(String groupId, String weiShuo, String imgUrl, String url, String logoUrl, String desc, String jumpUrl,
                                     int type, IImGroupBean imGroupBean) {
        // Sends the link only when the bean is the concrete ImGroupBean.
        if (imGroupBean instanceof ImGroupBean) {
            GroupMsgSender.sendShareLinkToGroup(groupId, weiShuo, imgUrl, url, logoUrl, desc, jumpUrl, type, (ImGroupBean) imGroupBean);
        }
    }

    @Override
    public void sendLinkShareMessage(Map<String, Object> param, ShareCallBack callBack) {
        GroupMsgSender.sendShareLink(param, callBack);
    }

    @Override
    public void createAddMemberMessage(String groupId, ArrayList<IGroupMemberSimpleInfo> members, boolean isCreate) {
        // Keeps only members that are the concrete GroupMemberSimpleInfo. The tip message is sent
        // in both branches, with an empty list when members is null or empty.
        ArrayList<GroupMemberSimpleInfo> groupMemberSimpleInfos = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(members)) {
            for (IGroupMemberSimpleInfo iGroupMemberSimpleInfo : members) {
                if (iGroupMemberSimpleInfo instanceof GroupMemberSimpleInfo) {
                    groupMemberSimpleInfos.add((GroupMemberSimpleInfo) iGroupMemberSimpleInfo);
                }
            }
            GroupMsgSender.sendGroupMemberTipMessage(groupId, groupMemberSimpleInfos, isCreate);
        } else {
            GroupMsgSender.sendGroupMemberTipMessage(groupId, groupMemberSimpleInfos, isCreate);
        }
    }


    @Override
    public void jumpToGroupChat(Activity activity, long groupId, String source) {
        ConversationGroupActivity.startGroupChatWithSource(activity, groupId, source);
    }

    @Override
    public void jumpToGroupChat(Activity activity, long groupId, ChatShareInfo chatShareInfo, String source) {
        ConversationGroupActivity.startGroupChatWithShareSource(activity, groupId, chatShareInfo, source);
    }

    @Override
    public void createGroupChatAvatar(String groupId) {
    }

    @Override
    public void senWelneLorInviteMessageToGroup(int type, String groupId, String liveUuid, String roomUserId,
                                                  String roomName, String roomAvatar, String invitationUserId, String info, IImGroupBean imGroupBean) {
        GroupMsgSender.sendWelneLorMessage(type, groupId, liveUuid, roomUserId, roomName, roomAvatar, invitationUserId, info);
    }

    @Override
    public void senWelneLorInviteMessageToGroup(String groupId, String liveUuid, String roomUserId,
                                                  String roomName, String roomAvatar, String invitationUserId, String info, IImGroupBean imGroupBean) {
        // Defaults the invite type to 1 and delegates to the full overload.
        senWelneLorInviteMessageToGroup(1, groupId, liveUuid, roomUserId, roomName, roomAvatar, invitationUserId, info, imGroupBean);
    }

    /**
     * Dismisses the dialog first, then reports the cancel to the listener; either may be null.
     */
    private static void dismissAndCancel(RingDialogFragment fragment, OnShareRingerClickListener listener, View v) {
        if (fragment != null) {
            fragment.dismiss();
        }
        if (listener != null) {
            listener.onCancelClick();
        }
    }

    /**
     * Type 1 opens the group chat with the share attached. Any other type shares to the user, but
     * first checks that the context is alive and that the click throttle allows it. Either early
     * return also skips listener.onConfirmClick.
     */
    private static void dismissAndShare(RingDialogFragment fragment, int type, Activity context, long groupId, ChatShareInfo shareInfo,
                                        String userIdEcpt, OnShareRingerClickListener listener, View v) {
        if (fragment != null) {
            fragment.dismiss();
        }
        if (type == 1) {
            ConversationGroupActivity.startGroupChatWithShare(context, groupId, shareInfo);
        } else {
            if (GlideUtils.isContextDestroyed(context)) {
                return;
            }
            if (!FastClickUtil.canClick()) {
                return;
            }
            // Objects.equals keeps a null businessType from throwing. "SecretFriendsCircle" shares
            // are sent straight to the decrypted user id and confirmed by toast, without opening a
            // conversation.
            if (Objects.equals(shareInfo.businessType, "SecretFriendsCircle")) {
                ChatShareSender.INSTANCE.sendShareInfo(shareInfo, UserSession.decryptUserId(userIdEcpt));
                ShareUtil.setShareSuccess(true);
                ToastUtils.showStringResToast(R.string.share_success_only);
            } else {
                // Other shares open the conversation with the share data, position -1 and
                // finishAfterShare false, under request code 102.
                SoulRouter.instance().build("/im/conversationActivity")
                        .withString("userIdEcpt", userIdEcpt)
                        .withParcelable("share_data", shareInfo)
                        .withInt("chatType", 1)
                        .withBoolean("finishAfterShare", false)
                        .withInt("position", -1)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigate(102, context);
            }
        }
        if (listener != null) {
            listener.onConfirmClick();
        }
    }

    /**
     * Builds and shows a two-button share confirmation dialog. It does nothing when the activity's
     * context is already destroyed.
     */
    @Override
    public void showShareSoulerDialog(Activity context, String userIdEcpt, long groupId, String nickName,
                                      ChatShareInfo shareInfo, int type, OnShareRingerClickListener listener) {
        if (GlideUtils.isContextDestroyed(context)) {
            return;
        }
        DialogConfigBuilder builder = new DialogConfigBuilder();
        // The fragment is created before the buttons are added so the button lambdas can capture
        // it and dismiss it.
        RingDialogFragment fragment = RingDialogFragment.newInstance(builder);
        builder.addTitle("分享")
                .setElementMargins(24, 0)
                .addMessage(context.getString(R.string.c_ct_share_souler_tip, nickName))
                .setElementMargins(12, 24)
                .addButton(true, "取消", R.style.No_Button_1, v -> dismissAndCancel(fragment, listener, v))
                .setElementMargins(0, 24)
                .addButton(true, "确定", R.style.Yes_Button_1, v -> dismissAndShare(fragment, type, context, groupId, shareInfo, userIdEcpt, listener, v))
                .enableCancelOnTouchOutside();
        // The cast requires context to be a FragmentActivity; any other Activity throws
        // ClassCastException here.
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "material_dialog");
    }

    @Override
    public void shareSouler(String source, long groupId, String nickName,
                            ChatShareInfo shareInfo, String message, int type) {
        // Type 0 shares into the current chat through ChatMessageSender. Any other type goes
        // through a server limit check and then shares to the group.
        if (type == 0) {
            // Choice of card: a post wins, with music-quick posts sent as a static post, then
            // shareType 3 as a tag and 6 as chat info. Other share types send no card, but the
            // text and the success toast still follow.
            if (shareInfo.post != null) {
                if (shareInfo.post.isFromMusicQuick) {
                    ChatMessageSender.shareStaticPostToChatStatic(shareInfo, source);
                } else {
                    ChatMessageSender.sharePost(shareInfo.post, source);
                }
            } else if (shareInfo.shareType == 3) {
                ChatMessageSender.sendShareTag(shareInfo, source);
            } else if (shareInfo.shareType == 6) {
                ChatMessageSender.shareChatInfo(shareInfo, source);
            }
            // The extra text goes as its own message after the card, and only when it is
            // non-empty.
            if (!TextUtils.isEmpty(message)) {
                ChatMessageSender.sendText(message, source);
            }
            ToastPresenter.showString("分享成功");
        } else {
            GroupChatApiService.userLimitCheck(new SimpleHttpCallback<LimitCheckModel>() {
                @Override
                public void onNext(LimitCheckModel limitCheckModel) {
                    // A null result does nothing. A friendly result, or a limit type of overseas
                    // or teenager, shows the server's content as a toast and sends nothing.
                    if (limitCheckModel == null) {
                        return;
                    }
                    if (limitCheckModel.getFriendly()) {
                        ToastPresenter.showString(limitCheckModel.getContent());
                        return;
                    }


                    if (limitCheckModel.getUserLimitType() == LimitCheckModel.getHAIWAI()
                            || limitCheckModel.getUserLimitType() == LimitCheckModel.getTEENAGER()
                    ) {
                        ToastPresenter.showString(limitCheckModel.getContent());
                        return;
                    }
                    // Sends the share card first and then the text message to the group, using the
                    // group id as a string.
                    GroupMsgSender.sendMultiplyTypeMsg(String.valueOf(groupId), shareInfo);
                    GroupMsgSender.sendTextMessage(String.valueOf(groupId), message);
                    ToastPresenter.showString("分享成功");
                }
            });
        }
    }


}
