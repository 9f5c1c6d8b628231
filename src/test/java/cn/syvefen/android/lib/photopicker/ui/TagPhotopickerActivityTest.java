/*
 * Checks that a page's event.tagDone call opens TagPhotopickerActivity with source 101, and that
 * confirming a pick closes both windows. It reuses PhotoPickerActivityTest.Pictures with a single
 * file, so the album grid has exactly one cell. The test ticks that cell, checks that the tag page
 * is still open, then confirms. It expects both the album and the H5Activity to be finishing.
 */
package cn.syvefen.android.lib.photopicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.permission.request.StoragePermission;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import com.walid.jsbridge.BridgeWebView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A08: a tag page that is done (event.tagDone) opens the tag photo album; picking a photo there closes the tag page. */
@RunWith(RobolectricTestRunner.class)
public class TagPhotopickerActivityTest {

    @Test
    public void tagDoneOpensAlbumAndPickingClosesTheTagPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        shadowOf(app).grantPermissions(StoragePermission.PERMISSIONS);
        // The file list is static and shared with PhotoPickerActivityTest, so it is cleared before
        // this test's single file is added.
        PhotoPickerActivityTest.Pictures.files.clear();
        File file = new File(app.getCacheDir(), "tagged-leaf.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        PhotoPickerActivityTest.Pictures.files.add(file);
        Robolectric.setupContentProvider(PhotoPickerActivityTest.Pictures.class, MediaStore.AUTHORITY);
        PhotoPickerManager.instance().clearSelect();

        Intent page = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/tag-leaf.html").putExtra("isShare", false);
        ActivityController<H5Activity> tagPage = Robolectric.buildActivity(H5Activity.class, page).setup();
        // The album controller stays null until the album intent has arrived, so finally tears it
        // down only if it was built.
        ActivityController<TagPhotopickerActivity> controller = null;
        try {
            SignedInApp.idle(3);
            BridgeWebView web = tagPage.get().findViewById(cn.syvefen.android.h5.R.id.webview_soul);
            // Clearing earlier starts makes sure the next started activity is the one tagDone
            // opens.
            shadowOf(app).clearNextStartedActivities();
            web.call("event", "tagDone", "{}", "cb-tag-done");
            // await hands back the intent as soon as one has been started.
            Intent open = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(TagPhotopickerActivity.class.getName(), open.getComponent().getClassName());
            // The default of 0 makes a missing source extra fail rather than match.
            assertEquals(101, open.getIntExtra("source", 0));

            controller = Robolectric.buildActivity(TagPhotopickerActivity.class, open).setup();
            TagPhotopickerActivity album = controller.get();
            RecyclerView grid = album.findViewById(R.id.rv_photo);
            SignedInApp.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 1
                    && grid.findViewHolderForAdapterPosition(0) != null ? grid : null);
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_select_mark).performClick();
            SignedInApp.idle(1);
            // Ticking a photo alone must not close the tag page; only the confirm step does.
            assertFalse(tagPage.get().isFinishing());
            TextView confirm = album.findViewById(R.id.tv_photo_count);
            assertEquals("完成(1)", confirm.getText().toString());
            confirm.performClick();
            SignedInApp.idle(1);
            assertTrue("the album closes", album.isFinishing());
            assertTrue("the tag page closes", tagPage.get().isFinishing());
        } finally {
            // The shared selection is cleared, and both activities are destroyed, even after a
            // failure.
            PhotoPickerManager.instance().clearSelect();
            if (controller != null) controller.pause().stop().destroy();
            tagPage.pause().stop().destroy();
        }
    }
}
