package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import java.util.List;

/** Roaming (history) messages pushed one batch at a time: handled as a roam batch. */
class RoamMsgHandler extends BaseMessageHandler {
    private final RoamHandler roamHandler = new RoamHandler();

    @Override
    public void handleMessages(List<CommandMessage> msgs, boolean broadcast) {
        roamHandler.handleMessages(msgs);
    }

    @Override
    public void handleMessages(List<CommandMessage> msgs) {
        roamHandler.handleMessages(msgs);
    }
}
