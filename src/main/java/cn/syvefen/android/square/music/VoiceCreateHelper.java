/*
 * Downloads a URL into the app's external "soul/music" directory under a modal progress dialog,
 * then decodes the file into a SoundFile on an io thread and calls the listener on the main thread
 * once decoding succeeds. The progress text covers the download from 0 to 33% and decoding from 33
 * to 100%. currentPath and soundFile are static and shared across calls; download clears them
 * through reset before it starts.
 */
package cn.syvefen.android.square.music;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;

import app.context.AppHolder;

import cn.syvefen.android.lib.common.utils.DownloadUtils;
import cn.syvefen.android.square.music.file.SoundFile;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import io.github.lizhangqu.coreprogress.ProgressUIListener;
import io.reactivex.Observable;

import loading.LoadingDialog2;

import app.util2.ToastUtils;

import app.rxutil.RxUtils2;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class VoiceCreateHelper {

    public static SparseArray<String> cache = new SparseArray<>();

    private static String currentPath;
    private static SoundFile soundFile;

    public static void reset() {
        currentPath = "";
        soundFile = null;
    }

    /** The local file of the last finished download (empty after reset). */
    public static String getCurrentPath() {
        return currentPath;
    }

    public interface LoadListener {
        void onSuccess();
    }

    public static void download(Context context, String url, LoadListener listener) {
        reset();
        LoadingDialog2.LoadingDialogBuilder builder = new LoadingDialog2.LoadingDialogBuilder(context)
                .setTitle("加载共创")
                .setProgressText("0%")
                .setCancelable(false)
                .setShowProgress(true);
        Dialog dialog = builder.build();
        dialog.show();
        // The file name is the text after the last slash, e.g. "x/y/song.mp3" gives "song.mp3".
        String name = url.substring(url.lastIndexOf("/") + 1);
        String path = FileHelper.resolveFile(StorageDirs.getExternalFilesDir(AppHolder.getContext(), "soul/music"), name).getAbsolutePath();
        // 下载占进度的前三分之一
        DownloadUtils.download(url, path, true, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long total, long aLongBoolean, float progress, float temp) {
                // A download fraction of 0.6 gives p = 60, shown as "20%".
                int p = (int) (progress * 100);
                builder.updateProgressText(p / 3 + "%");
            }

            @Override
            public void onUIProgressFinish() {
                // Set before decoding, so the path is kept even when decoding fails.
                currentPath = path;
                loadSound(dialog, builder, path, listener);
                builder.updateProgressText("33%");
            }
        }, throwable -> RxUtils2.runOnMain(aBoolean -> {
            dialog.dismiss();
            ToastUtils.showText("下载失败，请稍后再试~");
        }));

    }

    public static void loadSound(Dialog dialog, LoadingDialog2.LoadingDialogBuilder builder, String path, LoadListener listener) {
        // zip pairs the decode result with an always-true value and emits only after the decode
        // side emits, so onSuccess fires only after a successful decode.
        Observable.zip(Observable.<Boolean>create(emitter -> {
                    try {
                        // 解码占进度的后三分之二
                        soundFile = SoundFile.open(path, fractionComplete -> {
                            RxUtils2.runOnMain(aBoolean -> {
                                double p = fractionComplete;
                                // A decode fraction of 0.5 gives 0.5 * 67 + 33 = 66.5, shown as
                                // "66%".
                                builder.updateProgressText((int) (p * 67 + 33) + "%");
                            });
                            return true;
                        });

                        // The dialog is dismissed before the listener is called.
                        RxUtils2.runOnMain(aBoolean -> dialog.dismiss());
                    } catch (Exception e) {
                        e.printStackTrace();
                        RxUtils2.runOnMain(aBoolean -> {
                            dialog.dismiss();
                            ToastUtils.showText("共创音乐存在问题，请稍后再试~");
                        });
                        // Returning without onNext means zip never emits and onSuccess is skipped.
                        return;
                    }
                    if (soundFile == null) {
                        return;
                    }
                    emitter.onNext(true);
                }),
                Observable.<Boolean>create(emitter -> emitter.onNext(true)), (aBoolean, aBoolean2) -> aBoolean && aBoolean2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                });
    }
}
