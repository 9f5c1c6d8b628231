/*
 * Builds a MUSIC chat packet whose body holds just the song's url, with MsgCommandPacket.build
 * stamping sender, peer, time and ext.
 */
package im.protocol.chat;

import com.quarolor.im.protos.MsgCommand;

import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.MusicMsg;

public class MusicMessage extends MsgCommandPacket {

    public MusicMessage(String to, MusicMsg musicMsg, String msgId, ChatMessage chat) {
        super(msgId);
        // A null url is sent as an empty string.
        build(to, MsgCommand.Type.MUSIC, MsgCommand.newBuilder().setMusicMessage(
                com.quarolor.im.protos.MusicMessage.newBuilder().setUrl(nullToEmpty(musicMsg.url)).build()), null, chat);
    }
}
