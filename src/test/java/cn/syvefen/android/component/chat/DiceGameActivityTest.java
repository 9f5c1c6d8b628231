/*
 * Sets up the app and IM stack by hand and stubs the dice-rules endpoint with two rules. It opens
 * the invite sheet for u65 and waits until the list adapter holds both rules. The list is then
 * laid out so the rule texts can be found. After the invite click, the test reads the last message
 * of the conversation with u65 and checks the message's type, kind and the rules it carries. The
 * IM user m65 is named both to the SDK and to the chat database, so the sent message is stored for
 * that user.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.LocalApi;
import app.im.ImSdkBridge;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import com.tencent.mmkv.MMKV;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: a dice game invite: the server's rules are listed, and inviting sends a dice invite into the chat and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class DiceGameActivityTest {

    @Test
    public void inviteIsSentWithTheRules() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();
        // The listener gives the SDK a fixed user m65, token and device ids, and the application
        // as its context; crash and trace callbacks do nothing.
        ImSdkBridge.init(new InitListener() {
            public String getUserId() { return "m65"; }
            public String getToken() { return "t"; }
            public String getAppName() { return "app"; }
            public void onCrashReport(Throwable t) { }
            public void traceLog(String host, String key, Map<String, Object> event) { }
            public String getOldDeviceId() { return "d"; }
            public String getDeviceId() { return "d"; }
            public Context getIMContext() { return app; }
        });
        // The database is switched to the same user m65 the listener reports, and the test later
        // looks up the sent invite in that store.
        ChatDbManager.getInstance().switchUser(app, "m65");
        LocalApi.start(app);
        // Two rules come back: "Sing a song" with list [3] and "Tell a secret" with list [5,6];
        // the wait below needs both in the adapter.
        LocalApi.answer("/dice/rules/random", "[{\"list\":[3],\"rule\":\"Sing a song\"},{\"list\":[5,6],\"rule\":\"Tell a secret\"}]");

        // The sheet targets u65 with type 0, and u65 is the id the conversation is looked up by
        // after the invite.
        Intent intent = new Intent(app, DiceGameActivity.class).putExtra("toUserId", "u65").putExtra("type", 0);
        DiceGameActivity activity = Robolectric.buildActivity(DiceGameActivity.class, intent).setup().get();
        RecyclerView roles = activity.findViewById(R.id.rv_dice_role);
        // The wait is bounded at 300 rounds of about 20 ms each and reads the adapter's item
        // count, which is set before any row views exist.
        for (int i = 0; i < 300 && roles.getAdapter().getItemCount() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The rules must be fetched exactly once while the sheet opens.
        assertEquals(1, LocalApi.awaitAsked("/dice/rules/random").size());
        // A RecyclerView creates no child rows until it is measured and laid out, so the list is
        // given a 1080×1920 frame before its texts are searched.
        roles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        roles.layout(0, 0, 1080, 1920);
        assertTrue(SignedInApp.shows(roles, "Sing a song"));
        assertTrue(SignedInApp.shows(roles, "Tell a secret"));

        // A single idle after the invite click is enough for the sheet to be finishing and for the
        // message to be stored.
        activity.findViewById(R.id.fl_invide).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        Conversation chat = IMManager.getInstance().getChatManager().getConversationByTo("u65");
        assertNotNull(chat);
        ImMessage sent = chat.getLastMessage();
        assertNotNull(sent);
        // The invite is message type 35 whose JSON content has messageType "dice_game_invide"; the
        // rules travel in the ext map under MSG_TRANS_DATA, checked here by the second rule's
        // text.
        assertEquals(35, sent.getChatMessage().getMsgType());
        JsonMsg invite = (JsonMsg) sent.getChatMessage().getMsgContent();
        assertEquals("dice_game_invide", invite.messageType);
        String rules = String.valueOf(sent.getChatMessage().extMap.get("MSG_TRANS_DATA"));
        assertTrue(rules, rules.contains("Tell a secret"));
    }
}
