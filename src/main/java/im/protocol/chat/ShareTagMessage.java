/*
 * Builds a TAG chat packet from a ShareTagMsg, copying its tag id and name into the body, with
 * nulls sent as empty strings.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;

public class ShareTagMessage extends MsgCommandPacket {

    public ShareTagMessage(String to, ShareTagMsg tag, String msgId, ChatMessage chat) {
        super(msgId);
        // MsgCommandPacket.build then sets sender, peer, time and ext.
        build(to, MsgCommand.Type.TAG, MsgCommand.newBuilder().setShareTagMessage(com.quarolor.im.protos.ShareTagMessage.newBuilder()
                .setTagId(nullToEmpty(tag.tagId)).setTagName(nullToEmpty(tag.tagName)).build()), null, chat);
    }
}
