/*
 * Opens the post camera through its route with the extras the photo picker sends and checks that
 * the intent targets the camera. Once permissions are granted and the activity manager lists the
 * camera as the top of the task, the camera is built from that intent. After pending work runs,
 * the shutter view must be shown.
 */
package cn.syvefen.lib.sensetime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A07: the post's camera (route /camera/publishCameraActivity, as the photo picker's camera entry opens it): the
 * shutter shows once the camera may start.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishCameraActivityTest {

    @Test
    public void publishCameraOpensWithItsShutter() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/camera/publishCameraActivity").withInt("type", 1)
                .withInt("takeType", 0).withLong("publishId", 0L).withInt("index", 0)
                .withInt("sourceFrom", 1000).withInt("fromFunction", 0).navigate();
        // navigate is given no activity, so the started intent is read from the application's
        // shadow.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens the camera", open);
        assertEquals(PublishCameraActivity.class.getName(), open.getComponent().getClassName());
        // the user has granted the camera, microphone and storage, and the camera is the task's top screen (the system
        // reports it; the camera starts only then)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = open.getComponent();
        // Only one running task is reported, and its top is the camera's own component.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        PublishCameraActivity screen = Robolectric.buildActivity(PublishCameraActivity.class, open).setup().get();
        // Lets pending work run before the shutter is checked.
        SignedInApp.idle(5);

        // isShown is true only when the view and every ancestor are visible and attached, so a
        // hidden container also fails this check.
        assertTrue("the shutter shows", screen.findViewById(R.id.captureView).isShown());
    }
}
