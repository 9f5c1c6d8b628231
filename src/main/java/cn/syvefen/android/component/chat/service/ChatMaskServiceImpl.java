/*
 * Keeps one mask chat at a time in memory: setInMask records the partner, saveMaskRoomState stores
 * the room state that a queryRoomState reply carries, and every identity check compares against
 * that single partner id. The float window's info lives in key-value storage as JSON, written by
 * saveMaskInfoInToMmkv and read back by getMaskFloatInfo, and showMaskWindow uses it to reopen the
 * chat screen. close() ends the chat in two steps: it drops the local state and stored float info
 * through closeMaskChatManager, then asks the server to close the partner's room. Callers that
 * want a fresh room state must query it and then save it themselves.
 */
package cn.syvefen.android.component.chat.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.api.IChatUserApi;
import cn.syvefen.android.component.chat.base.state.IChatViewState;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.MaskFloatInfo;
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean;
import cn.syvefen.android.component.chat.bean.RoleData;
import cn.syvefen.android.component.chat.utils.ChatApiProvider;
import cn.syvefen.android.component.chat.widget.BaseChatSingleItem;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import com.syvefen.android.planet.bean.AnonChatResult;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import storage.SkvPrefs;

/**
 * The mask (anonymous) chat service: which user the running mask chat is with, the room state the
 * server gave, and the float window's info kept in MMKV (per user, {@link SkvPrefs}) so the window
 * can come back. close() ends the running mask chat: the server closes the room
 * (chat/maskMatch/roomClose) and the state and float info are dropped. The mask chat's own screens,
 * float window, dialogs and count-down are not in the tree: those members do nothing or give the
 * neutral value.
 */
public class ChatMaskServiceImpl implements IChatMaskService {

    /** MMKV key of the float window's info (json of MaskFloatInfo). */
    private static final String KEY_FLOAT_INFO = "mask_chat_float_info";

    /**
     * The partner of the running mask chat, or null when none runs. Only one partner is held, so a
     * second setInMask replaces the first.
     */
    private String targetUserId;
    private boolean maskMatchNewOpen;
    /**
     * The room state last passed to saveMaskRoomState. It stays null until then and after
     * closeMaskChatManager, because queryRoomState never stores it.
     */
    private MaskChatRoomState roomState;

    @Override
    public void close() {
        // The target is copied before closeMaskChatManager clears the field. Without the copy the
        // room-close request would have no id to send.
        String target = targetUserId;
        closeMaskChatManager();
        // With no running chat (null or empty target), only the local state is dropped and no
        // request goes out.
        if (!TextUtils.isEmpty(target)) {
            ChatApiProvider.getChatHost().subscribe2(ChatApiProvider.getChatHost().createService(IChatUserApi.class)
                    .roomClose(target), new SimpleHttpCallback<Object>() {
                // The reply carries nothing this service keeps, so onNext ignores it.
                @Override
                public void onNext(Object o) {
                }
            });
        }
    }

    @Override
    public void closeMaskChatManager() {
        // Clears only the local state and the stored float info, without any server call; close()
        // is the path that also closes the room.
        targetUserId = null;
        maskMatchNewOpen = false;
        roomState = null;
        SkvPrefs.remove(KEY_FLOAT_INFO);
    }

    @Override
    public void setInMask(String targetUserId, boolean isMaskMatchNewOpen) {
        // Overwrites any earlier partner without closing that chat's room.
        this.targetUserId = targetUserId;
        this.maskMatchNewOpen = isMaskMatchNewOpen;
    }

    @Override
    public void release(String targetUserId, boolean isMaskMatchNewOpen) {
        // Clears only when the caller names the running partner, so a late release from an older
        // chat cannot end a newer one. For example, with "B" running, release("A", …) leaves "B"
        // in place.
        if (TextUtils.equals(this.targetUserId, targetUserId)) {
            this.targetUserId = null;
            this.maskMatchNewOpen = false;
        }
    }

