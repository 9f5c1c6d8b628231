package cn.syvefen.android.component.chat.style;

import static org.junit.Assert.assertTrue;

import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.Conversation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A18: a chat keeps the style stored with its conversation, so a stored style 4 gets the buzz-card style. */
@RunWith(RobolectricTestRunner.class)
public class ConversationStyleManagerTest {

    @Test
    public void storedStyleChoosesTheStyleProcess() throws Exception {
        SignedInApp.start();
        Conversation chat = SignedInApp.storedChat("66");
        chat.putExtValue("CONVERSATION_STYLE", 4);

        IStyleProcess style = ConversationStyleManager.getStyleProcess("66", chat);
        assertTrue(style.getClass().getName(), style instanceof HunDanConversationStyleProcess);
    }
}
