/*
 * Builds one received text message whose extras carry the sender's name. It then checks the title
 * and display text that the formatter's static methods produce, including their fallbacks.
 */
package app.chat.push;

import static org.junit.Assert.assertEquals;

import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import formatter.GroupMessageFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A28: a chat notification is titled with the sender's name unless privacy hides it, and never has a blank body. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MessageTextFormatterTest {

    @Test
    public void titleHidesNameWhenPrivateAndBodyNeverBlank() {
        ChatMessage body = ChatMessage.create("u2");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("hi"));
        // The title read with privacy off comes from this trans extra.
        body.putTransExt("name", "Alice");
        ImMessage msg = ImMessage.createChatReceiveMsg(body, "u2");
        assertEquals("Alice", MessageTextFormatter.getSessionTitle(msg, false));
        assertEquals("梦核乐园", MessageTextFormatter.getSessionTitle(msg, true));
        // With no digest handler, the display text falls back to the fixed unsupported-message
        // string.
        GroupMessageFormatter.digestHandler = null;
        assertEquals("当前版本不支持该消息", MessageTextFormatter.getMessageDisplayText(msg));
        // A handler that returns the text message's content makes the display text the message
        // itself.
        GroupMessageFormatter.digestHandler = m -> ((TextMsg) m.getChatMessage().msgContent).text;
        assertEquals("hi", MessageTextFormatter.getMessageDisplayText(msg));
        // digestHandler is static, so it is cleared again to keep it out of later tests.
        GroupMessageFormatter.digestHandler = null;
    }

    @Test
    public void messageWithoutChatBodyGetsTheAppTitle() {
        // This message has only a sender and no chat body, so the title falls back to the app
        // title even with privacy off.
        ImMessage msg = new ImMessage();
        msg.setFrom("u2");
        assertEquals("梦核乐园", MessageTextFormatter.getSessionTitle(msg, false));
    }
}
