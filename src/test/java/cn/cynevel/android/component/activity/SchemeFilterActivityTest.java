package cn.cynevel.android.component.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** I01: a scheme link handed to the scheme filter opens the screen its path names, with the link's query, and the filter closes. */
@RunWith(RobolectricTestRunner.class)
public class SchemeFilterActivityTest {

    @Test
    public void schemeLinkOpensItsScreen() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        // The path /setting/ModifySignActivity must lead to ModifySignActivity in the setting.more
        // package, and from=link6910 must arrive as a string extra.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("talvafen://app/setting/ModifySignActivity?from=link6910"));
        ActivityController<SchemeFilterActivity> filter = Robolectric.buildActivity(SchemeFilterActivity.class, link).setup();
        // Lets work the filter queued run before the started intent is read.
        SignedInApp.idle(1);

        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the linked screen opens", open);
        assertEquals("cn.syvefen.android.component.setting.more.ModifySignActivity", open.getComponent().getClassName());
        assertEquals("link6910", open.getStringExtra("from"));
        // The filter finishes itself once it has handed the link on.
        assertTrue(filter.get().isFinishing());
    }
}
