/*
 * Builds a MSG_FIN command that reports a status for a message id and a single-message id, with
 * sub type fixed at 0.
 */
package im.protocol.command;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgFin;

public class MsgFinCommand extends ImCommand {
    @Override
    public int getMsgSubType() {
        return 0;
    }

    public MsgFinCommand(String msgId, String singleMsgId, MsgFin.Status status) {
        super();

        MsgFin msgFin = MsgFin.newBuilder().setMsgId(msgId).setSingleMsgId(singleMsgId).setStatus(status).build();
        command = builder2.setMsgFin(msgFin).setType(CommandMessage.Type.MSG_FIN).build();
    }
}
