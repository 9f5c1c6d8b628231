/*
 * Builds the title and body text shown for a message notification, falling back to fixed strings
 * when no usable text exists.
 */
package app.chat.push;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import formatter.GroupMessageFormatter;

public class MessageTextFormatter {

    public static String getSessionTitle(ImMessage msg, boolean isClosePrivacy) {
        // Message type 35 with a super_like JSON body gets a fixed title even before the privacy
        // check. The cast assumes type-35 content is always a JsonMsg.
        if (msg.getChatMessage() != null && msg.getChatMessage().getMsgType() == 35
                && "super_like".equals(((JsonMsg) msg.getChatMessage().getMsgContent()).messageType)) {
            return "收到一份超级喜欢";
        }
        ChatMessage chatMessage = msg.getChatMessage();
        String name = chatMessage == null ? null : chatMessage.getStringTransExt("name");
        boolean isEmpty = StringUtils.isEmpty(name);
        // With privacy closed, the sender's name is never shown, even when one exists.
        if (isClosePrivacy) {
            return "梦核乐园";
        } else {
            return isEmpty ? "梦核乐园" : name;
        }
    }

    public static String getMessageDisplayText(ImMessage msg) {
        String text = GroupMessageFormatter.format(msg);
        // Used when the group formatter produces no text for this message kind.
        if (StringUtils.isEmpty(text)) {
            return "当前版本不支持该消息";
        }
        return text;
    }
}
