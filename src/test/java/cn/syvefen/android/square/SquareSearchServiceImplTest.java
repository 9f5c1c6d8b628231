package cn.syvefen.android.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.cynevel.android.component.SoulRouter;
import cn.melvono.lib.ring_interface.square.SquareSearchService;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.photopicker.RichPhotoPickerActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A13/A10: the camera pages reach the square's side through SoulRouter.service(SquareSearchService):
 * the hand card's add-photo entry opens the photo picker for a result, and an edited video's merge
 * waits in the square's queue until the one before it finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareSearchServiceImplTest {

    @Test
    public void handCardPhotoOpensThePickerAndMergesQueue() throws Exception {
        SignedInApp.start();
        SquareSearchService service = SoulRouter.instance().service(SquareSearchService.class);
        assertNotNull("the square's service is routed", service);

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        service.startRichPhoto(101, host);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("the picker opens", started);
        assertEquals(RichPhotoPickerActivity.class.getName(), started.getComponent().getClassName());

        int before = service.getMergeTasks();
        MediaProcessTasks tasks = new MediaProcessTasks();
        service.addMediaProcessTask(tasks);
        assertEquals(before + 1, service.getMergeTasks());
        service.sceduleMergeTasks(tasks, tasks.getPublishId(), tasks.getInputPath());
        assertEquals(before, service.getMergeTasks());
    }
}
