/*
 * Makes sure the native libraries used by the real-time engines sit in the app's private files
 * directory with the expected MD5 digests, and downloads and unpacks them when they do not.
 * Per-ABI constants pick the digests and archive locations once, at class load. Each readiness
 * check returns true at once when isGooglePlayChannel is true. Otherwise it checks that the files
 * exist and that their digests match, and caches a positive result in a static flag.
 * ensureResources and downloadVolcSo run those checks first and download only when they fail;
 * ensureResources also re-runs the check after unzipping.
 */
package app.channel;

import android.text.TextUtils;

import analytics.ClickTracker;
import app.context.AppConfig2;
import app.context.AppHolder;
import app.download.AbstractDownloadListener;
import app.profile.UserSession;
import app.util2.Md5Utils;

import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.listener.DownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.android.middle.FunctionCallback;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public class SoLibraryManager {
    /**
     * Evaluated once when the class loads; every per-ABI constant below takes its first value for
     * arm64-v8a and its second value for any other ABI string.
     */
    public static final boolean isArm64 = NetWorkUtils.getSupportedAbi(AppConfig2.debugMode).equals("arm64-v8a");
    /**
     * Archives are saved here and unzipped here, and the readiness checks look for each library
     * directly in this directory, so a library counts as present only if its archive places it at
     * the top level.
     */
    public static final String soDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "soul_res";
    //volc so
    public static final String volcSoPath = soDir + File.separator + "libvolcenginertc.so";
    /**
     * Compared with TextUtils.equals, so the stored text must match the Md5Utils output character
     * for character, including letter case.
     */
    public static final String volcMd5 = isArm64 ? "65e780a1838c3ef6ed40d5581dff68bf" : "a30078fff07df02a83052565a5908b8a";
    //byteNn
    public static final String byteNnSoPath = soDir + File.separator + "libbytenn.so";
    public static final String byteNnMd5 = isArm64 ? "f48637a26aac49d9fb9fff2575087061" : "8a9136a5854a061893bb6b02caa1c21d";
    //volc so下载url
    public static final String volcUrl = isArm64 ? "https://res.example/app-source-prod/app-1/109/volc_so_v8_3.55.3.300.zip"
            : "https://res.example/app-source-prod/app-1/109/volc_so_v7_3.55.3.300.zip";
    /**
     * Once a check sets this to true, no code resets it, so the files are not hashed again for the
     * rest of the process; while it is false, each call hashes again.
     */
    private static boolean volcReady = false;

    //agora so
    public static final String agoraSoPath = soDir + File.separator + "libagora-rtc-sdk.so";
    public static final String agoraMd5 = isArm64 ? "4b88accbf3802dfc84f87ebbc97ea81c" :
            "383c274a7dc279283eb57c3dac2f8746";
    public static final String agoraFfmpegPath = soDir + File.separator + "libagora-ffmpeg.so";
    public static final String agoraFfmpegMd5 = isArm64 ? "67cd97f314361482e7f23fcaeea57c17" :
            "6ffba24c8697f76a14b9a7351b808647";
    public static final String agoraUrl = isArm64 ? "https://res.example/app-source-prod/app-1/110/agora_so_v8_4_0_1_137_56005.zip"
            : "https://res.example/app-source-prod/app-1/110/agora_so_v7_4_0_1_137_56005.zip";
    private static boolean agoraReady = false;

    public static final String zegoMd5 = isArm64 ? "fa00fda43042bc6e6394dfe4b896645d" : "108d0a22f52347ef66902c14f42b41ea";
    //so
    public static final String zegoSoPath = soDir + File.separator + "libZegoLiveRoom.so";
    //so下载url
    public static final String zegoUrl = isArm64 ? "https://res.example/app-source-prod/app-1/105/zego_so_v8_6_16_17_1.zip" : "https://res.example/app-source-prod/app-1/105/zego_so_v7_6_16_17.zip";
    private static boolean zegoReady = false;


    /**
     * Calls callback.success or callback.fail on the main thread on each handled path; a missing
     * or mismatched Agora pair triggers one archive download.
     */
    public static void ensureResources(FunctionCallback callback) {
        ClickTracker.trackClick("Agora_PreEnter", "ReadyRes_AgoraMoniter");
        // These Kotlin Function0<Unit> wrappers let LightExecutor.runBodyOnMain run the callback,
        // and returning null satisfies the Unit return type from Java.
        Function0<Unit> success = () -> {
            callback.success();
            return null;
        };
        Function0<Unit> failure = () -> {
            callback.fail();
            return null;
        };
        //支付渠道自带Agora，so校验通过，执行success
        if (isAgoraReady()) {
            LightExecutor.runBodyOnMain(success);
            return;
        }

        //支付渠道不自带so，且so校验失败，则走下载逻辑
        ClickTracker.trackClick("SoAgora_PreDownloadFail", "ReadyRes_AgoraMoniter");
        DownloadOption downloadOption = new DownloadOption();
        // Download callbacks arrive off the UI thread, so unzipping runs in the background and
        // each outcome is posted to the main thread explicitly.
        downloadOption.setCallbackOnUIThread(false);
        downloadOption.setCheckLocalSameFile(false);
        downloadOption.saveDir(soDir);

        AbstractDownloadListener listener = new AbstractDownloadListener() {

            @Override
            public void onDownloadSuccess(@NotNull File file) {
                try {
                    ZipUtils.upZipFileForce(file, soDir);
                    // Readiness is checked again after extraction, so an archive whose files are
                    // missing or fail the digest comparison reports failure rather than success.
                    LightExecutor.runBodyOnMain(isAgoraReady() ? success : failure);
                    file.delete();
                } catch (IOException ignored) {
                    // On an extraction error the delete call above is skipped, so the downloaded
                    // archive stays in soDir.
                    LightExecutor.runBodyOnMain(failure);
                }
            }

            @Override
            public void onDownloadFailed(int errCode, @NotNull String errMessage) {
                LightExecutor.runBodyOnMain(failure);
            }
        };

        DownloadManager2.INSTANCE.getDownloader().url(agoraUrl)
                .listener(listener)
                .config(downloadOption)
                .build()
                .start();
    }

    public static boolean isAgoraReady() {
        // This channel skips every file check and reports ready without touching disk.
        if (UserSession.isGooglePlayChannel()) {
            return true;
        }
        if (agoraReady) {
            return true;
        }
        boolean hasFile = FileHelper.fileExists(AppHolder.getContext(), agoraFfmpegPath) && FileHelper.fileExists(AppHolder.getContext(), agoraSoPath);
        // Both files must exist and both digests must match. For example, a matching ffmpeg file
        // beside a missing SDK file gives hasFile false, so the method returns false and the flag
        // stays false.
        boolean matchMd5 = TextUtils.equals(agoraFfmpegMd5, Md5Utils.getFileMd5(new File(agoraFfmpegPath))) && TextUtils.equals(agoraMd5, Md5Utils.getFileMd5(new File(agoraSoPath)));
        agoraReady = hasFile && matchMd5;
        return hasFile && matchMd5;
    }

    /**
     * volc、bytenn so 是否存在且校验通过
     *
     * @return true:有，false 无
     */
    public static boolean isVolcReady() {
        if (UserSession.isGooglePlayChannel()) {
            return true;
        }
        if (volcReady) {
            return true;
        }
        // Volc counts as ready only when both its own library and the byteNn library are present
        // with matching digests.
        boolean hasFile = FileHelper.fileExists(AppHolder.getContext(), byteNnSoPath) && FileHelper.fileExists(AppHolder.getContext(), volcSoPath);
        boolean matchMd5 = TextUtils.equals(byteNnMd5, Md5Utils.getFileMd5(new File(byteNnSoPath))) && TextUtils.equals(volcMd5, Md5Utils.getFileMd5(new File(volcSoPath)));
        volcReady = hasFile && matchMd5;
        return hasFile && matchMd5;
    }

    public static boolean isZegoReady() {
        if (UserSession.isGooglePlayChannel()) {
            return true;
        }
        if (zegoReady) {
            return true;
        }
        // Only one library file is checked for this engine.
        boolean hasFile = FileHelper.fileExists(AppHolder.getContext(), zegoSoPath);
        boolean matchMd5 = TextUtils.equals(zegoMd5, Md5Utils.getFileMd5(new File(zegoSoPath)));
        zegoReady = hasFile && matchMd5;
        return hasFile && matchMd5;
    }

    /**
     * Forwards download progress and results to the caller's listener. When the libraries already
     * pass the check, it returns without calling the listener at all, so a caller that needs a
     * result must check isVolcReady itself.
     */
    public static void downloadVolcSo(DownloadListener listener) {
        if (isVolcReady()) {
            return;
        }
        DownloadOption downloadOption = new DownloadOption();
        downloadOption.setCallbackOnUIThread(false);
        downloadOption.setCheckLocalSameFile(false);
        downloadOption.saveDir(soDir);

        AbstractDownloadListener downloadListener = new AbstractDownloadListener() {

            @Override
            public void onDownloadStart(long totalByte) {
                super.onDownloadStart(totalByte);
                listener.onDownloadStart(totalByte);
            }

            @Override
            public void onDownloading(float progress, long speed) {
                super.onDownloading(progress, speed);
                listener.onDownloading(progress, speed);
            }

            // Success here means the archive unpacked without an IOException; unlike
            // ensureResources, this path does not re-check readiness after extraction.
            @Override
            public void onDownloadSuccess(@NotNull File file) {
                try {
                    ZipUtils.upZipFileForce(file, soDir);
                    file.delete();
                    listener.onDownloadSuccess(file);
                } catch (IOException e) {
                    // After an IOException the listener receives a failure.
                    e.printStackTrace();
                    listener.onDownloadFailed(-1, e.toString());
                }
            }

            @Override
            public void onDownloadFailed(int errCode, @NotNull String errMessage) {
                listener.onDownloadFailed(errCode, errMessage);
            }
        };
        DownloadManager2.INSTANCE.getDownloader().url(volcUrl)
                .listener(downloadListener)
                .config(downloadOption)
                .build()
                .start();
    }
}
