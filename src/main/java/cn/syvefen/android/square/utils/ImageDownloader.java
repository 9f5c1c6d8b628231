/*
 * Fetches remote media with a streaming Retrofit GET and stores it on the device through
 * StorageManager2, watermarking most of it on the way. downloadMedia handles one URL and
 * downloadAll sends one request per URL, reporting through DownloadCallback. GIFs, and
 * downloadMedia calls without a marker, are written straight from the response stream. Other
 * images go through saveImage, which copies the body to a temp file on the IO executor and passes
 * it to watermarkAndSave. In downloadAll, URLs without "image" are treated as video: the body goes
 * to a temp file, and a storage request's file operator calls saveVideo to watermark it into
 * place.
 */
package cn.syvefen.android.square.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.context.AppHolder;
import app.permission.request.StoragePermission;
import app.storage.StorageManager2;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.lib.common.api.other.RRetrofit;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.WaterMarkService;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.MimeTypes;
import cn.syvefen.lib.storage.operator.file.IFileOperator;
import cn.syvefen.lib.storage.request.StorageRequest;
import com.quarolor.utils.WatermarkUtils;
import task.NamedTask;
import logging.Logger;
import app.permission.result.PermissionResult;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;
import vg.MediaSaveCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * img download methods
 */
public class ImageDownloader {

    /**
     * The watermarked copy goes to a temp file whose name carries the current millis, so repeated
     * calls get distinct files. Only on success is it saved to target and both the source and the
     * temp file deleted; if applyWatermark returns false, both files stay where they are.
     */
    public static void watermarkAndSave(@NonNull String path, String target) {
        Context context = AppHolder.getContext();
        File fileSave = FileHelper.getTempFile(context, "TempWater.jpeg" + System.currentTimeMillis());
        File file = new File(path);
        boolean success = WatermarkUtils.applyWatermark(context, file.getAbsolutePath(), fileSave.getAbsolutePath());
        if (success) {
            StorageManager2.saveFile(context, fileSave, target, new MediaSaveCallback());
            file.delete();
            fileSave.delete();
        }
    }

    /**
     * Always passes isToast as true, so the start toast is shown for any non-empty path.
     */
    public static void downloadAndNotify(String downloadPath, boolean needMarker) {
        downloadMedia(downloadPath, true, needMarker);
    }

    /**
     * A null or empty path returns before any toast or request. An error status shows a failure
     * toast; a failed request is ignored silently.
     */
    public static void downloadMedia(String downloadPath, boolean isToast, boolean needMarker) {
        if (StringUtils.isEmpty(downloadPath)) {
            return;
        }
        if (isToast) {
            ToastUtils.showText("开始下载");
        }
        Logger.log("downloadPathFile() called with: url = [" + downloadPath + "]");
        RRetrofit.createRes(SysApiService.class).downloadFile(downloadPath).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    // The extension comes from the URL text, not from the response headers, and it
                    // picks both the file name and the GIF branch.
                    String suffix = FileHelper.getFileExtension(downloadPath);
                    Logger.log("suffix = " + suffix);
                    String targetPath = FileHelper.createImageFileName(suffix);
                    // GIFs are never watermarked, even when needMarker is true. This branch writes
                    // the stream through saveFileWithPermission, which is given withPermission to
                    // ask for storage access.
                    if (MimeTypes.isGifFile(suffix) || !needMarker) {
                        StorageManager2.saveFileWithPermission(AppHolder.getContext(),
                                response.body().source(),
                                targetPath,
                                new MediaSaveCallback(),
                                this::withPermission);
                        return;
                    }
                    saveImage(response, targetPath);
                } else {
                    ToastUtils.showText("下载失败");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }


