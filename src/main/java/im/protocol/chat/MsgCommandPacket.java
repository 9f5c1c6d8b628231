package im.protocol.chat;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;

import java.util.HashMap;
import java.util.Map;

import app.im.ImSdkBridge;
import app.im.TimeUtil;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import im.protocol.command.ImCommand;

/**
 * Base of the chat packets that message.MessageConverter builds: one MSG command carrying a
 * MsgCommand from the current user to a peer, with the message id as its command id.
 */
public class MsgCommandPacket extends ImCommand {
    protected MsgCommand msgCommand;

    protected MsgCommandPacket(String msgId) {
        super(msgId, ImSdkBridge.getUserId());
    }

    /** Sets sender, peer, time, snap flag, notice (when given) and the chat's trans ext, then builds. */
    protected void build(String to, MsgCommand.Type type, MsgCommand.Builder b, String notice, ChatMessage chat) {
        b.setType(type).setFrom(ImSdkBridge.getUserId()).setTo(to == null ? "" : to).setTimestamp(TimeUtil.serverTime());
        if (notice != null) {
            b.setNotice(notice);
        }
        if (chat != null) {
            b.setSnapChat(chat.getSnapChat());
            Map<String, String> ext = new HashMap<>();
            for (Map.Entry<String, String> e : chat.extMap.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    ext.put(e.getKey(), e.getValue());
                }
            }
            b.putAllExtMap(ext);
        }
        msgCommand = b.build();
        command = builder2.setType(CommandMessage.Type.MSG).setMsgCommand(msgCommand).build();
    }

    protected static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    public int getMsgSubType() {
        return msgCommand == null ? super.getMsgSubType() : msgCommand.getTypeValue();
    }
}
