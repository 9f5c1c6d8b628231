/*
 * Declares, as an IComponentService, what other components may ask of chat. That covers IM and
 * video chat start-up, conversation lists and counts tied to a host Fragment, and sending IM,
 * position, link, group and invite messages. It also covers opening one-to-one and group
 * conversations. It holds no state or logic of its own; callers use only this interface.
 */
package cn.syvefen.android.component.square.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import cn.cynevel.android.component.IComponentService;
import cn.melvono.lib.ring_entity.chat.ShareLinkModel;
import cn.syvefen.android.chat.bean.UserConversation;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.client.component.middle.platform.share.ShareCallBack;
import cn.syvefen.android.lib.common.bean.ChatLimitModel;
import cn.syvefen.android.client.component.middle.platform.notice.bean.NoticeSystemCount;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.bean.IGroupMemberSimpleInfo;
import cn.syvefen.android.square.bean.IGroupMessageModel;
import cn.syvefen.android.square.bean.IImGroupBean;
import cn.syvefen.android.square.share.interfaces.OnShareRingerClickListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PositionMsg;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat component's service (routed as /service/chat): conversations, the IM business setup,
 * chat launching and group/share messages. ChatServiceImpl implements it.
 */
public interface ChatService extends IComponentService {

    void initImBusinessManager();

    void initMsgFragHelper();

    void isMainResumed(boolean isResumed);

    void processSoundMsg(ImMessage msg);

    void checkWarnSensitive(ImMessage msg, String userIdEcpt);

    void processMediaMsg(String userIdEcpt, ChatMessage chatMsg, String tip);

    /**
     * Returns the list; the separate group list below comes from its own method.
     */
    List<UserConversation> getRecentConversationList();

    List<UserConversation> getGroupConversationList();

    /**
     * This group takes the host Fragment, so each call acts on the chat page that Fragment belongs
     * to.
     */
    void leaveCurrentFragmentByMainFragment(Fragment fragment);

    void clickToCurrentFragment(Fragment fragment);

    int getConversationCount(Fragment fragment);

    void updateUnreadCount(Fragment fragment, boolean visible);

    void initVideoChatEngine();

    String getConversationToUserId();

    String toUserAppVersion();

    void setChatUtilsReqedStatus(boolean status);

    void setGiftActState(boolean state);

    boolean getGiftActState();

    HashMap<String, ImMessage> getGameMsgs();

    void destroyNoticeDataBase();

    void initLevitateWindow();

    void doChatComplaint(String userIdEcpt, String msgId);

    String getCurrentChatUid();

    String channelId();

    void sendOnlineState(int state, int flag, String uid);

    void sendIconRedPointMapMsg();

    boolean isChatTipsGuide(ImMessage msg);

    boolean isVideoChatEngineConnect();

    void endChat();

    void sendPositionMessage(PositionMsg msg, String toUserEcpt);

    /**
     * The result reaches the caller through the callback, not through a return value.
     */
    void setImUnreadCount(IHttpCallback<NoticeSystemCount> callback);

    void handleGameTransMsg(ImMessage msg);

    boolean checkMaskChatFloatWindow(boolean close);

    void getSwitchPushMsgShowStatus();

    void sendSoulMatchMsg(String userIdEcpt, String msg);

    /**
     * Returns a boolean, so the host can tell whether the back press was taken.
     */
    boolean onBackPressed(Fragment fragment);

    boolean isChatAuthorOnline(String uid);

    void reqConversationList();

    void mapToIMUser(ChatUser chatUser, String userIdEcpt);

    void sendNotification(String des);

    void sendGroupH5LinkMessage(ChatShareInfo shareInfo, String userId, String message, ShareLinkModel shareLinkModel);

    void getGroupConfigLimit();

    boolean isConversationActivityTop();

    /**
     * The launchForResult overloads open a conversation; each variant adds options to the user id,
     * unread count and position form. Those options are a ChatLimitModel, an isChatExposure flag,
     * both together, a share with a type, or just a type.
     */
    void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position);

    void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position, ChatLimitModel limitModel);

    void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position, boolean isChatExposure);

    void launchForResult(Activity startActivity, String userIdEcpt, int unreadMsgCount, int position, boolean isChatExposure, ChatLimitModel limitModel);

    /**
     * This variant takes a prepared Bundle and a request code instead of single fields; a Fragment
     * version follows below.
     */
    void launchForResult(Activity startActivity, Bundle bundle, int requestCode);

    void launchForResult(Activity mAct, String userIdEcpt, ChatShareInfo shareInfo, int position, int type);

    void launchForResult(Activity startActivity, String userId, int unreadCount, int position, int type);

    void launchFromMatch(String userIdEcpt, int type);

    void launchFromSearch(String userIdEcpt, ImMessage imMessage, String key);

    void launchForResult(Fragment fragment, Bundle bundle, int requestCode);

    Intent getMaskConversationIntent(String toUserId, Intent intent);

    Intent getConversationActivityIntent(Context context);

    Intent getConversationGroupActivityIntent(Context context);

    void initGroupChatModule();

    void launchCreateGroup();

    void createGroupChat(String conversationId, String groupName, IGroupMessageModel data, String draft);

    /**
     * One overload takes each link field with a type and group bean; the other takes a parameter
     * map and reports through a ShareCallBack.
     */
    void sendLinkShareMessage(String groupId, String weiShuo, String imgUrl, String url, String logoUrl, String desc, String jumpUrl, int type, IImGroupBean imGroupBean);

    void sendLinkShareMessage(Map<String, Object> param, ShareCallBack callBack);

    void createAddMemberMessage(String groupId, ArrayList<IGroupMemberSimpleInfo> members, boolean isCreate);

    /**
     * Both jumpToGroupChat forms open a group by its long id with a source; the second also
     * carries a ChatShareInfo.
     */
    void jumpToGroupChat(Activity activity, long groupId, String source);

    void jumpToGroupChat(Activity activity, long groupId, ChatShareInfo chatShareInfo, String source);

    void createGroupChatAvatar(String groupId);

    /**
     * The two overloads differ only by the leading int type.
     */
    void senWelneLorInviteMessageToGroup(int type, String groupId, String liveUuid, String roomUserId, String roomName, String roomAvatar, String invitationUserId, String info, IImGroupBean imGroupBean);

    void senWelneLorInviteMessageToGroup(String groupId, String liveUuid, String roomUserId, String roomName, String roomAvatar, String invitationUserId, String info, IImGroupBean imGroupBean);

    void showShareSoulerDialog(Activity context, String userIdEcpt, long groupId, String nickName, ChatShareInfo shareInfo, int type, OnShareRingerClickListener listener);

    void shareSouler(String source, long groupId, String nickName, ChatShareInfo shareInfo, String message, int type);
}
