/*
 * Shows the meet-again sheet over a plain activity while the local server answers the info list
 * and the record call. It waits until both rows show, taps one, and checks three things: the
 * record request, the count reported to the listener, and which rows remain.
 */
package cn.syvefen.android.component.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The meet-again sheet: a tapped row leaves the list, the server records it and the opening screen hears the count left. */
@RunWith(RobolectricTestRunner.class)
public class ChatMeetingDialogTest {

    @Test
    public void tappedRowLeavesAndTheCountLeftIsHeard() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/user/again/meet/info", "{\"list\":[{\"userId\":11,\"type\":0,\"alias\":\"Ann\"},"
                + "{\"userId\":12,\"type\":0,\"alias\":\"Bo\"}]}");
        // The record endpoint answers with a JSON null, so the tap's request gets a reply.
        LocalApi.answer("/user/again/meet/record", "null");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Integer> counts = new ArrayList<>();

        ChatMeetingDialog meetings = new ChatMeetingDialog();
        // Only the count is kept; the position argument is ignored.
        meetings.setUpdateDataCountListener((count, position) -> counts.add(count));
        meetings.show(screen.getSupportFragmentManager(), "meetings");
        // Up to 50 one-step idles wait until the view exists and the second row, Bo, shows, which
        // means the list has loaded.
        for (int i = 0; i < 50 && (meetings.getView() == null || !SignedInApp.shows(meetings.getView(), "Bo")); i++) SignedInApp.idle(1);
        rowOf(meetings.getView(), "Ann").performClick();

        // Ann's row has userId 11, so the record request names her as the target.
        assertTrue(LocalApi.awaitAsked("/user/again/meet/record").get(0).contains("targetUserId=11"));
        SignedInApp.idle(2);
        // Two rows less the tapped one leaves 1, and the listener is heard exactly once.
        assertEquals(List.of(1), counts);
        assertFalse(SignedInApp.shows(meetings.getView(), "Ann"));
        assertTrue(SignedInApp.shows(meetings.getView(), "Bo"));
    }

    /** The list row (a direct child of the meeting list) showing text. */
    private static View rowOf(View view, String text) {
        ViewGroup list = view.findViewById(R.id.rvMeetingList);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only direct children are checked, so a match returns the whole row to click, not an
            // inner text view.
            if (SignedInApp.shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        // A missing row fails the test here instead of causing a null click later.
        throw new AssertionError("no row shows " + text);
    }
}
