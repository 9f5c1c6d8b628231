/*
 * Image helpers for wide colour gamut display, compressing picked images, Base64 encoding of a
 * file, and JPEG saving. compressImage measures GIFs without re-encoding them and reports sizes
 * capped at 314 on the longer side. Other formats go through Luban, are scaled to a height of 240
 * with EXIF rotation applied, and are written as JPEG through saveBitmap. In both cases the result
 * reaches the caller only through the listener. enableWideColor switches the window to wide gamut
 * only on Android 8.0 or later, with a wide-gamut screen and a Huawei brand.
 */
package cn.syvefen.android.square.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import app.compress.EmptyCompressListener;
import app.context.AppHolder;
import cn.syvefen.android.client.component.middle.platform.utils.UriFileUtils;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;
import logging.Logger;

import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.request.RequestOptions;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.Luban;

public class ImageUtil {
    /**
     * 判断是否启用了广色域
     */
    public static boolean isWideColorMode(Activity mActivity) {
        // The version check comes first because getColorMode exists only from Android 8.0.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && mActivity.getWindow().getColorMode() == ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT;
    }


    /**
     * @param praviteUrl   可以是本地资源文件或文件content路径
     * @param compressPath 压缩存储路径
     * @param listener     压缩回调
     */
    public static void compressImage(String praviteUrl, final String compressPath, final OnCompassEndListener listener) {
        // Any exception in the synchronous part is printed and swallowed, and then the listener is
        // never called.
        try {
            String ext = UriFileUtils.getImageExtension(praviteUrl);
            if ("gif".equals(ext)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Under scoped storage a content URI string is opened through the ContentResolver;
                // anything else is decoded as a file path.
                if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(praviteUrl)) {
                    try (InputStream inputStream = AppHolder.getContext().getContentResolver().openInputStream(Uri.parse(praviteUrl))) {
                        BitmapFactory.decodeStream(inputStream, new Rect(), options);
                    }
                } else {
                    BitmapFactory.decodeFile(praviteUrl, options);
                }
                options.inJustDecodeBounds = true;
                int imageHeight = options.outHeight;//图片原始高度
                int imageWidth = options.outWidth;//图片原始宽度

                // The longer side is capped at 314 and the other side is scaled by integer
                // division. For example, 628×400 gives 400*314/628 = 200, reported as 314×200, and
                // 400×800 is reported as 157×314. 300×200 is reported unchanged. The path reported
                // is always the original URL.
                if (imageWidth > imageHeight) {
                    int dge = (imageHeight * 314) / imageWidth;
                    if (imageWidth < 314) {
                        listener.onCompressEnd(praviteUrl, imageWidth, imageHeight);
                    } else {
                        listener.onCompressEnd(praviteUrl, 314, dge);
                    }
                } else {
                    int dge = (imageWidth * 314) / imageHeight;
                    if (imageHeight < 314) {
                        listener.onCompressEnd(praviteUrl, imageWidth, imageHeight);
                    } else {
                        listener.onCompressEnd(praviteUrl, dge, 314);
                    }
                }
            } else {
                // Luban leaves files below 200 KB uncompressed. Its result arrives asynchronously
                // in onSuccess.
                Luban.with(AppHolder.getContext())
                        .load(StorageDirs.isContentUri(praviteUrl) ? Uri.parse(praviteUrl) : Uri.fromFile(new File(praviteUrl)))//传入要压缩的图片
                        .ignoreBy(200)
                        .setCompressListener(new EmptyCompressListener() {
                            @Override
                            public void onSuccess(File file) {
                                BitmapFactory.Options options2 = new BitmapFactory.Options();
                                options2.inJustDecodeBounds = false;
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options2);
                                int originalWidth = options2.outWidth;
                                int originalHeight = options2.outHeight;
                                // A file that fails to decode leaves the dimensions at zero or
                                // below, and the listener is then never called.
                                if (originalWidth <= 0 || originalHeight <= 0) {
                                    return;
                                }

                                float scaleXY = 1;
                                float scaleY = 1;
                                // Scales to a height of 240. For 1000×700, scaleXY = 342/1000 =
                                // 0.342, since the integer division drops .857, and scaleY =
                                // 240/700 ≈ 0.3429.
                                if (originalHeight > 240) {
                                    scaleXY = (float) (240 * originalWidth / originalHeight) / originalWidth;
                                    scaleY = (float) 240 / originalHeight;
                                }

                                // -1 stays when the EXIF block is missing or unreadable, and then
                                // no rotation is added.
                                int ex = -1;//判断图片旋转角度
                                try {
                                    ExifInterface exifInterface = new ExifInterface(file.getAbsolutePath());
                                    ex = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                Matrix mt = new Matrix();
                                // The scale is applied before the rotation. Only the 90, 180 and
                                // 270 orientations rotate; mirrored orientations fall through
                                // unchanged.
                                mt.postScale(scaleXY, scaleY);
                                switch (ex) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        mt.postRotate(90);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        mt.postRotate(180);
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        mt.postRotate(270);
                                        break;
                                }
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, originalWidth, originalHeight, mt, true);
                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                // Encoded once at quality 60, decoded back, then written again at
                                // quality 100 by saveBitmap. The file therefore carries the
                                // quality-60 detail.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
                                InputStream isBm = new ByteArrayInputStream(baos.toByteArray());

                                saveBitmap(BitmapFactory.decodeStream(isBm, null, null), new File(compressPath));

                                Logger.log("accept() called with: file = [" + new File(compressPath).getAbsolutePath() + "] size = " + new File(compressPath).length());
                                bitmap.recycle();
                                // The reported size comes from the pre-rotation width and height.
                                // For 1080×1920 it is 135×240, even when the image was rotated 90
                                // degrees.
                                if (originalHeight > 240) {
                                    int dge = (originalWidth * 240) / originalHeight;
                                    listener.onCompressEnd(compressPath, dge, 240);
                                } else {
                                    listener.onCompressEnd(compressPath, originalWidth, originalHeight);
                                }
                            }
                        }).launch();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public interface OnCompassEndListener {
        void onCompressEnd(String path, int width, int height);
    }

