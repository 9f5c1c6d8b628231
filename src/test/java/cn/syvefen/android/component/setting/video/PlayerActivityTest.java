/*
 * Tests the video player screen reached through the /video/playerActivity route with a videoPath
 * extra. Each test signs in, writes a few bytes to a file in the app cache, routes to the player,
 * and builds PlayerActivity from the intent the router started. The first test checks that the
 * blur layer is gone and the screen stays open. The other two drive the screen's VideoView
 * directly: one stops it and opens a second file, and the other pauses a second file right after
 * opening it.
 */
package cn.syvefen.android.component.setting.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.lib.sensetime.view.VideoView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A09: a picked video opens full screen through /video/playerActivity (as the photo picker opens it), and stays open to play it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    @Test
    public void pickedVideoOpensFullScreenWithItsFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        // The file only has to exist at the path handed to the route. Each test writes under its
        // own name, so a file left by one test is never the one another test opens.
        File video = new File(app.getCacheDir(), "picked-8801.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24});

        SoulRouter.instance().build("/video/playerActivity").withString("videoPath", video.getPath()).navigate();
        // Robolectric records the intent instead of launching it; getNextStartedActivity hands it
        // back and removes it from the queue, or returns null if the route started nothing.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the player opens", open);
        assertEquals(PlayerActivity.class.getName(), open.getComponent().getClassName());
        // Building the activity from the recorded intent gives it the same extras, including
        // videoPath.
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, open).setup().get();
        SignedInApp.idle(1);

        // The check is for GONE rather than INVISIBLE, so the cover must take no space as well as
        // not be seen.
        assertEquals("no hold-to-view cover", View.GONE, activity.findViewById(R.id.blurlayout).getVisibility());
        assertFalse("it stays open to play", activity.isFinishing());
    }

    @Test
    public void anotherVideoPlaysAfterThePlayerStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        File first = new File(app.getCacheDir(), "picked-8802.mp4");
        Files.write(first.toPath(), new byte[] {0, 0, 0, 24});
        File second = new File(app.getCacheDir(), "picked-8803.mp4");
        Files.write(second.toPath(), new byte[] {0, 0, 0, 24});

        SoulRouter.instance().build("/video/playerActivity").withString("videoPath", first.getPath()).navigate();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SignedInApp.idle(1);
        VideoView player = activity.findViewById(R.id.player);
        // The player is stopped before openUrl, so the second path is opened on a stopped player
        // rather than over the first file.
        player.stop();
        player.openUrl(second.getPath());
        SignedInApp.idle(1);

        assertTrue("the second video plays", player.isPlaying());
    }

    @Test
    public void aVideoPausedWhileItLoadsStaysPaused() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        File first = new File(app.getCacheDir(), "picked-8804.mp4");
        Files.write(first.toPath(), new byte[] {0, 0, 0, 24});
        File second = new File(app.getCacheDir(), "picked-8805.mp4");
        Files.write(second.toPath(), new byte[] {0, 0, 0, 24});

        SoulRouter.instance().build("/video/playerActivity").withString("videoPath", first.getPath()).navigate();
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        SignedInApp.idle(1);
        VideoView player = activity.findViewById(R.id.player);
        // There is no idle between openUrl and pause, so the pause comes while the second file is
        // still opening. The idle that follows lets the opening run on, and the player must still
        // report paused and not playing.
        player.openUrl(second.getPath());
        player.pause();
        SignedInApp.idle(1);

        assertTrue("it reports paused", player.isPaused());
        assertFalse("and does not play", player.isPlaying());
    }
}
