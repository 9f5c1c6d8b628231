/*
 * Makes sure the FaceU camera resource bundles are on disk before the camera opens, downloading
 * and unpacking them when needed. loadBundleConfig must run first, parsing the fubundle.json asset
 * into bundleInfo, on which isBundleReady and downloadBundle depend. checkAndOpenCamera checks
 * readiness off the main thread. It then either opens the camera through OnOpenCamera or shows a
 * progress dialog that drives downloadBundle. downloadBundle clears the resource folder, fetches
 * the zip into it, unzips it on IO and reports the outcome on the main thread. The static
 * downloading flag prevents a second dialog while a download runs.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.WorkerThread;

import app.context.AppHolder;
import app.profile.UserSession;

import cn.syvefen.android.client.component.middle.platform.bean.FaceUBundle;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.utils.ZipUtils;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.utils.NetWorkUtils;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.executors.LightExecutor;

import com.google.common.base.Optional;
import com.syvefen.android.client.component.middle.platform.R;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;

import analytics.ClickTracker;

import io.reactivex.schedulers.Schedulers;

import app.util2.GsonUtils2;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

public class FaceUBundleUtils {
    //resource dir
    private static String resDir;
    public static String zipDir;

    static {
        // Both paths lie under the app's files dir and end with a separator, so names are appended
        // directly, as in resDir + zipFileName.
        resDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "soul/camera/base/res/";
        zipDir = AppHolder.getContext().getFilesDir().getAbsolutePath() + File.separator + "soul/camera/faceU/zip/";
    }

    /**
     * Asset name read by loadBundleConfig.
     */
    private static String configFileName = "fubundle.json";
    /**
     * Archive name inside resDir; its MD5 is compared with zipMd5 to decide whether to download
     * again.
     */
    private static String zipFileName = "bundle.zip";
    /**
     * Null until loadBundleConfig completes. While it is null, isBundleReady returns false and
     * downloadBundle reports onError without downloading.
     */
    private static volatile FaceUBundle bundleInfo;
    /**
     * Set true by progress callbacks and cleared on finish or failure; while true,
     * checkAndOpenCamera shows a wait toast instead of a new dialog.
     */
    private static boolean downloading;

    @SuppressLint("CheckResult")
    public static void checkAndOpenCamera(final Context context, final OnOpenCamera onOpenCamera) {
        ClickTracker.trackClick("Camera_PreEnter", "ReadyRes_CameraMoniter");
        // isBundleReady hashes files, so it runs on the IO scheduler, while the decision and UI
        // work run on the main thread; errors are swallowed, so a failure opens nothing.
        Flowable.just(1)
                .subscribeOn(Schedulers.io())
                .map(i -> isBundleReady())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isReady -> {
                    if (!isReady) {
                        ClickTracker.trackClick("ResCamera_PreDownloadFail", "ReadyRes_CameraMoniter");
                        if (downloading) {
                            ToastUtils.showText("正在下载相关资源，请10秒后重试，此过程中请保证网络通畅~");
                        } else {
                            showDownloadDialog(context, onOpenCamera);
                        }
                    } else {
                        // The Google Play channel opens the camera directly. Other channels go
                        // through StableSolibUtils.openCameraWithDialog with an Activity, falling
                        // back to the top activity when context is not one.
                        if (UserSession.isGooglePlayChannel()) {
                            openCameraIfPresent(onOpenCamera);
                        } else {
                            Context topActivity = context instanceof Activity ? context : AppListenerHelper.getTopActivity();
                            StableSolibUtils.openCameraWithDialog(topActivity, true, () -> openCameraIfPresent(onOpenCamera));
                        }
                    }
                }, throwable -> {
                });
    }

    /**
     * 是否资源下载完毕
     *
     * @return true/false
     */
    @WorkerThread
    public static boolean isBundleReady() {
        // Every listed bundle must exist as resDir + bundleName + ".bundle" with a matching MD5; a
        // bundle named face is checked at resDir/face.bundle. An empty list counts as ready.
        if (bundleInfo == null) {
            return false;
        }
        for (FaceUBundle.BundleModel model : bundleInfo.bundles) {
            File file = new File(resDir + model.bundleName + ".bundle");
            if (!file.exists()) {
                return false;
            }
            if (!Md5Utils.getFileMd5(file).equals(model.md5)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs when the dialog's config callback hands over the inflated dialog1, starting the
     * download at once; dialog is the wrapper that later gets dismissed.
     */
    private static void bindDownloadDialog(CommonGuideDialog dialog, OnOpenCamera onOpenCamera, Context context, Dialog dialog1) {
        TextView titleTv = dialog1.findViewById(R.id.tv_title);
        ProgressBar progressBar = dialog1.findViewById(R.id.pb_download);
        downloadBundle(new OnBundleDownLoad() {
            @Override
            public void onPercent(int percent) {
                downloading = true;
                progressBar.setProgress(percent);
            }

            @Override
            public void onDownloadFinish() {
                downloading = false;
                LightExecutor.runBodyOnMain(() -> {
                    dialog.dismiss();
                    return null;
                });
                // The camera opens 2000 ms after finish, once the dialog has been asked to
                // dismiss.
                LightExecutor.runOnMainDelayed(2000, () -> {
                    if (UserSession.isGooglePlayChannel()) {
                        notifyOpen(onOpenCamera);
                    } else {
                        Context topActivity = context instanceof Activity ? context : AppListenerHelper.getTopActivity();
                        StableSolibUtils.openCameraWithDialog(topActivity, true, () -> notifyOpen(onOpenCamera));
                    }
                });
            }

            @Override
            public void onError() {
                downloading = false;
                LightExecutor.runBodyOnMain(() -> {
                    // The failure text stays for 3000 ms, then the dialog closes.
                    titleTv.setText("资源下载失败，请点击重试");
                    return null;
                });
                LightExecutor.runOnMainDelayed(3000, () -> dialog.dismiss());
            }
        });
    }

    /**
     * Ignores a null callback.
     */
    private static void notifyOpen(OnOpenCamera onOpenCamera) {
        if (onOpenCamera != null) {
            onOpenCamera.onOpen();
        }
    }

    public static void showDownloadDialog(final Context context, final OnOpenCamera onOpenCamera) {
        try {
            CommonGuideDialog dialog = new CommonGuideDialog(context, R.layout.dialog_faceu_download);
            dialog.setConfig(dialog1 -> bindDownloadDialog(dialog, onOpenCamera, context, dialog1), true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If the dialog cannot be built, the download still starts, with no listener, so
                // nothing is reported back.
                downloadBundle(null);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void loadBundleConfig() {
        // An empty asset emits nothing, and read errors are swallowed, so bundleInfo keeps its
        // previous value.
        Flowable.just(configFileName)
                .subscribeOn(Schedulers.io())
                .map(NetWorkUtils::readAssetText)
                .filter(s -> isNotEmpty(s))
                .map(s -> parseBundle(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> setBundleInfo(bundle), throwable -> {
                });
    }

    @Deprecated
    public static String getResDir() {
        // Returns resDir, including its trailing separator.
        return resDir;
    }

    private static void setBundleInfo(FaceUBundle bundle) {
        // Written on the main thread; the field is volatile, so IO-thread readers such as
        // isBundleReady see the new value.
        bundleInfo = bundle;
    }

    private static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    private static FaceUBundle parseBundle(String text) {
        // Parses the JSON text into a FaceUBundle via GsonUtils2.
        return GsonUtils2.fromJson(text, FaceUBundle.class);
    }

    @SuppressLint("CheckResult")
    public static void downloadBundle(final OnBundleDownLoad downloadListener) {
        // When bundleInfo is null nothing downloads and the listener gets onError.
        if (bundleInfo == null) {
            if (downloadListener != null) {
                downloadListener.onError();
            }
            return;
        }
        Flowable.just(Optional.fromNullable(bundleInfo))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .subscribeOn(Schedulers.io())
                .filter(bundle -> {
                    // The download proceeds when any bundle is missing or stale, or when the
                    // stored zip's MD5 differs from zipMd5.
                    File file = new File(resDir + zipFileName);
                    return !isBundleReady() || !Md5Utils.getFileMd5(file).equals(bundle.zipMd5);
                })
                .map(bundle -> {
                    // Clears the whole resource folder, old zip included, before downloading, so
                    // old bundle files never mix with new ones.
                    FileUtil.deleteDir(resDir);
                    return bundle;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FaceUBundle>() {
                    @Override
                    public void accept(FaceUBundle bundle) {
                        NetWorkUtils.downloadWithFailureCallback(bundle.zipRes, resDir, zipFileName, new ProgressUIListener() {
                            @Override
                            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
                                downloading = true;
                                if (downloadListener != null) {
                                    // Scales percent by 100 and truncates it; 0.425 gives 42.
                                    downloadListener.onPercent((int) (percent * 100));
                                }
                            }

                            @Override
                            public void onUIProgressFinish() {
                                super.onUIProgressFinish();
                                // The archive is extracted on IO and the result is reported on the
                                // main thread, where downloading is cleared.
                                Schedulers.io().scheduleDirect(() -> {
                                    boolean unzipped;
                                    try {
                                        // An unzip error reports onError instead of onDownloadFinish.
                                        ZipUtils.unzipFileByKeyword(new File(resDir + zipFileName), resDir, "");
                                        unzipped = true;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        unzipped = false;
                                    }
                                    final boolean success = unzipped;
                                    AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                        downloading = false;
                                        if (downloadListener == null) {
                                            return;
                                        }
                                        if (!success) {
                                            downloadListener.onError();
                                            return;
                                        }
                                        // The toast appears only when a listener was supplied,
                                        // since a null listener returns earlier.
                                        ToastUtils.showText("资源下载完成，开始使用吧");
                                        downloadListener.onDownloadFinish();
                                    });
                                });
                            }
                        }, () -> {
                            // Network failure path of downloadWithFailureCallback.
                            downloading = false;
                            if (downloadListener != null) {
                                downloadListener.onError();
                            }
                        });
                    }
                }, throwable -> {
                    // Errors in the Rx chain, such as hashing or deleting files, end here.
                    downloading = false;
                    if (downloadListener != null) {
                        downloadListener.onError();
                    }
                });
    }

    /**
     * Null-tolerant; same behavior as notifyOpen.
     */
    private static void openCameraIfPresent(OnOpenCamera onOpenCamera) {
        if (onOpenCamera != null) {
            onOpenCamera.onOpen();
        }
    }

    public interface OnOpenCamera {
        void onOpen();
    }

    public interface OnBundleDownLoad {
        /**
         * Receives whole percentages from downloadBundle, for example 42.
         */
        void onPercent(int percent);

        void onDownloadFinish();

        /**
         * Called when bundleInfo is null, on network failure, on unzip failure and on chain
         * errors.
         */
        void onError();
    }

}
