/*
 * Holds one immutable command envelope of the IM protocol: eight header values (user id, command
 * id, type, accepted message id, client type, crc, encrypted user id, timestamp) plus at most one
 * of twenty nested command messages, kept together in cmd_ with cmdCase_ naming which field number
 * is set. Bytes come in through the static parse methods, which all go through PARSER to the
 * stream-reading constructor, and go out through writeTo, whose byte count getSerializedSize works
 * out ahead and caches. Builder collects values field by field, and buildPartial copies them into
 * a fresh instance, so a built message keeps its content when the builder changes later. CmdCase
 * maps the command field numbers to names, and Type maps the numbers of the type field to
 * constants.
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
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code CommandMessage}
 */
public final class CommandMessage extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:CommandMessage)
        CommandMessageOrBuilder {
    /**
     * <code>string acceptedMsgId = 4;</code>
     */
    public static final int ACCEPTEDMSGID_FIELD_NUMBER = 4;
    /**
     * <code>.AckCommand ackCommand = 8;</code>
     */
    public static final int ACKCOMMAND_FIELD_NUMBER = 8;
    /**
     * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    public static final int CHATROOMCOMMAND_FIELD_NUMBER = 21;
    /**
     * <code>.ClientType clientType = 18;</code>
     */
    public static final int CLIENTTYPE_FIELD_NUMBER = 18;
    /**
     * <code>string cmdId = 2;</code>
     */
    public static final int CMD_ID_FIELD_NUMBER = 2;
    /**
     * <code>string crc = 19;</code>
     */
    public static final int CRC_FIELD_NUMBER = 19;
    /**
     * <pre>
     * 被加密的用户id
     * </pre>
     * <p>
     * <code>string encryptedUserId = 20;</code>
     */
    public static final int ENCRYPTEDUSERID_FIELD_NUMBER = 20;
    /**
     * <code>.FinCommand finCommand = 10;</code>
     */
    public static final int FINCOMMAND_FIELD_NUMBER = 10;
    /**
     * <code>.GroupCommand groupCommand = 26;</code>
     */
    public static final int GROUPCOMMAND_FIELD_NUMBER = 26;
    /**
     * <code>.GroupFin groupFin = 28;</code>
     */
    public static final int GROUPFIN_FIELD_NUMBER = 28;
    /**
     * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
     */
    public static final int GROUPROAMCOMMAND_FIELD_NUMBER = 29;
    /**
     * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
     */
    public static final int GROUPSYNCCOMMAND_FIELD_NUMBER = 27;
    /**
     * <code>.MapCommand mapCommand = 23;</code>
     */
    public static final int MAPCOMMAND_FIELD_NUMBER = 23;
    /**
     * <code>.MsgCommand msgCommand = 5;</code>
     */
    public static final int MSGCOMMAND_FIELD_NUMBER = 5;
    /**
     * <code>.MsgFin msgFin = 14;</code>
     */
    public static final int MSGFIN_FIELD_NUMBER = 14;
    /**
     * <code>.NotifyCommand notifyCommand = 11;</code>
     */
    public static final int NOTIFYCOMMAND_FIELD_NUMBER = 11;
    /**
     * <code>.OrderCommand orderCommand = 17;</code>
     */
    public static final int ORDERCOMMAND_FIELD_NUMBER = 17;
    /**
     * <code>.PshCommand pshCommand = 7;</code>
     */
    public static final int PSHCOMMAND_FIELD_NUMBER = 7;
    /**
     * <code>.PushMessage pushMessage = 12;</code>
     */
    public static final int PUSHMESSAGE_FIELD_NUMBER = 12;
    /**
     * <code>.ReportCommand reportCommand = 16;</code>
     */
    public static final int REPORTCOMMAND_FIELD_NUMBER = 16;
    /**
     * <code>.RespCommand respCommand = 6;</code>
     */
    public static final int RESPCOMMAND_FIELD_NUMBER = 6;
    /**
     * <code>.RoamCommand roamCommand = 24;</code>
     */
    public static final int ROAMCOMMAND_FIELD_NUMBER = 24;
    /**
     * <code>.SyncCommand syncCommand = 9;</code>
     */
    public static final int SYNCCOMMAND_FIELD_NUMBER = 9;
    /**
     * <code>.SyncFin syncFin = 13;</code>
     */
    public static final int SYNCFIN_FIELD_NUMBER = 13;
    /**
     * <code>int64 timestamp = 25;</code>
     */
    public static final int TIMESTAMP_FIELD_NUMBER = 25;
    /**
     * <code>.TransCommand transCommand = 15;</code>
     */
    public static final int TRANSCOMMAND_FIELD_NUMBER = 15;
    /**
     * <code>.Type type = 3;</code>
     */
    public static final int TYPE_FIELD_NUMBER = 3;
    /**
     * <code>string userId = 1;</code>
     */
    public static final int USERID_FIELD_NUMBER = 1;
    /**
     * Fixed at zero, so the Java serialization version id of this class stays constant.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty message: empty strings, type, clientType and timestamp zero, and no command.
     * getDefaultInstance, newBuilder, toBuilder and the shortcut in mergeCommand all use this
     * exact reference, and comparisons against it use ==, not equals.
     */
    private static final CommandMessage DEFAULT_INSTANCE = new CommandMessage();
    /**
     * One parser shared by every static parse method and by getParserForType. It keeps no state:
     * each call builds a new message through the stream constructor, which fills fields tag by
     * tag.
     */
    private static final Parser<CommandMessage> PARSER = new AbstractParser<CommandMessage>() {
        @Override
        public CommandMessage parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            // Partial parse: no initialization check follows here, and isInitialized would pass
            // anyway because no field is required.
            return new CommandMessage(input, extensionRegistry);
        }
    };
    /**
     * Field number of the command now held in cmd_, or 0 when none is. Every has/get accessor
     * trusts this number before casting cmd_, so it must always describe what cmd_ actually holds;
     * the parser, buildPartial and the Builder's setters all set the two together.
     */
    private int cmdCase_ = 0;
    /**
     * Cached isInitialized result: -1 means not yet computed and 1 means true. isInitialized
     * stores 1 on its first call.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Holds either a String or the raw UTF-8 ByteString read from the wire. The String and Bytes
     * getters convert on demand and store the converted form back. The field is volatile so a form
     * written by one thread is visible to others; both forms hold the same text.
     */
    private volatile Object userId_;
    private volatile Object cmdId_;
    /**
     * Raw enum number of the Type field, kept as an int so a number that Type has no constant for
     * survives a parse and is written back unchanged. getType maps it, and reports unknown numbers
     * as UNRECOGNIZED.
     */
    private int type_;
    private volatile Object acceptedMsgId_;
    /**
     * Raw number of the ClientType field, kept as an int for the same reason as type_.
     * getClientType maps it, and getClientTypeValue returns it untouched.
     */
    private int clientType_;
    private volatile Object crc_;
    private volatile Object encryptedUserId_;
    /**
     * Plain int64. Zero is the default, and writeTo omits a zero value.
     */
    private long timestamp_;
    /**
     * The one command message now set, cast by the accessors according to cmdCase_. It stays null
     * when no command tag was read or when the builder had no command selected.
     */
    private Object cmd_;

    // Use CommandMessage.newBuilder() to construct.
    private CommandMessage(GeneratedMessageV3.Builder<?> builder) {
        // Builder path: the superclass takes over the builder's unknown fields. buildPartial then
        // assigns every declared field of the new instance directly.
        super(builder);
    }

    /**
     * Starts every field at its proto3 default. DEFAULT_INSTANCE is built through this
     * constructor. The parsing constructor calls it first, so any field absent from the input
     * reads back as an empty string or zero.
     */
    private CommandMessage() {
        userId_ = "";
        cmdId_ = "";
        type_ = 0;
        acceptedMsgId_ = "";
        clientType_ = 0;
        crc_ = "";
        encryptedUserId_ = "";
        timestamp_ = 0L;
    }

    private CommandMessage(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so only tags present in the input overwrite a field.
        this();
        // The registry is required even though only the nested readMessage calls use it. A null
        // registry fails here, before any byte is read.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Collects fields whose tags match none of the cases below, so they are kept and written
        // back out by writeTo after the known fields.
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            // Reads one tag per pass. A tag packs the field number and the wire type as (field <<
            // 3) | type. For example, field 1 carried as a length-delimited string arrives as
            // 1*8+2 = 10.
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of input, which ends the loop with whatever has
                    // been read so far.
                    case 0:
                        done = true;
                        break;
                    // default is listed before the numbered cases. Java matches cases by value, so
                    // where it sits in the switch changes nothing.
                    default: {
                        // An unrecognized tag is stored in unknownFields. A false return means an
                        // end-group tag was met, and that also stops the loop.
                        if (!parseUnknownFieldProto3(
                                input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed
                        // UTF-8 instead of storing replacement characters. The catch below
                        // attaches the partial message to that exception.
                        String s = input.readStringRequireUtf8();

                        // A repeated tag for the same string field just overwrites it, so the last
                        // occurrence in the stream wins.
                        userId_ = s;
                        break;
                    }
                    // Tag 18 is field 2, cmdId, as length-delimited: 2*8+2.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        cmdId_ = s;
                        break;
                    }
                    // Tag 24 is field 3, type, with varint wire type 0: 3*8+0.
                    case 24: {
                        int rawValue = input.readEnum();

                        // The raw number is stored even when Type has no constant for it. For
                        // example, 42 is kept as 42, and getType later reports it as UNRECOGNIZED.
                        type_ = rawValue;
                        break;
                    }
                    // Tag 34 is field 4, acceptedMsgId: 4*8+2.
                    case 34: {
                        String s = input.readStringRequireUtf8();

                        acceptedMsgId_ = s;
                        break;
                    }
                    // Tag 42 is field 5: 5*8+2. Every command case follows this pattern. If the
                    // same command kind was already read earlier in the stream, the new bytes are
                    // combined with it rather than replacing it. Otherwise, the command read here
                    // replaces whatever cmd_ held.
                    case 42: {
                        MsgCommand.Builder subBuilder = null;
                        // A builder is made only when the command held so far is of this same
                        // kind. A command of another kind read earlier is simply dropped when cmd_
                        // is overwritten below.
                        if (cmdCase_ == 5) {
                            subBuilder = ((MsgCommand) cmd_).toBuilder();
                        }
                        // Parses the nested length-delimited bytes with the command's own parser,
                        // passing the extension registry along.
                        cmd_ =
                                input.readMessage(MsgCommand.parser(), extensionRegistry);
                        // subBuilder is non-null only when an earlier MsgCommand was held. The
                        // fresh parse is handed to subBuilder.mergeFromCommand, and buildPartial's
                        // result then replaces cmd_.
                        if (subBuilder != null) {
                            subBuilder.mergeFromCommand((MsgCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        // Set after cmd_, so both fields name the same command by the end of the
                        // case. A later tag for any other command overwrites both again.
                        cmdCase_ = 5;
                        break;
                    }
                    // Tag 50 is field 6: 6*8+2. The steps are the same as for field 5, and an
                    // earlier RespCommand is merged through RespCommand.Builder.mergeFrom.
                    case 50: {
                        RespCommand.Builder subBuilder = null;
                        if (cmdCase_ == 6) {
                            subBuilder = ((RespCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(RespCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RespCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 6;
                        break;
                    }
                    // Tag 58 is field 7: 7*8+2. An earlier PshCommand is combined with the new
                    // one. An earlier command of any other kind is replaced.
                    case 58: {
                        PshCommand.Builder subBuilder = null;
                        if (cmdCase_ == 7) {
                            subBuilder = ((PshCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(PshCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PshCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 7;
                        break;
                    }
                    // Tag 66 is field 8: 8*8+2. It follows the same merge-or-replace steps, and
                    // ends with cmdCase_ 8.
                    case 66: {
                        AckCommand.Builder subBuilder = null;
                        if (cmdCase_ == 8) {
                            subBuilder = ((AckCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(AckCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((AckCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 8;
                        break;
                    }
                    // Tag 74 is field 9: 9*8+2. An earlier SyncCommand in the same stream is
                    // merged with this one before cmdCase_ becomes 9.
                    case 74: {
                        SyncCommand.Builder subBuilder = null;
                        if (cmdCase_ == 9) {
                            subBuilder = ((SyncCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(SyncCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SyncCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 9;
                        break;
                    }
                    // Tag 82 is field 10: 10*8+2. It uses the same pattern: merge with an earlier
                    // FinCommand, else replace.
                    case 82: {
                        FinCommand.Builder subBuilder = null;
                        if (cmdCase_ == 10) {
                            subBuilder = ((FinCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(FinCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((FinCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 10;
                        break;
                    }
                    // Tag 90 is field 11: 11*8+2. NotifyCommand is handled like every other
                    // command case.
                    case 90: {
                        NotifyCommand.Builder subBuilder = null;
                        if (cmdCase_ == 11) {
                            subBuilder = ((NotifyCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(NotifyCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((NotifyCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 11;
                        break;
                    }
                    // Tag 98 is field 12: 12*8+2. An earlier PushMessage is merged with this one,
                    // and cmdCase_ ends at 12.
                    case 98: {
                        PushMessage.Builder subBuilder = null;
                        if (cmdCase_ == 12) {
                            subBuilder = ((PushMessage) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(PushMessage.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((PushMessage) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 12;
                        break;
                    }
                    // Tag 106 is field 13: 13*8+2. The steps are the same as for field 5, for
                    // SyncFin.
                    case 106: {
                        SyncFin.Builder subBuilder = null;
                        if (cmdCase_ == 13) {
                            subBuilder = ((SyncFin) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(SyncFin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((SyncFin) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 13;
                        break;
                    }
                    // Tag 114 is field 14: 14*8+2. MsgFin follows the merge-or-replace steps.
                    case 114: {
                        MsgFin.Builder subBuilder = null;
                        if (cmdCase_ == 14) {
                            subBuilder = ((MsgFin) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(MsgFin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MsgFin) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 14;
                        break;
                    }
                    // Tag 122 is field 15: 15*8+2, the last tag below 128 that fits in a single
                    // varint byte.
                    case 122: {
                        TransCommand.Builder subBuilder = null;
                        if (cmdCase_ == 15) {
                            subBuilder = ((TransCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(TransCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((TransCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 15;
                        break;
                    }
                    // Tag 130 is field 16: 16*8+2. From here on, tags exceed 127 and take two
                    // varint bytes on the wire, but readTag still returns the plain number.
                    case 130: {
                        ReportCommand.Builder subBuilder = null;
                        if (cmdCase_ == 16) {
                            subBuilder = ((ReportCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(ReportCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ReportCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 16;
                        break;
                    }
                    // Tag 138 is field 17: 17*8+2. An earlier OrderCommand is handed to
                    // OrderCommand.Builder.mergeOrderCommand, and the result comes from
                    // buildPartial.
                    case 138: {
                        OrderCommand.Builder subBuilder = null;
                        if (cmdCase_ == 17) {
                            subBuilder = ((OrderCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(OrderCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeOrderCommand((OrderCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 17;
                        break;
                    }
                    // Tag 144 is field 18, clientType, as a varint: 18*8+0.
                    case 144: {
                        int rawValue = input.readEnum();

                        // Like type_, the raw number is kept even when ClientType has no matching
                        // constant.
                        clientType_ = rawValue;
                        break;
                    }
                    // Tag 154 is field 19, crc: 19*8+2. It is read as validated UTF-8 text.
                    case 154: {
                        String s = input.readStringRequireUtf8();

                        crc_ = s;
                        break;
                    }
                    // Tag 162 is field 20, encryptedUserId: 20*8+2.
                    case 162: {
                        String s = input.readStringRequireUtf8();

                        encryptedUserId_ = s;
                        break;
                    }
                    // Tag 170 is field 21: 21*8+2. The same merge-or-replace steps apply to
                    // ChatRoomCommand.
                    case 170: {
                        ChatRoomCommand.Builder subBuilder = null;
                        if (cmdCase_ == 21) {
                            subBuilder = ((ChatRoomCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(ChatRoomCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ChatRoomCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 21;
                        break;
                    }
                    // Tag 186 is field 23: 23*8+2. Field 22 has no case, so a tag 178 would go to
                    // unknownFields.
                    case 186: {
                        MapCommand.Builder subBuilder = null;
                        if (cmdCase_ == 23) {
                            subBuilder = ((MapCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(MapCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((MapCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 23;
                        break;
                    }
                    // Tag 194 is field 24: 24*8+2. RoamCommand follows the common command pattern.
                    case 194: {
                        RoamCommand.Builder subBuilder = null;
                        if (cmdCase_ == 24) {
                            subBuilder = ((RoamCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(RoamCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((RoamCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 24;
                        break;
                    }
                    // Tag 200 is field 25, timestamp, as a varint: 25*8+0.
                    case 200: {

                        // readInt64 reads a varint. A negative timestamp takes ten bytes on the
                        // wire.
                        timestamp_ = input.readInt64();
                        break;
                    }
                    // Tag 210 is field 26: 26*8+2. An earlier GroupCommand is merged with this
                    // one.
                    case 210: {
                        GroupCommand.Builder subBuilder = null;
                        if (cmdCase_ == 26) {
                            subBuilder = ((GroupCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 26;
                        break;
                    }
                    // Tag 218 is field 27: 27*8+2. It uses the same steps, for GroupSyncCommand.
                    case 218: {
                        GroupSyncCommand.Builder subBuilder = null;
                        if (cmdCase_ == 27) {
                            subBuilder = ((GroupSyncCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupSyncCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupSyncCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 27;
                        break;
                    }
                    // Tag 226 is field 28: 28*8+2. It uses the same steps, for GroupFin.
                    case 226: {
                        GroupFin.Builder subBuilder = null;
                        if (cmdCase_ == 28) {
                            subBuilder = ((GroupFin) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupFin.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupFin) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 28;
                        break;
                    }
                    // Tag 234 is field 29: 29*8+2, the highest command field number handled.
                    case 234: {
                        GroupRoamCommand.Builder subBuilder = null;
                        if (cmdCase_ == 29) {
                            subBuilder = ((GroupRoamCommand) cmd_).toBuilder();
                        }
                        cmd_ =
                                input.readMessage(GroupRoamCommand.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupRoamCommand) cmd_);
                            cmd_ = subBuilder.buildPartial();
                        }
                        cmdCase_ = 29;
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message, so a caller such as Builder.mergeFrom can still
            // merge the fields read before the error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is wrapped in the protobuf exception type, with the same
            // partial message attached.
            throw new InvalidProtocolBufferException(
                    e).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so even a partial message carries the unknown
            // fields seen so far.
            this.unknownFields =
                    unknownFields.build();
            // Also in finally, so extension data is frozen whether the parse succeeds or throws.
            makeExtensionsImmutable();
        }
    }

    /**
     * Returns the shared empty instance. Callers can test for an untouched message with ==, as
     * mergeCommand does.
     */
    public static CommandMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor comes from the ImProtos holder. Reflection features such as
        // Builder.setField and Type.getDescriptor depend on it.
        return ImProtos.internal_static_CommandMessage_descriptor;
    }

    public static CommandMessage.Builder newBuilder() {
        // toBuilder on the default instance returns a bare Builder without merging anything.
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static CommandMessage.Builder newBuilder(CommandMessage prototype) {
        // Starts empty and merges prototype. Default-valued fields of prototype add nothing to an
        // empty builder, so the result builds a message equal to prototype.
        return DEFAULT_INSTANCE.toBuilder().mergeCommand(prototype);
    }

    public static Parser<CommandMessage> parser() {
        // Same parser instance that getParserForType returns.
        return PARSER;
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message, so several
     * messages can be read one after another from one stream. At end of stream it returns null
     * instead of a message.
     */
    public static CommandMessage parseDelimitedFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }

    /**
     * Delimited read, as above, with an extension registry passed down to the nested command
     * parses.
     */
    public static CommandMessage parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * The whole remaining buffer is one message, with no length prefix. A parse failure surfaces
     * as InvalidProtocolBufferException.
     */
    public static CommandMessage parseFrom(ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CommandMessage parseFrom(ByteBuffer data,
                                           ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the full ByteString as a single message.
     */
    public static CommandMessage parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CommandMessage parseFrom(ByteString data,
                                           ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Parses the whole array as one message. Trailing bytes are read as further fields rather than
     * ignored.
     */
    public static CommandMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static CommandMessage parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    /**
     * Consumes the stream up to its end as one message. Unlike parseDelimitedFrom, there is no
     * length prefix, so no second message can follow on the same stream.
     */
    public static CommandMessage parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CommandMessage parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads from an existing coded stream until its end, or until a limit the caller pushed,
     * whichever comes first.
     */
    public static CommandMessage parseFrom(CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }

    public static CommandMessage parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Compares field by field. Strings are compared by content through their getters, so a String
     * and a ByteString holding the same UTF-8 text are equal. Enums are compared by raw number, so
     * two different unknown numbers are unequal.
     */
    @Override
    public boolean equals(Object obj) {
        // The same reference is equal at once, without any field comparison.
        if (obj == this) {
            return true;
        }
        // A non-CommandMessage argument is handed to the superclass comparison rather than getting
        // an outright false.
        if (!(obj instanceof CommandMessage)) {
            return super.equals(obj);
        }
        CommandMessage other = (CommandMessage) obj;

        boolean result = true;
        result = result && getUserId().equals(other.getUserId());
        result = result && getCmdId().equals(other.getCmdId());
        result = result && type_ == other.type_;
        result = result && getAcceptedMsgId().equals(other.getAcceptedMsgId());
        result = result && clientType_ == other.clientType_;
        result = result && getCrc().equals(other.getCrc());
        result = result && getEncryptedUserId().equals(other.getEncryptedUserId());
        // Timestamps are compared as raw longs. A missing timestamp and an explicit 0 look the
        // same after a parse.
        result = result && (getTimestamp() == other.getTimestamp());
        // Comparing the case first means the switch below only has to compare one command.
        // Messages holding different commands are already unequal at this point.
        result = result && getCmdCase().equals(other.getCmdCase());
        if (!result) {
            return false;
        }
        // default covers CMD_NOT_SET (0): two messages that both lack a command pass this part
        // unchanged.
        switch (cmdCase_) {
            case 5:
                result = result && getMsgCommand().equals(other.getMsgCommand());
                break;
            case 6:
                result = result && getRespCommand().equals(other.getRespCommand());
                break;
            case 7:
                result = result && getPshCommand().equals(other.getPshCommand());
                break;
            case 8:
                result = result && getAckCommand().equals(other.getAckCommand());
                break;
            case 9:
                result = result && getSyncCommand().equals(other.getSyncCommand());
                break;
            case 10:
                result = result && getFinCommand().equals(other.getFinCommand());
                break;
            case 11:
                result = result && getNotifyCommand().equals(other.getNotifyCommand());
                break;
            case 12:
                result = result && getPushMessage().equals(other.getPushMessage());
                break;
            case 13:
                result = result && getSyncFin().equals(other.getSyncFin());
                break;
            case 14:
                result = result && getMsgFin().equals(other.getMsgFin());
                break;
            case 15:
                result = result && getTransCommand().equals(other.getTransCommand());
                break;
            case 16:
                result = result && getReportCommand().equals(other.getReportCommand());
                break;
            case 17:
                result = result && getOrderCommand().equals(other.getOrderCommand());
                break;
            case 21:
                result = result && getChatRoomCommand().equals(other.getChatRoomCommand());
                break;
            case 23:
                result = result && getMapCommand().equals(other.getMapCommand());
                break;
            case 24:
                result = result && getRoamCommand().equals(other.getRoamCommand());
                break;
            case 26:
                result = result && getGroupCommand().equals(other.getGroupCommand());
                break;
            case 27:
                result = result && getGroupSyncCommand().equals(other.getGroupSyncCommand());
                break;
            case 28:
                result = result && getGroupFin().equals(other.getGroupFin());
                break;
            case 29:
                result = result && getGroupRoamCommand().equals(other.getGroupRoamCommand());
                break;
            default:
                break;
        }
        // Unknown fields count too, so two messages that differ only in fields this class does not
        // recognize are unequal.
        result = result && unknownFields.equals(other.unknownFields);
        return result;
    }

    @Override
    public int hashCode() {
        // The result is cached in memoizedHashCode. 0 means not yet computed, so the mixing below
        // runs again whenever the computed hash itself is 0.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        // Each field adds its field number (times 37) and then its value hash (times 53), so the
        // same value in different fields gives different hashes. The descriptor hash goes in first
        // to separate message types.
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + USERID_FIELD_NUMBER;
        hash = (53 * hash) + getUserId().hashCode();
        hash = (37 * hash) + CMD_ID_FIELD_NUMBER;
        hash = (53 * hash) + getCmdId().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        // The raw enum number is mixed in, matching equals, which compares type_ numbers directly.
        hash = (53 * hash) + type_;
        hash = (37 * hash) + ACCEPTEDMSGID_FIELD_NUMBER;
        hash = (53 * hash) + getAcceptedMsgId().hashCode();
        hash = (37 * hash) + CLIENTTYPE_FIELD_NUMBER;
        hash = (53 * hash) + clientType_;
        hash = (37 * hash) + CRC_FIELD_NUMBER;
        hash = (53 * hash) + getCrc().hashCode();
        hash = (37 * hash) + ENCRYPTEDUSERID_FIELD_NUMBER;
        hash = (53 * hash) + getEncryptedUserId().hashCode();
        hash = (37 * hash) + TIMESTAMP_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit timestamp into 32 bits by XOR-ing its high and low
        // halves.
        hash = (53 * hash) + Internal.hashLong(getTimestamp());
        // Only the command named by cmdCase_ is hashed, with its own field number mixed in, so
        // messages that equals calls equal get equal hashes.
        switch (cmdCase_) {
            case 5:
                hash = (37 * hash) + MSGCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getMsgCommand().hashCode();
                break;
            case 6:
                hash = (37 * hash) + RESPCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getRespCommand().hashCode();
                break;
            case 7:
                hash = (37 * hash) + PSHCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getPshCommand().hashCode();
                break;
            case 8:
                hash = (37 * hash) + ACKCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getAckCommand().hashCode();
                break;
            case 9:
                hash = (37 * hash) + SYNCCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getSyncCommand().hashCode();
                break;
            case 10:
                hash = (37 * hash) + FINCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getFinCommand().hashCode();
                break;
            case 11:
                hash = (37 * hash) + NOTIFYCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getNotifyCommand().hashCode();
                break;
            case 12:
                hash = (37 * hash) + PUSHMESSAGE_FIELD_NUMBER;
                hash = (53 * hash) + getPushMessage().hashCode();
                break;
            case 13:
                hash = (37 * hash) + SYNCFIN_FIELD_NUMBER;
                hash = (53 * hash) + getSyncFin().hashCode();
                break;
            case 14:
                hash = (37 * hash) + MSGFIN_FIELD_NUMBER;
                hash = (53 * hash) + getMsgFin().hashCode();
                break;
            case 15:
                hash = (37 * hash) + TRANSCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getTransCommand().hashCode();
                break;
            case 16:
                hash = (37 * hash) + REPORTCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getReportCommand().hashCode();
                break;
            case 17:
                hash = (37 * hash) + ORDERCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getOrderCommand().hashCode();
                break;
            case 21:
                hash = (37 * hash) + CHATROOMCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getChatRoomCommand().hashCode();
                break;
            case 23:
                hash = (37 * hash) + MAPCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getMapCommand().hashCode();
                break;
            case 24:
                hash = (37 * hash) + ROAMCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getRoamCommand().hashCode();
                break;
            case 26:
                hash = (37 * hash) + GROUPCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getGroupCommand().hashCode();
                break;
            case 27:
                hash = (37 * hash) + GROUPSYNCCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getGroupSyncCommand().hashCode();
                break;
            case 28:
                hash = (37 * hash) + GROUPFIN_FIELD_NUMBER;
                hash = (53 * hash) + getGroupFin().hashCode();
                break;
            case 29:
                hash = (37 * hash) + GROUPROAMCOMMAND_FIELD_NUMBER;
                hash = (53 * hash) + getGroupRoamCommand().hashCode();
                break;
            default:
                break;
        }
        // Unknown fields go in last with multiplier 29, matching their part in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        // Caching holds because a built message's content does not change. Only the
        // String/ByteString form of its text fields can swap, and the string getters keep the same
        // text.
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * <code>string userId = 1;</code>
     */
    @Override
    public String getUserId() {
        // Right after a parse, the field holds a ByteString. The first call decodes it as UTF-8
        // and stores the String back, so later calls skip the decode.
        Object ref = userId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            userId_ = s;
            return s;
        }
    }

    /**
     * <code>string userId = 1;</code>
     */
    @Override
    public ByteString
    getUserIdBytes() {
        // This is the reverse of getUserId: it encodes a held String to UTF-8 once and stores the
        // ByteString. writeTo and getSerializedSize call it, so the text is encoded at most once
        // per form swap; alternating getter calls can flip the stored form back and forth.
        Object ref = userId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            userId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>string cmdId = 2;</code>
     */
    @Override
    public String getCmdId() {
        // Same lazy decode-and-store as getUserId, applied to field 2.
        Object ref = cmdId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            cmdId_ = s;
            return s;
        }
    }

    /**
     * <code>string cmdId = 2;</code>
     */
    @Override
    public ByteString
    getCmdIdBytes() {
        // Encodes and stores the UTF-8 form. writeTo then writes the stored ByteString directly.
        Object ref = cmdId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            cmdId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>.Type type = 3;</code>
     */
    @Override
    public int getTypeValue() {
        // Raw number, which may be any int32 read from the wire, including numbers Type defines no
        // constant for.
        return type_;
    }

    /**
     * <code>.Type type = 3;</code>
     */
    @Override
    public Type getType() {
        // Type.valueOf(int) returns null for numbers outside 0 to 20, and that null is turned into
        // UNRECOGNIZED. For example, type_ = 42 gives UNRECOGNIZED here, while getTypeValue still
        // returns 42.
        Type result = Type.valueOf(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    /**
     * <code>string acceptedMsgId = 4;</code>
     */
    @Override
    public String getAcceptedMsgId() {
        // Decodes and stores acceptedMsgId in the same way as the other string fields.
        Object ref = acceptedMsgId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            acceptedMsgId_ = s;
            return s;
        }
    }

    /**
     * <code>string acceptedMsgId = 4;</code>
     */
    @Override
    public ByteString
    getAcceptedMsgIdBytes() {
        // Stores the UTF-8 bytes so that size and write calls reuse them.
        Object ref = acceptedMsgId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            acceptedMsgId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>.MsgCommand msgCommand = 5;</code>
     */
    @Override
    public boolean hasMsgCommand() {
        // True only while field 5 is the selected command. Whatever command is set last switches
        // cmdCase_, and this then returns false.
        return cmdCase_ == 5;
    }

    /**
     * <code>.MsgCommand msgCommand = 5;</code>
     */
    @Override
    public MsgCommand getMsgCommand() {
        // Never returns null. When another command or none is set, the empty MsgCommand default
        // comes back, so only hasMsgCommand tells an absent command from an empty one.
        if (cmdCase_ == 5) {
            return (MsgCommand) cmd_;
        }
        return MsgCommand.getDefaultInstance();
    }

    /**
     * <code>.MsgCommand msgCommand = 5;</code>
     */
    @Override
    public MsgCommandOrBuilder getMsgCommandOrBuilder() {
        // On the immutable message, the held command serves as its own read-only view.
        if (cmdCase_ == 5) {
            return (MsgCommand) cmd_;
        }
        return MsgCommand.getDefaultInstance();
    }

    /**
     * <code>.RespCommand respCommand = 6;</code>
     */
    @Override
    public boolean hasRespCommand() {
        // cmdCase_ 6 marks a RespCommand in cmd_.
        return cmdCase_ == 6;
    }

    /**
     * <code>.RespCommand respCommand = 6;</code>
     */
    @Override
    public RespCommand getRespCommand() {
        // Falls back to RespCommand's default instance, never null, when field 6 is not the
        // command that is set.
        if (cmdCase_ == 6) {
            return (RespCommand) cmd_;
        }
        return RespCommand.getDefaultInstance();
    }

    /**
     * <code>.RespCommand respCommand = 6;</code>
     */
    @Override
    public RespCommandOrBuilder getRespCommandOrBuilder() {
        if (cmdCase_ == 6) {
            return (RespCommand) cmd_;
        }
        return RespCommand.getDefaultInstance();
    }

    /**
     * <code>.PshCommand pshCommand = 7;</code>
     */
    @Override
    public boolean hasPshCommand() {
        // Only one command can be present, so at most one of these has-methods returns true at a
        // time.
        return cmdCase_ == 7;
    }

    /**
     * <code>.PshCommand pshCommand = 7;</code>
     */
    @Override
    public PshCommand getPshCommand() {
        // The cast is sound only because cmdCase_ 7 is set together with a PshCommand in cmd_.
        if (cmdCase_ == 7) {
            return (PshCommand) cmd_;
        }
        return PshCommand.getDefaultInstance();
    }

    /**
     * <code>.PshCommand pshCommand = 7;</code>
     */
    @Override
    public PshCommandOrBuilder getPshCommandOrBuilder() {
        if (cmdCase_ == 7) {
            return (PshCommand) cmd_;
        }
        return PshCommand.getDefaultInstance();
    }

    /**
     * <code>.AckCommand ackCommand = 8;</code>
     */
    @Override
    public boolean hasAckCommand() {
        // True while an AckCommand, field 8, is the held command.
        return cmdCase_ == 8;
    }

    /**
     * <code>.AckCommand ackCommand = 8;</code>
     */
    @Override
    public AckCommand getAckCommand() {
        // An empty AckCommand is returned when none is held, so read fields from it only after
        // hasAckCommand.
        if (cmdCase_ == 8) {
            return (AckCommand) cmd_;
        }
        return AckCommand.getDefaultInstance();
    }

    /**
     * <code>.AckCommand ackCommand = 8;</code>
     */
    @Override
    public AckCommandOrBuilder getAckCommandOrBuilder() {
        if (cmdCase_ == 8) {
            return (AckCommand) cmd_;
        }
        return AckCommand.getDefaultInstance();
    }

    /**
     * <code>.SyncCommand syncCommand = 9;</code>
     */
    @Override
    public boolean hasSyncCommand() {
        // True while cmdCase_ is 9.
        return cmdCase_ == 9;
    }

    /**
     * <code>.SyncCommand syncCommand = 9;</code>
     */
    @Override
    public SyncCommand getSyncCommand() {
        // A SyncCommand from cmd_, or its default instance when field 9 is not selected.
        if (cmdCase_ == 9) {
            return (SyncCommand) cmd_;
        }
        return SyncCommand.getDefaultInstance();
    }

    /**
     * <code>.SyncCommand syncCommand = 9;</code>
     */
    @Override
    public SyncCommandOrBuilder getSyncCommandOrBuilder() {
        if (cmdCase_ == 9) {
            return (SyncCommand) cmd_;
        }
        return SyncCommand.getDefaultInstance();
    }

    /**
     * <code>.FinCommand finCommand = 10;</code>
     */
    @Override
    public boolean hasFinCommand() {
        // True while a FinCommand, field 10, is held.
        return cmdCase_ == 10;
    }

    /**
     * <code>.FinCommand finCommand = 10;</code>
     */
    @Override
    public FinCommand getFinCommand() {
        // A non-null result even when no FinCommand is held.
        if (cmdCase_ == 10) {
            return (FinCommand) cmd_;
        }
        return FinCommand.getDefaultInstance();
    }

    /**
     * <code>.FinCommand finCommand = 10;</code>
     */
    @Override
    public FinCommandOrBuilder getFinCommandOrBuilder() {
        if (cmdCase_ == 10) {
            return (FinCommand) cmd_;
        }
        return FinCommand.getDefaultInstance();
    }

    /**
     * <code>.NotifyCommand notifyCommand = 11;</code>
     */
    @Override
    public boolean hasNotifyCommand() {
        // True while cmdCase_ is 11.
        return cmdCase_ == 11;
    }

    /**
     * <code>.NotifyCommand notifyCommand = 11;</code>
     */
    @Override
    public NotifyCommand getNotifyCommand() {
        // The default NotifyCommand stands in for a missing one.
        if (cmdCase_ == 11) {
            return (NotifyCommand) cmd_;
        }
        return NotifyCommand.getDefaultInstance();
    }

    /**
     * <code>.NotifyCommand notifyCommand = 11;</code>
     */
    @Override
    public NotifyCommandOrBuilder getNotifyCommandOrBuilder() {
        if (cmdCase_ == 11) {
            return (NotifyCommand) cmd_;
        }
        return NotifyCommand.getDefaultInstance();
    }

    /**
     * <code>.PushMessage pushMessage = 12;</code>
     */
    @Override
    public boolean hasPushMessage() {
        // True while a PushMessage, field 12, is the held command.
        return cmdCase_ == 12;
    }

    /**
     * <code>.PushMessage pushMessage = 12;</code>
     */
    @Override
    public PushMessage getPushMessage() {
        // The cast follows cmdCase_, and the default instance covers every other case.
        if (cmdCase_ == 12) {
            return (PushMessage) cmd_;
        }
        return PushMessage.getDefaultInstance();
    }

    /**
     * <code>.PushMessage pushMessage = 12;</code>
     */
    @Override
    public PushMessageOrBuilder getPushMessageOrBuilder() {
        if (cmdCase_ == 12) {
            return (PushMessage) cmd_;
        }
        return PushMessage.getDefaultInstance();
    }

    /**
     * <code>.SyncFin syncFin = 13;</code>
     */
    @Override
    public boolean hasSyncFin() {
        // True while cmdCase_ is 13.
        return cmdCase_ == 13;
    }

    /**
     * <code>.SyncFin syncFin = 13;</code>
     */
    @Override
    public SyncFin getSyncFin() {
        // A SyncFin from cmd_, or the empty default.
        if (cmdCase_ == 13) {
            return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
    }

    /**
     * <code>.SyncFin syncFin = 13;</code>
     */
    @Override
    public SyncFinOrBuilder getSyncFinOrBuilder() {
        if (cmdCase_ == 13) {
            return (SyncFin) cmd_;
        }
        return SyncFin.getDefaultInstance();
    }

    /**
     * <code>.MsgFin msgFin = 14;</code>
     */
    @Override
    public boolean hasMsgFin() {
        // True while an MsgFin, field 14, is held.
        return cmdCase_ == 14;
    }

    /**
     * <code>.MsgFin msgFin = 14;</code>
     */
    @Override
    public MsgFin getMsgFin() {
        // Returns MsgFin's default instance when field 14 is not the selected command.
        if (cmdCase_ == 14) {
            return (MsgFin) cmd_;
        }
        return MsgFin.getDefaultInstance();
    }

    /**
     * <code>.MsgFin msgFin = 14;</code>
     */
    @Override
    public MsgFinOrBuilder getMsgFinOrBuilder() {
        if (cmdCase_ == 14) {
            return (MsgFin) cmd_;
        }
        return MsgFin.getDefaultInstance();
    }

    /**
     * <code>.TransCommand transCommand = 15;</code>
     */
    @Override
    public boolean hasTransCommand() {
        // True while cmdCase_ is 15.
        return cmdCase_ == 15;
    }

    /**
     * <code>.TransCommand transCommand = 15;</code>
     */
    @Override
    public TransCommand getTransCommand() {
        // A TransCommand from cmd_, else its default.
        if (cmdCase_ == 15) {
            return (TransCommand) cmd_;
        }
        return TransCommand.getDefaultInstance();
    }

    /**
     * <code>.TransCommand transCommand = 15;</code>
     */
    @Override
    public TransCommandOrBuilder getTransCommandOrBuilder() {
        if (cmdCase_ == 15) {
            return (TransCommand) cmd_;
        }
        return TransCommand.getDefaultInstance();
    }

    /**
     * <code>.ReportCommand reportCommand = 16;</code>
     */
    @Override
    public boolean hasReportCommand() {
        // True while cmdCase_ is 16.
        return cmdCase_ == 16;
    }

    /**
     * <code>.ReportCommand reportCommand = 16;</code>
     */
    @Override
    public ReportCommand getReportCommand() {
        // A ReportCommand from cmd_, else the empty default.
        if (cmdCase_ == 16) {
            return (ReportCommand) cmd_;
        }
        return ReportCommand.getDefaultInstance();
    }

    /**
     * <code>.ReportCommand reportCommand = 16;</code>
     */
    @Override
    public ReportCommandOrBuilder getReportCommandOrBuilder() {
        if (cmdCase_ == 16) {
            return (ReportCommand) cmd_;
        }
        return ReportCommand.getDefaultInstance();
    }

    /**
     * <code>.OrderCommand orderCommand = 17;</code>
     */
    @Override
    public boolean hasOrderCommand() {
        // True while an OrderCommand, field 17, is held.
        return cmdCase_ == 17;
    }

    /**
     * <code>.OrderCommand orderCommand = 17;</code>
     */
    @Override
    public OrderCommand getOrderCommand() {
        // The default instance stands in when another command or none is set.
        if (cmdCase_ == 17) {
            return (OrderCommand) cmd_;
        }
        return OrderCommand.getDefaultInstance();
    }

    /**
     * <code>.OrderCommand orderCommand = 17;</code>
     */
    @Override
    public OrderCommandOrBuilder getOrderCommandOrBuilder() {
        if (cmdCase_ == 17) {
            return (OrderCommand) cmd_;
        }
        return OrderCommand.getDefaultInstance();
    }

    /**
     * <code>.ClientType clientType = 18;</code>
     */
    @Override
    public int getClientTypeValue() {
        // Raw number as read or set, including values that ClientType does not name.
        return clientType_;
    }

    /**
     * <code>.ClientType clientType = 18;</code>
     */
    @Override
    public ClientType getClientType() {
        // A null from ClientType.valueOf becomes UNRECOGNIZED, so callers never get null. The raw
        // number stays available through getClientTypeValue.
        ClientType result = ClientType.valueOf(clientType_);
        return result == null ? ClientType.UNRECOGNIZED : result;
    }

    /**
     * <code>string crc = 19;</code>
     */
    @Override
    public String getCrc() {
        // Lazy UTF-8 decode with the String stored back, the same as the other string fields.
        Object ref = crc_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            crc_ = s;
            return s;
        }
    }

    /**
     * <code>string crc = 19;</code>
     */
    @Override
    public ByteString
    getCrcBytes() {
        // Encodes once and stores the bytes for the writeTo and size paths.
        Object ref = crc_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            crc_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <pre>
     * 被加密的用户id
     * </pre>
     * <p>
     * <code>string encryptedUserId = 20;</code>
     */
    @Override
    public String getEncryptedUserId() {
        // Decodes the stored bytes on first use and keeps the String.
        Object ref = encryptedUserId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            encryptedUserId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * 被加密的用户id
     * </pre>
     * <p>
     * <code>string encryptedUserId = 20;</code>
     */
    @Override
    public ByteString
    getEncryptedUserIdBytes() {
        // Encodes the stored String on first use and keeps the ByteString.
        Object ref = encryptedUserId_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            encryptedUserId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    @Override
    public boolean hasChatRoomCommand() {
        // True while cmdCase_ is 21.
        return cmdCase_ == 21;
    }

    /**
     * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    @Override
    public ChatRoomCommand getChatRoomCommand() {
        // Returns ChatRoomCommand's default when field 21 is not selected.
        if (cmdCase_ == 21) {
            return (ChatRoomCommand) cmd_;
        }
        return ChatRoomCommand.getDefaultInstance();
    }

    /**
     * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
     */
    @Override
    public ChatRoomCommandOrBuilder getChatRoomCommandOrBuilder() {
        if (cmdCase_ == 21) {
            return (ChatRoomCommand) cmd_;
        }
        return ChatRoomCommand.getDefaultInstance();
    }

    /**
     * <code>int64 timestamp = 25;</code>
     */
    @Override
    public long getTimestamp() {
        // A plain value. A sent 0 and an absent field cannot be told apart, since writeTo omits 0.
        return timestamp_;
    }

    /**
     * <code>.MapCommand mapCommand = 23;</code>
     */
    @Override
    public boolean hasMapCommand() {
        // True while cmdCase_ is 23.
        return cmdCase_ == 23;
    }

    /**
     * <code>.MapCommand mapCommand = 23;</code>
     */
    @Override
    public MapCommand getMapCommand() {
        // A MapCommand from cmd_, or its default.
        if (cmdCase_ == 23) {
            return (MapCommand) cmd_;
        }
        return MapCommand.getDefaultInstance();
    }

    /**
     * <code>.MapCommand mapCommand = 23;</code>
     */
    @Override
    public MapCommandOrBuilder getMapCommandOrBuilder() {
        if (cmdCase_ == 23) {
            return (MapCommand) cmd_;
        }
        return MapCommand.getDefaultInstance();
    }

    /**
     * <code>.RoamCommand roamCommand = 24;</code>
     */
    @Override
    public boolean hasRoamCommand() {
        // True while a RoamCommand, field 24, is held.
        return cmdCase_ == 24;
    }

    /**
     * <code>.RoamCommand roamCommand = 24;</code>
     */
    @Override
    public RoamCommand getRoamCommand() {
        // The empty default covers every case other than 24.
        if (cmdCase_ == 24) {
            return (RoamCommand) cmd_;
        }
        return RoamCommand.getDefaultInstance();
    }

    /**
     * <code>.RoamCommand roamCommand = 24;</code>
     */
    @Override
    public RoamCommandOrBuilder getRoamCommandOrBuilder() {
        if (cmdCase_ == 24) {
            return (RoamCommand) cmd_;
        }
        return RoamCommand.getDefaultInstance();
    }

    /**
     * <code>.GroupCommand groupCommand = 26;</code>
     */
    @Override
    public boolean hasGroupCommand() {
        // True while cmdCase_ is 26.
        return cmdCase_ == 26;
    }

    /**
     * <code>.GroupCommand groupCommand = 26;</code>
     */
    @Override
    public GroupCommand getGroupCommand() {
        // A GroupCommand from cmd_, or its default instance.
        if (cmdCase_ == 26) {
            return (GroupCommand) cmd_;
        }
        return GroupCommand.getDefaultInstance();
    }

    /**
     * <code>.GroupCommand groupCommand = 26;</code>
     */
    @Override
    public GroupCommandOrBuilder getGroupCommandOrBuilder() {
        if (cmdCase_ == 26) {
            return (GroupCommand) cmd_;
        }
        return GroupCommand.getDefaultInstance();
    }

    /**
     * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
     */
    @Override
    public boolean hasGroupSyncCommand() {
        // True while cmdCase_ is 27.
        return cmdCase_ == 27;
    }

    /**
     * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
     */
    @Override
    public GroupSyncCommand getGroupSyncCommand() {
        // The default GroupSyncCommand stands in when field 27 is not set.
        if (cmdCase_ == 27) {
            return (GroupSyncCommand) cmd_;
        }
        return GroupSyncCommand.getDefaultInstance();
    }

    /**
     * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
     */
    @Override
    public GroupSyncCommandOrBuilder getGroupSyncCommandOrBuilder() {
        if (cmdCase_ == 27) {
            return (GroupSyncCommand) cmd_;
        }
        return GroupSyncCommand.getDefaultInstance();
    }

    /**
     * <code>.GroupFin groupFin = 28;</code>
     */
    @Override
    public boolean hasGroupFin() {
        // True while a GroupFin, field 28, is the held command.
        return cmdCase_ == 28;
    }

    /**
     * <code>.GroupFin groupFin = 28;</code>
     */
    @Override
    public GroupFin getGroupFin() {
        // A GroupFin from cmd_, or its default.
        if (cmdCase_ == 28) {
            return (GroupFin) cmd_;
        }
        return GroupFin.getDefaultInstance();
    }

    /**
     * <code>.GroupFin groupFin = 28;</code>
     */
    @Override
    public GroupFinOrBuilder getGroupFinOrBuilder() {
        if (cmdCase_ == 28) {
            return (GroupFin) cmd_;
        }
        return GroupFin.getDefaultInstance();
    }

    /**
     * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
     */
    @Override
    public boolean hasGroupRoamCommand() {
        // True while cmdCase_ is 29.
        return cmdCase_ == 29;
    }

    /**
     * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
     */
    @Override
    public GroupRoamCommand getGroupRoamCommand() {
        // A GroupRoamCommand from cmd_, else the empty default.
        if (cmdCase_ == 29) {
            return (GroupRoamCommand) cmd_;
        }
        return GroupRoamCommand.getDefaultInstance();
    }

    /**
     * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
     */
    @Override
    public GroupRoamCommandOrBuilder getGroupRoamCommandOrBuilder() {
        if (cmdCase_ == 29) {
            return (GroupRoamCommand) cmd_;
        }
        return GroupRoamCommand.getDefaultInstance();
    }

    @Override
    public CmdCase
    getCmdCase() {
        // Maps the stored number to its CmdCase constant, with CMD_NOT_SET for 0. equals and
        // mergeCommand both switch on this result.
        return CmdCase.forNumber(
                cmdCase_);
    }

    @Override
    public Parser<CommandMessage> getParserForType() {
        // Returns the shared PARSER, so generic protobuf code can parse more messages of this
        // type.
        return PARSER;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        // Fields the parse did not recognize, kept so they can be written back out unchanged.
        return unknownFields;
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Reflection table mapping descriptor fields to this class's accessors.
        // ensureFieldAccessorsInitialized fills it on first use for both the message class and the
        // Builder class.
        return ImProtos.internal_static_CommandMessage_fieldAccessorTable
                .ensureFieldAccessorsInitialized(CommandMessage.class, CommandMessage.Builder.class);
    }

    @Override
    public CommandMessage getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public CommandMessage.Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare Builder. Any other message
        // is copied in through mergeCommand, which skips its default-valued fields; those are
        // already defaults in a new Builder.
        return this == DEFAULT_INSTANCE ? new CommandMessage.Builder() : new CommandMessage.Builder().mergeCommand(this);
    }

    @Override
    public CommandMessage.Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected CommandMessage.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        // Hook for nested builders: the parent is told about changes through onChanged.
        return new CommandMessage.Builder(parent);
    }

    @Override
    public final boolean isInitialized() {
        // No field is required, so this returns true on every call. The first call stores 1, and
        // later calls return from the cache.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes known fields in ascending field-number order, each only when it differs from its
     * default, then the unknown fields. getSerializedSize must skip exactly the same fields, or a
     * length prefix computed from it would not match the bytes written.
     */
    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // An empty string counts as absent and is not written. getUserIdBytes also stores the
        // UTF-8 form in userId_, so writeString then copies those bytes without encoding again.
        if (!getUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, userId_);
        }
        if (!getCmdIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 2, cmdId_);
        }
        // MSG has number 0, the proto3 default, so a MSG type never reaches the wire and reads
        // back as 0, which is MSG.
        if (type_ != Type.MSG.getNumber()) {
            output.writeEnum(3, type_);
        }
        if (!getAcceptedMsgIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 4, acceptedMsgId_);
        }
        // At most one of these command checks can pass, since cmdCase_ holds a single number. The
        // held command is written as a length-prefixed nested message.
        if (cmdCase_ == 5) {
            output.writeMessage(5, (MsgCommand) cmd_);
        }
        if (cmdCase_ == 6) {
            output.writeMessage(6, (RespCommand) cmd_);
        }
        if (cmdCase_ == 7) {
            output.writeMessage(7, (PshCommand) cmd_);
        }
        if (cmdCase_ == 8) {
            output.writeMessage(8, (AckCommand) cmd_);
        }
        if (cmdCase_ == 9) {
            output.writeMessage(9, (SyncCommand) cmd_);
        }
        if (cmdCase_ == 10) {
            output.writeMessage(10, (FinCommand) cmd_);
        }
        if (cmdCase_ == 11) {
            output.writeMessage(11, (NotifyCommand) cmd_);
        }
        if (cmdCase_ == 12) {
            output.writeMessage(12, (PushMessage) cmd_);
        }
        if (cmdCase_ == 13) {
            output.writeMessage(13, (SyncFin) cmd_);
        }
        if (cmdCase_ == 14) {
            output.writeMessage(14, (MsgFin) cmd_);
        }
        if (cmdCase_ == 15) {
            output.writeMessage(15, (TransCommand) cmd_);
        }
        if (cmdCase_ == 16) {
            output.writeMessage(16, (ReportCommand) cmd_);
        }
        if (cmdCase_ == 17) {
            output.writeMessage(17, (OrderCommand) cmd_);
        }
        // Omitted when the value equals ClientType.APP's number. Otherwise the raw number is
        // written, known to ClientType or not.
        if (clientType_ != ClientType.APP.getNumber()) {
            output.writeEnum(18, clientType_);
        }
        // crc is written as UTF-8 text, and only when non-empty.
        if (!getCrcBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 19, crc_);
        }
        if (!getEncryptedUserIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 20, encryptedUserId_);
        }
        if (cmdCase_ == 21) {
            output.writeMessage(21, (ChatRoomCommand) cmd_);
        }
        if (cmdCase_ == 23) {
            output.writeMessage(23, (MapCommand) cmd_);
        }
        if (cmdCase_ == 24) {
            output.writeMessage(24, (RoamCommand) cmd_);
        }
        // A zero timestamp is omitted. Any other value, negative ones included, is written as a
        // varint.
        if (timestamp_ != 0L) {
            output.writeInt64(25, timestamp_);
        }
        if (cmdCase_ == 26) {
            output.writeMessage(26, (GroupCommand) cmd_);
        }
        if (cmdCase_ == 27) {
            output.writeMessage(27, (GroupSyncCommand) cmd_);
        }
        if (cmdCase_ == 28) {
            output.writeMessage(28, (GroupFin) cmd_);
        }
        if (cmdCase_ == 29) {
            output.writeMessage(29, (GroupRoamCommand) cmd_);
        }
        // Unknown fields come after all known fields, so their order on the wire can differ from
        // the input's order.
        unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        // The size is cached in memoizedSize, where -1 means not yet computed. For example, a
        // message holding only userId "ab" counts 1 tag byte, 1 length byte and 2 text bytes, for
        // 4 in all.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        // Mirrors the condition in writeTo, so an empty userId adds nothing.
        if (!getUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, userId_);
        }
        if (!getCmdIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(2, cmdId_);
        }
        // Enum values are sized as int32 varints, so a negative raw number costs ten bytes plus
        // its tag.
        if (type_ != Type.MSG.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(3, type_);
        }
        if (!getAcceptedMsgIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(4, acceptedMsgId_);
        }
        // A nested command counts its tag, its length varint and its own serialized size.
        if (cmdCase_ == 5) {
            size += CodedOutputStream
                    .computeMessageSize(5, (MsgCommand) cmd_);
        }
        if (cmdCase_ == 6) {
            size += CodedOutputStream
                    .computeMessageSize(6, (RespCommand) cmd_);
        }
        if (cmdCase_ == 7) {
            size += CodedOutputStream
                    .computeMessageSize(7, (PshCommand) cmd_);
        }
        if (cmdCase_ == 8) {
            size += CodedOutputStream
                    .computeMessageSize(8, (AckCommand) cmd_);
        }
        if (cmdCase_ == 9) {
            size += CodedOutputStream
                    .computeMessageSize(9, (SyncCommand) cmd_);
        }
        if (cmdCase_ == 10) {
            size += CodedOutputStream
                    .computeMessageSize(10, (FinCommand) cmd_);
        }
        if (cmdCase_ == 11) {
            size += CodedOutputStream
                    .computeMessageSize(11, (NotifyCommand) cmd_);
        }
        if (cmdCase_ == 12) {
            size += CodedOutputStream
                    .computeMessageSize(12, (PushMessage) cmd_);
        }
        if (cmdCase_ == 13) {
            size += CodedOutputStream
                    .computeMessageSize(13, (SyncFin) cmd_);
        }
        if (cmdCase_ == 14) {
            size += CodedOutputStream
                    .computeMessageSize(14, (MsgFin) cmd_);
        }
        if (cmdCase_ == 15) {
            size += CodedOutputStream
                    .computeMessageSize(15, (TransCommand) cmd_);
        }
        if (cmdCase_ == 16) {
            size += CodedOutputStream
                    .computeMessageSize(16, (ReportCommand) cmd_);
        }
        if (cmdCase_ == 17) {
            size += CodedOutputStream
                    .computeMessageSize(17, (OrderCommand) cmd_);
        }
        if (clientType_ != ClientType.APP.getNumber()) {
            size += CodedOutputStream
                    .computeEnumSize(18, clientType_);
        }
        if (!getCrcBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(19, crc_);
        }
        if (!getEncryptedUserIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(20, encryptedUserId_);
        }
        if (cmdCase_ == 21) {
            size += CodedOutputStream
                    .computeMessageSize(21, (ChatRoomCommand) cmd_);
        }
        if (cmdCase_ == 23) {
            size += CodedOutputStream
                    .computeMessageSize(23, (MapCommand) cmd_);
        }
        if (cmdCase_ == 24) {
            size += CodedOutputStream
                    .computeMessageSize(24, (RoamCommand) cmd_);
        }
        // Zero is skipped here exactly as in writeTo.
        if (timestamp_ != 0L) {
            size += CodedOutputStream
                    .computeInt64Size(25, timestamp_);
        }
        if (cmdCase_ == 26) {
            size += CodedOutputStream
                    .computeMessageSize(26, (GroupCommand) cmd_);
        }
        if (cmdCase_ == 27) {
            size += CodedOutputStream
                    .computeMessageSize(27, (GroupSyncCommand) cmd_);
        }
        if (cmdCase_ == 28) {
            size += CodedOutputStream
                    .computeMessageSize(28, (GroupFin) cmd_);
        }
        if (cmdCase_ == 29) {
            size += CodedOutputStream
                    .computeMessageSize(29, (GroupRoamCommand) cmd_);
        }
        // Unknown fields add their own serialized size, which matches what writeTo writes for
        // them.
        size += unknownFields.getSerializedSize();
        // The cache holds because the content of a built instance never changes.
        memoizedSize = size;
        return size;
    }

    /**
     * Mutable counterpart that collects values and produces CommandMessage instances through build
     * or buildPartial. It holds the same fields as the message, plus one optional nested builder
     * per command kind.
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:CommandMessage)
            CommandMessageOrBuilder {
        /**
         * Same meaning as in the message: the field number of the command in cmd_, or 0 for none.
         */
        private int cmdCase_ = 0;
        /**
         * Holds the command directly while the matching nested builder field is null. When that
         * builder exists, its state is what the getters and buildPartial use instead.
         */
        private Object cmd_;
        /**
         * The text fields start at "", so an untouched builder builds a message equal to the
         * default instance.
         */
        private Object userId_ = "";
        private Object cmdId_ = "";
        /**
         * Raw enum number. setTypeValue stores any int without a check.
         */
        private int type_ = 0;
        private Object acceptedMsgId_ = "";
        private int clientType_ = 0;
        private Object crc_ = "";
        private Object encryptedUserId_ = "";
        /**
         * Java's implicit 0L is the proto3 default, the same value clear writes.
         */
        private long timestamp_;
        /**
         * Nested builders, one per command kind. When one is non-null, the getters, merges and
         * buildPartial go through it for its command; when it is null, cmd_ is read and written
         * directly.
         */
        private SingleFieldBuilderV3<
                MsgCommand,
                MsgCommand.Builder,
                MsgCommandOrBuilder> msgCommandBuilder_;
        private SingleFieldBuilderV3<
                RespCommand,
                RespCommand.Builder,
                RespCommandOrBuilder> respCommandBuilder;
        private SingleFieldBuilderV3<
                PshCommand,
                PshCommand.Builder,
                PshCommandOrBuilder> pshCommandBuilder_;
        private SingleFieldBuilderV3<
                AckCommand,
                AckCommand.Builder,
                AckCommandOrBuilder> ackCommandBuilder;
        private SingleFieldBuilderV3<
                SyncCommand,
                SyncCommand.Builder,
                SyncCommandOrBuilder> syncCommandBuilder_;
        private SingleFieldBuilderV3<
                FinCommand,
                FinCommand.Builder,
                FinCommandOrBuilder> finCommandBuilder_;
        private SingleFieldBuilderV3<
                NotifyCommand,
                NotifyCommand.Builder,
                NotifyCommandOrBuilder> notifyCommandBuilder_;
        private SingleFieldBuilderV3<
                PushMessage,
                PushMessage.Builder,
                PushMessageOrBuilder> pushMessageBuilder_;
        private SingleFieldBuilderV3<
                SyncFin,
                SyncFin.Builder,
                SyncFinOrBuilder> syncFinBuilder;
        private SingleFieldBuilderV3<
                MsgFin,
                MsgFin.Builder,
                MsgFinOrBuilder> msgFinBuilder;
        private SingleFieldBuilderV3<
                TransCommand,
                TransCommand.Builder,
                TransCommandOrBuilder> transCommandBuilder_;
        private SingleFieldBuilderV3<
                ReportCommand,
                ReportCommand.Builder,
                ReportCommandOrBuilder> reportCommandBuilder_;
        private SingleFieldBuilderV3<
                OrderCommand,
                OrderCommand.Builder,
                OrderCommandOrBuilder> orderCommandBuilder_;
        private SingleFieldBuilderV3<
                ChatRoomCommand,
                ChatRoomCommand.Builder,
                ChatRoomCommandOrBuilder> chatRoomCommandBuilder_;
        private SingleFieldBuilderV3<
                MapCommand,
                MapCommand.Builder,
                MapCommandOrBuilder> mapCommandBuilder_;
        private SingleFieldBuilderV3<
                RoamCommand,
                RoamCommand.Builder,
                RoamCommandOrBuilder> roamCommandBuilder;
        private SingleFieldBuilderV3<
                GroupCommand,
                GroupCommand.Builder,
                GroupCommandOrBuilder> groupCommandBuilder;
        private SingleFieldBuilderV3<
                GroupSyncCommand,
                GroupSyncCommand.Builder,
                GroupSyncCommandOrBuilder> groupSyncCommandBuilder;
        private SingleFieldBuilderV3<
                GroupFin,
                GroupFin.Builder,
                GroupFinOrBuilder> groupFinBuilder;
        private SingleFieldBuilderV3<
                GroupRoamCommand,
                GroupRoamCommand.Builder,
                GroupRoamCommandOrBuilder> groupRoamCommandBuilder;

        // Construct using CommandMessage.newBuilder()
        private Builder() {
            // Builders start with no command and every text field empty.
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessageV3.BuilderParent parent) {
            // The parent gets notified through onChanged, so an enclosing builder can drop its
            // cached message.
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3
                    .alwaysUseFieldBuilders) {
            }
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The same reflection table as the message's, registered for both classes.
            return ImProtos.internal_static_CommandMessage_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(CommandMessage.class, CommandMessage.Builder.class);
        }

        /**
         * Resets every header field to its default and drops the held command by setting cmdCase_
         * to 0 and cmd_ to null. super.clear resets the unknown fields.
         */
        @Override
        public Builder clear() {
            super.clear();
            userId_ = "";
            cmdId_ = "";
            type_ = 0;
            acceptedMsgId_ = "";
            clientType_ = 0;
            crc_ = "";
            encryptedUserId_ = "";
            timestamp_ = 0L;
            cmdCase_ = 0;
            cmd_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            // The same descriptor that CommandMessage.getDescriptor returns.
            return ImProtos.internal_static_CommandMessage_descriptor;
        }

        @Override
        public CommandMessage getDefaultInstanceForType() {
            return CommandMessage.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this message, so build never throws here and returns
         * what buildPartial returns.
         */
        @Override
        public CommandMessage build() {
            CommandMessage result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies values into a new message through the private builder constructor. For the
         * selected command, it takes the nested builder's build result when one exists, and cmd_
         * itself otherwise.
         */
        @Override
        public CommandMessage buildPartial() {
            CommandMessage result = new CommandMessage(this);
            // String or ByteString references are shared with the new message. Both types are
            // immutable, so later builder edits do not reach it.
            result.userId_ = userId_;
            result.cmdId_ = cmdId_;
            result.type_ = type_;
            result.acceptedMsgId_ = acceptedMsgId_;
            // Each of these blocks runs only for its own cmdCase_. When no command is selected,
            // result.cmd_ stays null.
            if (cmdCase_ == 5) {
                if (msgCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = msgCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 6) {
                if (respCommandBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = respCommandBuilder.build();
                }
            }
            if (cmdCase_ == 7) {
                if (pshCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = pshCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 8) {
                if (ackCommandBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = ackCommandBuilder.build();
                }
            }
            if (cmdCase_ == 9) {
                if (syncCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = syncCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 10) {
                if (finCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = finCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 11) {
                if (notifyCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = notifyCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 12) {
                if (pushMessageBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = pushMessageBuilder_.build();
                }
            }
            if (cmdCase_ == 13) {
                if (syncFinBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = syncFinBuilder.build();
                }
            }
            if (cmdCase_ == 14) {
                if (msgFinBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = msgFinBuilder.build();
                }
            }
            if (cmdCase_ == 15) {
                if (transCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = transCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 16) {
                if (reportCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = reportCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 17) {
                if (orderCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = orderCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 21) {
                if (chatRoomCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = chatRoomCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 23) {
                if (mapCommandBuilder_ == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = mapCommandBuilder_.build();
                }
            }
            if (cmdCase_ == 24) {
                if (roamCommandBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = roamCommandBuilder.build();
                }
            }
            if (cmdCase_ == 26) {
                if (groupCommandBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupCommandBuilder.build();
                }
            }
            if (cmdCase_ == 27) {
                if (groupSyncCommandBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupSyncCommandBuilder.build();
                }
            }
            if (cmdCase_ == 28) {
                if (groupFinBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupFinBuilder.build();
                }
            }
            if (cmdCase_ == 29) {
                if (groupRoamCommandBuilder == null) {
                    result.cmd_ = cmd_;
                } else {
                    result.cmd_ = groupRoamCommandBuilder.build();
                }
            }
            result.clientType_ = clientType_;
            result.crc_ = crc_;
            result.encryptedUserId_ = encryptedUserId_;
            result.timestamp_ = timestamp_;
            // The result gets the same case number, so its casts in the accessors match the
            // command just stored.
            result.cmdCase_ = cmdCase_;
            // onBuilt marks the builder clean, so a later change notifies a parent builder again.
            onBuilt();
            return result;
        }

        @Override
        public Builder clone() {
            // The superclass copy is detached from this builder, so each can change without
            // affecting the other.
            return super.clone();
        }

        @Override
        public Builder setField(
                Descriptors.FieldDescriptor field,
                Object value) {
            // The reflection setters pass through to the superclass, which reaches the typed
            // fields through the accessor table.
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
            // Clears the oneof named by the descriptor through the superclass accessor table.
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
            // Fast path for a CommandMessage. Any other Message goes through the superclass's
            // descriptor-based merge.
            if (other instanceof CommandMessage) {
                return mergeCommand((CommandMessage) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies every field of other that holds a non-default value, and keeps this builder's own
         * value otherwise. For example, merging other with userId "" and cmdId "c9" into a builder
         * with userId "u1" keeps "u1" and sets cmdId to "c9".
         */
        public Builder mergeCommand(CommandMessage other) {
            // Merging the shared empty instance can change nothing, so it returns at once without
            // calling onChanged.
            if (other == CommandMessage.getDefaultInstance())
                return this;
            if (!other.getUserId().isEmpty()) {
                // other.userId_ is copied in whichever form it holds, String or ByteString, so no
                // conversion runs here.
                userId_ = other.userId_;
                onChanged();
            }
            if (!other.getCmdId().isEmpty()) {
                cmdId_ = other.cmdId_;
                onChanged();
            }
            // The raw number is compared against 0, so an unknown enum number is still copied
            // across.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            if (!other.getAcceptedMsgId().isEmpty()) {
                acceptedMsgId_ = other.acceptedMsgId_;
                onChanged();
            }
            if (other.clientType_ != 0) {
                setClientTypeValue(other.getClientTypeValue());
            }
            if (!other.getCrc().isEmpty()) {
                crc_ = other.crc_;
                onChanged();
            }
            if (!other.getEncryptedUserId().isEmpty()) {
                encryptedUserId_ = other.encryptedUserId_;
                onChanged();
            }
            // A zero timestamp in other leaves this builder's timestamp untouched.
            if (other.getTimestamp() != 0L) {
                setTimestamp(other.getTimestamp());
            }
            // Only the command held by other is merged. If this builder held a different kind, the
            // merge method replaces it; if it held the same kind, the two are combined.
            switch (other.getCmdCase()) {
                case MSGCOMMAND: {
                    mergeMsgCommand(other.getMsgCommand());
                    break;
                }
                case RESPCOMMAND: {
                    mergeRespCommand(other.getRespCommand());
                    break;
                }
                case PSHCOMMAND: {
                    mergePshCommand(other.getPshCommand());
                    break;
                }
                case ACKCOMMAND: {
                    mergeAckCommand(other.getAckCommand());
                    break;
                }
                case SYNCCOMMAND: {
                    mergeSyncCommand(other.getSyncCommand());
                    break;
                }
                case FINCOMMAND: {
                    mergeFinCommand(other.getFinCommand());
                    break;
                }
                case NOTIFYCOMMAND: {
                    mergeNotifyCommand(other.getNotifyCommand());
                    break;
                }
                case PUSHMESSAGE: {
                    mergePushMessage(other.getPushMessage());
                    break;
                }
                case SYNCFIN: {
                    mergeSyncFin(other.getSyncFin());
                    break;
                }
                case MSGFIN: {
                    mergeMsgFin(other.getMsgFin());
                    break;
                }
                case TRANSCOMMAND: {
                    mergeTransCommand(other.getTransCommand());
                    break;
                }
                case REPORTCOMMAND: {
                    mergeReportCommand(other.getReportCommand());
                    break;
                }
                case ORDERCOMMAND: {
                    mergeOrderCommand(other.getOrderCommand());
                    break;
                }
                case CHATROOMCOMMAND: {
                    mergeChatRoomCommand(other.getChatRoomCommand());
                    break;
                }
                case MAPCOMMAND: {
                    mergeMapCommand(other.getMapCommand());
                    break;
                }
                case ROAMCOMMAND: {
                    mergeRoamCommand(other.getRoamCommand());
                    break;
                }
                case GROUPCOMMAND: {
                    mergeGroupCommand(other.getGroupCommand());
                    break;
                }
                case GROUPSYNCCOMMAND: {
                    mergeGroupSyncCommand(other.getGroupSyncCommand());
                    break;
                }
                case GROUPFIN: {
                    mergeGroupFin(other.getGroupFin());
                    break;
                }
                case GROUPROAMCOMMAND: {
                    mergeGroupRoamCommand(other.getGroupRoamCommand());
                    break;
                }
                // No command in other leaves this builder's command, of any kind, in place.
                case CMD_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are merged too, so they survive a round trip through a builder.
            mergeUnknownFields(other.unknownFields);
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            // No required fields exist, so a builder is always ready to build.
            return true;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Parses a whole message first and merges it in the finally block. Even when parsing
            // fails, the fields read before the error are merged before the exception propagates.
            CommandMessage parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // Recovers the partial message that the stream constructor attached to the
                // exception.
                parsedMessage = (CommandMessage) e.getUnfinishedMessage();
                // unwrapIOException rethrows the original IOException when the parse wrapped one,
                // and otherwise rethrows this exception.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeCommand(parsedMessage);
                }
            }
            return this;
        }

        @Override
        public CmdCase
        getCmdCase() {
            // Same mapping as the message's getCmdCase, applied to this builder's cmdCase_.
            return CmdCase.forNumber(
                    cmdCase_);
        }

        /**
         * <code>string userId = 1;</code>
         */
        @Override
        public String getUserId() {
            // Same lazy conversion as the message getter with the test reversed: stored bytes are
            // decoded once and the String is kept.
            Object ref = userId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                userId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string userId = 1;</code>
         */
        @Override
        public ByteString
        getUserIdBytes() {
            // Encodes a held String once and stores the ByteString in the builder field.
            Object ref = userId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string cmdId = 2;</code>
         */
        @Override
        public String getCmdId() {
            // Decodes stored bytes once and keeps the String for later calls.
            Object ref = cmdId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cmdId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string cmdId = 2;</code>
         */
        @Override
        public ByteString
        getCmdIdBytes() {
            // Encodes and stores the UTF-8 bytes of cmdId.
            Object ref = cmdId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                cmdId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string cmdId = 2;</code>
         */
        public Builder setCmdId(
                String value) {
            // Null is rejected. An empty string is accepted, and then the field is not written at
            // all.
            if (value == null) {
                throw new NullPointerException();
            }

            cmdId_ = value;
            // onChanged lets a parent builder, if any, know that this builder's content moved.
            onChanged();
            return this;
        }

        /**
         * <code>.Type type = 3;</code>
         */
        @Override
        public int getTypeValue() {
            // Returns the stored raw number unchanged.
            return type_;
        }

        /**
         * <code>.Type type = 3;</code>
         */
        public Builder setTypeValue(int value) {

            // Any int is accepted without a check against Type, so an unknown number can be set
            // and is written as given.
            type_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.Type type = 3;</code>
         */
        @Override
        public Type getType() {
            // Unknown numbers come back as UNRECOGNIZED instead of null.
            Type result = Type.valueOf(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * <code>.Type type = 3;</code>
         */
        public Builder setType(Type value) {
            // Null is rejected. UNRECOGNIZED has no number, so passing it makes getNumber throw
            // IllegalArgumentException.
            if (value == null) {
                throw new NullPointerException();
            }

            type_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>string acceptedMsgId = 4;</code>
         */
        @Override
        public String getAcceptedMsgId() {
            // Decodes and stores in the same way as the other builder string getters.
            Object ref = acceptedMsgId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                acceptedMsgId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string acceptedMsgId = 4;</code>
         */
        @Override
        public ByteString
        getAcceptedMsgIdBytes() {
            // Encodes and stores in the same way as the other builder Bytes getters.
            Object ref = acceptedMsgId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                acceptedMsgId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>.MsgCommand msgCommand = 5;</code>
         */
        @Override
        public boolean hasMsgCommand() {
            // True only while field 5 is the selected command in this builder.
            return cmdCase_ == 5;
        }

        /**
         * <code>.MsgCommand msgCommand = 5;</code>
         */
        @Override
        public MsgCommand getMsgCommand() {
            // With no nested builder, cmd_ is returned when field 5 is selected; with one, that
            // builder's current message is. Either way, a different selected command gives the
            // empty default.
            if (msgCommandBuilder_ == null) {
                if (cmdCase_ == 5) {
                    return (MsgCommand) cmd_;
                }
                return MsgCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 5) {
                    return msgCommandBuilder_.getMessage();
                }
                return MsgCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.MsgCommand msgCommand = 5;</code>
         */
        @Override
        public MsgCommandOrBuilder getMsgCommandOrBuilder() {
            // Prefers the nested builder's live view, so reads reflect edits not yet built.
            if ((cmdCase_ == 5) && (msgCommandBuilder_ != null)) {
                return msgCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 5) {
                    return (MsgCommand) cmd_;
                }
                return MsgCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.MsgCommand msgCommand = 5;</code>
         */
        public Builder setMsgCommand(MsgCommand value) {
            // Replaces any held command, of any kind, since cmdCase_ ends at 5. On the path
            // without a nested builder, null throws NullPointerException before anything changes.
            if (msgCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                msgCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 5;
            return this;
        }

        /**
         * <code>.MsgCommand msgCommand = 5;</code>
         */
        public Builder mergeMsgCommand(MsgCommand value) {
            // With no nested builder: if field 5 already holds a non-default MsgCommand, the two
            // are combined through a MsgCommand builder; otherwise value simply becomes the
            // command. A command of another kind is dropped once cmdCase_ becomes 5.
            if (msgCommandBuilder_ == null) {
                // Comparing by reference against the default skips a merge into an empty command,
                // which would only reproduce value.
                if (cmdCase_ == 5 &&
                        cmd_ != MsgCommand.getDefaultInstance()) {
                    cmd_ = MsgCommand.newBuilder((MsgCommand) cmd_)
                            .mergeFromCommand(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 5) {
                    msgCommandBuilder_.mergeFrom(value);
                }
                msgCommandBuilder_.setMessage(value);
            }
            // Set last, so the case ends at 5 even when the previous command was of another kind.
            cmdCase_ = 5;
            return this;
        }

        /**
         * <code>.RespCommand respCommand = 6;</code>
         */
        @Override
        public boolean hasRespCommand() {
            return cmdCase_ == 6;
        }

        /**
         * <code>.RespCommand respCommand = 6;</code>
         */
        @Override
        public RespCommand getRespCommand() {
            // Chooses between the nested builder and cmd_ in the same way as getMsgCommand, for
            // field 6.
            if (respCommandBuilder == null) {
                if (cmdCase_ == 6) {
                    return (RespCommand) cmd_;
                }
                return RespCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 6) {
                    return respCommandBuilder.getMessage();
                }
                return RespCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.RespCommand respCommand = 6;</code>
         */
        @Override
        public RespCommandOrBuilder getRespCommandOrBuilder() {
            // The live view from the nested builder when one exists and field 6 is selected.
            if ((cmdCase_ == 6) && (respCommandBuilder != null)) {
                return respCommandBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 6) {
                    return (RespCommand) cmd_;
                }
                return RespCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.RespCommand respCommand = 6;</code>
         */
        public Builder mergeRespCommand(RespCommand value) {
            // Combines with an existing non-default RespCommand, and otherwise replaces whatever
            // command was held.
            if (respCommandBuilder == null) {
                if (cmdCase_ == 6 &&
                        cmd_ != RespCommand.getDefaultInstance()) {
                    cmd_ = RespCommand.newBuilder((RespCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 6) {
                    respCommandBuilder.mergeFrom(value);
                }
                respCommandBuilder.setMessage(value);
            }
            // The case is always 6 on return.
            cmdCase_ = 6;
            return this;
        }

        /**
         * <code>.PshCommand pshCommand = 7;</code>
         */
        @Override
        public boolean hasPshCommand() {
            return cmdCase_ == 7;
        }

        /**
         * <code>.PshCommand pshCommand = 7;</code>
         */
        @Override
        public PshCommand getPshCommand() {
            // Returns a PshCommand from the nested builder or from cmd_, else its default.
            if (pshCommandBuilder_ == null) {
                if (cmdCase_ == 7) {
                    return (PshCommand) cmd_;
                }
                return PshCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 7) {
                    return pshCommandBuilder_.getMessage();
                }
                return PshCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.PshCommand pshCommand = 7;</code>
         */
        @Override
        public PshCommandOrBuilder getPshCommandOrBuilder() {
            // Returns the live view when a nested builder exists and field 7 is selected.
            if ((cmdCase_ == 7) && (pshCommandBuilder_ != null)) {
                return pshCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 7) {
                    return (PshCommand) cmd_;
                }
                return PshCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.PshCommand pshCommand = 7;</code>
         */
        public Builder mergePshCommand(PshCommand value) {
            // With no nested builder, a non-default PshCommand already held is merged with value;
            // anything else is replaced by value.
            if (pshCommandBuilder_ == null) {
                if (cmdCase_ == 7 &&
                        cmd_ != PshCommand.getDefaultInstance()) {
                    cmd_ = PshCommand.newBuilder((PshCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 7) {
                    pshCommandBuilder_.mergeFrom(value);
                }
                pshCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 7;
            return this;
        }

        /**
         * <code>.AckCommand ackCommand = 8;</code>
         */
        @Override
        public boolean hasAckCommand() {
            return cmdCase_ == 8;
        }

        /**
         * <code>.AckCommand ackCommand = 8;</code>
         */
        @Override
        public AckCommand getAckCommand() {
            // Returns an AckCommand from the nested builder or from cmd_, else the empty default.
            if (ackCommandBuilder == null) {
                if (cmdCase_ == 8) {
                    return (AckCommand) cmd_;
                }
                return AckCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 8) {
                    return ackCommandBuilder.getMessage();
                }
                return AckCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.AckCommand ackCommand = 8;</code>
         */
        @Override
        public AckCommandOrBuilder getAckCommandOrBuilder() {
            if ((cmdCase_ == 8) && (ackCommandBuilder != null)) {
                return ackCommandBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 8) {
                    return (AckCommand) cmd_;
                }
                return AckCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.AckCommand ackCommand = 8;</code>
         */
        public Builder mergeAckCommand(AckCommand value) {
            // Same merge-or-replace choice, for field 8.
            if (ackCommandBuilder == null) {
                if (cmdCase_ == 8 &&
                        cmd_ != AckCommand.getDefaultInstance()) {
                    cmd_ = AckCommand.newBuilder((AckCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 8) {
                    ackCommandBuilder.mergeFrom(value);
                }
                ackCommandBuilder.setMessage(value);
            }
            cmdCase_ = 8;
            return this;
        }

        /**
         * <code>.SyncCommand syncCommand = 9;</code>
         */
        @Override
        public boolean hasSyncCommand() {
            return cmdCase_ == 9;
        }

        /**
         * <code>.SyncCommand syncCommand = 9;</code>
         */
        @Override
        public SyncCommand getSyncCommand() {
            // Returns a SyncCommand when field 9 is selected, else its default.
            if (syncCommandBuilder_ == null) {
                if (cmdCase_ == 9) {
                    return (SyncCommand) cmd_;
                }
                return SyncCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 9) {
                    return syncCommandBuilder_.getMessage();
                }
                return SyncCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.SyncCommand syncCommand = 9;</code>
         */
        @Override
        public SyncCommandOrBuilder getSyncCommandOrBuilder() {
            if ((cmdCase_ == 9) && (syncCommandBuilder_ != null)) {
                return syncCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 9) {
                    return (SyncCommand) cmd_;
                }
                return SyncCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.SyncCommand syncCommand = 9;</code>
         */
        public Builder setSyncCommand(SyncCommand value) {
            // Replaces the held command with value and selects field 9. On the direct path, null
            // throws.
            if (syncCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                syncCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 9;
            return this;
        }

        /**
         * <code>.SyncCommand syncCommand = 9;</code>
         */
        public Builder mergeSyncCommand(SyncCommand value) {
            // Merges with an existing non-default SyncCommand, and otherwise stores value as is.
            if (syncCommandBuilder_ == null) {
                if (cmdCase_ == 9 &&
                        cmd_ != SyncCommand.getDefaultInstance()) {
                    cmd_ = SyncCommand.newBuilder((SyncCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 9) {
                    syncCommandBuilder_.mergeFrom(value);
                }
                syncCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 9;
            return this;
        }

        /**
         * <code>.FinCommand finCommand = 10;</code>
         */
        @Override
        public boolean hasFinCommand() {
            return cmdCase_ == 10;
        }

        /**
         * <code>.FinCommand finCommand = 10;</code>
         */
        @Override
        public FinCommand getFinCommand() {
            // Returns a FinCommand for field 10, else the empty default.
            if (finCommandBuilder_ == null) {
                if (cmdCase_ == 10) {
                    return (FinCommand) cmd_;
                }
                return FinCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 10) {
                    return finCommandBuilder_.getMessage();
                }
                return FinCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.FinCommand finCommand = 10;</code>
         */
        @Override
        public FinCommandOrBuilder getFinCommandOrBuilder() {
            if ((cmdCase_ == 10) && (finCommandBuilder_ != null)) {
                return finCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 10) {
                    return (FinCommand) cmd_;
                }
                return FinCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.FinCommand finCommand = 10;</code>
         */
        public Builder mergeFinCommand(FinCommand value) {
            // Combines with a held non-default FinCommand, or replaces any other content.
            if (finCommandBuilder_ == null) {
                if (cmdCase_ == 10 &&
                        cmd_ != FinCommand.getDefaultInstance()) {
                    cmd_ = FinCommand.newBuilder((FinCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 10) {
                    finCommandBuilder_.mergeFrom(value);
                }
                finCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 10;
            return this;
        }

        /**
         * <code>.NotifyCommand notifyCommand = 11;</code>
         */
        @Override
        public boolean hasNotifyCommand() {
            return cmdCase_ == 11;
        }

        /**
         * <code>.NotifyCommand notifyCommand = 11;</code>
         */
        @Override
        public NotifyCommand getNotifyCommand() {
            // Returns a NotifyCommand for field 11, else its default.
            if (notifyCommandBuilder_ == null) {
                if (cmdCase_ == 11) {
                    return (NotifyCommand) cmd_;
                }
                return NotifyCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 11) {
                    return notifyCommandBuilder_.getMessage();
                }
                return NotifyCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.NotifyCommand notifyCommand = 11;</code>
         */
        @Override
        public NotifyCommandOrBuilder getNotifyCommandOrBuilder() {
            if ((cmdCase_ == 11) && (notifyCommandBuilder_ != null)) {
                return notifyCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 11) {
                    return (NotifyCommand) cmd_;
                }
                return NotifyCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.NotifyCommand notifyCommand = 11;</code>
         */
        public Builder mergeNotifyCommand(NotifyCommand value) {
            // Same merge-or-replace steps, for field 11.
            if (notifyCommandBuilder_ == null) {
                if (cmdCase_ == 11 &&
                        cmd_ != NotifyCommand.getDefaultInstance()) {
                    cmd_ = NotifyCommand.newBuilder((NotifyCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 11) {
                    notifyCommandBuilder_.mergeFrom(value);
                }
                notifyCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 11;
            return this;
        }

        /**
         * <code>.PushMessage pushMessage = 12;</code>
         */
        @Override
        public boolean hasPushMessage() {
            return cmdCase_ == 12;
        }

        /**
         * <code>.PushMessage pushMessage = 12;</code>
         */
        @Override
        public PushMessage getPushMessage() {
            // Returns a PushMessage for field 12, else the empty default.
            if (pushMessageBuilder_ == null) {
                if (cmdCase_ == 12) {
                    return (PushMessage) cmd_;
                }
                return PushMessage.getDefaultInstance();
            } else {
                if (cmdCase_ == 12) {
                    return pushMessageBuilder_.getMessage();
                }
                return PushMessage.getDefaultInstance();
            }
        }

        /**
         * <code>.PushMessage pushMessage = 12;</code>
         */
        @Override
        public PushMessageOrBuilder getPushMessageOrBuilder() {
            if ((cmdCase_ == 12) && (pushMessageBuilder_ != null)) {
                return pushMessageBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 12) {
                    return (PushMessage) cmd_;
                }
                return PushMessage.getDefaultInstance();
            }
        }

        /**
         * <code>.PushMessage pushMessage = 12;</code>
         */
        public Builder mergePushMessage(PushMessage value) {
            // Merges with a held non-default PushMessage, and otherwise stores value.
            if (pushMessageBuilder_ == null) {
                if (cmdCase_ == 12 &&
                        cmd_ != PushMessage.getDefaultInstance()) {
                    cmd_ = PushMessage.newBuilder((PushMessage) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 12) {
                    pushMessageBuilder_.mergeFrom(value);
                }
                pushMessageBuilder_.setMessage(value);
            }
            cmdCase_ = 12;
            return this;
        }

        /**
         * <code>.SyncFin syncFin = 13;</code>
         */
        @Override
        public boolean hasSyncFin() {
            return cmdCase_ == 13;
        }

        /**
         * <code>.SyncFin syncFin = 13;</code>
         */
        @Override
        public SyncFin getSyncFin() {
            // Returns a SyncFin for field 13, else its default.
            if (syncFinBuilder == null) {
                if (cmdCase_ == 13) {
                    return (SyncFin) cmd_;
                }
                return SyncFin.getDefaultInstance();
            } else {
                if (cmdCase_ == 13) {
                    return syncFinBuilder.getMessage();
                }
                return SyncFin.getDefaultInstance();
            }
        }

        /**
         * <code>.SyncFin syncFin = 13;</code>
         */
        @Override
        public SyncFinOrBuilder getSyncFinOrBuilder() {
            if ((cmdCase_ == 13) && (syncFinBuilder != null)) {
                return syncFinBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 13) {
                    return (SyncFin) cmd_;
                }
                return SyncFin.getDefaultInstance();
            }
        }

        /**
         * <code>.SyncFin syncFin = 13;</code>
         */
        public Builder setSyncFin(SyncFin value) {
            // Selects field 13 with value, dropping any command held before. On the direct path,
            // null throws.
            if (syncFinBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                syncFinBuilder.setMessage(value);
            }
            cmdCase_ = 13;
            return this;
        }

        /**
         * <code>.SyncFin syncFin = 13;</code>
         */
        public Builder mergeSyncFin(SyncFin value) {
            // Combines with a held non-default SyncFin, or replaces the held command.
            if (syncFinBuilder == null) {
                if (cmdCase_ == 13 &&
                        cmd_ != SyncFin.getDefaultInstance()) {
                    cmd_ = SyncFin.newBuilder((SyncFin) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 13) {
                    syncFinBuilder.mergeFrom(value);
                }
                syncFinBuilder.setMessage(value);
            }
            cmdCase_ = 13;
            return this;
        }

        /**
         * <code>.MsgFin msgFin = 14;</code>
         */
        @Override
        public boolean hasMsgFin() {
            return cmdCase_ == 14;
        }

        /**
         * <code>.MsgFin msgFin = 14;</code>
         */
        @Override
        public MsgFin getMsgFin() {
            // Returns an MsgFin for field 14, else its default.
            if (msgFinBuilder == null) {
                if (cmdCase_ == 14) {
                    return (MsgFin) cmd_;
                }
                return MsgFin.getDefaultInstance();
            } else {
                if (cmdCase_ == 14) {
                    return msgFinBuilder.getMessage();
                }
                return MsgFin.getDefaultInstance();
            }
        }

        /**
         * <code>.MsgFin msgFin = 14;</code>
         */
        @Override
        public MsgFinOrBuilder getMsgFinOrBuilder() {
            if ((cmdCase_ == 14) && (msgFinBuilder != null)) {
                return msgFinBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 14) {
                    return (MsgFin) cmd_;
                }
                return MsgFin.getDefaultInstance();
            }
        }

        /**
         * <code>.MsgFin msgFin = 14;</code>
         */
        public Builder setMsgFin(MsgFin value) {
            // Selects field 14 and stores value, discarding the previous command of any kind.
            if (msgFinBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                msgFinBuilder.setMessage(value);
            }
            cmdCase_ = 14;
            return this;
        }

        /**
         * <code>.MsgFin msgFin = 14;</code>
         */
        public Builder mergeMsgFin(MsgFin value) {
            // Same merge-or-replace steps, for MsgFin.
            if (msgFinBuilder == null) {
                if (cmdCase_ == 14 &&
                        cmd_ != MsgFin.getDefaultInstance()) {
                    cmd_ = MsgFin.newBuilder((MsgFin) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 14) {
                    msgFinBuilder.mergeFrom(value);
                }
                msgFinBuilder.setMessage(value);
            }
            cmdCase_ = 14;
            return this;
        }

        /**
         * <code>.TransCommand transCommand = 15;</code>
         */
        @Override
        public boolean hasTransCommand() {
            return cmdCase_ == 15;
        }

        /**
         * <code>.TransCommand transCommand = 15;</code>
         */
        @Override
        public TransCommand getTransCommand() {
            // Returns a TransCommand for field 15, else the empty default.
            if (transCommandBuilder_ == null) {
                if (cmdCase_ == 15) {
                    return (TransCommand) cmd_;
                }
                return TransCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 15) {
                    return transCommandBuilder_.getMessage();
                }
                return TransCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.TransCommand transCommand = 15;</code>
         */
        @Override
        public TransCommandOrBuilder getTransCommandOrBuilder() {
            if ((cmdCase_ == 15) && (transCommandBuilder_ != null)) {
                return transCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 15) {
                    return (TransCommand) cmd_;
                }
                return TransCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.TransCommand transCommand = 15;</code>
         */
        public Builder setTransCommand(TransCommand value) {
            // Stores value as the only command and sets the case to 15.
            if (transCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                transCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 15;
            return this;
        }

        /**
         * <code>.TransCommand transCommand = 15;</code>
         */
        public Builder mergeTransCommand(TransCommand value) {
            // Merges with a held non-default TransCommand, and otherwise stores value.
            if (transCommandBuilder_ == null) {
                if (cmdCase_ == 15 &&
                        cmd_ != TransCommand.getDefaultInstance()) {
                    cmd_ = TransCommand.newBuilder((TransCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 15) {
                    transCommandBuilder_.mergeFrom(value);
                }
                transCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 15;
            return this;
        }

        /**
         * <code>.ReportCommand reportCommand = 16;</code>
         */
        @Override
        public boolean hasReportCommand() {
            return cmdCase_ == 16;
        }

        /**
         * <code>.ReportCommand reportCommand = 16;</code>
         */
        @Override
        public ReportCommand getReportCommand() {
            // Returns a ReportCommand for field 16, else its default.
            if (reportCommandBuilder_ == null) {
                if (cmdCase_ == 16) {
                    return (ReportCommand) cmd_;
                }
                return ReportCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 16) {
                    return reportCommandBuilder_.getMessage();
                }
                return ReportCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.ReportCommand reportCommand = 16;</code>
         */
        @Override
        public ReportCommandOrBuilder getReportCommandOrBuilder() {
            if ((cmdCase_ == 16) && (reportCommandBuilder_ != null)) {
                return reportCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 16) {
                    return (ReportCommand) cmd_;
                }
                return ReportCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.ReportCommand reportCommand = 16;</code>
         */
        public Builder setReportCommand(ReportCommand value) {
            // Selects field 16 with value. On the direct path, null throws before any state
            // changes.
            if (reportCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                reportCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 16;
            return this;
        }

        /**
         * <code>.ReportCommand reportCommand = 16;</code>
         */
        public Builder mergeReportCommand(ReportCommand value) {
            // Combines with a held non-default ReportCommand, or replaces the held command.
            if (reportCommandBuilder_ == null) {
                if (cmdCase_ == 16 &&
                        cmd_ != ReportCommand.getDefaultInstance()) {
                    cmd_ = ReportCommand.newBuilder((ReportCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 16) {
                    reportCommandBuilder_.mergeFrom(value);
                }
                reportCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 16;
            return this;
        }

        /**
         * <code>.OrderCommand orderCommand = 17;</code>
         */
        @Override
        public boolean hasOrderCommand() {
            return cmdCase_ == 17;
        }

        /**
         * <code>.OrderCommand orderCommand = 17;</code>
         */
        @Override
        public OrderCommand getOrderCommand() {
            // Returns an OrderCommand for field 17, else the empty default.
            if (orderCommandBuilder_ == null) {
                if (cmdCase_ == 17) {
                    return (OrderCommand) cmd_;
                }
                return OrderCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 17) {
                    return orderCommandBuilder_.getMessage();
                }
                return OrderCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.OrderCommand orderCommand = 17;</code>
         */
        @Override
        public OrderCommandOrBuilder getOrderCommandOrBuilder() {
            if ((cmdCase_ == 17) && (orderCommandBuilder_ != null)) {
                return orderCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 17) {
                    return (OrderCommand) cmd_;
                }
                return OrderCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.OrderCommand orderCommand = 17;</code>
         */
        public Builder setOrderCommand(OrderCommand value) {
            // Makes value the held command and sets the case to 17.
            if (orderCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                orderCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 17;
            return this;
        }

        /**
         * <code>.OrderCommand orderCommand = 17;</code>
         */
        public Builder mergeOrderCommand(OrderCommand value) {
            // With no nested builder, a held non-default OrderCommand goes into
            // OrderCommand.newBuilder, value is passed to mergeOrderCommand on that builder, and
            // buildPartial's result is stored.
            if (orderCommandBuilder_ == null) {
                if (cmdCase_ == 17 &&
                        cmd_ != OrderCommand.getDefaultInstance()) {
                    cmd_ = OrderCommand.newBuilder((OrderCommand) cmd_)
                            .mergeOrderCommand(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 17) {
                    orderCommandBuilder_.mergeFrom(value);
                }
                orderCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 17;
            return this;
        }

        /**
         * <code>.ClientType clientType = 18;</code>
         */
        @Override
        public int getClientTypeValue() {
            // Returns the raw client type number as stored.
            return clientType_;
        }

        /**
         * <code>.ClientType clientType = 18;</code>
         */
        public Builder setClientTypeValue(int value) {

            // Accepts any int without a range check. A number ClientType does not name reads back
            // as UNRECOGNIZED from getClientType.
            clientType_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.ClientType clientType = 18;</code>
         */
        @Override
        public ClientType getClientType() {
            // Maps the raw number to a constant, with UNRECOGNIZED standing in for null.
            ClientType result = ClientType.valueOf(clientType_);
            return result == null ? ClientType.UNRECOGNIZED : result;
        }

        /**
         * <code>.ClientType clientType = 18;</code>
         */
        public Builder setClientType(ClientType value) {
            // Null is rejected. value.getNumber() supplies the raw number that is stored.
            if (value == null) {
                throw new NullPointerException();
            }

            clientType_ = value.getNumber();
            onChanged();
            return this;
        }

        /**
         * <code>string crc = 19;</code>
         */
        @Override
        public String getCrc() {
            // Lazy decode of the stored crc bytes.
            Object ref = crc_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                crc_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string crc = 19;</code>
         */
        @Override
        public ByteString
        getCrcBytes() {
            // Lazy encode of the stored crc text.
            Object ref = crc_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                crc_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string crc = 19;</code>
         */
        public Builder setCrc(
                String value) {
            // Null is rejected. An empty value keeps field 19 off the wire.
            if (value == null) {
                throw new NullPointerException();
            }

            crc_ = value;
            onChanged();
            return this;
        }

        /**
         * <pre>
         * 被加密的用户id
         * </pre>
         *
         * <code>string encryptedUserId = 20;</code>
         */
        @Override
        public String getEncryptedUserId() {
            // Decodes the stored bytes once and keeps the String.
            Object ref = encryptedUserId_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                encryptedUserId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <pre>
         * 被加密的用户id
         * </pre>
         *
         * <code>string encryptedUserId = 20;</code>
         */
        @Override
        public ByteString
        getEncryptedUserIdBytes() {
            // Encodes once and keeps the ByteString for serialization.
            Object ref = encryptedUserId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                encryptedUserId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 被加密的用户id
         * </pre>
         *
         * <code>string encryptedUserId = 20;</code>
         */
        public Builder setEncryptedUserId(
                String value) {
            // Null is rejected. An empty value keeps field 20 off the wire.
            if (value == null) {
                throw new NullPointerException();
            }

            encryptedUserId_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
         */
        @Override
        public boolean hasChatRoomCommand() {
            return cmdCase_ == 21;
        }

        /**
         * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
         */
        @Override
        public ChatRoomCommand getChatRoomCommand() {
            // Returns a ChatRoomCommand for field 21, else the empty default.
            if (chatRoomCommandBuilder_ == null) {
                if (cmdCase_ == 21) {
                    return (ChatRoomCommand) cmd_;
                }
                return ChatRoomCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 21) {
                    return chatRoomCommandBuilder_.getMessage();
                }
                return ChatRoomCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
         */
        @Override
        public ChatRoomCommandOrBuilder getChatRoomCommandOrBuilder() {
            if ((cmdCase_ == 21) && (chatRoomCommandBuilder_ != null)) {
                return chatRoomCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 21) {
                    return (ChatRoomCommand) cmd_;
                }
                return ChatRoomCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
         */
        public Builder setChatRoomCommand(ChatRoomCommand value) {
            // Makes value the held command and sets the case to 21.
            if (chatRoomCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                chatRoomCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 21;
            return this;
        }

        /**
         * <code>.ChatRoomCommand chatRoomCommand = 21;</code>
         */
        public Builder mergeChatRoomCommand(ChatRoomCommand value) {
            // Merges with a held non-default ChatRoomCommand, and otherwise stores value.
            if (chatRoomCommandBuilder_ == null) {
                if (cmdCase_ == 21 &&
                        cmd_ != ChatRoomCommand.getDefaultInstance()) {
                    cmd_ = ChatRoomCommand.newBuilder((ChatRoomCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 21) {
                    chatRoomCommandBuilder_.mergeFrom(value);
                }
                chatRoomCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 21;
            return this;
        }

        /**
         * <code>int64 timestamp = 25;</code>
         */
        @Override
        public long getTimestamp() {
            // Returns the stored timestamp. 0 means unset on the wire.
            return timestamp_;
        }

        /**
         * <code>int64 timestamp = 25;</code>
         */
        public Builder setTimestamp(long value) {

            // Any long is accepted. 0 leaves field 25 out of the serialized bytes.
            timestamp_ = value;
            onChanged();
            return this;
        }

        /**
         * <code>.MapCommand mapCommand = 23;</code>
         */
        @Override
        public boolean hasMapCommand() {
            return cmdCase_ == 23;
        }

        /**
         * <code>.MapCommand mapCommand = 23;</code>
         */
        @Override
        public MapCommand getMapCommand() {
            // Returns a MapCommand for field 23, else its default.
            if (mapCommandBuilder_ == null) {
                if (cmdCase_ == 23) {
                    return (MapCommand) cmd_;
                }
                return MapCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 23) {
                    return mapCommandBuilder_.getMessage();
                }
                return MapCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.MapCommand mapCommand = 23;</code>
         */
        @Override
        public MapCommandOrBuilder getMapCommandOrBuilder() {
            if ((cmdCase_ == 23) && (mapCommandBuilder_ != null)) {
                return mapCommandBuilder_.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 23) {
                    return (MapCommand) cmd_;
                }
                return MapCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.MapCommand mapCommand = 23;</code>
         */
        public Builder setMapCommand(MapCommand value) {
            // Selects field 23 with value, dropping any earlier command.
            if (mapCommandBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                mapCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 23;
            return this;
        }

        /**
         * <code>.MapCommand mapCommand = 23;</code>
         */
        public Builder mergeMapCommand(MapCommand value) {
            // Same merge-or-replace steps, for MapCommand.
            if (mapCommandBuilder_ == null) {
                if (cmdCase_ == 23 &&
                        cmd_ != MapCommand.getDefaultInstance()) {
                    cmd_ = MapCommand.newBuilder((MapCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 23) {
                    mapCommandBuilder_.mergeFrom(value);
                }
                mapCommandBuilder_.setMessage(value);
            }
            cmdCase_ = 23;
            return this;
        }

        /**
         * <code>.RoamCommand roamCommand = 24;</code>
         */
        @Override
        public boolean hasRoamCommand() {
            return cmdCase_ == 24;
        }

        /**
         * <code>.RoamCommand roamCommand = 24;</code>
         */
        @Override
        public RoamCommand getRoamCommand() {
            // Returns a RoamCommand for field 24, else its default.
            if (roamCommandBuilder == null) {
                if (cmdCase_ == 24) {
                    return (RoamCommand) cmd_;
                }
                return RoamCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 24) {
                    return roamCommandBuilder.getMessage();
                }
                return RoamCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.RoamCommand roamCommand = 24;</code>
         */
        @Override
        public RoamCommandOrBuilder getRoamCommandOrBuilder() {
            if ((cmdCase_ == 24) && (roamCommandBuilder != null)) {
                return roamCommandBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 24) {
                    return (RoamCommand) cmd_;
                }
                return RoamCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.RoamCommand roamCommand = 24;</code>
         */
        public Builder mergeRoamCommand(RoamCommand value) {
            // Combines with a held non-default RoamCommand, or replaces the held command.
            if (roamCommandBuilder == null) {
                if (cmdCase_ == 24 &&
                        cmd_ != RoamCommand.getDefaultInstance()) {
                    cmd_ = RoamCommand.newBuilder((RoamCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 24) {
                    roamCommandBuilder.mergeFrom(value);
                }
                roamCommandBuilder.setMessage(value);
            }
            cmdCase_ = 24;
            return this;
        }

        /**
         * <code>.GroupCommand groupCommand = 26;</code>
         */
        @Override
        public boolean hasGroupCommand() {
            return cmdCase_ == 26;
        }

        /**
         * <code>.GroupCommand groupCommand = 26;</code>
         */
        @Override
        public GroupCommand getGroupCommand() {
            // Returns a GroupCommand for field 26, else the empty default.
            if (groupCommandBuilder == null) {
                if (cmdCase_ == 26) {
                    return (GroupCommand) cmd_;
                }
                return GroupCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 26) {
                    return groupCommandBuilder.getMessage();
                }
                return GroupCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupCommand groupCommand = 26;</code>
         */
        @Override
        public GroupCommandOrBuilder getGroupCommandOrBuilder() {
            if ((cmdCase_ == 26) && (groupCommandBuilder != null)) {
                return groupCommandBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 26) {
                    return (GroupCommand) cmd_;
                }
                return GroupCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupCommand groupCommand = 26;</code>
         */
        public Builder setGroupCommand(GroupCommand value) {
            // Makes value the held command and sets the case to 26.
            if (groupCommandBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                groupCommandBuilder.setMessage(value);
            }
            cmdCase_ = 26;
            return this;
        }

        /**
         * <code>.GroupCommand groupCommand = 26;</code>
         */
        public Builder mergeGroupCommand(GroupCommand value) {
            // Merges with a held non-default GroupCommand, and otherwise stores value.
            if (groupCommandBuilder == null) {
                if (cmdCase_ == 26 &&
                        cmd_ != GroupCommand.getDefaultInstance()) {
                    cmd_ = GroupCommand.newBuilder((GroupCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 26) {
                    groupCommandBuilder.mergeFrom(value);
                }
                groupCommandBuilder.setMessage(value);
            }
            cmdCase_ = 26;
            return this;
        }

        /**
         * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
         */
        @Override
        public boolean hasGroupSyncCommand() {
            return cmdCase_ == 27;
        }

        /**
         * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
         */
        @Override
        public GroupSyncCommand getGroupSyncCommand() {
            // Returns a GroupSyncCommand for field 27, else its default.
            if (groupSyncCommandBuilder == null) {
                if (cmdCase_ == 27) {
                    return (GroupSyncCommand) cmd_;
                }
                return GroupSyncCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 27) {
                    return groupSyncCommandBuilder.getMessage();
                }
                return GroupSyncCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
         */
        @Override
        public GroupSyncCommandOrBuilder getGroupSyncCommandOrBuilder() {
            if ((cmdCase_ == 27) && (groupSyncCommandBuilder != null)) {
                return groupSyncCommandBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 27) {
                    return (GroupSyncCommand) cmd_;
                }
                return GroupSyncCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
         */
        public Builder setGroupSyncCommand(GroupSyncCommand value) {
            // Selects field 27 with value. On the direct path, null throws.
            if (groupSyncCommandBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                groupSyncCommandBuilder.setMessage(value);
            }
            cmdCase_ = 27;
            return this;
        }

        /**
         * <code>.GroupSyncCommand groupSyncCommand = 27;</code>
         */
        public Builder mergeGroupSyncCommand(GroupSyncCommand value) {
            // Same merge-or-replace steps, for GroupSyncCommand.
            if (groupSyncCommandBuilder == null) {
                if (cmdCase_ == 27 &&
                        cmd_ != GroupSyncCommand.getDefaultInstance()) {
                    cmd_ = GroupSyncCommand.newBuilder((GroupSyncCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 27) {
                    groupSyncCommandBuilder.mergeFrom(value);
                }
                groupSyncCommandBuilder.setMessage(value);
            }
            cmdCase_ = 27;
            return this;
        }

        /**
         * <code>.GroupFin groupFin = 28;</code>
         */
        @Override
        public boolean hasGroupFin() {
            return cmdCase_ == 28;
        }

        /**
         * <code>.GroupFin groupFin = 28;</code>
         */
        @Override
        public GroupFin getGroupFin() {
            // Returns a GroupFin for field 28, else its default.
            if (groupFinBuilder == null) {
                if (cmdCase_ == 28) {
                    return (GroupFin) cmd_;
                }
                return GroupFin.getDefaultInstance();
            } else {
                if (cmdCase_ == 28) {
                    return groupFinBuilder.getMessage();
                }
                return GroupFin.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupFin groupFin = 28;</code>
         */
        @Override
        public GroupFinOrBuilder getGroupFinOrBuilder() {
            if ((cmdCase_ == 28) && (groupFinBuilder != null)) {
                return groupFinBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 28) {
                    return (GroupFin) cmd_;
                }
                return GroupFin.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupFin groupFin = 28;</code>
         */
        public Builder setGroupFin(GroupFin value) {
            // Makes value the held command and sets the case to 28.
            if (groupFinBuilder == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                cmd_ = value;
                onChanged();
            } else {
                groupFinBuilder.setMessage(value);
            }
            cmdCase_ = 28;
            return this;
        }

        /**
         * <code>.GroupFin groupFin = 28;</code>
         */
        public Builder mergeGroupFin(GroupFin value) {
            // Combines with a held non-default GroupFin, or replaces the held command.
            if (groupFinBuilder == null) {
                if (cmdCase_ == 28 &&
                        cmd_ != GroupFin.getDefaultInstance()) {
                    cmd_ = GroupFin.newBuilder((GroupFin) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 28) {
                    groupFinBuilder.mergeFrom(value);
                }
                groupFinBuilder.setMessage(value);
            }
            cmdCase_ = 28;
            return this;
        }

        /**
         * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
         */
        @Override
        public boolean hasGroupRoamCommand() {
            return cmdCase_ == 29;
        }

        /**
         * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
         */
        @Override
        public GroupRoamCommand getGroupRoamCommand() {
            // Returns a GroupRoamCommand for field 29, else the empty default.
            if (groupRoamCommandBuilder == null) {
                if (cmdCase_ == 29) {
                    return (GroupRoamCommand) cmd_;
                }
                return GroupRoamCommand.getDefaultInstance();
            } else {
                if (cmdCase_ == 29) {
                    return groupRoamCommandBuilder.getMessage();
                }
                return GroupRoamCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
         */
        @Override
        public GroupRoamCommandOrBuilder getGroupRoamCommandOrBuilder() {
            if ((cmdCase_ == 29) && (groupRoamCommandBuilder != null)) {
                return groupRoamCommandBuilder.getMessageOrBuilder();
            } else {
                if (cmdCase_ == 29) {
                    return (GroupRoamCommand) cmd_;
                }
                return GroupRoamCommand.getDefaultInstance();
            }
        }

        /**
         * <code>.GroupRoamCommand groupRoamCommand = 29;</code>
         */
        public Builder mergeGroupRoamCommand(GroupRoamCommand value) {
            // Merges with a held non-default GroupRoamCommand, and otherwise stores value.
            if (groupRoamCommandBuilder == null) {
                if (cmdCase_ == 29 &&
                        cmd_ != GroupRoamCommand.getDefaultInstance()) {
                    cmd_ = GroupRoamCommand.newBuilder((GroupRoamCommand) cmd_)
                            .mergeFrom(value).buildPartial();
                } else {
                    cmd_ = value;
                }
                onChanged();
            } else {
                if (cmdCase_ == 29) {
                    groupRoamCommandBuilder.mergeFrom(value);
                }
                groupRoamCommandBuilder.setMessage(value);
            }
            cmdCase_ = 29;
            return this;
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
            // Merged unknown fields are combined with those already held, not substituted for
            // them.
            return super.mergeUnknownFields(unknownFields);
        }
    }

    /**
     * Names the command field numbers. CMD_NOT_SET (0) stands for no command selected.
     */
    public enum CmdCase implements Internal.EnumLite {
        MSGCOMMAND(5), RESPCOMMAND(6), PSHCOMMAND(7), ACKCOMMAND(8), SYNCCOMMAND(9), FINCOMMAND(10), NOTIFYCOMMAND(11), PUSHMESSAGE(12), SYNCFIN(13), MSGFIN(14), TRANSCOMMAND(15), REPORTCOMMAND(16), ORDERCOMMAND(17), CHATROOMCOMMAND(21), MAPCOMMAND(23), ROAMCOMMAND(24), GROUPCOMMAND(26), GROUPSYNCCOMMAND(27), GROUPFIN(28), GROUPROAMCOMMAND(29), CMD_NOT_SET(0);
        private final int value;

        CmdCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static CmdCase valueOf(int value) {
            // Deprecated alias that gives the same result as forNumber.
            return forNumber(value);
        }

        /**
         * Returns null for any number that is neither one of the twenty command fields nor 0. For
         * example, 22 has no field, and 25 is the timestamp field, not a command.
         */
        public static CmdCase forNumber(int value) {
            switch (value) {
                case 5:
                    return MSGCOMMAND;
                case 6:
                    return RESPCOMMAND;
                case 7:
                    return PSHCOMMAND;
                case 8:
                    return ACKCOMMAND;
                case 9:
                    return SYNCCOMMAND;
                case 10:
                    return FINCOMMAND;
                case 11:
                    return NOTIFYCOMMAND;
                case 12:
                    return PUSHMESSAGE;
                case 13:
                    return SYNCFIN;
                case 14:
                    return MSGFIN;
                case 15:
                    return TRANSCOMMAND;
                case 16:
                    return REPORTCOMMAND;
                case 17:
                    return ORDERCOMMAND;
                case 21:
                    return CHATROOMCOMMAND;
                case 23:
                    return MAPCOMMAND;
                case 24:
                    return ROAMCOMMAND;
                case 26:
                    return GROUPCOMMAND;
                case 27:
                    return GROUPSYNCCOMMAND;
                case 28:
                    return GROUPFIN;
                case 29:
                    return GROUPROAMCOMMAND;
                case 0:
                    return CMD_NOT_SET;
                default:
                    return null;
            }
        }

        @Override
        public int getNumber() {
            // Returns the command's field number, 0 for CMD_NOT_SET.
            return this.value;
        }
    }

    /**
     * Protobuf enum {@code Type}
     */
    public enum Type implements ProtocolMessageEnum {
        /**
         * <code>MSG = 0;</code>
         */
        MSG(0),
        /**
         * <code>SYNC = 1;</code>
         */
        SYNC(1),
        /**
         * <code>PSH = 2;</code>
         */
        PSH(2),
        /**
         * <code>ACK = 3;</code>
         */
        ACK(3),
        /**
         * <code>FIN = 4;</code>
         */
        FIN(4),
        /**
         * <code>RESP = 5;</code>
         */
        RESP(5),
        /**
         * <code>NOTIFY = 6;</code>
         */
        NOTIFY(6),
        /**
         * <code>PUSH = 7;</code>
         */
        PUSH(7),
        /**
         * <code>SYNC_FIN = 8;</code>
         */
        SYNC_FIN(8),
        /**
         * <code>MSG_FIN = 9;</code>
         */
        MSG_FIN(9),
        /**
         * <code>FIRST_SYNC = 10;</code>
         */
        FIRST_SYNC(10),
        /**
         * <code>TRANS_CMD = 11;</code>
         */
        TRANS_CMD(11),
        /**
         * <code>REPORT = 12;</code>
         */
        REPORT(12),
        /**
         * <pre>
         * 测试命令
         * </pre>
         *
         * <code>ORDER = 13;</code>
         */
        ORDER(13),
        /**
         * <code>CHAT_ROOM = 14;</code>
         */
        CHAT_ROOM(14),
        /**
         * <code>MAP = 15;</code>
         */
        MAP(15),
        /**
         * <code>ROAM = 16;</code>
         */
        ROAM(16),
        /**
         * <code>GROUP = 17;</code>
         */
        GROUP(17),
        /**
         * <code>GROUP_SYNC = 18;</code>
         */
        GROUP_SYNC(18),
        /**
         * <code>GROUP_FIN = 19;</code>
         */
        GROUP_FIN(19),
        /**
         * <code>GROUP_ROAM = 20;</code>
         */
        GROUP_ROAM(20),
        /**
         * Stands for any number with no constant here. It has no wire number, and getNumber throws
         * for it.
         */
        UNRECOGNIZED(-1);
        /**
         * <code>MSG = 0;</code>
         */
        public static final int MSG_VALUE = 0;
        /**
         * <code>SYNC = 1;</code>
         */
        public static final int SYNC_VALUE = 1;
        /**
         * <code>PSH = 2;</code>
         */
        public static final int PSH_VALUE = 2;
        /**
         * <code>ACK = 3;</code>
         */
        public static final int ACK_VALUE = 3;
        /**
         * <code>FIN = 4;</code>
         */
        public static final int FIN_VALUE = 4;
        /**
         * <code>RESP = 5;</code>
         */
        public static final int RESP_VALUE = 5;
        /**
         * <code>NOTIFY = 6;</code>
         */
        public static final int NOTIFY_VALUE = 6;
        /**
         * <code>PUSH = 7;</code>
         */
        public static final int PUSH_VALUE = 7;
        /**
         * <code>SYNC_FIN = 8;</code>
         */
        public static final int SYNC_FIN_VALUE = 8;
        /**
         * <code>MSG_FIN = 9;</code>
         */
        public static final int MSG_FIN_VALUE = 9;
        /**
         * <code>FIRST_SYNC = 10;</code>
         */
        public static final int FIRST_SYNC_VALUE = 10;
        /**
         * <code>TRANS_CMD = 11;</code>
         */
        public static final int TRANS_CMD_VALUE = 11;
        /**
         * <code>REPORT = 12;</code>
         */
        public static final int REPORT_VALUE = 12;
        /**
         * <pre>
         * 测试命令
         * </pre>
         *
         * <code>ORDER = 13;</code>
         */
        public static final int ORDER_VALUE = 13;
        /**
         * <code>CHAT_ROOM = 14;</code>
         */
        public static final int CHAT_ROOM_VALUE = 14;
        /**
         * <code>MAP = 15;</code>
         */
        public static final int MAP_VALUE = 15;
        /**
         * <code>ROAM = 16;</code>
         */
        public static final int ROAM_VALUE = 16;
        /**
         * <code>GROUP = 17;</code>
         */
        public static final int GROUP_VALUE = 17;
        /**
         * <code>GROUP_SYNC = 18;</code>
         */
        public static final int GROUP_SYNC_VALUE = 18;
        /**
         * <code>GROUP_FIN = 19;</code>
         */
        public static final int GROUP_FIN_VALUE = 19;
        /**
         * <code>GROUP_ROAM = 20;</code>
         */
        public static final int GROUP_ROAM_VALUE = 20;
        /**
         * Number-to-constant lookup used by generic protobuf enum handling. It goes through
         * forNumber, so unknown numbers give null.
         */
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };
        /**
         * Cached copy of values(), indexed by descriptor index in valueOf(EnumValueDescriptor), so
         * the order of the constants must match the descriptor's value order.
         */
        private static final Type[] VALUES = values();

        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            // Deprecated alias that gives the same result as forNumber, including null for unknown
            // numbers.
            return forNumber(value);
        }

        public static Type valueOf(
                Descriptors.EnumValueDescriptor desc) {
            // A descriptor belonging to some other enum is rejected with IllegalArgumentException.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // Index -1 marks a value the descriptor does not know, and it maps to UNRECOGNIZED.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            // Returns null, not UNRECOGNIZED, for numbers outside 0 to 20. Callers such as getType
            // turn that null into UNRECOGNIZED themselves.
            switch (value) {
                case 0:
                    return MSG;
                case 1:
                    return SYNC;
                case 2:
                    return PSH;
                case 3:
                    return ACK;
                case 4:
                    return FIN;
                case 5:
                    return RESP;
                case 6:
                    return NOTIFY;
                case 7:
                    return PUSH;
                case 8:
                    return SYNC_FIN;
                case 9:
                    return MSG_FIN;
                case 10:
                    return FIRST_SYNC;
                case 11:
                    return TRANS_CMD;
                case 12:
                    return REPORT;
                case 13:
                    return ORDER;
                case 14:
                    return CHAT_ROOM;
                case 15:
                    return MAP;
                case 16:
                    return ROAM;
                case 17:
                    return GROUP;
                case 18:
                    return GROUP_SYNC;
                case 19:
                    return GROUP_FIN;
                case 20:
                    return GROUP_ROAM;
                default:
                    return null;
            }
        }

        public static final Descriptors.EnumDescriptor
        getDescriptor() {
            // Type is taken as the first enum declared inside CommandMessage's descriptor, so this
            // lookup depends on that position.
            return CommandMessage.getDescriptor().getEnumTypes().get(0);
        }

        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            // Returns the shared map built once above.
            return internalValueMap;
        }

        @Override
        public final Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }

        @Override
        public final int getNumber() {
            // UNRECOGNIZED has no number to report, so asking for one throws instead of returning
            // -1.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException(
                        "Can't get the number of an unknown enum value.");
            }
            return value;
        }

        @Override
        public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            // Uses ordinal() as the index into the descriptor's value list, so the declaration
            // order of the constants must match the descriptor's order.
            return getDescriptor().getValues().get(ordinal());
        }
    }
}
