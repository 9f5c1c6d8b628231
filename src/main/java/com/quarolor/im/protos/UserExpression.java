/*
 * Defines an immutable protobuf message with a single string field, number 1 (the URL), together
 * with its mutable Builder and a shared PARSER. Incoming bytes go through PARSER into the private
 * parsing constructor, which fills url_ and collects any unrecognised fields so they survive a
 * round trip. Outgoing data goes through writeTo and getSerializedSize, which skip the field when
 * it is empty, as proto3 does for default values. Both the message and the Builder store url_ as
 * either a String or a UTF-8 ByteString and convert it lazily on first access in the other form,
 * caching the result.
 */
package com.quarolor.im.protos;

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

/**
 * The class is final and its constructors are private, so instances come only from the Builder,
 * the parser or DEFAULT_INSTANCE.
 */
public final class UserExpression extends
        GeneratedMessageV3 implements
        UserExpressionOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use UserExpression.newBuilder() to construct.
    private UserExpression(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * An empty string is the proto3 default, so a message built with this constructor reports no
     * URL and writes nothing for field 1.
     */
    private UserExpression() {
        url_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads fields until the end of input or a stop reported by the unknown-field handler; a
     * repeated field 1 overwrites the earlier value, so the last occurrence wins.
     */
    private UserExpression(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this();
        // The registry is a required argument even though this message declares no extensions.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of input, and that ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // A tag combines the field number shifted left three bits with the wire type:
                    // (1 << 3) | 2 = 10, meaning field 1, length-delimited.
                    case 10: {
                        // This read throws InvalidProtocolBufferException on bytes that are not
                        // valid UTF-8, so url_ never holds malformed text from parsing.
                        String s = input.readStringRequireUtf8();

                        url_ = s;
                        break;
                    }
                    // Any other tag is kept in unknownFields; if the handler reports that it
                    // cannot consume the tag, parsing stops instead of failing.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this half-filled message lets callers such as Builder.mergeFrom recover
            // the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unfinished message attached to an exception
            // also carries the unknown fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }


    public static final Descriptors.Descriptor
    getDescriptor() {
        return ImProtos.internal_static_UserExpression_descriptor;
    }


    public static UserExpression getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty instance; toBuilder and mergeExpression compare against it by identity to take
     * shortcuts.
     */
    private static final UserExpression DEFAULT_INSTANCE =
            new UserExpression();


    @Override
    public String getUrl() {
        // If url_ still holds the parsed ByteString, it is decoded once and the String replaces
        // it, so later calls return the cached String.
        Object ref = url_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            url_ = s;
            return s;
        }
    }


    @Override
    public ByteString
    getUrlBytes() {
        // This is the reverse of getUrl: a String is encoded to UTF-8 bytes once and cached, so
        // writeTo and getSerializedSize avoid encoding it again.
        Object ref = url_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            url_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int URL_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; volatile makes a cached swap between the two forms
     * visible to other threads reading the same immutable message.
     */
    private volatile Object url_;


    /**
     * Uses three states: -1 means not yet computed, 1 means initialized and 0 means not; the
     * message has no required fields, so it settles on 1.
     */
    private byte memoizedIsInitialized = -1;


    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty URL is not written at all, so a default message serializes to zero bytes plus
        // any unknown fields.
        if (!getUrlBytes().isEmpty()) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 1, url_);
        }
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize starts at -1 in the superclass, so the size is computed once and then
        // reused, which is sound because the message is immutable.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!getUrlBytes().isEmpty()) {
            // For example, the URL "abc" costs one tag byte, one length byte and three data bytes,
            // 5 in total.
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, url_);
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
        if (!(obj instanceof UserExpression)) {
            // For an object of another type the result comes from the superclass comparison rather
            // than being false outright.
            return super.equals(obj);
        }
        UserExpression other = (UserExpression) obj;

        // Comparing through getUrl means a String-backed and a ByteString-backed copy of the same
        // text count as equal.
        if (!getUrl()
                .equals(other.getUrl())) return false;
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Zero stands for not yet computed, so a hash that works out to 0 is recomputed on each
        // call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, the field number and its value, then the unknown fields, each with
        // its own prime multiplier, so equal messages, as judged by equals, always get equal
        // hashes.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + URL_FIELD_NUMBER;
        hash = (53 * hash) + getUrl().hashCode();
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each in-memory parseFrom overload hands its input to PARSER and throws
     * InvalidProtocolBufferException on malformed data.
     */
    public static UserExpression parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }


    public static UserExpression parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }


    public static UserExpression parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }


    public static UserExpression parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }


    public static UserExpression parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }


    public static UserExpression parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static UserExpression parseFrom(InputStream input)
            throws IOException {
        // The stream variants surface the underlying IOException instead of wrapping it as a
        // protocol-buffer error.
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UserExpression parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    public static UserExpression parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a varint length prefix first and parses only that many bytes, so several messages
        // can follow each other on one stream.
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static UserExpression parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static UserExpression parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static UserExpression parseFrom(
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
        // Starts from the default instance, which toBuilder turns into a fresh, empty Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static com.quarolor.im.protos.UserExpression.Builder newBuilder(com.quarolor.im.protos.UserExpression prototype) {
        // Merging the prototype copies its non-empty URL and its unknown fields into the new
        // Builder.
        return DEFAULT_INSTANCE.toBuilder().mergeExpression(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The identity check skips a merge that would have no effect for the empty default
        // instance.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeExpression(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A Builder with a parent notifies that parent on changes, through the onChanged calls in
        // the merge code.
        Builder builder = new Builder(parent);
        return builder;
    }

    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ImProtos.internal_static_UserExpression_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(UserExpression.class, Builder.class);
    }


    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            UserExpressionOrBuilder {
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ImProtos.internal_static_UserExpression_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(UserExpression.class, Builder.class);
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
            if (com.google.protobuf.GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        public Builder clear() {
            super.clear();
            // Resetting to "" brings the Builder back to the state of a new Builder, since the
            // superclass clear handles only the unknown fields.
            url_ = "";

            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProtos.internal_static_UserExpression_descriptor;
        }

        @Override
        public UserExpression getDefaultInstanceForType() {
            return UserExpression.getDefaultInstance();
        }

        @Override
        public UserExpression build() {
            UserExpression result = buildPartial();
            // Because isInitialized is always true here, build never throws and returns the same
            // result as buildPartial.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        @Override
        public UserExpression buildPartial() {
            com.quarolor.im.protos.UserExpression result = new UserExpression(this);
            // The String or ByteString reference is shared with the new message; both types are
            // immutable, so later Builder edits do not reach the built message.
            result.url_ = url_;
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            return super.clone();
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
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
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
            if (other instanceof UserExpression) {
                // A message of this same type takes the field-by-field merge; any other Message
                // goes through the superclass, which merges fields that match by descriptor.
                return mergeExpression((com.quarolor.im.protos.UserExpression) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeExpression(UserExpression other) {
            // Merging the default instance changes nothing, so it returns at once and notifies
            // nothing.
            if (other == getDefaultInstance()) return this;
            // Only a non-empty URL overwrites; for example, merging a message with URL "" into a
            // Builder holding "a" keeps "a".
            if (!other.getUrl().isEmpty()) {
                // Copies the raw field rather than getUrl(), so a ByteString stays unconverted
                // until someone reads it.
                url_ = other.url_;
                onChanged();
            }
            // Unknown fields from the other message are added to those already in the Builder, not
            // substituted for them.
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
            com.quarolor.im.protos.UserExpression parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // On a parse error the partly read message is taken from the exception so its
                // fields are still merged before the error is rethrown.
                parsedMessage = (com.quarolor.im.protos.UserExpression) e.getUnfinishedMessage();
                // unwrapIOException rethrows an underlying IOException as itself, so callers see
                // the original stream error.
                throw e.unwrapIOException();
            } finally {
                // The merge sits in finally so fields read before an error are kept; when nothing
                // was parsed, parsedMessage stays null and the Builder is left unchanged.
                if (parsedMessage != null) {
                    mergeExpression(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Uses the same String-or-ByteString representation as the message field, so buildPartial
         * can hand it over without converting it.
         */
        private Object url_ = "";


        @Override
        public String getUrl() {
            Object ref = url_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                url_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }


        @Override
        public ByteString
        getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            // Delegates to the proto3 form of setting unknown fields.
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }


    private static final Parser<UserExpression>
            PARSER = new AbstractParser<UserExpression>() {
        @Override
        public UserExpression parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new UserExpression(input, extensionRegistry);
        }
    };

    /**
     * Exposes the single shared parser, the same object that getParserForType returns.
     */
    public static Parser<UserExpression> parser() {
        return PARSER;
    }

    @Override
    public Parser<UserExpression> getParserForType() {
        return PARSER;
    }

    @Override
    public UserExpression getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
