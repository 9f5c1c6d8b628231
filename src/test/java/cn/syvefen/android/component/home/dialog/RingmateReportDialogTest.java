/*
 * Shows the report sheet over a bare FragmentActivity, given a RingMateInfo whose soulmate has id
 * u9. It taps the report background view and checks that an H5Activity is started with a url
 * containing u9. Only the soulmate's id and image are set on the info object.
 */
package cn.syvefen.android.component.home.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.user.user.bean.RingMateInfo;
import cn.syvefen.android.h5.activity.H5Activity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The soulmate report sheet: tapping report opens the report page for the soulmate it was given. */
@RunWith(RobolectricTestRunner.class)
public class RingmateReportDialogTest {

    @Test
    public void reportOpensTheReportPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Invoked with the application before the sheet is shown, ahead of the tap that starts the
        // report page.
        new RouterTaskAction(app).invoke();
        RingMateInfo info = new RingMateInfo();
        info.soulmate = new RingMateInfo.Soulmate();
        info.soulmate.userIdEcpt = "u9";
        // Points at the loopback host, so no outside image server is contacted.
        info.soulmate.imageUrl = "http://127.0.0.1/pair.png";
        RingmateReportDialog sheet = new RingmateReportDialog();
        sheet.setRingMateInfo(info);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        sheet.show(screen.getSupportFragmentManager(), "report");
        // Runs the main looper over one second of simulated time, so delayed show work completes
        // before requireView is called.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        sheet.requireView().findViewById(R.id.reportBgTv).performClick();
        // The page start may be posted rather than immediate, so the shadow application is polled
        // until an intent is recorded.
        Intent page = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        // Only containment is checked, so the rest of the url may take any form.
        assertTrue(page.getStringExtra("url").contains("u9"));
    }
}
