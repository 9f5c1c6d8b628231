/*
 * Packs a video's URL, width and height into a VIDEO message command for the recipient, then
 * stamps the snap-chat value on the built message.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VideoMsg;

public class VideoMessage extends MsgCommandPacket {

    public VideoMessage(String to, int snapChat, VideoMsg videoMsg, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.VIDEO, MsgCommand.newBuilder().setVideoMessage(com.quarolor.im.protos.VideoMessage.newBuilder()
                .setUrl(nullToEmpty(videoMsg.url)).setVideoW(videoMsg.width).setVideoH(videoMsg.height).build()), null, chat);
        // Protobuf messages are immutable, so the message command is rebuilt to add the snap-chat
        // value; the next line rebuilds command too, since it still holds the old message without
        // the value.
        msgCommand = msgCommand.toBuilder().setSnapChat(snapChat).build();
        command = command.toBuilder().setMsgCommand(msgCommand).build();
    }
}
