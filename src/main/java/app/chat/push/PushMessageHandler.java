/*
 * Applies the local effects of certain push messages. A blocked publish shows a toast, removes the
 * draft post and posts an event with the post id. The two prompt methods build a received chat
 * message of a fixed type for a user, add it to that user's existing conversation and raise its
 * unread count.
 */
package app.chat.push;

import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.service.PublishService;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.PromptMsg;
import cn.syvefen.imlib.msg.push.PushMsg;
import cn.cynevel.android.component.SoulRouter;

import app.model3.CameraMessage;

import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

public class PushMessageHandler {
    /**
     * 发布的内容被判定违规：提示用户并删除草稿
     *
     * @param pushMsg 推送消息
     */
    public static void onPublishBlocked(final PushMsg pushMsg) {
        // The toast is shown before the try block, so it appears even if removing the draft fails.
        ToastUtils.showCharSequence("您的瞬间可能违规，故发送失败");
        try {
            PublishService publishService = SoulRouter.getInstance().getService(PublishService.class);
            // A missing or non-numeric postId makes parseLong throw, which skips both the draft
            // removal and the event. The exception is caught and ignored.
            publishService.reMoveDraftPost(Long.parseLong(pushMsg.getExt("postId")));
            // Posts a CameraMessage carrying code 102 and the same post id through EventBusHelper.
            EventBusHelper.post(new CameraMessage(102, Long.parseLong(pushMsg.getExt("postId"))));
        } catch (Exception e) {
        }
    }

    public static void insertBirthdayPrompt(PushMsg pushMsg) {
        if (pushMsg == null) return;
        String userId = pushMsg.getExt("fromUserId");
        // The prompt is tied to the sender in fromUserId, so there is nothing to insert without
        // it.
        if (TextUtils.isEmpty(userId)) return;
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(19);
        chatMessage.setMsgContent(new PromptMsg("Ta今天过生日哦"));
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, userId);
        Conversation conversation = IMManager.getInstance().getChatManager().getConversationByTo(userId);
        // The message is built before this lookup, but it is only stored when a conversation
        // already exists for the user.
        if (conversation == null) return;
        conversation.addLocalMessage(imMessage);
        // Counts the local prompt as unread, the same as a real received message.
        conversation.incrementUnread();
    }

    public static void insertSystemPrompt(String userId) {
        // Looks up the conversation before building anything and returns early when none exists.
        // The type-37 message carries no content.
        Conversation conversation = IMManager.getInstance().getChatManager().getConversationByTo(userId);
        if (conversation == null) return;
        ChatMessage chatMessage = ChatMessage.create(userId);
        chatMessage.setMsgType(37);
        ImMessage imMessage = ImMessage.createChatReceiveMsg(chatMessage, userId);
        conversation.addLocalMessage(imMessage);
        conversation.incrementUnread();
    }
}
