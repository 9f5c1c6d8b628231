/*
 * Exercises the private chat screen under Robolectric with a signed-in user. Before each test, a
 * JDK HttpServer on a free loopback port answers the user-info endpoint and ApiConstants.USER is
 * pointed at it; after each test the server is stopped. Tests either open the chat with an id
 * whose messages arrive through CommandDispatcher2, as socket packets would, or seed a stored
 * conversation through SignedInApp.storedChat and open it with the encrypted id. Most checks poll
 * with idle or await until text shows in the chat fragment's recycler, which chatOf finds. Popup
 * menus are searched across every window root.
 */
package cn.syvefen.android.component.chat;

import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quarolor.im.protos.CommandGroup;
import com.quarolor.im.protos.CommandMessage;
import com.quarolor.im.protos.MsgCommand;
import com.quarolor.im.protos.TextMsg;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import app.http.ApiClient;
import cn.syvefen.android.component.chat.fragment.BaseConversationFragment;
import app.profile.UserSession;
import cn.syvefen.imlib.Conversation;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.square.post.input.ChatBoardMediaFragment;
import galravel.CommandDispatcher2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A15, the private chat: signed in, the chat with user u42 opens with u42's name from the user API;
 * a typed text sent with the send button is shown in the chat, and the menu's gift tab opens the gift sheet for u42;
 * a text from u42 shows in the open chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    /**
     * Created per test in signIn and stopped in stopServer; port 0 lets the system choose a free
     * port, which is read back when the client URL is built.
     */
    private HttpServer server;

    @Before
    public void signIn() throws Exception {
        // the user API answers u42's profile
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request to this path gets the same body whatever id it asks for; the tests rely
        // only on the signature reaching the fragment's userInfo.
        server.createContext("/v2/user/info", ex -> {
            byte[] body = "{\"code\":10001,\"data\":{\"userIdEcpt\":\"u42\",\"signature\":\"Ann\"}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            // Giving the exact body length fixes Content-Length; the try-with-resources closes the
            // body stream, which ends the exchange.
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // ApiConstants.USER is replaced after SignedInApp.start, so user-info requests from the
        // chat reach the local server.
        SignedInApp.start();
        // the app's user host is the local server
        ApiConstants.USER = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // stop(0) closes right away, without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void sentTextIsShownInChat() throws Exception {
        ConversationActivity activity = openChatWithU42();
        BaseConversationFragment chat = chatOf(activity);
        // Polls up to 300 idle rounds until the user API's signature reaches the fragment; the
        // assert message says which data was missing.
        for (int i = 0; i < 300 && !"Ann".equals(chat.userInfo.signature); i++) SignedInApp.idle(1);
        assertEquals("partner's record from the user API", "Ann", chat.userInfo.signature);

        ((EditText) activity.findViewById(R.id.et_sendmessage)).setText("hello u42");
        activity.findViewById(R.id.btn_send).performClick();
        // The sent text is looked for inside the chat's recycler only, not anywhere on screen.
        for (int i = 0; i < 300 && !SignedInApp.shows(chat.recyclerView, "hello u42"); i++) SignedInApp.idle(1);
        assertTrue("sent text on screen", SignedInApp.shows(chat.recyclerView, "hello u42"));

        // the menu's gift tab opens the gift sheet for u42
        activity.findViewById(R.id.menu_tab_gift).performClick();
        // Each getNextStartedActivity call takes one recorded intent, so intents for other screens
        // are passed over until one targets GiftsActivity; await fails if none comes in time.
        Intent gifts = SignedInApp.await(() -> {
            Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && GiftsActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // The gift sheet gets the partner as a serialized ImUserBean under "user", and its id must
        // match the chat's.
        assertEquals("u42", ((cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean) gifts.getSerializableExtra("user")).userIdEcpt);
    }

    @Test
    public void receivedTextShowsInOpenChat() throws Exception {
        BaseConversationFragment chat = chatOf(openChatWithU42());
        // a text from u42 to me, as the IM socket's reader hands a packet to the dispatcher
        MsgCommand text = MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT)
                .setFrom(chat.chatUserId).setTo("7").setTimestamp(System.currentTimeMillis())
                .setTextMsg(TextMsg.newBuilder().setText("hi from u42").build()).build();
        // and a voice message of 23 s
        MsgCommand voice = text.toBuilder().setType(MsgCommand.Type.VOICE).setVoiceMessage(com.quarolor.im.protos.VoiceMessage.newBuilder()
                .setUrl("https://cdn.example/voice-u42.aac").setDuration(23).build()).build();
        // Both commands travel in one CommandGroup, the text as m-1 and the voice as m-2, each
        // with its own command id.
        CommandGroup packet = CommandGroup.newBuilder().addCommands(CommandMessage.newBuilder()
                .setType(CommandMessage.Type.MSG).setCmdId("m-1").setMsgCommand(text))
                .addCommands(CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId("m-2").setMsgCommand(voice)).build();
        // Dispatched directly, the path the socket reader hands packets to; the sender is the
        // fragment's chatUserId, so the messages belong to the open chat.
        new CommandDispatcher2().dispatch(packet);
        View list = chat.recyclerView;
        for (int i = 0; i < 300 && !SignedInApp.shows(list, "hi from u42"); i++) SignedInApp.idle(1);
        assertTrue("received text on screen", SignedInApp.shows(list, "hi from u42"));
        // "23s" is how the voice row shows the 23-second duration set above.
        assertTrue("received voice on screen", SignedInApp.await(() -> SignedInApp.shows(list, "23s") ? true : null));
    }

    /** A15: a message of the chat, long-pressed, offers the message menu; "删除" takes it off the chat and out of the conversation. */
    @Test
    public void longPressedMessageIsDeleted() throws Exception {
        // The message is seeded rather than dispatched: storedChat puts it in the conversation
        // before the activity opens, and the returned Conversation is checked at the end.
        cn.syvefen.imlib.msg.chat.ChatMessage body = cn.syvefen.imlib.msg.chat.ChatMessage.create("9402");
        body.setMsgType(1);
        body.setMsgContent(new cn.syvefen.imlib.msg.chat.TextMsg("delete me soon"));
        Conversation stored = SignedInApp.storedChat("9402", body);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("userIdEcpt", UserSession.encryptUserIdValue("9402"));
        BaseConversationFragment chat = chatOf(Robolectric.buildActivity(ConversationActivity.class, intent).setup().get());
        // await gives the view showing the text; the loop below climbs to its first long-clickable
        // ancestor, which holds the long-press handler.
        View bubble = SignedInApp.await(() -> SignedInApp.shownText(chat.recyclerView, "delete me soon"));

        while (!bubble.isLongClickable()) bubble = (View) bubble.getParent();
        bubble.performLongClick();
        SignedInApp.idle(2);
        View delete = null;
        // The message menu opens in its own window, so every root known to WindowManagerGlobal is
        // searched; if several match, the last one wins.
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            View item = SignedInApp.shownText(WindowManagerGlobal.getInstance().getRootView(name), "删除");
            if (item != null) delete = item;
        }
        assertNotNull("the message menu offers delete", delete);
        while (!delete.hasOnClickListeners()) delete = (View) delete.getParent();
        // The click goes to the first ancestor with a click listener, since the matched text view
        // may have none of its own.
        delete.performClick();
        SignedInApp.idle(2);

        assertFalse("gone from the chat", SignedInApp.shows(chat.recyclerView, "delete me soon"));
        // Deletion must reach the stored Conversation as well as the list, leaving zero messages.
        assertEquals("gone from the conversation", 0, stored.getMessageSize());
    }

    /** A15: a user card shared into the chat shows its user's signature, days and posts. */
    @Test
    public void sharedUserCardShowsItsUser() throws Exception {
        cn.syvefen.imlib.msg.chat.ChatMessage body = cn.syvefen.imlib.msg.chat.ChatMessage.create("9402");
        body.setMsgType(10);
        cn.syvefen.imlib.msg.chat.UserCardMsg card = new cn.syvefen.imlib.msg.chat.UserCardMsg();
        card.userId = "9408";
        card.userSignature = "Heron";
        card.useDayNum = 30;
        card.postCount = 5;
        body.setMsgContent(card);
        // Only the chat's rendering is checked here, so the returned Conversation is not kept.
        SignedInApp.storedChat("9402", body);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("userIdEcpt", UserSession.encryptUserIdValue("9402"));
        BaseConversationFragment chat = chatOf(Robolectric.buildActivity(ConversationActivity.class, intent).setup().get());
        SignedInApp.await(() -> SignedInApp.shownText(chat.recyclerView, "Heron"));
        // The expected line joins the card's useDayNum of 30 and postCount of 5 in the app's
        // wording.
        assertTrue("days and posts", SignedInApp.shows(chat.recyclerView, "30天，5个瞬间"));
    }

    /** A15: a message just sent, long-pressed and recalled, becomes a recall notice in the chat. */
    @Test
    public void sentMessageIsRecalled() throws Exception {
        cn.syvefen.imlib.msg.chat.ChatMessage body = cn.syvefen.imlib.msg.chat.ChatMessage.create("9419");
        body.setMsgType(1);
        body.setMsgContent(new cn.syvefen.imlib.msg.chat.TextMsg("recall me soon"));
        Conversation stored = SignedInApp.storedChat("9419", body);
        // The id is taken from the stored last message so the same message can be looked up again
        // after the recall.
        String id = stored.getLastMessage().getMsgId();
        // The status is set on the stored copy and written back with updateMessage before the
        // activity opens, so the chat loads the message with it.
        stored.getLastMessage().setMsgStatus(3);
        stored.updateMessage(stored.getLastMessage());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("userIdEcpt", UserSession.encryptUserIdValue("9419"));
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        BaseConversationFragment chat = chatOf(activity);
        View bubble = SignedInApp.await(() -> SignedInApp.shownText(chat.recyclerView, "recall me soon"));

        while (!bubble.isLongClickable()) bubble = (View) bubble.getParent();
        bubble.performLongClick();
        SignedInApp.idle(2);
        View recall = null;
        for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
            // The recall entry is matched by the app's own string resource rather than a literal.
            View item = SignedInApp.shownText(WindowManagerGlobal.getInstance().getRootView(name), activity.getString(R.string.c_ct_has_cancel));
            if (item != null) recall = item;
        }
        assertNotNull("the message menu offers recall", recall);
        while (!recall.hasOnClickListeners()) recall = (View) recall.getParent();
        recall.performClick();

        SignedInApp.idle(2);
        // After the recall, the message kept under the same id has type 9, read through the
        // fragment's conversation.
        assertEquals("the message is now a recall notice", 9, chat.getConversation().getMessage(id).getChatMessage().getMsgType());
    }

    /** A41: a voice message, long-pressed and turned into text ("转文字"), is recognised by the cloud recogniser (AB 211681 "a"): its text shows under the voice. */
    @Test
    public void voiceMessageIsTurnedIntoText() throws Exception {
        app.http.LocalApi.start(RuntimeEnvironment.getApplication());
        app.http.LocalApi.answer("/speech/pun/submit/sync/new", "{\"punText\":\"see you by the lake 4101\"}");
        // AsrManager's static instance field is cleared by reflection, here and in finally, so the
        // recogniser is picked afresh under the experiment value set below.
        java.lang.reflect.Field asr = cn.talvafen.android.audiolib.nls.AsrManager.class.getDeclaredField("instance");
        asr.setAccessible(true);
        // a fresh process has not chosen its recogniser yet (an earlier test in this JVM may have)
        asr.set(null, null);
        // The experiment value is set before the chat opens and deleted in finally, so other tests
        // see the store without it.
        app.abtest.mock.MockExpStore.INSTANCE.modify("211681", "a");
        try {
            cn.syvefen.imlib.msg.chat.ChatMessage body = cn.syvefen.imlib.msg.chat.ChatMessage.create("4101");
            body.setMsgType(5);
            // The duration of 41 shows in the row as "41s", which is how the row is found below.
            body.setMsgContent(new cn.syvefen.imlib.msg.chat.AudioMsg("https://cdn.example/voice-4101.aac", "", 41, ""));
            SignedInApp.storedChat("4101", body);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                    .putExtra("userIdEcpt", UserSession.encryptUserIdValue("4101"));
            BaseConversationFragment chat = chatOf(Robolectric.buildActivity(ConversationActivity.class, intent).setup().get());
            // The loop climbs from the duration text to the row that contains voice_bubble; the
            // long press then goes to the bubble itself.
            View row = SignedInApp.await(() -> SignedInApp.shownText(chat.recyclerView, "41s"));
            while (row.findViewById(R.id.voice_bubble) == null) row = (View) row.getParent();

            row.findViewById(R.id.voice_bubble).performLongClick();
            SignedInApp.idle(2);
            View toText = null;
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View item = SignedInApp.shownText(WindowManagerGlobal.getInstance().getRootView(name), "转文字");
                if (item != null) toText = item;
            }
            assertNotNull("the voice menu offers turning it into text", toText);
            while (!toText.hasOnClickListeners()) toText = (View) toText.getParent();
            toText.performClick();

            SignedInApp.await(() -> SignedInApp.shows(chat.recyclerView, "see you by the lake 4101") ? true : null);
            // The recogniser request must carry the voice message's URL.
            String asked = app.http.LocalApi.awaitAsked("/speech/pun/submit/sync/new").get(0);
            assertTrue(asked, asked.contains("https://cdn.example/voice-4101.aac"));
        } finally {
            app.abtest.mock.MockExpStore.INSTANCE.delete("211681");
            asr.set(null, null);
        }
    }

    /** A15: a photo picked on the chat's media board and sent becomes a picture message; the board lays out again after it. */
    @Test
    public void photoFromTheMediaBoardIsSent() throws Exception {
        ConversationActivity activity = openChatWithU42();
        BaseConversationFragment chat = chatOf(activity);
        // The media board fragment may be nested in other fragments; boardIn searches for it, and
        // await waits until it has a view.
        ChatBoardMediaFragment board = SignedInApp.await(() -> boardIn(activity.getSupportFragmentManager()));
        java.io.File picture = new java.io.File(activity.getCacheDir(), "board-photo.png");
        try (OutputStream out = new java.io.FileOutputStream(picture)) {
            // An 8 by 8 PNG written to the cache directory gives the Photo a real file path.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Photo photo = new Photo(picture.getPath());
        photo.setType(MediaType.IMAGE);
        // The selection is set on the board directly instead of through its picker; send_imgs then
        // sends it.
        board.setSelectedPhotos(new ArrayList<>(Collections.singletonList(photo)));
        board.getView().findViewById(cn.syvefen.android.square.R.id.send_imgs).performClick();

        SignedInApp.idle(5); // the board settles and lays its pages out again
        // The supplier returns 2 only once the conversation's last message has type 2, and null
        // otherwise, so a missing or different last message keeps polling until await times out.
        assertEquals("a picture message", 2, (int) SignedInApp.await(() -> chat.getConversation().getLastMessage() == null ? null
                : chat.getConversation().getLastMessage().getChatMessage().getMsgType() == 2 ? 2 : null));
    }

    /** A15: with the emoji board opened half way, the chat's last message stays in sight above it (on a phone's screen). */
    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void lastMessageStaysAboveAnOpenBoard() throws Exception {
        ConversationActivity activity = openChatWithU42();
        BaseConversationFragment chat = chatOf(activity);
        CommandGroup.Builder packet = CommandGroup.newBuilder();
        // Twelve texts with timestamps 1 ms apart keep their order; each has its own command id.
        for (int i = 0; i < 12; i++) {
            MsgCommand text = MsgCommand.newBuilder().setType(MsgCommand.Type.TEXT).setFrom(chat.chatUserId).setTo("7")
                    .setTimestamp(System.currentTimeMillis() + i).setTextMsg(TextMsg.newBuilder().setText("line " + i + " from u42").build()).build();
            packet.addCommands(CommandMessage.newBuilder().setType(CommandMessage.Type.MSG).setCmdId("board-" + i).setMsgCommand(text));
        }
        new CommandDispatcher2().dispatch(packet.build());
        // Waits until the last line is shown before the emoji board is opened.
        SignedInApp.await(() -> SignedInApp.shownText(chat.recyclerView, "line 11 from u42"));

        activity.findViewById(R.id.menu_tab_emoji).performClick();
        SignedInApp.idle(3);
        View last = SignedInApp.await(() -> SignedInApp.shownText(chat.recyclerView, "line 11 from u42"));
        int[] message = new int[2], board = new int[2];
        last.getLocationOnScreen(message);
        chat.inputBar.getLocationOnScreen(board);
        // Compares screen y positions: the last message's bottom (its top plus its height) must
        // not pass the top of the input bar.
        assertTrue("the last message ends above the open board", message[1] + last.getHeight() <= board[1]);
    }

    /**
     * Searches depth first over the manager's fragments. A ChatBoardMediaFragment counts only once
     * its view exists; otherwise the search descends into the child managers of added fragments.
     * The result is null when nothing matches.
     */
    private static ChatBoardMediaFragment boardIn(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ChatBoardMediaFragment && fragment.getView() != null) return (ChatBoardMediaFragment) fragment;
            ChatBoardMediaFragment inner = fragment.isAdded() ? boardIn(fragment.getChildFragmentManager()) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Opens the chat with the raw id rather than an encrypted one, then idles three rounds so the
     * first load and the user request can run.
     */
    private static ConversationActivity openChatWithU42() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConversationActivity.class)
                .putExtra("userIdEcpt", "u42");
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class, intent).setup().get();
        SignedInApp.idle(3);
        return activity;
    }

    /**
     * Keeps the last BaseConversationFragment in the manager's list and fails the test if there is
     * none.
     */
    private static BaseConversationFragment chatOf(ConversationActivity activity) {
        BaseConversationFragment chat = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConversationFragment) chat = (BaseConversationFragment) f;
        }
        assertNotNull("chat fragment shown", chat);
        return chat;
    }
}
