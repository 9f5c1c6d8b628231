/*
 * Sets the mark on a message's top chat content, then saves the message through the conversation.
 * The content must be a TopChatMsg, or the cast throws.
 */
package cn.syvefen.android.component.chat.helper;

import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.TopChatMsg;

public class TopChatHelper {
    public static void setTopMark(ImMessage imMessage, int mark, Conversation conversation) {
        TopChatMsg topChatMsg = (TopChatMsg) imMessage.getChatMessage().getMsgContent();
        topChatMsg.mark = mark;
        conversation.updateMessage(imMessage);
    }
}
