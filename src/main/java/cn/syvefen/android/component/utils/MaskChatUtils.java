/*
 * Every method here has a constant body: void methods do nothing and queries return null, an empty
 * string, 0 or false, so callers get the same answer whatever they pass.
 */
package cn.syvefen.android.component.utils;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.android.component.chat.base.state.IChatViewState;
import cn.syvefen.android.component.chat.base.state.mask.MaskSession;
import cn.syvefen.android.component.chat.bean.MaskChatRoomState;
import cn.syvefen.android.component.chat.bean.MaskFloatInfo;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;

import com.walid.rxretrofit.interfaces.IHttpCallback;

import java.util.List;

/**
 * 描述：晶友全局相关方法的获取
 */
public class MaskChatUtils {
    /**
     * The callback is never invoked, so a caller waiting on it gets neither a result nor an error.
     */
    public static void requestMaskChatRoom(IHttpCallback<MaskChatRoomState> callback) {}

    public static void setMaskFlag(String id, boolean isMask) {}

    public static void clearMaskState() {}

    public static void removeMask(String conversationId) {}

    public static void saveMaskChatRoomState(MaskChatRoomState state) {}

    public static void setMaskVisible(boolean isVisible) {}

    public static void setLevitateWindowShown(BaseLevitateProvider levitateWindow, boolean isShown) { }

    public static void setMaskSelected(String resourceName, boolean selected) {

    }

    public static void setMaskText(String text) {

    }

    public static void resetMask() {

    }

    public static void bindChatViewState(Fragment fragment, IChatViewState viewState) {

    }

    public static void onMaskStart() {

    }

    public static void onMaskEnd() {

    }

    /**
     * Returns null for any fragment, even after bindChatViewState, because binding stores nothing.
     */
    public static IChatViewState getChatViewState(Fragment fragment) {
        return null;
    }

    /**
     * Returns null rather than the intent it was given.
     */
    public static Intent getMaskIntent(Intent intent) {
        return null;
    }

    public static String getMaskId() {
        return "";
    }

    public static String getMaskName() {
        return "";
    }

    /**
     * Returns null for any window, like the other object getters here.
     */
    public static ImUserBean getMaskUser(BaseLevitateProvider levitateWindow) {
        return null;
    }

    public static MaskFloatInfo getMaskFloatInfo() {
        return null;
    }

    /**
     * This and the other boolean checks below all answer false, so callers never take their
     * mask-only branches.
     */
    public static boolean isMaskRoom(String conversationId) {
        return false;
    }

    public static BaseLevitateProvider getLevitateWindow() {
        return null;
    }

    public static MaskChatRoomState getMaskChatRoomState() {
        return null;
    }

    public static void unbindChatViewState(Fragment fragment, IChatViewState viewState) {
    }

    public static String getMaskSessionId() {
        return "";
    }

    public static MaskSession getMaskSession() {
        return null;
    }

    /**
     * The count is 0 whatever mask calls came before.
     */
    public static int getMaskCount() {
        return 0;
    }

    public static boolean isMaskEnabled() {
        return false;
    }

    public static boolean isMaskOwner(String conversationId) {
        return false;
    }

    public static boolean isMaskBlocked(String conversationId) {
        return false;
    }

    public static boolean isMaskShowing() {
        return false;
    }

    /**
     * Reports no support for any context.
     */
    public static boolean isMaskSupported(Context context) {
        return false;
    }

    public static void dismissMask() {

    }

    public static boolean isMaskActive() {
        return false;
    }

    public static boolean isMaskFromUser(String id) {
        return false;
    }

    /**
     * The message is neither sent nor stored, and saveMaskMessages below likewise keeps nothing.
     */
    public static void sendMaskMessage(ImMessage message, Conversation conversation) {

    }

    public static void saveMaskMessages(List<ImMessage> msgList) {

    }



}
