/*
 * Tests the date search calendar. The first test walks from the chat's menu through the keyword
 * search's date button to the calendar. After the menu opens, it waits on the IM serial thread so
 * the messages are dated before the search starts. Both tests force layout, walk the shown view
 * tree for a day cell drawn in MARKED, tap it, and expect ConversationActivity to start with that
 * day's message in the fromHistorySearch extra. The second test stores one message 40 days back
 * and one a minute back, so the first calendar position holds the older month and the tapped day
 * must carry the older text. Controllers are paused, stopped and destroyed in finally blocks.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.im3.SafeRunnable;
import app.im3.ThreadHelper;
import app.im3.TimeUtils2;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A15: searching a chat by date (chat menu, search, its date button): the days with messages are marked, and a tapped one opens the chat at that day's message. */
@RunWith(RobolectricTestRunner.class)
public class SearchConversationHistoryByDateActivityTest {

    /**
     * The text colour of a day cell that has messages; markedDay compares against it exactly.
     */
    private static final int MARKED = Color.parseColor("#25D4D0");

    @Test
    public void dayWithMessagesOpensTheChatThere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        // storedChat returns only after the IM has written the message and reloaded its
        // conversations, so the screens read the stored chat.
        SignedInApp.storedChat("9318", text("9318", "tea by the river"));

        // the chat's menu (it dates the stored messages), its history search, and the search's date button
        ImUserBean user = new ImUserBean();
        user.userIdEcpt = UserSession.encryptUserIdValue("9318");
        user.signature = "River";
        // The menu receives both the encrypted id and the user bean, and that same encrypted id is
        // expected later on the chat intent.
        Intent open = new Intent(app, ConversationMenuActivity.class).putExtra("userIdEcpt", user.userIdEcpt).putExtra("toUser", user);
        ActivityController<ConversationMenuActivity> menu = Robolectric.buildActivity(ConversationMenuActivity.class, open).setup();
        // Two ticks of about 100 ms let the menu's startup work post back to the main looper.
        SignedInApp.idle(2);
        CountDownLatch dated = new CountDownLatch(1);
        // A no-op queued on the IM's one serial thread runs only after the work already queued
        // there. The countdown therefore marks the end of the menu's work on that thread.
        ThreadHelper.submitSerial(new SafeRunnable(dated::countDown));
        dated.await(60, TimeUnit.SECONDS);
        menu.get().findViewById(R.id.search_conversation_history).performClick();
        // Each next screen is built from the intent that the previous screen started, read from
        // that activity's shadow.
        ActivityController<SearchConversationHistoryActivity> search =
                Robolectric.buildActivity(SearchConversationHistoryActivity.class, shadowOf(menu.get()).getNextStartedActivity()).setup();
        search.get().findViewById(R.id.tv_search_by_date).performClick();
        Intent byDate = shadowOf(search.get()).getNextStartedActivity();
        assertEquals(SearchConversationHistoryByDateActivity.class.getName(), byDate.getComponent().getClassName());
        ActivityController<SearchConversationHistoryByDateActivity> calendar =
                Robolectric.buildActivity(SearchConversationHistoryByDateActivity.class, byDate).setup();
        try {
            View days = calendar.get().findViewById(R.id.dp_calendar);
            // Each poll lays out the calendar again, so cells bound after the data loads get
            // measured and shown before the search.
            TextView marked = SignedInApp.await(() -> {
                layout(days);
                return markedDay(days);
            });
            marked.performClick();
            // getNextStartedActivity returns null until something is started, so await keeps
            // polling until the tap opens the chat.
            Intent chat = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
            assertEquals(user.userIdEcpt, chat.getStringExtra("userIdEcpt"));
            // The extra carries the whole message as a Serializable, so its text content can be
            // checked.
            ImMessage at = (ImMessage) chat.getSerializableExtra("fromHistorySearch");
            assertNotNull("opened at the day's message", at);
            TextMsg words = at.getChatMessage().getMsgContent();
            assertEquals("tea by the river", words.text);
        } finally {
            // Controllers are torn down in reverse order of opening.
            calendar.pause().stop().destroy();
            search.pause().stop().destroy();
            menu.pause().stop().destroy();
        }
    }

    @Test
    public void earlierDayWithMessagesCanBePicked() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        long now = System.currentTimeMillis();
        Conversation chat = IMManager.getInstance().getChatManager().createConversation(0, "9327");
        // 40 x 24 x 60 x 60 x 1000 = 3,456,000,000 ms, which is more than int's 2,147,483,647. The
        // L suffix makes the product a long so it does not overflow.
        chat.addMessage(ImMessage.createChatSendMsg(text("9327", "the kites last month"), "9327", TimeUtils2.generateId(), now - 40L * 24 * 60 * 60 * 1000));
        chat.addMessage(ImMessage.createChatSendMsg(text("9327", "see you at noon"), "9327", TimeUtils2.generateId(), now - 60 * 1000));
        // No bodies are passed: the messages were already added with their own timestamps, and the
        // call only waits for storage and the conversation reload.
        SignedInApp.storedChat("9327");

        // The calendar is opened directly with the numeric userId extra, skipping the menu and the
        // keyword search.
        Intent byDate = new Intent(app, SearchConversationHistoryByDateActivity.class).putExtra("userId", 9327L);
        ActivityController<SearchConversationHistoryByDateActivity> calendar =
                Robolectric.buildActivity(SearchConversationHistoryByDateActivity.class, byDate).setup();
        try {
            RecyclerView days = calendar.get().findViewById(R.id.dp_calendar);
            // the first month shown is the one of the oldest message, with its day marked
            TextView marked = SignedInApp.await(() -> {
                // Scrolling to position 0 on every poll keeps the first month in view, which the
                // test expects to be the month of the oldest message.
                days.scrollToPosition(0);
                layout(days);
                return markedDay(days);
            });
            marked.performClick();
            Intent chatAt = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
            ImMessage at = (ImMessage) chatAt.getSerializableExtra("fromHistorySearch");
            assertNotNull("opened at the day's message", at);
            TextMsg words = at.getChatMessage().getMsgContent();
            assertEquals("the kites last month", words.text);
        } finally {
            calendar.pause().stop().destroy();
        }
    }

    /** The shown day cell drawn as a day with messages, or null. */
    private static TextView markedDay(View view) {
        // A match must be a shown TextView whose current colour equals MARKED. Otherwise the
        // children are searched depth first, and the first match in child order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getCurrentTextColor() == MARKED) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = markedDay(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measures at exactly 1080 by 4000 and lays out at the origin, because nothing lays out these
     * views in the test.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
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
