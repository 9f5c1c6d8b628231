/*
 * Builds a PIC chat packet from one ImgMsg and applies the caller's snap-chat value; its toPic
 * conversion is reused by ImagesMessage.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.PicMessage;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;

public class ImageMessage extends MsgCommandPacket {

    public ImageMessage(String to, int snapChat, String msgId, ImgMsg imgMsg, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.PIC, MsgCommand.newBuilder().setPicMessage(toPic(imgMsg)), null, chat);
        // build already set snapChat from the chat when one was given; this overwrites it with the
        // argument, and because protobuf messages are immutable the outer command must be rebuilt
        // next.
        msgCommand = msgCommand.toBuilder().setSnapChat(snapChat).build();
        command = command.toBuilder().setMsgCommand(msgCommand).build();
    }

    /**
     * Copies address, width and height; a null address becomes an empty string.
     */
    static PicMessage toPic(ImgMsg img) {
        return PicMessage.newBuilder().setImageUrl(nullToEmpty(img.imageUrl)).setImageW(img.imageW).setImageH(img.imageH).build();
    }
}
