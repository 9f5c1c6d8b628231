package cn.syvefen.android.component.chat.utils;

import android.text.TextUtils;

import app.bean2.StringPayload;
import app.eventbus.EventBusHelper;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;

/**
 * The draw-game invite of the private chat. The invite message keeps its state in the trans ext
 * "gameStatus": empty or "1" open, "2" accepted, "3" expired, "4" refused. The invitee answers with
 * a trans command ("game_draw_agree" / "game_draw_refuse", param msgId of the invite), which
 * settles the inviter's copy too.
 */
public final class GameMessageHandler {

    public static final String CMD_AGREE = "game_draw_agree";
    public static final String CMD_REFUSE = "game_draw_refuse";

    private GameMessageHandler() {
    }

    /**
     * Sets the invite message's status and stores it in its conversation with userId; a status
     * that is already settled (not empty or "1") is kept.
     */
    public static void updateGameStatusView(ImMessage message, String status, String userId) {
        if (message == null || message.getChatMessage() == null || TextUtils.isEmpty(status)) {
            return;
        }
        String current = message.getChatMessage().getStringTransExt("gameStatus");
        if (!TextUtils.isEmpty(current) && !"1".equals(current)) {
            return;
        }
        message.getChatMessage().putTransExt("gameStatus", status);
        Conversation conversation = TextUtils.isEmpty(userId) ? null : ChatManager.getInstance().getConversationByTo(userId);
        if (conversation != null) {
            conversation.updateMessage(message);
        }
        EventBusHelper.post(new StringPayload());
    }

    /** A trans command of the draw game from the peer: settles the invite it names. */
    public static void handleGameDrawMessage(ImMessage message) {
        if (message == null) {
            return;
        }
        PelmeVelMsg cmd = message.getPelmeVel();
        if (cmd == null) {
            return;
        }
        String status;
        if (CMD_AGREE.equals(cmd.messageType)) {
            status = "2";
        } else if (CMD_REFUSE.equals(cmd.messageType)) {
            status = "4";
        } else {
            return;
        }
        String inviteId = cmd.getString("msgId");
        String peer = message.getFrom();
        if (TextUtils.isEmpty(inviteId) || TextUtils.isEmpty(peer)) {
            return;
        }
        Conversation conversation = ChatManager.getInstance().getConversationByTo(peer);
        if (conversation == null) {
            return;
        }
        ImMessage invite = conversation.getMessage(inviteId);
        if (invite != null) {
            updateGameStatusView(invite, status, peer);
        }
    }
}
