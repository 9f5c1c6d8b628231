package cn.syvefen.lib.sensetime.ui.page.edt_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import app.permission.request.StoragePermission;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A11: a photo previewed from the album opens in the editor through "edit": its tools show, and the cover choice (video only) does not;
 * "完成" saves the edited picture to the album.
 * A10: the editor's sticker panel gets the sticker catalogue: a tab per sticker type, and the first type's stickers asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class NewEditActivityTest {

    /**
     * The extras NewEditActivity.startEdit(path, "image", 0, false) fills, as the preview's "edit" does. startEdit starts
     * the editor from MartianApp's current activity, which AppListenerHelper's lifecycle callbacks track; the start task
     * that registers them ran for the first app of this test JVM only, so here there is no current activity.
     */
    private static Intent editIntent(Application app, File photo) {
        return new Intent(app, NewEditActivity.class).putExtra("path", photo.getPath()).putExtra("fromChat", false)
                .putExtra("fromPreview", true).putExtra("source", 0).putExtra("type", "image").putExtra("fromVote", false);
    }

    @Test
    public void previewedPhotoOpensInTheEditor() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        File photo = new File(app.getCacheDir(), "album-5520.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<FragmentActivity> album = Robolectric.buildActivity(FragmentActivity.class).setup();

        PreviewActivity.openPreviewFromAlbum("photo", photo.getPath(), true, 2);
        Intent previewIntent = shadowOf(app).getNextStartedActivity();
        assertNotNull("the preview opens", previewIntent);
        ActivityController<PreviewActivity> preview = Robolectric.buildActivity(PreviewActivity.class, previewIntent).setup();
        SignedInApp.idle(2);
        assertTrue("the preview offers editing", preview.get().findViewById(R.id.edit).isShown());
        Intent open = editIntent(app, photo);
        ActivityController<NewEditActivity> editor = Robolectric.buildActivity(NewEditActivity.class, open).setup();
        SignedInApp.idle(2);
        assertTrue(editor.get().findViewById(R.id.tvProcessPoint).isShown());
        assertFalse(editor.get().findViewById(R.id.flThumb).isShown());

        // "完成" (the editor takes it a second after it shows) saves the edited picture to the album and closes
        shadowOf(app).grantPermissions(StoragePermission.PERMISSIONS);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        editor.get().findViewById(R.id.confirm).performClick();
        SignedInApp.await(() -> editor.get().isFinishing() ? true : null);
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, saved.getCount());
        }
        editor.pause().stop().destroy();
        preview.pause().stop().destroy();
        album.pause().stop().destroy();
    }

    @Test
    public void stickerPanelLoadsTheCatalogue() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/edit/sticker/type", "[{\"type\":5531,\"name\":\"Cute\",\"picture\":\"http://127.0.0.1/t1.png\"},"
                + "{\"type\":5532,\"name\":\"Words\",\"picture\":\"http://127.0.0.1/t2.png\"}]");
        LocalApi.answer("/edit/sticker/list", "[{\"id\":90,\"type\":5531,\"stickerResourceUrl\":\"http://127.0.0.1/s90.png\"}]");
        File photo = new File(app.getCacheDir(), "album-5530.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<FragmentActivity> preview = Robolectric.buildActivity(FragmentActivity.class).setup();
        Intent open = editIntent(app, photo);
        ActivityController<NewEditActivity> editor = Robolectric.buildActivity(NewEditActivity.class, open).setup();
        for (int i = 0; i < 50 && LocalApi.asked("/edit/sticker/type").isEmpty(); i++) SignedInApp.idle(1);

        editor.get().findViewById(R.id.tvProcessPaster).performClick();
        // the panel's pages ask for their stickers in no fixed order; the first type's are among them
        for (int i = 0; i < 50 && !LocalApi.asked("/edit/sticker/list").toString().contains("type=5531 "); i++) SignedInApp.idle(1);

        ViewGroup tabs = editor.get().findViewById(R.id.stickerCoverContainer);
        assertTrue("a tab per sticker type", tabs.getChildCount() >= 2);
        assertTrue(LocalApi.asked("/edit/sticker/list").toString(), LocalApi.asked("/edit/sticker/list").toString().contains("type=5531 "));
        editor.pause().stop().destroy();
        preview.pause().stop().destroy();
    }

    @Test
    public void turnedEditorKeepsOneEditorPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        File photo = new File(app.getCacheDir(), "album-5540.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<NewEditActivity> editor = Robolectric.buildActivity(NewEditActivity.class, editIntent(app, photo)).setup();
        SignedInApp.idle(2);

        editor.recreate();
        SignedInApp.idle(2);

        long pages = editor.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_content).count();
        assertEquals(1, pages);
        editor.pause().stop().destroy();
    }
}
