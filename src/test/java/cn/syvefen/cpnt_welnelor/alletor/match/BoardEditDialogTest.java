/*
 * Exercises the speed-match board editor against canned room boards. Each board test clears or
 * stores the draftData entry before showing the dialog, because the second test shows that a
 * stored draft is loaded in place of the server board. The waits are loops of at most 50 idle
 * rounds that stop early once the expected text or state appears. The assertions after each loop
 * still fail if the limit was reached. The last test uses the seat input dialog alone, with no
 * local API, and drives it through an emoji click event.
 */
package cn.syvefen.cpnt_welnelor.alletor.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import app.emoji2.EmojiClickEvent;
import app.eventbus.EventBusHelper;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.chatroom.utils.ChatMKVUtil;
import cn.syvefen.android.client.component.middle.platform.bean.EmojiDto4UserBean;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A23: speed-match board editing in a room: the room's board is loaded for editing, and 发送 publishes it for that room and closes the editor. */
@RunWith(RobolectricTestRunner.class)
public class BoardEditDialogTest {

    @Test
    public void roomBoardIsLoadedAndPublished() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The board has one filled seat and one empty seat. Publishing must send the room, the
        // board text and the 180-second auto send back unchanged.
        LocalApi.answer("/chatroom/queryBlockBoard", "{\"blackboard\":\"Cities7751\",\"autoSendSeconds\":180,"
                + "\"seats\":[{\"seatNo\":1,\"hasPerson\":true,\"content\":\"Lisbon\"},{\"seatNo\":2,\"hasPerson\":false}]}");
        LocalApi.answer("/chatroom/updateBoardData", "{\"result\":true}");
        // Removes any draft left by another test, so the server board is the one loaded.
        ChatMKVUtil.remove("draftData");
        DataBus bus = InRoom.enter("r7751");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BoardEditDialog board = BoardEditDialog.Companion.newInstance(bus, false);
        board.show(screen.getSupportFragmentManager(), "board");
        for (int i = 0; i < 50 && (board.getView() == null || !SignedInApp.shows(board.getView(), "Cities7751")); i++) SignedInApp.idle(1);
        assertTrue("the room's board is shown for editing", SignedInApp.shows(board.getView(), "Cities7751"));
        // The board query must name the room entered above as outerRoomId=r7751.
        assertTrue(LocalApi.awaitAsked("/chatroom/queryBlockBoard").stream().anyMatch(q -> q.contains("outerRoomId=r7751")));

        // Tapping send publishes the board. The loop after it idles until the dialog is no longer
        // added.
        board.getView().findViewById(R.id.tvSend).performClick();
        for (int i = 0; i < 50 && board.isAdded(); i++) SignedInApp.idle(1);
        // All three values come from the loaded board: room r7751, text Cities7751 and 180
        // seconds.
        assertTrue(LocalApi.awaitAsked("/chatroom/updateBoardData").stream().anyMatch(q ->
                q.contains("outerRoomId=r7751") && q.contains("blackboard=Cities7751") && q.contains("autoSendSeconds=180")));
        assertFalse("the editor closes once the board is published", board.isAdded());
    }

    /** A saved draft with fewer seats than the room now has still opens for editing. */
    @Test
    public void shorterDraftIsLoaded() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/queryBlockBoard", "{\"blackboard\":\"Cities7752\",\"autoSendSeconds\":0,"
                + "\"seats\":[{\"seatNo\":1,\"hasPerson\":true,\"content\":\"Lisbon\"},{\"seatNo\":2,\"hasPerson\":true,\"content\":\"Porto\"}]}");
        // The server board has two filled seats but the draft has only one. The draft's text is
        // what must appear.
        ChatMKVUtil.putString("draftData", "{\"blackboard\":\"Draft7752\",\"autoSendSeconds\":0,"
                + "\"seats\":[{\"seatNo\":1,\"hasPerson\":true,\"content\":\"Lisbon\"}]}");
        DataBus bus = InRoom.enter("r7752");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BoardEditDialog board = BoardEditDialog.Companion.newInstance(bus, false);
        board.show(screen.getSupportFragmentManager(), "board");
        for (int i = 0; i < 50 && (board.getView() == null || !SignedInApp.shows(board.getView(), "Draft7752")); i++) SignedInApp.idle(1);
        assertTrue("the saved draft is shown for editing", SignedInApp.shows(board.getView(), "Draft7752"));
    }

    /** A smile written between the alternate marks counts as one character of the board text. */
    @Test
    public void alternateSmileCountsAsOne() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The board text is "hi" followed by an x between two escaped marks. The backslashes are
        // doubled because this is JSON inside a Java string.
        LocalApi.answer("/chatroom/queryBlockBoard", "{\"blackboard\":\"hi\\u03b4x\\u0394\",\"autoSendSeconds\":0,\"seats\":[]}");
        ChatMKVUtil.remove("draftData");
        DataBus bus = InRoom.enter("r7753");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BoardEditDialog board = BoardEditDialog.Companion.newInstance(bus, false);
        board.show(screen.getSupportFragmentManager(), "board");
        for (int i = 0; i < 50 && (board.getView() == null || !SignedInApp.shows(board.getView(), "hi\u03b4x\u0394")); i++) SignedInApp.idle(1);
        // The counter reads count/limit. The two letters of "hi" plus the marked part counted as
        // one character give 3, against a limit of 200.
        assertEquals("3/200", ((TextView) board.getView().findViewById(R.id.tvCount)).getText().toString());
    }

    /** A23: in a seat's board input, an emoji tapped while the text is selected from right to left takes the selection's place. */
    @Test
    public void emojiReplacesASelectionMadeBackwards() throws Exception {
        SignedInApp.start();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Seat 1 with empty starting text. No local API is started because this test makes no
        // request.
        SpeedMatchInputDialog input = SpeedMatchInputDialog.Companion.newInstance(1, "");
        input.show(screen.getSupportFragmentManager(), "input");
        // Two idle rounds let the dialog create its view before the input field is looked up.
        SignedInApp.idle(2);
        EditText text = input.getView().findViewById(R.id.etInputView);
        text.setText("Lisbon");
        // The anchor is at 4 (after "Lisb") and the cursor at 1 (after "L"), so the selection
        // covers "isb" backwards. Replacing it with the emoji name gives L[smile]on.
        text.setSelection(4, 1);
        EmojiDto4UserBean smile = new EmojiDto4UserBean();
        smile.setEmojiName("[smile]");
        // The click is posted on the event bus with the RoomChat source, the same way a tap in the
        // emoji panel arrives.
        EventBusHelper.post(new EmojiClickEvent(smile, "RoomChat"));
        assertEquals("L[smile]on", text.getText().toString());
    }
}
