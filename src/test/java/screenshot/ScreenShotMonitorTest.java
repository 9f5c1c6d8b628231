/*
 * Tests the screenshot monitor against a fake gallery. Gallery stands in for the MediaStore
 * provider and answers every query with one row. checkLatestImage is called three times on the
 * external images uri: twice for the same screenshot, then once for a camera photo. The listener
 * records the path of each uri it is offered. Only the screenshot's content uri, ending in its row
 * id 42, is expected. Both rows use the current time and the real screen size, so the path and id
 * are the only things that tell them apart.
 */
package screenshot;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Point;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.WindowManager;
import cn.syvefen.lib.basic.app.MartianApp;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A39: a new screenshot in the gallery is offered for sharing once; other new photos are not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ScreenShotMonitorTest.App.class)
public class ScreenShotMonitorTest {

    /** The app's base Application without the start sequence. */
    public static class App extends MartianApp {
        /**
         * Empty, so the base application's start sequence does not run under Robolectric.
         */
        @Override
        protected void init() {
        }
    }

    /** The gallery: answers with the newest image row. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can swap in a row before each check; the values must match the
         * monitor's projection by position, because MatrixCursor.addRow throws if the counts
         * differ.
         */
        static Object[] newest;

        public boolean onCreate() { return true; }
        /**
         * Ignores the selection, arguments and sort order, and always returns the one row.
         */
        public Cursor query(Uri uri, String[] projection, String sel, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(newest);
            return cursor;
        }
        /**
         * The writing calls change nothing: insert returns null, and delete and update report zero
         * rows.
         */
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String sel, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String sel, String[] args) { return 0; }
    }

    @Test
    public void newScreenshotIsOfferedOnceAndPhotosAreNot() {
        // Registered under MediaStore.AUTHORITY so that queries on MediaStore uris reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The row is given the real display size in pixels.
        Point screen = new Point();
        ((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getRealSize(screen);
        List<String> offered = new ArrayList<>();
        // The listener is a Kotlin function type, so it must return Unit.INSTANCE.
        ScreenShotMonitor.INSTANCE.start(data -> {
            offered.add(data.getPath());
            return kotlin.Unit.INSTANCE;
        });
        long now = System.currentTimeMillis();
        Uri gallery = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Gallery.newest = new Object[]{"/sdcard/Pictures/Screenshots/Screenshot_1.png", now, 42L, screen.x, screen.y};
        ScreenShotMonitor.INSTANCE.checkLatestImage(gallery);
        // The same row again; the expected list holds it only once.
        ScreenShotMonitor.INSTANCE.checkLatestImage(gallery);
        Gallery.newest = new Object[]{"/sdcard/DCIM/Camera/IMG_1.jpg", now, 43L, screen.x, screen.y};
        ScreenShotMonitor.INSTANCE.checkLatestImage(gallery);
        // The offered uri is the gallery uri with the row id appended.
        assertEquals(List.of(gallery + "/42"), offered);
    }
}
