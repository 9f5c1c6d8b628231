/*
 * Checks that routing to /album/videoPicker opens VideoPickerAudioActivity, and that the album
 * shows video media rather than pictures. The fake provider holds one picture, and its empty
 * answer to the video URI means the device has no videos. The test waits for the folder label to
 * read 视频 and tears the activity down in finally.
 */
package cn.syvefen.android.lib.photopicker.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;
import app.permission.request.StoragePermission;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** /album/videoPicker, through the route loader's album group: the album lists the videos, not the pictures. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerAudioActivityTest {

    @Test
    public void listsVideosOnly() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        shadowOf(app).grantPermissions(StoragePermission.PERMISSIONS);
        // Pictures answers only image queries with rows, so the one picture written here is
        // visible to an image query, while a video query gets an empty cursor.
        PhotoPickerActivityTest.Pictures.files.clear();
        File file = new File(app.getCacheDir(), "video-picker-still.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        PhotoPickerActivityTest.Pictures.files.add(file);
        Robolectric.setupContentProvider(PhotoPickerActivityTest.Pictures.class, MediaStore.AUTHORITY);
        // The shared selection is cleared so nothing picked in another test carries over.
        PhotoPickerManager.instance().clearSelect();

        // navigate only records the intent under Robolectric; the activity is built from it below.
        SoulRouter.instance().build("/album/videoPicker").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoPickerAudioActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<VideoPickerAudioActivity> controller = Robolectric.buildActivity(VideoPickerAudioActivity.class, open).setup();
        try {
            TextView folder = controller.get().findViewById(R.id.tv_photo_folder);
            // the device has a picture and no video: the album opens on the empty video folder
            SignedInApp.await(() -> "视频".contentEquals(folder.getText()) ? folder : null);
        } finally {
            // The activity is torn down even when the wait fails.
            controller.pause().stop().destroy();
        }
    }
}
