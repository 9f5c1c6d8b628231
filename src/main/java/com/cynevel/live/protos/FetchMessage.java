/*
 * Defines a protobuf message that holds a page number, a map from int32 keys to int64 values, a
 * login timestamp and a string-to-string map, along with a builder that assembles it. Bytes come
 * in through the static parseFrom methods, which go to PARSER. PARSER runs the streaming
 * constructor, which reads tagged fields one at a time. A message can also come from
 * FetchMessageBuilder.buildPartial, which hands its map fields to the message after freezing them.
 * Serialized size and hash code are cached after their first computation, so this caching relies
 * on the fields not changing once the message exists.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Read side of the message: every getter reads fields set either by the parsing constructor or by
 * the builder's buildPartial.
 */
public final class FetchMessage extends
        GeneratedMessageV3 implements
        FetchMessageOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message with both scalars zero and both maps null. getDefaultInstance,
     * newBuilder and getDefaultInstanceForType return it or start from it, and mergeFetchMessage
     * skips it by identity.
     */
    private static final FetchMessage DEFAULT_INSTANCE;
    /**
     * Parser behind every static parseFrom overload and the builder's stream mergeFrom. It only
     * runs the streaming constructor, so any partial result attached to a parse error comes from
     * that constructor's setUnfinishedMessage.
     */
    private static final Parser<FetchMessage>
            PARSER = new AbstractParser<FetchMessage>() {
        @Override
        public FetchMessage parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new FetchMessage(input, extensionRegistry);
        }
    };
    /**
     * Wire field numbers. They must agree with the tags in the parsing switch (field number
     * shifted left three bits, plus the wire type) and with the numbers passed to the write and
     * size methods.
     */
    public static final int PAGENUM_FIELD_NUMBER = 1;
    public static final int LASTMSGMAP_FIELD_NUMBER = 2;
    public static final int LOGINTIMESTAMP_FIELD_NUMBER = 3;
    public static final int EXTMAP_FIELD_NUMBER = 4;

    static {
        DEFAULT_INSTANCE = new FetchMessage();
    }

    private int bitField0_;
    private int pageNum_;
    /**
     * Stays null until a map entry is parsed or the builder supplies one. Getters, equals,
     * hashCode and serialization all read it through internalGetLastMsgMap, which substitutes an
     * empty field for null.
     */
    private MapField<Integer, Long> lastMsgMap_;
    private long loginTimestamp_;
    private MapField<String, String> extMap_;
    /**
     * A value of -1 means not yet checked, 1 means initialized and 0 means not. Since the message
     * has no required fields, isInitialized only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;

    // Use FetchMessage.newBuilder() to construct.
    private FetchMessage(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }

    /**
     * Sets the scalars to their proto3 defaults and leaves both maps null. Used for
     * DEFAULT_INSTANCE and as the first step of the parsing constructor.
     */
    private FetchMessage() {
        pageNum_ = 0;
        loginTimestamp_ = 0L;
    }

    // Reads fields until the end of input or a tag that cannot be parsed.
    private FetchMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the no-arg constructor first gives every field its default, so a field absent
        // from the input reads as zero or as an empty map.
        this();
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flags recording which map fields this parse has allocated: bit 0x2 for lastMsgMap_
        // and bit 0x8 for extMap_. Each map is created once, on its first entry.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop normally.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognised tags are kept in unknownFields so that writeTo emits them
                        // again. A false return stops parsing.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0). If the field appears
                    // more than once, each occurrence overwrites the last, so the final one wins.
                    case 8: {

                        pageNum_ = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2). Each occurrence carries
                    // one key/value entry message, and a repeated key replaces the earlier value
                    // through put.
                    case 18: {
                        if ((mutable_bitField0_ & 0x00000002) != 0x00000002) {
                            lastMsgMap_ = MapField.newMapField(
                                    LastMsgMapEntryHolder.DEFAULT_ENTRY);
                            mutable_bitField0_ |= 0x00000002;
                        }
                        MapEntry<
                                Integer, Long>
                                lastMsgMap__ = input.readMessage(
                                LastMsgMapEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
                        lastMsgMap_.getMutableMap().put(
                                lastMsgMap__.getKey(), lastMsgMap__.getValue());
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0), read as a signed 64-bit value.
                    case 24: {

                        loginTimestamp_ = input.readInt64();
                        break;
                    }
                    // Tag 34 is field 4, length-delimited (4 << 3 | 2). Entries are collected into
                    // extMap_ the same way as in case 18, with later duplicate keys winning.
                    case 34: {
                        if ((mutable_bitField0_ & 0x00000008) != 0x00000008) {
                            extMap_ = MapField.newMapField(
                                    ExtMapEntryHolder.DEFAULT_ENTRY);
                            mutable_bitField0_ |= 0x00000008;
                        }
                        MapEntry<
                                String, String>
                                extMap__ = input.readMessage(
                                ExtMapEntryHolder.DEFAULT_ENTRY.getParserForType(), extensionRegistry);
                        extMap_.getMutableMap().put(
                                extMap__.getKey(), extMap__.getValue());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets callers recover the fields read before the failure. The
            // builder's stream mergeFrom uses this to merge the partial result.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are wrapped so the parser only throws
            // InvalidProtocolBufferException, still carrying the partial message.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the partial message attached to an exception
            // also has its unknown fields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static FetchMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<FetchMessage> parser() {
        return PARSER;
    }

    @Override
    public Parser<FetchMessage> getParserForType() {
        return PARSER;
    }

    /**
     * Comes from LiveChatProtos and is mixed into hashCode together with the field values.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return LiveChatProtos.fetchRequestDescriptor;
    }

    /**
     * These overloads all delegate to PARSER. The ByteBuffer, ByteString and array forms report
     * malformed input as InvalidProtocolBufferException.
     */
    public static FetchMessage parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static FetchMessage parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FetchMessage parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static FetchMessage parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static FetchMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static FetchMessage parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the stream up to its end. parseWithIOException lets I/O errors reach the caller as
     * IOException rather than wrapped.
     */
    public static FetchMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static FetchMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from the same stream.
     */
    public static FetchMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static FetchMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the stream's current position to its end, with no length prefix expected.
     */
    public static FetchMessage parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static FetchMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * toBuilder on DEFAULT_INSTANCE returns a fresh builder, so this yields an empty builder.
     */
    public static FetchMessageBuilder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Starts empty and merges prototype in, so the builder ends up with prototype's non-zero
     * scalars, all of its map entries and its unknown fields.
     */
    public static FetchMessageBuilder newBuilder(FetchMessage prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFetchMessage(prototype);
    }

    @Override
    public FetchMessageBuilder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public FetchMessageBuilder toBuilder() {
        // The identity check avoids merging the empty default. Any other instance is copied in
        // through mergeFetchMessage.
        return this == DEFAULT_INSTANCE
                ? new FetchMessageBuilder() : new FetchMessageBuilder().mergeFetchMessage(this);
    }

    /**
     * Builder attached to a parent builder, so its changes are reported to the parent through
     * onChanged.
     */
    @Override
    protected FetchMessageBuilder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        FetchMessageBuilder builder = new FetchMessageBuilder(parent);
        return builder;
    }

    public FetchMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns an empty map field when nothing was set, so callers never have to handle null.
     */
    private MapField<Integer, Long>
    internalGetLastMsgMap() {
        if (lastMsgMap_ == null) {
            return MapField.emptyMapField(
                    LastMsgMapEntryHolder.DEFAULT_ENTRY);
        }
        return lastMsgMap_;
    }

    private MapField<String, String>
    internalGetExtMap() {
        if (extMap_ == null) {
            return MapField.emptyMapField(
                    ExtMapEntryHolder.DEFAULT_ENTRY);
        }
        return extMap_;
    }

    /**
     * Binds the descriptor's fields to this class and its builder for reflection-based access.
     * ensureFieldAccessorsInitialized does the binding on first use.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return LiveChatProtos.fetchRequestFieldAccessorTable
                .ensureFieldAccessorsInitialized(FetchMessage.class, FetchMessageBuilder.class);
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return unknownFields;
    }

    /**
     * Reflection hook that resolves field numbers 2 and 4 to their map fields. Any other number
     * throws RuntimeException.
     */
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 2:
                return internalGetLastMsgMap();
            case 4:
                return internalGetExtMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    /**
     * Nothing can fail the check, so the first call records 1 and every later call returns true
     * from the cache.
     */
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

    /**
     * Writes the fields in field-number order and leaves out scalars equal to zero, so pageNum 0
     * produces the same bytes as an unset pageNum. Each map pair becomes its own length-delimited
     * entry record, and unknown fields are written last.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (pageNum_ != 0) {
            output.writeInt32(1, pageNum_);
        }
        com.google.protobuf.GeneratedMessageV3
                .serializeIntegerMapTo(
                        output,
                        internalGetLastMsgMap(),
                        LastMsgMapEntryHolder.DEFAULT_ENTRY,
                        2);
        if (loginTimestamp_ != 0L) {
            output.writeInt64(3, loginTimestamp_);
        }
        com.google.protobuf.GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetExtMap(),
                        ExtMapEntryHolder.DEFAULT_ENTRY,
                        4);
        unknownFields.writeTo(output);
    }

    /**
     * The result is cached in memoizedSize, where -1 means not yet computed. It must count exactly
     * what writeTo writes: the same zero checks and one entry message per map pair.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (pageNum_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, pageNum_);
        }
        for (Map.Entry<Integer, Long>
                entry
                : internalGetLastMsgMap().getMap()
                .entrySet()) {
            // Builds a throwaway entry message for each pair only to measure it. For example, key
            // 5 and value 100 give a 4-byte entry body (a tag byte and a one-byte varint for
            // each), plus one tag byte and one length byte, so 6 is added.
            MapEntry<
                    Integer, Long>
                    lastMsgMap__ = LastMsgMapEntryHolder.DEFAULT_ENTRY.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(2, lastMsgMap__);
        }
        if (loginTimestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(3, loginTimestamp_);
        }
        for (Map.Entry<String, String>
                entry
                : internalGetExtMap().getMap()
                .entrySet()) {
            MapEntry<
                    String, String>
                    extMap__ = ExtMapEntryHolder.DEFAULT_ENTRY.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream
                    .computeMessageSize(4, extMap__);
        }
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares every field plus the unknown fields. Maps compare by content, and a null map equals
     * an empty one because both sides are read through internalGet. An argument that is not a
     * FetchMessage falls back to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof FetchMessage)) {
            return super.equals(obj);
        }
        FetchMessage other = (FetchMessage) obj;

        boolean result = true;
        result = result && (getPageNum()
                == other.getPageNum());
        result = result && internalGetLastMsgMap().equals(
                other.internalGetLastMsgMap());
        result = result && (getLoginTimestamp()
                == other.getLoginTimestamp());
        result = result && internalGetExtMap().equals(
                other.internalGetExtMap());
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * The hash is cached in memoizedHashCode, with 0 meaning not yet computed. Empty maps are left
     * out of the hash, which keeps it consistent with equals treating null and empty maps as
     * equal.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + PAGENUM_FIELD_NUMBER;
        hash = (53 * hash) + getPageNum();
        if (!internalGetLastMsgMap().getMap().isEmpty()) {
            hash = (37 * hash) + LASTMSGMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetLastMsgMap().hashCode();
        }
        hash = (37 * hash) + LOGINTIMESTAMP_FIELD_NUMBER;
        // hashLong folds the 64-bit timestamp into an int by combining its high and low halves.
        hash = (53 * hash) + Internal.hashLong(
                getLoginTimestamp());
        if (!internalGetExtMap().getMap().isEmpty()) {
            hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetExtMap().hashCode();
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Template entry with an int32 key defaulting to 0 and an int64 value defaulting to 0L. It
     * supplies the entry parser in the parsing constructor and the entry builder in
     * getSerializedSize. Keeping it in a nested class delays its creation until first use.
     */
    private static final class LastMsgMapEntryHolder {
        static final MapEntry<Integer, Long> DEFAULT_ENTRY =
                MapEntry.newDefaultInstance(LiveChatProtos.fetchRequestMapEntryDescriptor, WireFormat.FieldType.INT32, 0, WireFormat.FieldType.INT64, 0L);
    }

    /**
     * Plays the same role for extMap_, with string keys and values that default to the empty
     * string.
     */
    private static final class ExtMapEntryHolder {
        static final MapEntry<String, String> DEFAULT_ENTRY =
                MapEntry.newDefaultInstance(LiveChatProtos.fetchRequestSecondMapEntryDescriptor, WireFormat.FieldType.STRING, "", WireFormat.FieldType.STRING, "");
    }

    public int getPageNum() {
        return pageNum_;
    }

    public int getLastMsgMapCount() {
        return internalGetLastMsgMap().getMap().size();
    }

    public boolean containsLastMsgMap(
            int key) {

        return internalGetLastMsgMap().getMap().containsKey(key);
    }

    /**
     * Same map as getLastMsgMapMap.
     */
    @Deprecated
    public Map<Integer, Long> getLastMsgMap() {
        return getLastMsgMapMap();
    }

    public Map<Integer, Long> getLastMsgMapMap() {
        return internalGetLastMsgMap().getMap();
    }

    /**
     * Checks containsKey before calling get, so an absent key yields defaultValue. For example,
     * with map {3=40}, key 7 and default -1, the result is -1.
     */
    public long getLastMsgMapOrDefault(
            int key,
            long defaultValue) {

        Map<Integer, Long> map =
                internalGetLastMsgMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    /**
     * An absent key throws IllegalArgumentException instead of returning a default.
     */
    public long getLastMsgMapOrThrow(
            int key) {

        Map<Integer, Long> map =
                internalGetLastMsgMap().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public long getLoginTimestamp() {
        return loginTimestamp_;
    }

    public int getExtMapCount() {
        return internalGetExtMap().getMap().size();
    }

    /**
     * A null key is rejected with NullPointerException instead of being answered false.
     */
    public boolean containsExtMap(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtMap().getMap().containsKey(key);
    }

    @Deprecated
    public Map<String, String> getExtMap() {
        return getExtMapMap();
    }

    public Map<String, String> getExtMapMap() {
        return internalGetExtMap().getMap();
    }

    /**
     * Only the key is checked for null. For an absent key, defaultValue is returned unchanged,
     * even if it is null.
     */
    public String getExtMapOrDefault(
            String key,
            String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().getMap();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public String getExtMapOrThrow(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
                internalGetExtMap().getMap();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    /**
     * Mutable counterpart of the message. Setters and map mutators call onChanged, and
     * buildPartial copies this state into a new message.
     */
    public static final class FetchMessageBuilder extends
            GeneratedMessageV3.Builder<FetchMessageBuilder> implements
            FetchMessageOrBuilder {
        /**
         * The builder's own copy of the fields. The maps start null and are created or copied on
         * first mutable access.
         */
        private int pageNum_;
        private MapField<Integer, Long> lastMsgMap_;
        private long loginTimestamp_;
        private MapField<String, String> extMap_;

        // Construct using com.cynevel.live.protos.FetchMessage.newBuilder()
        private FetchMessageBuilder() {
            maybeForceBuilderInitialization();
        }

        private FetchMessageBuilder(
                GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        /**
         * Read path that never allocates and, unlike the mutable accessor, does not call
         * onChanged.
         */
        private MapField<Integer, Long>
        internalGetLastMsgMap() {
            if (lastMsgMap_ == null) {
                return MapField.emptyMapField(
                        LastMsgMapEntryHolder.DEFAULT_ENTRY);
            }
            return lastMsgMap_;
        }

        @SuppressWarnings("rawtypes")
        @Override
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 2:
                    return internalGetLastMsgMap();
                case 4:
                    return internalGetExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        /**
         * Reflection hook for writes. It returns the copy-on-write fields below, so a
         * descriptor-based write to a map also detaches it from any message already built.
         */
        @SuppressWarnings("rawtypes")
        @Override
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 2:
                    return internalGetMutableLastMsgMap();
                case 4:
                    return internalGetMutableExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        /**
         * Copy-on-write access. It allocates the map on first use and copies it when it is
         * immutable, which is the case after buildPartial shared it with a message, so later edits
         * do not reach that message. onChanged runs even when the caller only reads the result.
         */
        private MapField<Integer, Long>
        internalGetMutableLastMsgMap() {
            onChanged();
            if (lastMsgMap_ == null) {
                lastMsgMap_ = MapField.newMapField(
                        LastMsgMapEntryHolder.DEFAULT_ENTRY);
            }
            if (!lastMsgMap_.isMutable()) {
                lastMsgMap_ = lastMsgMap_.copy();
            }
            return lastMsgMap_;
        }

        private MapField<String, String>
        internalGetExtMap() {
            if (extMap_ == null) {
                return MapField.emptyMapField(
                        ExtMapEntryHolder.DEFAULT_ENTRY);
            }
            return extMap_;
        }

        private MapField<String, String>
        internalGetMutableExtMap() {
            onChanged();
            if (extMap_ == null) {
                extMap_ = MapField.newMapField(
                        ExtMapEntryHolder.DEFAULT_ENTRY);
            }
            if (!extMap_.isMutable()) {
                extMap_ = extMap_.copy();
            }
            return extMap_;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return LiveChatProtos.fetchRequestFieldAccessorTable
                    .ensureFieldAccessorsInitialized(FetchMessage.class, FetchMessageBuilder.class);
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to its default. The maps are cleared through the mutable accessors,
         * which copy a map that a built message still holds rather than emptying it in place.
         */
        @Override
        public FetchMessageBuilder clear() {
            super.clear();
            pageNum_ = 0;

            internalGetMutableLastMsgMap().clear();
            loginTimestamp_ = 0L;

            internalGetMutableExtMap().clear();
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return LiveChatProtos.fetchRequestDescriptor;
        }

        @Override
        public FetchMessage getDefaultInstanceForType() {
            return FetchMessage.getDefaultInstance();
        }

        /**
         * The message's isInitialized always returns true, so this never throws and returns the
         * same result as buildPartial.
         */
        @Override
        public FetchMessage build() {
            FetchMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Hands the builder's map fields to the message and freezes them. The builder keeps
         * references to the same frozen fields, so its next map mutation copies them first.
         * Untouched maps give the message an empty map field.
         */
        @Override
        public FetchMessage buildPartial() {
            FetchMessage result = new FetchMessage(this);
            result.pageNum_ = pageNum_;
            result.lastMsgMap_ = internalGetLastMsgMap();
            result.lastMsgMap_.makeImmutable();
            result.loginTimestamp_ = loginTimestamp_;
            result.extMap_ = internalGetExtMap();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            onBuilt();
            return result;
        }

        @Override
        public FetchMessageBuilder clone() {
            return super.clone();
        }

        /**
         * These overrides only narrow the return type to FetchMessageBuilder, so calls can chain
         * without casts.
         */
        @Override
        public FetchMessageBuilder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @Override
        public FetchMessageBuilder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public FetchMessageBuilder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public FetchMessageBuilder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index,
                Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public FetchMessageBuilder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        /**
         * Messages of this type go through the typed merge. Any other message goes through the
         * descriptor-based merge in the superclass.
         */
        @Override
        public FetchMessageBuilder mergeFrom(Message other) {
            if (other instanceof FetchMessage) {
                return mergeFetchMessage((FetchMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Scalars are copied only when non-zero, so merging a message whose pageNum is 0 keeps
         * this builder's value. Map entries merge key by key with the other message winning on
         * duplicates, and unknown fields are merged in. For example, {pageNum=2, map {1=10}}
         * merged with {pageNum=0, map {1=11, 2=20}} gives pageNum 2 and map {1=11, 2=20}.
         */
        public FetchMessageBuilder mergeFetchMessage(FetchMessage other) {
            // Short-circuits only for the shared default instance. Any other empty message goes
            // through the same steps and changes nothing.
            if (other == FetchMessage.getDefaultInstance()) return this;
            if (other.getPageNum() != 0) {
                setPageNum(other.getPageNum());
            }
            internalGetMutableLastMsgMap().mergeFrom(other.internalGetLastMsgMap());
            if (other.getLoginTimestamp() != 0L) {
                setLoginTimestamp(other.getLoginTimestamp());
            }
            internalGetMutableExtMap().mergeFrom(other.internalGetExtMap());
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message and merges it. On a parse failure, the fields read so far are
         * still merged in the finally block before the exception is rethrown, so the builder may
         * be left holding a partial result.
         */
        @Override
        public FetchMessageBuilder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            FetchMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (FetchMessage) e.getUnfinishedMessage();
                // Rethrows the wrapped I/O cause when there is one, and otherwise the parse
                // exception itself.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFetchMessage(parsedMessage);
                }
            }
            return this;
        }

        public int getPageNum() {
            return pageNum_;
        }

        /**
         * Accepts any int. A value of 0 means the field is left out of the wire output.
         */
        public FetchMessageBuilder setPageNum(int value) {

            pageNum_ = value;
            onChanged();
            return this;
        }

        /**
         * These read methods mirror the message's. A builder with no entries reports an empty map
         * without allocating one.
         */
        public int getLastMsgMapCount() {
            return internalGetLastMsgMap().getMap().size();
        }

        public boolean containsLastMsgMap(
                int key) {

            return internalGetLastMsgMap().getMap().containsKey(key);
        }

        @Deprecated
        public Map<Integer, Long> getLastMsgMap() {
            return getLastMsgMapMap();
        }

        public Map<Integer, Long> getLastMsgMapMap() {
            return internalGetLastMsgMap().getMap();
        }

        public long getLastMsgMapOrDefault(
                int key,
                long defaultValue) {

            Map<Integer, Long> map =
                    internalGetLastMsgMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public long getLastMsgMapOrThrow(
                int key) {

            Map<Integer, Long> map =
                    internalGetLastMsgMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Adds or replaces entries from values. Existing keys that are not in values are kept.
         */
        public FetchMessageBuilder putAllLastMsgMap(
                Map<Integer, Long> values) {
            internalGetMutableLastMsgMap().getMutableMap()
                    .putAll(values);
            return this;
        }

        public long getLoginTimestamp() {
            return loginTimestamp_;
        }

        /**
         * Stored as given, with no unit check. Like pageNum, 0L is left out on write.
         */
        public FetchMessageBuilder setLoginTimestamp(long value) {

            loginTimestamp_ = value;
            onChanged();
            return this;
        }

        public int getExtMapCount() {
            return internalGetExtMap().getMap().size();
        }

        /**
         * Rejects a null key just as the message's version does.
         */
        public boolean containsExtMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetExtMap().getMap().containsKey(key);
        }

        @Deprecated
        public Map<String, String> getExtMap() {
            return getExtMapMap();
        }

        public Map<String, String> getExtMapMap() {
            return internalGetExtMap().getMap();
        }

        public String getExtMapOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetExtMap().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        public String getExtMapOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetExtMap().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        @Override
        public final FetchMessageBuilder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @Override
        public final FetchMessageBuilder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

}
