/*
 * Downloads a url to a file path with a shared OkHttp client and streams the body into a temporary
 * file. The listener is wrapped by ProgressHelper so that start and progress reach it. Its own
 * finish notice is held back and sent only after the rename succeeds. Failures are reported to
 * OnDownloadError if one is given, otherwise they are dropped. The call returns at once, and the
 * work and the error and finish callbacks run on OkHttp's callback thread, except for the early
 * exits, which happen on the caller's thread.
 */
package cn.syvefen.android.lib.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file to a path in the background and reports the progress (on the main thread)
 * to a ProgressUIListener; the listener's finish call means the file is complete. The file is
 * written to "path.tmp" first and renamed at the end, so a broken download leaves no partial file.
 */
public class DownloadUtils {

    /** Told when a download fails. */
    public interface OnDownloadError {
        void onError(Exception e);
    }

    /**
     * Created lazily on first use, then reused so that downloads share one connection pool.
     */
    private static OkHttpClient client;

    /**
     * Synchronized so that concurrent first calls still build only one client.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static void download(String url, String path, ProgressUIListener listener) {
        // Without override, so an existing non-empty file is not fetched again.
        download(url, path, false, listener, null);
    }

    /** With override, an existing file at path is downloaded again; otherwise it is reported done at once. */
    public static void download(String url, String path, boolean override, ProgressUIListener listener) {
        download(url, path, override, listener, null);
    }

    public static void download(String url, String path, boolean override, ProgressUIListener listener,
                                OnDownloadError onError) {
        File target = new File(path);
        // A file that exists with a length of 0 does not count as done, so it is downloaded again.
        if (!override && target.exists() && target.length() > 0) {
            // This finish call runs on the caller's thread, before this method returns.
            if (listener != null) listener.onProgressFinish();
            return;
        }
        Request request;
        try {
            // OkHttp's builder throws IllegalArgumentException for a malformed url or one that is
            // not http(s). The error is reported on the caller's thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            if (onError != null) onError.onError(e);
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures before any response arrives, such as DNS errors, refused
                // connections or timeouts.
                if (onError != null) onError.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A 404 or 500 becomes an IOException carrying the code, so it takes the same
                    // error path as I/O failures.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("download failed: HTTP " + response.code());
                    }
                    // Without a listener, the raw body is read directly and no progress is
                    // tracked.
                    ResponseBody body = listener == null ? response.body() : ProgressHelper.withProgress(response.body(), new ProgressUIListener() {
                        @Override
                        public void onUIProgressStart(long totalBytes) {
                            listener.onUIProgressStart(totalBytes);
                        }

                        @Override
                        public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                            listener.onUIProgressChanged(numBytes, totalBytes, percent, speed);
                        }

                        @Override
                        public void onUIProgressFinish() {
                            // reported after the file has been moved into place
                        }
                    });
                    File parent = target.getParentFile();
                    // Creates missing parent folders, so a path in a new folder still works.
                    if (parent != null && !parent.exists()) parent.mkdirs();
                    File tmp = new File(path + ".tmp");
                    // The copy goes to "path.tmp". An existing file at path is left untouched
                    // until the copy has finished.
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    // The old file is removed first so the rename has a free target.
                    if (target.exists()) target.delete();
                    if (!tmp.renameTo(target)) {
                        throw new IOException("cannot move the download to " + path);
                    }
                    // Called on the OkHttp callback thread after the file is complete under its
                    // final name.
                    if (listener != null) listener.onProgressFinish();
                } catch (Exception e) {
                    if (onError != null) onError.onError(e);
                } finally {
                    // Runs on success and on every failure, so the connection is always released.
                    response.close();
                }
            }
        });
    }
}
