/*
 * Holds an immutable protocol buffer message made of a repeated list of Message entries in field
 * 1, an int32 remainedCount in field 2, and any unknown fields read from the wire. Bytes come in
 * through the static parseFrom overloads, which all go through PARSER to the stream-reading
 * constructor. Output goes through writeTo and getSerializedSize, which emit field 1 and then
 * field 2. The nested Builder keeps the list either as a plain list or as a
 * RepeatedFieldBuilderV3, and buildPartial hands that list to a new instance. DEFAULT_INSTANCE is
 * the empty message, and both static newBuilder methods start from it.
 */
package com.cynevel.live.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MessageGroup extends
        GeneratedMessageV3 implements
        MessageGroupOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use MessageGroup.newBuilder() to construct.
    private MessageGroup(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private MessageGroup() {
        // Sets the defaults that DEFAULT_INSTANCE exposes. The parsing constructor also starts
        // from these defaults, so any field missing from the input reads back as an empty list or
        // zero.
        messages_ = Collections.emptyList();
        remainedCount_ = 0;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    private MessageGroup(CodedInputStream input,
                         ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any byte is read, even though this message declares
        // no extensions.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        // Bit 0 records that messages_ has been replaced by a fresh ArrayList during this parse.
        // Without that replacement, the first add would hit the shared Collections.emptyList(),
        // which throws UnsupportedOperationException.
        int mutable_bitField0_ = 0;
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left by 3, OR'd with the wire type, and 0
                // means the input has ended. Field 1, length-delimited (type 2), gives (1<<3)|2 =
                // 10. Field 2, varint (type 0), gives (2<<3)|0 = 16.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags this message does not declare are kept in unknownFields so they can
                        // be written back out later. A false return stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            messages_ = new ArrayList<Message>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each tag-10 record appends one entry, so entries keep their wire order
                        // and duplicates are kept.
                        messages_.add(
                                input.readMessage(Message.parser(), extensionRegistry));
                        break;
                    }
                    case 16: {
                        // If tag 16 appears more than once, the last value read wins.
                        remainedCount_ = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly built object is attached to the exception so callers can recover what was
            // read. The finally block runs before the throw, so that partial object already has
            // its list frozen and its unknown fields set.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // The list is wrapped only if this parse created it; otherwise messages_ is still the
            // shared empty list.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                messages_ = Collections.unmodifiableList(messages_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return LiveChatProtos.fetchResponseDescriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Lazily wires the reflection accessors from LiveChatProtos to this class and its Builder
        // on first use.
        return LiveChatProtos.fetchResponseFieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MessageGroup.class, Builder.class);
    }

    private int bitField0_;
    public static final int MESSAGES_FIELD_NUMBER = 1;
    private List<Message> messages_;

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    @Override
    public List<Message> getMessagesList() {
        // Returns the stored list itself, not a copy. Both the parse path and buildPartial store a
        // list that callers cannot modify.
        return messages_;
    }

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    @Override
    public List<? extends MessageOrBuilder>
    getMessagesOrBuilderList() {
        return messages_;
    }

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    @Override
    public int getMessagesCount() {
        return messages_.size();
    }

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    @Override
    public Message getMessages(int index) {
        // Throws IndexOutOfBoundsException for any index outside 0 to getMessagesCount() - 1.
        return messages_.get(index);
    }

    /**
     * <pre>
     * 聊天消息
     * </pre>
     */
    @Override
    public MessageOrBuilder getMessagesOrBuilder(
            int index) {
        // Returns the same element as getMessages, because an immutable Message also serves as its
        // own read-only view.
        return messages_.get(index);
    }

    public static final int REMAINEDCOUNT_FIELD_NUMBER = 2;
    private int remainedCount_;

    /**
     * <pre>
     * 剩余消息条数
     * </pre>
     */
    @Override
    public int getRemainedCount() {
        // Returns 0 when field 2 was absent, so a missing count cannot be told apart from an
        // explicit zero.
        return remainedCount_;
    }

    /**
     * Caches the initialization check: -1 means not yet computed, 0 means false, and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // Neither field is required, so the check always stores and returns true.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < messages_.size(); i++) {
            // Each entry is written as its own length-delimited field 1 record, in list order,
            // which the parser reads back in the same order.
            output.writeMessage(1, messages_.get(i));
        }
        // Zero is the default and is not written. The field's absence then parses back to 0, so
        // round trips keep the value.
        if (remainedCount_ != 0) {
            output.writeInt32(2, remainedCount_);
        }
        // Unknown fields are written after the known ones, so data this class does not interpret
        // passes through unchanged.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        // -1 means the size is not computed yet. The cached size stays valid because the fields
        // are assigned only while the instance is being constructed or built.
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < messages_.size(); i++) {
            // Each entry costs one tag byte, plus a varint holding its length, plus its body. An
            // entry that serializes to 5 bytes adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, messages_.get(i));
        }
        if (remainedCount_ != 0) {
            // The cost is one tag byte plus the varint. A count of 3 adds 1 + 1 = 2 bytes. A
            // negative count is sign-extended to a 10-byte varint and adds 11 bytes.
            size += CodedOutputStream.computeInt32Size(2, remainedCount_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessageGroup)) {
            // Any other object falls through to the superclass comparison of descriptors and field
            // values.
            return super.equals(obj);
        }
        MessageGroup other = (MessageGroup) obj;

        // List equality compares element by element and depends on order, so the same entries in a
        // different order are not equal.
        if (!getMessagesList()
                .equals(other.getMessagesList())) return false;
        if (getRemainedCount()
                != other.getRemainedCount()) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A value of 0 means the hash is not cached yet. A hash that actually comes out as 0 is
        // therefore recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // An empty list adds nothing to the hash, while remainedCount is always mixed in, even
        // when it is zero.
        if (getMessagesCount() > 0) {
            hash = (37 * hash) + MESSAGES_FIELD_NUMBER;
            hash = (53 * hash) + getMessagesList().hashCode();
        }
        hash = (37 * hash) + REMAINEDCOUNT_FIELD_NUMBER;
        hash = (53 * hash) + getRemainedCount();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static MessageGroup parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        // Each byte-source overload hands straight to PARSER, which builds the result through the
        // stream-reading constructor.
        return PARSER.parseFrom(data);
    }

    public static MessageGroup parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MessageGroup parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MessageGroup parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MessageGroup parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MessageGroup parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MessageGroup parseFrom(InputStream input)
            throws IOException {
        // The stream overloads let plain I/O failures surface as IOException rather than wrapping
        // them as a parse error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MessageGroup parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static MessageGroup parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix and then exactly that many bytes, so several messages can
        // share one stream. Returns null if the stream is already at its end.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static MessageGroup parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static MessageGroup parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MessageGroup parseFrom(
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

    public static Builder newBuilder() {
        // On DEFAULT_INSTANCE, toBuilder returns an empty Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static Builder newBuilder(MessageGroup prototype) {
        // Copies the prototype's entries, nonzero count and unknown fields into the fresh builder
        // through mergeGroup.
        return DEFAULT_INSTANCE.toBuilder().mergeGroup(prototype);
    }

    @Override
    public Builder toBuilder() {
        // Merging the default instance would add nothing, so that case skips the merge.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeGroup(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder that has a parent reports its changes to that parent, which lets it sit nested
        // inside another builder.
        Builder builder = new Builder(parent);
        return builder;
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            MessageGroupOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveChatProtos.fetchResponseFieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MessageGroup.class, Builder.class);
        }

        // Construct using com.cynevel.live.protos.MessageGroup.newBuilder()
        private Builder() {
            // Starts in plain-list mode unless the library flag forces field-builder mode.
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When the library flag alwaysUseFieldBuilders is set, the list is switched to
            // field-builder mode at once.
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getMessagesFieldBuilder();
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // Clears whichever storage mode is active. Clearing bit 0 makes the next add copy the
            // empty list into a new ArrayList.
            if (messagesBuilder == null) {
                messages_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                messagesBuilder.clear();
            }
            remainedCount_ = 0;

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return LiveChatProtos.fetchResponseDescriptor;
        }

        @Override
        public MessageGroup getDefaultInstanceForType() {
            return MessageGroup.getDefaultInstance();
        }

        @Override
        public MessageGroup build() {
            MessageGroup result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public MessageGroup buildPartial() {
            // Passing the builder to the constructor lets the superclass carry the builder's
            // unknown fields into the result.
            MessageGroup result = new MessageGroup(this);
            int from_bitField0_ = bitField0_;
            if (messagesBuilder == null) {
                // The builder's own ArrayList is frozen and handed to the result, and bit 0 is
                // cleared. A later edit on this builder then copies the list first instead of
                // changing the built message's list.
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    messages_ = Collections.unmodifiableList(messages_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.messages_ = messages_;
            } else {
                result.messages_ = messagesBuilder.build();
            }
            result.remainedCount_ = remainedCount_;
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
        public Builder mergeFrom(com.google.protobuf.Message other) {
            // A MessageGroup takes the field-by-field path. Any other message type goes through
            // the superclass's descriptor-based merge.
            if (other instanceof MessageGroup) {
                return mergeGroup((MessageGroup) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeGroup(MessageGroup other) {
            // This is an identity check; the default instance has nothing to add.
            if (other == MessageGroup.getDefaultInstance()) return this;
            if (messagesBuilder == null) {
                if (!other.messages_.isEmpty()) {
                    // An empty builder list simply shares the other message's list, with bit 0
                    // cleared. After merging 3 entries into an empty builder, adding a 4th calls
                    // ensureMessagesIsMutable, which copies all 4 into a new ArrayList.
                    if (messages_.isEmpty()) {
                        messages_ = other.messages_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensureMessagesIsMutable();
                        messages_.addAll(other.messages_);
                    }
                    onChanged();
                }
            } else {
                if (!other.messages_.isEmpty()) {
                    // An empty field builder is discarded so the other list can be shared without
                    // copying. A field builder is recreated only when the library flag demands
                    // one.
                    if (messagesBuilder.isEmpty()) {
                        messagesBuilder.dispose();
                        messagesBuilder = null;
                        messages_ = other.messages_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        messagesBuilder =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getMessagesFieldBuilder() : null;
                    } else {
                        messagesBuilder.addAllMessages(other.messages_);
                    }
                }
            }
            // Only a nonzero count overwrites this builder's count. Merging a message whose count
            // is 0 never resets a count that is already set.
            if (other.getRemainedCount() != 0) {
                setRemainedCount(other.getRemainedCount());
            }
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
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
            MessageGroup parsedMessage = null;
            try {
                // If parsing fails, the finally block still merges whatever was read before the
                // error, and then the exception propagates. The builder therefore keeps those
                // partial fields.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (MessageGroup) e.getUnfinishedMessage();
                // If the failure came from an IOException, that IOException is rethrown instead of
                // the parse error.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeGroup(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Bit 0 set means messages_ is an ArrayList owned only by this builder, so it can be
         * changed in place.
         */
        private int bitField0_;

        private List<Message> messages_ =
                Collections.emptyList();

        private void ensureMessagesIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                // Copy-on-write: a shared or frozen list is copied before its first change, so the
                // source it came from is never altered.
                messages_ = new ArrayList<Message>(messages_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * While this is null, the plain list is the storage. Once it is created, messages_ is
         * null, and every accessor must check this field first.
         */
        private RepeatedFieldBuilderV3<
                Message, Message.MessageBuilder, MessageOrBuilder> messagesBuilder;

        /**
         * <pre>
         * 聊天消息
         * </pre>
         */
        public List<Message> getMessagesList() {
            if (messagesBuilder == null) {
                // The list is wrapped so callers cannot change the builder's state without going
                // through its methods.
                return Collections.unmodifiableList(messages_);
            } else {
                return messagesBuilder.getMessageList();
            }
        }

        /**
         * <pre>
         * 聊天消息
         * </pre>
         */
        public int getMessagesCount() {
            if (messagesBuilder == null) {
                return messages_.size();
            } else {
                return messagesBuilder.getCount();
            }
        }

        /**
         * <pre>
         * 聊天消息
         * </pre>
         */
        public Message getMessages(int index) {
            if (messagesBuilder == null) {
                return messages_.get(index);
            } else {
                return messagesBuilder.getMessage(index);
            }
        }

        /**
         * <pre>
         * 聊天消息
         * </pre>
         */
        public MessageOrBuilder getMessagesOrBuilder(
                int index) {
            if (messagesBuilder == null) {
                return messages_.get(index);
            } else {
                return messagesBuilder.getMessageOrBuilder(index);
            }
        }

        /**
         * <pre>
         * 聊天消息
         * </pre>
         */
        public List<? extends MessageOrBuilder>
        getMessagesOrBuilderList() {
            if (messagesBuilder != null) {
                return messagesBuilder.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(messages_);
            }
        }

        private RepeatedFieldBuilderV3<
                Message, Message.MessageBuilder, MessageOrBuilder>
        getMessagesFieldBuilder() {
            if (messagesBuilder == null) {
                // Hands over the current list, together with whether this builder owns it, the
                // parent to notify, and the clean state. messages_ is then nulled so only one
                // storage stays live.
                messagesBuilder = new RepeatedFieldBuilderV3<
                        Message, Message.MessageBuilder, MessageOrBuilder>(
                        messages_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                messages_ = null;
            }
            return messagesBuilder;
        }

        private int remainedCount_;

        /**
         * <pre>
         * 剩余消息条数
         * </pre>
         */
        @Override
        public int getRemainedCount() {
            return remainedCount_;
        }

        /**
         * <pre>
         * 剩余消息条数
         * </pre>
         */
        public Builder setRemainedCount(int value) {

            // Any int is accepted, including negative values. A value of 0 is left out when the
            // message is serialized.
            remainedCount_ = value;
            onChanged();
            return this;
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Goes through the proto3 variant of the superclass setter.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Built in the static initializer from the no-argument constructor, so it holds an empty list
     * and a zero count.
     */
    private static final MessageGroup DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new MessageGroup();
    }

    public static MessageGroup getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static final Parser<MessageGroup>
            PARSER = new AbstractParser<MessageGroup>() {
        @Override
        public MessageGroup parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Each parse builds a new instance directly from the stream. On failure the exception
            // carries the partial result.
            return new MessageGroup(input, extensionRegistry);
        }
    };

    public static Parser<MessageGroup> parser() {
        // One parser instance is shared by every caller; it keeps no state between parses.
        return PARSER;
    }

    @Override
    public Parser<MessageGroup> getParserForType() {
        return PARSER;
    }

    @Override
    public MessageGroup getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
