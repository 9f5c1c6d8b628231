/*
 * Downloads remote files over HTTP into local storage and checks them against MD5 hex strings,
 * alongside a few path, asset and ABI helpers. Each download enqueues a GET and streams the
 * response body into a file on an OkHttp callback thread. The body is wrapped so that reading it
 * reports progress to a ProgressUIListener. getCacheFile maps a URL to a cache path, and
 * getFileMd5ByUrl, verifyOrClearCache, isFileReady and isValidCache use that file to decide
 * whether a download is needed. The static downloadingUrls map is shared state: some response
 * handlers set a URL's flag once the body starts streaming, and downloadCacheFile and
 * downloadToDir read it to skip that URL. fetchStickerList uses its own client and hands a JSON
 * string to a JS bridge callback, falling back to a built-in list.
 */
package cn.syvefen.android.utils;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.utils.LogUtil;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.FileUtil;

import com.walid.jsbridge.IDispatchCallBack;
import com.walid.jsbridge.factory.JSCallData;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import logging.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

import app.util2.ToastUtils;

public class NetWorkUtils {
    /**
     * Shared by every download here and exposed through getClient. It has 60-second read, write
     * and connect timeouts and a pool that keeps at most 3 idle connections alive for 3 minutes.
     * It is built once, when the class loads.
     */
    private static OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(60, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
            .connectionPool(new ConnectionPool(3, 3, TimeUnit.MINUTES))
            .build();
    /**
     * Flags per URL string, where true means a response for that URL began streaming to disk.
     * downloadCacheFile and downloadCacheFileWithCallback set the flag and leave it set.
     * downloadToDir sets it and removes it in its finally block, and verifyOrClearCache removes
     * it. Writes come from OkHttp callback threads; reads come from the calling threads.
     */
    public static HashMap<String, Boolean> downloadingUrls = new HashMap<>();

    /**
     * Turns a byte array into lowercase hex, two digits per byte, so a 16-byte MD5 digest becomes
     * 32 characters. Returns null rather than an empty string for null or zero-length input.
     */
    public static String toHex(byte[] md) {
        StringBuilder md5Builder = new StringBuilder();
        if (md == null || md.length <= 0) {
            return null;
        }
        for (byte aMd : md) {
            // Masking with 0xFF turns the signed byte into 0..255 before formatting. Byte -1
            // becomes 255 and prints "ff"; without the mask, toHexString would give "ffffffff".
            String bytestr = Integer.toHexString(0xFF & aMd);
            // Values below 16 format as a single digit, so a zero is prepended. Byte 0x0A gives
            // "a" and is written as "0a", which keeps every byte at two characters.
            if (bytestr.length() < 2) {
                md5Builder.append(0);
            }
            md5Builder.append(bytestr);
        }
        return md5Builder.toString();
    }

    /**
     * Makes sure the URL's cache file from getCacheFile holds content matching md5, downloading it
     * when it does not. The listener is finished at once when the URL is flagged in
     * downloadingUrls or the cached file already matches. Otherwise the request runs
     * asynchronously and this method returns before any bytes arrive.
     */
    public static void downloadCacheFile(String url, String md5, ProgressUIListener progressListener) {
        // An empty URL returns silently, with no listener call at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // get yields null for a URL that was never flagged. The null check comes first, so the
        // Boolean is unboxed in the second operand only when a value is stored.
        if (downloadingUrls.get(url) != null && downloadingUrls.get(url)) {
            progressListener.onUIProgressFinish();
            return;
        }
        // verifyOrClearCache returns true only when the existing file's MD5 equals md5 exactly.
        // When it returns false, it has already deleted a mismatching file and cleared the URL's
        // flag, so the download starts from a clean state. With a null md5 nothing matches, so a
        // request is always made.
        if (!verifyOrClearCache(url, md5)) {
            // Resolved on the calling thread before enqueueing; the callback captures this File
            // and writes into it.
            File cacheFile = getCacheFile(url);
            Request.Builder builder = new Request.Builder();
            builder.url(url).get();
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.d("onFailure" + e);
                    ToastUtils.showText("下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // A non-2xx status closes the response, which frees the connection, and writes
                    // nothing, so the cache file stays as verifyOrClearCache left it.
                    if (!response.isSuccessful()) {
                        Logger.d("onResponse " + response.code());
                        response.close();
                        ToastUtils.showText("下载失败");
                        return;
                    }
                    // The flag is set only once a successful response arrives, so a second call
                    // made while this request is still connecting does not see it.
                    downloadingUrls.put(url, true);
                    // withProgress wraps the body so that each read through this source reports
                    // byte counts to progressListener. try-with-resources closes the source, and
                    // with it the response body, even when the write throws.
                    try (BufferedSource source = ProgressHelper.withProgress(response.body(), progressListener).source()) {
                        // Okio.sink opens the file for writing and truncates it. createNewFile
                        // only makes sure the file exists; its false result for an existing file
                        // is ignored.
                        cacheFile.createNewFile();
                        try (BufferedSink sink = Okio.buffer(Okio.sink(cacheFile))) {
                            // readAll drains the whole body into the sink, and the progress
                            // callbacks fire during this call. For a large file it holds the
                            // OkHttp callback thread until the copy is done.
                            source.readAll(sink);
                            sink.flush();
                        }
                    }
                }
            });
        } else {
            // The cached copy already matches md5, so no request is made and the listener is
            // finished directly.
            progressListener.onUIProgressFinish();
        }
    }

    /**
     * Downloads into the URL's cache file like downloadCacheFile, but reports only connection
     * failures, through callback. The request is skipped when isFileReady says the cached file is
     * usable; in that case neither callback nor the listener is called.
     */
    public static void downloadCacheFileWithCallback(String url, String md5, ProgressUIListener progressListener, CallBackObject callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // isFileReady is true for an existing file when md5 is empty or matches. A mismatching
        // file is left in place here and is overwritten by the new download.
        if (isFileReady(url, md5)) {
            return;
        }
        File cacheFile = getCacheFile(url);
        Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("onFailure" + e);
                // A connection failure reports an empty string to callFailure. A completed
                // download makes no callback call, so completion is seen only through the progress
                // listener.
                callback.callFailure("");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not inspected here. The URL is flagged first, and whatever
                // body arrives is written to the cache file.
                downloadingUrls.put(url, true);
                try (BufferedSource source = ProgressHelper.withProgress(response.body(), progressListener).source()) {
                    cacheFile.createNewFile();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(cacheFile))) {
                        source.readAll(sink);
                        sink.flush();
                    }
                }
            }
        });
    }

    /**
     * Downloads url into parent/childName unless the target already exists or the URL is flagged
     * as streaming. Both skip cases call onProgressFinish synchronously. The flag is held only
     * while the body is being written.
     */
    public static void downloadToDir(String url, String parent, String childName, ProgressUIListener progressListener) {
        // The null check comes before the unboxing. A URL whose flag is true takes the else branch
        // at the bottom.
        if (!TextUtils.isEmpty(url) && (downloadingUrls.get(url) == null || !downloadingUrls.get(url))) {
            // The path is built by plain string concatenation, so parent must end with a separator
            // for this check to match the File that getOrCreateFile builds. For example,
            // "/sdcard/a/" plus "b.zip" checks "/sdcard/a/b.zip", which is where the file is
            // written.
            if (FileHelper2.fileExists(parent + childName)) {
                progressListener.onProgressFinish();
                return;
            }
            // Creates the parent directory now, on the calling thread, but not the file itself.
            File file = getOrCreateFile(parent, childName);
            Request.Builder builder = new Request.Builder();
            builder.url(url).get();
            client.newCall(builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger.d("onFailure" + e);
                    // This path only logs and shows a toast; the listener gets no finish call.
                    ToastUtils.showText("下载失败");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The flag is set here and removed in finally, so a call for the same URL made
                    // during the write gets onProgressFinish instead of starting a second request.
                    downloadingUrls.put(url, true);
                    try (BufferedSource source = ProgressHelper.withProgress(response.body(), progressListener).source()) {
                        file.createNewFile();
                        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                            source.readAll(sink);
                            sink.flush();
                        }
                    } finally {
                        // Runs whether the copy succeeded or threw, so an IOException during the
                        // write does not leave the URL flagged.
                        downloadingUrls.remove(url);
                    }
                }
            });
        } else {
            progressListener.onProgressFinish();
        }
    }

    /**
     * Outcome callback for downloadWithStatus. Each of its error paths calls onError, and onFinish
     * is called only after the downloaded file has been renamed into place.
     */
    public interface OnDownloadStatus {
        void onError();

        void onFinish();
    }

    /**
     * Error-only callback used by downloadWithFailureCallback, which signals everything else
     * through the progress listener.
     */
    public interface OnDownloadFailer {
        void onError();

    }

    /**
     * Always downloads again: any existing target and any leftover temp file are deleted first.
     * The body goes to "<target>.temp", and the temp file is renamed onto the target only after
     * the whole body is written. downloadingUrls is neither read nor set.
     */
    public static void downloadWithStatus(String url, String parent, String childName, ProgressUIListener progressListener, OnDownloadStatus onDownloadStatus) {
        // This onError call happens synchronously on the caller's thread. All later outcomes
        // arrive on an OkHttp callback thread.
        if (TextUtils.isEmpty(url)) {
            onDownloadStatus.onError();
            return;
        }
        // getOrCreateFile creates the parent directory, so the later temp write and rename target
        // a folder that exists.
        File file = getOrCreateFile(parent, childName);
        if (file.exists()) {
            file.delete();
        }
        // With parent "/data/res" and childName "a.zip", the temp path is "/data/res/a.zip.temp".
        // Writing there keeps the final name absent until the content is complete.
        File tempFile = new File(file.getAbsolutePath() + ".temp");
        // Clears a temp file left by an earlier run before the new request starts.
        if (tempFile.exists()) {
            tempFile.delete();
        }

        Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("onFailure" + e);
                onDownloadStatus.onError();
                ToastUtils.showText("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status is handled like a network failure: the response is closed,
                // onError is called and a toast is shown. The target stays deleted.
                if (!response.isSuccessful()) {
                    Logger.d("onResponse " + response.code());
                    response.close();
                    onDownloadStatus.onError();
                    ToastUtils.showText("下载失败");
                    return;
                }
                // Streams the body with progress as the other downloads do, but into the temp
                // file. Write errors are caught below instead of escaping the callback.
                try (BufferedSource source = ProgressHelper.withProgress(response.body(), progressListener).source()) {
                    tempFile.createNewFile();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(tempFile))) {
                        source.readAll(sink);
                        sink.flush();
                    }
                } catch (IOException e) {
                    Logger.d("onResponse " + e);
                    onDownloadStatus.onError();
                    ToastUtils.showText("下载失败");
                    return;
                }
                // renameTo signals failure by returning false rather than throwing. That case
                // reports onError and leaves the temp file in place.
                if (!tempFile.renameTo(file)) {
                    onDownloadStatus.onError();
                    return;
                }
                // Reached only after a complete write and a successful rename.
                onDownloadStatus.onFinish();
            }
        });
    }

    /**
     * Downloads url into parent/childName unless the target already exists. An empty URL or an
     * existing file calls onProgressFinish synchronously, and a connection failure calls
     * onDownloadFailer. downloadingUrls is neither read nor set.
     */
    public static void downloadWithFailureCallback(String url, String parent, String childName, ProgressUIListener progressListener, OnDownloadFailer onDownloadFailer) {
        if (TextUtils.isEmpty(url)) {
            progressListener.onProgressFinish();
            return;
        }
        // Uses the same concatenated-path check as downloadToDir, so parent needs a trailing
        // separator for it to match the file written below.
        if (FileHelper2.fileExists(parent + childName)) {
            progressListener.onProgressFinish();
            return;
        }
        File file = getOrCreateFile(parent, childName);
        Request.Builder builder = new Request.Builder();
        builder.url(url).get();
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.d("onFailure" + e);
                // Only connection-level failures reach onError here; a response with any status
                // code goes to onResponse and is written to the file.
                onDownloadFailer.onError();
                ToastUtils.showText("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An IOException thrown while writing leaves onResponse and goes to OkHttp, not to
                // onDownloadFailer.
                try (BufferedSource source = ProgressHelper.withProgress(response.body(), progressListener).source()) {
                    file.createNewFile();
                    try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                        source.readAll(sink);
                        sink.flush();
                    }
                }
            }
        });
    }

    /**
     * Reads a text asset through the application's AssetManager and returns its lines joined with
     * no separator, so an asset "a\nb\n" comes back as "ab". An open or read error is printed, and
     * whatever was read so far is returned, possibly an empty string.
     */
    public static String readAssetText(String assetName) {
        StringBuilder text = new StringBuilder();

        BufferedReader reader = null;
        try {
            // InputStreamReader is given no charset, so the platform default charset decodes the
            // asset.
            reader =
                    new BufferedReader(new InputStreamReader(MartianApp.getInstance().getAssets().open(assetName)));

            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips the line terminator, which is why the lines run together in the
                // result.
                text.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // reader stays null if opening the asset failed, so close is attempted only on a
            // stream that was actually opened.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text.toString();
    }

    /**
     * Returns the text after the last "/", so "a/b/face.zip" gives "face.zip". With no slash,
     * lastIndexOf returns -1 and the whole string comes back; a trailing slash gives an empty
     * string.
     */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * With trim set, removes the last four characters from a name ending in "zip", so
     * "a/b/face.zip" gives "face". Without trim, it returns the file name unchanged.
     */
    public static String getBundleName(String url, boolean trim) {
        if (trim) {
            String fileName = getFileName(url);
            if (fileName.endsWith("zip")) {
                fileName = fileName.substring(0, fileName.length() - 4);
            }
            return fileName;
        } else {
            return getFileName(url);
        }
    }

    /**
     * Chooses an ABI folder name. It returns "arm64-v8a" only when v8a is true and some entry of
     * Build.SUPPORTED_ABIS contains that string. Every other case, including any exception, gives
     * "armeabi-v7a".
     */
    public static String getSupportedAbi(boolean v8a) {
        try {
            boolean supportArm64 = false;
            // SUPPORTED_ABIS lists the device's ABIs. The loop skips null entries and stops at the
            // first match.
            for (String s : Build.SUPPORTED_ABIS) {
                if (s != null && s.contains("arm64-v8a")) {
                    supportArm64 = true;
                    break;
                }
            }
            return supportArm64 && v8a ? "arm64-v8a" : "armeabi-v7a";
        } catch (Exception ignore) {
        }
        return "armeabi-v7a";
    }

    /**
     * Root used by getCacheFile and getBundleDir; FileUtil decides where it is.
     */
    public static String getRootDir() {
        return FileUtil.getRootPath();
    }

    /**
     * Returns parent/childName as a File after creating any missing parent directories. The file
     * itself is not created, and a failed mkdirs is not reported.
     */
    public static File getOrCreateFile(String parent, String childName) {
        File file = new File(parent);
        // mkdirs creates every missing level: for "a/b" it makes both "a" and "a/b".
        if (!file.exists()) {
            file.mkdirs();
        }
        // new File(parent, child) inserts the separator itself, unlike the string concatenation
        // used by the existence checks in the download methods.
        File realFile = new File(file, childName);
        return realFile;
    }

    /**
     * Maps a URL to its cache file: the name after the last "/", placed in a fixed subdirectory
     * under getRootDir that is created if absent. Returns null when StringUtils reports the URL
     * empty. The returned File may not exist yet.
     */
    public static File getCacheFile(String inUrl) {
        if (StringUtils.isEmpty(inUrl)) {
            return null;
        }
        String fileName = getFileName(inUrl);
        // The separator followed by a path starting with "/" produces a doubled slash, which
        // java.io.File collapses when it normalises the path.
        File file = new File(getRootDir() + File.separator + "/lumen/camera/nawa_face_bundle/");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The file is keyed by file name only, so two URLs ending in the same name share one cache
        // file: "x/face.zip" and "y/face.zip" both map to ".../face.zip".
        File realFile = new File(file, fileName);
        LogUtil.log("getDirFile filePath: " + realFile + "-------isExist: " + realFile.exists());
        return realFile;
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex characters. Returns null when the path is not a
     * regular file or when any exception occurs while hashing.
     */
    public static String getFileMd5(File file) {
        // isFile is false for directories and for missing paths, which covers a file that has not
        // been downloaded yet.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads 1024-byte chunks until read returns -1 and feeds only the len bytes actually
            // read, so a short last chunk is hashed correctly.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // For MD5, digest() returns 16 bytes, which toHex turns into the string compared against
        // expected values.
        return toHex(digest.digest());
    }

    /**
     * Combines getCacheFile and getFileMd5. Returns null for an empty URL or a missing cache file;
     * otherwise returns the cached file's MD5.
     */
    public static String getFileMd5ByUrl(String inUrl) {
        File file = getCacheFile(inUrl);
        if (file == null) {
            return null;
        }
        // A file that has not been downloaded returns null here without opening a stream.
        if (file.exists()) {
            return getFileMd5(file);
        }
        return null;
    }

    /**
     * Hands out the same client, so other requests share its pool and timeouts.
     */
    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * Returns the directory that getCacheFile puts files in, creating it if needed. The URL is
     * checked only for emptiness, which yields null.
     */
    public static File getBundleDir(String inUrl) {
        if (StringUtils.isEmpty(inUrl)) {
            return null;
        }
        File file = new File(getRootDir() + File.separator + "/lumen/camera/nawa_face_bundle/");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Requests the sticker list JSON and delivers it to a JS bridge callback as a JSCallData. A
     * 2xx response sends code 0 with the server body. A non-2xx status or a connection failure
     * sends code 1 with a built-in JSON array. The request runs asynchronously.
     */
    public static void fetchStickerList(final IDispatchCallBack callBack) throws IOException {
        // onFailure and the non-2xx branch of onResponse each hold their own literal copy of the
        // fallback array, so a change to the list has to be made in both.
        Callback callback = new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Each entry has an id, nameEN, md5, imageUrl, resourceUrl and eight numeric
                // fields from REDDEN to SATURATION. The message is "ok" in both paths; code 1 is
                // what sets this result apart from the server response.
                callBack.onCallBack(new JSCallData(1, "ok","[\n" +
                        "    {\n" +
                        "        \"id\": 3,\n" +
                        "        \"nameEN\": \"cutedog\",\n" +
                        "        \"md5\": \"93c5dd60df31750d62f58d84eb8febaa\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/cutedog.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/cutedog.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.17,\n" +
                        "        \"SHRINK_FACE\": 0.35,\n" +
                        "        \"SHRINK_JAW\": 0.05,\n" +
                        "        \"WHITEN\": 0.3,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 1,\n" +
                        "        \"nameEN\": \"beer\",\n" +
                        "        \"md5\": \"0bc16e8ecbf7be0043107b2800f75aad\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/beer.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/beer.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.7,\n" +
                        "        \"ENLARGE_EYE\": 0.13,\n" +
                        "        \"SHRINK_FACE\": 0.8,\n" +
                        "        \"SHRINK_JAW\": 0.1,\n" +
                        "        \"WHITEN\": 0.03,\n" +
                        "        \"CONTRAST\": 0.18,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 14,\n" +
                        "        \"nameEN\": \"panda\",\n" +
                        "        \"md5\": \"32eb88a3818f97ab6a2f3bd64371e5bb\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/panda.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/panda.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.17,\n" +
                        "        \"SHRINK_FACE\": 0.35,\n" +
                        "        \"SHRINK_JAW\": 0.05,\n" +
                        "        \"WHITEN\": 0.3,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 10,\n" +
                        "        \"nameEN\": \"micky\",\n" +
                        "        \"md5\": \"52dc5d2a27e12c9120818f640e8dcd85\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/micky.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/micky.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.17,\n" +
                        "        \"SHRINK_FACE\": 0.35,\n" +
                        "        \"SHRINK_JAW\": 0.05,\n" +
                        "        \"WHITEN\": 0.3,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 28,\n" +
                        "        \"nameEN\": \"pig\",\n" +
                        "        \"md5\": \"a06ee4db156afc7d43423d060e662485\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/pig.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/pig.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.23,\n" +
                        "        \"SHRINK_FACE\": 0.3,\n" +
                        "        \"SHRINK_JAW\": 1,\n" +
                        "        \"WHITEN\": 0.02,\n" +
                        "        \"CONTRAST\": 0.1,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 27,\n" +
                        "        \"nameEN\": \"cold\",\n" +
                        "        \"md5\": \"993b9fca70ad30333db1d8d60971a6f7\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/cold.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/cold.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0,\n" +
                        "        \"SHRINK_FACE\": 0,\n" +
                        "        \"SHRINK_JAW\": 0.26,\n" +
                        "        \"WHITEN\": 0.02,\n" +
                        "        \"CONTRAST\": 0.1,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 29,\n" +
                        "        \"nameEN\": \"taozi\",\n" +
                        "        \"md5\": \"51b82152660e7855aa63c2c6d94cd5a4\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/taozi.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/taozi.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0,\n" +
                        "        \"SHRINK_FACE\": 0,\n" +
                        "        \"SHRINK_JAW\": 0.53,\n" +
                        "        \"WHITEN\": 0.02,\n" +
                        "        \"CONTRAST\": 0.1,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 26,\n" +
                        "        \"nameEN\": \"wildcat\",\n" +
                        "        \"md5\": \"1eee5e0661893124fbd6880f81876965\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/wildcat.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/wildcat.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.7,\n" +
                        "        \"ENLARGE_EYE\": 0.13,\n" +
                        "        \"SHRINK_FACE\": 0.85,\n" +
                        "        \"SHRINK_JAW\": 0.13,\n" +
                        "        \"WHITEN\": 0.03,\n" +
                        "        \"CONTRAST\": 0.18,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 12,\n" +
                        "        \"nameEN\": \"mouse\",\n" +
                        "        \"md5\": \"e95db642d0f940df25bda437a94de883\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/mouse.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/mouse.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.7,\n" +
                        "        \"ENLARGE_EYE\": 0.25,\n" +
                        "        \"SHRINK_FACE\": 0.89,\n" +
                        "        \"SHRINK_JAW\": 0.19,\n" +
                        "        \"WHITEN\": 0.03,\n" +
                        "        \"CONTRAST\": 0.18,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 9,\n" +
                        "        \"nameEN\": \"linecat\",\n" +
                        "        \"md5\": \"e6cca7daec85b6026fe69d66c21d0aa6\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/linecat.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/linecat.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.17,\n" +
                        "        \"SHRINK_FACE\": 0.35,\n" +
                        "        \"SHRINK_JAW\": 0.05,\n" +
                        "        \"WHITEN\": 0.3,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 31,\n" +
                        "        \"nameEN\": \"rabbit\",\n" +
                        "        \"md5\": \"3ace953a81404f3536bfa98f5bf241eb\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/rabbit.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/rabbit.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.17,\n" +
                        "        \"SHRINK_FACE\": 0.35,\n" +
                        "        \"SHRINK_JAW\": 0.05,\n" +
                        "        \"WHITEN\": 0.3,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 22,\n" +
                        "        \"nameEN\": \"cat\",\n" +
                        "        \"md5\": \"10a2f650d1483047551bcc9b68fffed9\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/cat.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/cat.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.7,\n" +
                        "        \"ENLARGE_EYE\": 0.13,\n" +
                        "        \"SHRINK_FACE\": 0.8,\n" +
                        "        \"SHRINK_JAW\": 0.1,\n" +
                        "        \"WHITEN\": 0.03,\n" +
                        "        \"CONTRAST\": 0.18,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 25,\n" +
                        "        \"nameEN\": \"husky\",\n" +
                        "        \"md5\": \"50b2ee7314169102a67c0b46dc10285d\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/husky.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/husky.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.7,\n" +
                        "        \"ENLARGE_EYE\": 0.13,\n" +
                        "        \"SHRINK_FACE\": 0.8,\n" +
                        "        \"SHRINK_JAW\": 0.1,\n" +
                        "        \"WHITEN\": 0.03,\n" +
                        "        \"CONTRAST\": 0.18,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 23,\n" +
                        "        \"nameEN\": \"dva\",\n" +
                        "        \"md5\": \"d7491fe3f9ea62ce7b7877c417899552\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/dva.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/dva.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.17,\n" +
                        "        \"SHRINK_FACE\": 0.35,\n" +
                        "        \"SHRINK_JAW\": 0.05,\n" +
                        "        \"WHITEN\": 0.3,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    },\n" +
                        "\t{\n" +
                        "        \"id\": 30,\n" +
                        "        \"nameEN\": \"yuhangyuan\",\n" +
                        "        \"md5\": \"38dc396940d46960ab6ff337ae34acd3\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/yuhangyuan.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/yuhangyuan.zip\",\n" +
                        "        \"REDDEN\": 0.13,\n" +
                        "        \"SMOOTH\": 0.81,\n" +
                        "        \"ENLARGE_EYE\": 0,\n" +
                        "        \"SHRINK_FACE\": 0,\n" +
                        "        \"SHRINK_JAW\": 0.53,\n" +
                        "        \"WHITEN\": 0.49,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0.07\n" +
                        "    },\n" +
                        "    {\n" +
                        "        \"id\": 6,\n" +
                        "        \"nameEN\": \"fourcat\",\n" +
                        "        \"md5\": \"65bb903d37816465415aabdaaccc2fc7\",\n" +
                        "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/fourcat.png\",\n" +
                        "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/fourcat.zip\",\n" +
                        "        \"REDDEN\": 0.36,\n" +
                        "        \"SMOOTH\": 0.74,\n" +
                        "        \"ENLARGE_EYE\": 0.17,\n" +
                        "        \"SHRINK_FACE\": 0.35,\n" +
                        "        \"SHRINK_JAW\": 0.05,\n" +
                        "        \"WHITEN\": 0.3,\n" +
                        "        \"CONTRAST\": 0,\n" +
                        "        \"SATURATION\": 0\n" +
                        "    }\n" +
                        "]"));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // string() reads the whole body and closes it. It is called before the status
                // check, so the body is consumed on both branches, and an IOException here leaves
                // the method without any callBack call.
                String body = response.body().string();
                if (response.isSuccessful()) {
                    Logger.d(body);
                    // Passes the body through unparsed, so the JS side receives whatever text the
                    // server sent.
                    callBack.onCallBack(new JSCallData(0, "ok",body));
                } else {

                    // A non-2xx response gets the built-in array, again with code 1, just as a
                    // connection failure does.
                    callBack.onCallBack(new JSCallData(1, "ok","[\n" +
                            "    {\n" +
                            "        \"id\": 3,\n" +
                            "        \"nameEN\": \"cutedog\",\n" +
                            "        \"md5\": \"93c5dd60df31750d62f58d84eb8febaa\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/cutedog.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/cutedog.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.17,\n" +
                            "        \"SHRINK_FACE\": 0.35,\n" +
                            "        \"SHRINK_JAW\": 0.05,\n" +
                            "        \"WHITEN\": 0.3,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 1,\n" +
                            "        \"nameEN\": \"beer\",\n" +
                            "        \"md5\": \"0bc16e8ecbf7be0043107b2800f75aad\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/beer.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/beer.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.7,\n" +
                            "        \"ENLARGE_EYE\": 0.13,\n" +
                            "        \"SHRINK_FACE\": 0.8,\n" +
                            "        \"SHRINK_JAW\": 0.1,\n" +
                            "        \"WHITEN\": 0.03,\n" +
                            "        \"CONTRAST\": 0.18,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 14,\n" +
                            "        \"nameEN\": \"panda\",\n" +
                            "        \"md5\": \"32eb88a3818f97ab6a2f3bd64371e5bb\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/panda.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/panda.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.17,\n" +
                            "        \"SHRINK_FACE\": 0.35,\n" +
                            "        \"SHRINK_JAW\": 0.05,\n" +
                            "        \"WHITEN\": 0.3,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 10,\n" +
                            "        \"nameEN\": \"micky\",\n" +
                            "        \"md5\": \"52dc5d2a27e12c9120818f640e8dcd85\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/micky.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/micky.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.17,\n" +
                            "        \"SHRINK_FACE\": 0.35,\n" +
                            "        \"SHRINK_JAW\": 0.05,\n" +
                            "        \"WHITEN\": 0.3,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 28,\n" +
                            "        \"nameEN\": \"pig\",\n" +
                            "        \"md5\": \"a06ee4db156afc7d43423d060e662485\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/pig.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/pig.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.23,\n" +
                            "        \"SHRINK_FACE\": 0.3,\n" +
                            "        \"SHRINK_JAW\": 1,\n" +
                            "        \"WHITEN\": 0.02,\n" +
                            "        \"CONTRAST\": 0.1,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 27,\n" +
                            "        \"nameEN\": \"cold\",\n" +
                            "        \"md5\": \"993b9fca70ad30333db1d8d60971a6f7\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/cold.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/cold.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0,\n" +
                            "        \"SHRINK_FACE\": 0,\n" +
                            "        \"SHRINK_JAW\": 0.26,\n" +
                            "        \"WHITEN\": 0.02,\n" +
                            "        \"CONTRAST\": 0.1,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 29,\n" +
                            "        \"nameEN\": \"taozi\",\n" +
                            "        \"md5\": \"51b82152660e7855aa63c2c6d94cd5a4\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/taozi.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/taozi.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0,\n" +
                            "        \"SHRINK_FACE\": 0,\n" +
                            "        \"SHRINK_JAW\": 0.53,\n" +
                            "        \"WHITEN\": 0.02,\n" +
                            "        \"CONTRAST\": 0.1,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 26,\n" +
                            "        \"nameEN\": \"wildcat\",\n" +
                            "        \"md5\": \"1eee5e0661893124fbd6880f81876965\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/wildcat.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/wildcat.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.7,\n" +
                            "        \"ENLARGE_EYE\": 0.13,\n" +
                            "        \"SHRINK_FACE\": 0.85,\n" +
                            "        \"SHRINK_JAW\": 0.13,\n" +
                            "        \"WHITEN\": 0.03,\n" +
                            "        \"CONTRAST\": 0.18,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 12,\n" +
                            "        \"nameEN\": \"mouse\",\n" +
                            "        \"md5\": \"e95db642d0f940df25bda437a94de883\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/mouse.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/mouse.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.7,\n" +
                            "        \"ENLARGE_EYE\": 0.25,\n" +
                            "        \"SHRINK_FACE\": 0.89,\n" +
                            "        \"SHRINK_JAW\": 0.19,\n" +
                            "        \"WHITEN\": 0.03,\n" +
                            "        \"CONTRAST\": 0.18,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 9,\n" +
                            "        \"nameEN\": \"linecat\",\n" +
                            "        \"md5\": \"e6cca7daec85b6026fe69d66c21d0aa6\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/linecat.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/linecat.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.17,\n" +
                            "        \"SHRINK_FACE\": 0.35,\n" +
                            "        \"SHRINK_JAW\": 0.05,\n" +
                            "        \"WHITEN\": 0.3,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 31,\n" +
                            "        \"nameEN\": \"rabbit\",\n" +
                            "        \"md5\": \"3ace953a81404f3536bfa98f5bf241eb\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/rabbit.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/rabbit.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.17,\n" +
                            "        \"SHRINK_FACE\": 0.35,\n" +
                            "        \"SHRINK_JAW\": 0.05,\n" +
                            "        \"WHITEN\": 0.3,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 22,\n" +
                            "        \"nameEN\": \"cat\",\n" +
                            "        \"md5\": \"10a2f650d1483047551bcc9b68fffed9\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/cat.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/cat.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.7,\n" +
                            "        \"ENLARGE_EYE\": 0.13,\n" +
                            "        \"SHRINK_FACE\": 0.8,\n" +
                            "        \"SHRINK_JAW\": 0.1,\n" +
                            "        \"WHITEN\": 0.03,\n" +
                            "        \"CONTRAST\": 0.18,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 25,\n" +
                            "        \"nameEN\": \"husky\",\n" +
                            "        \"md5\": \"50b2ee7314169102a67c0b46dc10285d\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/husky.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/husky.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.7,\n" +
                            "        \"ENLARGE_EYE\": 0.13,\n" +
                            "        \"SHRINK_FACE\": 0.8,\n" +
                            "        \"SHRINK_JAW\": 0.1,\n" +
                            "        \"WHITEN\": 0.03,\n" +
                            "        \"CONTRAST\": 0.18,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 23,\n" +
                            "        \"nameEN\": \"dva\",\n" +
                            "        \"md5\": \"d7491fe3f9ea62ce7b7877c417899552\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/dva.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/dva.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.17,\n" +
                            "        \"SHRINK_FACE\": 0.35,\n" +
                            "        \"SHRINK_JAW\": 0.05,\n" +
                            "        \"WHITEN\": 0.3,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    },\n" +
                            "\t{\n" +
                            "        \"id\": 30,\n" +
                            "        \"nameEN\": \"yuhangyuan\",\n" +
                            "        \"md5\": \"38dc396940d46960ab6ff337ae34acd3\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/yuhangyuan.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/yuhangyuan.zip\",\n" +
                            "        \"REDDEN\": 0.13,\n" +
                            "        \"SMOOTH\": 0.81,\n" +
                            "        \"ENLARGE_EYE\": 0,\n" +
                            "        \"SHRINK_FACE\": 0,\n" +
                            "        \"SHRINK_JAW\": 0.53,\n" +
                            "        \"WHITEN\": 0.49,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0.07\n" +
                            "    },\n" +
                            "    {\n" +
                            "        \"id\": 6,\n" +
                            "        \"nameEN\": \"fourcat\",\n" +
                            "        \"md5\": \"65bb903d37816465415aabdaaccc2fc7\",\n" +
                            "        \"imageUrl\": \"https://img.lumenapp.example/stickers/image/fourcat.png\",\n" +
                            "        \"resourceUrl\": \"https://img.lumenapp.example/stickers/resource/fourcat.zip\",\n" +
                            "        \"REDDEN\": 0.36,\n" +
                            "        \"SMOOTH\": 0.74,\n" +
                            "        \"ENLARGE_EYE\": 0.17,\n" +
                            "        \"SHRINK_FACE\": 0.35,\n" +
                            "        \"SHRINK_JAW\": 0.05,\n" +
                            "        \"WHITEN\": 0.3,\n" +
                            "        \"CONTRAST\": 0,\n" +
                            "        \"SATURATION\": 0\n" +
                            "    }\n" +
                            "]"));

                }
            }
        };
        Request request = new Request.Builder()
                .url("http://172.29.21.235:12580/avatar.json")
                .get()
                .build();
        // A new client is made for each call, so the shared 60-second timeouts and connection pool
        // do not apply; OkHttp defaults are used instead.
        OkHttpClient okHttpClient = new OkHttpClient();
        Call newCall = okHttpClient.newCall(request);
        // enqueue returns at once; callBack is invoked later from an OkHttp thread.
        newCall.enqueue(callback);
    }

    /**
     * Decides whether the URL's cache file can be used as it is. It is true when getCacheFile
     * gives null and false when the file is missing. For an existing file it is true when inMd5 is
     * empty, and otherwise only when the file's MD5 matches exactly, case included.
     */
    public static boolean isFileReady(String inUrl, String inMd5) {
        // getCacheFile is called again on the next checks; each call recomputes the path and
        // writes a log line.
        if (getCacheFile(inUrl) == null) {
            return true;
        }
        if (!getCacheFile(inUrl).exists()) {
            return false;
        }
        // With an empty or null md5 no check is possible, so any existing file counts as ready.
        if (TextUtils.isEmpty(inMd5)) {
            return true;
        }
        // getFileMd5ByUrl can still return null if hashing fails, which leads to false.
        String fileMd5 = getFileMd5ByUrl(inUrl);
        if (fileMd5 != null && fileMd5.equals(inMd5)) {
            return true;
        } else if (TextUtils.isEmpty(inMd5) && fileMd5 != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns true when the cached file's MD5 equals inMd5 exactly. Otherwise it clears the URL's
     * downloadingUrls flag, deletes a cached file that does not match and returns false, ready for
     * a fresh download. A cached file with a different hash is deleted; with no cached file, only
     * the flag is cleared.
     */
    public static boolean verifyOrClearCache(String inUrl, String inMd5) {
        String fileMd5 = getFileMd5ByUrl(inUrl);
        // equals is case-sensitive, and a null inMd5 never matches, so with no expected hash an
        // existing file is deleted.
        if (fileMd5 != null && fileMd5.equals(inMd5)) {
            return true;
        } else if (fileMd5 != null) {
            // Clearing the flag lets the next downloadCacheFile call for this URL start a new
            // request.
            downloadingUrls.remove(inUrl);
            getCacheFile(inUrl).delete();
        } else if (fileMd5 == null) {
            // There is no file on disk, so any flag left by an earlier download is dropped.
            // Without this, downloadCacheFile would keep finishing early for a file that is gone.
            downloadingUrls.remove(inUrl);
        }
        return false;
    }

    /**
     * md5 为空或 url 为空时无法校验，视为有效；否则本地缓存文件存在且其 md5 与给定值一致时视为有效
     */
    public static boolean isValidCache(String inUrl, String inMd5) {
        // A null md5 returns true before the URL is looked at, so nothing is read from disk.
        if (null == inMd5) {
            return true;
        } else if (StringUtils.isEmpty(inUrl)) {
            return true;
        }
        // A missing file or a hashing error gives null and therefore an invalid result, even when
        // an md5 was supplied.
        String fileMd5 = getFileMd5ByUrl(inUrl);
        if (fileMd5 == null) {
            return false;
        }
        // Unlike isFileReady, this comparison ignores case, so an upper-case expected value
        // matches the lowercase hex from toHex. An empty md5 accepts any existing file.
        return TextUtils.isEmpty(inMd5) || fileMd5.equalsIgnoreCase(inMd5);
    }
}
