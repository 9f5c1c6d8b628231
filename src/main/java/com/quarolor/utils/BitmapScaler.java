/*
 * Decodes an image file, scales it to a target size that keeps its aspect ratio, and writes the
 * result as JPEG at quality 50 back over the same path. scaleBitmapToFile decodes and scales, then
 * hands the bitmap to saveBitmap, which encodes it and writes the file. scaleBitmapToFile returns
 * null only when decoding fails.
 */
package com.quarolor.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 压缩图片工具类
 */
public class BitmapScaler {

    public static File scaleBitmapToFile(String filePath, int toX, int toY) {
        Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
        if (srcBitmap == null) {
            return null;
        }

        int w = srcBitmap.getWidth();
        int h = srcBitmap.getHeight();
        // Only one of the two targets is kept. For a landscape source the target height is fixed
        // and the width follows the ratio; otherwise the target width is fixed. For example, a
        // 4000x3000 source with toY=600 gives toX=600*4000/3000=800, using integer division.
        if (w > h) {
            toX = toY * w / h;
        } else {
            toY = toX * h / w;

        }

        float scaleX = (float) toX / w;
        float scaleY = (float) toY / h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // 执行缩放
        Bitmap result = Bitmap.createBitmap(srcBitmap, 0, 0, w, h, matrix, false);
        // The scaled bitmap is written over the source file at filePath.
        return saveBitmap(result, filePath);
    }

    public static File saveBitmap(Bitmap bitmap,String path) {
        // 把位图的压缩信息写入到字节数组输出流中
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG is encoded fully in memory before the file is created or opened.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File outputMediaFile = new File(path);

        // Any exception only prints a stack trace, and the same File is returned whether or not
        // the write went through.
        try {
            // 创建输出流
            outputMediaFile.createNewFile();
            FileOutputStream fileOutStr = new FileOutputStream(outputMediaFile);
            try {
                // 把字节数组输出流中的数据写入到文件输出流中
                InputStream in = new ByteArrayInputStream(baos.toByteArray());
                // Copies the in-memory JPEG to the file in 100 KB chunks.
                byte[] buff = new byte[1024 * 100];
                int len;
                while ((len = in.read(buff)) != -1) {
                    fileOutStr.write(buff, 0, len);
                }
            } finally {
                fileOutStr.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outputMediaFile;
    }
}
