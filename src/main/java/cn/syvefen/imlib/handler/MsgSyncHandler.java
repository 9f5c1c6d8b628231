package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import java.util.List;

/**
 * The server's response (type 5, dispatched one at a time) to a command this client sent: the sent message it names
 * by command id is acknowledged with the server's message id.
 */
class MsgSyncHandler extends BaseMessageHandler {
    private final ChatMessageHandler chatHandler = new ChatMessageHandler();

    @Override
    public void handleMessage(CommandMessage msg) {
        cn.syvefen.imlib.ChatManager.getInstance().handleSendResult(true, msg.getCmdId(), msg.getAcceptedMsgId(), "");
    }

    @Override
    public void handleMessages(List<CommandMessage> msgs, boolean broadcast) {
        chatHandler.handleMessages(msgs, true);
    }

    @Override
    public void handleMessages(List<CommandMessage> msgs) {
        chatHandler.handleMessages(msgs, true);
    }
}
