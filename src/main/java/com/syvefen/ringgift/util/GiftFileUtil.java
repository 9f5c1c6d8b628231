package com.syvefen.ringgift.util;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Sizes of downloaded gift animation files, used to tell a broken download (too small) from a
 * good one.
 */
public final class GiftFileUtil {
    public static final int SIZE_TYPE_B = 1;
    public static final int SIZE_TYPE_KB = 2;
    public static final int SIZE_TYPE_MB = 3;
    public static final int SIZE_TYPE_GB = 4;

    private GiftFileUtil() {
    }

    /**
     * Size of the file (or of everything in the directory) at path in the given unit
     * (SIZE_TYPE_B, _KB, _MB or _GB), rounded to two decimals; 0 when nothing is there.
     */
    public static double getFileSize(String path, int sizeType) {
        if (path == null) {
            return 0;
        }
        long bytes = sizeOf(new File(path));
        double divisor;
        switch (sizeType) {
            case SIZE_TYPE_KB:
                divisor = 1024d;
                break;
            case SIZE_TYPE_MB:
                divisor = 1024d * 1024d;
                break;
            case SIZE_TYPE_GB:
                divisor = 1024d * 1024d * 1024d;
                break;
            default:
                divisor = 1d;
                break;
        }
        return round(bytes / divisor, 2);
    }

    /**
     * Size of the file at path in MB, rounded to scale decimals.
     */
    public static double sizeInMb(String path, int scale) {
        if (path == null) {
            return 0;
        }
        return round(sizeOf(new File(path)) / (1024d * 1024d), scale);
    }

    private static long sizeOf(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                total += sizeOf(child);
            }
        }
        return total;
    }

    private static double round(double value, int scale) {
        return new BigDecimal(value).setScale(Math.max(0, scale), RoundingMode.HALF_UP).doubleValue();
    }
}
