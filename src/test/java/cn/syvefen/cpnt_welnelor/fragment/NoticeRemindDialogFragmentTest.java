/*
 * Gets the notice reminder card from the router by its path, passing a Notice under "key", and
 * shows it in a plain host activity. The remind button's tag is used as the readiness signal. The
 * test waits for a non-null tag before tapping, and for Boolean.TRUE after tapping. Each wait is
 * capped at 50 idle rounds.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.notice.Notice;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A20: booking a party reminder from a notice (fragment route /voice/welnelor): the host's card turns the reminder on at the server and then offers to close it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeRemindDialogFragmentTest {

    @Test
    public void reminderIsBookedForTheHost() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Invoked before any route is built, since the card is obtained by path through the router
        // below.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // These are the replies the card reads around the tap: relation false, follow status
        // followed, and a reminder reply with content.
        LocalApi.answer("/chatroom/roomer/relation", "false");
        LocalApi.answer("/chatroom/follow/status", "[{\"followed\":true}]");
        LocalApi.answer("/chatroom/reminder/set", "{\"content\":\"Reminder on\"}");
        Notice notice = new Notice();
        notice.prefix = "Nora opens a party soon";
        // The actor id is what both requests must name: targetUserIdEcpt in the relation query and
        // name in the reminder request.
        notice.actorIdEcpt = "o621";

        DialogFragment card = (DialogFragment) SoulRouter.instance().build("/voice/welnelor").withSerializable("key", notice).navigate();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        card.show(host.getSupportFragmentManager(), "remind");
        SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(card.getView(), "Nora opens a party soon"));
        TextView remind = card.getView().findViewById(R.id.remind);
        // Waits for the relation state to arrive before tapping.
        for (int i = 0; i < 50 && remind.getTag() == null; i++) SignedInApp.idle(1);
        assertTrue(LocalApi.awaitAsked("/chatroom/roomer/relation").get(0).contains("targetUserIdEcpt=o621"));

        remind.performClick();
        for (int i = 0; i < 50 && !Boolean.TRUE.equals(remind.getTag()); i++) SignedInApp.idle(1);
        String asked = LocalApi.awaitAsked("/chatroom/reminder/set").get(0);
        // The reminder request must carry the actor id as name together with url=0.
        assertTrue(asked, asked.contains("name=o621") && asked.contains("url=0"));
        // Once booked, the button offers to close the reminder.
        assertEquals("关闭提醒", remind.getText().toString());
    }
}
