/*
 * Holds a protobuf message with one string field, info, which is written as field number 1.
 * Instances are immutable once built: they come either from the nested Builder via build or
 * buildPartial, or from bytes through PARSER, which runs the stream constructor. Both the message
 * and the builder store info as a String or a ByteString, convert it on demand and cache the
 * result. Serialized size and hash code are computed once and memoized. An empty info is left out
 * of the output.
 */
package com.quarolor.im.protos;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExpressionMessage extends GeneratedMessageV3 implements ExpressionMessageOrBuilder {
    /**
     * Empty message whose info is "". toBuilder checks for it by identity, and
     * mergeExpressionMessage treats it as a no-op source.
     */
    private static final ExpressionMessage DEFAULT_INSTANCE = new ExpressionMessage();
    /**
     * Every static parseFrom, parseDelimitedFrom and Builder.mergeFrom path ends here. It builds a
     * message through the stream constructor without checking isInitialized.
     */
    private static final Parser<ExpressionMessage> PARSER = new AbstractParser<ExpressionMessage>() {
        @Override
        public ExpressionMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ExpressionMessage(input, extensionRegistry);
        }
    };
    /**
     * Field number 1 with the length-delimited wire type 2 gives the tag (1 << 3) | 2 = 10. The
     * parse loop matches on that tag.
     */
    public static final int INFO_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Tri-state cache: -1 means not yet computed, 1 means initialized, 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or a ByteString. The getters replace it with the converted form, and
     * volatile makes that cached replacement visible to other threads.
     */
    private volatile Object info_;

    /**
     * Starting info as "" gives the default instance, and any parse that never sees tag 10, an
     * empty info.
     */
    private ExpressionMessage() {
        this.info_ = "";
    }

    /**
     * The superclass takes the builder's unknown fields. buildPartial sets info_ right after this
     * constructor returns.
     */
    private ExpressionMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    private ExpressionMessage(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first, so info_ is "" when the input has no info field.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        } else {
            // Acts as a flag: 0 keeps reading, 1 stops the loop.
            int done = 0;
            com.google.protobuf.UnknownFieldSet.Builder unknownFieldsBuilder = com.google.protobuf.UnknownFieldSet.newBuilder();

            try {
                while (done == 0) {
                    int tag = input.readTag();
                    // readTag returns 0 at the end of the input, and that ends the loop.
                    if (tag != 0) {
                        if (tag != 10) {
                            // Any tag other than 10 is stored in unknownFieldsBuilder so it
                            // survives re-serialization. A false return stops parsing, as at the
                            // end of a group.
                            if (!this.parseUnknownFieldProto3(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = 1;
                            }
                            continue;
                        }

                        // If tag 10 appears more than once, the last value wins. Bytes that are
                        // not valid UTF-8 raise InvalidProtocolBufferException.
                        this.info_ = input.readStringRequireUtf8();
                        continue;
                    }
                    done = 1;
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message so that Builder.mergeFrom can still merge the
                // fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                // This sits in finally so the unfinished message attached to an exception also
                // carries the unknown fields collected so far.
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }
    }

    public static ExpressionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ImProtos.internal_static_ExpressionMessage_descriptor;
    }

    public static ExpressionMessage.Builder newBuilder() {
        // Going through DEFAULT_INSTANCE.toBuilder yields a fresh empty Builder without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static ExpressionMessage.Builder newBuilder(ExpressionMessage prototype) {
        // Starts from an empty builder and merges the prototype, so info is copied only when it is
        // non-empty.
        return DEFAULT_INSTANCE.toBuilder().mergeExpressionMessage(prototype);
    }

    public static ExpressionMessage parseDelimitedFrom(InputStream input) throws IOException {
        // Reads a varint length prefix first, then parses exactly that many bytes as one message.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static ExpressionMessage parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static ExpressionMessage parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ExpressionMessage parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ExpressionMessage parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ExpressionMessage parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ExpressionMessage parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ExpressionMessage parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ExpressionMessage parseFrom(InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static ExpressionMessage parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static ExpressionMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static ExpressionMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<ExpressionMessage> parser() {
        return PARSER;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof ExpressionMessage)) {
            // An argument that is not an ExpressionMessage is passed to the superclass comparison
            // instead of being rejected outright.
            return super.equals(obj);
        } else {
            ExpressionMessage other = (ExpressionMessage)obj;
            // Two messages are equal when their decoded info strings and their unknown fields
            // match. Whether info is cached as String or ByteString does not matter.
            return this.getInfo().equals(other.getInfo()) && this.unknownFields.equals(other.unknownFields);
        }
    }

    @Override
    public ExpressionMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public String getInfo() {
        Object info = this.info_;
        // Parsing stores a String, but getInfoBytes may have swapped in a ByteString. In that case
        // the bytes are decoded and the String is cached, so later calls skip the decode.
        if (info instanceof String) {
            return (String)info;
        } else {
            String value = ((ByteString)info).toStringUtf8();
            this.info_ = value;
            return value;
        }
    }

    @Override
    public ByteString getInfoBytes() {
        Object info = this.info_;
        if (info instanceof String) {
            // Encodes once and caches the ByteString, so repeated getSerializedSize and writeTo
            // calls reuse the same bytes.
            info = ByteString.copyFromUtf8(((String)info));
            this.info_ = info;
            return ((ByteString)info);
        } else {
            return (ByteString)info;
        }
    }

    @Override
    public Parser<ExpressionMessage> getParserForType() {
        return PARSER;
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize is -1 until the first computation. The message does not change after
        // construction, so the cached value stays valid.
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        } else {
            int computedSize = 0;
            // An empty info adds nothing to the size. For info "abc" the field costs 1 tag byte, 1
            // length byte and 3 data bytes, 5 in all.
            if (!this.getInfoBytes().isEmpty()) {
                computedSize = GeneratedMessageV3.computeStringSize(1, this.info_) + 0;
            }

            computedSize += this.unknownFields.getSerializedSize();
            this.memoizedSize = computedSize;
            return computedSize;
        }
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet, so a real hash of 0 would be recomputed
        // on every call.
        int hash = this.memoizedHashCode;
        if (hash != 0) {
            return hash;
        } else {
            // Seeds the hash with the descriptor's hash and the field number 1, then mixes in info
            // and the unknown fields with distinct multipliers.
            hash = (779 + getDescriptor().hashCode()) * 37 + 1;
            hash = hash * 53 + this.getInfo().hashCode();
            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflective field accessors to this class and to Builder. Descriptor-based
        // getField and setField calls depend on this table.
        return ImProtos.internal_static_ExpressionMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpressionMessage.class, Builder.class);
    }

    @Override
    public final boolean isInitialized() {
        // The message has no required fields, so the first call stores 1 and every call returns
        // true.
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1) {
            return true;
        } else if (initialized == 0) {
            return false;
        } else {
            this.memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public ExpressionMessage.Builder newBuilderForType() {
        return ExpressionMessage.newBuilder();
    }

    @Override
    protected ExpressionMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    @Override
    public ExpressionMessage.Builder toBuilder() {
        // The default instance gets a plain empty builder. Any other message is copied into a new
        // builder through mergeExpressionMessage.
        ExpressionMessage.Builder builder = this == DEFAULT_INSTANCE ? new ExpressionMessage.Builder() : new ExpressionMessage.Builder().mergeExpressionMessage(this);
        return builder;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Uses the same empty check as getSerializedSize, so the bytes written match the size
        // already reported.
        if (!this.getInfoBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, this.info_);
        }

        // Unknown fields kept from parsing are written after info, so data the schema does not
        // know passes through unchanged.
        this.unknownFields.writeTo(output);
    }

    /**
     * Mutable counterpart of the message. info starts as "", and each build or buildPartial call
     * creates a new ExpressionMessage from the current state.
     */
    public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ExpressionMessageOrBuilder {
        private Object info;

        private Builder() {
            super();
            this.info = "";
            this.maybeForceBuilderInitialization();
        }

        private Builder(BuilderParent parent) {
            super(parent);
            this.info = "";
            this.maybeForceBuilderInitialization();
        }

        // No nested message fields, so there are no field builders to create.
        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public ExpressionMessage build() {
            // buildPartial runs first, and build throws only if the result reports itself
            // uninitialized.
            ExpressionMessage result = this.buildPartial();
            if (result.isInitialized()) {
                return result;
            }

            throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }

        @Override
        public ExpressionMessage buildPartial() {
            // The builder reference goes to the message constructor for the unknown fields, and
            // info is then copied as whatever String or ByteString object the builder holds.
            // onBuilt lets the base class record that a message was produced.
            ExpressionMessage result = new ExpressionMessage(this);
            result.info_ = this.info;
            this.onBuilt();
            return result;
        }

        @Override
        public Builder clear() {
            super.clear();
            this.info = "";
            return this;
        }

        @Override
        public Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return ImProtos.internal_static_ExpressionMessage_descriptor;
        }

        @Override
        public String getInfo() {
            Object value = this.info;
            // Uses the same lazy decode and cache as the message's getInfo, but on the builder's
            // own info.
            if (!(value instanceof String)) {
                String text = ((ByteString)value).toStringUtf8();
                this.info = text;
                return text;
            }

            return (String)value;
        }

        @Override
        public ByteString getInfoBytes() {
            Object value = this.info;
            if ((value instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)value));
                this.info = bytes;
                return bytes;
            }

            return (ByteString)value;
        }

        @Override
        public ExpressionMessage getDefaultInstanceForType() {
            return ExpressionMessage.getDefaultInstance();
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ImProtos.internal_static_ExpressionMessage_fieldAccessorTable.ensureFieldAccessorsInitialized(ExpressionMessage.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        public Builder setInfo(String value) {
            // Null is rejected here, so info always holds a String or a ByteString.
            if (value == null) {
                throw new NullPointerException();
            }
            this.info = value;
            // onChanged notifies a parent builder, if there is one, that this nested value
            // changed.
            this.onChanged();
            return this;
        }

        public Builder mergeExpressionMessage(ExpressionMessage other) {
            // The default instance is compared by identity and merges nothing, not even unknown
            // fields.
            if (other == ExpressionMessage.getDefaultInstance()) {
                return this;
            }

            // An empty info in other does not overwrite this builder's value: merging "" into a
            // builder holding "x" leaves "x". A non-empty value is copied as the raw stored
            // object, String or ByteString.
            if (!other.getInfo().isEmpty()) {
                this.info = other.info_;
                this.onChanged();
            }

            this.mergeUnknownFields(other.unknownFields);
            this.onChanged();
            return this;
        }

        @Override
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            // Stays null if parsing fails before any message exists. In that case the finally
            // block skips the merge.
            ExpressionMessage parsedMessage = null;

            try {
                parsedMessage = ExpressionMessage.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Keeps the partial message from the exception so the finally block still merges
                // the fields that were read. The IOException that caused the failure, if any, is
                // rethrown in place of the wrapper.
                parsedMessage = (ExpressionMessage) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    this.mergeExpressionMessage(parsedMessage);
                }
            }

            return this;
        }

        @Override
        public Builder mergeFrom(Message other) {
            // The same concrete type takes the direct field merge. Any other Message goes through
            // the superclass's descriptor-based merge.
            if (other instanceof ExpressionMessage) {
                return this.mergeExpressionMessage(((ExpressionMessage)other));
            }

            super.mergeFrom(other);
            return this;
        }

        @Override
        public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

        @Override
        public Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
            // Replaces the unknown fields using the proto3 setter of the base class.
            return super.setUnknownFieldsProto3(unknownFields);
        }
    }

}
