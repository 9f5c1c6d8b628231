/*
 * Builds a push intent for a system notice with PushJumpHelper and checks that it targets
 * FlutterContainerActivity. It then sets that activity up and expects its window to show the page
 * name string. The intent comes straight back from createPushIntent and is built by hand, so no
 * recorded start is involved.
 */
package cn.syvefen.android.nawa.cpnt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.utils.push.PushJumpHelper;
import cn.syvefen.android.component.chat.SignedInApp;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A28/A14: a system-notice push opens its Flutter page in the page host (/flutter/container), which names the page. */
@RunWith(RobolectricTestRunner.class)
public class FlutterContainerActivityTest {

    @Test
    public void systemNoticePushOpensItsFlutterPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Router setup runs before the push intent is built.
        new RouterTaskAction(app).invoke();

        // from "0" with type SOUL_SYSTEM_NOTICE is the payload that must map to the Flutter
        // container; the second argument is passed as true.
        Intent open = PushJumpHelper.createPushIntent(new JSONObject().put("from", "0").put("type", "SOUL_SYSTEM_NOTICE"), true);
        assertEquals(FlutterContainerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<FlutterContainerActivity> controller = Robolectric.buildActivity(FlutterContainerActivity.class, open).setup();
        try {
            // One idle pass lets posted view work run before the window is searched for the page
            // name.
            SignedInApp.idle(1);
            assertTrue(SignedInApp.shows(controller.get().getWindow().getDecorView(), "soul_another_world_system_message"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