            // Asks for storage permission from the activity that is currently resumed, then passes
            // to the callback whether every requested permission was granted.
            private void withPermission(Function1 callback) {
                Permissions.requestPermissions(AppListenerHelper.getResumedActivity(), new StoragePermission() {
                    @Override
                    public void onGranted(@NonNull PermissionResult value) {
                        callback.invoke(value.isAllGranted());
                    }
                });
            }
        });
    }


    /**
     * An empty list returns without calling onDownloadStart. The loop stops at the first empty
     * URL, so later URLs are never requested. Success or failure is reported after each response,
     * not once per batch. Once any TRUE is recorded, every later report is a success. The GIF
     * branch returns without recording or reporting anything.
     */
    public static void downloadAll(List<String> imgUrl, final String fileName, final DownloadCallback callback) {
        if (CollectionUtils2.isEmpty(imgUrl)) {
            return;
        }
        // This list is shared by every callback of this call and collects one outcome per finished
        // response. Its contents decide whether each report is a success or a failure.
        final List<Boolean> result = new ArrayList<>(imgUrl.size());
        callback.onDownloadStart();
        for (int i = 0; i < imgUrl.size(); i++) {
            String url = imgUrl.get(i);
            if (!TextUtils.isEmpty(url)) {
                // All requests are queued inside the loop, so their responses can arrive in any
                // order.
                RRetrofit.createRes(SysApiService.class).downloadFile(url).enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            String suffix = FileHelper.getFileExtension(url);
                            Logger.log("suffix = " + suffix);
                            String targetPath = FileHelper.createImageFileName(suffix);
                            if (MimeTypes.isGifFile(suffix)) {
                                StorageManager2.saveFile(AppHolder.getContext(),
                                        response.body().source(),
                                        targetPath,
                                        new MediaSaveCallback());
                                return;
                            } else {
                                // The choice rests only on whether the URL contains the text
                                // "image"; anything else takes the video path.
                                if (!url.contains("image")) {
                                    LightExecutor.executeIo(new NamedTask("Download") {
                                        @Override
                                        public void execute() {
                                            // The final name is built with the image-name helper
                                            // and the temp name with the video-name helper. Both
                                            // use the extension taken from the URL.
                                            String filePath = FileHelper.createImageFileName(suffix);
                                            String fileName = FileHelper.createVideoFileName(suffix);
                                            File tempFile = FileHelper.getTempFile(AppHolder.getContext(), fileName);
                                            // The response body is read here on the IO thread,
                                            // after onResponse has already returned and reported
                                            // success.
                                            boolean save = FileHelper.saveSourceToFile(response.body().source(), tempFile);
                                            if (!save) {
                                                StorageManager2.showToast3(AppHolder.getContext(), "视频保存失败");
                                                return;
                                            }

                                            // The storage request decides which operator method
                                            // runs. The File variant passes sdk11 as false, so
                                            // saveVideo scans the new file into the media store.
                                            // The Uri variant passes true and gives the request's
                                            // relative path as the name shown in the toast.
                                            StorageManager2.createRequestBuilder(AppHolder.getContext())
                                                    .createFileRequest(tempFile)
                                                    .setOutputPaths("ring/Video", "ring")
                                                    .withOutputFileName(filePath)
                                                    .useLegacyMedia()
                                                    .withFileOperator(new IFileOperator<File>() {
                                                        @Override
                                                        public boolean operateFile(@NotNull StorageRequest<?> request, @NotNull File file) {
                                                            saveVideo(AppHolder.getContext(), tempFile, file.getAbsolutePath(), file.getAbsolutePath(), false);
                                                            return true;
                                                        }

                                                        @Override
                                                        public boolean operateFile_Q(@NotNull StorageRequest<?> request, @NotNull Uri file) {
                                                            saveVideo(AppHolder.getContext(), tempFile, file.getPath(), request.getRelativePathNonNull(), true);
                                                            return true;
                                                        }
                                                    }).execute(null);
                                        }
                                    });
                                    //能添加视频水印
                                    result.add(Boolean.TRUE);
                                } else {
                                    // Reports success at once and returns, before saveImage has
                                    // written anything, so a later save failure only shows a
                                    // toast. The return also skips the shared report below.
                                    saveImage(response, targetPath);
                                    result.add(Boolean.TRUE);
                                    callback.onDownloadSuccess();
                                    return;
                                }
                            }
                        } else {
                            // A non-2xx status counts as a failure, but it is not shown to the
                            // user here.
                            result.add(Boolean.FALSE);
                        }

                        // For example, if the first response fails and the second succeeds, the
                        // callback gets onDownloadFailure and then onDownloadSuccess.
                        if (result.contains(Boolean.TRUE)) {
                            callback.onDownloadSuccess();
                        } else {
                            callback.onDownloadFailure();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A network failure is recorded the same way as an error status.
                        result.add(Boolean.FALSE);
                        if (result.contains(Boolean.TRUE)) {
                            callback.onDownloadSuccess();
                        } else {
                            callback.onDownloadFailure();
                        }
                    }
                });
            } else {
                break;
            }
        }
    }

    /**
     * Runs on the IO executor. It copies the streamed body to a temp file named with the current
     * millis, then watermarks that file into targetPath.
     */
    private static void saveImage(Response<ResponseBody> response, String targetPath) {
        LightExecutor.executeIo(new NamedTask("ImageDown") {
            @Override
            public void execute() {
                File saveFile = FileHelper.getTempFile(AppHolder.getContext(), "Temp.jpeg" + System.currentTimeMillis());
                boolean save = FileHelper.saveSourceToFile(response.body().source(), saveFile);
                if (!save) {
                    ToastUtils.showText("保存失败");
                } else {
                    try {
                        watermarkAndSave(saveFile.getAbsolutePath(), targetPath);
                    } catch (OutOfMemoryError e) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            Context context = AppHolder.getContext();
                            Intent intent = new Intent(context, WaterMarkService.class);
                            intent.putExtra("source", saveFile.getAbsolutePath());
                            intent.putExtra("target", targetPath);
                            context.startService(intent);
                        } else {
                            ToastUtils.showText("内存不足，保存失败");
                            e.printStackTrace();
                        }
                    }

                }
            }
        });
    }

    /**
     * savePath is where the watermarked video is written, and saveName is only the text shown in
     * the success toast. sdk11 set to true skips the media scan.
     */
    private static void saveVideo(Context context, File tempfile, String savePath, String saveName, boolean sdk11) {
        WatermarkUtils.prepareWatermark(context, tempfile.getAbsolutePath(), savePath, new VideoEncoderAdapter() {
            @Override
            public void onError(int errorCode) {
                // Error code -3 gives no toast; any other code is shown in the failure message.
                if (errorCode != -3) {
                    StorageManager2.showToast3(AppHolder.getContext(), "保存失败:" + errorCode);
                }
            }

            @Override
            public void onFinish() {
                // The temp file is deleted only on finish, so it stays in place after an error.
                FileHelper.deleteLocalFile(tempfile);
                StorageManager2.showToast3(AppHolder.getContext(), "视频保存到:" + saveName);
                if (!sdk11) {
                    StorageManager2.scanMediaFile(context, new File(savePath));
                }
            }
        });
    }

    /**
     * In downloadAll, onDownloadStart fires once per call, while success or failure may fire once
     * per URL.
     */
    public interface DownloadCallback {
        void onDownloadSuccess();

        void onDownloadFailure();

        void onDownloadStart();
    }


    public interface SysApiService {
        @Streaming
        @GET
        Call<ResponseBody> downloadFile(@Url String url);
    }


    /**
     * Supplies no-op onPrepare and onProgress, so users such as saveVideo override only the
     * callbacks they need.
     */
    public abstract static class VideoEncoderAdapter implements VideoEncoderListener {

        @Override
        public void onPrepare() {

        }

        @Override
        public void onProgress(float progress) {

        }

    }
}
