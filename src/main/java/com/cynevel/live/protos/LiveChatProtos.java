/*
 * Holds the protobuf descriptor and field accessor table for eight top-level message types and for
 * the map-entry types nested in them. All of them come from the file descriptor that
 * LiveChatSchema supplies. The static initializer first stores that file descriptor and then takes
 * each message type from it by position. Each type is paired with the camel-case names of its
 * fields, and these tables let the protobuf reflection layer find getters and setters by name.
 */
package com.cynevel.live.protos;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

/**
 * The class is only a static holder; everything is set once, when the class is first initialized.
 */
public final class LiveChatProtos {
    /**
     * The fields come in pairs: a descriptor and an accessor table built from it. They are
     * package-private so the message classes in this package can read them.
     */
    static final Descriptors.Descriptor ackMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ackMessageFieldAccessorTable;
    static final Descriptors.Descriptor ackMessageMapEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable ackMessageMapEntryFieldAccessorTable;
    static final Descriptors.Descriptor chatMessageBodyDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable chatMessageBodyFieldAccessorTable;
    static final Descriptors.Descriptor chatMessageBodyMapEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable chatMessageBodyMapEntryFieldAccessorTable;
    /**
     * This field is not final because it is assigned inside the assigner callback rather than
     * directly by the initializer.
     */
    private static Descriptors.FileDescriptor fileDescriptor;
    static final Descriptors.Descriptor loginRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable loginRequestFieldAccessorTable;
    static final Descriptors.Descriptor loginResponseDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable loginResponseFieldAccessorTable;
    static final Descriptors.Descriptor loginResponseMapEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable loginResponseMapEntryFieldAccessorTable;
    static final Descriptors.Descriptor fetchResponseDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fetchResponseFieldAccessorTable;
    static final Descriptors.Descriptor messageEnvelopeDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable messageEnvelopeFieldAccessorTable;
    static final Descriptors.Descriptor fetchRequestDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fetchRequestFieldAccessorTable;
    static final Descriptors.Descriptor fetchRequestMapEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fetchRequestMapEntryFieldAccessorTable;
    static final Descriptors.Descriptor fetchRequestSecondMapEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable fetchRequestSecondMapEntryFieldAccessorTable;
    static final Descriptors.Descriptor pushMessageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable pushMessageFieldAccessorTable;
    static final Descriptors.Descriptor pushMessageMapEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable pushMessageMapEntryFieldAccessorTable;

    static {
        // The callback stores the descriptor it receives and returns null, so no extension
        // registry is supplied.
        Descriptors.FileDescriptor.InternalDescriptorAssigner internalDescriptorAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                LiveChatProtos.fileDescriptor = fileDescriptor;
                return null;
            }
        };
        // This call must come first. getDescriptor() returns this field, which stays null until
        // this line runs, so every lookup below depends on it.
        internalDescriptorAssigner.assignDescriptors(LiveChatSchema.getDescriptor());
        // The indexes 0 to 7 follow the order in which the messages are declared in the schema. If
        // that order changes, a descriptor gets paired with another message's field names.
        loginRequestDescriptor = getDescriptor().getMessageTypes().get(0);
        // The names follow the descriptor's field order. For example, "UserId" is matched to
        // accessors such as getUserId and setUserId.
        loginRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(loginRequestDescriptor, new String[]{"UserId", "RoomId", "DeviceId", "Token", "ClientType", "AppVersion", "AppId", "KeyIndex", "PubKey", "Iv", "Bid", "LoginType"});
        loginResponseDescriptor = getDescriptor().getMessageTypes().get(1);
        loginResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(loginResponseDescriptor, new String[]{"IsSuccess", "ErrorCode", "ErrorMsg", "NewKeyIndex", "NewServerPubkey", "LoginTimestamp", "ExtMap"});
        // Nested type 0 is the synthetic entry type of the map field, here ExtMap. Map entries
        // always have the two fields Key and Value, as every entry table in this block shows.
        loginResponseMapEntryDescriptor = loginResponseDescriptor.getNestedTypes().get(0);
        loginResponseMapEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(loginResponseMapEntryDescriptor, new String[]{"Key", "Value"});
        fetchResponseDescriptor = getDescriptor().getMessageTypes().get(2);
        fetchResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fetchResponseDescriptor, new String[]{"Messages", "RemainedCount"});
        messageEnvelopeDescriptor = getDescriptor().getMessageTypes().get(3);
        // This list has 14 names, more than any other message here.
        messageEnvelopeFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(messageEnvelopeDescriptor, new String[]{"MsgId", "RoomId", "FromId", "MsgType", "Level", "Timestamp", "ToIds", "IsToSelf", "ChatMessage", "AckMessage", "PushMessage", "FetchMessage", "Bid", "Message"});
        fetchRequestDescriptor = getDescriptor().getMessageTypes().get(4);
        fetchRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fetchRequestDescriptor, new String[]{"PageNum", "LastMsgMap", "LoginTimestamp", "ExtMap"});
        // FetchRequest declares two map fields, so it has two entry types. Index 0 and index 1
        // follow the order of LastMsgMap and ExtMap in the schema.
        fetchRequestMapEntryDescriptor = fetchRequestDescriptor.getNestedTypes().get(0);
        fetchRequestMapEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fetchRequestMapEntryDescriptor, new String[]{"Key", "Value"});
        // This is the second nested entry. Swapping it with index 0 would attach the accessors to
        // the wrong map.
        fetchRequestSecondMapEntryDescriptor = fetchRequestDescriptor.getNestedTypes().get(1);
        fetchRequestSecondMapEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(fetchRequestSecondMapEntryDescriptor, new String[]{"Key", "Value"});
        // The rest of the block repeats the same pattern for indexes 5, 6 and 7, each with its own
        // ExtMap entry type.
        chatMessageBodyDescriptor = getDescriptor().getMessageTypes().get(5);
        chatMessageBodyFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(chatMessageBodyDescriptor, new String[]{"ChatMsgType", "Text", "IsSaveHistory", "ExtMap"});
        chatMessageBodyMapEntryDescriptor = chatMessageBodyDescriptor.getNestedTypes().get(0);
        chatMessageBodyMapEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(chatMessageBodyMapEntryDescriptor, new String[]{"Key", "Value"});
        ackMessageDescriptor = getDescriptor().getMessageTypes().get(6);
        ackMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ackMessageDescriptor, new String[]{"AckMsgType", "AckMsgId", "Code", "Msg", "ExtMap"});
        ackMessageMapEntryDescriptor = ackMessageDescriptor.getNestedTypes().get(0);
        ackMessageMapEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(ackMessageMapEntryDescriptor, new String[]{"Key", "Value"});
        pushMessageDescriptor = getDescriptor().getMessageTypes().get(7);
        pushMessageFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pushMessageDescriptor, new String[]{"PushMsgType", "ExtMap"});
        pushMessageMapEntryDescriptor = pushMessageDescriptor.getNestedTypes().get(0);
        pushMessageMapEntryFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pushMessageMapEntryDescriptor, new String[]{"Key", "Value"});
    }

    /**
     * Once class initialization finishes, this returns the same descriptor that LiveChatSchema
     * returns.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }
}
