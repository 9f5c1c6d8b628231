/*
 * Contract for handlers that take one server command or a list of them, with a list overload that
 * adds a push flag.
 */
package cn.syvefen.imlib.handler;

import com.quarolor.im.protos.CommandMessage;

import java.util.List;

public interface MessageHandler {
    void handleMessage(CommandMessage message);

    void handleMessages(List<CommandMessage> messages, boolean push);

    void handleMessages(List<CommandMessage> messages);

}