    @Override
    public boolean isInMaskNew(String string) {
        // Empty input never matches, even when no chat runs. With a null target, "x".equals(null)
        // is false, so the result is false as well.
        return !TextUtils.isEmpty(string) && string.equals(targetUserId);
    }

    @Override
    public boolean isCurrentUser(String chatId) {
        // A chat id counts as the current user only when it is the running mask partner; no other
        // rule applies.
        return isInMaskNew(chatId);
    }

    @Override
    public boolean isMaskMatchNewOpen() {
        return maskMatchNewOpen;
    }

    @Override
    public String getMaskedMatchTargetUserIdEcpt() {
        // Returns "" instead of null when no chat runs, so callers get a non-null string.
        return targetUserId == null ? "" : targetUserId;
    }

    @Override
    public void queryRoomState(IHttpCallback<MaskChatRoomState> iHttpCallback) {
        // The reply goes straight to the caller's callback. For getMaskRoomState to return it, the
        // caller must pass the body to saveMaskRoomState.
        ChatApiProvider.getChatHost().subscribe2(ChatApiProvider.getChatHost().createService(IChatUserApi.class)
                .queryRoomState(), iHttpCallback);
    }

    @Override
    public void saveMaskRoomState(MaskChatRoomState body) {
        roomState = body;
    }

    @Override
    public MaskChatRoomState getMaskRoomState() {
        return roomState;
    }

    @Override
    public boolean getMaskHasOpenState(String targetUserId) {
        // True only when a state was saved, that state reports an open room, and the id is the
        // running partner's. A saved open state for another partner gives false.
        return roomState != null && roomState.getHasOpen() && isInMaskNew(targetUserId);
    }

    @Override
    public void saveMaskInfoInToMmkv(Context mContext, AnonChatResult anonChatResult, String targetUserId, long mTimeRemain,
                                     MaskTopicDataBean mDetailTopicBean, ImUserBean friend) {
        // Of all the arguments, only the partner and the end time are kept.
        MaskFloatInfo info = new MaskFloatInfo();
        info.targetUserId = targetUserId;
        // Stores an absolute end time rather than the remaining span, so the time left can be
        // worked out later from the clock. At now = T with mTimeRemain = 60000, endTime is T +
        // 60000.
        info.endTime = System.currentTimeMillis() + mTimeRemain;
        // Writing under the same key replaces any earlier float info, so at most one window's info
        // is stored.
        SkvPrefs.putString(KEY_FLOAT_INFO, GsonTool.entityToJson(info));
    }

    @Override
    public MaskFloatInfo getMaskFloatInfoFromMMKV() {
        // A missing key reads as "", which yields null instead of a parse of empty text.
        String json = SkvPrefs.getString(KEY_FLOAT_INFO, "");
        return TextUtils.isEmpty(json) ? null : GsonTool.jsonToEntity(json, MaskFloatInfo.class);
    }

    @Override
    public MaskFloatInfo getMaskFloatInfo() {
        // Always reads storage afresh; nothing is cached in memory, so a closeMaskChatManager call
        // is seen at once.
        return getMaskFloatInfoFromMMKV();
    }

    /** Opens the mask chat with the float window's user again (the chat page, entered from the float). */
    @Override
    public void showMaskWindow(MaskFloatInfo maskFloatInfo, Activity activity) {
        // Without a partner id there is no chat to open, so the call does nothing.
        if (maskFloatInfo == null || TextUtils.isEmpty(maskFloatInfo.targetUserId)) {
            return;
        }
        // Opens the chat screen by route with the partner's encrypted id, and marks the entry as
        // coming from the mask float.
        SoulRouter.instance().build("/chat/conversationActivity").withString("userIdEcpt", maskFloatInfo.targetUserId)
                .withBoolean("fromMaskFloat", true).navigate();
    }

    // The mask chat's views, float window, dialogs, topics and count-down are not in the tree.

    @Override
    public void bindMaskView(Fragment fragment, IChatViewState chatViewState) {
    }

    @Override
    public void loadData(Fragment fragment, IChatViewState chatViewState) {
    }

