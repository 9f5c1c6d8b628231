package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.RepostMessge;

import cn.syvefen.imlib.msg.chat.ChatMessage;

/** A shared post (POST) or repost (REPOST), as a content string. */
public class PostMessage extends MsgCommandPacket {

    public PostMessage(String to, String content, String msgId, MsgCommand.Type type, ChatMessage chat) {
        super(msgId);
        build(to, type, MsgCommand.newBuilder().setRepostMessge(RepostMessge.newBuilder().setContent(nullToEmpty(content)).build()), null, chat);
    }
}
