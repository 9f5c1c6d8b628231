/*
 * Checks that the face scan depends on the agreement toggle. Navigating /avatar/protocol with
 * scene "2" must start MUProtocolActivity, which is then built from that intent. After one
 * ivAgreement click the agreement counts as unticked, so tapping the camera button starts nothing.
 * A second click ticks it, and the same tap must start MUCameraScanActivity carrying scene "2".
 */
package cn.syvefen.lib.sensetime.ui.metaverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A14: consent before the face scan (route /avatar/protocol): without the agreement ticked the scan does not start; with it, the scan screen opens for the same scene. */
@RunWith(RobolectricTestRunner.class)
public class MUProtocolActivityTest {

    @Test
    public void scanStartsOnlyWithConsent() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/avatar/protocol").withString("scene", "2").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens its screen", open);
        assertEquals(MUProtocolActivity.class.getName(), open.getComponent().getClassName());
        MUProtocolActivity screen = Robolectric.buildActivity(MUProtocolActivity.class, open).setup().get();

        screen.findViewById(R.id.ivAgreement).performClick();
        screen.findViewById(R.id.llAiCamera).performClick();
        SignedInApp.idle(1);
        // getNextStartedActivity takes from a queue, and the protocol screen's own intent was
        // already taken above, so null means the tap started nothing.
        assertNull("no scan without consent", shadowOf(app).getNextStartedActivity());

        screen.findViewById(R.id.ivAgreement).performClick();
        screen.findViewById(R.id.llAiCamera).performClick();
        SignedInApp.idle(1);
        Intent scan = shadowOf(app).getNextStartedActivity();
        assertNotNull("the scan opens with consent", scan);
        assertEquals(MUCameraScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scene extra must pass through unchanged from the route to the scan screen.
        assertEquals("2", scan.getStringExtra("scene"));
    }
}
