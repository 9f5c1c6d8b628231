/*
 * Downloads a video URL through a Retrofit service and stores it in one of two ways. The file goes
 * straight to StorageManager2, or for the album path it is written to a temp file and then
 * watermarked into the output chosen by a storage request. download returns right after enqueuing.
 * The response callback picks the branch by toAlbum, and the album branch moves file work onto
 * LightExecutor's IO pool. saveToAlbum runs WatermarkUtils from the temp file to the output; on
 * finish it deletes the temp file, shows the saved location and, for plain file targets, calls the
 * media scan.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.net.Uri;

import app.context.AppHolder;
import app.storage.StorageManager2;
import app.util2.ToastUtils;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.operator.file.IFileOperator;
import cn.syvefen.lib.storage.request.StorageRequest;

import com.quarolor.utils.WatermarkUtils;

import java.io.File;

import task.NamedTask;
import logging.Logger;
import okhttp3.ResponseBody;
import callbacks.DefaultCallback;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description: 视频下载
 *
 */
public class VideoDownloader {

    /**
     * There is no return value or completion callback; results reach the user only as toasts. An
     * empty url returns silently, before any toast.
     */
    public static void download(String url, Context context, long durationMillis, boolean toAlbum) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        ToastUtils.showText("开始下载");
        Logger.log("downloadVideo() called with: url = [" + url + "]");
        RRetrofit.createRes(SysApiService.class)
                .downloadFile(url)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A non-successful response shows a failure toast and no callback.
                        if (response.isSuccessful()) {
                            // The extension comes from the URL, and both the final name and the
                            // temp name are built from it, so saved files keep the source's
                            // suffix.
                            String suffix = FileHelper.getFileExtension(url);
                            String fileName = FileHelper.createVideoFileName(suffix);
                            Logger.log("suffix = " + suffix);
                            if (!toAlbum) {
                                // Non-album path: the body's source goes to saveFileWithDuration
                                // together with the duration, and its outcome goes to a
                                // DefaultCallback.
                                StorageManager2.saveFileWithDuration(AppHolder.getContext(),
                                        response.body().source(),
                                        fileName,
                                        durationMillis,
                                        new DefaultCallback());
                            } else {
                                LightExecutor.executeIo(new NamedTask("VideoDown") {
                                    @Override
                                    public void execute() {
                                        //先存到本地
                                        String videoName = FileHelper.createVideoFileName(suffix);
                                        // The temp copy gets its own generated name, separate from
                                        // fileName, which names the album output.
                                        File file = FileHelper.getTempFile(AppHolder.getContext(), videoName);

                                        // When the write fails, the task shows a toast and stops;
                                        // no storage request is built.
                                        if (!FileHelper.saveSourceToFile(response.body().source(), file)) {
                                            StorageManager2.showToast3(AppHolder.getContext(), "视频保存失败");
                                            return;
                                        }
                                        //更新到相册
                                        StorageManager2.createRequestBuilder(AppHolder.getContext())
                                                .createFileRequest(file)
                                                .setOutputPaths("syvefen/Video", "syvefen")
                                                .withOutputFileName(fileName)
                                                .withDurationMillis(durationMillis)
                                                .useLegacyMedia()
                                                .withFileOperator(new IFileOperator<File>() {
                                                    // File path branch: the output file's absolute path
                                                    // is both the watermark target and the location
                                                    // shown to the user.
                                                    @Override
                                                    public boolean operateFile(@NotNull StorageRequest<?> request, @NotNull File outputFile) {
                                                        saveToAlbum(context, file, outputFile.getAbsolutePath(), outputFile.getAbsolutePath(), false);
                                                        // Returns true regardless of how the watermark step
                                                        // ends; its errors surface only through the
                                                        // listener's toast.
                                                        return true;
                                                    }

                                                    // Uri branch: the Uri's string form is the watermark
                                                    // target, the request's relative path is what the
                                                    // toast shows, and no media scan follows.
                                                    @Override
                                                    public boolean operateFile_Q(@NotNull StorageRequest<?> request, @NotNull Uri uri) {
                                                        String uriPath = uri.toString();
                                                        saveToAlbum(context, file, uriPath, request.getRelativePathNonNull(), true);
                                                        return true;
                                                    }
                                                }).execute(null);
                                    }
                                });
                            }
                        } else {
                            ToastUtils.showText("下载失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network failures get the same failure toast as an unsuccessful status.
                        ToastUtils.showText("下载失败");
                    }
                });
    }

    /**
     * equalsQ tells whether absolutePath holds a Uri string rather than a file path, and it
     * decides the media scan at the end.
     */
    private static void saveToAlbum(Context context, File file, String absolutePath, String relativePath, boolean equalsQ) {
        WatermarkUtils.prepareWatermark(context, file.getAbsolutePath(), absolutePath, new VideoEncoderListener() {
            @Override
            public void onPrepare() {

            }

            @Override
            public void onProgress(float progress) {

            }

            @Override
            public void onError(int error) {
                // Error code -3 gets no toast; every other code is shown with the failure text.
                if (error != -3) {
                    StorageManager2.showToast3(AppHolder.getContext(), "保存失败:" + error);
                }
            }

            @Override
            public void onFinish() {
                // The temp file is deleted only here, on finish; onError leaves it in place.
                FileHelper.deleteLocalFile(file);
                StorageManager2.showToast3(AppHolder.getContext(), "视频保存到:" + relativePath);

                // A plain file path is passed to scanMediaFile; a Uri target is not.
                if (!equalsQ) {
                    StorageManager2.scanMediaFile(context, new File(absolutePath));
                }
            }
        });
    }


}
