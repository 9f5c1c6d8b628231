/*
 * Lists two hosts from the local API and opens the first host's reminder card from its row. It
 * then turns the reminder off through a confirm dialog and checks both the request sent and the
 * list afterwards. Each wait is a loop of at most 50 idle rounds that ends early once the awaited
 * view state appears.
 */
package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.fragment.EditRemindDialogFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A20: editing party reminders: the hosts I am reminded of are listed; turning one's reminder off (after confirming) tells the server and drops the host from the list. */
@RunWith(RobolectricTestRunner.class)
public class CreateRoomRemindEditActivityTest {

    @Test
    public void turnedOffReminderLeavesTheList() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // Each host is sent by its userIdEcpt and shown by its signature: Lena is o611, Omar is
        // o612.
        LocalApi.answer("/chatroom/create/simpleList", "[{\"id\":\"s611\",\"userIdEcpt\":\"o611\",\"signature\":\"Lena\"},"
                + "{\"id\":\"s612\",\"userIdEcpt\":\"o612\",\"signature\":\"Omar\"}]");
        LocalApi.answer("/chatroom/roomer/relation", "true");
        LocalApi.answer("/chatroom/follow/status", "[{\"followed\":false}]");
        LocalApi.answer("/chatroom/reminder/set", "{\"content\":\"Reminder off\"}");

        CreateRoomRemindEditActivity screen = Robolectric.buildActivity(CreateRoomRemindEditActivity.class,
                new Intent(app, CreateRoomRemindEditActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for the second host's name; both names must then be shown.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Omar"); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "Lena"));
        assertTrue(SignedInApp.shows(root, "Omar"));

        row(root, "Lena").findViewById(R.id.iv_more).performClick();
        SignedInApp.idle(1);
        EditRemindDialogFragment card = null;
        // The card is found among the activity's fragments; if several match, the last one is
        // kept.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof EditRemindDialogFragment) card = (EditRemindDialogFragment) f;
        }
        assertNotNull("the host's reminder card opens", card);
        TextView remind = card.getView().findViewById(R.id.remind);
        // The remind button is tapped only after the card has set its tag to TRUE.
        for (int i = 0; i < 50 && !Boolean.TRUE.equals(remind.getTag()); i++) SignedInApp.idle(1);
        remind.performClick();
        // The left button of the latest dialog is the one that goes ahead with turning the
        // reminder off.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_with_title_left).performClick();
        for (int i = 0; i < 50 && SignedInApp.shows(root, "Lena"); i++) SignedInApp.idle(1);

        String asked = LocalApi.awaitAsked("/chatroom/reminder/set").get(0);
        // The request names the host by o611, Lena's userIdEcpt, with url=-1.
        assertTrue(asked, asked.contains("name=o611") && asked.contains("url=-1"));
        assertFalse("the host is dropped from the list", SignedInApp.shows(root, "Lena"));
        assertTrue(SignedInApp.shows(root, "Omar"));
    }

    /** The list row showing name (rows are the list's direct children). */
    private static View row(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (SignedInApp.shows(list.getChildAt(i), name)) return list.getChildAt(i);
            }
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = row(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
