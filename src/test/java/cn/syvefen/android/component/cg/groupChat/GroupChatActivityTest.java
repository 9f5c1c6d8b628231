package cn.syvefen.android.component.cg.groupChat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.viewpager2.widget.ViewPager2;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.GroupCommand;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import app.chat.db3.ChatDatabaseHolder;
import app.http.ApiClient;
import cn.syvefen.android.chat.bean.ImGroupBean;
import cn.syvefen.android.component.cg.groupChat.adapter.GroupDynamicAdapter;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import galravel.CommandDispatcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The group chat: signed in, the chat of group 100 opens; a typed text sent with the send button is in the group's
 * conversation and on screen; a member's text shows in the open chat (of group 200); a member's text and two sent ones
 * show on screen together (group 210); the party cards of group 220 open far from the first index, so the user can swipe
 * back from the first card.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatActivityTest {

    @Test
    public void sentTextIsInGroupConversation() throws Exception {
        SignedInApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "100");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        SignedInApp.idle(15);
        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("hello group");
        activity.findViewById(R.id.btn_send).performClick();
        SignedInApp.idle(15);

        boolean found = false;
        for (ImMessage m : IMManager.getInstance().getChatManager().loadOrGetConversation("100", 1).getMessagesCopy()) {
            if (m.getGroupMsg() != null && "hello group".equals(m.getGroupMsg().text)) found = true;
        }
        assertTrue("sent text in the group conversation", found);
        assertTrue("sent text on screen", SignedInApp.shows(activity.getWindow().getDecorView(), "hello group"));
    }

    @Test
    public void receivedTextShowsInOpenGroupChat() throws Exception {
        SignedInApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "200");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        SignedInApp.idle(15);
        View screen = receive(activity, "200", "42", "hi group");
        assertTrue("received text on screen", SignedInApp.shows(screen, "hi group"));
    }

    @Test
    public void messagesShowTogether() throws Exception {
        SignedInApp.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "210");
        GroupChatActivity activity = Robolectric.buildActivity(GroupChatActivity.class, intent).setup().get();
        SignedInApp.idle(15);
        View screen = receive(activity, "210", "43", "Meet at the pier");
        for (String sent : new String[] {"Harbor walk at nine", "Bring the blue kite"}) {
            ((EditText) activity.findViewById(R.id.et_sendmessage)).setText(sent);
            activity.findViewById(R.id.btn_send).performClick();
            SignedInApp.idle(15);
        }

        assertTrue("the member's text on screen", SignedInApp.shows(screen, "Meet at the pier"));
        assertTrue("the first sent text on screen", SignedInApp.shows(screen, "Harbor walk at nine"));
        assertTrue("the last sent text on screen", SignedInApp.shows(screen, "Bring the blue kite"));
    }

    @Test
    public void partyCardsCanBeSwipedBackFromTheFirstCard() throws Exception {
        // the group API answers three party cards
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/message/getGroupPartyInfo", ex -> {
            byte[] body = ("{\"code\":10001,\"data\":[{\"roomType\":1,\"title\":\"Board games\"},"
                    + "{\"roomType\":2,\"title\":\"Night walk\"},{\"roomType\":3,\"title\":\"Film club\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        ApiClient groupApi = ApiConstants.GROUP_MSG;
        ActivityController<GroupChatActivity> controller = null;
        try {
            SignedInApp.start();
            ApiConstants.GROUP_MSG = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // the user is a member of group 220, as the device stored it
            ImGroupBean group = new ImGroupBean(220);
            group.inGroup = true;
            onDbThread(() -> ChatDatabaseHolder.getInstance().getDatabase().groupDao().insertGroup(group));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupChatActivity.class).putExtra("groupID", "220");
            controller = Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
            View screen = controller.get().getWindow().getDecorView();
            ViewPager2 cards = SignedInApp.await(() -> partyCards(screen));
            // the first card (30000 % 3 == 0), with 30000 cards before it to swipe back to
            assertEquals(30000, cards.getCurrentItem());
        } finally {
            if (controller != null) controller.pause().stop().destroy();
            onDbThread(() -> ChatDatabaseHolder.getInstance().getDatabase().groupDao().deleteGroup(220));
            ApiConstants.GROUP_MSG = groupApi;
            server.stop(0);
        }
    }

    /** Runs work off the main thread (the group database refuses the main thread) and waits for it. */
    private static void onDbThread(Runnable work) throws InterruptedException {
        Thread thread = new Thread(work);
        thread.start();
        thread.join();
    }

    /** The pager of the party cards under view, once it has its cards, or null. */
    private static ViewPager2 partyCards(View view) {
        if (view instanceof ViewPager2 && ((ViewPager2) view).getAdapter() instanceof GroupDynamicAdapter) return (ViewPager2) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager2 found = partyCards(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A text of a member in a group, as the IM socket's reader hands a packet to the dispatcher; waits until the open chat shows it. */
    private static View receive(GroupChatActivity activity, String groupId, String userId, String text) throws Exception {
        GroupCommand command = GroupCommand.newBuilder().setType(1).setGroupId(groupId).setUserId(userId).setText(text)
                .setSaveDb(true).setTimestamp(System.currentTimeMillis()).build();
        new CommandDispatcher2().dispatch(CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.GROUP).setCmdId("g-" + groupId).setGroupCommand(command)).build());
        View screen = activity.getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(screen, text); i++) SignedInApp.idle(1);
        return screen;
    }
}
