/*
 * Media and archive helpers that share no state. getVideoDuration reads the duration of the first
 * video track through MediaExtractor. It opens content URIs through the application context under
 * scoped storage and treats every other string as a file path. unzip extracts a zip archive into a
 * destination folder. It re-decodes entry paths as GB2312, skips macOS metadata entries and
 * entries that resolve outside the folder, and replaces files that already exist.
 */
package com.quarolor.utils;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.text.TextUtils;

import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MediaFileUtils {

    /**
     * 获取视频时长
     */
    public static long getVideoDuration(String videoPath) {
        // An empty or null path yields -1. A file with no video track, or any failure while
        // reading, yields 0, because the exception is dropped.
        if (TextUtils.isEmpty(videoPath)) {
            return -1;
        }
        MediaExtractor extractor = new MediaExtractor();
        long duration = 0;
        try {
            // Under scoped storage a content URI has to be opened through a Context with an empty
            // header map; every other string is passed as a plain path.
            if (MediaStoreHelper.isScopedStorage() && StorageDirs.isContentUri(videoPath)) {
                extractor.setDataSource(MartianApp.getInstance().getApplicationContext(), Uri.parse(videoPath), new HashMap<>());
            } else {
                extractor.setDataSource(videoPath);
            }
            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                // Only the first track whose MIME type starts with video/ counts, and its
                // KEY_DURATION value is in microseconds.
                if (mime.startsWith("video/")) {
                    duration = format.getLong(MediaFormat.KEY_DURATION);
                    return duration;
                }
            }
        } catch (Exception e) {
        } finally {
            // Release runs in finally, so the extractor is freed on every path, including the
            // early return inside the loop.
            extractor.release();
        }
        return duration;
    }

    public static void unzip(File file, String descPath) throws IOException {
        File descFolder = new File(descPath);
        if (!descFolder.exists()) {
            descFolder.mkdirs();
        }
        ZipFile zf = new ZipFile(file);
        try {
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());

            // Any entry whose name contains __MACOSX anywhere, not just as a prefix, is skipped
            // without being opened.
            if (entry.getName().contains("__MACOSX")) {
                // Mac 压缩包生成的隐藏问题
                continue;
            }

            InputStream in = zf.getInputStream(entry);
            String zipEntryName = entry.getName();
            String outPath = descPath + File.separator + zipEntryName;

            // 按 GB2312 重新解码文件名
            String descFileName = new String(outPath.getBytes("8859_1"), "GB2312");
            File descFile = new File(descFileName);
            // 跳过会解压到目标目录之外的条目
            if (!descFile.getCanonicalPath().startsWith(descFolder.getCanonicalPath() + File.separator)) {
                in.close();
                continue;
            }
            // An existing file is deleted so the extracted content replaces it.
            if (descFile.exists()) {
                // 已存在的文件删除掉
                descFile.delete();
            }

            // Parent folders are created here, so a file extracts correctly even when the archive
            // has no separate directory entry for it.
            File descFileParentFolder = descFile.getParentFile();
            if (!descFileParentFolder.exists()) {
                descFileParentFolder.mkdirs();
            }
            // 目录条目只创建目录
            if (entry.isDirectory()) {
                descFile.mkdirs();
                in.close();
                continue;
            }

            // 创建文件
            descFile.createNewFile();

            OutputStream out = new FileOutputStream(descFile);
            try {
                byte[] buf1 = new byte[4096];
                int len;
                // Copies in 4 KB chunks. The inner finally closes both streams even if a write
                // fails. The outer finally closes the ZipFile after the last entry, or when an
                // exception occurs, and the exception then reaches the caller.
                while ((len = in.read(buf1)) > 0) {
                    out.write(buf1, 0, len);
                }
            } finally {
                in.close();
                out.close();
            }
        }
        } finally {
            zf.close();
        }
    }
}
