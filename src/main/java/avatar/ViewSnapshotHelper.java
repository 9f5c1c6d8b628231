package avatar;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves what a view shows to a PNG file, e.g. the pictures of a post handed to the tag page. */
public class ViewSnapshotHelper {

    /**
     * Draws the view into a bitmap of its size and writes it to a new temp PNG. Returns the file's
     * path, or "" when the view has not been laid out yet or the file cannot be written.
     */
    public static String getFilePath(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = CacheFileHelper.getTempFile("png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            bitmap.recycle();
        }
    }
}
