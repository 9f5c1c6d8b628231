/*
 * Checks that the fans page keeps only chats with users the signed-in user does not follow. It
 * stores text chats with 951601 and 951602 and writes chat-user rows marking only 951602 as
 * followed. It then opens the page through its route and waits for the adapter to hold data. The
 * single row left must belong to 951601. The helpers build the chat-user rows and the text
 * messages and read the adapter's data.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.chat.db.ImChatDatabaseProvider;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser;
import cn.syvefen.android.component.chat.adapter.MsgFansAdapter;
import cn.syvefen.android.user.api.bean.ChatNoticeModel;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.TextMsg;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A16: the fans page (/im/FansActivity, from the message tab) lists the chats of users who follow me, not those I follow. */
@RunWith(RobolectricTestRunner.class)
public class FansActivityTest {

    @Test
    public void listsChatsOfFansOnly() throws Exception {
        SignedInApp.start();
        // The current user is made female before the page opens; the page is built afterwards with
        // that gender in place.
        UserSession.getCurrentUser().gender = Gender.FEMALE;
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        SignedInApp.storedChat("951601", text("951601", "hello from a fan"));
        SignedInApp.storedChat("951602", text("951602", "hello from a followed user"));
        // The insert runs on its own thread and is joined, so both user rows are written before
        // the page opens and no database work runs on the main thread.
        Thread store = new Thread(() -> ImChatDatabaseProvider.getInstance().getDatabase().chatUserDao()
                .insert(user("951601", false), user("951602", true)));
        store.start();
        store.join();

        // Navigation only records the intent in the shadow application; the test then builds the
        // activity itself from that intent.
        SoulRouter.instance().route("/im/FansActivity").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(FansActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<FansActivity> controller = Robolectric.buildActivity(FansActivity.class, open).setup();
        try {
            EasyRecyclerView list = controller.get().findViewById(R.id.rv_fans_recycler);
            // The check returns null to keep waiting and true once the adapter exists and holds at
            // least one row.
            SignedInApp.await(() -> list.getAdapter() != null && !rows(list).isEmpty() ? true : null);
            assertEquals("only the fan's chat", 1, rows(list).size());
            // 951601 was stored with follow false, so it is the fan whose chat must remain.
            assertEquals("951601", rows(list).get(0).userConversation.conversation.getTargetId());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The cast ties these tests to MsgFansAdapter; any other adapter fails here with a
     * ClassCastException.
     */
    private static java.util.List<ChatNoticeModel> rows(EasyRecyclerView list) {
        return ((MsgFansAdapter) list.getAdapter()).getData();
    }

    private static ChatUser user(String id, boolean follow) {
        ChatUser user = new ChatUser();
        user.userId = id;
        user.follow = follow;
        // lastMsgTime is set to the current time.
        user.lastMsgTime = System.currentTimeMillis();
        return user;
    }

    private static ChatMessage text(String to, String words) {
        ChatMessage body = ChatMessage.create(to);
        body.setMsgType(1);
        body.setMsgContent(new TextMsg(words));
        return body;
    }
}