    @Override
    public void getMaskTopicData(Fragment fragment, IChatViewState chatViewState) {
    }

    @Override
    public boolean isLevitateShow() {
        return false;
    }

    @Override
    public BaseLevitateProvider getMaskLevitate() {
        return null;
    }

    @Override
    public int getRoomState(String id) {
        return 0;
    }

    @Override
    public BaseChatSingleItem getRowItem(String type, ImUserBean userBean, ImMessage imMessage) {
        return null;
    }

    @Override
    public MaskSession getSessionConnection() {
        return null;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public void showGameTopicDialog(Fragment fragment, DialogFragment dialogFragment, MaskTopicDataBean base,
                                    Function2<MaskTopicDataBean, Boolean, Unit> clickFunc, ImUserBean userInfo) {
    }

    @Override
    public void dealMaskedMatchExitDialog(DialogFragment dialogFragment, FragmentManager childFragmentManager, Conversation mConversation,
                                          int isInviter, boolean isActiveLeave, String targetUserId, ImUserBean friend) {
    }

    @Override
    public void updateType(DialogFragment dialogFragment, int isInviter) {
    }

    @Override
    public void setMaskTime(FragmentManager supportFragmentManager, long deadline) {
    }

    @Override
    public void initConversationMask(Conversation mConversation, Bundle bundle, String targetUserId) {
    }

    @Override
    public void initMaskCountDownHelper(Conversation mConversation, Activity mContext, AnonChatResult anonChatResult, String targetUserId,
                                        int isInviter, CommonNavigateBar navBar) {
    }

    @Override
    public MaskTopicDataBean getMaskTopicDataBean() {
        return null;
    }

    @Override
    public void handlePreSendMaskMessage(ImMessage imMessage) {
    }

    @Override
    public boolean isMaskFlag(Context context) {
        return false;
    }

    @Override
    public void clearGreetingText() {
    }

    @Override
    public String getGreetingText() {
        return "";
    }

    @Override
    public void setClickFloat(BaseLevitateProvider float1, boolean isClicked) {
    }

    @Override
    public void updateFailedMsgSuccessAndClear() {
    }

    @Override
    public void setTargetUserLeaveTip(String string) {
    }

    @Override
    public void setActiveLeave(boolean isActiveLeave) {
    }

    @Override
    public void registerMaskChat() {
    }

    @Override
    public void saveFailedMsgId(String id) {
    }

    @Override
    public boolean shouldInterceptSendMessage(Context mContext, Conversation mConversation, String content) {
        return false;
    }

    @Override
    public void processMaskChatMessage(ImMessage imMessage, Conversation mConversation) {
    }

    @Override
    public void processMaskMessages(List<ImMessage> newMessages) {
    }

    @Override
    public boolean isDelayOpenMask(String targetUserId) {
        return false;
    }

    @Override
    public void queryRecBistroTopics(String targetUserId, String EN_CHAT_BISTRO) {
    }

    @Override
    public boolean isMaskMatchLeave(ImMessage imMessage) {
        return false;
    }

    @Override
    public void releaseCountDown() {
    }

    @Override
    public void setUserRoleAvatar(int index, int secondRoleId, ArrayList<RoleData> roleList, String secondRoleImage) {
    }

    @Override
    public boolean judgeResult(int i, int value) {
        return false;
    }

    @Override
    public void refreshWhenColdStart(BaseLevitateProvider levitateBinderByCode, MaskChatRoomState mMaskChatRoomState) {
    }

    @Override
    public boolean isNewVersion(String appVersionName) {
        return false;
    }

    @Override
    public boolean isChatGuessNew() {
        return false;
    }

    @Override
    public void openConversation() {
    }

    @Override
    public ImUserBean getLevitateUser(BaseLevitateProvider levitateBinderByCode) {
        return null;
    }

    @Override
    public Intent getConversationIntent(Intent intent) {
        return intent;
    }

    @Override
    public IChatViewState createMaskChatViewStateB(Fragment fragment) {
        return null;
    }

    @Override
    public String getGameUid() {
        return "";
    }
}
