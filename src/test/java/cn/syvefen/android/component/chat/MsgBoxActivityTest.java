/*
 * Checks that the message box route opens the box screen without the chats of the message tab. A
 * text chat with 9620 is stored first. The screen is opened through the router and built from the
 * started intent. After idling, the screen must show the box title and must not show that chat's
 * words.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A16: the message tab's box row (/chat/msgBoxActivity) opens the message box; a chat the box does not hold stays out of it. */
@RunWith(RobolectricTestRunner.class)
public class MsgBoxActivityTest {

    @Test
    public void boxOpensWithoutTheTabsChats() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        ChatMessage body = ChatMessage.create("9620");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("words for the tab 9620"));
        // This stored chat belongs to the message tab, and its words must be absent from the box.
        SignedInApp.storedChat("9620", body);

        SoulRouter.instance().route("/chat/msgBoxActivity").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgBoxActivity.class.getName(), open.getComponent().getClassName());
        MsgBoxActivity activity = Robolectric.buildActivity(MsgBoxActivity.class, open).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Lets queued work run before the screen is searched, so an absent text is not just a list
        // still loading.
        SignedInApp.idle(10);
        assertTrue(SignedInApp.shows(screen, "消息盒子"));
        assertFalse(SignedInApp.shows(screen, "words for the tab 9620"));
    }
}
