/*
 * Routes to the photo preview with three photos and index 1, builds ImPreviewActivity from the
 * captured intent, and checks that the position counter reads "2/3".
 */
package cn.syvefen.android.square.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.square.photopicker.bean.PhotoList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A07: the publish board previews the picked photos full screen from the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ImPreviewActivityTest {

    @Test
    public void previewOpensAtTheTappedPhoto() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        // Three photos; index 1 is zero-based, so the counter shows index + 1 over the size: 1 + 1
        // = 2 of 3.
        PhotoList photos = new PhotoList(Arrays.asList(new Photo("/s14/a.png"), new Photo("/s14/b.png"), new Photo("/s14/c.png")));
        SoulRouter.instance().route("/publish/imPreviewActivity").withSerializable("photos", photos).withInt("index", 1).navigate();
        // The next started activity is the intent the router built, carrying the photos and index
        // extras.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ImPreviewActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ImPreviewActivity> controller = Robolectric.buildActivity(ImPreviewActivity.class, open).setup();
        try {
            // One idle round lets tasks posted during setup run before the counter text is
            // checked.
            SignedInApp.idle(1);
            assertTrue(SignedInApp.shows(controller.get().getWindow().getDecorView(), "2/3"));
        } finally {
            // Tears the activity down through its lifecycle even if the check fails.
            controller.pause().stop().destroy();
        }
    }
}
