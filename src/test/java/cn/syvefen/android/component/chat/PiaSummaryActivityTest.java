/*
 * Checks that the pia route, given a partner and its options, opens the pia summary screen with a
 * text built from the partner's signature. The partner is passed as an object extra through the
 * router. The screen is built from the started intent, and its window is searched for that text.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: the chat board's pia entry (/pia/PiaSummaryActivity with the partner) opens the pia page naming the partner. */
@RunWith(RobolectricTestRunner.class)
public class PiaSummaryActivityTest {

    @Test
    public void piaPageNamesThePartner() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // Only the encrypted id and the signature are set; the signature is what the shown text
        // must contain.
        ImUserBean partner = new ImUserBean();
        partner.userIdEcpt = "pia-7731";
        partner.signature = "Script Reader 7731";

        // The partner's id is passed twice, as toUserId and inside the toUser object, and both
        // name the same user.
        SoulRouter.instance().build("/pia/PiaSummaryActivity")
                .withString("toUserId", "pia-7731")
                .withString("source", "private_chat")
                .withBoolean("isInvitee", false)
                .withObject("toUser", partner)
                .navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PiaSummaryActivity.class.getName(), open.getComponent().getClassName());
        PiaSummaryActivity activity = Robolectric.buildActivity(PiaSummaryActivity.class, open).setup().get();
        // The expected text places the partner's signature inside the screen's invite wording.
        assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "和 Script Reader 7731 一起 pia 戏"));
    }
}
