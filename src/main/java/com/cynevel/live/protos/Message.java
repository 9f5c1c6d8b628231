/*
 * Defines the envelope message of the live chat protocol on the protobuf runtime. It holds three
 * string ids, a Type enum, level, timestamp, a repeated recipient list, a flag, bid, and a one-of
 * payload that is a chat, ack, push or fetch message. Bytes become a Message through PARSER, which
 * runs the stream constructor tag by tag, and writeTo turns a Message back into bytes.
 * MessageBuilder collects values through setters and merges, then copies them into a new Message
 * in buildPartial, handing over its recipient list. Both classes track the payload as a case
 * number plus one Object slot, and cache strings as String or UTF-8 bytes.
 */
package com.cynevel.live.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * 消息包裹（信封）
 * </pre>
 */
public  final class Message extends
    GeneratedMessageV3 implements
    MessageOrBuilder {
private static final long serialVersionUID = 0L;
  // Use Message.newBuilder() to construct.
  private Message(GeneratedMessageV3.Builder<?> builder) {
    // Takes the unknown fields from the builder; buildPartial then copies every declared field
    // into the new instance itself.
    super(builder);
  }
  /**
   * Produces the proto3 default state: empty strings, zero numbers, false, the shared empty
   * recipient list and no payload case. DEFAULT_INSTANCE is built this way, and the stream
   * constructor starts from it.
   */
  private Message() {
    msgId_ = "";
    roomId_ = "";
    fromId_ = "";
    msgType_ = 0;
    level_ = 0;
    timestamp_ = 0L;
    // Shared empty list that cannot be changed; code that needs to add recipients must first
    // replace it with a list of its own, as the parser and ensureToIdsIsMutable do.
    toIds_ = LazyStringArrayList.EMPTY;
    isToSelf_ = false;
    bid_ = 0;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until tag 0 (end of input) or until the unknown-field handler reports an end-group
   * tag. Each tag is the field number shifted left three bits plus the wire type, so msgId arrives
   * as 1<<3|2 = 10 and bid as 13<<3|0 = 104. A field seen twice keeps the last scalar value,
   * appends to toIds, or merges into a payload of the same kind.
   */
  private Message(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // The registry is handed on to the nested payload parsers, so a null registry is rejected
    // before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x40 records that toIds_ has been replaced by a list owned by this parse; until then
    // toIds_ still points at the shared empty list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // readStringRequireUtf8 rejects malformed UTF-8 with InvalidProtocolBufferException,
            // so a bad id stops the parse instead of being stored.
            java.lang.String s = input.readStringRequireUtf8();

            msgId_ = s;
            break;
          }
          case 18: {
            java.lang.String s = input.readStringRequireUtf8();

            roomId_ = s;
            break;
          }
          case 26: {
            java.lang.String s = input.readStringRequireUtf8();

            fromId_ = s;
            break;
          }
          case 32: {
            // The raw number is kept even when no Type constant matches it, so an unknown value
            // such as 7 survives re-serialization, and getMsgType reports it as UNRECOGNIZED.
            int rawValue = input.readEnum();

            msgType_ = rawValue;
            break;
          }
          case 40: {

            level_ = input.readInt32();
            break;
          }
          case 48: {

            timestamp_ = input.readInt64();
            break;
          }
          case 58: {
            java.lang.String s = input.readStringRequireUtf8();
            // A private list is allocated only on the first recipient; later tags 58 (7<<3|2)
            // append to that same list.
            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
              toIds_ = new LazyStringArrayList();
              mutable_bitField0_ |= 0x00000040;
            }
            toIds_.add(s);
            break;
          }
          case 64: {

            isToSelf_ = input.readBool();
            break;
          }
          case 74: {
            // If a chat payload was already read, the new one is merged onto it, so fields from
            // both occurrences combine; a payload of another case is replaced outright.
            ChatMessage.Builder subBuilder = null;
            if (messageCase_ == 9) {
              subBuilder = ((ChatMessage) message_).toBuilder();
            }
            message_ =
                input.readMessage(ChatMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((ChatMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 9;
            break;
          }
          case 82: {
            AckMessage.Builder subBuilder = null;
            if (messageCase_ == 10) {
              subBuilder = ((AckMessage) message_).toBuilder();
            }
            message_ =
                input.readMessage(AckMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((AckMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 10;
            break;
          }
          case 90: {
            PushMessage.Builder subBuilder = null;
            if (messageCase_ == 11) {
              subBuilder = ((PushMessage) message_).toBuilder();
            }
            message_ =
                input.readMessage(PushMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom((PushMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 11;
            break;
          }
          case 98: {
            // Uses the same merge-or-replace rule as the chat branch, but calls the fetch
            // payload's own builder merge method.
            FetchMessage.FetchMessageBuilder subBuilder = null;
            if (messageCase_ == 12) {
              subBuilder = ((FetchMessage) message_).toBuilder();
            }
            message_ =
                input.readMessage(FetchMessage.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFetchMessage((FetchMessage) message_);
              message_ = subBuilder.buildPartial();
            }
            messageCase_ = 12;
            break;
          }
          case 104: {

            bid_ = input.readInt32();
            break;
          }
          default: {
            // Unknown tags are kept in unknownFields so that writeTo writes them back out; a false
            // return marks an end-group tag and ends the loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached so callers such as MessageBuilder.mergeFrom can
      // still merge what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. The recipient list is frozen and unknown fields are
      // built, so even the unfinished message carried by an exception is consistent.
      if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
        toIds_ = toIds_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Descriptor used for reflective access; Type.getDescriptor and the field accessor table both
   * build on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LiveChatProtos.messageEnvelopeDescriptor;
  }

  /**
   * Binds the descriptor fields to this class and MessageBuilder for the reflective getField and
   * setField paths; the binding happens on first use.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LiveChatProtos.messageEnvelopeFieldAccessorTable
        .ensureFieldAccessorsInitialized(
            Message.class, Message.MessageBuilder.class);
  }

  /**
   * <pre>
   * 消息类型
   * </pre>
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <pre>
     * 聊天消息
     * </pre>
     *
     * <code>CHAT = 0;</code>
     */
    CHAT(0),
    /**
     * <pre>
     * 确认
     * </pre>
     *
     * <code>ACK = 1;</code>
     */
    ACK(1),
    /**
     * <pre>
     * 推送消息
     * </pre>
     *
     * <code>PUSH = 2;</code>
     */
    PUSH(2),
    /**
     * <pre>
     * 获取消息
     * </pre>
     *
     * <code>FETCH = 3;</code>
     */
    FETCH(3),
    /**
     * Stands for any wire number that has no constant here. Its -1 is only a marker, so getNumber
     * refuses it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * 聊天消息
     * </pre>
     *
     * <code>CHAT = 0;</code>
     */
    public static final int CHAT_VALUE = 0;
    /**
     * <pre>
     * 确认
     * </pre>
     *
     * <code>ACK = 1;</code>
     */
    public static final int ACK_VALUE = 1;
    /**
     * <pre>
     * 推送消息
     * </pre>
     *
     * <code>PUSH = 2;</code>
     */
    public static final int PUSH_VALUE = 2;
    /**
     * <pre>
     * 获取消息
     * </pre>
     *
     * <code>FETCH = 3;</code>
     */
    public static final int FETCH_VALUE = 3;


    /**
     * Throws for UNRECOGNIZED; the raw wire number of an unknown value is available only through
     * getMsgTypeValue.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static Type forNumber(int value) {
      // Returns null, not UNRECOGNIZED, for numbers outside 0 to 3, for example forNumber(5);
      // getMsgType turns that null into UNRECOGNIZED.
      switch (value) {
        case 0: return CHAT;
        case 1: return ACK;
        case 2: return PUSH;
        case 3: return FETCH;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lookup the protobuf runtime uses to map wire numbers to constants. It defers to forNumber,
     * so it also yields null for unknown numbers.
     */
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int number) {
              return Type.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses the ordinal as an index into the descriptor's values, so constant order must match
      // value order in the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // Type is the first enum declared inside the envelope, hence index 0.
      return Message.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), so valueOf(descriptor) does not allocate a fresh array on each
     * call.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Rejects descriptors of other enum types. An index of -1 marks a value this descriptor does
      // not know and maps to UNRECOGNIZED; any other index selects the constant at that position.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    Type(int value) {
      this.value = value;
    }

  }

  private int bitField0_;
  /**
   * Field number of the payload held in message_: 9 chat, 10 ack, 11 push, 12 fetch, 0 none. Every
   * payload getter checks it before casting message_.
   */
  private int messageCase_ = 0;
  /**
   * The single payload object whose type messageCase_ names; it is null when the case is 0.
   */
  private Object message_;
  /**
   * Case numbers equal the payload field numbers, so getMessageCase maps messageCase_ straight
   * through forNumber, and other numbers give null.
   */
  public enum MessageCase
      implements com.google.protobuf.Internal.EnumLite {
    CHATMESSAGE(9),
    ACKMESSAGE(10),
    PUSHMESSAGE(11),
    FETCHMESSAGE(12),
    MESSAGE_NOT_SET(0);
    private final int value;
    private MessageCase(int value) {
      this.value = value;
    }
    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static MessageCase valueOf(int value) {
      return forNumber(value);
    }

    public static MessageCase forNumber(int value) {
      switch (value) {
        case 9: return CHATMESSAGE;
        case 10: return ACKMESSAGE;
        case 11: return PUSHMESSAGE;
        case 12: return FETCHMESSAGE;
        case 0: return MESSAGE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public MessageCase
  getMessageCase() {
    return MessageCase.forNumber(
        messageCase_);
  }

  public static final int MSGID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Each getter converts to the form it needs and stores it
   * back, so repeated calls pay for the conversion once. volatile makes a stored form visible to
   * other threads; both forms hold the same text, so a race only repeats the conversion.
   */
  private volatile Object msgId_;
  /**
   * <pre>
   * 消息ID
   * </pre>
   *
   * <code>string msgId = 1;</code>
   * @return The msgId.
   */
  public String getMsgId() {
    Object ref = msgId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Decoding happens only while the field still holds the bytes from the parser; afterwards
      // the cached String is returned.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      msgId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 消息ID
   * </pre>
   *
   * <code>string msgId = 1;</code>
   * @return The bytes for msgId.
   */
  public ByteString
      getMsgIdBytes() {
    // writeTo and getSerializedSize call this, so serializing converts each set string field to
    // UTF-8 bytes once and keeps them.
    Object ref = msgId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      msgId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ROOMID_FIELD_NUMBER = 2;
  private volatile Object roomId_;
  /**
   * <pre>
   * 房间ID
   * </pre>
   *
   * <code>string roomId = 2;</code>
   * @return The roomId.
   */
  public String getRoomId() {
    Object ref = roomId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      roomId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 房间ID
   * </pre>
   *
   * <code>string roomId = 2;</code>
   * @return The bytes for roomId.
   */
  public ByteString
      getRoomIdBytes() {
    Object ref = roomId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      roomId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FROMID_FIELD_NUMBER = 3;
  private volatile Object fromId_;
  /**
   * <pre>
   * 消息（发送方的ID）
   * </pre>
   *
   * <code>string fromId = 3;</code>
   * @return The fromId.
   */
  public String getFromId() {
    Object ref = fromId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      fromId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * 消息（发送方的ID）
   * </pre>
   *
   * <code>string fromId = 3;</code>
   * @return The bytes for fromId.
   */
  public ByteString
      getFromIdBytes() {
    Object ref = fromId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      fromId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int MSGTYPE_FIELD_NUMBER = 4;
  private int msgType_;
  /**
   * <pre>
   * 消息类型
   * </pre>
   *
   * @return The enum numeric value on the wire for msgType.
   */
  @Override
  public int getMsgTypeValue() {
    return msgType_;
  }
  /**
   * <pre>
   * 消息类型
   * </pre>
   *
   * @return The msgType.
   */
  @Override
  public Type getMsgType() {
    // Maps the stored number back to a constant and falls back to UNRECOGNIZED when none matches.
    // For example, a stored 9 gives UNRECOGNIZED while getMsgTypeValue still gives 9.
    @SuppressWarnings("deprecation")
    Type result = Type.valueOf(msgType_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  public static final int LEVEL_FIELD_NUMBER = 5;
  private int level_;
  /**
   * <pre>
   * 等级
   * </pre>
   *
   * @return The level.
   */
  @Override
  public int getLevel() {
    return level_;
  }

  public static final int TIMESTAMP_FIELD_NUMBER = 6;
  private long timestamp_;
  /**
   * <pre>
   * 时间戳
   * </pre>
   *
   * @return The timestamp.
   */
  @Override
  public long getTimestamp() {
    return timestamp_;
  }

  public static final int TOIDS_FIELD_NUMBER = 7;
  /**
   * Either the shared empty list or an unmodifiable view, so the getters below can hand it out
   * without copying.
   */
  private com.google.protobuf.LazyStringList toIds_;
  /**
   * <pre>
   * 消息（接收方的ID）
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   * @return A list containing the toIds.
   */
  public ProtocolStringList
      getToIdsList() {
    return toIds_;
  }
  /**
   * <pre>
   * 消息（接收方的ID）
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   * @return The count of toIds.
   */
  public int getToIdsCount() {
    return toIds_.size();
  }
  /**
   * <pre>
   * 消息（接收方的ID）
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   * @param index The index of the element to return.
   * @return The toIds at the given index.
   */
  public String getToIds(int index) {
    // Throws IndexOutOfBoundsException for an index outside 0 to getToIdsCount()-1.
    return toIds_.get(index);
  }
  /**
   * <pre>
   * 消息（接收方的ID）
   * </pre>
   *
   * <code>repeated string toIds = 7;</code>
   * @param index The index of the value to return.
   * @return The bytes of the toIds at the given index.
   */
  public ByteString
      getToIdsBytes(int index) {
    // Returns the element as UTF-8 bytes, so callers that only need bytes skip building a String.
    return toIds_.getByteString(index);
  }

  public static final int ISTOSELF_FIELD_NUMBER = 8;
  private boolean isToSelf_;
  /**
   * <pre>
   * 消息是否只对发送者可见
   * </pre>
   *
   * <code>bool isToSelf = 8;</code>
   * @return The isToSelf.
   */
  @Override
  public boolean getIsToSelf() {
    return isToSelf_;
  }

  public static final int CHATMESSAGE_FIELD_NUMBER = 9;
  /**
   * <pre>
   * 聊天消息
   * </pre>
   *
   * @return Whether the chatMessage field is set.
   */
  @Override
  public boolean hasChatMessage() {
    // Only the case number is checked, so a payload set to its default instance still counts as
    // present.
    return messageCase_ == 9;
  }
  /**
   * <pre>
   * 聊天消息
   * </pre>
   *
   * @return The chatMessage.
   */
  @Override
  public ChatMessage getChatMessage() {
    if (messageCase_ == 9) {
       return (ChatMessage) message_;
    }
    // Never returns null. With another case or none set, the shared default ChatMessage comes
    // back, so callers need hasChatMessage to tell an absent payload from an empty one.
    return ChatMessage.getDefaultInstance();
  }
  /**
   * <pre>
   * 聊天消息
   * </pre>
   */
  @Override
  public ChatMessageOrBuilder getChatMessageOrBuilder() {
    if (messageCase_ == 9) {
       return (ChatMessage) message_;
    }
    return ChatMessage.getDefaultInstance();
  }

  public static final int ACKMESSAGE_FIELD_NUMBER = 10;
  /**
   * <pre>
   * 消息确认
   * </pre>
   *
   * @return Whether the ackMessage field is set.
   */
  @Override
  public boolean hasAckMessage() {
    return messageCase_ == 10;
  }
  /**
   * <pre>
   * 消息确认
   * </pre>
   *
   * @return The ackMessage.
   */
  @Override
  public AckMessage getAckMessage() {
    if (messageCase_ == 10) {
       return (AckMessage) message_;
    }
    return AckMessage.getDefaultInstance();
  }
  /**
   * <pre>
   * 消息确认
   * </pre>
   */
  @Override
  public AckMessageOrBuilder getAckMessageOrBuilder() {
    if (messageCase_ == 10) {
       return (AckMessage) message_;
    }
    return AckMessage.getDefaultInstance();
  }

  public static final int PUSHMESSAGE_FIELD_NUMBER = 11;
  /**
   * <pre>
   * 推送消息
   * </pre>
   *
   * @return Whether the pushMessage field is set.
   */
  @Override
  public boolean hasPushMessage() {
    return messageCase_ == 11;
  }
  /**
   * <pre>
   * 推送消息
   * </pre>
   *
   * @return The pushMessage.
   */
  @Override
  public PushMessage getPushMessage() {
    if (messageCase_ == 11) {
       return (PushMessage) message_;
    }
    return PushMessage.getDefaultInstance();
  }
  /**
   * <pre>
   * 推送消息
   * </pre>
   */
  @Override
  public PushMessageOrBuilder getPushMessageOrBuilder() {
    if (messageCase_ == 11) {
       return (PushMessage) message_;
    }
    return PushMessage.getDefaultInstance();
  }

  public static final int FETCHMESSAGE_FIELD_NUMBER = 12;
  /**
   * <pre>
   * 获取消息
   * </pre>
   *
   * @return Whether the fetchMessage field is set.
   */
  @Override
  public boolean hasFetchMessage() {
    return messageCase_ == 12;
  }
  /**
   * <pre>
   * 获取消息
   * </pre>
   *
   * @return The fetchMessage.
   */
  @Override
  public FetchMessage getFetchMessage() {
    if (messageCase_ == 12) {
       return (FetchMessage) message_;
    }
    return FetchMessage.getDefaultInstance();
  }
  /**
   * <pre>
   * 获取消息
   * </pre>
   */
  @Override
  public FetchMessageOrBuilder getFetchMessageOrBuilder() {
    if (messageCase_ == 12) {
       return (FetchMessage) message_;
    }
    return FetchMessage.getDefaultInstance();
  }

  public static final int BID_FIELD_NUMBER = 13;
  private int bid_;
  /**
   * @return The bid.
   */
  @Override
  public int getBid() {
    return bid_;
  }

  /**
   * -1 means not yet computed, 1 true and 0 false; nothing here is checked, so the result is
   * always true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending field-number order and skips proto3 defaults (empty strings, zero
   * numbers, false), so those cost no bytes. Unknown fields from an earlier parse are appended
   * last. getSerializedSize must skip exactly the same fields or the sizes will not match the
   * written bytes.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // getMsgIdBytes both tests for emptiness and caches the bytes, which writeString reuses since
    // it accepts either form.
    if (!getMsgIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, msgId_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, roomId_);
    }
    if (!getFromIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, fromId_);
    }
    // CHAT is number 0, the proto3 default, so a CHAT envelope carries no type field on the wire
    // and reads back as CHAT.
    if (msgType_ != Type.CHAT.getNumber()) {
      output.writeEnum(4, msgType_);
    }
    if (level_ != 0) {
      output.writeInt32(5, level_);
    }
    if (timestamp_ != 0L) {
      output.writeInt64(6, timestamp_);
    }
    // Every recipient is written, empty strings included, each as its own field-7 record.
    for (int i = 0; i < toIds_.size(); i++) {
      GeneratedMessageV3.writeString(output, 7, toIds_.getRaw(i));
    }
    if (isToSelf_ != false) {
      output.writeBool(8, isToSelf_);
    }
    // At most one of these four writes happens, because messageCase_ holds a single value.
    if (messageCase_ == 9) {
      output.writeMessage(9, (ChatMessage) message_);
    }
    if (messageCase_ == 10) {
      output.writeMessage(10, (AckMessage) message_);
    }
    if (messageCase_ == 11) {
      output.writeMessage(11, (PushMessage) message_);
    }
    if (messageCase_ == 12) {
      output.writeMessage(12, (FetchMessage) message_);
    }
    if (bid_ != 0) {
      output.writeInt32(13, bid_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * The result is stored in memoizedSize, since the field values do not change after construction.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getMsgIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, msgId_);
    }
    if (!getRoomIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, roomId_);
    }
    if (!getFromIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, fromId_);
    }
    if (msgType_ != Type.CHAT.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, msgType_);
    }
    if (level_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(5, level_);
    }
    if (timestamp_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(6, timestamp_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < toIds_.size(); i++) {
        // Example: recipients "a" and "bc" give 1+1 and 1+2 bytes, a length byte plus the
        // characters, so dataSize is 5.
        dataSize += computeStringSizeNoTag(toIds_.getRaw(i));
      }
      size += dataSize;
      // Field 7 with wire type 2 gives tag 58, which fits in one varint byte, hence one byte per
      // element; the earlier example then totals 7.
      size += 1 * getToIdsList().size();
    }
    if (isToSelf_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, isToSelf_);
    }
    if (messageCase_ == 9) {
      size += CodedOutputStream
        .computeMessageSize(9, (ChatMessage) message_);
    }
    if (messageCase_ == 10) {
      size += CodedOutputStream
        .computeMessageSize(10, (AckMessage) message_);
    }
    if (messageCase_ == 11) {
      size += CodedOutputStream
        .computeMessageSize(11, (PushMessage) message_);
    }
    if (messageCase_ == 12) {
      size += CodedOutputStream
        .computeMessageSize(12, (FetchMessage) message_);
    }
    if (bid_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(13, bid_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares decoded values, so a String on one side and equal bytes on the other still match.
   * Objects of another type fall back to the base class comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof Message)) {
      return super.equals(obj);
    }
    Message other = (Message) obj;

    if (!getMsgId()
        .equals(other.getMsgId())) return false;
    if (!getRoomId()
        .equals(other.getRoomId())) return false;
    if (!getFromId()
        .equals(other.getFromId())) return false;
    if (msgType_ != other.msgType_) return false;
    if (getLevel()
        != other.getLevel()) return false;
    if (getTimestamp()
        != other.getTimestamp()) return false;
    if (!getToIdsList()
        .equals(other.getToIdsList())) return false;
    if (getIsToSelf()
        != other.getIsToSelf()) return false;
    if (getBid()
        != other.getBid()) return false;
    // Checking the case first means envelopes with different payload kinds are unequal even when
    // both payloads are empty defaults; after that only the active payload is compared.
    if (!getMessageCase().equals(other.getMessageCase())) return false;
    switch (messageCase_) {
      case 9:
        if (!getChatMessage()
            .equals(other.getChatMessage())) return false;
        break;
      case 10:
        if (!getAckMessage()
            .equals(other.getAckMessage())) return false;
        break;
      case 11:
        if (!getPushMessage()
            .equals(other.getPushMessage())) return false;
        break;
      case 12:
        if (!getFetchMessage()
            .equals(other.getFetchMessage())) return false;
        break;
      case 0:
      default:
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * A memoizedHashCode of 0 means not yet computed. Each field mixes in its field number and then
   * its value, with toIds only when non-empty and the payload only for the active case, in line
   * with what equals compares.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MSGID_FIELD_NUMBER;
    hash = (53 * hash) + getMsgId().hashCode();
    hash = (37 * hash) + ROOMID_FIELD_NUMBER;
    hash = (53 * hash) + getRoomId().hashCode();
    hash = (37 * hash) + FROMID_FIELD_NUMBER;
    hash = (53 * hash) + getFromId().hashCode();
    hash = (37 * hash) + MSGTYPE_FIELD_NUMBER;
    hash = (53 * hash) + msgType_;
    hash = (37 * hash) + LEVEL_FIELD_NUMBER;
    hash = (53 * hash) + getLevel();
    hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
    // hashLong folds the 64-bit timestamp into an int.
    hash = (53 * hash) + Internal.hashLong(
        getTimestamp());
    if (getToIdsCount() > 0) {
      hash = (37 * hash) + TOIDS_FIELD_NUMBER;
      hash = (53 * hash) + getToIdsList().hashCode();
    }
    hash = (37 * hash) + ISTOSELF_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsToSelf());
    hash = (37 * hash) + BID_FIELD_NUMBER;
    hash = (53 * hash) + getBid();
    switch (messageCase_) {
      case 9:
        hash = (37 * hash) + CHATMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getChatMessage().hashCode();
        break;
      case 10:
        hash = (37 * hash) + ACKMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getAckMessage().hashCode();
        break;
      case 11:
        hash = (37 * hash) + PUSHMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getPushMessage().hashCode();
        break;
      case 12:
        hash = (37 * hash) + FETCHMESSAGE_FIELD_NUMBER;
        hash = (53 * hash) + getFetchMessage().hashCode();
        break;
      case 0:
      default:
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload routes through PARSER; the overloads that take bytes report bad data
   * as InvalidProtocolBufferException.
   */
  public static Message parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static Message parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static Message parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * parseWithIOException unwraps an I/O failure wrapped during parsing, so the caller sees the
   * original IOException.
   */
  public static Message parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Message parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can follow
   * one another on one stream. It returns null when the stream is already at its end.
   */
  public static Message parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static Message parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static Message parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static Message parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public MessageBuilder newBuilderForType() { return newBuilder(); }
  public static MessageBuilder newBuilder() {
    // Starts from the default instance, whose toBuilder returns a fresh empty builder without
    // merging.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static MessageBuilder newBuilder(Message prototype) {
    // Only the prototype's non-default fields are copied, because mergeFromMessage skips empty
    // strings, zeros and false.
    return DEFAULT_INSTANCE.toBuilder().mergeFromMessage(prototype);
  }
  @Override
  public MessageBuilder toBuilder() {
    // Merging the default instance would change nothing, so it gets a plain new builder; any other
    // message is merged into one.
    return this == DEFAULT_INSTANCE
        ? new MessageBuilder() : new MessageBuilder().mergeFromMessage(this);
  }

  @Override
  protected MessageBuilder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is nested in another builder; the parent learns of changes through
    // onChanged.
    MessageBuilder builder = new MessageBuilder(parent);
    return builder;
  }
  /**
   * <pre>
   * 消息包裹（信封）
   * </pre>
   */
  public static final class MessageBuilder extends
      GeneratedMessageV3.Builder<
        MessageBuilder> implements
      MessageOrBuilder {

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LiveChatProtos.messageEnvelopeFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Message.class, MessageBuilder.class);
    }

    // Construct using Message.newBuilder()
    private MessageBuilder() {
      maybeForceBuilderInitialization();
    }

    private MessageBuilder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to its proto3 default and drops the payload, so the builder behaves like
     * a new one.
     */
    @Override
    public MessageBuilder clear() {
      super.clear();
      msgId_ = "";

      roomId_ = "";

      fromId_ = "";

      msgType_ = 0;

      level_ = 0;

      timestamp_ = 0L;

      toIds_ = LazyStringArrayList.EMPTY;
      // The bit is cleared because the list is again the shared EMPTY, which must be copied before
      // any add.
      bitField0_ = (bitField0_ & ~0x00000040);
      isToSelf_ = false;

      bid_ = 0;

      messageCase_ = 0;
      message_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LiveChatProtos.messageEnvelopeDescriptor;
    }

    @Override
    public Message getDefaultInstanceForType() {
      return Message.getDefaultInstance();
    }

    @Override
    public Message build() {
      // The message's isInitialized always returns true, so build never throws here and returns
      // the same result as buildPartial.
      Message result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessage.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies each field into a new Message. Scalars and string references are copied as they
     * stand, the recipient list is handed over rather than copied, and the payload comes from its
     * sub-builder when one exists. onBuilt then lets the base builder record the build.
     */
    @Override
    public Message buildPartial() {
      Message result = new Message(this);
      result.msgId_ = msgId_;
      result.roomId_ = roomId_;
      result.fromId_ = fromId_;
      result.msgType_ = msgType_;
      result.level_ = level_;
      result.timestamp_ = timestamp_;
      // An owned list is frozen and ownership is given up, so a later add in this builder copies
      // the list first and the built message never sees it. Example: after a build, addAllToIds
      // finds the bit clear and ensureToIdsIsMutable copies before adding.
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        toIds_ = toIds_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000040);
      }
      result.toIds_ = toIds_;
      result.isToSelf_ = isToSelf_;
      if (messageCase_ == 9) {
        if (chatMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = chatMessageBuilder_.build();
        }
      }
      if (messageCase_ == 10) {
        if (ackMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = ackMessageBuilder_.build();
        }
      }
      if (messageCase_ == 11) {
        if (pushMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = pushMessageBuilder_.build();
        }
      }
      if (messageCase_ == 12) {
        if (fetchMessageBuilder_ == null) {
          result.message_ = message_;
        } else {
          result.message_ = fetchMessageBuilder_.build();
        }
      }
      result.bid_ = bid_;
      result.bitField0_ = 0;
      result.messageCase_ = messageCase_;
      onBuilt();
      return result;
    }

    @Override
    public MessageBuilder clone() {
      return super.clone();
    }
    @Override
    public MessageBuilder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public MessageBuilder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public MessageBuilder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public MessageBuilder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public MessageBuilder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public MessageBuilder mergeFrom(com.google.protobuf.Message other) {
      // Messages of this exact class take the typed path; anything else goes through the
      // descriptor-based merge of the base class.
      if (other instanceof Message) {
        return mergeFromMessage((Message)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Applies proto3 merge rules: a string, number or flag in other overrides this builder only
     * when it is non-default, recipients are appended, and a payload is merged through the method
     * for its case. Merging therefore cannot reset a field to empty or zero; clear or a setter is
     * needed for that.
     */
    public MessageBuilder mergeFromMessage(Message other) {
      if (other == Message.getDefaultInstance()) return this;
      if (!other.getMsgId().isEmpty()) {
        // Copies the stored form, String or ByteString, so nothing is decoded or encoded.
        msgId_ = other.msgId_;
        onChanged();
      }
      if (!other.getRoomId().isEmpty()) {
        roomId_ = other.roomId_;
        onChanged();
      }
      if (!other.getFromId().isEmpty()) {
        fromId_ = other.fromId_;
        onChanged();
      }
      if (other.msgType_ != 0) {
        setMsgTypeValue(other.getMsgTypeValue());
      }
      if (other.getLevel() != 0) {
        setLevel(other.getLevel());
      }
      if (other.getTimestamp() != 0L) {
        setTimestamp(other.getTimestamp());
      }
      if (!other.toIds_.isEmpty()) {
        // An empty builder list adopts other's list as it stands and marks it not owned, so the
        // first later edit copies it instead of altering other.
        if (toIds_.isEmpty()) {
          toIds_ = other.toIds_;
          bitField0_ = (bitField0_ & ~0x00000040);
        } else {
          // Otherwise the builder's own list is made mutable, and other's entries are appended
          // after its existing ones with duplicates kept.
          ensureToIdsIsMutable();
          toIds_.addAll(other.toIds_);
        }
        onChanged();
      }
      if (other.getIsToSelf() != false) {
        setIsToSelf(other.getIsToSelf());
      }
      if (other.getBid() != 0) {
        setBid(other.getBid());
      }
      // Only the payload case set in other is merged; a MESSAGE_NOT_SET case leaves the builder's
      // payload as it is.
      switch (other.getMessageCase()) {
        case CHATMESSAGE: {
          mergeChatMessage(other.getChatMessage());
          break;
        }
        case ACKMESSAGE: {
          mergeAckMessage(other.getAckMessage());
          break;
        }
        case PUSHMESSAGE: {
          mergePushMessage(other.getPushMessage());
          break;
        }
        case FETCHMESSAGE: {
          mergeFetchMessage(other.getFetchMessage());
          break;
        }
        case MESSAGE_NOT_SET: {
          break;
        }
      }
      // Unknown fields of both sides are kept together.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Merges what was parsed even when parsing fails. The unfinished message is taken from the
     * exception and merged in the finally block before the underlying IOException is rethrown.
     */
    @Override
    public MessageBuilder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      Message parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (Message) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFromMessage(parsedMessage);
        }
      }
      return this;
    }
    /**
     * The builder keeps its own case number and payload slot, separate from any Message it has
     * built.
     */
    private int messageCase_ = 0;
    private Object message_;
    public MessageCase
        getMessageCase() {
      return MessageCase.forNumber(
          messageCase_);
    }

    /**
     * Bit 0x40 set means toIds_ is a list this builder owns and may change in place. Clear means
     * the list is shared, either EMPTY or a list from another message, and must be copied before
     * any change.
     */
    private int bitField0_;

    /**
     * Uses the same String-or-ByteString caching as Message.
     */
    private Object msgId_ = "";
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>string msgId = 1;</code>
     * @return The msgId.
     */
    public String getMsgId() {
      Object ref = msgId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        msgId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>string msgId = 1;</code>
     * @return The bytes for msgId.
     */
    public ByteString
        getMsgIdBytes() {
      Object ref = msgId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        msgId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 消息ID
     * </pre>
     *
     * <code>string msgId = 1;</code>
     * @param value The msgId to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setMsgId(
        String value) {
      // Null is rejected; an empty string is allowed and leaves the field off the wire.
      if (value == null) {
    throw new NullPointerException();
  }

      msgId_ = value;
      onChanged();
      return this;
    }

    private Object roomId_ = "";
    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * <code>string roomId = 2;</code>
     * @return The roomId.
     */
    public String getRoomId() {
      Object ref = roomId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        roomId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * <code>string roomId = 2;</code>
     * @return The bytes for roomId.
     */
    public ByteString
        getRoomIdBytes() {
      Object ref = roomId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        roomId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 房间ID
     * </pre>
     *
     * <code>string roomId = 2;</code>
     * @param value The roomId to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setRoomId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      roomId_ = value;
      onChanged();
      return this;
    }

    private Object fromId_ = "";
    /**
     * <pre>
     * 消息（发送方的ID）
     * </pre>
     *
     * <code>string fromId = 3;</code>
     * @return The fromId.
     */
    public String getFromId() {
      Object ref = fromId_;
      if (!(ref instanceof String)) {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        fromId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * 消息（发送方的ID）
     * </pre>
     *
     * <code>string fromId = 3;</code>
     * @return The bytes for fromId.
     */
    public ByteString
        getFromIdBytes() {
      Object ref = fromId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        fromId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * 消息（发送方的ID）
     * </pre>
     *
     * <code>string fromId = 3;</code>
     * @param value The fromId to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setFromId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      fromId_ = value;
      onChanged();
      return this;
    }

    private int msgType_ = 0;
    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * @return The enum numeric value on the wire for msgType.
     */
    @Override
    public int getMsgTypeValue() {
      return msgType_;
    }
    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * @param value The enum numeric value on the wire for msgType to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setMsgTypeValue(int value) {
      // Any int is accepted, including numbers with no Type constant; such numbers are written as
      // they are and read back as UNRECOGNIZED by getMsgType.
      msgType_ = value;

      onChanged();
      return this;
    }
    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * @return The msgType.
     */
    @Override
    public Type getMsgType() {
      @SuppressWarnings("deprecation")
      Type result = Type.valueOf(msgType_);
      return result == null ? Type.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * 消息类型
     * </pre>
     *
     * @param value The msgType to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setMsgType(Type value) {
      // Passing UNRECOGNIZED fails in getNumber with IllegalArgumentException, so this setter can
      // store only real constants.
      if (value == null) {
        throw new NullPointerException();
      }

      msgType_ = value.getNumber();
      onChanged();
      return this;
    }

    private int level_ ;
    /**
     * <pre>
     * 等级
     * </pre>
     *
     * @return The level.
     */
    @Override
    public int getLevel() {
      return level_;
    }
    /**
     * <pre>
     * 等级
     * </pre>
     *
     * @param value The level to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setLevel(int value) {

      level_ = value;
      onChanged();
      return this;
    }

    private long timestamp_ ;
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @return The timestamp.
     */
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    /**
     * <pre>
     * 时间戳
     * </pre>
     *
     * @param value The timestamp to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setTimestamp(long value) {

      timestamp_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared empty list with the ownership bit clear.
     */
    private com.google.protobuf.LazyStringList toIds_ = LazyStringArrayList.EMPTY;
    /**
     * Copy-on-write guard: it replaces a shared list with a fresh copy of its contents and marks
     * it owned. Once the list is owned, further calls do nothing.
     */
    private void ensureToIdsIsMutable() {
      if (!((bitField0_ & 0x00000040) == 0x00000040)) {
        toIds_ = new LazyStringArrayList(toIds_);
        bitField0_ |= 0x00000040;
       }
    }
    /**
     * <pre>
     * 消息（接收方的ID）
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     * @return A list containing the toIds.
     */
    public ProtocolStringList
        getToIdsList() {
      // Returns a read-only view, so callers cannot change the builder's list without going
      // through it.
      return toIds_.getUnmodifiableView();
    }
    /**
     * <pre>
     * 消息（接收方的ID）
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     * @return The count of toIds.
     */
    public int getToIdsCount() {
      return toIds_.size();
    }
    /**
     * <pre>
     * 消息（接收方的ID）
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     * @param index The index of the element to return.
     * @return The toIds at the given index.
     */
    public String getToIds(int index) {
      return toIds_.get(index);
    }
    /**
     * <pre>
     * 消息（接收方的ID）
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     * @param index The index of the value to return.
     * @return The bytes of the toIds at the given index.
     */
    public ByteString
        getToIdsBytes(int index) {
      return toIds_.getByteString(index);
    }
    /**
     * <pre>
     * 消息（接收方的ID）
     * </pre>
     *
     * <code>repeated string toIds = 7;</code>
     * @param values The toIds to add.
     * @return This builder for chaining.
     */
    public MessageBuilder addAllToIds(
        Iterable<String> values) {
      // The list is made owned before adding, so a list shared with a built message or another
      // builder stays unchanged.
      ensureToIdsIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, toIds_);
      onChanged();
      return this;
    }

    private boolean isToSelf_ ;
    /**
     * <pre>
     * 消息是否只对发送者可见
     * </pre>
     *
     * <code>bool isToSelf = 8;</code>
     * @return The isToSelf.
     */
    @Override
    public boolean getIsToSelf() {
      return isToSelf_;
    }
    /**
     * <pre>
     * 消息是否只对发送者可见
     * </pre>
     *
     * <code>bool isToSelf = 8;</code>
     * @param value The isToSelf to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setIsToSelf(boolean value) {

      isToSelf_ = value;
      onChanged();
      return this;
    }

    /**
     * Sub-builder for editing the chat payload in place; while it is null the payload lives in
     * message_, and buildPartial reads from whichever is in use.
     */
    private SingleFieldBuilderV3<
        ChatMessage, ChatMessage.Builder, ChatMessageOrBuilder> chatMessageBuilder_;
    /**
     * <pre>
     * 聊天消息
     * </pre>
     *
     * @return Whether the chatMessage field is set.
     */
    @Override
    public boolean hasChatMessage() {
      return messageCase_ == 9;
    }
    /**
     * <pre>
     * 聊天消息
     * </pre>
     *
     * @return The chatMessage.
     */
    @Override
    public ChatMessage getChatMessage() {
      // With a sub-builder the current value comes from it, and without one from message_; either
      // way another case yields the default instance.
      if (chatMessageBuilder_ == null) {
        if (messageCase_ == 9) {
          return (ChatMessage) message_;
        }
        return ChatMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 9) {
          return chatMessageBuilder_.getMessage();
        }
        return ChatMessage.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    public MessageBuilder setChatMessage(ChatMessage value) {
      // The null check runs only when there is no sub-builder; with one, setMessage receives the
      // value. Setting switches the case to 9 and discards any ack, push or fetch payload.
      if (chatMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        message_ = value;
        onChanged();
      } else {
        chatMessageBuilder_.setMessage(value);
      }
      messageCase_ = 9;
      return this;
    }
    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    public MessageBuilder mergeChatMessage(ChatMessage value) {
      // Without a sub-builder, an existing non-default chat payload is combined with value field
      // by field through a temporary builder. Otherwise, including when another case was set,
      // value simply becomes the payload.
      if (chatMessageBuilder_ == null) {
        if (messageCase_ == 9 &&
            message_ != ChatMessage.getDefaultInstance()) {
          message_ = ChatMessage.newBuilder((ChatMessage) message_)
              .mergeFrom(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 9) {
          chatMessageBuilder_.mergeFrom(value);
        }
        chatMessageBuilder_.setMessage(value);
      }
      messageCase_ = 9;
      return this;
    }
    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    @Override
    public ChatMessageOrBuilder getChatMessageOrBuilder() {
      // Returns the live sub-builder view when one exists, so reads see edits not yet built.
      if ((messageCase_ == 9) && (chatMessageBuilder_ != null)) {
        return chatMessageBuilder_.getMessageOrBuilder();
      } else {
        if (messageCase_ == 9) {
          return (ChatMessage) message_;
        }
        return ChatMessage.getDefaultInstance();
      }
    }

    private SingleFieldBuilderV3<
        AckMessage, AckMessage.Builder, AckMessageOrBuilder> ackMessageBuilder_;
    /**
     * <pre>
     * 消息确认
     * </pre>
     *
     * @return Whether the ackMessage field is set.
     */
    @Override
    public boolean hasAckMessage() {
      return messageCase_ == 10;
    }
    /**
     * <pre>
     * 消息确认
     * </pre>
     *
     * @return The ackMessage.
     */
    @Override
    public AckMessage getAckMessage() {
      if (ackMessageBuilder_ == null) {
        if (messageCase_ == 10) {
          return (AckMessage) message_;
        }
        return AckMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 10) {
          return ackMessageBuilder_.getMessage();
        }
        return AckMessage.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 消息确认
     * </pre>
     */
    public MessageBuilder setAckMessage(AckMessage value) {
      if (ackMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        message_ = value;
        onChanged();
      } else {
        ackMessageBuilder_.setMessage(value);
      }
      messageCase_ = 10;
      return this;
    }
    /**
     * <pre>
     * 消息确认
     * </pre>
     */
    public MessageBuilder mergeAckMessage(AckMessage value) {
      if (ackMessageBuilder_ == null) {
        if (messageCase_ == 10 &&
            message_ != AckMessage.getDefaultInstance()) {
          message_ = AckMessage.newBuilder((AckMessage) message_)
              .mergeFrom(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 10) {
          ackMessageBuilder_.mergeFrom(value);
        }
        ackMessageBuilder_.setMessage(value);
      }
      messageCase_ = 10;
      return this;
    }
    /**
     * <pre>
     * 消息确认
     * </pre>
     */
    @Override
    public AckMessageOrBuilder getAckMessageOrBuilder() {
      if ((messageCase_ == 10) && (ackMessageBuilder_ != null)) {
        return ackMessageBuilder_.getMessageOrBuilder();
      } else {
        if (messageCase_ == 10) {
          return (AckMessage) message_;
        }
        return AckMessage.getDefaultInstance();
      }
    }

    private SingleFieldBuilderV3<
        PushMessage, PushMessage.Builder, PushMessageOrBuilder> pushMessageBuilder_;
    /**
     * <pre>
     * 推送消息
     * </pre>
     *
     * @return Whether the pushMessage field is set.
     */
    @Override
    public boolean hasPushMessage() {
      return messageCase_ == 11;
    }
    /**
     * <pre>
     * 推送消息
     * </pre>
     *
     * @return The pushMessage.
     */
    @Override
    public PushMessage getPushMessage() {
      if (pushMessageBuilder_ == null) {
        if (messageCase_ == 11) {
          return (PushMessage) message_;
        }
        return PushMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 11) {
          return pushMessageBuilder_.getMessage();
        }
        return PushMessage.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 推送消息
     * </pre>
     */
    public MessageBuilder mergePushMessage(PushMessage value) {
      if (pushMessageBuilder_ == null) {
        if (messageCase_ == 11 &&
            message_ != PushMessage.getDefaultInstance()) {
          message_ = PushMessage.newBuilder((PushMessage) message_)
              .mergeFrom(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 11) {
          pushMessageBuilder_.mergeFrom(value);
        }
        pushMessageBuilder_.setMessage(value);
      }
      messageCase_ = 11;
      return this;
    }
    /**
     * <pre>
     * 推送消息
     * </pre>
     */
    @Override
    public PushMessageOrBuilder getPushMessageOrBuilder() {
      if ((messageCase_ == 11) && (pushMessageBuilder_ != null)) {
        return pushMessageBuilder_.getMessageOrBuilder();
      } else {
        if (messageCase_ == 11) {
          return (PushMessage) message_;
        }
        return PushMessage.getDefaultInstance();
      }
    }

    private SingleFieldBuilderV3<
        FetchMessage, FetchMessage.FetchMessageBuilder, FetchMessageOrBuilder> fetchMessageBuilder_;
    /**
     * <pre>
     * 获取消息
     * </pre>
     *
     * @return Whether the fetchMessage field is set.
     */
    @Override
    public boolean hasFetchMessage() {
      return messageCase_ == 12;
    }
    /**
     * <pre>
     * 获取消息
     * </pre>
     *
     * @return The fetchMessage.
     */
    @Override
    public FetchMessage getFetchMessage() {
      if (fetchMessageBuilder_ == null) {
        if (messageCase_ == 12) {
          return (FetchMessage) message_;
        }
        return FetchMessage.getDefaultInstance();
      } else {
        if (messageCase_ == 12) {
          return fetchMessageBuilder_.getMessage();
        }
        return FetchMessage.getDefaultInstance();
      }
    }
    /**
     * <pre>
     * 获取消息
     * </pre>
     */
    public MessageBuilder setFetchMessage(FetchMessage value) {
      if (fetchMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        message_ = value;
        onChanged();
      } else {
        fetchMessageBuilder_.setMessage(value);
      }
      messageCase_ = 12;
      return this;
    }
    /**
     * <pre>
     * 获取消息
     * </pre>
     */
    public MessageBuilder mergeFetchMessage(FetchMessage value) {
      // Follows the same combine-or-replace rule as the chat merge, using the fetch payload's own
      // merge method for the combining step.
      if (fetchMessageBuilder_ == null) {
        if (messageCase_ == 12 &&
            message_ != FetchMessage.getDefaultInstance()) {
          message_ = FetchMessage.newBuilder((FetchMessage) message_)
              .mergeFetchMessage(value).buildPartial();
        } else {
          message_ = value;
        }
        onChanged();
      } else {
        if (messageCase_ == 12) {
          fetchMessageBuilder_.mergeFrom(value);
        }
        fetchMessageBuilder_.setMessage(value);
      }
      messageCase_ = 12;
      return this;
    }
    /**
     * <pre>
     * 获取消息
     * </pre>
     */
    @Override
    public FetchMessageOrBuilder getFetchMessageOrBuilder() {
      if ((messageCase_ == 12) && (fetchMessageBuilder_ != null)) {
        return fetchMessageBuilder_.getMessageOrBuilder();
      } else {
        if (messageCase_ == 12) {
          return (FetchMessage) message_;
        }
        return FetchMessage.getDefaultInstance();
      }
    }

    private int bid_ ;
    /**
     * @return The bid.
     */
    @Override
    public int getBid() {
      return bid_;
    }
    /**
     * @param value The bid to set.
     * @return This builder for chaining.
     */
    public MessageBuilder setBid(int value) {

      bid_ = value;
      onChanged();
      return this;
    }

    @Override
    public final MessageBuilder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the unknown fields rather than merging them, through the proto3 variant of the
      // base method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final MessageBuilder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


  }

  /**
   * Single shared empty message created by the private no-arg constructor; newBuilder starts from
   * it, and toBuilder and mergeFromMessage recognise it by identity.
   */
  private static final Message DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new Message();
  }

  public static Message getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parse path ends here: parsePartialFrom builds the message through the stream
   * constructor, and the base parser's parseFrom methods add completeness checks and exception
   * handling around it.
   */
  private static final Parser<Message>
      PARSER = new com.google.protobuf.AbstractParser<Message>() {
    @Override
    public Message parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new Message(input, extensionRegistry);
    }
  };

  public static Parser<Message> parser() {
    return PARSER;
  }

  @Override
  public Parser<Message> getParserForType() {
    return PARSER;
  }

  @Override
  public Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
