/*
 * Covers the two halves of a shared picture's path to publishing, each in its own test. The first
 * sends an ACTION_SEND JPEG to SharePublishTransitActivity. It expects MainActivity to be started
 * with the systemSharePublish flag, the JPEG type and a "uri" extra, and the transit screen to
 * finish. The second starts MainActivity directly with those same extras, as the first test
 * asserts them, and expects NewPublishActivity to be started with "from" set to systemSharePublish
 * and a "path" to the file. The second signs in through StartupPrefs and UserSession itself rather
 * than calling SignedInApp.start.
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
import app.prefs.StartupPrefs;
import app.profile.UserSession;
import asyncresult.ResultCache;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.publish.ui.NewPublishActivity;
import cn.syvefen.android.component.startup.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A39: a picture shared to the app from the system share sheet goes on to the home screen marked as a share to publish, with its file, and the transit screen closes. */
@RunWith(RobolectricTestRunner.class)
public class SharePublishTransitActivityTest {

    @Test
    public void sharedPictureGoesOnToPublish() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted before the activity is built, so a check inside it already
        // finds the permission held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(app.getCacheDir(), "shared-7441.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        Intent share = new Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));

        // the system share sheet offers the app: the share resolves to this screen
        assertTrue(app.getPackageManager().queryIntentActivities(share, 0).stream()
                .anyMatch(target -> target.activityInfo.name.equals(SharePublishTransitActivity.class.getName())));
        ActivityController<SharePublishTransitActivity> transit = Robolectric.buildActivity(SharePublishTransitActivity.class, share).setup();
        SignedInApp.idle(1);
        // Moving the main looper 1100 ms ahead runs every post delayed up to that time, which lets
        // a delayed hand-off to the home screen take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the share goes on", open);
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("systemSharePublish", false));
        assertEquals("image/jpeg", open.getType());
        // The "uri" extra is a URI string, so only its ending, the file name, is compared.
        assertTrue(open.getStringExtra("uri"), open.getStringExtra("uri").endsWith("shared-7441.jpg"));
        assertTrue("the transit screen closes", transit.get().isFinishing());
    }

    /** The home screen hands a system share on: the picture opens the publish page with its file. */
    @Test
    public void homeOpensPublishWithSharedPicture() throws Exception {
        // a signed-in start straight to the home screen (the one home screen of this app), as the launcher starts it
        StartupPrefs.setStartupFlag("sp_key_agree_soul", true);
        // Only these user fields are filled in before loginUser, and none of their values is
        // checked later.
        Mine me = new Mine();
        me.userIdEcpt = "u7442";
        me.signature = "hi";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        me.avatarName = "a";
        UserSession.loginUser(me, "token-u7442");
        ResultCache.take("checkPointCold");
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        File picture = new File(app.getCacheDir(), "shared-7442.jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        // The type, the boolean flag and the uri string built with Uri.fromFile match what the
        // first test expects the transit screen to send.
        Intent home = new Intent(app, MainActivity.class).setType("image/jpeg")
                .putExtra("systemSharePublish", true).putExtra("uri", Uri.fromFile(picture).toString());

        Robolectric.buildActivity(MainActivity.class, home).setup();
        // The idle budget is larger than in the transit test so the home screen's startup work has
        // time to queue the publish launch.
        SignedInApp.idle(30);

        Intent open;
        // The home screen may start other activities first, so started intents are taken in order
        // until one targets NewPublishActivity or none are left. If none matches, open ends as
        // null and the assertNotNull below fails.
        do {
            open = shadowOf(app).getNextStartedActivity();
        } while (open != null && !NewPublishActivity.class.getName().equals(open.getComponent().getClassName()));
        assertNotNull("the publish page opens", open);
        assertEquals("systemSharePublish", open.getStringExtra("from"));
        // "path" is a file path rather than the URI string, so only its ending, the file name, is
        // compared.
        assertTrue(open.getStringExtra("path"), open.getStringExtra("path").endsWith("shared-7442.jpg"));
    }
}
