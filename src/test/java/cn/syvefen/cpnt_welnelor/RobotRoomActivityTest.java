package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.ui.ChatRoomListActivity;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: the robot room (/planet/RobotRoomActivity) asks for a random room after its matching wait. */
@RunWith(RobolectricTestRunner.class)
public class RobotRoomActivityTest {

    /** No room matched: the matching page gives way to the party room list. */
    @Test
    public void noMatchOpensRoomList() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        recordsActivities(app);
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/chatroom/join/random/v2", "{\"joinResult\":false}");

        SoulRouter.instance().build("/planet/RobotRoomActivity").withInt("room_classify_code", 4).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(RobotRoomActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<RobotRoomActivity> controller = Robolectric.buildActivity(RobotRoomActivity.class, open).setup();
        try {
            Intent list = SignedInApp.await(() -> {
                Intent next = shadowOf(app).getNextStartedActivity();
                return next != null && next.getComponent() != null
                        && ChatRoomListActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            });
            assertTrue(list.getBooleanExtra("isShowContinue", false));
            assertTrue("the matching page closes", controller.get().isFinishing());
        } finally {
            controller.pause().stop().destroy();
            // the app, gone by, is left in the foreground as a fresh one is
            AppListenerHelper.inBackground = false;
        }
    }

    /**
     * The room list opens from AppListenerHelper's top activity (after the room library's download dialog there). The
     * helper records activities through the lifecycle callbacks that the app's process start task registers, which ran
     * for the first app of this JVM only: this test's app registers them the same way, unless its start already did.
     */
    private static void recordsActivities(Application app) throws Exception {
        Field callbacks = Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        for (Object callback : (List<?>) callbacks.get(app)) {
            if (callback.getClass().getName().startsWith(AppListenerHelper.class.getName() + "$")) return;
        }
        AppListenerHelper.registerLifecycleCallbacks(app);
    }
}
