/*
 * Holds one notification as an immutable protobuf proto3 message. It has a content string, a
 * two-value Type enum, from and to strings, an int32 messageType and a string-to-string extMap.
 * Instances come from two paths. The Builder accumulates values and buildPartial copies them into
 * a new message and freezes the map. Every parseFrom variant goes through PARSER to the stream
 * constructor, which reads tags until the input ends. writeTo and getSerializedSize skip scalars
 * holding their defaults, and both must stay in step. String fields sit in Object slots that swap
 * lazily between a String and its UTF-8 ByteString.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

public final class NotifyCommand extends GeneratedMessageV3 implements NotifyCommandOrBuilder {

  private static final long serialVersionUID = 0L;
  /**
   * Field numbers form wire tags as number shifted left by three plus the wire type: content is
   * 1<<3|2 = 10, type is 2<<3|0 = 16 and extMap is 6<<3|2 = 50, which are the case labels the
   * stream constructor switches on.
   */
  public static final int CONTENT_FIELD_NUMBER = 1;
  public static final int EXTMAP_FIELD_NUMBER = 6;
  public static final int FROM_FIELD_NUMBER = 3;
  public static final int MESSAGETYPE_FIELD_NUMBER = 5;
  public static final int TO_FIELD_NUMBER = 4;
  public static final int TYPE_FIELD_NUMBER = 2;

  private int bitField0_;

  /**
   * Caches isInitialized: -1 means not yet computed, 1 true, 0 false.
   */
  private byte memoizedIsInitialized = -1;

  /**
   * Holds either a String or a ByteString of the same text; volatile so a form swapped in by one
   * getter is visible to other threads, and a race only repeats a conversion.
   */
  private volatile Object content_;

  /**
   * Kept as the raw enum number rather than a Type so numbers with no constant survive parsing and
   * re-serialization; getType maps them to UNRECOGNIZED.
   */
  private int type_;

  private volatile Object from_;

  private volatile Object to_;

  private int messageType_;

  /**
   * Null unless a field 6 entry was parsed or a builder supplied a map; readers go through
   * internalGetExtMap, which substitutes an empty map.
   */
  private MapField<String, String> extMap_;

  /**
   * Every field at its proto3 default; newBuilder starts from it and getDefaultInstanceForType
   * returns it.
   */
  private static final NotifyCommand DEFAULT_INSTANCE = new NotifyCommand();

  /**
   * All static parse methods funnel here; parsePartialFrom delegates the whole decode to the
   * private stream constructor.
   */
  private static final Parser<NotifyCommand> PARSER = new AbstractParser<NotifyCommand>() {
    @Override
    public NotifyCommand parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new NotifyCommand(input, extensionRegistry);
    }
  };

  public static Parser<NotifyCommand> parser() {
    return PARSER;
  }

  @Override
  public Parser<NotifyCommand> getParserForType() {
    return PARSER;
  }

  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * mergeCommand copies only the prototype's non-default scalars, so the new builder differs from
   * a fresh one only where the prototype does.
   */
  public static Builder newBuilder(NotifyCommand prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes as one message, so several
   * messages can be read in turn from one stream.
   */
  public static NotifyCommand parseDelimitedFrom(InputStream input) throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static NotifyCommand parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static NotifyCommand parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static NotifyCommand parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static NotifyCommand parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static NotifyCommand parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public NotifyCommand getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  public static NotifyCommand parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static NotifyCommand parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static NotifyCommand parseFrom(InputStream input) throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static NotifyCommand parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  public static NotifyCommand parseFrom(CodedInputStream input) throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }

  public static NotifyCommand parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public Builder toBuilder() {
    // The default instance short-circuits to a fresh Builder because merging it would change
    // nothing.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeCommand(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }

  @Override
  protected MapField internalGetMapField(int number) {
    // Only field 6 is a map field; reflection asking for any other number is a caller error and
    // throws.
    switch (number) {
      case 6:
        return internalGetExtMap();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table backs descriptor-based reflection and is filled on first use.
    return ImProtos.internal_static_NotifyCommand_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            NotifyCommand.class, Builder.class);
  }

  /**
   * Proto3 enum; NORMAL (0) is the default and is never written to the wire, and UNRECOGNIZED (-1)
   * stands in for any number read from the wire that has no constant.
   */
  public enum Type
      implements ProtocolMessageEnum {
    /**
     * <code>NORMAL = 0;</code>
     */
    NORMAL(0),
    /**
     * <code>BLOCK = 1;</code>
     */
    BLOCK(1),
    UNRECOGNIZED(-1);

    /**
     * <code>NORMAL = 0;</code>
     */
    public static final int NORMAL_VALUE = 0;
    /**
     * <code>BLOCK = 1;</code>
     */
    public static final int BLOCK_VALUE = 1;


    @Override
    public final int getNumber() {
      // -1 is not a real wire value, so the number of UNRECOGNIZED is refused; getTypeValue gives
      // the raw number instead.
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static Type valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Unknown numbers yield null, for example 7 gives null, which getType then turns into
     * UNRECOGNIZED.
     */
    public static Type forNumber(int value) {
      switch (value) {
        case 0: return NORMAL;
        case 1: return BLOCK;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        Type> internalValueMap =
          new Internal.EnumLiteMap<Type>() {
            @Override
            public Type findValueByNumber(int number) {
              return Type.forNumber(number);
            }
          };

    @Override
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses ordinal() as the index into the descriptor's value list, so constants must stay
      // declared in the same order as the descriptor's values.
      return getDescriptor().getValues().get(ordinal());
    }
    @Override
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // This enum is the first enum type nested in NotifyCommand's descriptor.
      return NotifyCommand.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array on every call.
     */
    private static final Type[] VALUES = values();

    public static Type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // Descriptors of other enum types are rejected; an index of -1 marks a value descriptor
      // created for an unknown number.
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

    private Type(int value) {
      this.value = value;
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until first computed; the cache holds because fields don't change after
    // build or parse.
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    // Each condition matches one in writeTo. For example, content "hi" adds 1 tag byte, 1 length
    // byte and 2 data bytes, which is 4.
    if (!getContentBytes().isEmpty()) {
      // Bytes are checked rather than the String because getContentBytes caches the encoded form,
      // which computeStringSize then reuses.
      size += computeStringSize(1, content_);
    }
    if (type_ != Type.NORMAL.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, type_);
    }
    if (!getFromBytes().isEmpty()) {
      size += computeStringSize(3, from_);
    }
    if (!getToBytes().isEmpty()) {
      size += computeStringSize(4, to_);
    }
    if (messageType_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(5, messageType_);
    }
    for (Map.Entry<String, String> entry
         : internalGetExtMap().getMap().entrySet()) {
      // Each map pair is sized as an embedded field 6 entry message with key and value, the same
      // shape serializeStringMapTo writes; every entry counts, whatever its contents.
      MapEntry<String, String>
      extMap__ = DefaultEntryHolder.DEFAULT_ENTRY.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(6, extMap__);
    }
    // Unknown fields kept from parsing are written back by writeTo, so they count toward the size.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Strings are compared decoded, type by raw number (two different unknown numbers are
    // unequal), then map contents and unknown fields; non-NotifyCommand objects go to the
    // superclass.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof NotifyCommand)) {
      return super.equals(obj);
    }
    NotifyCommand other = (NotifyCommand) obj;

    if (!getContent()
        .equals(other.getContent())) return false;
    if (type_ != other.type_) return false;
    if (!getFrom()
        .equals(other.getFrom())) return false;
    if (!getTo()
        .equals(other.getTo())) return false;
    if (getMessageType()
        != other.getMessageType()) return false;
    if (!internalGetExtMap().equals(
        other.internalGetExtMap())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // A cached 0 means "not computed", so a hash that happens to be 0 is recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CONTENT_FIELD_NUMBER;
    hash = (53 * hash) + getContent().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + type_;
    hash = (37 * hash) + FROM_FIELD_NUMBER;
    hash = (53 * hash) + getFrom().hashCode();
    hash = (37 * hash) + TO_FIELD_NUMBER;
    hash = (53 * hash) + getTo().hashCode();
    hash = (37 * hash) + MESSAGETYPE_FIELD_NUMBER;
    hash = (53 * hash) + getMessageType();
    // Mixing the map only when it is non-empty keeps hashes equal for messages that equals treats
    // as equal, since an absent map and an empty one compare equal.
    if (!internalGetExtMap().getMap().isEmpty()) {
      hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
      hash = (53 * hash) + internalGetExtMap().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The superclass takes the builder's unknown fields; buildPartial assigns the field values right
   * after this returns.
   */
  private NotifyCommand(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the proto3 defaults; the stream constructor runs this first so fields absent from the
   * input keep them.
   */
  private NotifyCommand() {
    content_ = "";
    type_ = 0;
    from_ = "";
    to_ = "";
    messageType_ = 0;
  }

  /**
   * Reads tags until readTag returns 0 at end of input. A scalar that appears more than once keeps
   * its last value, and tags it does not recognize are collected as unknown fields. A null
   * registry is refused before any bytes are read.
   */
  @SuppressWarnings({"unchecked"})
  private NotifyCommand(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x20 records that this parse has already created extMap_, so the map is made on the
    // first entry only and reused for later ones.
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
            // Invalid UTF-8 makes this throw, ending the parse through the catch below.
            String s = input.readStringRequireUtf8();

            content_ = s;
            break;
          }
          case 16: {
            // The raw number is stored unchecked; for example 5 is kept as is and later reported
            // by getType as UNRECOGNIZED.
            int rawValue = input.readEnum();

            type_ = rawValue;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            from_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            to_ = s;
            break;
          }
          case 40: {
            messageType_ = input.readInt32();
            break;
          }
          case 50: {
            if (!((mutable_bitField0_ & 0x00000020) != 0)) {
              extMap_ = MapField.newMapField(
                  DefaultEntryHolder.DEFAULT_ENTRY);
              mutable_bitField0_ |= 0x00000020;
            }
            // Each entry is an embedded key/value message; a duplicate key overwrites the earlier
            // value when put into the map.
            MapEntry<String, String>
            extMap__ = input.readMessage(
                    DefaultEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
            extMap_.getMutableMap().put(
                extMap__.getKey(), extMap__.getValue());
            break;
          }
          default: {
            // parseUnknownFieldProto3 returns false on an end-group tag, which also stops the
            // loop.
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message travels with the exception, so Builder.mergeFrom can still merge
      // what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the unfinished message attached above also has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final Descriptors.Descriptor
      getDescriptor() {
    return ImProtos.internal_static_NotifyCommand_descriptor;
  }


  private MapField<String, String>
  internalGetExtMap() {
    // Returns a shared empty map rather than allocating one; callers on this path only read it.
    if (extMap_ == null) {
      return MapField.emptyMapField(
          DefaultEntryHolder.DEFAULT_ENTRY);
    }
    return extMap_;
  }


  @Override
  public final boolean isInitialized() {
    // No fields are required, so the first call stores 1 and every call returns true.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in field-number order under the same non-default tests as getSerializedSize; a
    // changed condition here must be mirrored there or size and bytes disagree.
    if (!getContentBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, content_);
    }
    if (type_ != Type.NORMAL.getNumber()) {
      output.writeEnum(2, type_);
    }
    if (!getFromBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, from_);
    }
    if (!getToBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, to_);
    }
    if (messageType_ != 0) {
      output.writeInt32(5, messageType_);
    }
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetExtMap(),
        DefaultEntryHolder.DEFAULT_ENTRY,
        6);
    unknownFields.writeTo(output);
  }

  @Override
  public String getContent() {
    // When the slot holds a ByteString, it is decoded once as UTF-8 and the String replaces it.
    // Alternating calls with getContentBytes convert back and forth each time.
    Object ref = content_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      content_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getContentBytes() {
    // The inverse of getContent: encodes the String once and caches the ByteString, which
    // serialization and emptiness checks reuse.
    Object ref = content_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      content_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public int getTypeValue() {
    return type_;
  }
  @Override
  public Type getType() {
    // Maps numbers with no constant to UNRECOGNIZED instead of null.
    Type result = Type.valueOf(type_);
    return result == null ? Type.UNRECOGNIZED : result;
  }

  @Override
  public String getFrom() {
    // Same lazy String/ByteString swap as content_, here for from_.
    Object ref = from_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      from_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getFromBytes() {
    Object ref = from_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      from_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public String getTo() {
    // Same lazy String/ByteString swap as content_, here for to_.
    Object ref = to_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      to_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getToBytes() {
    Object ref = to_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      to_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  @Override
  public int getMessageType() {
    return messageType_;
  }

  @Override
  public int getExtMapCount() {
    // Map reads all go through internalGetExtMap, so they work on an empty map when none was set.
    return internalGetExtMap().getMap().size();
  }
  @Override
  public boolean containsExtMap(
      String key) {
    // A null key throws here instead of reaching the map lookup.
    if (key == null) { throw new NullPointerException(); }
    return internalGetExtMap().getMap().containsKey(key);
  }
  @Override
  @Deprecated
  public Map<String, String> getExtMap() {
    return getExtMapMap();
  }
  @Override
  public Map<String, String> getExtMapMap() {
    return internalGetExtMap().getMap();
  }
  @Override
  public String getExtMapOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExtMap().getMap();
    // Checks containsKey instead of testing get for null, so a present key always yields its
    // stored value.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override
  public String getExtMapOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetExtMap().getMap();
    // An absent key raises IllegalArgumentException without a message.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  /**
   * Mutable counterpart of the message with the same fields and the same lazy string slots; build
   * and buildPartial copy its state into a new immutable NotifyCommand.
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<
        Builder> implements
      NotifyCommandOrBuilder {
    private Object content_ = "";

    private int type_ = 0;

    private Object from_ = "";

    private Object to_ = "";

    private int messageType_;

    /**
     * After buildPartial this same object is shared with the built message and frozen, so any
     * write goes through internalGetMutableExtMap, which copies it first.
     */
    private MapField<String, String> extMap_;
    private MapField<String, String>
    internalGetExtMap() {
      if (extMap_ == null) {
        return MapField.emptyMapField(
            DefaultEntryHolder.DEFAULT_ENTRY);
      }
      return extMap_;
    }
    private MapField<String, String>
    internalGetMutableExtMap() {
      // Notifies the parent before handing out a writable map. It creates one if absent and copies
      // a frozen one, so a message already built keeps its entries while the builder goes on
      // editing.
      onChanged();;
      if (extMap_ == null) {
        extMap_ = MapField.newMapField(
            DefaultEntryHolder.DEFAULT_ENTRY);
      }
      if (!extMap_.isMutable()) {
        extMap_ = extMap_.copy();
      }
      return extMap_;
    }

    @Override
    protected MapField internalGetMapField(int number) {
      switch (number) {
        case 6:
          return internalGetExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected MapField internalGetMutableMapField(int number) {
      // Reflective writes to field 6 get the writable map; other numbers throw as in the read
      // hook.
      switch (number) {
        case 6:
          return internalGetMutableExtMap();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ImProtos.internal_static_NotifyCommand_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              NotifyCommand.class, Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // The map is cleared through the mutable accessor, which copies a frozen map first, so
      // previously built messages keep their entries.
      super.clear();
      content_ = "";

      type_ = 0;

      from_ = "";

      to_ = "";

      messageType_ = 0;

      internalGetMutableExtMap().clear();
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ImProtos.internal_static_NotifyCommand_descriptor;
    }

    @Override
    public NotifyCommand getDefaultInstanceForType() {
      return NotifyCommand.getDefaultInstance();
    }

    @Override
    public NotifyCommand build() {
      // isInitialized always returns true here, so build never throws and behaves like
      // buildPartial.
      NotifyCommand result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public NotifyCommand buildPartial() {
      // Strings, ByteStrings and ints are shared by reference. The map object itself is handed
      // over and frozen, and the builder's next write copies it through internalGetMutableExtMap.
      NotifyCommand result = new NotifyCommand(this);
      result.content_ = content_;
      result.type_ = type_;
      result.from_ = from_;
      result.to_ = to_;
      result.messageType_ = messageType_;
      result.extMap_ = internalGetExtMap();
      result.extMap_.makeImmutable();
      result.bitField0_ = 0;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // Another NotifyCommand takes the direct field-by-field merge; any other message type goes
      // through the descriptor-based merge in the superclass.
      if (other instanceof NotifyCommand) {
        return mergeCommand((NotifyCommand)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeCommand(NotifyCommand other) {
      // Proto3 merge: a scalar is overwritten only when the other's value is non-default, so
      // merging cannot reset a field. For example, a builder holding BLOCK merged with a NORMAL
      // message keeps BLOCK.
      if (other == NotifyCommand.getDefaultInstance()) return this;
      if (!other.getContent().isEmpty()) {
        content_ = other.content_;
        onChanged();;
      }
      // Compares the raw number, so an unrecognized type value is carried over too.
      if (other.type_ != 0) {
        setTypeValue(other.getTypeValue());
      }
      if (!other.getFrom().isEmpty()) {
        from_ = other.from_;
        onChanged();;
      }
      if (!other.getTo().isEmpty()) {
        to_ = other.to_;
        onChanged();;
      }
      if (other.getMessageType() != 0) {
        setMessageType(other.getMessageType());
      }
      // Entries from other are added to this builder's map, replacing values for equal keys.
      internalGetMutableExtMap().mergeFrom(
          other.internalGetExtMap());
      this.mergeUnknownFields(other.unknownFields);
      onChanged();;
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      NotifyCommand parsedMessage = null;
      // Whether parsing succeeds or fails, the finally block merges whatever was read. On failure
      // the underlying IOException is rethrown when that was the cause.
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (NotifyCommand) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeCommand(parsedMessage);
        }
      }
      return this;
    }

    @Override
    public String getContent() {
      // Same lazy swap as the message's getContent, applied to the builder's own slot.
      Object ref = content_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        content_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getContentBytes() {
      Object ref = content_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        content_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public int getTypeValue() {
      return type_;
    }
    @Override
    public Type getType() {
      Type result = Type.valueOf(type_);
      return result == null ? Type.UNRECOGNIZED : result;
    }
    /**
     * Accepts any number without checking it against Type; getType reports unknown ones as
     * UNRECOGNIZED.
     */
    public Builder setTypeValue(int value) {
      type_ = value;
      onChanged();;
      return this;
    }

    @Override
    public String getFrom() {
      // Same lazy String/ByteString swap as the builder's content_, here for from_.
      Object ref = from_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        from_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getFromBytes() {
      Object ref = from_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        from_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public String getTo() {
      // Same lazy String/ByteString swap as the builder's content_, here for to_.
      Object ref = to_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        to_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getToBytes() {
      Object ref = to_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        to_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    @Override
    public int getMessageType() {
      return messageType_;
    }
    public Builder setMessageType(int value) {

      // Zero is the default, so a value of 0 is not written when the built message is serialized.
      messageType_ = value;
      onChanged();;
      return this;
    }

    @Override
    public int getExtMapCount() {
      // Builder map reads use the read-only accessor, so they neither copy a frozen map nor call
      // onChanged.
      return internalGetExtMap().getMap().size();
    }
    @Override
    public boolean containsExtMap(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetExtMap().getMap().containsKey(key);
    }
    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
      return getExtMapMap();
    }
    @Override
    public Map<String, String> getExtMapMap() {
      return internalGetExtMap().getMap();
    }
    @Override
    public String getExtMapOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtMap().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override
    public String getExtMapOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetExtMap().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Uses the proto3 variant of the superclass setter for unknown fields.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }
  }

  public static NotifyCommand getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The prototype map entry for field 6, with string key and value; it is used to create, parse,
   * size and serialize entries. Keeping it in a nested class defers its creation until the map is
   * first touched.
   */
  private static final class DefaultEntryHolder {
    static final MapEntry<
        String, String> DEFAULT_ENTRY =
            MapEntry
            .newDefaultInstance(
                ImProtos.internal_static_NotifyCommand_ExtMapEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
}
