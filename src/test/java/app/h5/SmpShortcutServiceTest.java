package app.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import app.http.LocalApi;
import cn.cynevel.android.component.shortcut.IShortcutService;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.activity.H5Activity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A36: the /smp shortcut opens a mini program by its appId: its released version comes from the server and its page opens full screen. */
@RunWith(RobolectricTestRunner.class)
public class SmpShortcutServiceTest {

    @Test
    public void appIdOpensReleasedMiniProgram() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/miniprogram/app/release", "{\"id\":\"312\",\"name\":\"Garden\",\"version\":\"4\","
                + "\"startUrl\":\"https://mp.example.org/garden/index.html\"}");

        // the /smp shortcut service as its route registers it (the router of this build does not hand links to shortcut services)
        IShortcutService smp = new SmpShortcutService();
        Bundle link = new Bundle();
        link.putString("appId", "312");
        smp.run(link);
        Intent page = null;
        for (int i = 0; i < 100 && page == null; i++) {
            SignedInApp.idle(1);
            page = shadowOf(app).getNextStartedActivity();
        }
        List<String> asked = LocalApi.awaitAsked("/miniprogram/app/release");
        assertTrue(asked.toString(), asked.get(0).contains("appId=312"));
        assertNotNull("the mini program's page opens", page);
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://mp.example.org/garden/index.html", page.getStringExtra("url"));
        assertTrue(page.getBooleanExtra("fullScreen", false));
    }
}
