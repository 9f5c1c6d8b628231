/*
 * Shows PartyAssistantDialog with a roomId argument and feeds it a rights list holding one right,
 * code assistant_auto_mirco, that is turned on. It waits until that right's text shows, then
 * checks the header text and the roomId on the rights request. Finally it clicks the first row of
 * the rights list and checks that the switch request carries the room, the right's code and
 * turnOn=false, the opposite of the right's current state.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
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

/** A21: the party assistant of a room lists its rights from the server; tapping the auto-mic right that is on turns it off for that room. */
@RunWith(RobolectricTestRunner.class)
public class PartyAssistantDialogTest {

    @Test
    public void autoMicIsTurnedOff() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getAssistantRights", "{\"title\":\"Your assistant\",\"content\":\"Helps you host\",\"isManager\":false,"
                + "\"rightsList\":[{\"rightsCode\":\"assistant_auto_mirco\",\"text\":\"Auto mic\",\"turnOn\":true}]}");
        LocalApi.answer("/chatroom/assistantRightsSwitch", "{\"result\":true}");

        FragmentActivity room = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PartyAssistantDialog assistant = new PartyAssistantDialog();
        Bundle args = new Bundle();
        args.putString("roomId", "r631");
        assistant.setArguments(args);
        assistant.show(room.getSupportFragmentManager(), "assistant");
        View view = null;
        // getView returns null until the fragment has created its view, so the loop reads it again
        // after each idle step.
        for (int i = 0; i < 50 && (view == null || !SignedInApp.shows(view, "Auto mic")); i++) {
            SignedInApp.idle(1);
            view = assistant.getView();
        }
        // The title and the content are expected together in one text, joined by a newline.
        assertTrue(SignedInApp.shows(view, "Your assistant\nHelps you host"));
        assertTrue(LocalApi.awaitAsked("/chatroom/getAssistantRights").get(0).contains("roomId=r631"));

        RecyclerView rights = view.findViewById(R.id.rvRights);
        // The only row is the auto-mic right, which arrived with turnOn true.
        rights.getChildAt(0).performClick();
        // Uses the non-waiting asked call and polls, at most 50 steps, until the switch request
        // appears.
        for (int i = 0; i < 50 && LocalApi.asked("/chatroom/assistantRightsSwitch").isEmpty(); i++) SignedInApp.idle(1);
        String asked = LocalApi.asked("/chatroom/assistantRightsSwitch").get(0);
        assertTrue(asked, asked.contains("roomId=r631") && asked.contains("rightsCode=assistant_auto_mirco") && asked.contains("turnOn=false"));
    }
}
