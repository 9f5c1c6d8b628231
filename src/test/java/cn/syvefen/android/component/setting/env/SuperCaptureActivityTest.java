/*
 * Opens the debug scanner by its /setting/scan route and checks its two modes, chosen by the
 * static AppConfig2.logEnabled flag. With logging on, a decoded web address is passed to the web
 * page with off=1 appended to its query and isShare false. With logging off, the scanner is
 * already finishing right after setup. openScanner holds the shared route setup, and the @After
 * hook clears the flag so later tests see it off.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.context.AppConfig2;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A31: the debug scanner (/setting/scan) opens a scanned web address in the web page; in a release setup it closes at once. */
@RunWith(RobolectricTestRunner.class)
public class SuperCaptureActivityTest {

    @After
    public void releaseSetup() {
        AppConfig2.logEnabled = false;
    }

    private static SuperCaptureActivity openScanner(Application app) throws Exception {
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        SoulRouter.instance().build("/setting/scan").navigate();
        SignedInApp.idle(1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SuperCaptureActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SuperCaptureActivity.class, open).setup().get();
    }

    @Test
    public void scannedWebAddressOpensWebPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Set before openScanner builds the activity. The release test shows that with the flag
        // off, the scanner is already finishing after setup.
        AppConfig2.logEnabled = true;
        SuperCaptureActivity scanner = openScanner(app);
        assertFalse(scanner.isFinishing());

        // what the scanning library hands the screen after decoding a code
        scanner.handleResult("https://debug.example.org/tool?x=1", null);
        SignedInApp.idle(1);
        Intent web = shadowOf(app).getNextStartedActivity();
        assertNotNull("the web page opens", web);
        assertEquals("https://debug.example.org/tool?x=1&off=1", web.getStringExtra("url"));
        assertFalse(web.getBooleanExtra("isShare", true));
    }

    @Test
    public void releaseSetupClosesScanner() throws Exception {
        // The flag is left off, so the state right after setup is enough to show the scanner
        // closing.
        assertTrue(openScanner(RuntimeEnvironment.getApplication()).isFinishing());
    }
}
