/*
 * Shows BannedDialog over a bare FragmentActivity with a data bus from InRoom.enter and fills the
 * muted list from getSilentList replies. One test lifts a single mute and checks the
 * silentByMaster request, and that only that user's row leaves the list. The other test lifts two
 * mutes back to back and checks that both rows leave while the third stays. The row helper finds a
 * list item by the text it shows, so each user's cancel button can be clicked.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A21: the room's muted users: the owner sees who is muted in the room and lifting one's mute tells the server and drops them from the list. */
@RunWith(RobolectricTestRunner.class)
public class BannedDialogTest {

    @Test
    public void liftedMuteLeavesTheList() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The reply holds two muted users, with hasNext false.
        LocalApi.answer("/chatroom/getSilentList", "{\"result\":true,\"data\":{\"roomerModelList\":["
                + "{\"userId\":\"681\",\"nickName\":\"Loud Leo\"},{\"userId\":\"682\",\"nickName\":\"Quiet Kim\"}],\"hasNext\":false}}");
        LocalApi.answer("/chatroom/silentByMaster", "{\"result\":true}");
        DataBus bus = InRoom.enter("r681");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BannedDialog muted = BannedDialog.newInstance(bus, "r681");
        muted.show(screen.getSupportFragmentManager(), "banned");
        // Waits until the view exists and the second user, Quiet Kim, is shown. This means the
        // list has been bound beyond its first row before the checks run.
        for (int i = 0; i < 50 && (muted.getView() == null || !SignedInApp.shows(muted.getView(), "Quiet Kim")); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(muted.getView(), "Loud Leo"));
        assertTrue(LocalApi.awaitAsked("/chatroom/getSilentList").get(0).contains("roomId=r681"));

        // Clicks the cancel button inside the row that shows Loud Leo. row returns null when no
        // child shows that text, and findViewById would then throw here.
        row(muted.getView().findViewById(R.id.rvBannedUsers), "Loud Leo").findViewById(R.id.btnCancelBanned).performClick();
        // Polls, at most 50 steps, until Loud Leo's row is gone.
        for (int i = 0; i < 50 && SignedInApp.shows(muted.getView(), "Loud Leo"); i++) SignedInApp.idle(1);
        String asked = LocalApi.awaitAsked("/chatroom/silentByMaster").get(0);
        // The lift request must name this room and carry type=1.
        assertTrue(asked, asked.contains("roomId=r681") && asked.contains("type=1"));
        assertFalse(SignedInApp.shows(muted.getView(), "Loud Leo"));
        // The other user must still be listed, so only the clicked row was removed.
        assertTrue(SignedInApp.shows(muted.getView(), "Quiet Kim"));
    }

    @Test
    public void twoMutesLiftedInARowLeaveTheThirdListed() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getSilentList", "{\"result\":true,\"data\":{\"roomerModelList\":["
                + "{\"userId\":\"691\",\"nickName\":\"Loud Leo\"},{\"userId\":\"692\",\"nickName\":\"Quiet Kim\"},"
                + "{\"userId\":\"693\",\"nickName\":\"Calm Cal\"}],\"hasNext\":false}}");
        LocalApi.answer("/chatroom/silentByMaster", "{\"result\":true}");
        DataBus bus = InRoom.enter("r691");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        BannedDialog muted = BannedDialog.newInstance(bus, "r691");
        muted.show(screen.getSupportFragmentManager(), "banned");
        // Waits for the last of the three users, Calm Cal, so every row exists before any click.
        for (int i = 0; i < 50 && (muted.getView() == null || !SignedInApp.shows(muted.getView(), "Calm Cal")); i++) SignedInApp.idle(1);
        ViewGroup list = muted.getView().findViewById(R.id.rvBannedUsers);

        // Both clicks are made with no idling between them, on rows looked up from the same list
        // view.
        row(list, "Loud Leo").findViewById(R.id.btnCancelBanned).performClick();
        row(list, "Quiet Kim").findViewById(R.id.btnCancelBanned).performClick();
        // Waits until two silentByMaster requests have been recorded.
        LocalApi.awaitAsked("/chatroom/silentByMaster", 2);
        for (int i = 0; i < 50 && (SignedInApp.shows(muted.getView(), "Loud Leo") || SignedInApp.shows(muted.getView(), "Quiet Kim")); i++) SignedInApp.idle(1);
        // After the rows vanish, five more idle steps let any later update run. A row that
        // reappeared would then fail the checks below.
        SignedInApp.idle(5);
        assertFalse(SignedInApp.shows(muted.getView(), "Loud Leo"));
        assertFalse(SignedInApp.shows(muted.getView(), "Quiet Kim"));
        assertTrue(SignedInApp.shows(muted.getView(), "Calm Cal"));
    }

    /**
     * Returns the first direct child of list whose view tree shows text, or null if none does.
     * Only children currently attached to the list are searched.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedInApp.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }
}
