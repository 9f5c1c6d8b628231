/*
 * Builds a MULTI_PIC chat packet that carries each ImgMsg of a list as a PicMessage, keeping the
 * list order.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.PicMessage;
import com.quarolor.im.protos.PicMessages;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ImgMsg;

public class ImagesMessage extends MsgCommandPacket {

    public ImagesMessage(String to, List<ImgMsg> imgMsgList, String msgId, ChatMessage chat) {
        super(msgId);
        List<PicMessage> pics = new ArrayList<>();
        // A null list leaves the picture list empty, so the packet is still built, just without
        // pictures.
        if (imgMsgList != null) {
            for (ImgMsg img : imgMsgList) {
                // Each picture converts exactly as a single image does, so a null address becomes
                // an empty string.
                pics.add(ImageMessage.toPic(img));
            }
        }
        build(to, MsgCommand.Type.MULTI_PIC, MsgCommand.newBuilder().setPicMessages(PicMessages.newBuilder().addAllPicMessages(pics).build()), null, chat);
    }
}
