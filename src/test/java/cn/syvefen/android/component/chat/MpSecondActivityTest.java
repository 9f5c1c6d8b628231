/*
 * Checks that the official-account screen lists only chats with accounts named by the pool lookup,
 * and that tapping a row opens that chat. The local API returns a pool whose one account is user
 * 9510. Chats with 9510 and with 9512 are stored. The screen is opened through the router and
 * built from the started intent. The test lays out the list until the account's message shows,
 * checks that the other chat and the pool title are as expected, then taps the row and checks the
 * chat intent.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.UserSession;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A16: the message tab's official-account entry (/chat/mpSecondActivity) lists the chats with the official accounts of the pool, and a tap opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class MpSecondActivityTest {

    @Test
    public void boundAccountChatsAreListedAndOpen() throws Exception {
        SignedInApp.start();
        UserSession.getCurrentUser().gender = Gender.FEMALE;
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The pool names accounts by their encrypted id, so the same value is later expected as
        // the chat's userIdEcpt extra.
        String account = UserSession.encryptUserIdValue("9510");
        LocalApi.answer("/chat/mp/pool", "{\"title\":\"Account news\",\"accountList\":[{\"mpUserIdEcpt\":\"" + account
                + "\",\"bindUserIdEcpt\":\"" + UserSession.encryptUserIdValue("9511") + "\"}]}");
        SignedInApp.storedChat("9510", text("9510", "news of the account"));
        // A chat with a user outside the pool, which must not appear on this screen.
        SignedInApp.storedChat("9512", text("9512", "a friend's words"));

        // The screen is opened with an empty userIdEcpt, so what it lists comes from the pool
        // lookup and the stored chats.
        SoulRouter.instance().route("/chat/mpSecondActivity").withString("userIdEcpt", "").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MpSecondActivity.class.getName(), open.getComponent().getClassName());
        MpSecondActivity activity = Robolectric.buildActivity(MpSecondActivity.class, open).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        View screen = activity.getWindow().getDecorView();
        // Each poll forces a 1080 by 1800 layout, so rows are attached before their texts are
        // searched. It returns the list as a non-null value once the account's message is found.
        SignedInApp.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1800);
            return lists(list, "news of the account") ? list : null;
        });
        // Checked only after the wanted row is shown, so a missing friend row is not just a list
        // that has not loaded yet.
        assertFalse("other chats stay in the message tab", lists(list, "a friend's words"));
        assertEquals("Account news", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // The first attached row is the account's chat, because only that chat is listed.
        list.getChildAt(0).performClick();
        // The chat start is read from the activity's own record, since the row starts it from that
        // screen.
        Intent chat = SignedInApp.await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(account, chat.getStringExtra("userIdEcpt"));
    }

    /**
     * Builds a type 1 text message addressed to the given user.
     */
    private static ChatMessage text(String to, String words) {
        ChatMessage body = ChatMessage.create(to);
        body.setMsgType(1);
        body.setMsgContent(new TextMsg(words));
        return body;
    }

    /** Whether a text under view holds text. */
    private static boolean lists(View view, String text) {
        // Checks a matching TextView before descending, so the first match anywhere ends the
        // search.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        // Walks all children depth-first. A view that is neither a group nor a matching text
        // yields false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (lists(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
