package com.cynevel.live.protos;

import java.util.List;

/**
 * Read methods shared by Message and its Builder. getMsgTypeValue gives the raw wire number, which
 * stays readable even when Message.Type has no constant for it. Each string field comes both
 * decoded and as raw ByteString.
 */
public interface MessageOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * @return The enum numeric value on the wire for msgType.
     */
    int getMsgTypeValue();

    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * @return The msgType.
     */
    Message.Type getMsgType();

    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * @return The msgId.
     */
    String getMsgId();

    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * @return The bytes for msgId.
     */
    com.google.protobuf.ByteString
    getMsgIdBytes();

    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * @return The roomId.
     */
    String getRoomId();

    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * @return The bytes for roomId.
     */
    com.google.protobuf.ByteString
    getRoomIdBytes();

    /**
     * <pre>
     * 发送者ID
     * </pre>
     *
     * @return The fromId.
     */
    String getFromId();

    /**
     * <pre>
     * 发送者ID
     * </pre>
     *
     * @return The bytes for fromId.
     */
    com.google.protobuf.ByteString
    getFromIdBytes();

    /**
     * <pre>
     * 接收者ID列表
     * </pre>
     *
     * @return A list containing the toIds.
     */
    List<String>
    getToIdsList();

    /**
     * <pre>
     * 接收者ID列表
     * </pre>
     *
     * @return The count of toIds.
     */
    int getToIdsCount();

    /**
     * <pre>
     * 接收者ID列表
     * </pre>
     *
     * @param index The index of the element to return.
     * @return The toIds at the given index.
     */
    String getToIds(int index);

    /**
     * <pre>
     * 接收者ID列表
     * </pre>
     *
     * @param index The index of the value to return.
     * @return The bytes of the toIds at the given index.
     */
    com.google.protobuf.ByteString
    getToIdsBytes(int index);

    /**
     * <pre>
     * 消息生成时间
     * </pre>
     *
     * @return The timestamp.
     */
    long getTimestamp();

    /**
     * <pre>
     * BID
     * </pre>
     *
     * @return The bid.
     */
    int getBid();

    /**
     * <pre>
     * 观众等级
     * </pre>
     *
     * @return The level.
     */
    int getLevel();

    /**
     * <pre>
     * 是否自己
     * </pre>
     *
     * @return The isToSelf.
     */
    boolean getIsToSelf();

    /**
     * @return Whether the fetchMessage field is set.
     */
    boolean hasFetchMessage();

    /**
     * @return The fetchMessage.
     */
    FetchMessage getFetchMessage();

    /**
     * On a builder this may return the live nested builder instead of a built message, so treat
     * the result as read-only.
     */
    FetchMessageOrBuilder getFetchMessageOrBuilder();

    /**
     * @return Whether the ackMessage field is set.
     */
    boolean hasAckMessage();

    /**
     * @return The ackMessage.
     */
    AckMessage getAckMessage();

    /**
     * Same as getFetchMessageOrBuilder: on a builder the result may be the live nested builder.
     */
    AckMessageOrBuilder getAckMessageOrBuilder();

    /**
     * @return Whether the chatMessage field is set.
     */
    boolean hasChatMessage();

    /**
     * @return The chatMessage.
     */
    ChatMessage getChatMessage();

    /**
     * Same as getFetchMessageOrBuilder: on a builder the result may be the live nested builder.
     */
    ChatMessageOrBuilder getChatMessageOrBuilder();

    /**
     * @return Whether the pushMessage field is set.
     */
    boolean hasPushMessage();

    /**
     * @return The pushMessage.
     */
    PushMessage getPushMessage();

    /**
     * Same as getFetchMessageOrBuilder: on a builder the result may be the live nested builder.
     */
    PushMessageOrBuilder getPushMessageOrBuilder();

    /**
     * Reports which member of the message oneof is currently set, or that none is.
     */
    Message.MessageCase getMessageCase();
}
