/*
 * Component service through which platform code calls into the messaging module. It offers
 * handlers for incoming push, transfer and chat messages; queries about which conversation, chat
 * room, voice or video screen is active; and helpers for voice-call icons, group and user name
 * lookups, and silence state.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;
import cn.cynevel.android.component.IComponentService;

public interface MsgService extends IComponentService {

    /**
     * TRANS_CMD_AUDIO_MATCH_GIFT
     *
     * @param message
     */
    void handleAudioMatchGift(PelmeVelMsg message);

    /**
     * Push-message handlers take an already-parsed PushMsg; other handlers take ImMessage,
     * ChatMessage or PelmeVelMsg, so the caller chooses the method by message type.
     */
    void handleDeleteSessionMsg(PushMsg message);

    void handleIdentityVerify(PushMsg message);

    void handleGameTransMsg(ImMessage message);

    void handleInsertMessagePrompt(PushMsg message, int convLocalId);

    void handleRelieveTransMsg(ImMessage message, String aliasName);

    void handleRelieveAdminImMsg(PushMsg message);

    void processMediaMsg(String msgString, ChatMessage message, String aliasName);

    /**
     * These state queries return booleans only and take no message.
     */
    boolean isConversationActivityTop();

    boolean isInChatRoom();

    boolean isShowChatRoomFloat();

    void showRelieveMyOrderDialog(FragmentManager supportFragmentManager, String aliasName);

    boolean isGroupPushFlag(String id);

    /**
     * 在会话界面
     *
     * @return
     */
    boolean isConversationState(String userId);

    /**
     * 在视频匹配界面
     *
     * @return
     */
    boolean isVideoAlive();

    /**
     * 在音频匹配界面
     *
     * @return
     */
    boolean isVideoChatAlive();

    /**
     * 是否音频和视频匹配界面
     *
     * @return
     */
    boolean isVideoChatting();

    /**
     * 音频匹配模式
     *
     * @return
     */
    int getVideoChatCurChatMode();

    boolean isChatTipsGuide(ImMessage message);

    /**
     * Takes the alias name and the tip text as plain strings rather than a message object.
     */
    void sendSoulMatchMsg(String aliasName, String soulMathTipContent);

    boolean isLockedMessageByMsgId(String msgId);

    void checkWarnSensitive(ImMessage messageObject, String aliasName);

    void processSoundMsg(ImMessage messageObject);

    /**
     * Returns a boolean, while its counterpart voiceSystemPause returns nothing.
     */
    boolean voiceSystemStart();

    void voiceSystemPause();

    void showVoiceCallIcon(Activity context, String aliasName, String fromName);

    void setVoiceCallIconCanShow(boolean arrange);

    void sendIconRedPointMapMsg();

    /**
     * The lookups that follow map an id or name to a display string.
     */
    String getGroupNameByGroupId(String groupId);

    String getImUserAliasByFromId(String fromName);

    String getRoomMoodConfigUrl();

    boolean isConcernedUser(String aliasName);

    boolean getIsSilent();

}