    /**
     * 按最大宽高压缩原图并保存
     *
     * @param sourcePath   原图的路径
     * @param compressPath 压缩存储路径
     */
    public static void compressToFile(String sourcePath, String compressPath, int maxWidth, int maxHeight) {

        // The first decode reads only the bounds, to get the source size without loading pixels.
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourcePath, newOpts);//此时返回bm为空

        int realWidth = newOpts.outWidth;
        int realHeight = newOpts.outHeight;
        //计算缩放比例
        //宽度比 widthScale也可能缩放比例更大
        Logger.log("compress img " +
                "maxWidth ：" + maxWidth +
                " realWidth :" + realWidth +
                " realHeight :" + realHeight);
        int scale = 1;
        // maxWidth and maxHeight must be positive, or the division below throws
        // ArithmeticException. For example, 4000×3000 with a limit of 1080×1920 gives max(3, 1) =
        // 3. BitmapFactory rounds that down to 2, so the decoded size is 2000×1500.
        if (realWidth < maxWidth && realHeight < maxHeight) {
            scale = 1;
        } else {
            int widthScale = realWidth / maxWidth;
            int heightScale = realHeight / maxHeight;
            //使用计算出的比例压缩图片
            scale = Math.max(widthScale, heightScale);
        }

        newOpts.inSampleSize = scale;//每个像素为RGB_8888占4个字节，所以读取图片需要占用SIZE= outWidth*outHeight*4字节
        newOpts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, newOpts);
        // An unreadable source gives a null bitmap, and nothing is written.
        if (bitmap == null) {
            return;
        }
        Logger.log("compress img output : inSampleSize = " + scale + " outWidth = " + bitmap.getWidth() + " outHeight = " + bitmap.getHeight());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encoded at quality 100 and decoded back before saveBitmap writes it.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        InputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        File saveFile = new File(compressPath);

        saveBitmap(BitmapFactory.decodeStream(isBm, null, null), saveFile);
        bitmap.recycle();
    }


    public static String encodeBase64(String path) {
        byte[] bytes = null;

        InputStream is = null;
        try {
            is = new FileInputStream(path);
            // available() on a FileInputStream gives the remaining file length, which sizes the
            // buffer. If opening or sizing throws, bytes stays null and the method returns null.
            bytes = new byte[is.available()];
            //noinspection ResultOfMethodCallIgnored
            is.read(bytes);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            return null;
        }
        // NO_WRAP gives one Base64 string with no line breaks.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * All three checks must pass; the brand comparison ignores case.
     */
    public static boolean isWideGamutSupported(Resources res) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && res.getConfiguration().isScreenWideColorGamut()
                && isHuawei();
    }

    public static boolean isHuawei() {
        return "huawei".equalsIgnoreCase(Build.BRAND);
    }

    public static void enableWideColor(Activity mActivity) {
        if (isWideGamutSupported(mActivity.getResources())) {
            setWideColorMode(mActivity);
        }
    }

    /**
     * Callers must check for Android 8.0 or later first. enableWideColor does so through
     * isWideGamutSupported.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void setWideColorMode(Activity mActivity) {
        mActivity.getWindow().setColorMode(ActivityInfo.COLOR_MODE_WIDE_COLOR_GAMUT);
    }

    public static void saveBitmap(Bitmap bitmap, File saveFile) {
        // Any existing file is removed first, so the new JPEG always replaces it.
        if (saveFile.exists()) {
            saveFile.delete();
        }
        try {
            try (FileOutputStream out = new FileOutputStream(saveFile)) {
                // A null bitmap throws here after the stream is open. The exception is caught and
                // printed, leaving an empty file behind.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPreferredColorSpace(Activity activity, RequestOptions options) {
        // Display P3 is requested from Glide's Downsampler only while the window is in wide gamut
        // mode; otherwise the options are left as they are.
        if (isWideColorMode(activity)) {
            options.set(Downsampler.PREFERRED_COLOR_SPACE, PreferredColorSpace.DISPLAY_P3);
        }
    }
}
