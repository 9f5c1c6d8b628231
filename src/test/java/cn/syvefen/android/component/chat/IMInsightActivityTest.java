/*
 * Opens the IM insight screen through its route chat/imInsight and builds it from the recorded
 * intent. The test waits until the single-chat count reads 私聊对话框总数 followed by digits. It then
 * enters receiver 66 and a count of 2 and presses send. It waits for the sent label to read
 * 已发送2条消息 (two messages sent) and checks that a conversation with 66 now exists.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.imlib.IMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A31: the IM insight debug screen (chat/imInsight) shows the chat store's counts and sends a batch of test messages to a chosen user. */
@RunWith(RobolectricTestRunner.class)
public class IMInsightActivityTest {

    @Test
    public void countsShownAndTestMessagesSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        SoulRouter.instance().route("chat/imInsight").navigate();
        SignedInApp.idle(1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull(open);
        assertEquals(IMInsightActivity.class.getName(), open.getComponent().getClassName());
        IMInsightActivity activity = Robolectric.buildActivity(IMInsightActivity.class, open).setup().get();

        TextView single = activity.findViewById(R.id.c_ct_im_conversation_single_count);
        // Up to 50 idles are allowed for the label to reach its prefix; the pattern then requires
        // only digits after the full-width colon.
        for (int i = 0; i < 50 && !single.getText().toString().startsWith("私聊对话框总数："); i++) SignedInApp.idle(1);
        assertTrue(single.getText().toString(), single.getText().toString().matches("私聊对话框总数：\\d+"));

        ((EditText) activity.findViewById(R.id.c_ct_im_msg_receiver_uid)).setText("66");
        ((EditText) activity.findViewById(R.id.c_ct_im_send_msg_count)).setText("2");
        activity.findViewById(R.id.c_ct_im_msg_send_msg).performClick();
        TextView sent = activity.findViewById(R.id.c_ct_im_msg_has_send_count);
        // Up to 100 idles are allowed for the sent count to reach exactly two messages.
        for (int i = 0; i < 100 && !"已发送2条消息".contentEquals(sent.getText()); i++) SignedInApp.idle(1);
        assertEquals("已发送2条消息", sent.getText().toString());
        // the messages go out through the send cache, in a chat with 66 the screen opened
        assertNotNull("the chat with 66 exists", IMManager.getInstance().getChatManager().findConversation("66", 0));
    }
}
