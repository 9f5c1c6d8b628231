/*
 * Adds watermarks to images and videos. A video watermark needs a frame sequence unpacked under
 * the app's files directory. prepareWatermark checks for the watermark-v1 folder; if it is
 * missing, it downloads a zip through DownloadManager2 and unpacks it with MediaFileUtils.unzip.
 * Only after that does it call applyWatermarkVideo, which overlays the looping frames near the
 * bottom-right corner using VideoEditor and hands the caller's VideoEncoderListener to the editor.
 * Failures in the download, the unpacking or the editor setup end in onError(-1). An image
 * watermark is one synchronous WatermarkProcessor call.
 */
package com.quarolor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import cn.quarolor.android.lib.download.DownloadManager2;
import cn.quarolor.android.lib.download.option.DownloadOption;
import cn.syvefen.android.svideoedit.ImageSequenceConfig;
import cn.syvefen.android.svideoedit.VideoEditor;
import cn.syvefen.android.svideoedit.VideoEncoderListener;
import cn.syvefen.android.svideoedit.WatermarkProcessor;
import cn.syvefen.android.svideoedit.WatermarkRect;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import java.io.File;

import app.download.AbstractDownloadListener;

import org.jetbrains.annotations.NotNull;

/**
 * 图片，视频水印工具类
 */
public class WatermarkUtils {

    /**
     * Built once when the class loads, so the MartianApp instance must already exist by then. The
     * zip is saved into this folder and unpacked into it, and prepareWatermark expects the
     * watermark-v1 folder under it.
     */
    private static final String resDir = MartianApp.getInstance().getFilesDir().getAbsolutePath() + File.separator + "soul_res";

    static String getResDir() {
        return resDir;
    }

    /**
     * 给图片添加水印
     */
    public static boolean applyWatermark(Context context, String inPath, String outPath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inPath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        WatermarkProcessor processor = new WatermarkProcessor();

        // resize:0.19 ratio:0.59 margin:dp(10f)
        int rw = (int) (0.19f * width);
        int rh = (int) (0.59f * rw);
        int margin = dpToPx(context, 10f);
        WatermarkRect rect = new WatermarkRect(width - rw - margin, height - rh - margin, rw, rh);

        context.getResources().getAssets();

        // Returns true only when the processor reports code 0; the output is always encoded as
        // JPEG.
        return processor.process(inPath, outPath, Bitmap.CompressFormat.JPEG) == 0;
    }

    /**
     * 准备处理视频水印
     */
    public static void prepareWatermark(final Context context
            , final String inPath, final String outPath, final VideoEncoderListener callback) {
        // An existing watermark-v1 directory counts as ready; otherwise the resources are fetched
        // first and the video is processed only after they are unpacked.
        File resFolder = new File(resDir + File.separator + "watermark-v1");
        if (resFolder.exists() && resFolder.isDirectory()) {
            applyWatermarkVideo(inPath, outPath, context, callback);
        } else {
            // 清除文件缓存
            resFolder.deleteOnExit();
            // 资源包不存在，先清除文件，下载再处理
            downloadWatermarkRes(new FunctionCallback() {
                @Override
                public void success() {
                    applyWatermarkVideo(inPath, outPath, context, callback);
                }

                @Override
                public void fail() {
                    callback.onError(-1);
                }
            });
        }
    }

    /**
     * Rounds to the nearest pixel for positive values. At density 3.0, 10dp gives 30+0.5=30.5,
     * truncated to 30. At 2.625 it gives 26.25+0.5=26.75, so 26.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    /**
     * 下载水印资源包
     */
    private static void downloadWatermarkRes(final FunctionCallback callback) {
        String url = "https://cdn.example/app-source-prod/app-3/7/watermark-v1.zip";
        DownloadOption config = new DownloadOption();
        config.setCallbackOnUIThread(false);
        config.setCheckLocalSameFile(false);
        // The zip is saved straight into resDir, the same folder it is later unpacked into.
        config.saveDir(resDir); //文件夹
        AbstractDownloadListener downloadListener = new AbstractDownloadListener() {
            @Override
            public void onDownloadFailed(int i, @NotNull String s) {
                callback.fail();
            }

            @Override
            public void onDownloadSuccess(@NotNull File file) {
                try {
                    // The archive is deleted only after unzip returns. An exception from unzip
                    // turns into fail() and leaves the zip file in place.
                    MediaFileUtils.unzip(file, getResDir());
                    file.delete();
                    callback.success();
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.fail();
                }
            }
        };

        DownloadManager2.INSTANCE.getDownloader()
                .url(url)
                .listener(downloadListener)
                .config(config)
                .build()
                .start();
    }

    /**
     * 给视频添加水印
     */
    private static void applyWatermarkVideo(String inPath, String outPath, Context context, final VideoEncoderListener callback) {
        try {
            VideoEditor editor = new VideoEditor();
            // 读取视频宽高
            int vw = 0, vh = 0;
            // Width and height come from the first video track; if there is none, both stay 0.
            MediaExtractor extractor = new MediaExtractor();
            try {
            extractor.setDataSource(inPath);
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime.startsWith("video/")) {
                    vw = format.getInteger(MediaFormat.KEY_WIDTH);
                    vh = format.getInteger(MediaFormat.KEY_HEIGHT);
                    break;
                }
            }
            } finally {
                extractor.release();
            }
            // resize:0.19 ratio:0.59 margin:dp(10f),dp(6f)
            int rw = (int) (0.19f * vw);
            int rh = (int) (0.59f * rw);
            int marginRight = dpToPx(context, 10f);
            int marginBottom = dpToPx(context, 6f);
            WatermarkRect rect = new WatermarkRect(vw - rw - marginRight, vh - rh - marginBottom, rw, rh);
            // 水印相关配置
            ImageSequenceConfig wm = editor.addImageSequence(0, -1);
            // Frames are read from the unpacked watermark-v1 folder using the watermark prefix and
            // a three-digit numbered PNG pattern starting at 1. They play at 30 fps and loop.
            wm.setFrames(getResDir() + "/watermark-v1", "watermark", "_%03d.png", 1);
            wm.setFrameRate(30);
            wm.setLoop(true);
            wm.setRect(rect);
            wm.setSize(1080, 1920);
            // Under scoped storage a content URI output is written through the Context; otherwise
            // a plain output path is used.
            if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(outPath)) {
                editor.setOutputUri(context, inPath, Uri.parse(outPath), -1);
            } else {
                editor.setOutputPath(inPath, outPath, -1);
            }
            // The listener is attached before start(). Any exception during setup is reported as
            // onError(-1) instead of being thrown.
            editor.setListener(callback);
            editor.start();
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(-1);
        }
    }
}
