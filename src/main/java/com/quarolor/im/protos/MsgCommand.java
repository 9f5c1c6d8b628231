/*
 * Holds one chat command as a protocol buffers message and converts it to and from the wire
 * format. A command carries a numeric type, sender and receiver strings, a timestamp, a snapChat
 * integer, a notice string and a string-to-string extMap. It also carries at most one payload
 * message, chosen through the msg oneof: msgCase_ holds the member's field number and msg_ holds
 * its value. Bytes come in through the static parseFrom methods, which hand them via PARSER to the
 * private stream constructor. Values are assembled in the nested Builder, whose buildPartial
 * copies its fields into a new instance. writeTo and getSerializedSize walk the same fields in the
 * same order and skip scalars and strings at their defaults, while equals and hashCode look only
 * at the oneof member that is set.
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
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The parsing constructor or Builder.buildPartial fills the fields once. After that, the string
 * getters may swap a field between String and ByteString forms of the same text, and the size,
 * hash and initialization results are cached. msgCase_ 0 means no payload. Every accessor checks
 * msgCase_ against its own member number before it casts msg_.
 */
public final class MsgCommand extends
        GeneratedMessageV3 implements
        MsgCommandOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use MsgCommand.newBuilder() to construct.
    private MsgCommand(GeneratedMessageV3.Builder<?> builder) {
        // The base constructor receives the builder so it can take over the builder's unknown
        // fields. Every declared field stays at its Java default here, and buildPartial fills it
        // in right after.
        super(builder);
    }

    /**
     * Sets the proto3 defaults: type 0 (TEXT), empty strings and zero numbers. extMap_ stays null
     * and msgCase_ stays 0, so the instance reads as having no map entries and no payload.
     * DEFAULT_INSTANCE uses it, and the parsing constructor runs it as its first step.
     */
    private MsgCommand() {
        type_ = 0;
        from_ = "";
        to_ = "";
        timestamp_ = 0L;
        snapChat_ = 0;
        notice_ = "";
    }

    /**
     * Returns the set collected while parsing, or the one taken over from a builder. writeTo
     * appends it after the known fields, and equals and hashCode include it.
     */
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads fields tag by tag until the end of input; unrecognised tags are kept as unknown fields.
    private MsgCommand(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Runs the no-argument constructor first so any field missing from the input keeps its
        // default rather than Java's null. from_, to_ and notice_ must be non-null for the getters
        // and writeTo.
        this();
        // A null registry is rejected before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Local flags for containers allocated during this parse. Only bit 0x20000000 is used; it
        // records that extMap_ has been created, so later map entries go into the same map instead
        // of replacing it.
        int mutable_bitField0_ = 0;
        // Fields with unrecognised tags are gathered here and frozen into unknownFields by the
        // finally block, whether parsing succeeds or not.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, and case 0 turns that into the loop
                // exit.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Stores the field under its tag in unknownFields. parseUnknownFieldProto3
                    // returns false when the tag ends a group, which stops the loop as if the
                    // input had ended.
                    default: {
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (varint): 1 << 3 | 0 = 8. If the field
                    // occurs more than once, the last value read is kept.
                    case 8: {
                        int rawValue = input.readEnum();

                        // The enum number is stored raw, without checking it against Type. An
                        // unlisted number such as 31 survives here and is written back by writeTo.
                        // getType reports it as UNRECOGNIZED, while getTypeValue still returns 31.
                        type_ = rawValue;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: 2 << 3 | 2 = 18. readStringRequireUtf8
                    // fails with InvalidProtocolBufferException on bytes that are not valid UTF-8,
                    // so from_ starts out as an already-decoded String.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        from_ = s;
                        break;
                    }
                    // Tag 26 is field 3 (3 << 3 | 2). It is decoded and validated the same way as
                    // the sender string above, and a later occurrence overwrites an earlier one.
                    case 26: {
                        String s = input.readStringRequireUtf8();

                        to_ = s;
                        break;
                    }
                    // Tag 32 is field 4 as a varint (4 << 3 | 0). A negative timestamp is read
                    // correctly but takes ten bytes on the wire.
                    case 32: {

                        timestamp_ = input.readInt64();
                        break;
                    }
                    // Tag 50 is oneof member 6 (6 << 3 | 2). If member 6 is already set from
                    // earlier in this input, the new bytes are merged into it through a builder,
                    // so a payload split across two occurrences is combined. If a different member
                    // was set, it is replaced and its data is dropped.
                    case 50: {
                        TextMsg.Builder subBuilder = null;
                        // The cast holds because, within this constructor, msgCase_ becomes 6 only
                        // in this case, right after msg_ receives a TextMsg.
                        if (msgCase_ == 6) {
                            subBuilder = ((TextMsg) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(TextMsg.parser(), extensionRegistry);
                        // subBuilder holds the earlier value. Merging the newly read one on top
                        // lets the later occurrence override or extend its fields.
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TextMsg) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        // msgCase_ is updated only after msg_ is assigned. If readMessage throws,
                        // neither has changed, so the unfinished message attached below still has
                        // a matching pair.
                        msgCase_ = 6;
                        break;
                    }
                    // Tag 58 is member 7 (7 << 3 | 2). The merge-or-replace rule is the same as
                    // for member 6, except that the PicMessage builder's merge method is
                    // mergePicMessage.
                    case 58: {
                        PicMessage.Builder subBuilder = null;
                        if (msgCase_ == 7) {
                            subBuilder = ((PicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PicMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergePicMessage((PicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 7;
                        break;
                    }
                    // Tag 66 is member 8 (8 << 3 | 2). A repeated PicMessages occurrence is
                    // combined through mergeFromPicMessages.
                    case 66: {
                        PicMessages.Builder subBuilder = null;
                        if (msgCase_ == 8) {
                            subBuilder = ((PicMessages) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PicMessages.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFromPicMessages((PicMessages) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 8;
                        break;
                    }
                    // Tag 74 is member 9 (9 << 3 | 2), read as a VideoMessage. It replaces any
                    // other member already read from this input.
                    case 74: {
                        VideoMessage.Builder subBuilder = null;
                        if (msgCase_ == 9) {
                            subBuilder = ((VideoMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VideoMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VideoMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 9;
                        break;
                    }
                    // Tag 82 is member 10 (10 << 3 | 2). Each member case overwrites msgCase_, so
                    // the last member in the input decides what getMsgCase reports.
                    case 82: {
                        VoiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 10) {
                            subBuilder = ((VoiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VoiceMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 10;
                        break;
                    }
                    // Tag 90 is member 11 (11 << 3 | 2), typed RepostMessge.
                    case 90: {
                        RepostMessge.Builder subBuilder = null;
                        if (msgCase_ == 11) {
                            subBuilder = ((RepostMessge) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(RepostMessge.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RepostMessge) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 11;
                        break;
                    }
                    // Tag 98 is member 12 (12 << 3 | 2). Repeated occurrences are combined with
                    // mergeExpressionMessage.
                    case 98: {
                        ExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 12) {
                            subBuilder = ((ExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ExpressionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeExpressionMessage((ExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 12;
                        break;
                    }
                    // Tag 106 is member 13 (13 << 3 | 2), read as a UserExpressionMessage.
                    case 106: {
                        UserExpressionMessage.Builder subBuilder = null;
                        if (msgCase_ == 13) {
                            subBuilder = ((UserExpressionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UserExpressionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserExpressionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 13;
                        break;
                    }
                    // Tag 114 is member 14 (14 << 3 | 2), read as a UserCardMessage.
                    case 114: {
                        UserCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 14) {
                            subBuilder = ((UserCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UserCardMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UserCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 14;
                        break;
                    }
                    // Tag 122 is member 15 (15 << 3 | 2). This is the highest field number whose
                    // tag still fits in a single varint byte.
                    case 122: {
                        FingerGuessMessage.Builder subBuilder = null;
                        if (msgCase_ == 15) {
                            subBuilder = ((FingerGuessMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(FingerGuessMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FingerGuessMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 15;
                        break;
                    }
                    // Tag 130 is member 16: 16 << 3 | 2 = 130. From here on the tag is 128 or
                    // more, so it takes two bytes on the wire; getSerializedSize accounts for this
                    // through computeMessageSize.
                    case 130: {
                        RollDiceMessage.Builder subBuilder = null;
                        if (msgCase_ == 16) {
                            subBuilder = ((RollDiceMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(RollDiceMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RollDiceMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 16;
                        break;
                    }
                    // Tag 138 is member 17 (17 << 3 | 2), read as a SoulmateCardMessage.
                    case 138: {
                        SoulmateCardMessage.Builder subBuilder = null;
                        if (msgCase_ == 17) {
                            subBuilder = ((SoulmateCardMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SoulmateCardMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SoulmateCardMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 17;
                        break;
                    }
                    // Tag 146 is member 18 (18 << 3 | 2), read as a SensitiveWordMessage.
                    case 146: {
                        SensitiveWordMessage.Builder subBuilder = null;
                        if (msgCase_ == 18) {
                            subBuilder = ((SensitiveWordMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SensitiveWordMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SensitiveWordMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 18;
                        break;
                    }
                    // Tag 152 is field 19 as a varint (19 << 3 | 0). snapChat is a plain int
                    // outside the oneof, so it can be present together with any payload, including
                    // SnapChatMessage at field 20.
                    case 152: {

                        snapChat_ = input.readInt32();
                        break;
                    }
                    // Tag 162 is member 20 (20 << 3 | 2), read as a SnapChatMessage.
                    case 162: {
                        SnapChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 20) {
                            subBuilder = ((SnapChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(SnapChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SnapChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 20;
                        break;
                    }
                    // Tag 170 is member 21 (21 << 3 | 2), read as an ExtChatMessage.
                    case 170: {
                        ExtChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 21) {
                            subBuilder = ((ExtChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ExtChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ExtChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 21;
                        break;
                    }
                    // Tag 178 is member 22 (22 << 3 | 2), read as a VoiceChatMessage.
                    case 178: {
                        VoiceChatMessage.Builder subBuilder = null;
                        if (msgCase_ == 22) {
                            subBuilder = ((VoiceChatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(VoiceChatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((VoiceChatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 22;
                        break;
                    }
                    // Tag 186 is member 23 (23 << 3 | 2), read as a ShareTagMessage.
                    case 186: {
                        ShareTagMessage.Builder subBuilder = null;
                        if (msgCase_ == 23) {
                            subBuilder = ((ShareTagMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(ShareTagMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ShareTagMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 23;
                        break;
                    }
                    // Tag 194 is field 24 (24 << 3 | 2), the notice string. It is validated as
                    // UTF-8 like from and to, and it sits outside the oneof.
                    case 194: {
                        String s = input.readStringRequireUtf8();

                        notice_ = s;
                        break;
                    }
                    // Tag 202 is member 25 (25 << 3 | 2), read as a PositionMessage.
                    case 202: {
                        PositionMessage.Builder subBuilder = null;
                        if (msgCase_ == 25) {
                            subBuilder = ((PositionMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(PositionMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PositionMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 25;
                        break;
                    }
                    // Tag 210 is member 26 (26 << 3 | 2), read as a MusicMessage.
                    case 210: {
                        MusicMessage.Builder subBuilder = null;
                        if (msgCase_ == 26) {
                            subBuilder = ((MusicMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(MusicMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MusicMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 26;
                        break;
                    }
                    // Tag 226 is member 28 (28 << 3 | 2). No case handles field 27, so a field 27
                    // in the input goes to unknownFields through the default branch.
                    case 226: {
                        CommonMessage.Builder subBuilder = null;
                        if (msgCase_ == 28) {
                            subBuilder = ((CommonMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CommonMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CommonMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 28;
                        break;
                    }
                    // Tag 234 is member 29 (29 << 3 | 2), read as an UnReadCountMessage.
                    case 234: {
                        UnReadCountMessage.Builder subBuilder = null;
                        if (msgCase_ == 29) {
                            subBuilder = ((UnReadCountMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(UnReadCountMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((UnReadCountMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 29;
                        break;
                    }
                    // Tag 242 is field 30 (30 << 3 | 2), one extMap entry. Each entry arrives as
                    // its own small message holding a key and a value, so a map with three entries
                    // appears as three occurrences of this tag.
                    case 242: {
                        // Creates the map field once per parse. Without the flag, each entry would
                        // start a fresh map and only the last entry would survive.
                        if (!((mutable_bitField0_ & 0x20000000) == 0x20000000)) {
                            extMap_ = MapField.newMapField(
                                    DefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 0x20000000;
                        }
                        // The entry is read with the default entry's parser, so an entry that
                        // lacks its key or its value gets the empty string for that part.
                        MapEntry<String, String> extMap__ = input.readMessage(DefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        // A key that appears twice keeps the later value: entries a=1 then a=2
                        // leave a=2.
                        extMap_.getMutableMap().put(extMap__.getKey(), extMap__.getValue());
                        break;
                    }
                    // Tag 258 is member 32 (32 << 3 | 2 = 258). Field 31 has no case, so it is
                    // kept as an unknown field.
                    case 258: {
                        CallMessage.Builder subBuilder = null;
                        if (msgCase_ == 32) {
                            subBuilder = ((CallMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(CallMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((CallMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 32;
                        break;
                    }
                    // Tag 266 is member 33 (33 << 3 | 2), the highest field number this
                    // constructor recognises.
                    case 266: {
                        StatMessage.Builder subBuilder = null;
                        if (msgCase_ == 33) {
                            subBuilder = ((StatMessage) msg_).toBuilder();
                        }
                        msg_ =
                                input.readMessage(StatMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((StatMessage) msg_);
                            msg_ = subBuilder.buildPartial();
                        }
                        msgCase_ = 33;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message to the exception. Builder.mergeFrom reads it
            // back, so fields decoded before the failure are not lost.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O failures are wrapped into the protobuf exception type, with the same
            // partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so a partial message also carries the unknown
            // fields read before the error.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    /**
     * The message descriptor lives in ImProtos. Reflection, the field accessor table and
     * Type.getDescriptor all start from it.
     */
    public static final Descriptors.Descriptor
    getDescriptor() {
        return ImProtos.internal_static_MsgCommand_descriptor;
    }

    /**
     * Reflection reaches map fields by number. 30 (extMap) is the only map here, and any other
     * number throws RuntimeException naming the number.
     */
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
            int number) {
        switch (number) {
            case 30:
                return internalGetExtMap();
            default:
                throw new RuntimeException(
                        "Invalid map field number: " + number);
        }
    }

    /**
     * Binds the descriptor's fields to the accessor methods of this class and of Builder when
     * reflection first needs them; later calls reuse the bound table.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        return ImProtos.internal_static_MsgCommand_fieldAccessorTable
                .ensureFieldAccessorsInitialized(MsgCommand.class,
                        MsgCommand.Builder.class);
    }

    private int bitField0_;
    /**
     * Field number of the oneof member currently set, or 0 for none. Every accessor tests it
     * before casting msg_.
     */
    private int msgCase_ = 0;
    /**
     * The value of the set member, typed according to msgCase_. Its content is not consulted while
     * msgCase_ is 0.
     */
    private Object msg_;

    /**
     * Names the members of the msg oneof by their field numbers. Numbers 19, 24 and 30 belong to
     * snapChat, notice and extMap, which sit outside the oneof, and no field here uses 27 or 31,
     * so none of these numbers appears in the list.
     */
    public enum MsgCase
            implements com.google.protobuf.Internal.EnumLite {
        TEXTMSG(6),
        PICMESSAGE(7),
        PICMESSAGES(8),
        VIDEOMESSAGE(9),
        VOICEMESSAGE(10),
        REPOSTMESSGE(11),
        EXPRESSIONMESSAGE(12),
        USEREXPRESSIONMESSAGE(13),
        USERCARDMESSAGE(14),
        FINGERGUESSMESSAGE(15),
        ROLLDICEMESSAGE(16),
        SOULMATECARDMESSAGE(17),
        SENSITIVEWORDMESSAGE(18),
        SNAPCHATMESSAGE(20),
        EXTCHATMESSAGE(21),
        VOICECHATMESSAGE(22),
        SHARETAGMESSAGE(23),
        POSITIONMESSAGE(25),
        MUSICMESSAGE(26),
        COMMONMESSAGE(28),
        UNREADCOUNTMESSAGE(29),
        CALLMESSAGE(32),
        STATMESSAGE(33),
        MSG_NOT_SET(0);
        private final int value;

        private MsgCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static MsgCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a member's field number to its constant and 0 to MSG_NOT_SET. Any other number, for
         * example 19, gives null, which is why getMsgCase depends on msgCase_ holding only listed
         * numbers.
         */
        public static MsgCase forNumber(int value) {
            switch (value) {
                case 6:
                    return TEXTMSG;
                case 7:
                    return PICMESSAGE;
                case 8:
                    return PICMESSAGES;
                case 9:
                    return VIDEOMESSAGE;
                case 10:
                    return VOICEMESSAGE;
                case 11:
                    return REPOSTMESSGE;
                case 12:
                    return EXPRESSIONMESSAGE;
                case 13:
                    return USEREXPRESSIONMESSAGE;
                case 14:
                    return USERCARDMESSAGE;
                case 15:
                    return FINGERGUESSMESSAGE;
                case 16:
                    return ROLLDICEMESSAGE;
                case 17:
                    return SOULMATECARDMESSAGE;
                case 18:
                    return SENSITIVEWORDMESSAGE;
                case 20:
                    return SNAPCHATMESSAGE;
                case 21:
                    return EXTCHATMESSAGE;
                case 22:
                    return VOICECHATMESSAGE;
                case 23:
                    return SHARETAGMESSAGE;
                case 25:
                    return POSITIONMESSAGE;
                case 26:
                    return MUSICMESSAGE;
                case 28:
                    return COMMONMESSAGE;
                case 29:
                    return UNREADCOUNTMESSAGE;
                case 32:
                    return CALLMESSAGE;
                case 33:
                    return STATMESSAGE;
                case 0:
                    return MSG_NOT_SET;
                default:
                    return null;
            }
        }

        /**
         * Returns the member's field number; MSG_NOT_SET gives 0.
         */
        @Override
        public int getNumber() {
            return this.value;
        }
    }

    ;

    /**
     * Numeric kinds of command. These numbers are independent of the oneof member numbers: PIC is
     * 1, while the PicMessage member is field 7. No constant uses 31, and UNRECOGNIZED (-1) stands
     * for any stored number outside the list.
     */
    public enum Type implements ProtocolMessageEnum {
        TEXT(0),
        PIC(1),
        MULTI_PIC(2),
        VIDEO(3),
        VOICE(4),
        REPOST(5),
        EXPRESSION(6),
        USER_EXPRESSION(7),
        RECALL(8),
        PROMPT(9),
        USER_CARD(10),
        FINGER_GUESS(11),
        ROLL_DICE(12),
        CUSTOM(13),
        SOULMATE_CARD(14),
        FOLLOW_TOAST(15),
        SHAREBG_INVITATION(16),
        SENSITIVE_WORD(17),
        INPUTSTART(18),
        INPUTEND(19),
        READALL(20),
        READ(21),
        SNAPCHAT(22),
        MATCH_CARD(23),
        EXT_CMD(24),
        VOICE_CHAT(25),
        REPORT(26),
        TAG(27),
        POST(28),
        POSITION(29),
        MUSIC(30),
        COMMON(32),
        UNREADCOUNT(33),
        GAME(34),
        MEDIACALL(35),
        STATISTICS(36),
        UNRECOGNIZED(-1);

        /**
         * Plain int copies of each constant's number, usable as case labels in a switch over
         * getTypeValue.
         */
        public static final int COMMON_VALUE = 32;
        public static final int CUSTOM_VALUE = 13;
        public static final int EXPRESSION_VALUE = 6;
        public static final int EXT_CMD_VALUE = 24;
        public static final int FINGER_GUESS_VALUE = 11;
        public static final int FOLLOW_TOAST_VALUE = 15;
        public static final int GAME_VALUE = 34;
        public static final int INPUTEND_VALUE = 19;
        public static final int INPUTSTART_VALUE = 18;
        public static final int MATCH_CARD_VALUE = 23;
        public static final int MEDIACALL_VALUE = 35;
        public static final int MULTI_PIC_VALUE = 2;
        public static final int MUSIC_VALUE = 30;
        public static final int PIC_VALUE = 1;
        public static final int POSITION_VALUE = 29;
        public static final int POST_VALUE = 28;
        public static final int PROMPT_VALUE = 9;
        public static final int READALL_VALUE = 20;
        public static final int READ_VALUE = 21;
        public static final int RECALL_VALUE = 8;
        public static final int REPORT_VALUE = 26;
        public static final int REPOST_VALUE = 5;
        public static final int ROLL_DICE_VALUE = 12;
        public static final int SENSITIVE_WORD_VALUE = 17;
        public static final int SHAREBG_INVITATION_VALUE = 16;
        public static final int SNAPCHAT_VALUE = 22;
        public static final int SOULMATE_CARD_VALUE = 14;
        public static final int STATISTICS_VALUE = 36;
        public static final int TAG_VALUE = 27;
        public static final int TEXT_VALUE = 0;
        public static final int UNREADCOUNT_VALUE = 33;
        public static final int USER_CARD_VALUE = 10;
        public static final int USER_EXPRESSION_VALUE = 7;
        public static final int VIDEO_VALUE = 3;
        public static final int VOICE_CHAT_VALUE = 25;
        public static final int VOICE_VALUE = 4;
        /**
         * Number-to-constant lookup handed to the protobuf runtime. It delegates to forNumber, so
         * unlisted numbers map to null.
         */
        private static final Internal.EnumLiteMap<Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        /**
         * values() returns a new array on each call, so the array is cached once for
         * valueOf(EnumValueDescriptor). It is in declaration order, which that method relies on.
         */
        private static final Type[] VALUES = values();
        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * Returns null, not UNRECOGNIZED, for an unlisted number such as 31 or 37, and also for
         * -1. Callers that need a non-null result map null to UNRECOGNIZED, as getType does.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return TEXT;
                case 1:
                    return PIC;
                case 2:
                    return MULTI_PIC;
                case 3:
                    return VIDEO;
                case 4:
                    return VOICE;
                case 5:
                    return REPOST;
                case 6:
                    return EXPRESSION;
                case 7:
                    return USER_EXPRESSION;
                case 8:
                    return RECALL;
                case 9:
                    return PROMPT;
                case 10:
                    return USER_CARD;
                case 11:
                    return FINGER_GUESS;
                case 12:
                    return ROLL_DICE;
                case 13:
                    return CUSTOM;
                case 14:
                    return SOULMATE_CARD;
                case 15:
                    return FOLLOW_TOAST;
                case 16:
                    return SHAREBG_INVITATION;
                case 17:
                    return SENSITIVE_WORD;
                case 18:
                    return INPUTSTART;
                case 19:
                    return INPUTEND;
                case 20:
                    return READALL;
                case 21:
                    return READ;
                case 22:
                    return SNAPCHAT;
                case 23:
                    return MATCH_CARD;
                case 24:
                    return EXT_CMD;
                case 25:
                    return VOICE_CHAT;
                case 26:
                    return REPORT;
                case 27:
                    return TAG;
                case 28:
                    return POST;
                case 29:
                    return POSITION;
                case 30:
                    return MUSIC;
                case 32:
                    return COMMON;
                case 33:
                    return UNREADCOUNT;
                case 34:
                    return GAME;
                case 35:
                    return MEDIACALL;
                case 36:
                    return STATISTICS;
                default:
                    return null;
            }
        }

        /**
         * Type is the first enum declared inside the MsgCommand message descriptor, hence index 0.
         */
        public static final Descriptors.EnumDescriptor getDescriptor() {
            return MsgCommand.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<Type> internalGetValueMap() {
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        /**
         * UNRECOGNIZED has no wire number of its own, so asking for one throws
         * IllegalArgumentException. This is what makes Builder.setType(UNRECOGNIZED) fail before
         * it changes anything.
         */
        @Override
        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }

        /**
         * Looks the descriptor up by ordinal, so the declaration order of the constants must match
         * the order of values in the descriptor.
         */
        @Override
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            return getDescriptor().getValues().get(ordinal());
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Maps a descriptor value back by index into VALUES. Index and number differ once a number
         * is skipped: index 31 is COMMON, whose number is 32, because no constant has number 31. A
         * value from another enum type is rejected with IllegalArgumentException.
         */
        public static Type valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
    }

    /**
     * Translates msgCase_ through MsgCase.forNumber. Every value this class stores in msgCase_ is
     * a listed number or 0, so the result is non-null.
     */
    public MsgCase
    getMsgCase() {
        return MsgCase.forNumber(
                msgCase_);
    }

    /**
     * The field-number constants are also mixed into hashCode, so equal values held in different
     * fields hash differently.
     */
    public static final int TYPE_FIELD_NUMBER = 1;
    /**
     * Raw enum number, possibly one that Type does not list; it is kept so it can be written back
     * unchanged.
     */
    private int type_;

    @Override
    public int getTypeValue() {
        return type_;
    }

    /**
     * Worked examples: type_ 32 gives COMMON, and type_ 31 makes valueOf return null, which is
     * turned into UNRECOGNIZED.
     */
    @Override
    public Type getType() {
        @SuppressWarnings("deprecation")
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public static final int FROM_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString with the same text. Each getter converts on demand and
     * stores the converted form, so later calls of the same getter do no conversion. volatile
     * makes the stored replacement visible to other threads.
     */
    private volatile Object from_;

    /**
     * Decodes a stored ByteString as UTF-8 once and caches the resulting String in its place.
     */
    @Override
    public String getFrom() {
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

    /**
     * Encodes a stored String once and caches the ByteString. writeTo and getSerializedSize call
     * this, so after serialization the field usually holds the byte form.
     */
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

    /**
     * Field 3, the receiver string, stored and converted exactly like from_.
     */
    public static final int TO_FIELD_NUMBER = 3;
    private volatile Object to_;

    @Override
    public String getTo() {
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

    /**
     * writeTo and getSerializedSize call this to test for emptiness; an empty receiver is left out
     * of the output.
     */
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

    /**
     * Field 4, stored as read or set. A value of 0 means the field is left out of the output.
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    private long timestamp_;

    @Override
    public long getTimestamp() {
        return timestamp_;
    }

    /**
     * Member 6 of the msg oneof. Its accessors test msgCase_ themselves, so reading the member
     * while it is unset returns the shared default instance rather than failing.
     */
    public static final int TEXTMSG_FIELD_NUMBER = 6;

    /**
     * getTextMsg returns an empty message both when no text payload is set and when an empty one
     * is set, so presence has to be checked here.
     */
    @Override
    public boolean hasTextMsg() {
        return msgCase_ == 6;
    }

    @Override
    public TextMsg getTextMsg() {
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    /**
     * A built message is also its own OrBuilder view, so this returns the same object or default
     * as getTextMsg.
     */
    @Override
    public TextMsgOrBuilder
    getTextMsgOrBuilder() {
        if (msgCase_ == 6) {
            return (TextMsg) msg_;
        }
        return TextMsg.getDefaultInstance();
    }

    /**
     * Member 7. Its tag fits in one byte, so a set PicMessage costs one tag byte plus its length
     * prefix and body in getSerializedSize.
     */
    public static final int PICMESSAGE_FIELD_NUMBER = 7;

    @Override
    public boolean hasPicMessage() {
        return msgCase_ == 7;
    }

    /**
     * Returns the default PicMessage when another member is set, or none is.
     */
    @Override
    public PicMessage getPicMessage() {
        if (msgCase_ == 7) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    @Override
    public PicMessageOrBuilder
    getPicMessageOrBuilder() {
        if (msgCase_ == 7) {
            return (PicMessage) msg_;
        }
        return PicMessage.getDefaultInstance();
    }

    /**
     * Member 8, holding PicMessages. Setting it in a builder clears whichever member was set
     * before.
     */
    public static final int PICMESSAGES_FIELD_NUMBER = 8;

    @Override
    public boolean hasPicMessages() {
        return msgCase_ == 8;
    }

    @Override
    public PicMessages getPicMessages() {
        if (msgCase_ == 8) {
            return (PicMessages) msg_;
        }
        return PicMessages.getDefaultInstance();
    }

    @Override
    public PicMessagesOrBuilder
    getPicMessagesOrBuilder() {
        if (msgCase_ == 8) {
            return (PicMessages) msg_;
        }
        return PicMessages.getDefaultInstance();
    }

    /**
     * Member 9. Like every member, its getter checks msgCase_ before the cast, so the accessors
     * cannot hand out msg_ as the wrong type.
     */
    public static final int VIDEOMESSAGE_FIELD_NUMBER = 9;

    @Override
    public boolean hasVideoMessage() {
        return msgCase_ == 9;
    }

    @Override
    public VideoMessage getVideoMessage() {
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    @Override
    public VideoMessageOrBuilder
    getVideoMessageOrBuilder() {
        if (msgCase_ == 9) {
            return (VideoMessage) msg_;
        }
        return VideoMessage.getDefaultInstance();
    }

    /**
     * Member 10, the voice payload. While it is set, hasVoiceMessage is true and every other has
     * method of the oneof is false.
     */
    public static final int VOICEMESSAGE_FIELD_NUMBER = 10;

    @Override
    public boolean hasVoiceMessage() {
        return msgCase_ == 10;
    }

    @Override
    public VoiceMessage getVoiceMessage() {
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    @Override
    public VoiceMessageOrBuilder
    getVoiceMessageOrBuilder() {
        if (msgCase_ == 10) {
            return (VoiceMessage) msg_;
        }
        return VoiceMessage.getDefaultInstance();
    }

    /**
     * Member 11; the type and accessors are spelled RepostMessge throughout.
     */
    public static final int REPOSTMESSGE_FIELD_NUMBER = 11;

    @Override
    public boolean hasRepostMessge() {
        return msgCase_ == 11;
    }

    @Override
    public RepostMessge getRepostMessge() {
        if (msgCase_ == 11) {
            return (RepostMessge) msg_;
        }
        return RepostMessge.getDefaultInstance();
    }

    @Override
    public RepostMessgeOrBuilder
    getRepostMessgeOrBuilder() {
        if (msgCase_ == 11) {
            return (RepostMessge) msg_;
        }
        return RepostMessge.getDefaultInstance();
    }

    /**
     * Member 12. Its default instance is what getExpressionMessage returns whenever msgCase_ is
     * not 12.
     */
    public static final int EXPRESSIONMESSAGE_FIELD_NUMBER = 12;

    @Override
    public boolean hasExpressionMessage() {
        return msgCase_ == 12;
    }

    @Override
    public ExpressionMessage getExpressionMessage() {
        if (msgCase_ == 12) {
            return (ExpressionMessage) msg_;
        }
        return ExpressionMessage.getDefaultInstance();
    }

    @Override
    public ExpressionMessageOrBuilder
    getExpressionMessageOrBuilder() {
        if (msgCase_ == 12) {
            return (ExpressionMessage) msg_;
        }
        return ExpressionMessage.getDefaultInstance();
    }

    /**
     * Member 13, typed UserExpressionMessage.
     */
    public static final int USEREXPRESSIONMESSAGE_FIELD_NUMBER = 13;

    @Override
    public boolean hasUserExpressionMessage() {
        return msgCase_ == 13;
    }

    @Override
    public UserExpressionMessage getUserExpressionMessage() {
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    @Override
    public UserExpressionMessageOrBuilder
    getUserExpressionMessageOrBuilder() {
        if (msgCase_ == 13) {
            return (UserExpressionMessage) msg_;
        }
        return UserExpressionMessage.getDefaultInstance();
    }

    /**
     * Member 14, typed UserCardMessage. equals compares it only when both messages have member 14
     * set.
     */
    public static final int USERCARDMESSAGE_FIELD_NUMBER = 14;

    @Override
    public boolean hasUserCardMessage() {
        return msgCase_ == 14;
    }

    @Override
    public UserCardMessage getUserCardMessage() {
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    @Override
    public UserCardMessageOrBuilder
    getUserCardMessageOrBuilder() {
        if (msgCase_ == 14) {
            return (UserCardMessage) msg_;
        }
        return UserCardMessage.getDefaultInstance();
    }

    /**
     * Member 15, the last member whose tag takes one byte.
     */
    public static final int FINGERGUESSMESSAGE_FIELD_NUMBER = 15;

    @Override
    public boolean hasFingerGuessMessage() {
        return msgCase_ == 15;
    }

    @Override
    public FingerGuessMessage getFingerGuessMessage() {
        if (msgCase_ == 15) {
            return (FingerGuessMessage) msg_;
        }
        return FingerGuessMessage.getDefaultInstance();
    }

    @Override
    public FingerGuessMessageOrBuilder
    getFingerGuessMessageOrBuilder() {
        if (msgCase_ == 15) {
            return (FingerGuessMessage) msg_;
        }
        return FingerGuessMessage.getDefaultInstance();
    }

    /**
     * Member 16. From this member on, each tag needs two bytes, so an empty RollDiceMessage adds 2
     * + 1 + 0 = 3 bytes to the serialized size.
     */
    public static final int ROLLDICEMESSAGE_FIELD_NUMBER = 16;

    @Override
    public boolean hasRollDiceMessage() {
        return msgCase_ == 16;
    }

    @Override
    public RollDiceMessage getRollDiceMessage() {
        if (msgCase_ == 16) {
            return (RollDiceMessage) msg_;
        }
        return RollDiceMessage.getDefaultInstance();
    }

    @Override
    public RollDiceMessageOrBuilder
    getRollDiceMessageOrBuilder() {
        if (msgCase_ == 16) {
            return (RollDiceMessage) msg_;
        }
        return RollDiceMessage.getDefaultInstance();
    }

    /**
     * Member 17, typed SoulmateCardMessage.
     */
    public static final int SOULMATECARDMESSAGE_FIELD_NUMBER = 17;

    @Override
    public boolean hasSoulmateCardMessage() {
        return msgCase_ == 17;
    }

    @Override
    public SoulmateCardMessage getSoulmateCardMessage() {
        if (msgCase_ == 17) {
            return (SoulmateCardMessage) msg_;
        }
        return SoulmateCardMessage.getDefaultInstance();
    }

    @Override
    public SoulmateCardMessageOrBuilder
    getSoulmateCardMessageOrBuilder() {
        if (msgCase_ == 17) {
            return (SoulmateCardMessage) msg_;
        }
        return SoulmateCardMessage.getDefaultInstance();
    }

    /**
     * Member 18, typed SensitiveWordMessage.
     */
    public static final int SENSITIVEWORDMESSAGE_FIELD_NUMBER = 18;

    @Override
    public boolean hasSensitiveWordMessage() {
        return msgCase_ == 18;
    }

    @Override
    public SensitiveWordMessage getSensitiveWordMessage() {
        if (msgCase_ == 18) {
            return (SensitiveWordMessage) msg_;
        }
        return SensitiveWordMessage.getDefaultInstance();
    }

    @Override
    public SensitiveWordMessageOrBuilder
    getSensitiveWordMessageOrBuilder() {
        if (msgCase_ == 18) {
            return (SensitiveWordMessage) msg_;
        }
        return SensitiveWordMessage.getDefaultInstance();
    }

    /**
     * Field 19 is a plain int beside the oneof, not a member of it, and it is written only when
     * non-zero.
     */
    public static final int SNAPCHAT_FIELD_NUMBER = 19;
    private int snapChat_;

    @Override
    public int getSnapChat() {
        return snapChat_;
    }

    /**
     * Member 20. It can be set while snapChat (field 19) also holds a value, since the two fields
     * are independent.
     */
    public static final int SNAPCHATMESSAGE_FIELD_NUMBER = 20;

    @Override
    public boolean hasSnapChatMessage() {
        return msgCase_ == 20;
    }

    @Override
    public SnapChatMessage getSnapChatMessage() {
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    @Override
    public SnapChatMessageOrBuilder
    getSnapChatMessageOrBuilder() {
        if (msgCase_ == 20) {
            return (SnapChatMessage) msg_;
        }
        return SnapChatMessage.getDefaultInstance();
    }

    /**
     * Member 21, typed ExtChatMessage.
     */
    public static final int EXTCHATMESSAGE_FIELD_NUMBER = 21;

    @Override
    public boolean hasExtChatMessage() {
        return msgCase_ == 21;
    }

    @Override
    public ExtChatMessage getExtChatMessage() {
        if (msgCase_ == 21) {
            return (ExtChatMessage) msg_;
        }
        return ExtChatMessage.getDefaultInstance();
    }

    @Override
    public ExtChatMessageOrBuilder
    getExtChatMessageOrBuilder() {
        if (msgCase_ == 21) {
            return (ExtChatMessage) msg_;
        }
        return ExtChatMessage.getDefaultInstance();
    }

    /**
     * Member 22, typed VoiceChatMessage.
     */
    public static final int VOICECHATMESSAGE_FIELD_NUMBER = 22;

    @Override
    public boolean hasVoiceChatMessage() {
        return msgCase_ == 22;
    }

    @Override
    public VoiceChatMessage getVoiceChatMessage() {
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    @Override
    public VoiceChatMessageOrBuilder
    getVoiceChatMessageOrBuilder() {
        if (msgCase_ == 22) {
            return (VoiceChatMessage) msg_;
        }
        return VoiceChatMessage.getDefaultInstance();
    }

    /**
     * Member 23, the last member before the notice field 24.
     */
    public static final int SHARETAGMESSAGE_FIELD_NUMBER = 23;

    @Override
    public boolean hasShareTagMessage() {
        return msgCase_ == 23;
    }

    @Override
    public ShareTagMessage getShareTagMessage() {
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    @Override
    public ShareTagMessageOrBuilder
    getShareTagMessageOrBuilder() {
        if (msgCase_ == 23) {
            return (ShareTagMessage) msg_;
        }
        return ShareTagMessage.getDefaultInstance();
    }

    /**
     * Field 24, a string outside the oneof, stored as a String or a ByteString like from_.
     */
    public static final int NOTICE_FIELD_NUMBER = 24;
    private volatile Object notice_;

    @Override
    public String getNotice() {
        Object ref = notice_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            notice_ = s;
            return s;
        }
    }

    /**
     * writeTo also uses this to skip an empty notice.
     */
    @Override
    public ByteString
    getNoticeBytes() {
        Object ref = notice_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            notice_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Member 25, typed PositionMessage.
     */
    public static final int POSITIONMESSAGE_FIELD_NUMBER = 25;

    @Override
    public boolean hasPositionMessage() {
        return msgCase_ == 25;
    }

    @Override
    public PositionMessage getPositionMessage() {
        if (msgCase_ == 25) {
            return (PositionMessage) msg_;
        }
        return PositionMessage.getDefaultInstance();
    }

    @Override
    public PositionMessageOrBuilder
    getPositionMessageOrBuilder() {
        if (msgCase_ == 25) {
            return (PositionMessage) msg_;
        }
        return PositionMessage.getDefaultInstance();
    }

    /**
     * Member 26, typed MusicMessage.
     */
    public static final int MUSICMESSAGE_FIELD_NUMBER = 26;

    @Override
    public boolean hasMusicMessage() {
        return msgCase_ == 26;
    }

    @Override
    public MusicMessage getMusicMessage() {
        if (msgCase_ == 26) {
            return (MusicMessage) msg_;
        }
        return MusicMessage.getDefaultInstance();
    }

    @Override
    public MusicMessageOrBuilder
    getMusicMessageOrBuilder() {
        if (msgCase_ == 26) {
            return (MusicMessage) msg_;
        }
        return MusicMessage.getDefaultInstance();
    }

    /**
     * Member 28. No field 27 exists here, so the member numbering jumps from 26.
     */
    public static final int COMMONMESSAGE_FIELD_NUMBER = 28;

    @Override
    public boolean hasCommonMessage() {
        return msgCase_ == 28;
    }

    @Override
    public CommonMessage getCommonMessage() {
        if (msgCase_ == 28) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    @Override
    public CommonMessageOrBuilder
    getCommonMessageOrBuilder() {
        if (msgCase_ == 28) {
            return (CommonMessage) msg_;
        }
        return CommonMessage.getDefaultInstance();
    }

    /**
     * Member 29, typed UnReadCountMessage.
     */
    public static final int UNREADCOUNTMESSAGE_FIELD_NUMBER = 29;

    @Override
    public boolean hasUnReadCountMessage() {
        return msgCase_ == 29;
    }

    @Override
    public UnReadCountMessage getUnReadCountMessage() {
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    @Override
    public UnReadCountMessageOrBuilder
    getUnReadCountMessageOrBuilder() {
        if (msgCase_ == 29) {
            return (UnReadCountMessage) msg_;
        }
        return UnReadCountMessage.getDefaultInstance();
    }

    /**
     * Field 30, the string-to-string map. Its entries are written as separate nested messages,
     * each holding a key and a value.
     */
    public static final int EXTMAP_FIELD_NUMBER = 30;

    // Default (empty string key and value) entry describing the extMap map field.
    private static final class DefaultEntryHolder {
        /**
         * Kept in a nested class so the prototype is built on first map access rather than when
         * MsgCommand loads. It serves field 30 as parser, size helper and template for empty map
         * fields.
         */
        static final MapEntry<
                String,
                String> defaultEntry =
                MapEntry.newDefaultInstance(
                        ImProtos.internal_static_MsgCommand_ExtMapEntry_descriptor,
                        WireFormat.FieldType.STRING,
                        "",
                        WireFormat.FieldType.STRING,
                        "");
    }

    /**
     * Null until a parse reads an entry or buildPartial assigns the builder's map.
     * internalGetExtMap reads null as an empty map.
     */
    private MapField<
            String, String> extMap_;

    /**
     * Substitutes an empty map field for null, so the readers below need no null check.
     */
    private MapField<String, String>
    internalGetExtMap() {
        if (extMap_ == null) {
            return MapField.emptyMapField(
                    DefaultEntryHolder.defaultEntry);
        }
        return extMap_;
    }

    /**
     * Counts entries; the result is 0 both for a null map and for an empty one.
     */
    @Override
    public int getExtMapCount() {
        return internalGetExtMap().getMap().size();
    }

    /**
     * A null key is rejected with NullPointerException instead of being looked up.
     */
    @Override
    public boolean containsExtMap(
            String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetExtMap().getMap().containsKey(key);
    }

    /**
     * Use {@link #getExtMapMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getExtMap() {
        return getExtMapMap();
    }

    /**
     * Returns the map held by the map field itself; the lookups below read the same map.
     */
    @Override
    public Map<String, String> getExtMapMap() {
        return internalGetExtMap().getMap();
    }

    /**
     * Worked example: for the map {a=1}, key a gives 1 and key b gives defaultValue, which may
     * itself be null.
     */
    @Override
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

    /**
     * A missing key raises IllegalArgumentException instead of returning null.
     */
    @Override
    public String getExtMapOrThrow(String key) {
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
     * Member 32, typed CallMessage. Field 31 is absent, so the numbering jumps from 30.
     */
    public static final int CALLMESSAGE_FIELD_NUMBER = 32;

    @Override
    public boolean hasCallMessage() {
        return msgCase_ == 32;
    }

    @Override
    public CallMessage getCallMessage() {
        if (msgCase_ == 32) {
            return (CallMessage) msg_;
        }
        return CallMessage.getDefaultInstance();
    }

    @Override
    public CallMessageOrBuilder
    getCallMessageOrBuilder() {
        if (msgCase_ == 32) {
            return (CallMessage) msg_;
        }
        return CallMessage.getDefaultInstance();
    }

    /**
     * Member 33, typed StatMessage, the highest field number this message reads.
     */
    public static final int STATMESSAGE_FIELD_NUMBER = 33;

    @Override
    public boolean hasStatMessage() {
        return msgCase_ == 33;
    }

    @Override
    public StatMessage getStatMessage() {
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    @Override
    public StatMessageOrBuilder
    getStatMessageOrBuilder() {
        if (msgCase_ == 33) {
            return (StatMessage) msg_;
        }
        return StatMessage.getDefaultInstance();
    }

    /**
     * Cached result of isInitialized: -1 means not computed and 1 means computed as true. This
     * class stores no other value, because the command has no required fields to check.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Returns true on every call; the first call also records the result.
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
     * Writes fields in ascending field-number order, which is why snapChat (19), notice (24) and
     * the map (30) sit between oneof members. Scalars and strings at their defaults are skipped,
     * following proto3. Any change here must be mirrored in getSerializedSize, because the two
     * must agree on the byte count.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // TEXT is number 0, the default, so a TEXT command carries no type field, and a reader
        // that finds none reports TEXT.
        if (type_ != Type.TEXT.getNumber()) {
            output.writeEnum(1, type_);
        }
        // The emptiness test goes through getFromBytes, which converts and caches the byte form;
        // writeString accepts either stored form.
        if (!getFromBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, from_);
        }
        if (!getToBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, to_);
        }
        if (timestamp_ != 0L) {
            output.writeInt64(4, timestamp_);
        }
        // At most one of these member checks succeeds, because msgCase_ holds a single number.
        if (msgCase_ == 6) {
            output.writeMessage(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            output.writeMessage(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            output.writeMessage(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            output.writeMessage(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            output.writeMessage(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            output.writeMessage(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            output.writeMessage(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            output.writeMessage(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            output.writeMessage(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            output.writeMessage(15, (FingerGuessMessage) msg_);
        }
        if (msgCase_ == 16) {
            output.writeMessage(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            output.writeMessage(17, (SoulmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            output.writeMessage(18, (SensitiveWordMessage) msg_);
        }
        // Written here so field 19 stays between members 18 and 20.
        if (snapChat_ != 0) {
            output.writeInt32(19, snapChat_);
        }
        if (msgCase_ == 20) {
            output.writeMessage(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            output.writeMessage(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            output.writeMessage(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            output.writeMessage(23, (ShareTagMessage) msg_);
        }
        // Notice is field 24, between members 23 and 25; an empty notice is omitted.
        if (!getNoticeBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 24, notice_);
        }
        if (msgCase_ == 25) {
            output.writeMessage(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            output.writeMessage(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            output.writeMessage(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            output.writeMessage(29, (UnReadCountMessage) msg_);
        }
        // Writes each map entry as its own field-30 message; an empty or null map writes nothing.
        GeneratedMessageV3
                .serializeStringMapTo(
                        output,
                        internalGetExtMap(),
                        DefaultEntryHolder.defaultEntry,
                        30);
        if (msgCase_ == 32) {
            output.writeMessage(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            output.writeMessage(33, (StatMessage) msg_);
        }
        // Unknown fields come last, so fields this class does not recognise are carried through
        // unchanged when a parsed message is written again.
        unknownFields.writeTo(output);
    }

    /**
     * memoizedSize starts at -1, and the first call computes and stores the size. Caching is valid
     * because the field values do not change after construction.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        // Worked example: type_ 1 (PIC) costs one tag byte plus one varint byte, so 2 bytes.
        if (type_ != Type.TEXT.getNumber()) {
            size += CodedOutputStream.computeEnumSize(1, type_);
        }
        if (!getFromBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, from_);
        }
        if (!getToBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, to_);
        }
        // Worked example: timestamp 1000 needs a two-byte varint (values up to 16383 fit in two
        // bytes), plus the one-byte tag, so 3 bytes.
        if (timestamp_ != 0L) {
            size += CodedOutputStream.computeInt64Size(4, timestamp_);
        }
        // computeMessageSize counts the tag, the length prefix and the body, so an empty TextMsg
        // adds 1 + 1 + 0 = 2 bytes.
        if (msgCase_ == 6) {
            size += CodedOutputStream.computeMessageSize(6, (TextMsg) msg_);
        }
        if (msgCase_ == 7) {
            size += CodedOutputStream.computeMessageSize(7, (PicMessage) msg_);
        }
        if (msgCase_ == 8) {
            size += CodedOutputStream.computeMessageSize(8, (PicMessages) msg_);
        }
        if (msgCase_ == 9) {
            size += CodedOutputStream.computeMessageSize(9, (VideoMessage) msg_);
        }
        if (msgCase_ == 10) {
            size += CodedOutputStream.computeMessageSize(10, (VoiceMessage) msg_);
        }
        if (msgCase_ == 11) {
            size += CodedOutputStream.computeMessageSize(11, (RepostMessge) msg_);
        }
        if (msgCase_ == 12) {
            size += CodedOutputStream.computeMessageSize(12, (ExpressionMessage) msg_);
        }
        if (msgCase_ == 13) {
            size += CodedOutputStream.computeMessageSize(13, (UserExpressionMessage) msg_);
        }
        if (msgCase_ == 14) {
            size += CodedOutputStream.computeMessageSize(14, (UserCardMessage) msg_);
        }
        if (msgCase_ == 15) {
            size += CodedOutputStream.computeMessageSize(15, (FingerGuessMessage) msg_);
        }
        // Field 16's tag takes two bytes, so the same empty body costs 3 bytes here.
        if (msgCase_ == 16) {
            size += CodedOutputStream.computeMessageSize(16, (RollDiceMessage) msg_);
        }
        if (msgCase_ == 17) {
            size += CodedOutputStream.computeMessageSize(17, (SoulmateCardMessage) msg_);
        }
        if (msgCase_ == 18) {
            size += CodedOutputStream.computeMessageSize(18, (SensitiveWordMessage) msg_);
        }
        if (snapChat_ != 0) {
            size += CodedOutputStream.computeInt32Size(19, snapChat_);
        }
        if (msgCase_ == 20) {
            size += CodedOutputStream.computeMessageSize(20, (SnapChatMessage) msg_);
        }
        if (msgCase_ == 21) {
            size += CodedOutputStream.computeMessageSize(21, (ExtChatMessage) msg_);
        }
        if (msgCase_ == 22) {
            size += CodedOutputStream.computeMessageSize(22, (VoiceChatMessage) msg_);
        }
        if (msgCase_ == 23) {
            size += CodedOutputStream.computeMessageSize(23, (ShareTagMessage) msg_);
        }
        if (!getNoticeBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(24, notice_);
        }
        if (msgCase_ == 25) {
            size += CodedOutputStream.computeMessageSize(25, (PositionMessage) msg_);
        }
        if (msgCase_ == 26) {
            size += CodedOutputStream.computeMessageSize(26, (MusicMessage) msg_);
        }
        if (msgCase_ == 28) {
            size += CodedOutputStream.computeMessageSize(28, (CommonMessage) msg_);
        }
        if (msgCase_ == 29) {
            size += CodedOutputStream.computeMessageSize(29, (UnReadCountMessage) msg_);
        }
        // Each entry is built as a message only to measure it. Worked example: key a with value b
        // gives an entry body of 3 + 3 = 6 bytes (tag, length and one character each). Field 30's
        // two-byte tag plus a one-byte length bring the total to 9.
        for (Map.Entry<String, String> entry
                : internalGetExtMap().getMap().entrySet()) {
            MapEntry<String, String>
                    extMap__ = DefaultEntryHolder.defaultEntry.newBuilderForType()
                    .setKey(entry.getKey())
                    .setValue(entry.getValue())
                    .build();
            size += CodedOutputStream.computeMessageSize(30, extMap__);
        }
        if (msgCase_ == 32) {
            size += CodedOutputStream.computeMessageSize(32, (CallMessage) msg_);
        }
        if (msgCase_ == 33) {
            size += CodedOutputStream.computeMessageSize(33, (StatMessage) msg_);
        }
        // Adds the unknown fields that writeTo appends last.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares two commands field by field; an object of another class is passed to the base
     * implementation.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MsgCommand)) {
            return super.equals(obj);
        }
        MsgCommand other = (MsgCommand) obj;

        boolean result = true;
        // Compares raw numbers, so two different unlisted numbers such as 31 and 37 are unequal,
        // even though both read as UNRECOGNIZED.
        result = result && type_ == other.type_;
        // Compares decoded text, so one side holding a String and the other a ByteString with the
        // same text still match.
        result = result && getFrom()
                .equals(other.getFrom());
        result = result && getTo()
                .equals(other.getTo());
        result = result && (getTimestamp()
                == other.getTimestamp());
        result = result && (getSnapChat()
                == other.getSnapChat());
        result = result && getNotice()
                .equals(other.getNotice());
        // A null map and an empty one compare equal, because internalGetExtMap turns null into an
        // empty map field.
        result = result && internalGetExtMap().equals(
                other.internalGetExtMap());
        // Checking the member first means the switch below only has to compare the single member
        // both sides share.
        result = result && getMsgCase().equals(other.getMsgCase());
        if (!result) {
            return false;
        }
        // Only the member named by msgCase_ is compared; for case 0 nothing is left to check.
        switch (msgCase_) {
            case 6:
                result = result && getTextMsg()
                        .equals(other.getTextMsg());
                break;
            case 7:
                result = result && getPicMessage()
                        .equals(other.getPicMessage());
                break;
            case 8:
                result = result && getPicMessages()
                        .equals(other.getPicMessages());
                break;
            case 9:
                result = result && getVideoMessage()
                        .equals(other.getVideoMessage());
                break;
            case 10:
                result = result && getVoiceMessage()
                        .equals(other.getVoiceMessage());
                break;
            case 11:
                result = result && getRepostMessge()
                        .equals(other.getRepostMessge());
                break;
            case 12:
                result = result && getExpressionMessage()
                        .equals(other.getExpressionMessage());
                break;
            case 13:
                result = result && getUserExpressionMessage()
                        .equals(other.getUserExpressionMessage());
                break;
            case 14:
                result = result && getUserCardMessage()
                        .equals(other.getUserCardMessage());
                break;
            case 15:
                result = result && getFingerGuessMessage()
                        .equals(other.getFingerGuessMessage());
                break;
            case 16:
                result = result && getRollDiceMessage()
                        .equals(other.getRollDiceMessage());
                break;
            case 17:
                result = result && getSoulmateCardMessage()
                        .equals(other.getSoulmateCardMessage());
                break;
            case 18:
                result = result && getSensitiveWordMessage()
                        .equals(other.getSensitiveWordMessage());
                break;
            case 20:
                result = result && getSnapChatMessage()
                        .equals(other.getSnapChatMessage());
                break;
            case 21:
                result = result && getExtChatMessage()
                        .equals(other.getExtChatMessage());
                break;
            case 22:
                result = result && getVoiceChatMessage()
                        .equals(other.getVoiceChatMessage());
                break;
            case 23:
                result = result && getShareTagMessage()
                        .equals(other.getShareTagMessage());
                break;
            case 25:
                result = result && getPositionMessage()
                        .equals(other.getPositionMessage());
                break;
            case 26:
                result = result && getMusicMessage()
                        .equals(other.getMusicMessage());
                break;
            case 28:
                result = result && getCommonMessage()
                        .equals(other.getCommonMessage());
                break;
            case 29:
                result = result && getUnReadCountMessage()
                        .equals(other.getUnReadCountMessage());
                break;
            case 32:
                result = result && getCallMessage()
                        .equals(other.getCallMessage());
                break;
            case 33:
                result = result && getStatMessage()
                        .equals(other.getStatMessage());
                break;
            case 0:
            default:
        }
        // Unknown fields count too, so two commands that differ only in fields this class cannot
        // read are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    /**
     * memoizedHashCode 0 means not yet computed; the computed result is stored for later calls.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Starts from 41 and folds in the descriptor, then each field number followed by its
        // value, using the fixed multipliers 19, 37 and 53, and finally 29 for the unknown fields.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        hash = (37 * hash) + FROM_FIELD_NUMBER;
        hash = (53 * hash) + getFrom().hashCode();
        hash = (37 * hash) + TO_FIELD_NUMBER;
        hash = (53 * hash) + getTo().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        // hashLong folds the 64-bit timestamp into an int before it is mixed in.
        hash = (53 * hash) + Internal.hashLong(
                getTimestamp());
        hash = (37 * hash) + SNAPCHAT_FIELD_NUMBER;
        hash = (53 * hash) + getSnapChat();
        hash = (37 * hash) + NOTICE_FIELD_NUMBER;
        hash = (53 * hash) + getNotice().hashCode();
        // An empty map contributes nothing, which matches equals treating null and empty maps
        // alike.
        if (!internalGetExtMap().getMap().isEmpty()) {
            hash = (37 * hash) + EXTMAP_FIELD_NUMBER;
            hash = (53 * hash) + internalGetExtMap().hashCode();
        }
        // Only the set member contributes, with its field number first, so the same payload held
        // under two different members hashes differently.
        switch (msgCase_) {
            case 6:
                hash = (37 * hash) + TEXTMSG_FIELD_NUMBER;
                hash = (53 * hash) + getTextMsg().hashCode();
                break;
            case 7:
                hash = (37 * hash) + PICMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getPicMessage().hashCode();
                break;
            case 8:
                hash = (37 * hash) + PICMESSAGES_FIELD_NUMBER;
                hash = (53 * hash) + getPicMessages().hashCode();
                break;
            case 9:
                hash = (37 * hash) + VIDEOMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getVideoMessage().hashCode();
                break;
            case 10:
                hash = (37 * hash) + VOICEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getVoiceMessage().hashCode();
                break;
            case 11:
                hash = (37 * hash) + REPOSTMESSGE_FIELD_NUMBER;
                hash = (53 * hash) + getRepostMessge().hashCode();
                break;
            case 12:
                hash = (37 * hash) + EXPRESSIONMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getExpressionMessage().hashCode();
                break;
            case 13:
                hash = (37 * hash) + USEREXPRESSIONMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getUserExpressionMessage().hashCode();
                break;
            case 14:
                hash = (37 * hash) + USERCARDMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getUserCardMessage().hashCode();
                break;
            case 15:
                hash = (37 * hash) + FINGERGUESSMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getFingerGuessMessage().hashCode();
                break;
            case 16:
                hash = (37 * hash) + ROLLDICEMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getRollDiceMessage().hashCode();
                break;
            case 17:
                hash = (37 * hash) + SOULMATECARDMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getSoulmateCardMessage().hashCode();
                break;
            case 18:
                hash = (37 * hash) + SENSITIVEWORDMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getSensitiveWordMessage().hashCode();
                break;
            case 20:
                hash = (37 * hash) + SNAPCHATMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getSnapChatMessage().hashCode();
                break;
            case 21:
                hash = (37 * hash) + EXTCHATMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getExtChatMessage().hashCode();
                break;
            case 22:
                hash = (37 * hash) + VOICECHATMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getVoiceChatMessage().hashCode();
                break;
            case 23:
                hash = (37 * hash) + SHARETAGMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getShareTagMessage().hashCode();
                break;
            case 25:
                hash = (37 * hash) + POSITIONMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getPositionMessage().hashCode();
                break;
            case 26:
                hash = (37 * hash) + MUSICMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getMusicMessage().hashCode();
                break;
            case 28:
                hash = (37 * hash) + COMMONMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getCommonMessage().hashCode();
                break;
            case 29:
                hash = (37 * hash) + UNREADCOUNTMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getUnReadCountMessage().hashCode();
                break;
            case 32:
                hash = (37 * hash) + CALLMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getCallMessage().hashCode();
                break;
            case 33:
                hash = (37 * hash) + STATMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getStatMessage().hashCode();
                break;
            case 0:
            default:
        }
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Parses the buffer's remaining bytes into a message; malformed input throws
     * InvalidProtocolBufferException.
     */
    public static MsgCommand parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    /**
     * The registry is passed through to the stream constructor, which rejects null.
     */
    public static MsgCommand parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static MsgCommand parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MsgCommand parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Reads the whole array as one command, through the same PARSER as the other overloads.
     */
    public static MsgCommand parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static MsgCommand parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * parseWithIOException reports read failures from the stream as IOException rather than as the
     * protobuf exception type.
     */
    public static MsgCommand parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MsgCommand parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then exactly that many bytes, so several commands can be
     * read one after another from one stream. At a clean end of stream it returns null.
     */
    public static MsgCommand parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    public static MsgCommand parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from the caller's CodedInputStream until that stream reports its end.
     */
    public static MsgCommand parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static MsgCommand parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reflection entry point for obtaining a fresh builder.
     */
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The default instance's toBuilder yields an empty Builder without any merge.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Copies the prototype's non-default values into a fresh builder through mergeFromCommand.
     */
    public static Builder newBuilder(MsgCommand prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFromCommand(prototype);
    }

    /**
     * The identity check skips the merge for the default instance, whose values are all defaults
     * anyway.
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFromCommand(this);
    }

    /**
     * Creates a builder nested inside a parent builder, which it notifies of changes through
     * onChanged.
     */
    @Override
    protected Builder newBuilderForType(
            GeneratedMessageV3.BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }

    /**
     * Mutable counterpart of MsgCommand. Scalar and string fields mirror the message's, the oneof
     * is held as msgCase plus msg, and extMapField holds the map; buildPartial copies all of them
     * into a new message. Each payload type also has a SingleFieldBuilderV3 field, and when one is
     * non-null it takes precedence over msg in the getters and in buildPartial.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<
                    Builder> implements
            MsgCommandOrBuilder {
        /**
         * Number of the set member, or 0 for none; setters and merge methods assign it after
         * updating msg.
         */
        private int msgCase = 0;
        private Object msg;

        /**
         * Null until the first mutation. After buildPartial it is shared with the built message
         * until the next mutation copies it.
         */
        private MapField<String, String> extMapField;
        /**
         * Read-only view that returns an empty map field for null without giving the builder one
         * of its own.
         */
        private MapField<String, String> internalGetExtMap() {
            if (extMapField == null) {
                return MapField.emptyMapField(
                        DefaultEntryHolder.defaultEntry);
            }
            return extMapField;
        }
        /**
         * Every change to the map goes through here. It calls onChanged, creates the map field on
         * first use, and copies it if buildPartial has made it immutable. Example: after building
         * a message, a putAllExtMap lands in a fresh copy, and the built message keeps its
         * original entries.
         */
        private MapField<String, String> internalGetMutableExtMap() {
            onChanged();
            ;
            if (extMapField == null) {
                extMapField = MapField.newMapField(
                        DefaultEntryHolder.defaultEntry);
            }
            if (!extMapField.isMutable()) {
                extMapField = extMapField.copy();
            }
            return extMapField;
        }

        /**
         * Reflection read access for map field 30; any other number throws.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMapField(
                int number) {
            switch (number) {
                case 30:
                    return internalGetExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        /**
         * Reflection write access for map field 30, through the copy-on-write accessor.
         */
        @SuppressWarnings({"rawtypes"})
        @Override
        protected MapField internalGetMutableMapField(
                int number) {
            switch (number) {
                case 30:
                    return internalGetMutableExtMap();
                default:
                    throw new RuntimeException(
                            "Invalid map field number: " + number);
            }
        }

        /**
         * Same translation as the message's getMsgCase, applied to the builder's msgCase.
         */
        public MsgCase
        getMsgCase() {
            return MsgCase.forNumber(
                    msgCase);
        }

        /**
         * Initial values match the message defaults. from, to and notice hold either a String or a
         * ByteString.
         */
        private int type = 0;
        private Object from = "";
        private Object to = "";
        private long timestamp;
        private int snapChat;
        private Object notice = "";

        /**
         * Optional nested builder for the text member; when non-null it supplies that member
         * instead of msg.
         */
        private SingleFieldBuilderV3<
                TextMsg, TextMsg.Builder, TextMsgOrBuilder> textMsgBuilder;

        // Construct using com.quarolor.im.protos.MsgCommand.newBuilder()
        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            // Used by newBuilderForType(parent); the parent is told about changes through
            // onChanged.
            super(parent);

            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        /**
         * Resets every field to its default. The map is cleared through the mutable accessor,
         * which copies it first if a built message still shares it, so messages built earlier keep
         * their entries. Dropping msg and setting msgCase to 0 removes any payload.
         */
        @Override
        public Builder clear() {
            super.clear();
            type = 0;

            from = "";

            to = "";

            timestamp = 0L;

            snapChat = 0;

            notice = "";

            internalGetMutableExtMap().clear();
            msgCase = 0;
            msg = null;
            return this;
        }

        /**
         * Same descriptor as the message's, taken from ImProtos.
         */
        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return ImProtos.internal_static_MsgCommand_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return ImProtos.internal_static_MsgCommand_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MsgCommand.class, MsgCommand.Builder.class);
        }

        /**
         * The shared empty command, used by reflection and by identity comparisons.
         */
        @Override
        public MsgCommand getDefaultInstanceForType() {
            return MsgCommand.getDefaultInstance();
        }

        /**
         * buildPartial followed by the initialization check. The check passes because
         * MsgCommand.isInitialized returns true, so build gives the same result as buildPartial.
         */
        @Override
        public MsgCommand build() {
            MsgCommand result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the fields into a new message. Strings are shared in whichever form the builder
         * holds; both forms are immutable, so later builder edits replace the builder's reference
         * rather than change the message's value.
         */
        @Override
        public MsgCommand buildPartial() {
            MsgCommand result = new MsgCommand(this);
            result.type_ = type;
            result.from_ = from;
            result.to_ = to;
            result.timestamp_ = timestamp;
            // For the member named by msgCase, the message takes msg directly, or the nested
            // builder's result if that builder exists; the other member branches do not fire.
            if (msgCase == 6) {
                if (textMsgBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = textMsgBuilder.build();
                }
            }
            if (msgCase == 7) {
                if (picMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = picMessageBuilder.build();
                }
            }
            if (msgCase == 8) {
                if (picMessagesBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = picMessagesBuilder.build();
                }
            }
            if (msgCase == 9) {
                if (videoMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = videoMessageBuilder.build();
                }
            }
            if (msgCase == 10) {
                if (voiceMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = voiceMessageBuilder.build();
                }
            }
            if (msgCase == 11) {
                if (repostMessgeBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = repostMessgeBuilder.build();
                }
            }
            if (msgCase == 12) {
                if (expressionMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = expressionMessageBuilder.build();
                }
            }
            if (msgCase == 13) {
                if (userExpressionMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = userExpressionMessageBuilder.build();
                }
            }
            if (msgCase == 14) {
                if (userCardMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = userCardMessageBuilder.build();
                }
            }
            if (msgCase == 15) {
                if (fingerGuessMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = fingerGuessMessageBuilder.build();
                }
            }
            if (msgCase == 16) {
                if (rollDiceMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = rollDiceMessageBuilder.build();
                }
            }
            if (msgCase == 17) {
                if (soulmateCardMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = soulmateCardMessageBuilder.build();
                }
            }
            if (msgCase == 18) {
                if (sensitiveWordMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = sensitiveWordMessageBuilder.build();
                }
            }
            if (msgCase == 20) {
                if (snapChatMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = snapChatMessageBuilder.build();
                }
            }
            if (msgCase == 21) {
                if (extChatMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = extChatMessageBuilder.build();
                }
            }
            if (msgCase == 22) {
                if (voiceChatMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = voiceChatMessageBuilder.build();
                }
            }
            if (msgCase == 23) {
                if (shareTagMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = shareTagMessageBuilder.build();
                }
            }
            if (msgCase == 25) {
                if (positionMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = positionMessageBuilder.build();
                }
            }
            if (msgCase == 26) {
                if (musicMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = musicMessageBuilder.build();
                }
            }
            if (msgCase == 28) {
                if (commonMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = commonMessageBuilder.build();
                }
            }
            if (msgCase == 29) {
                if (unReadCountMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = unReadCountMessageBuilder.build();
                }
            }
            if (msgCase == 32) {
                if (callMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = callMessageBuilder.build();
                }
            }
            if (msgCase == 33) {
                if (statMessageBuilder == null) {
                    result.msg_ = msg;
                } else {
                    result.msg_ = statMessageBuilder.build();
                }
            }
            // snapChat and notice are copied after the oneof. The order of these assignments does
            // not matter, since nothing else can see the new message yet.
            result.snapChat_ = snapChat;
            result.notice_ = notice;
            // The message shares the builder's map field, frozen by makeImmutable, and the
            // builder's next map change copies it through internalGetMutableExtMap. If the builder
            // has no map field yet, the message gets a new empty one.
            result.extMap_ = internalGetExtMap();
            result.extMap_.makeImmutable();
            result.bitField0_ = 0;
            // Copied alongside msg_, so the pair names the same member.
            result.msgCase_ = msgCase;
            onBuilt();
            return result;
        }

        /**
         * Copies through the base builder and returns the narrower Builder type.
         */
        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * These reflection mutators delegate to the base builder and narrow the return type to
         * Builder for chaining.
         */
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
         * Takes the typed path when the other message is a MsgCommand; any other message is merged
         * by the base class through reflection.
         */
        @Override
        public Builder mergeFrom(Message other) {
            if (other instanceof MsgCommand) {
                return mergeFromCommand((MsgCommand) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Merges with proto3 rules. Non-empty strings and non-zero numbers from the other command
         * overwrite, while its default values leave this builder untouched. Map entries are added,
         * the payload is merged or replaced depending on whether the same member is set, and
         * unknown fields are appended.
         */
        public Builder mergeFromCommand(MsgCommand other) {
            // Merging the default instance changes nothing, so the method returns at once without
            // calling onChanged.
            if (other == MsgCommand.getDefaultInstance()) {
                return this;
            }
            // A zero type is not copied, so a merge cannot switch this builder back to TEXT: this
            // type 5 merged with other type 0 stays 5.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            // Copies the other's stored object (String or ByteString) directly, which avoids a
            // conversion. An empty value in the other keeps this builder's value.
            if (!other.getFrom().isEmpty()) {
                from = other.from_;
                onChanged();
            }
            if (!other.getTo().isEmpty()) {
                to = other.to_;
                onChanged();
            }
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            if (other.getSnapChat() != 0) {
                setSnapChat(other.getSnapChat());
            }
            if (!other.getNotice().isEmpty()) {
                notice = other.notice_;
                onChanged();
            }
            // Adds the other's entries; a key present in both takes the other's value.
            internalGetMutableExtMap().mergeFrom(
                    other.internalGetExtMap());
            // Dispatches on the other's member. The matching merge method combines the payloads
            // when this builder holds the same member, and otherwise replaces this builder's
            // payload.
            switch (other.getMsgCase()) {
                case TEXTMSG: {
                    mergeTextMsg(other.getTextMsg());
                    break;
                }
                case PICMESSAGE: {
                    mergePicMessage(other.getPicMessage());
                    break;
                }
                case PICMESSAGES: {
                    mergePicMessages(other.getPicMessages());
                    break;
                }
                case VIDEOMESSAGE: {
                    mergeVideoMessage(other.getVideoMessage());
                    break;
                }
                case VOICEMESSAGE: {
                    mergeVoiceMessage(other.getVoiceMessage());
                    break;
                }
                case REPOSTMESSGE: {
                    mergeRepostMessge(other.getRepostMessge());
                    break;
                }
                case EXPRESSIONMESSAGE: {
                    mergeExpressionMessage(other.getExpressionMessage());
                    break;
                }
                case USEREXPRESSIONMESSAGE: {
                    mergeUserExpressionMessage(other.getUserExpressionMessage());
                    break;
                }
                case USERCARDMESSAGE: {
                    mergeUserCardMessage(other.getUserCardMessage());
                    break;
                }
                case FINGERGUESSMESSAGE: {
                    mergeFingerGuessMessage(other.getFingerGuessMessage());
                    break;
                }
                case ROLLDICEMESSAGE: {
                    mergeRollDiceMessage(other.getRollDiceMessage());
                    break;
                }
                case SOULMATECARDMESSAGE: {
                    mergeSoulmateCardMessage(other.getSoulmateCardMessage());
                    break;
                }
                case SENSITIVEWORDMESSAGE: {
                    mergeSensitiveWordMessage(other.getSensitiveWordMessage());
                    break;
                }
                case SNAPCHATMESSAGE: {
                    mergeSnapChatMessage(other.getSnapChatMessage());
                    break;
                }
                case EXTCHATMESSAGE: {
                    mergeExtChatMessage(other.getExtChatMessage());
                    break;
                }
                case VOICECHATMESSAGE: {
                    mergeVoiceChatMessage(other.getVoiceChatMessage());
                    break;
                }
                case SHARETAGMESSAGE: {
                    mergeShareTagMessage(other.getShareTagMessage());
                    break;
                }
                case POSITIONMESSAGE: {
                    mergePositionMessage(other.getPositionMessage());
                    break;
                }
                case MUSICMESSAGE: {
                    mergeMusicMessage(other.getMusicMessage());
                    break;
                }
                case COMMONMESSAGE: {
                    mergeCommonMessage(other.getCommonMessage());
                    break;
                }
                case UNREADCOUNTMESSAGE: {
                    mergeUnReadCountMessage(other.getUnReadCountMessage());
                    break;
                }
                case CALLMESSAGE: {
                    mergeCallMessage(other.getCallMessage());
                    break;
                }
                case STATMESSAGE: {
                    mergeStatMessage(other.getStatMessage());
                    break;
                }
                case MSG_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from the other command are merged into this builder's set.
            this.mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        /**
         * There are no required fields, so this returns true and build has nothing to reject.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a full command from the stream and merges it in. On failure, the finally block
         * still merges whatever was decoded before the error, and then the exception propagates.
         */
        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            MsgCommand parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (MsgCommand) e.getUnfinishedMessage();
                // unwrapIOException rethrows the original IOException when the protobuf exception
                // only wraps one.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFromCommand(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public int getTypeValue() {
            return type;
        }

        /**
         * Accepts any int, listed or not: setTypeValue(31) stores 31, and getType then reports
         * UNRECOGNIZED.
         */
        public Builder setTypeValue(int value) {
            type = value;
            onChanged();
            return this;
        }

        @Override
        public Type getType() {
            @SuppressWarnings("deprecation")
            Type result = Type.valueOf(type);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * Null throws NullPointerException, and UNRECOGNIZED throws IllegalArgumentException from
         * getNumber before type is changed.
         */
        public Builder setType(Type value) {
            if (value == null) {
                throw new NullPointerException();
            }

            type = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * Decodes and caches a stored ByteString, matching the message's getFrom.
         */
        @Override
        public String getFrom() {
            Object ref = from;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                from = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * Encodes and caches a stored String; the byte form is what gets shared with built
         * messages afterwards.
         */
        @Override
        public ByteString
        getFromBytes() {
            Object ref = from;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                from = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null throws NullPointerException. The empty string is allowed and means the field is
         * left out when written.
         */
        public Builder setFrom(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            from = value;
            onChanged();
            return this;
        }

        /**
         * The receiver accessors mirror the sender ones, including caching the converted form.
         */
        @Override
        public String getTo() {
            Object ref = to;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                to = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getToBytes() {
            Object ref = to;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                to = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null throws NullPointerException; an empty receiver is omitted when written.
         */
        public Builder setTo(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            to = value;
            onChanged();
            return this;
        }

        @Override
        public long getTimestamp() {
            return timestamp;
        }

        /**
         * Any long is accepted, including negatives; 0 is omitted when written.
         */
        public Builder setTimestamp(long value) {

            timestamp = value;
            onChanged();
            return this;
        }

        @Override
        public boolean hasTextMsg() {
            return msgCase == 6;
        }

        /**
         * Prefers the nested builder's message when one exists. Either way, if another member is
         * set, the result is the default TextMsg.
         */
        @Override
        public TextMsg getTextMsg() {
            if (textMsgBuilder == null) {
                if (msgCase == 6) {
                    return (TextMsg) msg;
                }
                return TextMsg.getDefaultInstance();
            } else {
                if (msgCase == 6) {
                    return textMsgBuilder.getMessage();
                }
                return TextMsg.getDefaultInstance();
            }
        }

        /**
         * Selects member 6 and replaces whatever member was set before. Without a nested builder,
         * null throws NullPointerException.
         */
        public Builder setTextMsg(TextMsg value) {
            if (textMsgBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                textMsgBuilder.setMessage(value);
            }
            msgCase = 6;
            return this;
        }

        /**
         * Without a nested builder: if member 6 is set and is not the default instance, the two
         * are merged into a new TextMsg; otherwise value replaces the payload. Example: with a
         * PicMessage set, mergeTextMsg(t) drops the PicMessage and makes t member 6.
         */
        public Builder mergeTextMsg(TextMsg value) {
            if (textMsgBuilder == null) {
                if (msgCase == 6 &&
                        msg != TextMsg.getDefaultInstance()) {
                    msg = TextMsg.newBuilder((TextMsg) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 6) {
                    textMsgBuilder.mergeFrom(value);
                }
                textMsgBuilder.setMessage(value);
            }
            msgCase = 6;
            return this;
        }

        /**
         * Returns a live view from the nested builder if there is one, else the stored message or
         * the default.
         */
        @Override
        public TextMsgOrBuilder
        getTextMsgOrBuilder() {
            if ((msgCase == 6) && (textMsgBuilder != null)) {
                return textMsgBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 6) {
                    return (TextMsg) msg;
                }
                return TextMsg.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 7; when non-null, the PicMessage getters and
         * buildPartial use it instead of msg.
         */
        private SingleFieldBuilderV3<
                PicMessage, PicMessage.Builder, PicMessageOrBuilder> picMessageBuilder;

        @Override
        public boolean hasPicMessage() {
            return msgCase == 7;
        }

        @Override
        public PicMessage getPicMessage() {
            if (picMessageBuilder == null) {
                if (msgCase == 7) {
                    return (PicMessage) msg;
                }
                return PicMessage.getDefaultInstance();
            } else {
                if (msgCase == 7) {
                    return picMessageBuilder.getMessage();
                }
                return PicMessage.getDefaultInstance();
            }
        }

        /**
         * Switches the payload to member 7, and a previously set member of any other type is
         * dropped.
         */
        public Builder setPicMessage(PicMessage value) {
            if (picMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                picMessageBuilder.setMessage(value);
            }
            msgCase = 7;
            return this;
        }

        /**
         * Merges into an existing non-default member 7 through PicMessage's mergePicMessage. If
         * another member is set, or none, value becomes the payload.
         */
        public Builder mergePicMessage(PicMessage value) {
            if (picMessageBuilder == null) {
                if (msgCase == 7 &&
                        msg != PicMessage.getDefaultInstance()) {
                    msg = PicMessage.newBuilder((PicMessage) msg)
                            .mergePicMessage(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 7) {
                    picMessageBuilder.mergeFrom(value);
                }
                picMessageBuilder.setMessage(value);
            }
            msgCase = 7;
            return this;
        }

        @Override
        public PicMessageOrBuilder
        getPicMessageOrBuilder() {
            if ((msgCase == 7) && (picMessageBuilder != null)) {
                return picMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 7) {
                    return (PicMessage) msg;
                }
                return PicMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 8, PicMessages.
         */
        private SingleFieldBuilderV3<
                PicMessages, PicMessages.Builder, PicMessagesOrBuilder> picMessagesBuilder;

        @Override
        public boolean hasPicMessages() {
            return msgCase == 8;
        }

        @Override
        public PicMessages getPicMessages() {
            if (picMessagesBuilder == null) {
                if (msgCase == 8) {
                    return (PicMessages) msg;
                }
                return PicMessages.getDefaultInstance();
            } else {
                if (msgCase == 8) {
                    return picMessagesBuilder.getMessage();
                }
                return PicMessages.getDefaultInstance();
            }
        }

        public Builder setPicMessages(PicMessages value) {
            if (picMessagesBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                picMessagesBuilder.setMessage(value);
            }
            msgCase = 8;
            return this;
        }

        /**
         * Merging into an existing member 8 uses PicMessages' mergeFromPicMessages followed by
         * buildPartial, so the combined value is not checked for required fields.
         */
        public Builder mergePicMessages(PicMessages value) {
            if (picMessagesBuilder == null) {
                if (msgCase == 8 &&
                        msg != PicMessages.getDefaultInstance()) {
                    msg = PicMessages.newBuilder((PicMessages) msg)
                            .mergeFromPicMessages(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 8) {
                    picMessagesBuilder.mergeFrom(value);
                }
                picMessagesBuilder.setMessage(value);
            }
            msgCase = 8;
            return this;
        }

        @Override
        public PicMessagesOrBuilder
        getPicMessagesOrBuilder() {
            if ((msgCase == 8) && (picMessagesBuilder != null)) {
                return picMessagesBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 8) {
                    return (PicMessages) msg;
                }
                return PicMessages.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 9, VideoMessage.
         */
        private SingleFieldBuilderV3<
                VideoMessage, VideoMessage.Builder, VideoMessageOrBuilder> videoMessageBuilder;

        @Override
        public boolean hasVideoMessage() {
            return msgCase == 9;
        }

        @Override
        public VideoMessage getVideoMessage() {
            if (videoMessageBuilder == null) {
                if (msgCase == 9) {
                    return (VideoMessage) msg;
                }
                return VideoMessage.getDefaultInstance();
            } else {
                if (msgCase == 9) {
                    return videoMessageBuilder.getMessage();
                }
                return VideoMessage.getDefaultInstance();
            }
        }

        /**
         * Selects member 9; the builder then reports hasVideoMessage true and every other has
         * method of the oneof false.
         */
        public Builder setVideoMessage(VideoMessage value) {
            if (videoMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                videoMessageBuilder.setMessage(value);
            }
            msgCase = 9;
            return this;
        }

        /**
         * Combines with a set, non-default VideoMessage. A default-instance payload is simply
         * replaced, which produces the same content as a merge would.
         */
        public Builder mergeVideoMessage(VideoMessage value) {
            if (videoMessageBuilder == null) {
                if (msgCase == 9 &&
                        msg != VideoMessage.getDefaultInstance()) {
                    msg = VideoMessage.newBuilder((VideoMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 9) {
                    videoMessageBuilder.mergeFrom(value);
                }
                videoMessageBuilder.setMessage(value);
            }
            msgCase = 9;
            return this;
        }

        @Override
        public VideoMessageOrBuilder
        getVideoMessageOrBuilder() {
            if ((msgCase == 9) && (videoMessageBuilder != null)) {
                return videoMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 9) {
                    return (VideoMessage) msg;
                }
                return VideoMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 10, VoiceMessage.
         */
        private SingleFieldBuilderV3<
                VoiceMessage, VoiceMessage.Builder, VoiceMessageOrBuilder> voiceMessageBuilder;

        @Override
        public boolean hasVoiceMessage() {
            return msgCase == 10;
        }

        @Override
        public VoiceMessage getVoiceMessage() {
            if (voiceMessageBuilder == null) {
                if (msgCase == 10) {
                    return (VoiceMessage) msg;
                }
                return VoiceMessage.getDefaultInstance();
            } else {
                if (msgCase == 10) {
                    return voiceMessageBuilder.getMessage();
                }
                return VoiceMessage.getDefaultInstance();
            }
        }

        public Builder setVoiceMessage(VoiceMessage value) {
            if (voiceMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                voiceMessageBuilder.setMessage(value);
            }
            msgCase = 10;
            return this;
        }

        /**
         * Same merge-or-replace rule for member 10: merging into a builder with no payload just
         * sets value.
         */
        public Builder mergeVoiceMessage(VoiceMessage value) {
            if (voiceMessageBuilder == null) {
                if (msgCase == 10 &&
                        msg != VoiceMessage.getDefaultInstance()) {
                    msg = VoiceMessage.newBuilder((VoiceMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 10) {
                    voiceMessageBuilder.mergeFrom(value);
                }
                voiceMessageBuilder.setMessage(value);
            }
            msgCase = 10;
            return this;
        }

        @Override
        public VoiceMessageOrBuilder
        getVoiceMessageOrBuilder() {
            if ((msgCase == 10) && (voiceMessageBuilder != null)) {
                return voiceMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 10) {
                    return (VoiceMessage) msg;
                }
                return VoiceMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 11, RepostMessge.
         */
        private SingleFieldBuilderV3<
                RepostMessge, RepostMessge.Builder, RepostMessgeOrBuilder> repostMessgeBuilder;

        @Override
        public boolean hasRepostMessge() {
            return msgCase == 11;
        }

        @Override
        public RepostMessge getRepostMessge() {
            if (repostMessgeBuilder == null) {
                if (msgCase == 11) {
                    return (RepostMessge) msg;
                }
                return RepostMessge.getDefaultInstance();
            } else {
                if (msgCase == 11) {
                    return repostMessgeBuilder.getMessage();
                }
                return RepostMessge.getDefaultInstance();
            }
        }

        public Builder setRepostMessge(RepostMessge value) {
            if (repostMessgeBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                repostMessgeBuilder.setMessage(value);
            }
            msgCase = 11;
            return this;
        }

        /**
         * Merge rule for member 11. An existing repost is combined field by field, and any other
         * member is replaced.
         */
        public Builder mergeRepostMessge(RepostMessge value) {
            if (repostMessgeBuilder == null) {
                if (msgCase == 11 &&
                        msg != RepostMessge.getDefaultInstance()) {
                    msg = RepostMessge.newBuilder((RepostMessge) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 11) {
                    repostMessgeBuilder.mergeFrom(value);
                }
                repostMessgeBuilder.setMessage(value);
            }
            msgCase = 11;
            return this;
        }

        @Override
        public RepostMessgeOrBuilder
        getRepostMessgeOrBuilder() {
            if ((msgCase == 11) && (repostMessgeBuilder != null)) {
                return repostMessgeBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 11) {
                    return (RepostMessge) msg;
                }
                return RepostMessge.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 12, ExpressionMessage.
         */
        private SingleFieldBuilderV3<
                ExpressionMessage, ExpressionMessage.Builder, ExpressionMessageOrBuilder> expressionMessageBuilder;

        @Override
        public boolean hasExpressionMessage() {
            return msgCase == 12;
        }

        @Override
        public ExpressionMessage getExpressionMessage() {
            if (expressionMessageBuilder == null) {
                if (msgCase == 12) {
                    return (ExpressionMessage) msg;
                }
                return ExpressionMessage.getDefaultInstance();
            } else {
                if (msgCase == 12) {
                    return expressionMessageBuilder.getMessage();
                }
                return ExpressionMessage.getDefaultInstance();
            }
        }

        public Builder setExpressionMessage(ExpressionMessage value) {
            if (expressionMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                expressionMessageBuilder.setMessage(value);
            }
            msgCase = 12;
            return this;
        }

        /**
         * For member 12, the inner merge goes through ExpressionMessage's mergeExpressionMessage
         * rather than mergeFrom.
         */
        public Builder mergeExpressionMessage(ExpressionMessage value) {
            if (expressionMessageBuilder == null) {
                if (msgCase == 12 &&
                        msg != ExpressionMessage.getDefaultInstance()) {
                    msg = ExpressionMessage.newBuilder((ExpressionMessage) msg)
                            .mergeExpressionMessage(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 12) {
                    expressionMessageBuilder.mergeFrom(value);
                }
                expressionMessageBuilder.setMessage(value);
            }
            msgCase = 12;
            return this;
        }

        @Override
        public ExpressionMessageOrBuilder
        getExpressionMessageOrBuilder() {
            if ((msgCase == 12) && (expressionMessageBuilder != null)) {
                return expressionMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 12) {
                    return (ExpressionMessage) msg;
                }
                return ExpressionMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 13, UserExpressionMessage.
         */
        private SingleFieldBuilderV3<
                UserExpressionMessage, UserExpressionMessage.Builder, UserExpressionMessageOrBuilder> userExpressionMessageBuilder;

        @Override
        public boolean hasUserExpressionMessage() {
            return msgCase == 13;
        }

        @Override
        public UserExpressionMessage getUserExpressionMessage() {
            if (userExpressionMessageBuilder == null) {
                if (msgCase == 13) {
                    return (UserExpressionMessage) msg;
                }
                return UserExpressionMessage.getDefaultInstance();
            } else {
                if (msgCase == 13) {
                    return userExpressionMessageBuilder.getMessage();
                }
                return UserExpressionMessage.getDefaultInstance();
            }
        }

        public Builder setUserExpressionMessage(UserExpressionMessage value) {
            if (userExpressionMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                userExpressionMessageBuilder.setMessage(value);
            }
            msgCase = 13;
            return this;
        }

        /**
         * Merges into an existing user expression only while member 13 is set; otherwise value
         * replaces the current payload.
         */
        public Builder mergeUserExpressionMessage(UserExpressionMessage value) {
            if (userExpressionMessageBuilder == null) {
                if (msgCase == 13 &&
                        msg != UserExpressionMessage.getDefaultInstance()) {
                    msg = UserExpressionMessage.newBuilder((UserExpressionMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 13) {
                    userExpressionMessageBuilder.mergeFrom(value);
                }
                userExpressionMessageBuilder.setMessage(value);
            }
            msgCase = 13;
            return this;
        }

        @Override
        public UserExpressionMessageOrBuilder
        getUserExpressionMessageOrBuilder() {
            if ((msgCase == 13) && (userExpressionMessageBuilder != null)) {
                return userExpressionMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 13) {
                    return (UserExpressionMessage) msg;
                }
                return UserExpressionMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 14, UserCardMessage.
         */
        private SingleFieldBuilderV3<
                UserCardMessage, UserCardMessage.Builder, UserCardMessageOrBuilder> userCardMessageBuilder;

        @Override
        public boolean hasUserCardMessage() {
            return msgCase == 14;
        }

        @Override
        public UserCardMessage getUserCardMessage() {
            if (userCardMessageBuilder == null) {
                if (msgCase == 14) {
                    return (UserCardMessage) msg;
                }
                return UserCardMessage.getDefaultInstance();
            } else {
                if (msgCase == 14) {
                    return userCardMessageBuilder.getMessage();
                }
                return UserCardMessage.getDefaultInstance();
            }
        }

        /**
         * Selects member 14; a null value throws NullPointerException when no nested builder is in
         * use.
         */
        public Builder setUserCardMessage(UserCardMessage value) {
            if (userCardMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                userCardMessageBuilder.setMessage(value);
            }
            msgCase = 14;
            return this;
        }

        /**
         * Member 14 follows the same merge-or-replace rule, comparing against the default instance
         * by identity.
         */
        public Builder mergeUserCardMessage(UserCardMessage value) {
            if (userCardMessageBuilder == null) {
                if (msgCase == 14 &&
                        msg != UserCardMessage.getDefaultInstance()) {
                    msg = UserCardMessage.newBuilder((UserCardMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 14) {
                    userCardMessageBuilder.mergeFrom(value);
                }
                userCardMessageBuilder.setMessage(value);
            }
            msgCase = 14;
            return this;
        }

        @Override
        public UserCardMessageOrBuilder
        getUserCardMessageOrBuilder() {
            if ((msgCase == 14) && (userCardMessageBuilder != null)) {
                return userCardMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 14) {
                    return (UserCardMessage) msg;
                }
                return UserCardMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 15, FingerGuessMessage.
         */
        private SingleFieldBuilderV3<
                FingerGuessMessage, FingerGuessMessage.Builder, FingerGuessMessageOrBuilder> fingerGuessMessageBuilder;

        @Override
        public boolean hasFingerGuessMessage() {
            return msgCase == 15;
        }

        @Override
        public FingerGuessMessage getFingerGuessMessage() {
            if (fingerGuessMessageBuilder == null) {
                if (msgCase == 15) {
                    return (FingerGuessMessage) msg;
                }
                return FingerGuessMessage.getDefaultInstance();
            } else {
                if (msgCase == 15) {
                    return fingerGuessMessageBuilder.getMessage();
                }
                return FingerGuessMessage.getDefaultInstance();
            }
        }

        public Builder setFingerGuessMessage(FingerGuessMessage value) {
            if (fingerGuessMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                fingerGuessMessageBuilder.setMessage(value);
            }
            msgCase = 15;
            return this;
        }

        /**
         * Combines two FingerGuessMessage values only when member 15 is already set with a
         * non-default value.
         */
        public Builder mergeFingerGuessMessage(FingerGuessMessage value) {
            if (fingerGuessMessageBuilder == null) {
                if (msgCase == 15 &&
                        msg != FingerGuessMessage.getDefaultInstance()) {
                    msg = FingerGuessMessage.newBuilder((FingerGuessMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 15) {
                    fingerGuessMessageBuilder.mergeFrom(value);
                }
                fingerGuessMessageBuilder.setMessage(value);
            }
            msgCase = 15;
            return this;
        }

        @Override
        public FingerGuessMessageOrBuilder
        getFingerGuessMessageOrBuilder() {
            if ((msgCase == 15) && (fingerGuessMessageBuilder != null)) {
                return fingerGuessMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 15) {
                    return (FingerGuessMessage) msg;
                }
                return FingerGuessMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 16, RollDiceMessage.
         */
        private SingleFieldBuilderV3<
                RollDiceMessage, RollDiceMessage.Builder, RollDiceMessageOrBuilder> rollDiceMessageBuilder;

        @Override
        public boolean hasRollDiceMessage() {
            return msgCase == 16;
        }

        @Override
        public RollDiceMessage getRollDiceMessage() {
            if (rollDiceMessageBuilder == null) {
                if (msgCase == 16) {
                    return (RollDiceMessage) msg;
                }
                return RollDiceMessage.getDefaultInstance();
            } else {
                if (msgCase == 16) {
                    return rollDiceMessageBuilder.getMessage();
                }
                return RollDiceMessage.getDefaultInstance();
            }
        }

        public Builder setRollDiceMessage(RollDiceMessage value) {
            if (rollDiceMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                rollDiceMessageBuilder.setMessage(value);
            }
            msgCase = 16;
            return this;
        }

        /**
         * Member 16 merge: a set, non-default value is combined, and in every other case value
         * becomes the payload.
         */
        public Builder mergeRollDiceMessage(RollDiceMessage value) {
            if (rollDiceMessageBuilder == null) {
                if (msgCase == 16 &&
                        msg != RollDiceMessage.getDefaultInstance()) {
                    msg = RollDiceMessage.newBuilder((RollDiceMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 16) {
                    rollDiceMessageBuilder.mergeFrom(value);
                }
                rollDiceMessageBuilder.setMessage(value);
            }
            msgCase = 16;
            return this;
        }

        @Override
        public RollDiceMessageOrBuilder
        getRollDiceMessageOrBuilder() {
            if ((msgCase == 16) && (rollDiceMessageBuilder != null)) {
                return rollDiceMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 16) {
                    return (RollDiceMessage) msg;
                }
                return RollDiceMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 17, SoulmateCardMessage.
         */
        private SingleFieldBuilderV3<
                SoulmateCardMessage, SoulmateCardMessage.Builder, SoulmateCardMessageOrBuilder> soulmateCardMessageBuilder;

        @Override
        public boolean hasSoulmateCardMessage() {
            return msgCase == 17;
        }

        @Override
        public SoulmateCardMessage getSoulmateCardMessage() {
            if (soulmateCardMessageBuilder == null) {
                if (msgCase == 17) {
                    return (SoulmateCardMessage) msg;
                }
                return SoulmateCardMessage.getDefaultInstance();
            } else {
                if (msgCase == 17) {
                    return soulmateCardMessageBuilder.getMessage();
                }
                return SoulmateCardMessage.getDefaultInstance();
            }
        }

        public Builder setSoulmateCardMessage(SoulmateCardMessage value) {
            if (soulmateCardMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                soulmateCardMessageBuilder.setMessage(value);
            }
            msgCase = 17;
            return this;
        }

        /**
         * Member 17 merge follows the same rule; setting this member drops any other payload.
         */
        public Builder mergeSoulmateCardMessage(SoulmateCardMessage value) {
            if (soulmateCardMessageBuilder == null) {
                if (msgCase == 17 &&
                        msg != SoulmateCardMessage.getDefaultInstance()) {
                    msg = SoulmateCardMessage.newBuilder((SoulmateCardMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 17) {
                    soulmateCardMessageBuilder.mergeFrom(value);
                }
                soulmateCardMessageBuilder.setMessage(value);
            }
            msgCase = 17;
            return this;
        }

        @Override
        public SoulmateCardMessageOrBuilder
        getSoulmateCardMessageOrBuilder() {
            if ((msgCase == 17) && (soulmateCardMessageBuilder != null)) {
                return soulmateCardMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 17) {
                    return (SoulmateCardMessage) msg;
                }
                return SoulmateCardMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 18, SensitiveWordMessage.
         */
        private SingleFieldBuilderV3<
                SensitiveWordMessage, SensitiveWordMessage.Builder, SensitiveWordMessageOrBuilder> sensitiveWordMessageBuilder;

        @Override
        public boolean hasSensitiveWordMessage() {
            return msgCase == 18;
        }

        @Override
        public SensitiveWordMessage getSensitiveWordMessage() {
            if (sensitiveWordMessageBuilder == null) {
                if (msgCase == 18) {
                    return (SensitiveWordMessage) msg;
                }
                return SensitiveWordMessage.getDefaultInstance();
            } else {
                if (msgCase == 18) {
                    return sensitiveWordMessageBuilder.getMessage();
                }
                return SensitiveWordMessage.getDefaultInstance();
            }
        }

        public Builder setSensitiveWordMessage(SensitiveWordMessage value) {
            if (sensitiveWordMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                sensitiveWordMessageBuilder.setMessage(value);
            }
            msgCase = 18;
            return this;
        }

        /**
         * Member 18 merge; the combined result is built with buildPartial.
         */
        public Builder mergeSensitiveWordMessage(SensitiveWordMessage value) {
            if (sensitiveWordMessageBuilder == null) {
                if (msgCase == 18 &&
                        msg != SensitiveWordMessage.getDefaultInstance()) {
                    msg = SensitiveWordMessage.newBuilder((SensitiveWordMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 18) {
                    sensitiveWordMessageBuilder.mergeFrom(value);
                }
                sensitiveWordMessageBuilder.setMessage(value);
            }
            msgCase = 18;
            return this;
        }

        @Override
        public SensitiveWordMessageOrBuilder
        getSensitiveWordMessageOrBuilder() {
            if ((msgCase == 18) && (sensitiveWordMessageBuilder != null)) {
                return sensitiveWordMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 18) {
                    return (SensitiveWordMessage) msg;
                }
                return SensitiveWordMessage.getDefaultInstance();
            }
        }

        @Override
        public int getSnapChat() {
            return snapChat;
        }

        /**
         * Any int is stored. 0 is treated as absent when written, and snapChat is independent of
         * the SnapChatMessage member.
         */
        public Builder setSnapChat(int value) {

            snapChat = value;
            onChanged();
            return this;
        }

        /**
         * Optional nested builder for member 20, SnapChatMessage.
         */
        private SingleFieldBuilderV3<
                SnapChatMessage, SnapChatMessage.Builder, SnapChatMessageOrBuilder> snapChatMessageBuilder;

        @Override
        public boolean hasSnapChatMessage() {
            return msgCase == 20;
        }

        @Override
        public SnapChatMessage getSnapChatMessage() {
            if (snapChatMessageBuilder == null) {
                if (msgCase == 20) {
                    return (SnapChatMessage) msg;
                }
                return SnapChatMessage.getDefaultInstance();
            } else {
                if (msgCase == 20) {
                    return snapChatMessageBuilder.getMessage();
                }
                return SnapChatMessage.getDefaultInstance();
            }
        }

        public Builder setSnapChatMessage(SnapChatMessage value) {
            if (snapChatMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                snapChatMessageBuilder.setMessage(value);
            }
            msgCase = 20;
            return this;
        }

        /**
         * Member 20 merge; it does not touch the snapChat int field.
         */
        public Builder mergeSnapChatMessage(SnapChatMessage value) {
            if (snapChatMessageBuilder == null) {
                if (msgCase == 20 &&
                        msg != SnapChatMessage.getDefaultInstance()) {
                    msg = SnapChatMessage.newBuilder((SnapChatMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 20) {
                    snapChatMessageBuilder.mergeFrom(value);
                }
                snapChatMessageBuilder.setMessage(value);
            }
            msgCase = 20;
            return this;
        }

        @Override
        public SnapChatMessageOrBuilder
        getSnapChatMessageOrBuilder() {
            if ((msgCase == 20) && (snapChatMessageBuilder != null)) {
                return snapChatMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 20) {
                    return (SnapChatMessage) msg;
                }
                return SnapChatMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 21, ExtChatMessage.
         */
        private SingleFieldBuilderV3<
                ExtChatMessage, ExtChatMessage.Builder, ExtChatMessageOrBuilder> extChatMessageBuilder;

        @Override
        public boolean hasExtChatMessage() {
            return msgCase == 21;
        }

        @Override
        public ExtChatMessage getExtChatMessage() {
            if (extChatMessageBuilder == null) {
                if (msgCase == 21) {
                    return (ExtChatMessage) msg;
                }
                return ExtChatMessage.getDefaultInstance();
            } else {
                if (msgCase == 21) {
                    return extChatMessageBuilder.getMessage();
                }
                return ExtChatMessage.getDefaultInstance();
            }
        }

        public Builder setExtChatMessage(ExtChatMessage value) {
            if (extChatMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                extChatMessageBuilder.setMessage(value);
            }
            msgCase = 21;
            return this;
        }

        /**
         * Member 21 merge: an existing ExtChatMessage is combined with value, and any other member
         * is dropped.
         */
        public Builder mergeExtChatMessage(ExtChatMessage value) {
            if (extChatMessageBuilder == null) {
                if (msgCase == 21 &&
                        msg != ExtChatMessage.getDefaultInstance()) {
                    msg = ExtChatMessage.newBuilder((ExtChatMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 21) {
                    extChatMessageBuilder.mergeFrom(value);
                }
                extChatMessageBuilder.setMessage(value);
            }
            msgCase = 21;
            return this;
        }

        @Override
        public ExtChatMessageOrBuilder
        getExtChatMessageOrBuilder() {
            if ((msgCase == 21) && (extChatMessageBuilder != null)) {
                return extChatMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 21) {
                    return (ExtChatMessage) msg;
                }
                return ExtChatMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 22, VoiceChatMessage.
         */
        private SingleFieldBuilderV3<
                VoiceChatMessage, VoiceChatMessage.Builder, VoiceChatMessageOrBuilder> voiceChatMessageBuilder;

        @Override
        public boolean hasVoiceChatMessage() {
            return msgCase == 22;
        }

        @Override
        public VoiceChatMessage getVoiceChatMessage() {
            if (voiceChatMessageBuilder == null) {
                if (msgCase == 22) {
                    return (VoiceChatMessage) msg;
                }
                return VoiceChatMessage.getDefaultInstance();
            } else {
                if (msgCase == 22) {
                    return voiceChatMessageBuilder.getMessage();
                }
                return VoiceChatMessage.getDefaultInstance();
            }
        }

        public Builder setVoiceChatMessage(VoiceChatMessage value) {
            if (voiceChatMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                voiceChatMessageBuilder.setMessage(value);
            }
            msgCase = 22;
            return this;
        }

        /**
         * Member 22 merge, following the same merge-or-replace rule.
         */
        public Builder mergeVoiceChatMessage(VoiceChatMessage value) {
            if (voiceChatMessageBuilder == null) {
                if (msgCase == 22 &&
                        msg != VoiceChatMessage.getDefaultInstance()) {
                    msg = VoiceChatMessage.newBuilder((VoiceChatMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 22) {
                    voiceChatMessageBuilder.mergeFrom(value);
                }
                voiceChatMessageBuilder.setMessage(value);
            }
            msgCase = 22;
            return this;
        }

        @Override
        public VoiceChatMessageOrBuilder
        getVoiceChatMessageOrBuilder() {
            if ((msgCase == 22) && (voiceChatMessageBuilder != null)) {
                return voiceChatMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 22) {
                    return (VoiceChatMessage) msg;
                }
                return VoiceChatMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 23, ShareTagMessage.
         */
        private SingleFieldBuilderV3<
                ShareTagMessage, ShareTagMessage.Builder, ShareTagMessageOrBuilder> shareTagMessageBuilder;

        @Override
        public boolean hasShareTagMessage() {
            return msgCase == 23;
        }

        @Override
        public ShareTagMessage getShareTagMessage() {
            if (shareTagMessageBuilder == null) {
                if (msgCase == 23) {
                    return (ShareTagMessage) msg;
                }
                return ShareTagMessage.getDefaultInstance();
            } else {
                if (msgCase == 23) {
                    return shareTagMessageBuilder.getMessage();
                }
                return ShareTagMessage.getDefaultInstance();
            }
        }

        public Builder setShareTagMessage(ShareTagMessage value) {
            if (shareTagMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                shareTagMessageBuilder.setMessage(value);
            }
            msgCase = 23;
            return this;
        }

        /**
         * Member 23 merge; value replaces the payload unless member 23 already holds a non-default
         * message.
         */
        public Builder mergeShareTagMessage(ShareTagMessage value) {
            if (shareTagMessageBuilder == null) {
                if (msgCase == 23 &&
                        msg != ShareTagMessage.getDefaultInstance()) {
                    msg = ShareTagMessage.newBuilder((ShareTagMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 23) {
                    shareTagMessageBuilder.mergeFrom(value);
                }
                shareTagMessageBuilder.setMessage(value);
            }
            msgCase = 23;
            return this;
        }

        @Override
        public ShareTagMessageOrBuilder
        getShareTagMessageOrBuilder() {
            if ((msgCase == 23) && (shareTagMessageBuilder != null)) {
                return shareTagMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 23) {
                    return (ShareTagMessage) msg;
                }
                return ShareTagMessage.getDefaultInstance();
            }
        }

        /**
         * The notice accessors follow the same String/ByteString caching as from and to.
         */
        @Override
        public String getNotice() {
            Object ref = notice;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                notice = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        @Override
        public ByteString
        getNoticeBytes() {
            Object ref = notice;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                notice = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Null throws NullPointerException; an empty notice is omitted when written.
         */
        public Builder setNotice(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            notice = value;
            onChanged();
            return this;
        }

        /**
         * Optional nested builder for member 25, PositionMessage.
         */
        private SingleFieldBuilderV3<
                PositionMessage, PositionMessage.Builder, PositionMessageOrBuilder> positionMessageBuilder;

        @Override
        public boolean hasPositionMessage() {
            return msgCase == 25;
        }

        @Override
        public PositionMessage getPositionMessage() {
            if (positionMessageBuilder == null) {
                if (msgCase == 25) {
                    return (PositionMessage) msg;
                }
                return PositionMessage.getDefaultInstance();
            } else {
                if (msgCase == 25) {
                    return positionMessageBuilder.getMessage();
                }
                return PositionMessage.getDefaultInstance();
            }
        }

        public Builder setPositionMessage(PositionMessage value) {
            if (positionMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                positionMessageBuilder.setMessage(value);
            }
            msgCase = 25;
            return this;
        }

        /**
         * Member 25 merge; the oneof then reports POSITIONMESSAGE.
         */
        public Builder mergePositionMessage(PositionMessage value) {
            if (positionMessageBuilder == null) {
                if (msgCase == 25 &&
                        msg != PositionMessage.getDefaultInstance()) {
                    msg = PositionMessage.newBuilder((PositionMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 25) {
                    positionMessageBuilder.mergeFrom(value);
                }
                positionMessageBuilder.setMessage(value);
            }
            msgCase = 25;
            return this;
        }

        @Override
        public PositionMessageOrBuilder
        getPositionMessageOrBuilder() {
            if ((msgCase == 25) && (positionMessageBuilder != null)) {
                return positionMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 25) {
                    return (PositionMessage) msg;
                }
                return PositionMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 26, MusicMessage.
         */
        private SingleFieldBuilderV3<
                MusicMessage, MusicMessage.Builder, MusicMessageOrBuilder> musicMessageBuilder;

        @Override
        public boolean hasMusicMessage() {
            return msgCase == 26;
        }

        @Override
        public MusicMessage getMusicMessage() {
            if (musicMessageBuilder == null) {
                if (msgCase == 26) {
                    return (MusicMessage) msg;
                }
                return MusicMessage.getDefaultInstance();
            } else {
                if (msgCase == 26) {
                    return musicMessageBuilder.getMessage();
                }
                return MusicMessage.getDefaultInstance();
            }
        }

        public Builder setMusicMessage(MusicMessage value) {
            if (musicMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                musicMessageBuilder.setMessage(value);
            }
            msgCase = 26;
            return this;
        }

        /**
         * Member 26 merge, combining only with a set, non-default MusicMessage.
         */
        public Builder mergeMusicMessage(MusicMessage value) {
            if (musicMessageBuilder == null) {
                if (msgCase == 26 &&
                        msg != MusicMessage.getDefaultInstance()) {
                    msg = MusicMessage.newBuilder((MusicMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 26) {
                    musicMessageBuilder.mergeFrom(value);
                }
                musicMessageBuilder.setMessage(value);
            }
            msgCase = 26;
            return this;
        }

        @Override
        public MusicMessageOrBuilder
        getMusicMessageOrBuilder() {
            if ((msgCase == 26) && (musicMessageBuilder != null)) {
                return musicMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 26) {
                    return (MusicMessage) msg;
                }
                return MusicMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 28, CommonMessage.
         */
        private SingleFieldBuilderV3<
                CommonMessage, CommonMessage.Builder, CommonMessageOrBuilder> commonMessageBuilder;

        @Override
        public boolean hasCommonMessage() {
            return msgCase == 28;
        }

        @Override
        public CommonMessage getCommonMessage() {
            if (commonMessageBuilder == null) {
                if (msgCase == 28) {
                    return (CommonMessage) msg;
                }
                return CommonMessage.getDefaultInstance();
            } else {
                if (msgCase == 28) {
                    return commonMessageBuilder.getMessage();
                }
                return CommonMessage.getDefaultInstance();
            }
        }

        public Builder setCommonMessage(CommonMessage value) {
            if (commonMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                commonMessageBuilder.setMessage(value);
            }
            msgCase = 28;
            return this;
        }

        /**
         * Member 28 merge; any payload of another member is discarded.
         */
        public Builder mergeCommonMessage(CommonMessage value) {
            if (commonMessageBuilder == null) {
                if (msgCase == 28 &&
                        msg != CommonMessage.getDefaultInstance()) {
                    msg = CommonMessage.newBuilder((CommonMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 28) {
                    commonMessageBuilder.mergeFrom(value);
                }
                commonMessageBuilder.setMessage(value);
            }
            msgCase = 28;
            return this;
        }

        @Override
        public CommonMessageOrBuilder
        getCommonMessageOrBuilder() {
            if ((msgCase == 28) && (commonMessageBuilder != null)) {
                return commonMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 28) {
                    return (CommonMessage) msg;
                }
                return CommonMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 29, UnReadCountMessage.
         */
        private SingleFieldBuilderV3<
                UnReadCountMessage, UnReadCountMessage.Builder, UnReadCountMessageOrBuilder> unReadCountMessageBuilder;

        @Override
        public boolean hasUnReadCountMessage() {
            return msgCase == 29;
        }

        @Override
        public UnReadCountMessage getUnReadCountMessage() {
            if (unReadCountMessageBuilder == null) {
                if (msgCase == 29) {
                    return (UnReadCountMessage) msg;
                }
                return UnReadCountMessage.getDefaultInstance();
            } else {
                if (msgCase == 29) {
                    return unReadCountMessageBuilder.getMessage();
                }
                return UnReadCountMessage.getDefaultInstance();
            }
        }

        public Builder setUnReadCountMessage(UnReadCountMessage value) {
            if (unReadCountMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                unReadCountMessageBuilder.setMessage(value);
            }
            msgCase = 29;
            return this;
        }

        /**
         * Member 29 merge, following the same merge-or-replace rule.
         */
        public Builder mergeUnReadCountMessage(UnReadCountMessage value) {
            if (unReadCountMessageBuilder == null) {
                if (msgCase == 29 &&
                        msg != UnReadCountMessage.getDefaultInstance()) {
                    msg = UnReadCountMessage.newBuilder((UnReadCountMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 29) {
                    unReadCountMessageBuilder.mergeFrom(value);
                }
                unReadCountMessageBuilder.setMessage(value);
            }
            msgCase = 29;
            return this;
        }

        @Override
        public UnReadCountMessageOrBuilder
        getUnReadCountMessageOrBuilder() {
            if ((msgCase == 29) && (unReadCountMessageBuilder != null)) {
                return unReadCountMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 29) {
                    return (UnReadCountMessage) msg;
                }
                return UnReadCountMessage.getDefaultInstance();
            }
        }

        /**
         * Map reads go through the read-only accessor, so they neither call onChanged nor copy a
         * shared map.
         */
        @Override
        public int getExtMapCount() {
            return internalGetExtMap().getMap().size();
        }

        @Override
        public boolean containsExtMap(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetExtMap().getMap().containsKey(key);
        }

        /**
         * Use {@link #getExtMapMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getExtMap() {
            return getExtMapMap();
        }

        @Override

        public Map<String, String> getExtMapMap() {
            // The returned map may be the one shared with a message built earlier, until the next
            // map change copies it.
            return internalGetExtMap().getMap();
        }

        @Override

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

        @Override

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
         * Writes through the copy-on-write accessor, so a map shared with an earlier built message
         * is copied first. Keys already present take the new values.
         */
        public Builder putAllExtMap(
                Map<String, String> values) {
            internalGetMutableExtMap().getMutableMap()
                    .putAll(values);
            return this;
        }

        /**
         * Optional nested builder for member 32, CallMessage.
         */
        private SingleFieldBuilderV3<
                CallMessage, CallMessage.Builder, CallMessageOrBuilder> callMessageBuilder;

        @Override
        public boolean hasCallMessage() {
            return msgCase == 32;
        }

        @Override
        public CallMessage getCallMessage() {
            if (callMessageBuilder == null) {
                if (msgCase == 32) {
                    return (CallMessage) msg;
                }
                return CallMessage.getDefaultInstance();
            } else {
                if (msgCase == 32) {
                    return callMessageBuilder.getMessage();
                }
                return CallMessage.getDefaultInstance();
            }
        }

        public Builder setCallMessage(CallMessage value) {
            if (callMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                callMessageBuilder.setMessage(value);
            }
            msgCase = 32;
            return this;
        }

        /**
         * Member 32 merge; the combined CallMessage replaces msg, and msgCase becomes 32.
         */
        public Builder mergeCallMessage(CallMessage value) {
            if (callMessageBuilder == null) {
                if (msgCase == 32 &&
                        msg != CallMessage.getDefaultInstance()) {
                    msg = CallMessage.newBuilder((CallMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 32) {
                    callMessageBuilder.mergeFrom(value);
                }
                callMessageBuilder.setMessage(value);
            }
            msgCase = 32;
            return this;
        }

        @Override
        public CallMessageOrBuilder
        getCallMessageOrBuilder() {
            if ((msgCase == 32) && (callMessageBuilder != null)) {
                return callMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 32) {
                    return (CallMessage) msg;
                }
                return CallMessage.getDefaultInstance();
            }
        }

        /**
         * Optional nested builder for member 33, StatMessage.
         */
        private SingleFieldBuilderV3<
                StatMessage, StatMessage.Builder, StatMessageOrBuilder> statMessageBuilder;

        @Override
        public boolean hasStatMessage() {
            return msgCase == 33;
        }

        @Override
        public StatMessage getStatMessage() {
            if (statMessageBuilder == null) {
                if (msgCase == 33) {
                    return (StatMessage) msg;
                }
                return StatMessage.getDefaultInstance();
            } else {
                if (msgCase == 33) {
                    return statMessageBuilder.getMessage();
                }
                return StatMessage.getDefaultInstance();
            }
        }

        public Builder setStatMessage(StatMessage value) {
            if (statMessageBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                msg = value;
                onChanged();
            } else {
                statMessageBuilder.setMessage(value);
            }
            msgCase = 33;
            return this;
        }

        /**
         * Member 33 merge, the last of the oneof members.
         */
        public Builder mergeStatMessage(StatMessage value) {
            if (statMessageBuilder == null) {
                if (msgCase == 33 &&
                        msg != StatMessage.getDefaultInstance()) {
                    msg = StatMessage.newBuilder((StatMessage) msg)
                            .mergeFrom(value).buildPartial();
                } else {
                    msg = value;
                }
                onChanged();
            } else {
                if (msgCase == 33) {
                    statMessageBuilder.mergeFrom(value);
                }
                statMessageBuilder.setMessage(value);
            }
            msgCase = 33;
            return this;
        }

        @Override
        public StatMessageOrBuilder
        getStatMessageOrBuilder() {
            if ((msgCase == 33) && (statMessageBuilder != null)) {
                return statMessageBuilder.getMessageOrBuilder();
            } else {
                if (msgCase == 33) {
                    return (StatMessage) msg;
                }
                return StatMessage.getDefaultInstance();
            }
        }

        /**
         * Replaces the builder's unknown fields using the base class's proto3 variant.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFieldsProto3(unknownFields);
        }

        /**
         * Merges the given unknown fields into the builder's set; mergeFromCommand relies on this.
         */
        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Shared empty command, assigned in the static block below. toBuilder and mergeFromCommand
     * compare against it by identity.
     */
    private static final MsgCommand DEFAULT_INSTANCE;
    /**
     * Each parse creates a new message through the stream constructor. The parseFrom methods and
     * Builder.mergeFrom all go through this instance.
     */
    private static final Parser<MsgCommand>
            PARSER = new AbstractParser<MsgCommand>() {
        @Override
        public MsgCommand parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new MsgCommand(input, extensionRegistry);
        }
    };

    /**
     * Exposes PARSER, in the same way this class uses TextMsg.parser() and the other payload
     * parsers to read nested messages.
     */
    public static Parser<MsgCommand> parser() {
        return PARSER;
    }

    @Override
    public Parser<MsgCommand> getParserForType() {
        return PARSER;
    }

    @Override
    public MsgCommand getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Built with the no-argument constructor, so it has all defaults, no payload and a null
        // map.
        DEFAULT_INSTANCE = new MsgCommand();
    }

    /**
     * Same object as getDefaultInstanceForType returns. The identity checks in toBuilder and
     * mergeFromCommand rely on it being one shared instance.
     */
    public static MsgCommand getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
