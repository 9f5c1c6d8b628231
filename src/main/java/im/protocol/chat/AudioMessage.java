/*
 * Builds a VOICE chat packet from an AudioMsg, putting its url, duration and word into a
 * VoiceMessage body; MsgCommandPacket.build adds sender, peer, time and ext.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.VoiceMessage;

import cn.syvefen.imlib.msg.chat.AudioMsg;
import cn.syvefen.imlib.msg.chat.ChatMessage;

public class AudioMessage extends MsgCommandPacket {

    public AudioMessage(String to, AudioMsg audioMsg, String msgId, ChatMessage chat) {
        super(msgId);
        // Null url and word become empty strings, because protobuf setters reject null.
        build(to, MsgCommand.Type.VOICE, MsgCommand.newBuilder().setVoiceMessage(VoiceMessage.newBuilder()
                .setUrl(nullToEmpty(audioMsg.url)).setDuration(audioMsg.duration).setWord(nullToEmpty(audioMsg.word)).build()), null, chat);
    }
}
