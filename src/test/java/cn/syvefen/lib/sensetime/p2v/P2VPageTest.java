/*
 * Walks from the album to the photo-to-video page. A local server answers the template request, a
 * content provider serves two picture files, and the album is opened through its route with
 * photo-to-video shown and selected. Both pictures are ticked, the next button inside the
 * photo-to-video entry is tapped, and the page is built from the intent that started. The test
 * waits for the template request, checks that it asked for two images, looks for the music and
 * done texts, and then closes the page.
 */
package cn.syvefen.lib.sensetime.p2v;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.permission.request.StoragePermission;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivity;
import cn.syvefen.android.lib.photopicker.ui.PhotoPickerActivityTest;
import cn.syvefen.android.mediaedit.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A11: the album's photo-to-video "next" opens the photo-to-video page on the picked photos; it asks for templates
 * fitting their number and offers the music chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class P2VPageTest {

    @Test
    public void pageAsksForTemplatesAndOffersMusic() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // A single template is enough, since the test checks the request that was sent and not how
        // templates are drawn.
        LocalApi.answer("/edit/p2v/patterns", "{\"templates\":[{\"name\":\"Sunny\",\"coverUrl\":\"\",\"resourceUrl\":\"\",\"clipType\":1}]}");
        shadowOf(app).grantPermissions(StoragePermission.PERMISSIONS);
        // The file list is static and shared with the album's own test, so it is emptied before
        // the two pictures are added.
        PhotoPickerActivityTest.Pictures.files.clear();
        for (String name : new String[]{"hill.jpg", "lake.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[4096]);
            }
            PhotoPickerActivityTest.Pictures.files.add(file);
        }
        // Registers the picture provider under the MediaStore authority so the album's queries
        // read these two files.
        Robolectric.setupContentProvider(PhotoPickerActivityTest.Pictures.class, MediaStore.AUTHORITY);
        // The picker's selection outlives an activity, so it is cleared before the album opens and
        // again once the page intent is taken.
        PhotoPickerManager.instance().clearSelect();
        AlbumConfig config = new AlbumConfig();
        config.setAlbumMode(3);
        config.setMaxSelectNum(9);
        config.setSelectionMode(2);
        config.setShowPhoto2Video(true);
        config.setPhoto2VideoSelected(true);
        SoulRouter.instance().build("/album/mediaPicker").withSerializable("album_config", config).navigate();
        ActivityController<PhotoPickerActivity> album =
                Robolectric.buildActivity(PhotoPickerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RecyclerView grid = album.get().findViewById(cn.syvefen.android.lib.photopicker.R.id.rv_photo);
        // Waits until both pictures are listed and the second row is bound, since its holder is
        // clicked next.
        SignedInApp.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2
                && grid.findViewHolderForAdapterPosition(1) != null ? grid : null);
        for (int i = 0; i < 2; i++) {
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(cn.syvefen.android.lib.photopicker.R.id.fl_select_mark).performClick();
        }
        SignedInApp.idle(1);
        // 下一步 is the next-button label looked for inside the photo-to-video entry view.
        SignedInApp.shownText(album.get().findViewById(cn.syvefen.android.lib.photopicker.R.id.photo2VideoEnterView), "下一步").performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(P2VPage.class.getName(), intent.getComponent().getClassName());
        PhotoPickerManager.instance().clearSelect();

        ActivityController<P2VPage> controller = Robolectric.buildActivity(P2VPage.class, intent).setup();
        P2VPage page = controller.get();
        SignedInApp.await(() -> LocalApi.asked("/edit/p2v/patterns").isEmpty() ? null : true);
        // Two pictures were ticked, so the template request must carry imageCount=2.
        assertTrue(LocalApi.asked("/edit/p2v/patterns").get(0).contains("imageCount=2"));
        View root = page.getWindow().getDecorView();
        assertTrue(SignedInApp.shows(root, "选择音乐"));
        assertTrue(SignedInApp.shows(root, "完成"));
        // The close button must finish the page.
        page.findViewById(R.id.iv_p2v_close).performClick();
        assertTrue(page.isFinishing());
        controller.pause().stop().destroy();
        album.pause().stop().destroy();
    }
}
