// Stand-in for the Luban image compressor (top.zibin:Luban fork, no registry serves it): scales an image
// down to the target width and writes it as JPEG to the cache dir; files under ignoreBy KB are kept as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Luban {
    private static int quality = 90;
    private static int targetWidth = 1280;

    /** Called with the sample size and JPEG quality used for each compressed image. */
    public interface OnCompressInfoListener {
        void onCompress(int scale, int quality);
    }

    public static void setQuality(int q) {
        quality = q;
    }

    public static void setTargetWidth(int width) {
        targetWidth = width;
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static class Builder {
        private final Context context;
        private final List<Uri> uris = new ArrayList<>();
        private int ignoreKb = 100;
        private OnCompressListener listener;
        private OnCompressInfoListener infoListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(Uri uri) {
            uris.add(uri);
            return this;
        }

        public Builder load(String path) {
            return load(Uri.fromFile(new File(path)));
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setCompressListener(OnCompressListener l) {
            listener = l;
            return this;
        }

        public Builder setCompressInfoListener(OnCompressInfoListener l) {
            infoListener = l;
            return this;
        }

        /** Compresses on a background thread; the listener is called on the main thread. */
        public void launch() {
            Handler main = new Handler(Looper.getMainLooper());
            if (listener != null) listener.onStart();
            new Thread(() -> {
                for (Uri uri : uris) {
                    try {
                        File f = compress(uri);
                        if (listener != null) main.post(() -> listener.onSuccess(f));
                    } catch (IOException e) {
                        if (listener != null) main.post(() -> listener.onError(e));
                    }
                }
            }, "luban").start();
        }

        /** Compresses on the calling thread. */
        public List<File> get() throws IOException {
            List<File> files = new ArrayList<>();
            for (Uri uri : uris) files.add(compress(uri));
            return files;
        }

        private InputStream open(Uri uri) throws IOException {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) throw new IOException("cannot open " + uri);
            return in;
        }

        private File compress(Uri uri) throws IOException {
            File src = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : null;
            if (src != null && src.length() <= ignoreKb * 1024L) return src;
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = open(uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            int scale = 1;
            while (o.outWidth / (scale * 2) >= targetWidth) scale *= 2;
            o.inJustDecodeBounds = false;
            o.inSampleSize = scale;
            Bitmap bitmap;
            try (InputStream in = open(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, o);
            }
            if (bitmap == null) throw new IOException("cannot decode " + uri);
            File out = new File(context.getCacheDir(), "luban_" + UUID.randomUUID() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            }
            bitmap.recycle();
            if (infoListener != null) infoListener.onCompress(scale, quality);
            return out;
        }
    }
}
