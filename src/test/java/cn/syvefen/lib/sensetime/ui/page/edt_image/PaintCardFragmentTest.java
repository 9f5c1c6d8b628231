/*
 * Drives the card editor under Robolectric, from its static starter to a click on confirm, and
 * checks the publish intent that results. Each test signs in, runs the router start task and
 * writes a small video file into the cache. It then replays the intent the starter recorded on the
 * shadow application into a SquareCameraEditActivity. Before the editor runs, the test takes the
 * size of the upload manager's merge list. The finally block trims the list back to that size and
 * drops this video's entry from the static merging list, so neither static queue carries entries
 * into later tests.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.publish.ui.NewPublishActivity;
import cn.syvefen.android.square.service.IMediaProcessTasks;
import cn.syvefen.android.square.task.PublishUploadManager;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A13/A07: a card video finished in the card editor goes on to the publish page (SquareService.toVideoPost) with the
 * video, its text and tags, while its merge runs in the background.
 */
@RunWith(RobolectricTestRunner.class)
public class PaintCardFragmentTest {

    @Test
    public void finishedCardVideoOpensThePublishPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        File video = new File(app.getCacheDir(), "card-7717.mp4");
        // The file only has to exist at this path. The assertions compare its path and never read
        // its content.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 102, 116, 121, 112});
        // A bare FragmentActivity is the launching screen. Robolectric records the activities it
        // starts instead of launching them.
        ActivityController<FragmentActivity> camera = Robolectric.buildActivity(FragmentActivity.class).setup();

        // The single tag passed here is the one expected back later in the publish intent's tags
        // extra.
        SquareCameraEditActivity.startPaintCardEdit(camera.get(), "video", 0, video.getPath(), null, null,
                new ArrayList<>(Collections.singletonList("s17night")), true);
        // Robolectric does not launch started activities, so the intent is taken from the shadow
        // application and replayed below with buildActivity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the card editor opens", open);
        List<IMediaProcessTasks> merges = PublishUploadManager.getInstance().getMediaProcessTasks();
        // The finally block trims the merge list back to this size, so only entries added during
        // the test are removed.
        int mergesBefore = merges.size();
        ActivityController<SquareCameraEditActivity> editor = Robolectric.buildActivity(SquareCameraEditActivity.class, open).setup();
        try {
            // confirm is taken a second after the editor resumed
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            editor.get().findViewById(R.id.confirm).performClick();

            // Each call pulls the next started intent and returns it only when it targets the
            // publish screen. Any other intent started first is consumed and passed over.
            Intent publish = SignedInApp.await(() -> {
                Intent started = shadowOf(app).getNextStartedActivity();
                return started != null && NewPublishActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
            });
            assertEquals(video.getPath(), publish.getStringExtra("path"));
            // The default of 0 is what a missing extra gives, so the assertion fails both when
            // postType is absent and when it differs from 3.
            assertEquals(3, publish.getIntExtra("postType", 0));
            assertEquals(Collections.singletonList("s17night"), publish.getStringArrayListExtra("tags"));
        } finally {
            // the host has no encoder: the merge failed before it was queued and would stay in the square's queue
            while (merges.size() > mergesBefore) merges.remove(merges.size() - 1);
            // The entry is matched by input path, so only this test's video leaves the static
            // merging list.
            MediaProcessTasks.mergingPathlist.removeIf(merging -> video.getPath().equals(merging.getInputPath()));
            // Controllers are torn down in the reverse order of creation: the editor first, then
            // the launching screen.
            editor.pause().stop().destroy();
            camera.pause().stop().destroy();
        }
    }

    /**
     * This is the same filter as the lambda in the first test. Each call pops one started intent
     * and returns it only if it targets the publish screen, otherwise null. A popped intent that
     * does not match is lost, not kept for a later call.
     */
    private static Intent publishPage(Application app) {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started != null && NewPublishActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
    }

    /**
     * Two clicks back to back must still lead to a single publish page. The first page is awaited,
     * then the started intents are polled for a second one.
     */
    @Test
    public void doubleTapOnConfirmOpensOnePublishPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        File video = new File(app.getCacheDir(), "card-7718.mp4");
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 102, 116, 121, 112});
        ActivityController<FragmentActivity> camera = Robolectric.buildActivity(FragmentActivity.class).setup();
        SquareCameraEditActivity.startPaintCardEdit(camera.get(), "video", 0, video.getPath(), null, null,
                new ArrayList<>(Collections.singletonList("s17night")), true);
        Intent open = shadowOf(app).getNextStartedActivity();
        List<IMediaProcessTasks> merges = PublishUploadManager.getInstance().getMediaProcessTasks();
        int mergesBefore = merges.size();
        ActivityController<SquareCameraEditActivity> editor = Robolectric.buildActivity(SquareCameraEditActivity.class, open).setup();
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            editor.get().findViewById(R.id.confirm).performClick();
            // The second click comes with no idling after the first, so both land before any
            // posted work runs.
            editor.get().findViewById(R.id.confirm).performClick();

            // The first publish intent is awaited and discarded. Only what is started after it
            // counts toward a second page.
            SignedInApp.await(() -> publishPage(app));
            Intent second = null;
            // The loop runs at most 20 rounds and calls SignedInApp.idle(1) in each one. It stops
            // early on the first publish intent found, and null after all rounds means no second
            // page opened.
            for (int i = 0; i < 20 && second == null; i++) {
                SignedInApp.idle(1);
                second = publishPage(app);
            }
            assertNull("one publish page opens", second);
        } finally {
            while (merges.size() > mergesBefore) merges.remove(merges.size() - 1);
            MediaProcessTasks.mergingPathlist.removeIf(merging -> video.getPath().equals(merging.getInputPath()));
            editor.pause().stop().destroy();
            camera.pause().stop().destroy();
        }
    }
}
