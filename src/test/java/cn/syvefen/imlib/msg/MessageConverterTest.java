/*
 * Checks that a stored message reads back with its content: each test turns an ImMessage into a
 * ChatMsgDb row with ChatMsgDb.fromImMessage and back with MessageConverter.fromChatMsg. The first
 * test starts from a received text command passed through MessageConverter.convert. The second
 * starts from a locally built outgoing message of type 31.
 */
package cn.syvefen.imlib.msg;

import static org.junit.Assert.assertEquals;

import cn.syvefen.imlib.database.ChatMsgDb;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.ShareTagMsg;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageConverterTest {

    @Test
    public void receivedTextSurvivesStorageRoundTrip() {
        CommandMessage cmd = CommandMessage.newBuilder().setCmdId("c1").setMsgCommand(MsgCommand.newBuilder()
                .setType(MsgCommand.Type.TEXT).setFrom("u2").setTo("me")
                .setTextMsg(com.quarolor.im.protos.TextMsg.newBuilder().setText("hi").build()).build()).build();
        // convert carries the command id over as the message id, which the check on c1 below
        // depends on.
        ImMessage received = MessageConverter.convert(cmd);
        ImMessage stored = MessageConverter.fromChatMsg(ChatMsgDb.fromImMessage(received));
        assertEquals("c1", stored.getMsgId());
        assertEquals("u2", stored.getFrom());
        assertEquals("hi", ((TextMsg) stored.getChatMessage().msgContent).text);
    }

    /** A tag shared into a chat (type 31) keeps its tag when the chat is read back from storage. */
    @Test
    public void sharedTagSurvivesStorageRoundTrip() {
        ChatMessage card = ChatMessage.create("u2");
        card.setMsgType(31);
        card.setMsgContent(new ShareTagMsg("t9", "night walks"));
        ImMessage stored = MessageConverter.fromChatMsg(ChatMsgDb.fromImMessage(ImMessage.createChatSendMsg(card, "u2")));
        // Only the tag name is checked; the tag id t9 is not asserted.
        assertEquals("night walks", ((ShareTagMsg) stored.getChatMessage().msgContent).tagName);
    }
}
