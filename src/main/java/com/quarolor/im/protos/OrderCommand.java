/*
 * Holds an immutable command message made of a numeric command type and at most one payload,
 * either a kickout command or a delete command, and converts it to and from the protocol buffer
 * wire format. Reading goes through PARSER, whose private stream constructor loops over tags until
 * end of input, fills type_, orderCase_ and order_, and keeps unrecognized fields aside. Writing
 * emits the type only when it is non-zero, then whichever payload orderCase_ selects, then the
 * retained unknown fields. New messages are assembled in Builder, which keeps its own copies of
 * the same three fields, and buildPartial copies them into a fresh OrderCommand. In the message,
 * orderCase_ and order_ move together: order_ holds the message kind that orderCase_ names, or
 * stays null when orderCase_ is 0.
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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * There are no setters on the message itself, so its size, hash code and initialization result are
 * computed once and then served from the memoized fields.
 */
public final class OrderCommand extends
        GeneratedMessageV3 implements
        OrderCommandOrBuilder {
    private static final long serialVersionUID = 0L;

    // Use OrderCommand.newBuilder() to construct.
    private OrderCommand(GeneratedMessageV3.Builder<?> builder) {
        // The superclass takes the builder's unknown fields; the declared fields are copied in
        // afterwards by Builder.buildPartial.
        super(builder);
    }

    /**
     * Used for DEFAULT_INSTANCE and as the first step of parsing; type 0 is KICKOUT, and
     * orderCase_ is already 0 from its field initializer, meaning no payload.
     */
    private OrderCommand() {
        type_ = 0;
    }

    private OrderCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Running the no-argument constructor first means a stream with no type tag leaves type_
        // at 0.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects fields this message does not declare so they are written back out unchanged by
        // writeTo.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag packs the field number and wire type as (number << 3) | wireType;
                // readTag returns 0 at end of input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 with wire type 0 (varint): (1 << 3) | 0 = 8. The raw number
                    // is stored even when Type has no constant for it, so a wire value of 7 makes
                    // getTypeValue return 7 and getType return UNRECOGNIZED.
                    case 8: {
                        type_ = input.readEnum();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: (2 << 3) | 2 = 18.
                    case 18: {
                        KickoutOrderCommand.Builder subBuilder = null;
                        // If a kickout payload was already read, the new occurrence is merged into
                        // it instead of replacing it, so two field-2 entries combine; if a delete
                        // payload was set instead, subBuilder stays null and the kickout simply
                        // replaces it.
                        if (orderCase_ == 2) {
                            subBuilder = ((KickoutOrderCommand) order_).toBuilder();
                        }
                        order_ = input.readMessage(KickoutOrderCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((KickoutOrderCommand) order_);
                            // buildPartial is used so the merged payload is not checked for
                            // initialization while parsing.
                            order_ = subBuilder.buildPartial();
                        }
                        orderCase_ = 2;
                        break;
                    }
                    // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26; handled like field
                    // 2, so a delete read after a kickout replaces it and orderCase_ ends up 3.
                    case 26: {
                        DeleteOrderCommand.Builder subBuilder = null;
                        if (orderCase_ == 3) {
                            subBuilder = ((DeleteOrderCommand) order_).toBuilder();
                        }
                        order_ = input.readMessage(DeleteOrderCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((DeleteOrderCommand) order_);
                            order_ = subBuilder.buildPartial();
                        }
                        orderCase_ = 3;
                        break;
                    }
                    default: {
                        // Stores the unrecognized tag and its value in unknownFields; a false
                        // return ends parsing at that tag.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so callers can recover whatever was read before
            // the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O failures are wrapped so that every parsing failure leaves this constructor
            // as InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even an unfinished message carries the unknown
            // fields gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    @java.lang.Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        return ImProtos.internal_static_OrderCommand_descriptor;
    }

    @java.lang.Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The table binds descriptor-based reflection to this class and its Builder; it is set up
        // on first use and reused afterwards.
        return ImProtos.internal_static_OrderCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        OrderCommand.class, Builder.class);
    }

    /**
     * Payload discriminator: 0 means none, 2 a kickout command in order_, 3 a delete command; each
     * value equals the field number of that payload.
     */
    private int orderCase_ = 0;
    /**
     * Typed as Object because it may hold either payload message type, as selected by orderCase_.
     */
    private Object order_;

    /**
     * Constant numbers match the payload field numbers, so forNumber(orderCase_) turns the stored
     * discriminator straight into a constant.
     */
    public enum OrderCase implements Internal.EnumLite {
        KICKOUTORDERCOMMAND(2),
        DELETEORDERCOMMAND(3),
        ORDER_NOT_SET(0);
        private final int value;

        private OrderCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static OrderCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 0, 2 or 3; orderCase_ only takes those three
         * values in this class, so getOrderCase does not yield null here.
         */
        public static OrderCase forNumber(int value) {
            switch (value) {
                case 2:
                    return KICKOUTORDERCOMMAND;
                case 3:
                    return DELETEORDERCOMMAND;
                case 0:
                    return ORDER_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            return this.value;
        }

    }

    ;

    @Override
    public OrderCase
    getOrderCase() {
        return OrderCase.forNumber(
                orderCase_);
    }

    /**
     * Values of field 1; UNRECOGNIZED represents a wire number with no constant here and has no
     * number of its own.
     */
    public enum Type implements ProtocolMessageEnum {
        KICKOUT(0),
        DELETE(1),
        UNRECOGNIZED(-1);

        public static final int DELETE_VALUE = 1;
        public static final int KICKOUT_VALUE = 0;
        /**
         * Lets the runtime map wire numbers to constants through forNumber; numbers without a
         * constant map to null.
         */
        private static final Internal.EnumLiteMap<Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        /**
         * Cached copy of values() so valueOf(desc) does not allocate a new array per call; it is
         * indexed by descriptor position, KICKOUT at 0 and DELETE at 1.
         */
        private static final Type[] VALUES = values();
        private final int value;

        Type(int value) {
            this.value = value;
        }

        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return KICKOUT;
                case 1:
                    return DELETE;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Index 0 because Type is the first enum type listed in OrderCommand's descriptor.
            return (Descriptors.EnumDescriptor) OrderCommand.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // The -1 held by UNRECOGNIZED is not a real wire number, so asking for it throws;
            // Builder.setType(UNRECOGNIZED) fails for the same reason.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
            // Descriptors of any other enum are rejected so their index is never used against
            // VALUES.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value descriptor this enum does not know.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Kept as the raw int from the wire rather than a Type, so unknown numbers survive a
     * parse-and-write round trip.
     */
    private int type_;

    /**
     * <pre>
     * 命令类型
     * </pre>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * <pre>
     * 命令类型
     * </pre>
     *
     * @return The type.
     */
    @Override
    public Type
    getType() {
        // Unknown numbers become UNRECOGNIZED instead of null, so a caller can switch on the
        // result without a null check; the raw number is still available from getTypeValue.
        Type
                result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public static final int KICKOUTORDERCOMMAND_FIELD_NUMBER = 2;

    /**
     * <pre>
     * 踢线命令
     * </pre>
     *
     * @return Whether the kickoutOrderCommand field is set.
     */
    @Override
    public boolean hasKickoutOrderCommand() {
        return orderCase_ == 2;
    }

    /**
     * <pre>
     * 踢线命令
     * </pre>
     *
     * @return The kickoutOrderCommand.
     */
    @Override
    public KickoutOrderCommand getKickoutOrderCommand() {
        // When the kickout payload is not the one set, the shared empty default comes back instead
        // of null, so hasKickoutOrderCommand is the only way to tell an unset payload from an
        // empty one.
        if (orderCase_ == 2) {
            return (KickoutOrderCommand) order_;
        }
        return KickoutOrderCommand.getDefaultInstance();
    }

    /**
     * <pre>
     * 踢线命令
     * </pre>
     */
    @Override
    public KickoutOrderCommandOrBuilder
    getKickoutOrderCommandOrBuilder() {
        if (orderCase_ == 2) {
            return (KickoutOrderCommand) order_;
        }
        return KickoutOrderCommand.getDefaultInstance();
    }

    public static final int DELETEORDERCOMMAND_FIELD_NUMBER = 3;

    /**
     * @return Whether the deleteOrderCommand field is set.
     */
    @Override
    public boolean hasDeleteOrderCommand() {
        return orderCase_ == 3;
    }

    /**
     * @return The deleteOrderCommand.
     */
    @Override
    public DeleteOrderCommand getDeleteOrderCommand() {
        // Same rule as the kickout getter: an unset payload, or a kickout payload, yields the
        // empty default.
        if (orderCase_ == 3) {
            return (DeleteOrderCommand) order_;
        }
        return DeleteOrderCommand.getDefaultInstance();
    }

    @Override
    public DeleteOrderCommandOrBuilder
    getDeleteOrderCommandOrBuilder() {
        if (orderCase_ == 3) {
            return (DeleteOrderCommand) order_;
        }
        return DeleteOrderCommand.getDefaultInstance();
    }

    /**
     * Cache of the initialization check: -1 not yet computed, 1 true, 0 false.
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

        // No required fields are checked, so the first call records true and later calls return it
        // from the cache.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Type 0 (KICKOUT) is the default and is left off the wire, so a KICKOUT command and one
        // whose type was never set produce the same bytes.
        if (type_ != Type.KICKOUT.getNumber()) {
            output.writeEnum(1, type_);
        }
        // At most one of these two branches runs, because orderCase_ holds a single value.
        if (orderCase_ == 2) {
            output.writeMessage(2, (KickoutOrderCommand) order_);
        }
        if (orderCase_ == 3) {
            output.writeMessage(3, (DeleteOrderCommand) order_);
        }
        // Unknown fields go after the declared ones, so bytes that were read but not understood
        // are emitted again.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first computation; later calls return the stored total.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Must mirror writeTo field by field, since an enclosing message writes this total as the
        // length prefix. Example: type_ = 1 costs 2 bytes, one tag byte (8) and one varint byte
        // (1).
        if (type_ != Type.KICKOUT.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(1, type_);
        }
        if (orderCase_ == 2) {
            // A nested payload of N bytes, with N under 128, adds one tag byte, one length byte
            // and N, so a 10-byte kickout command adds 12.
            size += CodedOutputStream.computeMessageSize(2, (KickoutOrderCommand) order_);
        }
        if (orderCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (DeleteOrderCommand) order_);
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
        if (!(obj instanceof OrderCommand)) {
            // Objects of other classes are handed to the superclass comparison rather than
            // rejected outright.
            return super.equals(obj);
        }
        OrderCommand other = (OrderCommand) obj;

        // Compares raw numbers, so two different unknown type values are unequal even though both
        // read back as UNRECOGNIZED.
        if (type_ != other.type_) return false;
        // Equal cases are checked first so the switch below only compares payloads of the same
        // kind.
        if (!getOrderCase().equals(other.getOrderCase())) return false;
        switch (orderCase_) {
            case 2:
                if (!getKickoutOrderCommand()
                        .equals(other.getKickoutOrderCommand()))
                    return false;
                break;
            case 3:
                if (!getDeleteOrderCommand()
                        .equals(other.getDeleteOrderCommand()))
                    return false;
                break;
            case 0:
            default:
        }
        // Unknown fields take part in equality, so messages with the same declared fields but
        // different unknown bytes are not equal.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // 0 doubles as the not-yet-computed marker, so a hash that happens to be 0 is recomputed
        // on every call, with the same result each time.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Mixes the descriptor, then each field number and value, then the payload and unknown
        // fields, with fixed multipliers; folding in the field number makes equal payload hashes
        // under field 2 and field 3 give different results.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        // type_ is mixed in even when it is 0, matching equals, which also compares it
        // unconditionally.
        hash = (53 * hash) + type_;
        switch (orderCase_) {
            case 2:
                hash = (37 * hash) + KICKOUTORDERCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getKickoutOrderCommand().hashCode();
                break;
            case 3:
                hash = (37 * hash) + DELETEORDERCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getDeleteOrderCommand().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Each parseFrom overload delegates to PARSER, which runs the stream constructor and then
     * checks initialization; since that check never fails for this message, only malformed data
     * makes these throw.
     */
    public static OrderCommand parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OrderCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OrderCommand parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OrderCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static OrderCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static OrderCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * InputStream overloads report read errors as IOException rather than wrapping them in
     * InvalidProtocolBufferException.
     */
    public static OrderCommand parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OrderCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then only that many bytes, so several messages can be read
     * in turn from one stream; at end of stream it returns null instead of a message.
     */
    public static OrderCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static OrderCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads until the end of the coded stream or the limit set on it, so the caller bounds the
     * message when it is embedded in other data.
     */
    public static OrderCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static OrderCommand parseFrom(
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

    public static Builder newBuilder(OrderCommand prototype) {
        // The prototype's non-default fields are merged into an empty builder, which amounts to a
        // copy of it.
        return DEFAULT_INSTANCE.toBuilder().mergeOrderCommand(prototype);
    }

    @Override
    public Builder toBuilder() {
        // The default instance needs no merge, because every field it holds is a default that
        // mergeOrderCommand would skip.
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeOrderCommand(this);
    }

    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        // A builder created with a parent reports its edits upward through onChanged.
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of the message; buildPartial snapshots its type_, orderCase_ and order_
     * into a new OrderCommand, and later edits to the builder do not reach messages already built.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            OrderCommandOrBuilder {
        /**
         * Same discriminator scheme as the message: 0 none, 2 kickout, 3 delete.
         */
        private int orderCase_ = 0;
        private Object order_;

        @Override
        public OrderCase
        getOrderCase() {
            return OrderCase.forNumber(
                    orderCase_);
        }

        private int type_ = 0;

        /**
         * <pre>
         * 命令类型
         * </pre>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            return type_;
        }

        /**
         * <pre>
         * 命令类型
         * </pre>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            // Accepts any int, including numbers Type has no constant for; getType then reports
            // UNRECOGNIZED while writeTo still emits the number.
            type_ = value;
            // Marks the builder as changed and passes the change on to a parent builder, if there
            // is one.
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 命令类型
         * </pre>
         *
         * @return The type.
         */
        @Override
        public Type
        getType() {
            Type
                    result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * <pre>
         * 命令类型
         * </pre>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(Type value) {
            // A null Type is refused; there is no way to clear the type through this method other
            // than setting KICKOUT.
            if (value == null) {
                throw new NullPointerException();
            }

            // getNumber throws for UNRECOGNIZED, so that constant cannot be set here; raw numbers
            // go through setTypeValue instead.
            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Nested-builder view of the kickout payload; while it is null, the payload is kept
         * directly in order_ and the getters read it from there.
         */
        private SingleFieldBuilderV3<
                KickoutOrderCommand, KickoutOrderCommand.Builder, KickoutOrderCommandOrBuilder> kickoutOrderCommandBuilder_;

        /**
         * <pre>
         * 踢线命令
         * </pre>
         *
         * @return Whether the kickoutOrderCommand field is set.
         */
        @Override
        public boolean hasKickoutOrderCommand() {
            return orderCase_ == 2;
        }

        /**
         * <pre>
         * 踢线命令
         * </pre>
         *
         * @return The kickoutOrderCommand.
         */
        @Override
        public KickoutOrderCommand getKickoutOrderCommand() {
            // Either storage path returns the empty default when the set payload is not the
            // kickout command.
            if (kickoutOrderCommandBuilder_ == null) {
                if (orderCase_ == 2) {
                    return (KickoutOrderCommand) order_;
                }
                return KickoutOrderCommand.getDefaultInstance();
            } else {
                if (orderCase_ == 2) {
                    return kickoutOrderCommandBuilder_.getMessage();
                }
                return KickoutOrderCommand.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 踢线命令
         * </pre>
         */
        @Override
        public KickoutOrderCommandOrBuilder getKickoutOrderCommandOrBuilder() {
            // A live nested builder is returned when one exists, so reads see edits made through
            // it before the next build.
            if ((orderCase_ == 2) && (kickoutOrderCommandBuilder_ != null)) {
                return kickoutOrderCommandBuilder_.getMessageOrBuilder();
            } else {
                if (orderCase_ == 2) {
                    return (KickoutOrderCommand) order_;
                }
                return KickoutOrderCommand.getDefaultInstance();
            }
        }

        /**
         * <pre>
         * 踢线命令
         * </pre>
         */
        public Builder setKickoutOrderCommand(KickoutOrderCommand value) {
            // Setting a kickout payload replaces any delete payload, because both payloads share
            // orderCase_ and order_.
            if (kickoutOrderCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                order_ = value;
                onChanged();
            } else {
                kickoutOrderCommandBuilder_.setMessage(value);
            }
            // The case is switched last, after order_ or the nested builder already holds the new
            // value.
            orderCase_ = 2;
            return this;
        }

        /**
         * <pre>
         * 踢线命令
         * </pre>
         */
        public Builder mergeKickoutOrderCommand(KickoutOrderCommand value) {
            if (kickoutOrderCommandBuilder_ == null) {
                // Merges field by field into an existing, non-default kickout payload; when no
                // kickout is set, or it is the shared empty default, value is stored as given.
                if (orderCase_ == 2 &&
                        order_ != KickoutOrderCommand.getDefaultInstance()) {
                    order_ = KickoutOrderCommand.newBuilder((KickoutOrderCommand) order_)
                            .mergeFrom(value).buildPartial();
                } else {
                    order_ = value;
                }
                onChanged();
            } else {
                if (orderCase_ == 2) {
                    kickoutOrderCommandBuilder_.mergeFrom(value);
                }
                kickoutOrderCommandBuilder_.setMessage(value);
            }
            // Any delete payload held before is replaced here, as with the setter.
            orderCase_ = 2;
            return this;
        }


        private SingleFieldBuilderV3<
                DeleteOrderCommand, DeleteOrderCommand.Builder, DeleteOrderCommandOrBuilder> deleteOrderCommandBuilder_;

        /**
         * @return Whether the deleteOrderCommand field is set.
         */
        @Override
        public boolean hasDeleteOrderCommand() {
            return orderCase_ == 3;
        }

        /**
         * @return The deleteOrderCommand.
         */
        @Override
        public DeleteOrderCommand getDeleteOrderCommand() {
            // Reads the delete payload from order_ or the nested builder, whichever holds it, and
            // falls back to the empty default.
            if (deleteOrderCommandBuilder_ == null) {
                if (orderCase_ == 3) {
                    return (DeleteOrderCommand) order_;
                }
                return DeleteOrderCommand.getDefaultInstance();
            } else {
                if (orderCase_ == 3) {
                    return deleteOrderCommandBuilder_.getMessage();
                }
                return DeleteOrderCommand.getDefaultInstance();
            }
        }

        @Override
        public DeleteOrderCommandOrBuilder getDeleteOrderCommandOrBuilder() {
            if ((orderCase_ == 3) && (deleteOrderCommandBuilder_ != null)) {
                return deleteOrderCommandBuilder_.getMessageOrBuilder();
            } else {
                if (orderCase_ == 3) {
                    return (DeleteOrderCommand) order_;
                }
                return DeleteOrderCommand.getDefaultInstance();
            }
        }

        public Builder setDeleteOrderCommand(DeleteOrderCommand value) {
            // Setting a delete payload replaces any kickout payload, for the same shared-field
            // reason as the kickout setter.
            if (deleteOrderCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                order_ = value;
                onChanged();
            } else {
                deleteOrderCommandBuilder_.setMessage(value);
            }
            orderCase_ = 3;
            return this;
        }

        public Builder mergeDeleteOrderCommand(DeleteOrderCommand value) {
            if (deleteOrderCommandBuilder_ == null) {
                // Merges into an existing, non-default delete payload; otherwise value is stored
                // as given.
                if (orderCase_ == 3 &&
                        order_ != DeleteOrderCommand.getDefaultInstance()) {
                    order_ = DeleteOrderCommand.newBuilder((DeleteOrderCommand) order_)
                            .mergeFrom(value).buildPartial();
                } else {
                    order_ = value;
                }
                onChanged();
            } else {
                if (orderCase_ == 3) {
                    deleteOrderCommandBuilder_.mergeFrom(value);
                }
                deleteOrderCommandBuilder_.setMessage(value);
            }
            orderCase_ = 3;
            return this;
        }

        @java.lang.Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return ImProtos.internal_static_OrderCommand_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    OrderCommand.class, Builder.class);
        }

        // Construct using OrderCommand.newBuilder()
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

        @java.lang.Override
        public Builder clear() {
            // The superclass resets the unknown fields; this then puts the type back to KICKOUT
            // (0) and drops any payload.
            super.clear();
            type_ = 0;

            orderCase_ = 0;
            order_ = null;
            return this;
        }

        @java.lang.Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProtos.internal_static_OrderCommand_descriptor;
        }

        @java.lang.Override
        public OrderCommand getDefaultInstanceForType() {
            return OrderCommand.getDefaultInstance();
        }

        @java.lang.Override
        public OrderCommand build() {
            // The initialization check always passes for this message, so build returns what
            // buildPartial returns.
            OrderCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        @java.lang.Override
        public OrderCommand buildPartial() {
            // The private constructor picks up this builder's unknown fields; the declared fields
            // follow.
            OrderCommand result = new OrderCommand(
                    this);
            result.type_ = type_;
            // The payload is copied only for case 2 or 3; for case 0 the new message's order_
            // stays null.
            if (orderCase_ == 2) {
                if (kickoutOrderCommandBuilder_ == null) {
                    result.order_ = order_;
                } else {
                    result.order_ = kickoutOrderCommandBuilder_.build();
                }
            }
            if (orderCase_ == 3) {
                if (deleteOrderCommandBuilder_ == null) {
                    result.order_ = order_;
                } else {
                    result.order_ = deleteOrderCommandBuilder_.build();
                }
            }
            // Copied together with the payload so the built message's case and payload agree.
            result.orderCase_ = orderCase_;
            // Tells the superclass a build happened so later edits are again reported to a parent
            // through onChanged.
            onBuilt();
            return result;
        }

        @java.lang.Override
        public Builder clone() {
            return super.clone();
        }

        @java.lang.Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }

        @java.lang.Override
        public Builder clearField(
                Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @java.lang.Override
        public Builder clearOneof(
                Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @java.lang.Override
        public Builder setRepeatedField(
                Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @java.lang.Override
        public Builder addRepeatedField(
                Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }

        @java.lang.Override
        public Builder mergeFrom(Message other) {
            // A message of this exact class merges field by field; any other Message goes through
            // the superclass's descriptor-based merge.
            if (other instanceof OrderCommand) {
                return mergeOrderCommand((OrderCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeOrderCommand(OrderCommand other) {
            // Merging the default instance would change nothing, so it returns early without
            // calling onChanged.
            if (other == OrderCommand.getDefaultInstance()) {
                return this;
            }
            // A zero type counts as unset and does not overwrite: merging a KICKOUT (0) command
            // into a builder holding DELETE (1) keeps DELETE.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            // A payload of the same kind is merged into the current one, a different kind replaces
            // it, and ORDER_NOT_SET leaves the current payload as it is.
            switch (other.getOrderCase()) {
                case KICKOUTORDERCOMMAND: {
                    mergeKickoutOrderCommand(other.getKickoutOrderCommand());
                    break;
                }
                case DELETEORDERCOMMAND: {
                    mergeDeleteOrderCommand(other.getDeleteOrderCommand());
                    break;
                }
                case ORDER_NOT_SET: {
                    break;
                }
            }
            // The other message's unknown fields are added to this builder's own.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @java.lang.Override
        public final boolean isInitialized() {
            return true;
        }

        @java.lang.Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            OrderCommand parsedMessage = null;
            try {
                // A failed parse carries its partial message; the finally block merges it before
                // the exception leaves, so fields read before the failure stay in this builder.
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (OrderCommand) e.getUnfinishedMessage();
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeOrderCommand(parsedMessage);
                }
            }
            return this;
        }


        @java.lang.Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        @java.lang.Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    /**
     * Shared empty message: type 0, no payload and no unknown fields; returned by
     * getDefaultInstance and used by newBuilder and toBuilder as the starting point.
     */
    private static final OrderCommand DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new OrderCommand();
    }

    public static OrderCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom overload and the nested parse of OrderCommand from another message end up in
     * this parser's stream constructor.
     */
    private static final Parser<OrderCommand>
            PARSER = new AbstractParser<OrderCommand>() {
        @java.lang.Override
        public OrderCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // parsePartialFrom does no initialization check itself; the parseFrom overloads add
            // that check on top.
            return new OrderCommand(input, extensionRegistry);
        }
    };

    public static Parser<OrderCommand> parser() {
        return PARSER;
    }

    @java.lang.Override
    public Parser<OrderCommand> getParserForType() {
        return PARSER;
    }

    @java.lang.Override
    public OrderCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
