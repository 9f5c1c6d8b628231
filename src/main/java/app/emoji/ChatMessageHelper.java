/*
 * Looks up the conversation for a peer id through ChatManager and reports the last message's id
 * and, for one message type, a tip type parsed from JSON.
 */
package app.emoji;

import android.text.TextUtils;
import android.util.Pair;

import cn.syvefen.android.client.component.middle.platform.bean.CommonTipTextBean;
import cn.syvefen.imlib.ChatManager;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;

import app.im3.JsonUtils;

public class ChatMessageHelper {

    /**
     * first:lastMsgId second:lastMsgType
     */
    public static Pair<String, String> getLastMsgInfo(String to) {
        // An empty peer id returns a pair of empty strings without a lookup.
        if (TextUtils.isEmpty(to)) {
            return new Pair<>("", "");
        }
        Conversation conversation = ChatManager.getInstance().getConversationByTo(to);
        String lastMsgId = "";
        String lastMsgType = "";
        if (conversation != null && conversation.getLastMessage() != null) {
            ImMessage lastMsg = conversation.getLastMessage();
            // The id is kept only when the last message came from the peer itself; a message from
            // anyone else gives an empty id.
            lastMsgId = to.equals(lastMsg.from) ? lastMsg.msgId : "";
            // For message type 35 the content is cast to JsonMsg and parsed as CommonTipTextBean;
            // empty content, or a parse that returns null, leaves the type empty.
            if (lastMsg.getChatMessage().msgType == 35) {
                JsonMsg msg = (JsonMsg) lastMsg.getChatMessage().getMsgContent();
                if (!TextUtils.isEmpty(msg.content)) {
                    CommonTipTextBean tipBean = JsonUtils.fromJson2(msg.content, CommonTipTextBean.class);
                    if (tipBean != null) {
                        lastMsgType = tipBean.getType();
                    }
                }
            }
        }
        return new Pair<>(lastMsgId, lastMsgType);
    }
}
