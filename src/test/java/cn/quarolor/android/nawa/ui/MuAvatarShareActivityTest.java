/*
 * Checks the share-avatar page reached through the router. Its share panel must show the save
 * option, a share bitmap must exist, and tapping save must insert one JPEG row into the gallery
 * through the content resolver. The second test brackets the tap with clock readings in seconds
 * and checks that the row's added and modified dates fall between them. Each test sets up the
 * signed-in app and router itself, reads the routed intent back from the shadow application, and
 * drives the page through a controller that is destroyed in finally.
 */
package cn.quarolor.android.nawa.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

/** Share my avatar (/meta/shareAvatar): the template page opens with the share panel, and 保存图片 puts the picture in the gallery. */
@RunWith(RobolectricTestRunner.class)
public class MuAvatarShareActivityTest {

    @Test
    public void saveChannelPutsTheSharePictureInTheGallery() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // the router starts activities from the application it was set up with: this test's one
        new RouterTaskAction(app).invoke();

        // Carries the avatar path extra through the route into the recorded intent.
        SoulRouter.instance().build("/meta/shareAvatar")
                .withString("key_avatar_path", "/sdcard/avatar/1.png")
                .navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MuAvatarShareActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MuAvatarShareActivity> controller = Robolectric.buildActivity(MuAvatarShareActivity.class, open).setup();
        try {
            MuAvatarShareActivity activity = controller.get();
            // Runs any work the page posted to the main looper during setup before the panel is
            // searched.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("share panel shown", SignedInApp.shows(activity.getWindow().getDecorView(), "保存图片"));

            Bitmap picture = activity.getShareBitmap();
            assertNotNull("the template is drawn into the share picture", picture);

            // Taps the save option through the page's view binding, as a user would.
            activity.shareBinding().sharePanel.saveChannel.performClick();
            // Lets work posted by the tap finish before the resolver's recorded inserts are read.
            shadowOf(Looper.getMainLooper()).idle();
            ShadowContentResolver resolver = shadowOf(app.getContentResolver());
            // Exactly one insert shows that a single tap saves once.
            assertEquals(1, resolver.getInsertStatements().size());
            ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
            // The row goes to the shared external images table.
            assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.getUri());
            ContentValues values = insert.getContentValues();
            assertEquals("image/jpeg", values.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        } finally {
            // the page is closed, so no later test sees it as the app's current screen
            controller.pause().stop().destroy();
        }
    }

    /** The saved picture's gallery row is dated now, in the seconds the gallery counts in, so it sorts with the newest pictures. */
    @Test
    public void savedPictureIsDatedNowInTheGallery() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/meta/shareAvatar")
                .withString("key_avatar_path", "/sdcard/avatar/2.png")
                .navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<MuAvatarShareActivity> controller = Robolectric.buildActivity(MuAvatarShareActivity.class, open).setup();
        try {
            MuAvatarShareActivity activity = controller.get();
            shadowOf(Looper.getMainLooper()).idle();
            // Dividing by 1000 truncates to whole seconds, the unit of the gallery date columns;
            // for example, 5999 ms gives 5.
            long before = System.currentTimeMillis() / 1000;
            activity.shareBinding().sharePanel.saveChannel.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reading the clock again after the idle gives an upper bound, so the check still
            // passes if the second ticks over during the save.
            long after = System.currentTimeMillis() / 1000;
            ShadowContentResolver resolver = shadowOf(app.getContentResolver());
            // Takes the last recorded insert, which is the one the tap made.
            ContentValues values = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1).getContentValues();
            long added = values.getAsLong(MediaStore.MediaColumns.DATE_ADDED);
            long modified = values.getAsLong(MediaStore.MediaColumns.DATE_MODIFIED);
            // Both bounds are inclusive, since before and after may fall in the same second.
            assertTrue("added at " + added, added >= before && added <= after);
            assertTrue("modified at " + modified, modified >= before && modified <= after);
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
