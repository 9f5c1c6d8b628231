/*
 * Walks the turtle soup picker from loading to starting a game. The label config has one row whose
 * first label has type 2, and the soup list request must carry that as played=2. A soup row is
 * tapped and the choose button must become enabled. After one second of main-looper time, the
 * button starts the game for room r691 with the picked soup's id, and the dialog is then removed.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A23: starting a turtle soup in a room: the soups for the default labels are offered; the picked one is started in that room and the picker closes. */
@RunWith(RobolectricTestRunner.class)
public class TurtleSoupDialogTest {

    @Test
    public void pickedSoupIsStarted() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // One label row named Played with a single label of type 2. Being first in its row, that
        // label is the default filter.
        LocalApi.answer("/chatroom/getSoupLabelConfig", "[{\"name\":\"Played\",\"labels\":[{\"name\":\"New to me\",\"type\":2}]}]");
        // Two soups with a page cursor. The red coat, id 702, is the one picked below.
        LocalApi.answer("/chatroom/getSoupList", "{\"soupList\":[{\"soupId\":701,\"soupName\":\"The lighthouse\",\"soupText\":\"A keeper...\"},"
                + "{\"soupId\":702,\"soupName\":\"The red coat\",\"soupText\":\"A woman...\"}],\"pageCursor\":\"p1\"}");
        LocalApi.answer("/chatroom/startTurtleSoupGame", "{\"result\":true}");
        DataBus bus = InRoom.enter("r691");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        TurtleSoupDialog soups = TurtleSoupDialog.Companion.newInstance(bus);
        soups.show(screen.getSupportFragmentManager(), "soups");
        for (int i = 0; i < 50 && (soups.getView() == null || !SignedInApp.shows(soups.getView(), "The red coat")); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(soups.getView(), "The lighthouse"));
        assertTrue("the first label of a row is its default filter", LocalApi.awaitAsked("/chatroom/getSoupList").get(0).contains("played=2"));
        View choose = soups.getView().findViewById(R.id.tv_choose);

        // row returns null when no child shows the text, in which case this click throws.
        row(soups.getView().findViewById(R.id.rv_soup), "The red coat").performClick();
        assertTrue("a picked soup may be started", choose.isEnabled());
        // Runs one second of the main looper's clock, executing anything posted with a delay up to
        // then, before choose is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        choose.performClick();
        for (int i = 0; i < 50 && soups.isAdded(); i++) SignedInApp.idle(1);

        String asked = LocalApi.awaitAsked("/chatroom/startTurtleSoupGame").get(0);
        // The red coat is soup 702 in the canned list, so the start request must carry soupId=702
        // for room r691.
        assertTrue(asked, asked.contains("roomId=r691") && asked.contains("soupId=702"));
        assertFalse("the picker closes once the soup starts", soups.isAdded());
    }

    /**
     * Only direct children of the list are checked, so rows must already be laid out. Returns null
     * if none shows the text.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SignedInApp.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }
}
