/*
 * Exercises the video clip screen in two ways. The first starts from a plain host activity through
 * the camera service's launchFromPreview and checks that the clip screen is what starts. It builds
 * that screen from the same intent, taps next, and checks the editor intent's path, type and
 * public id. The second opens the clip screen directly by intent under a half-hour time zone and
 * reads the length tip. In both, the video file exists on disk, while its duration comes from
 * shadow metadata keyed by the file's path.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.utils.CameraUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.edt_image.NewEditActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** A11: a long video of a post being published opens in the clip screen (camera service); "next" before a range is chosen hands the whole video to the editor. */
@RunWith(RobolectricTestRunner.class)
public class VideoClipActivityTest {

    @Test
    public void longVideoOpensInClipAndGoesOnToTheEditor() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Runs before the routed start below; the second test, which opens the screen by an
        // explicit intent, skips it.
        new RouterTaskAction(app).invoke();
        File video = new File(app.getCacheDir(), "publish-7730.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
        // Duration is in milliseconds, so 360000 is six minutes.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "360000");
        ActivityController<FragmentActivity> publish = Robolectric.buildActivity(FragmentActivity.class).setup();

        // 7730 is the public id that the editor intent must carry at the end.
        CameraUtils.INSTANCE.getCameraService().launchFromPreview(publish.get(), video.getPath(), 1, 2, 7730L);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the clip screen opens", open);
        assertEquals(VideoClipActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoClipActivity> clip = Robolectric.buildActivity(VideoClipActivity.class, open).setup();
        SignedInApp.idle(2);

        // No range has been chosen yet, so the editor must receive the whole file at its original
        // path.
        clip.get().findViewById(R.id.tv_next_step).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertNotNull("the editor opens", edit);
        assertEquals(NewEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(video.getPath(), edit.getStringExtra("path"));
        assertEquals("video", edit.getStringExtra("type"));
        assertEquals(7730L, edit.getLongExtra("publicId", 0));
        clip.pause().stop().destroy();
        publish.pause().stop().destroy();
    }

    @Test
    public void chosenLengthShowsInMinutesAndSecondsInAHalfHourZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Asia/Kolkata is 5:30 ahead of UTC; if the 75-second length were formatted as a clock
        // time in the default zone, it would read 31:15 instead of 01:15.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            SignedInApp.start();
            Application app = RuntimeEnvironment.getApplication();
            File video = new File(app.getCacheDir(), "clip-75.mp4");
            Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
            ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "75000");
            Intent open = new Intent(app, VideoClipActivity.class).putExtra("videoFilePath", video.getPath());
            ActivityController<VideoClipActivity> clip = Robolectric.buildActivity(VideoClipActivity.class, open).setup();

            TextView tip = clip.get().findViewById(R.id.video_shoot_tip);
            // 75000 ms is 1 minute 15 seconds, shown after the selected-seconds label as 01:15.
            assertEquals(app.getString(R.string.selected_seconds) + "01:15", tip.getText().toString());
            clip.pause().stop().destroy();
        } finally {
            // Restores the default zone so later tests run in their usual zone.
            TimeZone.setDefault(zone);
        }
    }
}
