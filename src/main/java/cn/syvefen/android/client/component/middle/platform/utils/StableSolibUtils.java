/*
 * Makes sure the native camera libraries listed in an asset JSON config are present and pass
 * verification before the camera opens, and downloads and unzips them when they are not.
 * loadStableSolibConfig must fill solibBeans first; until it does, both open methods return
 * without calling their listener. An open call verifies on an IO thread. On success it calls
 * onOpen; on failure it starts one download batch, either silently or behind a progress dialog.
 * downloadSolibs starts one download per enabled bean and unzips each file as it arrives. When the
 * number of unzipped files reaches pendingCount, it verifies again, extracts, loads the CV library
 * and notifies the listeners. All of this state is static and shared: downloadStarted blocks a
 * second batch, fileProgress feeds the percentage, and unzippedFiles counts finished files.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.WorkerThread;

import app.abtest.TypedValueReader;
import app.context.AppConfig2;
import app.context.AppHolder;
import app.profile.UserSession;
import analytics.ClickTracker;

import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.listener.DownloadListener;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.client.component.middle.platform.bean.StableSolibBean;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.AssetDecompress;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.sl_cv_core.SLCVKit;
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syvefen.android.client.component.middle.platform.R;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.util2.ToastUtils;

import project.android.fastimage.filter.soul.RingRender;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StableSolibUtils {
    /**
     * Bound from the dialog by bindDownloadDialog and cleared by resetDownloadState; null when no
     * dialog is shown, so every use checks it first.
     */
    private static TextView titleView;
    private static ProgressBar progressBar;
    /**
     * Directory where downloaded zip files are saved; it is built once, when the class loads, from
     * the application files directory.
     */
    public static final String soZipRootDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "soul/camera/so/stable/zip/";
    private static int downloadCount = 0;
    /**
     * Volatile because it is written on the main thread by loadStableSolibConfig and read on IO
     * threads by the verify methods.
     */
    private static volatile List<StableSolibBean> solibBeans;
    /**
     * At most one dialog is kept; showDownloadDialog dismisses the previous one before creating a
     * new one.
     */
    private static CommonGuideDialog guideDialog;
    /**
     * Last reported progress of each download, keyed by its URL; getDownloadPercent sums the
     * values.
     */
    private static Map<String, Integer> fileProgress = new HashMap<>();

    /**
     * Optional listener set by setDownloadListener; the default listener forwards each event to it
     * after its own handling.
     */
    private static OnSolibDownLoad externalDownloadListener;
    /**
     * Number of beans enabled in the current batch; the batch completes when unzippedFiles reaches
     * this size.
     */
    private static int pendingCount;
    /**
     * Files unzipped in the current batch. A set counts the same file only once, and it is cleared
     * on any failed verification or download so counting starts again.
     */
    private static Set<File> unzippedFiles = new HashSet<>();
    /**
     * Created lazily by initDefaultDownloadListener and passed to downloadSolibs on every batch
     * that the open methods start.
     */
    private static OnSolibDownLoad defaultDownloadListener;

    /**
     * loadStableSolibConfig reads whatever name this holds when it is called. It starts with the
     * 7 or 8 variant for the device ABI, and getModuleSoDir and getArchSoDir set it the same way.
     */
    private static String configFileName = SoLibVerifier.getAbi(AppConfig2.debug).equals("arm64-v8a") ? "stableso8.json" : "stableso7.json";

    /**
     * Set when a batch is started for the default listener and cleared only by
     * resetDownloadState. While it is true, no new batch is started.
     */
    private static boolean downloadStarted = false;

    /**
     * Returns, and creates if needed, the directory a module's zip is unzipped into. Null or empty
     * names become slresdk. Only modules in requiredModules get an ABI subfolder: on arm64-v8a,
     * "slresdk" gives soZipRootDir + "slresdk/arm64-v8a/", while "foo" gives soZipRootDir +
     * "foo/". It also resets configFileName for the current ABI.
     */
    public static String getModuleSoDir(String moduleName) {
        if (moduleName == null || TextUtils.isEmpty(moduleName)) {
            moduleName = "slresdk";
        }
        boolean abi = SoLibVerifier.getAbi(AppConfig2.debug).equals("arm64-v8a");
        String so = abi ? "arm64-v8a" : "armeabi-v7a";
        configFileName = abi ? "stableso8.json" : "stableso7.json";
        String dir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "soul/camera/so/stable/zip/" + moduleName + File.separator;
        if (requiredModules.contains(moduleName)) {
            dir = dir + so + File.separator;
        }
        // The directory is created here so that the unzip step and the verifiers can write into it
        // directly.
        if (!new File(dir).exists()) {
            new File(dir).mkdirs();
        }
        return dir;
    }

    /**
     * Modules whose files getModuleSoDir places under an ABI subfolder; it holds only slresdk.
     */
    private static final List<String> requiredModules = new ArrayList<String>() {
        {
            add("slresdk");
        }
    };

    public static List<StableSolibBean> getSolibBeans() {
        return solibBeans;
    }


    /**
     * Created once and reused. Its callbacks drive the dialog views and downloadStarted, then
     * forward to externalDownloadListener.
     */
    private static void initDefaultDownloadListener() {
        if (defaultDownloadListener == null) {
            defaultDownloadListener = new OnSolibDownLoad() {
                @Override
                public void onDownloadFinish() {
                    // State is reset before forwarding, so the dialog is gone and downloadStarted
                    // is false by the time the external listener runs.
                    resetDownloadState();
                    if (externalDownloadListener != null) {
                        externalDownloadListener.onDownloadFinish();
                    }
                }

                @Override
                public void onError() {
                    // The error text is set on the main thread, and the reset is delayed 3000 ms
                    // so the message stays visible. During that window downloadStarted is still
                    // true, so open calls take the in-progress branch and do not start a new
                    // batch.
                    LightExecutor.runBodyOnMain(() -> {
                        if (titleView != null) {
                            titleView.setText("资源下载失败,请重试");
                        }
                        return null;
                    });
                    LightExecutor.runOnMainDelayed(3000, () -> resetDownloadState());
                    if (externalDownloadListener != null) {
                        externalDownloadListener.onError();
                    }
                }

                @Override
                public void onPercent(int percent) {
                    // Any progress event marks a batch as running, even one that arrives after a
                    // reset.
                    downloadStarted = true;
                    if (progressBar != null) {
                        progressBar.setProgress(percent);
                    }
                    if (externalDownloadListener != null) {
                        externalDownloadListener.onPercent(percent);
                    }
                }
            };
        }
    }

    /**
     * Reads the asset named by configFileName on an IO thread, parses it as a list of
     * StableSolibBean and assigns solibBeans on the main thread. Empty text is filtered out, and
     * the empty error consumer keeps read and parse failures away from RxJava's global error
     * handler; in both cases solibBeans keeps its previous value.
     */
    @SuppressLint("CheckResult")
    public static void loadStableSolibConfig() {
        Observable.just(configFileName)
                .subscribeOn(Schedulers.io())
                .map(NetWorkUtils::readAssetText)
                .filter(text -> !TextUtils.isEmpty(text))
                .map(text -> new Gson().fromJson(text, new TypeToken<ArrayList<StableSolibBean>>() {
                }.getType()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> solibBeans = (List<StableSolibBean>) list,
                        throwable -> {
                        }
                );
    }

    /**
     * When isGooglePlayChannel is true, the checks are skipped and the libraries are marked
     * loaded. Otherwise each bean is checked unless its experimentNo is set and the experiment
     * value is not "a". The zip path is soZipRootDir plus the last segment of zipRes, so
     * "a/b/cam.zip" gives soZipRootDir + "cam.zip". The first failed verifySoLibsAndClean returns
     * false; hasSoLoaded is set only when all enabled beans pass.
     */
    @WorkerThread
    public static boolean verifyAndLoadSolibs() {
        if (UserSession.isGooglePlayChannel()) {
            RingRender.hasSoLoaded = true;
            return true;
        }
        if (solibBeans == null) {
            // Clearing here makes the next batch count its unzipped files from zero.
            unzippedFiles.clear();
            return false;
        }
        for (StableSolibBean bean : solibBeans) {
            // 检查实验配置
            if (!TextUtils.isEmpty(bean.experimentNo)
                    && !TypedValueReader.getValue(bean.experimentNo, String.class).equals("a")) {
                continue;
            }
            // 构建文件路径
            String zipFileName = bean.zipRes.substring(bean.zipRes.lastIndexOf("/") + 1);
            String zipFilePath = soZipRootDir + zipFileName;

            String soextractPath = getArchSoDir(bean.fileAlias);
            // 校验SO库
            if (!SoLibVerifier.verifySoLibsAndClean(soextractPath, zipFilePath, bean.zipMd5, bean.solibs)) {
                // 清理已处理文件
                unzippedFiles.clear();
                return false;
            }
        }
        // 所有文件校验通过
        RingRender.hasSoLoaded = true;
        return true;
    }

    /**
     * Same bean selection and paths as verifyAndLoadSolibs, but it calls verifySoLibs instead of
     * verifySoLibsAndClean and leaves unzippedFiles as it is.
     */
    @WorkerThread
    public static boolean verifySolibs() {
        if (UserSession.isGooglePlayChannel()) {
            RingRender.hasSoLoaded = true;
            return true;
        }
        if (solibBeans == null) {
            return false;
        }
        for (StableSolibBean bean : solibBeans) {
            if (TextUtils.isEmpty(bean.experimentNo)
                    || TypedValueReader.getValue(bean.experimentNo, String.class).equals("a")) {
                String zipFileName = bean.zipRes.substring(bean.zipRes.lastIndexOf("/") + 1);
                String zipFilePath = soZipRootDir + zipFileName;

                String soextractPath = getArchSoDir(bean.fileAlias);
                // 校验SO库
                if (!SoLibVerifier.verifySoLibs(soextractPath, zipFilePath, bean.zipMd5, bean.solibs)) {
                    return false;
                }
            }
        }
        // 所有文件校验通过
        RingRender.hasSoLoaded = true;
        return true;
    }

    /**
     * Holds a single listener: a new call replaces the previous one, and null stops forwarding.
     */
    public static void setDownloadListener(OnSolibDownLoad downloadListener) {
        externalDownloadListener = downloadListener;
    }

    /**
     * Silent variant. When isGooglePlayChannel is true it opens at once. While a batch is running,
     * downloadSolibsSilently starts nothing, so this call's listener is not invoked by this path.
     * Otherwise verification runs on IO, and onCameraPreloadResult handles the result on the main
     * thread.
     */
    @SuppressLint("CheckResult")
    public static void openCameraWhenReady(Context context, OnOpenCamera listener) {
        if (UserSession.isGooglePlayChannel()) {
            if (listener != null) {
                listener.onOpen();
            }
            return;
        }
        if (solibBeans == null) {
            return;
        }
        if (downloadStarted) {// 下载中触发二次下载不用弹窗
            ClickTracker.trackClick("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
            initDefaultDownloadListener();
            downloadSolibsSilently(context, listener);
            return;
        }
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(result -> verifyAndLoadSolibs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        isSuccess -> onCameraPreloadResult(listener, context, isSuccess),
                        throwable -> onCameraPreloadError(throwable),
                        () -> onCameraPreloadComplete()
                );
    }

    /**
     * Dialog variant; isCancel decides whether the dialog can be cancelled and whether the back
     * key closes it.
     */
    @SuppressLint("CheckResult")
    public static void openCameraWithDialog(Context context, boolean isCancel, OnOpenCamera listener) {
        if (UserSession.isGooglePlayChannel()) {
            if (listener != null) {
                listener.onOpen();
            }
            return;
        }
        if (solibBeans == null) {
            return;
        }
        // While a batch is running, a new dialog is shown and bound to the current progress; its
        // finally block sees downloadStarted and starts no second batch.
        if (downloadStarted) {
            ClickTracker.trackClick("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
            initDefaultDownloadListener();
            showDownloadDialog(context, isCancel, listener);
            return;
        }
        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .map(result -> verifyAndLoadSolibs())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        isSuccess -> onCameraPreloadResultWithDialog(listener, context, isCancel, isSuccess),
                        throwable -> onCameraPreloadError(throwable),
                        () -> onCameraPreloadComplete()
                );
    }

    /**
     * Starts a batch only when none is running, marking it started first so that repeated calls do
     * not overlap.
     */
    private static void downloadSolibsSilently(Context context, OnOpenCamera listener) {
        if (!downloadStarted) {// 静默下载
            downloadStarted = true;
            downloadSolibs(defaultDownloadListener, listener);
        }
    }

    /**
     * Replaces any existing dialog, falling back to the application context when context is null.
     * If creating or showing the dialog throws, a toast is shown instead. Either way, the finally
     * block starts the batch when none is running, so the download goes ahead without a dialog.
     */
    private static void showDownloadDialog(Context context, boolean isCancel, OnOpenCamera listener) {
        try {
            if (context == null) {
                context = AppHolder.getContext();
            }
            if (guideDialog != null) {
                guideDialog.dismiss();
            }
            guideDialog = null;
            guideDialog = new CommonGuideDialog(context, R.layout.dialog_faceu_download);
            guideDialog.setConfig(arg -> bindDownloadDialog(arg), isCancel);
            guideDialog.setOnKeyListener((dialog, keyCode, event) -> {
                // When the dialog may not be cancelled, the back key is consumed so the dialog
                // stays open.
                if (!isCancel && keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            });
            guideDialog.show();
        } catch (Exception e) {
            ToastUtils.showText("正在下载相关资源，请10秒后重试，此过程中请保证网络通畅~");
        } finally {
            if (!downloadStarted) {
                downloadStarted = true;
                downloadSolibs(defaultDownloadListener, listener);
            }
        }
    }

    /**
     * Caches the title and progress views for the listener callbacks and sets the bar from the
     * progress gathered so far, so a dialog reopened mid-download does not start at zero.
     */
    private static void bindDownloadDialog(Dialog dialog) {
        titleView = dialog.findViewById(R.id.tv_title);
        progressBar = dialog.findViewById(R.id.pb_download);
        int downloadPercent = getDownloadPercent();
        progressBar.setProgress(downloadPercent);
    }

    /**
     * Like getModuleSoDir, but the ABI subfolder is always added, whatever the module:
     * "cveffectsdk" on armeabi-v7a gives soZipRootDir + "cveffectsdk/armeabi-v7a/". Both verify
     * methods and loadCvLibrary look for files here.
     */
    public static String getArchSoDir(String moduleName) {
        if (moduleName == null || TextUtils.isEmpty(moduleName)) {
            moduleName = "slresdk";
        }
        boolean abi = SoLibVerifier.getAbi(AppConfig2.debug).equals("arm64-v8a");
        configFileName = abi ? "stableso8.json" : "stableso7.json";
        String so = !abi ? "armeabi-v7a" : "arm64-v8a";
        String dir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "soul/camera/so/stable/zip/" + moduleName + File.separator + so + File.separator;
        if (!new File(dir).exists()) {
            new File(dir).mkdirs();
        }
        return dir;
    }

    /**
     * Needs a non-null solibBeans, since its size is read first. pendingCount starts at the number
     * of beans and drops by one for each bean that is skipped: with 3 beans and one experiment not
     * "a", pendingCount is 2, and the final verification runs when the second distinct file has
     * been unzipped.
     */
    @SuppressLint("CheckResult")
    public static void downloadSolibs(OnSolibDownLoad downloadListener, OnOpenCamera openCameraListener) {
        File file = new File(soZipRootDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        Map map = new HashMap<>();
        map.put("resType", "cameraSo");
        RingAnalyticsV2.getInstance().onEvent("pef", "LoadingResShow", map);
        // Batch start time in milliseconds, used for the duration of the success event.
        final long startTime = System.currentTimeMillis();
        pendingCount = solibBeans.size();

        for (StableSolibBean bean : solibBeans) {
            //设置下载选项
            DownloadOption option = new DownloadOption();
            option.saveDir(soZipRootDir);
            if (!TextUtils.isEmpty(bean.experimentNo)
                    && !TypedValueReader.getValue(bean.experimentNo, String.class).equals("a")) {
                pendingCount--;
                continue;
            }
            int pos = bean.zipRes.lastIndexOf("/");
            String fileName = bean.zipRes.substring(pos + 1);
            option.setFileName(fileName);

            DownloadManager2.INSTANCE
                    .getDownloader()
                    .url(bean.zipRes)
                    .listener(new DownloadListener() {
                        // Set by the downloadUrl callback and used as this download's key in
                        // fileProgress.
                        String url = "";

                        @Override
                        public void onDownloadStart(long length) {

                        }

                        @Override
                        public void downloadUrl(@NotNull String downloadUrl) {
                            this.url = downloadUrl;
                        }

                        @Override
                        public void onDownloading(float progress, long downloaded) {
                            if (downloadListener != null) {
                                // Progress is recorded only when a download listener is present,
                                // so without one getDownloadPercent does not see this download.
                                fileProgress.put(url, (int) progress);
                                downloadListener.onPercent(getDownloadPercent());
                            }
                        }

                        @Override
                        public void onDownloadSuccess(@NotNull File file) {
                            // Each listener captures its own bean, so every zip is unzipped into
                            // the directory of the module it belongs to.
                            String soextractPath = getModuleSoDir(bean.fileAlias);
                            AssetDecompress.unzip(file.getAbsolutePath(), soextractPath);
                            unzippedFiles.add(file);
                            // The final step runs only when the count equals pendingCount exactly.
                            if (unzippedFiles.size() == pendingCount) {
                                Observable.just(true)
                                        .subscribeOn(Schedulers.io())
                                        .map(result -> verifyAndLoadSolibs())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                                isSuccess -> {
                                                    if (isSuccess) {
                                                        // soextractPath here is the directory of the bean
                                                        // whose download finished last.
                                                        SoLibUtils.extractSoLibs(AppHolder.getContext(), soextractPath);
                                                        RingRender.hasSoLoaded = true;
                                                        if (openCameraListener != null) {
                                                            // onOpen is posted to the main thread 300 ms later
                                                            // rather than called at once.
                                                            LightExecutor.runOnMainDelayed(300, () -> openCameraListener.onOpen());
                                                        }
                                                        // The CV library is loaded only when a download
                                                        // listener was passed in.
                                                        if (downloadListener != null) {
                                                            loadCvLibrary();
                                                            downloadListener.onDownloadFinish();
                                                        }
                                                        Map map = new HashMap<>();
                                                        map.put("resType", "cameraSo");
                                                        // Elapsed milliseconds since startTime: a batch
                                                        // finishing 4200 ms after it started logs 4200.
                                                        map.put("duration", System.currentTimeMillis() - startTime);
                                                        RingAnalyticsV2.getInstance()
                                                                .onEvent("pef", "LoadingResShow_Success", map);
                                                    } else {
                                                        if (downloadListener != null) {
                                                            downloadListener.onError();
                                                        }
                                                        Map map = new HashMap<>();
                                                        map.put("resType", "cameraSo");
                                                        RingAnalyticsV2.getInstance()
                                                                .onEvent("pef", "LoadingResShow_Failed", map);
                                                    }
                                                },
                                                throwable -> {
                                                    if (downloadListener != null) {
                                                        downloadListener.onError();
                                                    }
                                                    onReadyError(throwable);
                                                },
                                                () -> onReadyComplete()
                                        );
                            }
                        }

                        @Override
                        public void onDownloadFailed(int code, @NotNull String msg) {
                            // A single failed file reports an error and clears unzippedFiles; the
                            // other downloads of the batch are not stopped.
                            if (downloadListener != null) {
                                downloadListener.onError();
                            }
                            // 清理已处理文件
                            unzippedFiles.clear();

                            Map map = new HashMap<>();
                            map.put("resType", "cameraSo");
                            RingAnalyticsV2.getInstance()
                                    .onEvent("pef", "LoadingResShow_Failed", map);
                        }
                    }).config(option)
                    .build()
                    .start();
        }
    }

    /**
     * Loads the cveffectsdk libraries only if checkCVSoFile accepts its arch directory, then
     * initializes SLCVKit 300 ms later. new Handler() uses the looper of the calling thread, which
     * is the main thread when this is called from the download success handler.
     */
    private static void loadCvLibrary() {
        // 加载 cveffectsdk 的 SO 库，稍后初始化 SLCVKit
        CVExternalLibraryLoader loader = new CVExternalLibraryLoader();
        if (loader.checkCVSoFile(getArchSoDir("cveffectsdk"))) {
            loader.loadLib(AppHolder.getApplication(), getArchSoDir("cveffectsdk"));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SLCVKit.INSTANCE.init(AppHolder.getApplication());
                }
            }, 300);
        }
    }

    /**
     * Sums the stored per-file progress and halves it with integer division: two files at 60 and
     * 40 give 50, and two at 100 give 100.
     */
    private static int getDownloadPercent() {
        int per = 0;
        for (Integer value : fileProgress.values()) {
            per += value;
        }
        return per / 2;
    }

    /**
     * Dismisses the dialog, drops the cached views and clears downloadStarted, so the next open
     * call runs verification again instead of taking the in-progress branch.
     */
    private static void resetDownloadState() {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        titleView = null;
        progressBar = null;
        guideDialog = null;
        downloadCount = 0;
        downloadStarted = false;
    }

    /**
     * On success, marks the libraries loaded and opens; listener must be non-null here. On
     * failure, logs the click event, makes sure the default listener exists and shows the dialog,
     * which starts the batch.
     */
    private static void onCameraPreloadResultWithDialog(OnOpenCamera listener, Context context, boolean isCancel, Boolean isSuccess) throws Exception {
        if (isSuccess) {
            RingRender.hasSoLoaded = true;
            listener.onOpen();
        } else {
            ClickTracker.trackClick("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
            initDefaultDownloadListener();
            showDownloadDialog(context, isCancel, listener);
        }
    }

    /**
     * Silent counterpart of onCameraPreloadResultWithDialog; a failure starts the batch with no
     * dialog.
     */
    private static void onCameraPreloadResult(OnOpenCamera listener, Context context, Boolean isSuccess) throws Exception {
        if (isSuccess) {
            RingRender.hasSoLoaded = true;
            listener.onOpen();
        } else {
            ClickTracker.trackClick("SoCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
            initDefaultDownloadListener();
            downloadSolibsSilently(context, listener);
        }
    }

    private static void onReadyError(Throwable throwable) throws Exception {
    }

    private static void onReadyComplete() throws Exception {
    }

    /**
     * Receives the errors of the open chains, including exceptions thrown by their result
     * handlers, and drops them.
     */
    private static void onCameraPreloadError(Throwable throwable) throws Exception {
    }

    private static void onCameraPreloadComplete() throws Exception {
    }

    /**
     * Batch callbacks: onPercent receives getDownloadPercent values, and a batch ends with either
     * onDownloadFinish or onError.
     */
    public interface OnSolibDownLoad {
        void onDownloadFinish();

        void onError();

        void onPercent(int percent);
    }

    /**
     * Called once the libraries are usable; after a download it is posted 300 ms after
     * verification passes.
     */
    public interface OnOpenCamera {
        void onOpen();
    }
}
