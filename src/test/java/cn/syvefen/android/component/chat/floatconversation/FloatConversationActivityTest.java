/*
 * Stores a text message for user 9407, then navigates to the floating conversation route with that
 * user's encrypted id. It builds the activity from the started intent and waits until the message
 * list shows the text.
 */
package cn.syvefen.android.component.chat.floatconversation;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A15: a chat in the floating window (/chat/floatConversationActivity, with the other user's id) shows that chat's messages. */
@RunWith(RobolectricTestRunner.class)
public class FloatConversationActivityTest {

    @Test
    public void floatingChatShowsItsMessages() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // The router task runs before navigation so that the route can start an activity.
        new RouterTaskAction(app).invoke();
        ChatMessage body = ChatMessage.create("9407");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("floating hello"));
        // The message is stored before the page opens, so it is already there when the page loads
        // its chat.
        SignedInApp.storedChat("9407", body);

        // The extra carries the encrypted id, while the stored chat and message use the plain
        // 9407.
        SoulRouter.instance().build("/chat/floatConversationActivity").withString("userIdEcpt", UserSession.encryptUserIdValue("9407")).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens the floating chat", open);
        ActivityController<FloatConversationActivity> page = Robolectric.buildActivity(FloatConversationActivity.class, open).setup();
        RecyclerView list = page.get().findViewById(R.id.list_conversation);
        // Each check measures and lays out the list again, because rows that arrive between checks
        // are only bound by a fresh layout.
        SignedInApp.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            return SignedInApp.shows(list, "floating hello") ? true : null;
        });
        // Pause, stop and destroy run in order so the page does not outlive the test.
        page.pause().stop().destroy();
    }
}
