/*
 * Shows SendMedalDialog for a room, lists one member from a getRoomerList reply, and sends that
 * member a medal. Once the sendLevelMedal request has been seen, the row is looked up again. Its
 * button must then show the already-sent string and be disabled. The row helper walks the view
 * tree until it reaches a RecyclerView, then matches that list's direct children by the text they
 * show.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A24: sending a level medal in a party: the room's members are listed; sending to one asks the server for that user and marks the medal sent. */
@RunWith(RobolectricTestRunner.class)
public class SendMedalDialogTest {

    @Test
    public void medalIsSentToTheMember() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getRoomerList", "{\"result\":true,\"data\":{\"roomerModelList\":"
                + "[{\"userId\":\"641\",\"nickName\":\"Mina\",\"isOwner\":false,\"isManager\":false}],\"hasNext\":false}}");
        LocalApi.answer("/chatroom/sendLevelMedal", "{\"result\":true}");

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SendMedalDialog medals = SendMedalDialog.Companion.create("r641");
        medals.show(room.getSupportFragmentManager(), "SendMedalDialog");
        View mina = null;
        // The row is searched for after each idle step. If it never appears, mina stays null and
        // the findViewById call below throws.
        for (int i = 0; i < 50 && mina == null; i++) {
            SignedInApp.idle(1);
            if (medals.getView() != null) mina = row(medals.getView(), "Mina");
        }
        assertTrue(LocalApi.awaitAsked("/chatroom/getRoomerList").get(0).contains("roomId=r641"));
        TextView send = mina.findViewById(R.id.btnSend);
        send.performClick();
        for (int i = 0; i < 50 && LocalApi.asked("/chatroom/sendLevelMedal").isEmpty(); i++) SignedInApp.idle(1);
        // Two more idle steps after the request is seen, so the reply can update the button before
        // it is read.
        SignedInApp.idle(2);

        assertTrue(LocalApi.asked("/chatroom/sendLevelMedal").get(0).contains("receiveUserId=641"));
        // The row is looked up again rather than reusing mina, so the check reads whichever row
        // now shows Mina.
        TextView sent = row(medals.getView(), "Mina").findViewById(R.id.btnSend);
        assertEquals(room.getString(R.string.c_vp_already_send), sent.getText().toString());
        assertFalse("a medal is sent once", sent.isEnabled());
    }

    /** The list row showing text. */
    private static View row(View view, String text) {
        // Inside a RecyclerView only direct children are matched, so the result is a whole row.
        // Other ViewGroups are searched depth first, and any other kind of view gives null.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (SignedInApp.shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
