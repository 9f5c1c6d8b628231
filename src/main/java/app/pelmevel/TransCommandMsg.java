/*
 * Builds an outgoing TRANS_CMD command from a PelmeVelMsg. The constructor copies the sender,
 * recipient, message type, parameter JSON and a server timestamp into a TransCommand. It then
 * places that TransCommand in the inherited builder2 and stores the built message in command. The
 * TransCommand is also kept in command2 so that getMsgSubType can parse the message type later.
 */
package app.pelmevel;

import cn.syvefen.imlib.msg.pelmevel.PelmeVelMsg;

import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.TransCommand;

import app.im.ImSdkBridge;
import app.im.TimeUtil;
import im.protocol.command.ImCommand;

/**
 * Wraps a PelmeVelMsg as a TRANS_CMD command. command2 is kept so that getMsgSubType can read the
 * message type afterwards.
 */
public class TransCommandMsg extends ImCommand {
    TransCommand command2;

    public TransCommandMsg(String toUserId, PelmeVelMsg transActionMsg, String conversationId) {
        super(conversationId, toUserId);

        String paramJson = transActionMsg.getParamJson();
        // A null recipient, type or JSON becomes an empty string, because protobuf builder setters
        // throw on null.
        command2 = TransCommand.newBuilder()
                .setUserId(ImSdkBridge.getUserId())
                .setToUserId(toUserId == null ? "" : toUserId)
                .setMessageType(transActionMsg.messageType == null ? "" : transActionMsg.messageType)
                .setParamJson(paramJson == null ? "" : paramJson)
                .setTimestamp(TimeUtil.serverTime())
                .build();
        this.command = builder2
                .setTransCommand(command2)
                .setType(CommandMessage.Type.TRANS_CMD)
                .build();
    }

    @Override
    public int getMsgSubType() {
        try {
            // A numeric type such as "12" gives 12. An empty or non-numeric type, including the ""
            // stored for a null messageType, makes parseInt throw, and the method returns -1.
            return Integer.parseInt(command2.getMessageType());
        } catch (Exception e) {
            return -1;
        }
    }


}
