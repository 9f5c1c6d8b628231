package com.cynevel.live.protos;

import java.util.List;

/**
 * Read methods shared by MessageGroup and its Builder, so code can read either one without
 * building first.
 */
public interface MessageGroupOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    List<Message>
    getMessagesList();

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    Message getMessages(int index);

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    int getMessagesCount();

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    List<? extends MessageOrBuilder>
    getMessagesOrBuilderList();

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    MessageOrBuilder getMessagesOrBuilder(
            int index);

    /**
     * <pre>
     * 剩余消息条数
     * </pre>
     */
    int getRemainedCount();
}
