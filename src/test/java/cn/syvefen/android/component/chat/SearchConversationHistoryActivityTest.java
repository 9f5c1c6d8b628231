/*
 * Tests keyword search over chats stored through SignedInApp. Each test signs in, runs the router
 * task, and stores a chat with known text messages. It then opens the search through its static
 * start from a throwaway activity and builds the screen from the started intent. Finally it types
 * a keyword and sends Enter. The first test counts adapter items to show that only the matching
 * message is kept. The second makes the peer's profile request fail until the result is on screen,
 * then answers it and loads the user again, expecting the row to keep its message text.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: searching a chat by keyword (opened from the chat menu) lists only the matching messages. */
@RunWith(RobolectricTestRunner.class)
public class SearchConversationHistoryActivityTest {

    @Test
    public void keywordFindsOnlyMatchingMessage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // SignedInApp.start clears the shared router's interceptors, so the router task has to run
        // after it to add them again for this test.
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        SignedInApp.storedChat("9301", text("9301", "see you at the lighthouse"), text("9301", "good night"));

        // opened from the chat menu screen
        SearchConversationHistoryActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 9301L);
        // The started intent is read from the application's shadow and used to build the real
        // search screen.
        Intent open = shadowOf(app).getNextStartedActivity();
        SearchConversationHistoryActivity activity = Robolectric.buildActivity(SearchConversationHistoryActivity.class, open).setup().get();
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText("lighthouse");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));

        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView();
        // The loop stops once a child is laid out, or after 300 ticks of about 100 ms each. Every
        // pass lays the list out again, because nothing else lays it out in this test.
        for (int i = 0; i < 300 && list.getChildCount() == 0; i++) {
            SignedInApp.idle(1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
        }
        // The assertion uses the adapter's item count, not the child count, so a match off screen
        // would still count and the "good night" message must be absent.
        assertEquals("only the matching message", 1, list.getAdapter().getItemCount());
    }

    @Test
    public void peerArrivingAfterTheResultsFillsTheirRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // Profile requests fail with code 10002, so the result is first drawn without the peer's
        // profile.
        LocalApi.refuse("/v2/user/info", 10002, "busy");
        SignedInApp.storedChat("9321", text("9321", "see you at the harbour"));
        SearchConversationHistoryActivity.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 9321L);
        SearchConversationHistoryActivity activity = Robolectric.buildActivity(SearchConversationHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText("harbour");
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView list = ((SuperRecyclerView) activity.findViewById(R.id.list)).getRecyclerView();
        // The Supplier returns null rather than false to keep waiting, because SignedInApp.await
        // stops on any non-null value.
        SignedInApp.await(() -> laidOut(list).getChildCount() > 0 ? true : null);

        // the peer's profile comes in while the result is already on screen
        LocalApi.answer("/v2/user/info", "{\"userIdEcpt\":\"" + UserSession.encryptUserIdValue("9321") + "\",\"alias\":\"Harbour Master\"}");
        // loadUser is called directly to request the profile again now that LocalApi answers it.
        activity.messageSearchHelper.loadUser(UserSession.encryptUserIdValue("9321"));
        assertTrue(SignedInApp.await(() -> "see you at the harbour".contentEquals(
                ((TextView) laidOut(list).getChildAt(0).findViewById(R.id.tv_content)).getText()) ? true : null));
    }

    /**
     * Measures the list at exactly 1080 by 4000 and lays it out, so its children reflect the
     * adapter's current data. It returns the list so the call can be chained.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * Builds a text message body addressed to the given user, with message type 1 paired with a
     * TextMsg content.
     */
    private static ChatMessage text(String to, String words) {
        ChatMessage body = ChatMessage.create(to);
        body.setMsgType(1);
        body.setMsgContent(new TextMsg(words));
        return body;
    }
}
