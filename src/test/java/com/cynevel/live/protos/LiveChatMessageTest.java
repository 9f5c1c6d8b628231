/*
 * Round-trips live chat envelopes through the protobuf wire format. The test builds a chat
 * envelope and a fetch envelope and writes them by hand with CodedOutputStream as two entries of
 * field 1, followed by int32 field 2. It then parses the bytes as a MessageGroup. It checks that
 * the parsed envelopes equal the built ones, including the oneof case, the map entries and the
 * 64-bit timestamp. It also checks that serialising the group again gives the same bytes.
 */
package com.cynevel.live.protos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.CodedOutputStream;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.util.Collections;

/** The live chat envelopes written and read back over the wire (the hand-written message classes). */
public class LiveChatMessageTest {

    @Test
    public void envelopesSurviveTheWire() throws Exception {
        // Many scalar fields are set so that the equals check below covers each of them.
        Message chat = Message.newBuilder().setMsgId("live-m-1").setRoomId("live-r-7").setFromId("u-3")
                .setMsgType(Message.Type.CHAT).setLevel(4).setTimestamp(1700000000123L).setIsToSelf(true).setBid(9)
                .setChatMessage(ChatMessage.newBuilder().setText("hello room").putExtMap("color", "red").build()).build();
        // The fetch map is keyed by int with long values; entry 5 to 77 is read back below.
        FetchMessage fetch = FetchMessage.newBuilder().setPageNum(2)
                .putAllLastMsgMap(Collections.singletonMap(5, 77L)).setLoginTimestamp(42L).build();
        Message fetchEnvelope = Message.newBuilder().setMsgType(Message.Type.FETCH).setFetchMessage(fetch).build();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        // Writing field 1 twice appends two elements to the repeated messages field, in write
        // order.
        out.writeMessage(1, chat);
        out.writeMessage(1, fetchEnvelope);
        // Field 2 is the remaining count, read back as 3.
        out.writeInt32(2, 3);
        // CodedOutputStream buffers its writes; without flush the byte array could be empty or cut
        // short.
        out.flush();
        MessageGroup group = MessageGroup.parseFrom(bytes.toByteArray());

        assertEquals(3, group.getRemainedCount());
        Message first = group.getMessages(0);
        assertEquals(chat, first);
        assertEquals(Message.MessageCase.CHATMESSAGE, first.getMessageCase());
        assertEquals("hello room", first.getChatMessage().getText());
        assertEquals("red", first.getChatMessage().getExtMapOrThrow("color"));
        assertTrue(first.getIsToSelf());
        assertEquals(1700000000123L, first.getTimestamp());
        Message second = group.getMessages(1);
        assertEquals(Message.Type.FETCH, second.getMsgType());
        assertEquals(77L, (long) second.getFetchMessage().getLastMsgMapMap().get(5));
        assertEquals(42L, second.getFetchMessage().getLoginTimestamp());
        // The bytes match only because the fields were written in field-number order, 1, 1, then
        // 2, which is the order protobuf Java uses when it serialises.
        assertTrue(java.util.Arrays.equals(bytes.toByteArray(), group.toByteArray()));
    }
}
