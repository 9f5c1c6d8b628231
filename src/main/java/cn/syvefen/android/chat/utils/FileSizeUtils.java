/*
 * Formats a byte count as a readable size string and holds static preview-media state shared
 * across callers.
 */
package cn.syvefen.android.chat.utils;

import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;

import java.text.DecimalFormat;
import java.util.List;

public class FileSizeUtils {
    public static List<PreviewMedia> previewMediaList;
    public static boolean mediaSelected;
    /**
     * 字节进行转换
     */
    public static String formatFileSize(long length) {
        // Two fixed decimals: 1536 bytes gives 1536/1024 = 1.5, formatted as "1.50KB"; counts
        // under 1024 skip formatting, as in "512bytes", and negative counts give "error".
        DecimalFormat decimalFormat = new DecimalFormat("###.00");
        if (length < 0) {
            return "error";
        } else if (length < 1024) {
            return length + "bytes";
        } else if (length < 1024 * 1024) {
            return decimalFormat.format(length / 1024f) + "KB";
        } else if (length < 1024 * 1024 * 1024) {
            return decimalFormat.format(length / 1024f / 1024f) + "MB";
        } else {
            return decimalFormat.format(length / 1024f / 1024f / 1024f) + "GB";
        }
    }
}
