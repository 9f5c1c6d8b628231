/*
 * Holds an immutable protocol buffer message whose single field is a repeated list of PicMessage
 * entries under field number 1, plus any unknown fields read from the wire. Parsing goes through
 * PARSER into the private stream constructor, which collects entries into a list and then freezes
 * it. Serialization writes each entry as a length-delimited field-1 record, followed by the
 * unknown fields. The nested Builder keeps entries either in a plain list that it copies on first
 * write or in a RepeatedFieldBuilderV3, and buildPartial hands the finished list to a new message.
 * Size and hash are cached after their first computation.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The read-only accessors are declared by PicMessagesOrBuilder, so code can read a built message
 * and a Builder through the same interface.
 */
public final class PicMessages extends GeneratedMessageV3 implements PicMessagesOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Used in hashCode to mix in the field; writeTo and getSerializedSize use the same number as
     * the literal 1.
     */
    public static final int PICMESSAGES_FIELD_NUMBER = 1;
    /**
     * Set to an empty list by the no-arg constructor, to a read-only list after parsing, or to the
     * list handed over by Builder.buildPartial.
     */
    private List<com.quarolor.im.protos.PicMessage> picMessages_;
    /**
     * -1 means not yet checked and 1 means initialized; isInitialized only ever stores 1, because
     * this type has no required fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Used only by Builder.buildPartial, which assigns picMessages_ right after construction.
     */
    private PicMessages(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Serves both DEFAULT_INSTANCE and the stream constructor, which calls it first so the list is
     * never left unset.
     */
    private PicMessages() {
        picMessages_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Reads tags until it sees 0 (end of input) or parseUnknownFieldProto3 returns false,
     * appending each field-1 entry in the order it appears on the wire.
     */
    private PicMessages(CodedInputStream input,  ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // A null registry is rejected before any bytes are read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 0 records that picMessages_ has been replaced by a fresh ArrayList, so the first
        // entry allocates the list and later entries only append to it.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =  UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag packs the field number and wire type as (number << 3) | type, and readTag
                // returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Any tag other than 10 is stored in unknownFields, so unrecognised data
                    // survives a later writeTo.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. Each
                    // occurrence appends one entry, so duplicates are kept and the wire order is
                    // preserved.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            picMessages_ = new ArrayList<PicMessage>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        picMessages_.add(
                                input.readMessage(com.quarolor.im.protos.PicMessage.parser(), extensionRegistry));
                        break;
                    }

                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message rides on the exception, so Builder.mergeFrom can still
            // merge the entries read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped, so this constructor throws only
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message gets a read-only list
            // and its unknown fields. With no tag 10 read, the list stays the empty list set by
            // this().
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                picMessages_ = Collections.unmodifiableList(picMessages_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ImProtos.internal_static_PicMessages_descriptor;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ImProtos.internal_static_PicMessages_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        PicMessages.class, PicMessages.Builder.class);
    }

    /**
     * Returns the stored list itself rather than a copy.
     */
    @Override
    public List<com.quarolor.im.protos.PicMessage> getPicMessagesList() {
        return picMessages_;
    }

    /**
     * Returns the same list with a wider element type, since each PicMessage is also a
     * PicMessageOrBuilder.
     */
    @Override
    public List<? extends com.quarolor.im.protos.PicMessageOrBuilder>
    getPicMessagesOrBuilderList() {
        return picMessages_;
    }

    @Override
    public int getPicMessagesCount() {
        return picMessages_.size();
    }

    @Override
    public com.quarolor.im.protos.PicMessage getPicMessages(int index) {
        // List.get throws IndexOutOfBoundsException for any index outside 0 to count-1.
        return picMessages_.get(index);
    }

    @Override
    public com.quarolor.im.protos.PicMessageOrBuilder getPicMessagesOrBuilder(
            int index) {
        return picMessages_.get(index);
    }
    /**
     * Nothing here can fail, so the first call caches 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes each entry as its own field-1 record in list order, then the unknown fields; with an
     * empty list, only the unknown fields are written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        for (int i = 0; i < picMessages_.size(); i++) {
            output.writeMessage(1, picMessages_.get(i));
        }
        unknownFields.writeTo(output);
    }

    /**
     * memoizedSize of -1 means not yet computed. computeMessageSize counts the tag, the length
     * varint and the body, so an entry with a 3-byte body costs 1 + 1 + 3 = 5 bytes.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < picMessages_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, picMessages_.get(i));
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Two messages of this type are equal when their entry lists match element by element in order
     * and their unknown fields match; any other type is handed to super.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof PicMessages)) {
            return super.equals(obj);
        }
        PicMessages other = (PicMessages) obj;

        boolean result = true;
        result = result && getPicMessagesList()
                .equals(other.getPicMessagesList());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * A cached value of 0 counts as not computed, so a hash that is really 0 is recomputed on
     * every call.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        // The field is mixed in only when it has entries, so an empty list hashes the same as an
        // absent field, in line with equals.
        if (getPicMessagesCount() > 0) {
            hash = (37 * hash) + PICMESSAGES_FIELD_NUMBER;
            hash = (53 * hash) + getPicMessagesList().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    /**
     * Every parseFrom and parseDelimitedFrom overload goes through PARSER, and therefore through
     * the stream constructor.
     */
    public static com.quarolor.im.protos.PicMessages parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(
            ByteBuffer data,
             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(
            ByteString data,
             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(
            byte[] data,
             ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * parseWithIOException lets a stream's own IOException reach the caller unwrapped, instead of
     * returning an InvalidProtocolBufferException.
     */
    public static com.quarolor.im.protos.PicMessages parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(
            InputStream input,
             ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Expects a varint length prefix before the message body, which lets several messages share
     * one stream.
     */
    public static com.quarolor.im.protos.PicMessages parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static com.quarolor.im.protos.PicMessages parseDelimitedFrom(
            InputStream input,
             ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static com.quarolor.im.protos.PicMessages parseFrom(
            CodedInputStream input,
             ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder() takes the branch that returns an empty Builder without merging.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * The new Builder starts with copies of the prototype's entries and unknown fields.
     */
    public static Builder newBuilder(com.quarolor.im.protos.PicMessages prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromPicMessages(prototype);
    }
    @Override
    public Builder toBuilder() {
        // Merging the default instance would add nothing, so it gets a bare Builder.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromPicMessages(this);
    }

    /**
     * A Builder with a parent reports its changes to that parent, for use when this message sits
     * inside another message's builder.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Stores entries in one of two modes: a plain list while picMessagesBuilder_ is null, or the
     * field builder once getPicMessagesFieldBuilder has run. Each accessor checks which mode is
     * active.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            com.quarolor.im.protos.PicMessagesOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ImProtos.internal_static_PicMessages_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.quarolor.im.protos.PicMessages.class, Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }
        /**
         * When alwaysUseFieldBuilders is set, the Builder switches to field-builder mode at
         * construction.
         */
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                getPicMessagesFieldBuilder();
            }
        }
        /**
         * In list mode, clearing bit 0 with the immutable empty list means the next write makes a
         * fresh copy.
         */
        @Override
        public Builder clear() {
            super.clear();
            if (picMessagesBuilder_ == null) {
                picMessages_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000001);
            } else {
                picMessagesBuilder_.clear();
            }
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProtos.internal_static_PicMessages_descriptor;
        }

        @Override
        public com.quarolor.im.protos.PicMessages getDefaultInstanceForType() {
            return com.quarolor.im.protos.PicMessages.getDefaultInstance();
        }

        @Override
        public com.quarolor.im.protos.PicMessages build() {
            // result.isInitialized always returns true for this type, so the exception branch is
            // never taken here.
            com.quarolor.im.protos.PicMessages result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder
                        .newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * In list mode, the Builder's own list is wrapped read-only and bit 0 is cleared, so a
         * later add copies the list instead of mutating the one now held by the result.
         */
        @Override
        public com.quarolor.im.protos.PicMessages buildPartial() {
            com.quarolor.im.protos.PicMessages result = new com.quarolor.im.protos.PicMessages(this);
            int from_bitField0_ = bitField0_;
            if (picMessagesBuilder_ == null) {
                if (((bitField0_ & 0x00000001) == 0x00000001)) {
                    picMessages_ = Collections.unmodifiableList(picMessages_);
                    bitField0_ = (bitField0_ & ~0x00000001);
                }
                result.picMessages_ = picMessages_;
            } else {
                // In field-builder mode, the result gets the list of built entries from
                // RepeatedFieldBuilderV3.
                result.picMessages_ = picMessagesBuilder_.build();
            }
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
        /**
         * A message of the same type takes the typed merge; any other type falls back to the
         * superclass merge.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof com.quarolor.im.protos.PicMessages) {
                return mergeFromPicMessages((com.quarolor.im.protos.PicMessages)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Appends the other message's entries after the current ones, so [a] merged with [b, c]
         * gives [a, b, c]. Merging the default instance is a no-op.
         */
        public Builder mergeFromPicMessages(com.quarolor.im.protos.PicMessages other) {
            if (other == com.quarolor.im.protos.PicMessages.getDefaultInstance()) return this;
            if (picMessagesBuilder_ == null) {
                if (!other.picMessages_.isEmpty()) {
                    // When this Builder is empty, it shares the other message's list instead of
                    // copying it, and clears bit 0 so that any later change copies the list first.
                    if (picMessages_.isEmpty()) {
                        picMessages_ = other.picMessages_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                    } else {
                        ensurePicMessagesIsMutable();
                        picMessages_.addAll(other.picMessages_);
                    }
                    onChanged();
                }
            } else {
                if (!other.picMessages_.isEmpty()) {
                    // An empty field builder is dropped in favour of sharing the other list, and
                    // is recreated only if alwaysUseFieldBuilders forces it.
                    if (picMessagesBuilder_.isEmpty()) {
                        picMessagesBuilder_.dispose();
                        picMessagesBuilder_ = null;
                        picMessages_ = other.picMessages_;
                        bitField0_ = (bitField0_ & ~0x00000001);
                        picMessagesBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders ?
                                        getPicMessagesFieldBuilder() : null;
                    } else {
                        picMessagesBuilder_.addAllMessages(other.picMessages_);
                    }
                }
            }
            // Unknown fields are merged even when the other message has no entries.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }
        @Override
        public final boolean isInitialized() {
            return true;
        }
        /**
         * On a parse error, the finally block still merges whatever was read before the failure,
         * and unwrapIOException then rethrows the underlying I/O error if there was one.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                 ExtensionRegistryLite extensionRegistry)
                throws IOException {
            com.quarolor.im.protos.PicMessages parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (com.quarolor.im.protos.PicMessages) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromPicMessages(parsedMessage);
                }
            }
            return this;
        }
        // Bit 0 is set while picMessages_ holds this builder's own mutable copy.
        private int bitField0_;

        /**
         * Holds the list-mode storage; it is set to null once the field builder takes over.
         */
        private List<com.quarolor.im.protos.PicMessage> picMessages_ = Collections.emptyList();
        /**
         * Copy-on-write: a shared or immutable list is copied into this Builder's own ArrayList
         * before its first change.
         */
        private void ensurePicMessagesIsMutable() {
            if (!((bitField0_ & 0x00000001) == 0x00000001)) {
                picMessages_ = new ArrayList<com.quarolor.im.protos.PicMessage>(picMessages_);
                bitField0_ |= 0x00000001;
            }
        }

        /**
         * Null in list mode; once created, every read and write of the entries goes through it.
         */
        private RepeatedFieldBuilderV3<
                com.quarolor.im.protos.PicMessage, com.quarolor.im.protos.PicMessage.Builder, com.quarolor.im.protos.PicMessageOrBuilder> picMessagesBuilder_;

        @Override
        public List<com.quarolor.im.protos.PicMessage> getPicMessagesList() {
            if (picMessagesBuilder_ == null) {
                // The list is returned as a read-only view, so callers cannot change it without
                // going through onChanged.
                return Collections.unmodifiableList(picMessages_);
            } else {
                return picMessagesBuilder_.getMessageList();
            }
        }

        @Override
        public int getPicMessagesCount() {
            if (picMessagesBuilder_ == null) {
                return picMessages_.size();
            } else {
                return picMessagesBuilder_.getCount();
            }
        }

        @Override
        public com.quarolor.im.protos.PicMessage getPicMessages(int index) {
            if (picMessagesBuilder_ == null) {
                return picMessages_.get(index);
            } else {
                return picMessagesBuilder_.getMessage(index);
            }
        }

        /**
         * In list mode, the values are added to this Builder's own copy, and onChanged is then
         * called once for the whole batch.
         */
        public Builder addAllPicMessages(
                Iterable<? extends com.quarolor.im.protos.PicMessage> values) {
            if (picMessagesBuilder_ == null) {
                ensurePicMessagesIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, picMessages_);
                onChanged();
            } else {
                picMessagesBuilder_.addAllMessages(values);
            }
            return this;
        }

        @Override
        public List<? extends com.quarolor.im.protos.PicMessageOrBuilder>
        getPicMessagesOrBuilderList() {
            if (picMessagesBuilder_ != null) {
                return picMessagesBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(picMessages_);
            }
        }

        @Override
        public com.quarolor.im.protos.PicMessageOrBuilder getPicMessagesOrBuilder(
                int index) {
            if (picMessagesBuilder_ == null) {
                return picMessages_.get(index);
            } else {
                return picMessagesBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * Created lazily. It takes over the current list together with its ownership bit, and
         * picMessages_ is then set to null so the list mode cannot be used by mistake.
         */
        private RepeatedFieldBuilderV3<
                com.quarolor.im.protos.PicMessage, com.quarolor.im.protos.PicMessage.Builder, com.quarolor.im.protos.PicMessageOrBuilder>
        getPicMessagesFieldBuilder() {
            if (picMessagesBuilder_ == null) {
                picMessagesBuilder_ = new RepeatedFieldBuilderV3<
                        PicMessage, PicMessage.Builder, com.quarolor.im.protos.PicMessageOrBuilder>(
                        picMessages_,
                        ((bitField0_ & 0x00000001) == 0x00000001),
                        getParentForChildren(),
                        isClean());
                picMessages_ = null;
            }
            return picMessagesBuilder_;
        }
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * An empty shared instance; newBuilder, toBuilder and mergeFromPicMessages compare against it
     * by identity.
     */
    private static final com.quarolor.im.protos.PicMessages DEFAULT_INSTANCE = new com.quarolor.im.protos.PicMessages();

    public static com.quarolor.im.protos.PicMessages getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Parsing enters only through parsePartialFrom, which delegates to the stream constructor.
     */
    private static final Parser<PicMessages>
            PARSER = new AbstractParser<PicMessages>() {
        @Override
        public PicMessages parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new PicMessages(input, extensionRegistry);
        }
    };

    public static Parser<PicMessages> parser() {
        return PARSER;
    }

    @Override
    public Parser<PicMessages> getParserForType() {
        return PARSER;
    }

    @Override
    public com.quarolor.im.protos.PicMessages getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
