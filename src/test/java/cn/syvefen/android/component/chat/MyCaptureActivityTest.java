/*
 * Checks that the scan screen opens from its route with its parameters, and how it handles two
 * kinds of scanned result. An app link is routed to the group picture screen with its query value
 * as an extra. A login code is instead sent to the server, where the local API records the
 * request. Both results are fed through handleResult without a camera.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.context.AppHolder;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.cg.groupChat.activity.GroupChatImageActivity;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A40: the scan screen opens from its route; a scanned app link opens the screen it names, a login code goes to the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MyCaptureActivityTest {

    @Test
    public void scannedAppLinkOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The configured plain Application does not run the app's own startup, so the holder and
        // MMKV are set up here by hand before the router task.
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/user/myCaptureActivity").withString("source", "msg").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MyCaptureActivity.class.getName(), open.getComponent().getClassName());
        MyCaptureActivity activity = Robolectric.buildActivity(MyCaptureActivity.class, open).setup().get();
        // The source extra set on the route must reach the screen's params().
        assertEquals("msg", activity.params().get("source"));

        activity.handleResult("scangame://links.example/chat/groupChatImage?groupId=5", null);
        // Runs work posted to the main looper by the link handling before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupChatImageActivity.class.getName(), next.getComponent().getClassName());
        // The link's query value groupId=5 becomes a string extra on the opened screen.
        assertEquals("5", next.getStringExtra("groupId"));

        // a web-IM login code is no app link: it goes to the server for the login
        LocalApi.start(app);
        // The local API is started only here, after the link part, so the first part ran with no
        // local server answering.
        LocalApi.answer("/validate/qrCode", "{}");
        activity.handleResult("pc-login:t7", null);
        // Waits for the validate request and checks that the scanned text is carried in it.
        assertTrue(LocalApi.awaitAsked("/validate/qrCode").get(0).contains("pc-login:t7"));
    }
}
