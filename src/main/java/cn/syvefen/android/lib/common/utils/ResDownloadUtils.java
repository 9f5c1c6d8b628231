/*
 * Keeps a fixed set of remote image files cached in an app-specific "respath" directory and
 * resolves URLs to those cached copies. startDownload builds a URL list and a URL-to-MD5 map, then
 * queues one IO task per URL. Each task derives the local path from the URL's last segment and
 * fetches the file with a shared OkHttpClient unless the existing file already matches its MD5.
 * getResPath and getResPathDefaultNull use the same path rule but only check whether the file
 * exists.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.Context;
import android.util.ArrayMap;

import cn.syvefen.lib.executors.LightExecutor;

import task.NamedTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.util2.Md5Utils;

public class ResDownloadUtils {
    /**
     * Built lazily by getOkHttpClient and shared by every download task.
     */
    private static OkHttpClient okHttpClient;

    /**
     * These interfaces serve only as holders for string constants, which are implicitly public
     * static final. Each MD5 is paired with the URL of matching suffix in initRes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResMd5 {
        //匹配效果md5
        String MD5_MATCH_XIANNV = "f649297005e9aba6c3b307720e87dd04";
        String MD5_MATCH_MOXIAN = "7e94f75b5ca805c2ed0fb3d1b118c634";
        String MD5_MATCH_ZHUOYAO = "1d261fbf9f93a94bee947f936744172f";
        String MD5_MATCH_DAKA = "1aec9761aed7d7cb41933593df332c10";
        //亲密度
        String MD5_INTIMACY_BT_1 = "ec0ffb759ea89362cc8de3c5884e1d54";
        String MD5_INTIMACY_BT_2 = "ffeaa124b73a69ccdd8d9800539892ae";
        String MD5_INTIMACY_BT_3 = "47f28e6e3a1a723728cb605dd0beb3cf";
        String MD5_INTIMACY_BT_4 = "7e23b468a3cb602b146f75cb70324896";
        String MD5_INTIMACY_RY_1 = "55ff84bbb5caec80d000480d4aab645e";
        String MD5_INTIMACY_RY_2 = "531033894b446eca6f3ec46a6fd10367";
        String MD5_INTIMACY_RY_3 = "c671c0ad1c72eb2938109abd50cd14a1";
        String MD5_INTIMACY_RY_4 = "0e429e166bd47c97adc888072ebf4321";
    }

    /**
     * The part after the last "/" of each URL becomes the cached file's name.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResUrl {
        //匹配效果
        String URL_IMG_MATCH_XIANNV = "https://img.res-cdn.example/img_match_fairy.gif";
        String URL_IMG_MATCH_MOXIAN = "https://img.res-cdn.example/img_match_devil.gif";
        String URL_IMG_MATCH_ZHUOYAO = "https://img.res-cdn.example/img_match_exorcise.gif";
        String URL_IMG_MATCH_DAKA = "https://img.res-cdn.example/img_match_daka.gif";
        //亲密度
        String URL_INTIMACY_BT_1 = "https://img.res-cdn.example/intimacy_bt_1.gif";
        String URL_INTIMACY_BT_2 = "https://img.res-cdn.example/intimacy_bt_2.gif";
        String URL_INTIMACY_BT_3 = "https://img.res-cdn.example/intimacy_bt_3.gif";
        String URL_INTIMACY_BT_4 = "https://img.res-cdn.example/intimacy_bt_4.gif";
        String URL_INTIMACY_RY_1 = "https://img.res-cdn.example/intimacy_ry_1.gif";
        String URL_INTIMACY_RY_2 = "https://img.res-cdn.example/intimacy_ry_2.gif";
        String URL_INTIMACY_RY_3 = "https://img.res-cdn.example/intimacy_ry_3.gif";
        String URL_INTIMACY_RY_4 = "https://img.res-cdn.example/intimacy_ry_4.gif";
    }

    /**
     * An existing file whose MD5 matches, ignoring case, is kept and the request is skipped. A
     * mismatching file is deleted and fetched again. md5 must be non-null whenever the file
     * exists. A non-successful response leaves no file. A copy broken by an IOException leaves the
     * written bytes, which the next run's MD5 check replaces.
     */
    private static void download(String url, String localPath, String md5) {
        File file = new File(localPath);
        if (file.exists()) {
            if (md5.equalsIgnoreCase(Md5Utils.getFileMd5(localPath))) {
                return;
            } else {
                file.delete();
            }
        }

        byte[] buf = new byte[2048];
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            final Request.Builder builder = new Request.Builder();
            builder.url(url).get();
            // execute blocks the calling thread until headers arrive, which is why startDownload
            // runs this on IO tasks.
            Response response = getOkHttpClient().newCall(builder.build()).execute();
            if (!response.isSuccessful()) {
                response.close();
                return;
            }
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Synchronized so concurrent download tasks create only one client. It allows one minute for
     * reads and writes and ten seconds to connect. The pool keeps at most one idle connection
     * alive for one minute.
     */
    public synchronized static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            int maxIdle = 1;
            long keepAlivesTime = 1;
            okHttpClient = builder.readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(maxIdle, keepAlivesTime, TimeUnit.MINUTES))
                    .build();
        }
        return okHttpClient;
    }

    /**
     * 获取资源存放目录
     */
    public static String getAndroidBaseDir(Context context) {
        // Prefers a "respath" folder under the directory from PathUtil.getAndroidFilesDir. It
        // falls back to the external files "respath" directory when that base is null, the folder
        // cannot be created, or the path is not a directory.
        File resPath = PathUtil.getAndroidFilesDir(context);
        if (resPath == null) {
            return context.getExternalFilesDir("respath").getAbsolutePath();
        }
        File file = new File(resPath, "respath");
        if (!file.exists()) {
            file.mkdirs();
            // The mkdirs result is ignored, and existence is checked again instead.
            if (!file.exists()) {
                return context.getExternalFilesDir("respath").getAbsolutePath();
            }
        }
        if (file.isDirectory()) {
            return file.getAbsolutePath();
        } else {
            return context.getExternalFilesDir("respath").getAbsolutePath();
        }
    }

    @Deprecated
    /**
     * 获取 thread pool
     * @link getPublishExecutor
     */
    public static synchronized ExecutorService getExecutorService() {
        // No pool is created here; the call delegates to LightExecutor's publish executor.
        return LightExecutor.getPublishExecutor();
    }

    /**
     * 默认不下载资源
     * 本地文件存在时返回本地路径，否则返回原地址
     */
    public static String getResPath(String baseUrl, Context context) {
        // Only existence is tested, with no MD5 check. A missing file returns the original URL so
        // the caller can load it remotely.
        String path = getLocalFilePath(baseUrl, context);
        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        return baseUrl;
    }

    /**
     * 默认不下载资源 没有值默认为空
     */
    public static String getResPathDefaultNull(String baseUrl, Context context) {
        String path = getLocalFilePath(baseUrl, context);
        File file = new File(path);
        if (file.exists()) {
            return path;
        }
        // Same lookup as getResPath, but a missing file yields null instead of the URL.
        return null;
    }

    /**
     * 资源下载目录
     */
    private static String getLocalFilePath(String baseUrl, Context context) {
        String path = "";
        // A URL ending in "/a.gif" maps to "<base>/a.gif", and a string without "/" is used whole
        // as the file name. Any query string stays in the name, and URLs sharing a last segment
        // map to the same file.
        if (baseUrl.contains("/")) {
            String fileName = baseUrl.substring(baseUrl.lastIndexOf("/") + 1);
            path = getAndroidBaseDir(context) + File.separator + fileName;
        } else {
            path = getAndroidBaseDir(context) + File.separator + baseUrl;
        }
        return path;
    }

    /**
     * 初始化资源
     *
     * @param resUrl 下载列表
     * @param resMd5 下载列表MD5
     */
    private static void initRes(ArrayList<String> resUrl, ArrayMap<String, String> resMd5) {
        // Every URL added to the list also gets an MD5 entry, which download needs once a local
        // file exists. The list order sets the task submission order.
        resUrl.add(ResUrl.URL_IMG_MATCH_DAKA);
        resUrl.add(ResUrl.URL_IMG_MATCH_MOXIAN);
        resUrl.add(ResUrl.URL_IMG_MATCH_ZHUOYAO);
        resUrl.add(ResUrl.URL_IMG_MATCH_XIANNV);
        resUrl.add(ResUrl.URL_INTIMACY_BT_1);
        resUrl.add(ResUrl.URL_INTIMACY_BT_2);
        resUrl.add(ResUrl.URL_INTIMACY_BT_3);
        resUrl.add(ResUrl.URL_INTIMACY_BT_4);
        resUrl.add(ResUrl.URL_INTIMACY_RY_1);
        resUrl.add(ResUrl.URL_INTIMACY_RY_2);
        resUrl.add(ResUrl.URL_INTIMACY_RY_3);
        resUrl.add(ResUrl.URL_INTIMACY_RY_4);

        resMd5.put(ResUrl.URL_IMG_MATCH_DAKA, ResMd5.MD5_MATCH_DAKA);
        resMd5.put(ResUrl.URL_IMG_MATCH_MOXIAN, ResMd5.MD5_MATCH_MOXIAN);
        resMd5.put(ResUrl.URL_IMG_MATCH_ZHUOYAO, ResMd5.MD5_MATCH_ZHUOYAO);
        resMd5.put(ResUrl.URL_IMG_MATCH_XIANNV, ResMd5.MD5_MATCH_XIANNV);
        resMd5.put(ResUrl.URL_INTIMACY_BT_1, ResMd5.MD5_INTIMACY_BT_1);
        resMd5.put(ResUrl.URL_INTIMACY_BT_2, ResMd5.MD5_INTIMACY_BT_2);
        resMd5.put(ResUrl.URL_INTIMACY_BT_3, ResMd5.MD5_INTIMACY_BT_3);
        resMd5.put(ResUrl.URL_INTIMACY_BT_4, ResMd5.MD5_INTIMACY_BT_4);
        resMd5.put(ResUrl.URL_INTIMACY_RY_1, ResMd5.MD5_INTIMACY_RY_1);
        resMd5.put(ResUrl.URL_INTIMACY_RY_2, ResMd5.MD5_INTIMACY_RY_2);
        resMd5.put(ResUrl.URL_INTIMACY_RY_3, ResMd5.MD5_INTIMACY_RY_3);
        resMd5.put(ResUrl.URL_INTIMACY_RY_4, ResMd5.MD5_INTIMACY_RY_4);
    }

    /**
     * 部分资源在线url
     */
    public static void startDownload(Context context) {
        // A fresh list and map are built on each call. Tasks only read them after initRes, so all
        // tasks share them.
        ArrayList<String> resUrl = new ArrayList<>();
        ArrayMap<String, String> resMd5 = new ArrayMap<>();
        initRes(resUrl, resMd5);
        //开始下载
        for (String url : resUrl) {
            // Each URL gets its own IO task named "ResDown", so the files download independently
            // and possibly in parallel.
            LightExecutor.executeIo(new NamedTask("ResDown") {
                @Override
                public void execute() {
                    // Catching Exception keeps runtime failures, such as a null response body,
                    // inside the task.
                    try {
                        download(url, getLocalFilePath(url, context), resMd5.get(url));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
