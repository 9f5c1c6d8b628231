/*
 * Holds the preview's path and type in its model and carries out the fragment's two actions:
 * saving the clip to public storage and handing it on through an event. A download runs a storage
 * request on an IO thread. The request's file operator calls exportVideo, which writes a
 * watermarked copy to the destination and reports back through encoder callbacks. Those callbacks
 * switch to the main thread to show or dismiss the loading dialog and clear the in-progress flag.
 * sendSenseTimeEvent posts an event and registers the file for video, and falls back to
 * downloadVideo for every other type.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.context.AppHolder;

import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.operator.file.IFileOperator;
import cn.syvefen.lib.storage.request.StorageRequest;

import com.quarolor.utils.WatermarkUtils;

import task.NamedTask;

import java.io.File;

import app.storage.StorageManager2;

import org.jetbrains.annotations.NotNull;

import app.util2.FileUtil2;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

class MediaPreviewPresenter extends BasePresenter<IView, MediaPreviewModel> {

    MediaPreviewPresenter(IView view) {
        super(view);
    }

    //判断是否重复点击下载
    private boolean downloading;

    @Override
    protected MediaPreviewModel createModel() {
        return new MediaPreviewModel();
    }

    /**
     * 点击下载按钮
     */
    void downloadVideo(boolean goMini) {
        // Photos are never exported. The constant-first equals also makes a null type fall through
        // to the export path.
        if ("photo".equals(model.getType())) {
            return;
        }
        // Guards against repeat taps. The flag is set before the file check and cleared if the
        // source file is missing. The export clears it in onFinish or onError.
        if (downloading) {
            return;
        }
        downloading = true;
        ToastUtils.showText("正在下载");
        final File videoFile = new File(model.getPath());
        if (!videoFile.exists()) {
            downloading = false;
            return;
        }

        // The storage request and the export both start off the main thread.
        LightExecutor.executeIo(new NamedTask("CameraDown") {
            @Override
            public void execute() {
                final String outputFileName = FileHelper.createVideoFileName(null);
                // The request targets the "ring/Video" output folder with the generated name, asks
                // for legacy media handling and a legacy file scan, and leaves the actual write to
                // the operator below.
                StorageManager2.createRequestBuilder(AppHolder.getContext())
                        .createFileRequest(videoFile)
                        .setOutputPaths("ring/Video", "ring")
                        .withOutputFileName(outputFileName)
                        .useLegacyMedia()
                        .enableScanFileLegacy()
                        .withFileOperator(new IFileOperator<File>() {

                            @Override
                            public boolean operateFile(@NotNull StorageRequest<?> request, @NotNull File file) {
                                // Without scoped storage the destination is a File, and the
                                // watermarked copy is written to its absolute path.
                                exportVideo(AppHolder.getContext(), videoFile, file.getAbsolutePath());
                                return true;
                            }

                            @Override
                            public boolean operateFile_Q(@NotNull StorageRequest<?> request, @NotNull Uri uri) {
                                // With scoped storage the destination is a Uri, and its path
                                // component is handed to the exporter as the save path.
                                exportVideo(AppHolder.getContext(), videoFile, uri.getPath());
                                return true;
                            }
                        }).start();
            }
        });
    }

    private void exportVideo(Context context, File videoFile, String savePath) {
        // The listener callbacks can arrive off the main thread, so every UI change in them goes
        // through runBodyOnMain.
        WatermarkUtils.prepareWatermark(context, videoFile.getAbsolutePath(), savePath, new VideoEncoderListener() {
            @Override
            public void onFinish() {
                LightExecutor.runBodyOnMain(() -> {
                    StApp.getInstance().getCall().dismissLoading();
                    downloading = false;
                    ToastUtils.showText("下载成功");
                    return null;
                });
            }

            @Override
            public void onError(int errorCode) {
                // Error code -3 skips the failure toast. In every case the loading dialog is
                // dismissed and the flag cleared, so a later tap can retry.
                if (errorCode != -3) {
                    StorageManager2.showToast3(AppHolder.getContext(), "保存失败:" + errorCode);
                }
                LightExecutor.runBodyOnMain(() -> {
                    StApp.getInstance().getCall().dismissLoading();
                    downloading = false;
                    return null;
                });
            }

            @Override
            public void onProgress(float v) {

            }

            @Override
            public void onPrepare() {
                LightExecutor.runBodyOnMain(() -> {
                    // The cast requires the view to be a MediaPreviewFragment, because the loading
                    // dialog is shown on its activity.
                    StApp.getInstance().getCall().showLoading(((MediaPreviewFragment) view).getActivity());
                    return null;
                });
            }
        });
    }

    void setVideoPath(String path) {
        model.setPath(path);
    }

    void setPageType(String type) {
        model.setType(type);
    }

    void sendSenseTimeEvent(boolean publishToSquare, String stickerTag) {
        // The type must not be null here, because equalsIgnoreCase is called on it. The request
        // code is 102 when publishing to the square and 101 otherwise.
        if (model.getType().equalsIgnoreCase("video")) {
            final SenseTimeEvent senseTimeEvent = new SenseTimeEvent(model.getType(), model.getPath(), false,
                    view.getPlayerDuration(), publishToSquare ? 102 : 101, stickerTag);
            EventBusHelper.post(senseTimeEvent);
            // The event is posted before the page finishes. On a custom page the preview stays
            // open.
            if (!StApp.getInstance().isCustomPage()) {
                view.finish();
            }
            // With scoped storage on API 29 or later the file is inserted into the Movies
            // collection. Otherwise the path is handed to a media scan.
            if (MediaStoreHelper.isScopedStorage() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStoreHelper.insertScopedVideo(AppHolder.getContext(), model.getPath(), 0L, Environment.DIRECTORY_MOVIES);
            } else {
                FileUtil2.scanFile(model.getPath());
            }
        } else {
            // For "gif" the loading dialog shows and a download starts. For "photo" no dialog
            // shows, and downloadVideo returns at once without doing anything.
            if (!"photo".equals(model.getType())) {
                view.showLoading();
            }
            downloadVideo(false);
        }
    }
}
