/*
 * Gives an empty implementation of every MessageHandler entry point, so a subclass overrides only
 * the calls it is dispatched through.
 */
package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import java.util.List;

public class BaseMessageHandler implements MessageHandler {

    @Override
    public void handleMessage(CommandMessage msg) {

    }

    @Override
    public void handleMessages(List<CommandMessage> msgs) {
    }

    @Override
    public void handleMessages(List<CommandMessage> msg, boolean broadcast) {
    }

}
