package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import java.util.List;

/** Single-chat messages delivered by a sync: handled like received chat messages, flagged as synced. */
class MsgSyncHandler extends BaseMessageHandler {
    private final ChatMessageHandler chatHandler = new ChatMessageHandler();

    @Override
    public void handleMessages(List<CommandMessage> msgs, boolean broadcast) {
        chatHandler.handleMessages(msgs, true);
    }

    @Override
    public void handleMessages(List<CommandMessage> msgs) {
        chatHandler.handleMessages(msgs, true);
    }
}
