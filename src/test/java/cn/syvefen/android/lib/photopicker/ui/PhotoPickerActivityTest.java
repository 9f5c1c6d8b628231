/*
 * Tests the album picker against fake media-store content providers. Pictures answers image
 * queries with one row per file in its static list, and answers every other URI with an empty
 * cursor. Videos answers only video queries, with two fixed rows. videosStayInTheirOwnFolders
 * feeds the video rows to MediaScanner and checks the folders built from their directories.
 * picksAPhotoAndConfirmsIt writes two files, routes to /album/mediaPicker, ticks the first cell
 * and confirms it. It then expects the album service's listener to receive the content address of
 * row 1. Pictures.files is static and shared with other test classes, so each test clears it
 * first.
 */
package cn.syvefen.android.lib.photopicker.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.emoji.MediaScanner;
import app.permission.request.StoragePermission;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A09: pick photos in the album (/album/mediaPicker, as the H5 photo_select asks) and confirm them to the album service. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {

    /** The device's pictures: two JPEG files in the app's cache dir. */
    public static class Pictures extends ContentProvider {
        /**
         * The list is static because the provider instance is created by Robolectric, not by the
         * test, and this is how it sees the files the test added.
         */
        public static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any URI outside the images table, such as the video one, gets an empty cursor.
            if (!uri.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
                // no videos (the album asks for them with no projection)
                return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            }
            // An image query must pass a projection, since its length sizes every row.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Ids follow list order from 1, so the first file added becomes media-store row 1.
            long id = 1;
            for (File file : files) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Each requested column is filled by its name, and unknown ones get 0. Because
                    // date_modified is 1000 - id, row 1 gets 999 and row 2 gets 998, so the first
                    // file is the newer one. Width and height are both 100.
                    row[i] = column.equals("_id") ? id
                            : column.equals("_data") ? file.getPath()
                            : column.equals("bucket_display_name") ? "Camera"
                            : column.equals("mime_type") ? "image/jpeg"
                            : column.equals("_size") ? file.length()
                            : column.equals("date_modified") ? 1000 - id
                            : column.equals("width") || column.equals("height") ? 100
                            : 0;
                }
                cursor.addRow(row);
                id++;
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The device's videos: a clip in the camera folder and a long recording (3 GB) in Movies; no pictures. */
    public static class Videos extends Pictures {
        /**
         * Only query is overridden; the other provider methods come from Pictures.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (!uri.toString().startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString())) {
                return new MatrixCursor(projection == null ? new String[]{"_id"} : projection);
            }
            // These columns are returned whatever projection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "_data", "date_added", "duration", "_size", "bucket_display_name"});
            cursor.addRow(new Object[]{21, "surf", "/storage/emulated/0/DCIM/Camera/surf.mp4", 2000L, 15000, 8_000_000L, "Camera"});
            // The 3 GB size, 3_000_000_000, does not fit in an int, so it is a long. The duration
            // of 5_400_000 ms is 90 minutes.
            cursor.addRow(new Object[]{22, "concert", "/storage/emulated/0/Movies/concert.mp4", 1000L, 5_400_000, 3_000_000_000L, "Movies"});
            return cursor;
        }
    }

    @Test
    public void videosStayInTheirOwnFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY);

        Map<String, PhotoFolder> folders = MediaScanner.loadPhotoFolders(app, true);

        // Folders are keyed by the directory part of each video's path, so the two videos fall
        // into separate folders.
        PhotoFolder camera = folders.get("/storage/emulated/0/DCIM/Camera");
        PhotoFolder movies = folders.get("/storage/emulated/0/Movies");
        assertTrue(folders.keySet().toString(), camera != null && movies != null);
        assertEquals("Camera", camera.getName());
        assertEquals(1, camera.getPhotoList().size());
        assertEquals("Movies", movies.getName());
        assertEquals(1, movies.getPhotoList().size());
        // The folder keyed 相机胶卷 gathers both videos across directories: 1 from Camera plus 1 from
        // Movies makes 2.
        assertEquals(2, folders.get("相机胶卷").getPhotoList().size());
    }

    @Test
    public void picksAPhotoAndConfirmsIt() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // The storage permissions are granted so the picker's media query is not blocked by a
        // permission check.
        shadowOf(app).grantPermissions(StoragePermission.PERMISSIONS);
        Pictures.files.clear();
        for (String name : new String[]{"beach.jpg", "cat.jpg"}) {
            File file = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // The 4096 zero bytes give each file a nonzero length for the _size column.
                out.write(new byte[4096]);
            }
            Pictures.files.add(file);
        }
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // PhotoPickerManager is a single shared instance, so a selection left over from another
        // test would change the counts checked below.
        PhotoPickerManager.instance().clearSelect();
        List<Photo> confirmed = new ArrayList<>();
        IRingAlbumService album = SoulRouter.instance().service(IRingAlbumService.class);
        // The listener adds every photo that is confirmed; it is cleared in finally so it does not
        // outlive the test.
        album.setOnPhotoConfirmListener(confirmed::addAll);

        AlbumConfig config = new AlbumConfig();
        config.setAlbumMode(3);
        config.setMaxSelectNum(9);
        config.setSelectionMode(2);
        config.setShowTopConfirmButton(true);
        SoulRouter.instance().build("/album/mediaPicker").withInt("key_photo_source", 17)
                .withSerializable("album_config", config).navigate();
        // Robolectric records the started intent rather than launching the activity, so the test
        // builds the activity from that intent.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<PhotoPickerActivity> controller = Robolectric.buildActivity(PhotoPickerActivity.class, open).setup();
        try {
            PhotoPickerActivity activity = controller.get();
            RecyclerView grid = activity.findViewById(R.id.rv_photo);
            // Waiting until both rows are in the adapter and position 0 has a view holder keeps
            // the click below from hitting a null holder.
            SignedInApp.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2
                    && grid.findViewHolderForAdapterPosition(0) != null ? grid : null);
            TextView confirm = activity.findViewById(R.id.tv_photo_count);
            assertEquals("完成", confirm.getText().toString());

            // tick the first picture (the newest, beach.jpg): its mark reads 1 and the confirm button counts it
            grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fl_select_mark).performClick();
            SignedInApp.idle(1);
            // The holder is looked up again after idling, because the click can rebind the cell.
            TextView mark = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_mark);
            assertEquals("1", mark.getText().toString());
            assertEquals("完成(1)", confirm.getText().toString());

            // confirm: the album service hears the picked photo and the album closes
            confirm.performClick();
            SignedInApp.idle(1);
            assertEquals(1, confirmed.size());
            // the picture of media-store row 1 (beach.jpg), by its content address
            assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1).toString(),
                    confirmed.get(0).getPath());
            assertTrue(activity.isFinishing());
        } finally {
            // The listener, the shared selection and the activity are reset even when an assertion
            // fails.
            album.setOnPhotoConfirmListener(null);
            PhotoPickerManager.instance().clearSelect();
            controller.pause().stop().destroy();
        }
    }
}
