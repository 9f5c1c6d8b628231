/*
 * Checks that asking the camera service to launch with a sticker id either starts LaunchActivity,
 * which then asks the local server for that sticker, or starts nothing when available memory is
 * set low. The shared helper signs in, runs the router start task, sets the activity manager's
 * memory figures and returns a launching screen. The static app field it assigns is read by both
 * tests afterward.
 */
package cn.syvefen.lib.sensetime.ui.page.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.service.StService;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A10: a sticker picked in the album opens the camera (through the camera service) with that sticker, asked of the server; on a phone low on memory no camera opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    private static Application app;

    /**
     * Only availMem varies between the tests, while totalMem is fixed at 4 GiB (4L << 30). The
     * first test passes 2L << 30, which is 2 GiB, and the second passes 100L << 20, which is 100
     * MiB.
     */
    private static FragmentActivity album(long availMem) throws Exception {
        SignedInApp.start();
        app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = availMem;
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void stickerFromAlbumOpensCameraWithIt() throws Exception {
        FragmentActivity album = album(2L << 30);
        LocalApi.start(app);
        // The sticker endpoint answers null, so the test checks only that the request was made,
        // not what the camera does with a sticker.
        LocalApi.answer("/sticker/tag", "null");

        SoulRouter.instance().service(StService.class).startLauchActivity(album, 93017L);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the camera opens", open);
        assertEquals(LaunchActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<LaunchActivity> camera = Robolectric.buildActivity(LaunchActivity.class, open).setup();
        // This idles up to 100 times until a sticker request is recorded. If none arrives, the
        // list stays empty and get(0) below throws.
        for (int i = 0; i < 100 && LocalApi.asked("/sticker/tag").isEmpty(); i++) SignedInApp.idle(1);

        assertTrue(LocalApi.asked("/sticker/tag").toString(), LocalApi.asked("/sticker/tag").get(0).contains("tag=93017"));
        camera.pause().stop().destroy();
    }

    @Test
    public void lowMemoryOpensNoCamera() throws Exception {
        FragmentActivity album = album(100L << 20);

        SoulRouter.instance().service(StService.class).startLauchActivity(album, 93018L);

        // The test asserts only that no activity was started, not what the screen shows instead.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
