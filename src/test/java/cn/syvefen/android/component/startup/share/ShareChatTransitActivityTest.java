/*
 * Simulates a system ACTION_SEND of a JPEG file. The package manager must list
 * ShareChatTransitActivity among the activities that resolve the share, and that activity is then
 * built with the share intent. After the looper is advanced past a delay, the next started intent
 * must target MainActivity with the systemShareChat flag, the JPEG type and a "uri" extra ending
 * in the file name. The transit activity must be finishing by then.
 */
package cn.syvefen.android.component.startup.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import java.time.Duration;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.startup.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A39: a picture shared to the app from the system share sheet goes on to the home screen marked as a share to chat, with its file, and the transit screen closes. */
@RunWith(RobolectricTestRunner.class)
public class ShareChatTransitActivityTest {

    @Test
    public void sharedPictureGoesOnToChatShare() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // The read permission is granted before the activity is built, so any permission check
        // inside it already sees the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "shared-7440.jpg");
        // Three bytes are enough because only the forwarded type and file reference are checked,
        // never the image content.
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));

        // the system share sheet offers the app: the share resolves to this screen
        assertTrue(app.getPackageManager().queryIntentActivities(share, 0).stream()
                .anyMatch(target -> target.activityInfo.name.equals(ShareChatTransitActivity.class.getName())));
        ActivityController<ShareChatTransitActivity> transit = Robolectric.buildActivity(ShareChatTransitActivity.class, share).setup();
        SignedInApp.idle(1);
        // Advancing the main looper clock by 1100 ms runs every post delayed up to that time, so a
        // delayed hand-off to the home screen gets a chance to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the share goes on", open);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("systemShareChat", false));
        assertEquals("image/jpeg", open.getType());
        // The "uri" extra is the file's URI string, so only its ending, the file name, is
        // compared.
        assertTrue(open.getStringExtra("uri"), open.getStringExtra("uri").endsWith("shared-7440.jpg"));
        assertTrue("the transit screen closes", transit.get().isFinishing());
    }
}
