/*
 * Sends voice-chat details as a VOICE_CHAT message command; the static toProto maps the local
 * VoiceChatMsg onto the proto message and is package-visible.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.VoiceChatMsg;

public class VoiceChatMessage extends MsgCommandPacket {

    public VoiceChatMessage(String to, VoiceChatMsg v, String msgId, ChatMessage chat) {
        super(msgId);
        build(to, MsgCommand.Type.VOICE_CHAT, MsgCommand.newBuilder().setVoiceChatMessage(toProto(v)), null, chat);
    }

    /**
     * Every string field goes through nullToEmpty because protobuf setters reject null strings;
     * the first request timestamp is copied as it is.
     */
    static com.quarolor.im.protos.VoiceChatMessage toProto(VoiceChatMsg v) {
        return com.quarolor.im.protos.VoiceChatMessage.newBuilder().setChannelId(nullToEmpty(v.channelId)).setAvatarColor(nullToEmpty(v.avatarColor))
                .setAvatarName(nullToEmpty(v.avatarName)).setSignature(nullToEmpty(v.signature)).setContent(nullToEmpty(v.content))
                .setFirstRequestTimeStamp(v.firstRequestTimeStamp).build();
    }
}
