/*
 * Defines a protocol buffer message with four string fields (module, key, value, ext at field
 * numbers 1 to 4), its mutable builder, and a read-only interface that both of them implement.
 * Bytes reach a message through the shared parserInstance, which runs the stream-reading
 * constructor. Messages built in code go through CommonTrackBuilder, whose buildPartial hands its
 * field references to a new message. On output, writeTo and getSerializedSize skip empty strings,
 * so both must agree field by field. Each string field is held as an Object that is either a
 * String or a UTF-8 ByteString, converted lazily and cached. The static descriptor and accessor
 * table at the end back reflection for both message and builder.
 */
package slog;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class SCommonTrackModel {
    /**
     * Immutable once built, apart from its lazy caches: the four string fields, memoizedSize,
     * memoizedHashCode and memoizedIsInitialized are written on first use and reused afterwards.
     */
    public static final class CommonTrack extends GeneratedMessageV3 implements CommonTrackOrBuilder {
        /**
         * The wire tag of each field is its number shifted left three bits, or 2 for
         * length-delimited. For example, EXT_FIELD_NUMBER 4 gives 4*8+2 = 34, the tag the parsing
         * constructor matches.
         */
        public static final int EXT_FIELD_NUMBER = 4;
        public static final int KEY_FIELD_NUMBER = 2;
        public static final int MODULE_FIELD_NUMBER = 1;
        public static final int VALUE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        /**
         * Holds -1 until isInitialized runs, then caches the answer as 1 for true or 0 for false.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Holds either a String or a ByteString with the same UTF-8 text. The getters swap one
         * form for the other in place, and volatile makes each swapped reference visible to other
         * threads.
         */
        private volatile Object module_;
        private volatile Object key_;
        private volatile Object value_;
        private volatile Object ext_;
        /**
         * Has all four fields empty. toBuilder and mergeTrack compare against it by identity so
         * they can take shortcuts.
         */
        private static final CommonTrack defaultInstance = new CommonTrack();
        /**
         * Every static parseFrom and parseDelimitedFrom overload goes through this one parser.
         * parsePartialFrom builds through the stream constructor and checks no initialization.
         */
        private static final Parser<CommonTrack> parserInstance = new AbstractParser<CommonTrack>() {
            @Override
            public CommonTrack parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new CommonTrack(input, extensionRegistry);
            }
        };

        public static CommonTrack getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SCommonTrackModel.descriptor;
        }

        /**
         * Returns a fresh empty builder, because toBuilder on the default instance takes its
         * identity branch and skips merging.
         */
        public static CommonTrackBuilder newBuilder() {
            return defaultInstance.toBuilder();
        }

        /**
         * Reads one length-prefixed message from the stream. Lower-level I/O failures come out as
         * IOException instead of a wrapped protocol exception.
         */
        public static CommonTrack parseDelimitedFrom(InputStream input) throws IOException {
            return (CommonTrack) GeneratedMessageV3.parseDelimitedWithIOException(parserInstance, input);
        }

        public static CommonTrack parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parserInstance.parseFrom(data);
        }

        public static Parser<CommonTrack> parser() {
            return parserInstance;
        }

        /**
         * Two messages are equal when all four fields decode to the same text and their unknown
         * fields match. A String and a ByteString field with the same UTF-8 content therefore
         * compare equal. Any object that is not a CommonTrack is handed to the superclass
         * comparison.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CommonTrack)) {
                return super.equals(obj);
            }
            CommonTrack other = (CommonTrack) obj;
            return getModule().equals(other.getModule()) && getKey().equals(other.getKey()) && getValue().equals(other.getValue()) && getExt().equals(other.getExt()) && this.unknownFields.equals(other.unknownFields);
        }

        /**
         * If ext_ still holds the ByteString read from the wire, this decodes it as UTF-8 and
         * stores the String back, so later calls return at once.
         */
        @Override
        public String getExt() {
            Object ref = this.ext_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String str = bs.toStringUtf8();
            this.ext_ = str;
            return str;
        }

        /**
         * This is the reverse of getExt. A String is encoded to UTF-8 once and the ByteString
         * replaces it in ext_, ready for serialization.
         */
        @Override
        public ByteString getExtBytes() {
            Object ref = this.ext_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.ext_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        /**
         * Uses the same decode-and-cache step as getExt, applied to key_.
         */
        @Override
        public String getKey() {
            Object ref = this.key_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String str = bs.toStringUtf8();
            this.key_ = str;
            return str;
        }

        /**
         * Encodes key_ to UTF-8 once and caches it, as getExtBytes does for ext_.
         */
        @Override
        public ByteString getKeyBytes() {
            Object ref = this.key_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.key_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        /**
         * Decodes module_ on first String access and keeps the String.
         */
        @Override
        public String getModule() {
            Object ref = this.module_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String str = bs.toStringUtf8();
            this.module_ = str;
            return str;
        }

        /**
         * Caches the UTF-8 bytes of module_ in place of the String.
         */
        @Override
        public ByteString getModuleBytes() {
            Object ref = this.module_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.module_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        @Override
        public Parser<CommonTrack> getParserForType() {
            return parserInstance;
        }

        /**
         * The result is memoized in memoizedSize, where -1 means not yet computed. Each isEmpty
         * test calls a Bytes getter, which leaves that field as a ByteString before
         * computeStringSize reads it. For example, with only module "ab" set, the size is 1 tag
         * byte + 1 length byte + 2 data bytes = 4, plus the size of the unknown fields.
         */
        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            // Empty strings add nothing, which matches writeTo omitting them. An all-empty message
            // with no unknown fields therefore has size 0.
            int size2 = 0;
            if (!getModuleBytes().isEmpty()) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.module_);
            }
            if (!getKeyBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(2, this.key_);
            }
            if (!getValueBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(3, this.value_);
            }
            if (!getExtBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(4, this.ext_);
            }
            // Unknown fields are counted so that a message parsed with unrecognised tags writes
            // them back out at the same length.
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Decodes value_ lazily and caches it, in the same way as the other String getters.
         */
        @Override
        public String getValue() {
            Object ref = this.value_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String str = bs.toStringUtf8();
            this.value_ = str;
            return str;
        }

        /**
         * Keeps the UTF-8 form of value_ after its first encoding.
         */
        @Override
        public ByteString getValueBytes() {
            Object ref = this.value_;
            if (ref instanceof String) {
                ByteString bytes = ByteString.copyFromUtf8((String) ref);
                this.value_ = bytes;
                return bytes;
            }
            return (ByteString) ref;
        }

        /**
         * The hash is memoized in memoizedHashCode, where 0 means not computed. A hash that
         * happens to be 0 is therefore recalculated on every call.
         */
        @Override
        public int hashCode() {
            int result = this.memoizedHashCode;
            if (result != 0) {
                return result;
            }
            // Starts from 779 plus the descriptor hash. For each field it multiplies by 37 and
            // adds the field number, then multiplies by 53 and adds the hash of the decoded
            // string. Field 1 is mixed as ((779+d)*37+1)*53 + module.hashCode().
            int result2 = ((((((((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getModule().hashCode()) * 37) + 2) * 53) + getKey().hashCode()) * 37) + 3;
            // After the last field, the running value is multiplied by 29 and the unknown fields'
            // hash is added. Equal messages by equals thus give equal hashes.
            int result3 = (((((((result2 * 53) + getValue().hashCode()) * 37) + 4) * 53) + getExt().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = result3;
            return result3;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return SCommonTrackModel.fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTrack.class, CommonTrackBuilder.class);
        }

        /**
         * There are no checks to run here, so on its first call this stores 1 in
         * memoizedIsInitialized and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new CommonTrack();
        }

        @Override
        public CommonTrackBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Fields go out in field-number order and empty strings are skipped, then the unknown
         * fields follow. The bytes written must add up to getSerializedSize, because the protobuf
         * library's toByteArray allocates its array from that figure.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getModuleBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.module_);
            }
            if (!getKeyBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.key_);
            }
            if (!getValueBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.value_);
            }
            if (!getExtBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.ext_);
            }
            this.unknownFields.writeTo(output);
        }

        /**
         * Starts from an empty builder and copies in the non-empty fields and the unknown fields
         * of prototype.
         */
        public static CommonTrackBuilder newBuilder(CommonTrack prototype) {
            return defaultInstance.toBuilder().mergeTrack(prototype);
        }

        public static CommonTrack parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CommonTrack) GeneratedMessageV3.parseDelimitedWithIOException(parserInstance, input, extensionRegistry);
        }

        public static CommonTrack parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parserInstance.parseFrom(data, extensionRegistry);
        }

        /**
         * Used only by buildPartial, which assigns the four fields right after this call.
         */
        private CommonTrack(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static CommonTrack parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parserInstance.parseFrom(data);
        }

        @Override
        protected CommonTrackBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new CommonTrackBuilder(parent);
        }

        /**
         * The default instance has nothing to merge, so it gets a plain new builder. Any other
         * message is copied through mergeTrack.
         */
        @Override
        public CommonTrackBuilder toBuilder() {
            return this == defaultInstance ? new CommonTrackBuilder() : new CommonTrackBuilder().mergeTrack(this);
        }

        @Override
        public CommonTrack getDefaultInstanceForType() {
            return defaultInstance;
        }

        public static CommonTrack parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parserInstance.parseFrom(data, extensionRegistry);
        }

        /**
         * Every field starts as an empty string. The parsing constructor runs this first, so a
         * field missing from the input stays empty instead of null.
         */
        private CommonTrack() {
            this.module_ = "";
            this.key_ = "";
            this.value_ = "";
            this.ext_ = "";
        }

        public static CommonTrack parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parserInstance.parseFrom(data);
        }

        public static CommonTrack parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return parserInstance.parseFrom(data, extensionRegistry);
        }

        public static CommonTrack parseFrom(InputStream input) throws IOException {
            return (CommonTrack) GeneratedMessageV3.parseWithIOException(parserInstance, input);
        }

        public static CommonTrack parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CommonTrack) GeneratedMessageV3.parseWithIOException(parserInstance, input, extensionRegistry);
        }

        /**
         * Reads tags until tag 0 or until parseUnknownField returns false. A repeated known tag
         * overwrites the earlier value, so the last occurrence wins. readStringRequireUtf8 fails
         * with InvalidProtocolBufferException on malformed UTF-8. Unrecognised tags are collected
         * in unknownFieldsBuilder.
         */
        private CommonTrack(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            // A null registry raises NullPointerException before any input is read.
            if (extensionRegistry == null) {
                throw null;
            }
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Tags 10, 18, 26 and 34 are fields 1 to 4; tag 0 ends the input.
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.module_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 18) {
                                this.key_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 26) {
                                this.value_ = input.readStringRequireUtf8();
                                continue;
                            }
                            if (tag == 34) {
                                this.ext_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // A true result means the unknown field was stored, so reading goes
                            // on. A false result, as for an end-group tag, stops the loop.
                            if (parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message rides on the exception, so mergeFrom can still
                        // merge whatever was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // Even when parsing fails, unknownFields is set before the rethrow, so the
                    // unfinished message attached to the exception is complete enough to merge.
                    this.unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static CommonTrack parseFrom(CodedInputStream input) throws IOException {
            return (CommonTrack) GeneratedMessageV3.parseWithIOException(parserInstance, input);
        }

        public static CommonTrack parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (CommonTrack) GeneratedMessageV3.parseWithIOException(parserInstance, input, extensionRegistry);
        }

        /**
         * A mutable builder whose string fields use the same String or ByteString caching as the
         * message. Each setter and merge calls onChanged so that a parent builder can be notified.
         */
        public static final class CommonTrackBuilder extends GeneratedMessageV3.Builder<CommonTrackBuilder> implements CommonTrackOrBuilder {
            private Object module = "";
            private Object key = "";
            private Object value = "";
            private Object ext = "";

            /**
             * Every field is a plain string, so there are no nested field builders to create, even
             * when alwaysUseFieldBuilders is set.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public CommonTrackBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (CommonTrackBuilder) super.addRepeatedField(field, value);
            }

            /**
             * CommonTrack.isInitialized has no required fields to check, so this returns the
             * buildPartial result.
             */
            @Override
            public CommonTrack build() {
                CommonTrack result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            /**
             * Field references pass to the message in whatever form they currently hold, String or
             * ByteString. No decoding or copying happens, so the builder and the message can share
             * the same immutable objects.
             */
            @Override
            public CommonTrack buildPartial() {
                CommonTrack result = new CommonTrack(this);
                result.module_ = this.module;
                result.key_ = this.key;
                result.value_ = this.value;
                result.ext_ = this.ext;
                onBuilt();
                return result;
            }

            /**
             * super.clear resets the unknown fields. The four strings then go back to empty, which
             * matches a builder from newBuilder.
             */
            @Override
            public CommonTrackBuilder clear() {
                super.clear();
                this.module = "";
                this.key = "";
                this.value = "";
                this.ext = "";
                return this;
            }

            @Override
            public CommonTrackBuilder clearField(Descriptors.FieldDescriptor field) {
                return (CommonTrackBuilder) super.clearField(field);
            }

            @Override
            public CommonTrackBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (CommonTrackBuilder) super.clearOneof(oneof);
            }

            @Override
            public CommonTrackBuilder clone() {
                return super.clone();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SCommonTrackModel.descriptor;
            }

            /**
             * This checks in the opposite order from the message's getter but behaves the same: a
             * ByteString is decoded once and the String is cached in ext.
             */
            @Override
            public String getExt() {
                Object ref = this.ext;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String str = bs.toStringUtf8();
                    this.ext = str;
                    return str;
                }
                return (String) ref;
            }

            /**
             * Encodes ext to UTF-8 once and keeps the bytes.
             */
            @Override
            public ByteString getExtBytes() {
                Object ref = this.ext;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.ext = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            /**
             * Decodes and caches key in the builder.
             */
            @Override
            public String getKey() {
                Object ref = this.key;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String str = bs.toStringUtf8();
                    this.key = str;
                    return str;
                }
                return (String) ref;
            }

            /**
             * Caches the encoded key.
             */
            @Override
            public ByteString getKeyBytes() {
                Object ref = this.key;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.key = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            /**
             * Decodes and caches module in the builder.
             */
            @Override
            public String getModule() {
                Object ref = this.module;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String str = bs.toStringUtf8();
                    this.module = str;
                    return str;
                }
                return (String) ref;
            }

            /**
             * Caches the encoded module.
             */
            @Override
            public ByteString getModuleBytes() {
                Object ref = this.module;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.module = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            /**
             * Decodes and caches value in the builder.
             */
            @Override
            public String getValue() {
                Object ref = this.value;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String str = bs.toStringUtf8();
                    this.value = str;
                    return str;
                }
                return (String) ref;
            }

            /**
             * Caches the encoded value.
             */
            @Override
            public ByteString getValueBytes() {
                Object ref = this.value;
                if (ref instanceof String) {
                    ByteString bytes = ByteString.copyFromUtf8((String) ref);
                    this.value = bytes;
                    return bytes;
                }
                return (ByteString) ref;
            }

            @Override
            public CommonTrack getDefaultInstanceForType() {
                return CommonTrack.getDefaultInstance();
            }

            /**
             * Parses a whole message from the stream and then merges it. If parsing fails, the
             * fields read up to that point are still merged into this builder before the exception
             * is rethrown, so the builder can hold partial data afterwards.
             */
            @Override
            public CommonTrackBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CommonTrack parsedMessage = null;
                try {
                    try {
                        CommonTrack parsedMessage2 = (CommonTrack) CommonTrack.parserInstance.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage2 != null) {
                            mergeTrack(parsedMessage2);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (CommonTrack) e.getUnfinishedMessage();
                        // unwrapIOException returns the I/O exception that caused the parse
                        // failure if there was one, otherwise this same exception.
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeTrack(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return SCommonTrackModel.fieldAccessorTable.ensureFieldAccessorsInitialized(CommonTrack.class, CommonTrackBuilder.class);
            }

            /**
             * Another CommonTrack takes the field-by-field mergeTrack path. Any other message type
             * falls back to the superclass merge, which works through descriptors and reflection.
             */
            @Override
            public CommonTrackBuilder mergeFrom(Message other) {
                if (other instanceof CommonTrack) {
                    return mergeTrack((CommonTrack) other);
                }
                super.mergeFrom(other);
                return this;
            }

            /**
             * This type has no required fields, so a builder can always be built.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public final CommonTrackBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (CommonTrackBuilder) super.mergeUnknownFields(unknownFields);
            }

            @Override
            public CommonTrackBuilder setField(Descriptors.FieldDescriptor field, Object value) {
                return (CommonTrackBuilder) super.setField(field, value);
            }

            /**
             * A null argument raises NullPointerException. An empty string is accepted and means
             * the key is left out when serialized.
             */
            public CommonTrackBuilder setKey(String value) {
                if (value == null) {
                    throw null;
                }
                this.key = value;
                onChanged();
                return this;
            }

            /**
             * Rejects null as setKey does. A non-null String replaces any cached ByteString.
             */
            public CommonTrackBuilder setModule(String value) {
                if (value == null) {
                    throw null;
                }
                this.module = value;
                onChanged();
                return this;
            }

            @Override
            public CommonTrackBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (CommonTrackBuilder) super.setRepeatedField(field, index, value);
            }

            @Override
            public final CommonTrackBuilder setUnknownFields(UnknownFieldSet unknownFields) {
                return (CommonTrackBuilder) super.setUnknownFields(unknownFields);
            }

            /**
             * Rejects null. Setting "" makes value indistinguishable from unset once built.
             */
            public CommonTrackBuilder setValue(String value) {
                if (value == null) {
                    throw null;
                }
                this.value = value;
                onChanged();
                return this;
            }

            /**
             * Rejects null. The String is stored as given and encoded only when bytes are first
             * requested.
             */
            public CommonTrackBuilder setExt(String value) {
                if (value == null) {
                    throw null;
                }
                this.ext = value;
                onChanged();
                return this;
            }

            /**
             * Only non-empty source fields overwrite the builder's values, so a field cannot be
             * cleared by merging. For example, a builder with key "a" merged with a message
             * holding key "" and value "v" keeps key "a" and takes value "v". Each getX call on
             * other first caches a decoded String in other's field, so the reference copied in is
             * that String.
             */
            public CommonTrackBuilder mergeTrack(CommonTrack other) {
                // Merging the default instance would change nothing, so it returns early without
                // marking the builder changed.
                if (other == CommonTrack.getDefaultInstance()) {
                    return this;
                }
                if (!other.getModule().isEmpty()) {
                    this.module = other.module_;
                    onChanged();
                }
                if (!other.getKey().isEmpty()) {
                    this.key = other.key_;
                    onChanged();
                }
                if (!other.getValue().isEmpty()) {
                    this.value = other.value_;
                    onChanged();
                }
                if (!other.getExt().isEmpty()) {
                    this.ext = other.ext_;
                    onChanged();
                }
                // Unknown fields from other are added to the builder's set instead of replacing
                // it.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Used by newBuilderForType(parent) so that changes to this builder are reported to
             * the enclosing parent.
             */
            private CommonTrackBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private CommonTrackBuilder() {
                maybeForceBuilderInitialization();
            }
        }
    }

    /**
     * Returns the descriptor built when this class is initialised. The message-type descriptor and
     * the accessor table below both derive from it.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Read-only view shared by CommonTrack and CommonTrackBuilder, so reading code can accept
     * either one. Each field has a String getter and a UTF-8 ByteString getter.
     */
    public interface CommonTrackOrBuilder extends MessageOrBuilder {
        String getExt();

        ByteString getExtBytes();

        String getKey();

        ByteString getKeyBytes();

        String getModule();

        ByteString getModuleBytes();

        String getValue();

        ByteString getValueBytes();
    }

    /**
     * Static fields initialise in textual order, so fileDescriptor has to be built before
     * descriptor calls getFileDescriptor.
     */
    private static Descriptors.FileDescriptor fileDescriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{""}, new Descriptors.FileDescriptor[0]);
    /**
     * Takes the first message type in the file, which both getDescriptor and the builder's
     * getDescriptorForType return.
     */
    private static final Descriptors.Descriptor descriptor = getFileDescriptor().getMessageTypes().get(0);
    /**
     * The names are resolved against the getter and setter methods of CommonTrack and
     * CommonTrackBuilder. That happens lazily, on the first ensureFieldAccessorsInitialized call
     * from either class.
     */
    private static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"Module", "Key", "Value", ""});
}
