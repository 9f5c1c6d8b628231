/*
 * Supplies the image base with width and height and a region decoder for the given path. Content
 * URIs under scoped storage are opened through the app's ContentResolver, and any other path is
 * decoded directly as a file.
 */
package app.image;

import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.net.Uri;

import app.context.AppHolder;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import app.imagedecode.ImageSourceBase;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class UrlImageSource extends ImageSourceBase {

    private String path;

    public UrlImageSource(String path) {
        super(path);
        this.path = path;
    }

    @Override
    public int[] getImageInfo() {
        // Only the bounds are decoded, so no bitmap memory is used. An IOException from the
        // content stream yields {0, 0} in place of {width, height}.
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(path)) {
                try (InputStream in = AppHolder.getContext().getContentResolver().openInputStream(Uri.parse(path))) {
                    BitmapFactory.decodeStream(
                            in, new Rect(), options);
                }
            } else {
                BitmapFactory.decodeFile(path, options);
            }
            return new int[]{options.outWidth, options.outHeight};
        } catch (IOException e) {
        }
        return new int[]{0, 0};
    }

    @Override
    public BitmapRegionDecoder made() throws IOException {
        if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(path)) {
            // The content stream is closed automatically after the decoder is created, on both
            // normal return and exception.
            try (InputStream in = AppHolder.getContext().getContentResolver().openInputStream(Uri.parse(path))) {
                return BitmapRegionDecoder.newInstance(in, false);
            }
        } else {
            return BitmapRegionDecoder.newInstance(path, false);
        }
    }

}
