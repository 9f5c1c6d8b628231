/*
 * Holds one shared handler instance per command type number and returns it for each incoming
 * command.
 */
package cn.syvefen.imlib.handler;

import androidx.collection.ArrayMap;

public class MessageHandlerRegistry {
    /**
     * Filled once in the private constructor and only read after that. getHandler returns null for
     * a type with no entry, so callers must handle a missing handler.
     */
    private ArrayMap<Integer, MessageHandler> handlerMap = new ArrayMap<>();
    private MessageHandlerRegistry() {
        handlerMap.put(3, new AckHandler());
        handlerMap.put(0, new ChatMessageHandler());
        handlerMap.put(6, new NotifyMessageHandler());
        handlerMap.put(2, new PshMessageHandler());
        handlerMap.put(5, new MsgSyncHandler());
        handlerMap.put(7, new MsgFinHandler());
        handlerMap.put(11, new RoamMsgHandler());
        handlerMap.put(12, new RoamFinHandler());
        handlerMap.put(14, new ChatRoomHandler());
        handlerMap.put(16, new RoamHandler());
        handlerMap.put(15, new MapMessageHandler());

        handlerMap.put(17, new GroupHandler());
        handlerMap.put(18, new GroupSyncHandler());
        handlerMap.put(20, new GroupRoamHandler());
    }
    public static MessageHandlerRegistry getInstance() {
        return MessageHandlerRegistry.SingletonHolder.instance;
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * builds the registry exactly once even under concurrent access.
     */
    private static class SingletonHolder {
        static MessageHandlerRegistry instance = new MessageHandlerRegistry();
    }

    public MessageHandler getHandler(int cmdType) {
        return handlerMap.get(cmdType);
    }
}
