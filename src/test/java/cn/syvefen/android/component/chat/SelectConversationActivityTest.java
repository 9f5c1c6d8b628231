/*
 * Checks the share-target picker. It sets up the IM SDK with a fixed user "me" and sends one text
 * message to u9 so a conversation exists. It then opens the picker by route with an image url and
 * waits for its list to show a row. Tapping that row must enable the complete button and make its
 * label end in (1), the count of picked chats. The chat database is switched to "me", the same id
 * the InitListener returns, before the message is sent.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.im.ImSdkBridge;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.database.ChatDbManager;
import cn.syvefen.imlib.listener.InitListener;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.tencent.mmkv.MMKV;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A16: picking conversations to share to: my chats are listed, and a picked one is counted on the send button. */
@RunWith(RobolectricTestRunner.class)
public class SelectConversationActivityTest {

    @Test
    public void chatsAreListedAndPickedOneIsCounted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();
        // The InitListener answers the SDK with fixed values. getIMContext returns the test
        // application, and the crash and trace callbacks do nothing.
        ImSdkBridge.init(new InitListener() {
            public String getUserId() { return "me"; }
            public String getToken() { return "t"; }
            public String getAppName() { return "app"; }
            public void onCrashReport(Throwable t) { }
            public void traceLog(String host, String key, Map<String, Object> event) { }
            public String getOldDeviceId() { return "d"; }
            public String getDeviceId() { return "d"; }
            public Context getIMContext() { return app; }
        });
        ChatDbManager.getInstance().switchUser(app, "me");
        ChatMessage body = ChatMessage.create("u9");
        body.setMsgType(1);
        body.setMsgContent(new TextMsg("hello"));
        // The send creates the conversation with u9 that the picker should list. Idling the main
        // looper then runs whatever the send posted back.
        IMManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(body, "u9"));
        shadowOf(Looper.getMainLooper()).idle();

        // The route must resolve to SelectConversationActivity, which is checked below, and the
        // url extra travels in the intent.
        SoulRouter.instance().build("/message/selectConversationActivity")
                .withString("url", "https://img.example/a.png").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectConversationActivity.class.getName(), open.getComponent().getClassName());
        SelectConversationActivity activity = Robolectric.buildActivity(SelectConversationActivity.class, open).setup().get();

        View row = null;
        // Up to 300 rounds of idle, a 20 ms sleep and a forced 1080 by 4000 layout, about 6 s. The
        // list is looked up again on every round.
        for (int i = 0; i < 300 && row == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.conversation_list)).getRecyclerView();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            // The first laid-out child is taken as the chat row.
            if (list.getChildCount() > 0) {
                row = list.getChildAt(0);
            }
        }
        assertNotNull("my chat is listed", row);
        row.performClick();
        // One idle lets the click's updates reach the button before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView complete = activity.findViewById(R.id.tv_complete);
        // The button's actual text is the failure message, so a wrong count or label shows up in
        // the report.
        assertTrue(complete.getText().toString(), complete.isEnabled() && complete.getText().toString().endsWith("(1)"));
    }
}
