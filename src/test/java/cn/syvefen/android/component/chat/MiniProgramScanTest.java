/*
 * Checks what happens when the scan screen reads a mini-program code. The local API answers the
 * release lookup with a start address. The tests feed a scanned link straight into handleResult
 * and read the next started activity. They check that the program screen opens on the released
 * start address. In the second test, the code carries a debug flag and the local server's own
 * address. The test checks that the debug lookup at /info is never asked and the released address
 * is still used.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.startup.StartUpTask14Action;
import cn.syvefen.android.miniprogram.core.activity.SLMiniAppMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A40: a scanned mini-program code opens the program on its start address. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramScanTest {

    @Test
    public void scannedCodeOpensProgramOnItsStartAddress() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        new StartUpTask14Action(app).invoke();
        LocalApi.start(app);
        // The released program's start address, which the opened program screen must receive as
        // startUrl.
        LocalApi.answer("/miniprogram/app/release", "{\"id\":\"313\",\"name\":\"Pond\",\"version\":\"1\","
                + "\"startUrl\":\"https://mp.example.org/pond/index.html\"}");
        MyCaptureActivity scan = Robolectric.buildActivity(MyCaptureActivity.class, new Intent(app, MyCaptureActivity.class)).setup().get();
        // Pops every start recorded while the app and scan screen came up, so the next poll sees
        // only the start caused by the scan.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // starts before the scan are not this test's
        }

        scan.handleResult("scangame://links.example/smp?type=3&appid=313&route=pages/home", null);
        // Polls until some activity start is recorded, since the program lookup answers over HTTP
        // and not at once.
        Intent page = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(SLMiniAppMainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mp.example.org/pond/index.html", page.getStringExtra("startUrl"));
    }

    /** A debug code scanned in a release build opens the released program, not one from the address in the code. */
    @Test
    public void debugCodeInReleaseBuildOpensReleasedProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        new StartUpTask14Action(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/miniprogram/app/release", "{\"id\":\"313\",\"name\":\"Pond\",\"version\":\"1\","
                + "\"startUrl\":\"https://mp.example.org/pond/index.html\"}");
        // The debug lookup is answered with a different startUrl, so if the debug path were taken
        // the assertion on startUrl would catch it.
        LocalApi.answer("/info", "{\"id\":\"313\",\"name\":\"Pond\",\"version\":\"0\","
                + "\"startUrl\":\"https://dev.example.org/pond/index.html\"}");
        MyCaptureActivity scan = Robolectric.buildActivity(MyCaptureActivity.class, new Intent(app, MyCaptureActivity.class)).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // starts before the scan are not this test's
        }

        String ip = LocalApi.url("").substring("http://".length());
        scan.handleResult("scangame://links.example/smp?type=3&appid=313&debug=true&ip=" + ip + "&route=pages/home", null);
        Intent page = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals("https://mp.example.org/pond/index.html", page.getStringExtra("startUrl"));
        // An empty record for /info proves the debug address in the code was never contacted.
        assertTrue(LocalApi.asked("/info").isEmpty());
    }
}
