/*
 * Formats counts into short display strings with at most one floored decimal and a k suffix, and
 * parses numbers without throwing, returning 0 on bad input.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {
    /**
     * 格式化数字，保留一位小数
     *
     * @param value 数值
     * @param base  基数
     * @return 格式化后的字符串
     */
    public static String formatDecimal(int value, int base) {
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setGroupingSize(0);
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        // The quotient is floored to one decimal before formatting. Example: 123456 / 1000 gives
        // "123.4". DecimalFormat drops a trailing .0, so 5000 gives "5".
        return decimalFormat.format(BigDecimal.valueOf(value).divide(BigDecimal.valueOf(base), 1, RoundingMode.FLOOR));
    }

    /**
     * 格式化数字为简短字符串
     *
     * @param count 数值
     * @return 格式化后的字符串
     */
    public static String formatCompactCount(int count) {

        // Values up to 99999 stay exact. 123456 becomes "123.4k", and anything above 999900 is
        // capped as "999.9k+".
        if (count <= 99999) {
            return String.valueOf(count);
        } else {
            if (count <= 999900) {
                return formatDecimal(count, 1000) + "k";
            } else {
                return "999.9k+";
            }
        }
    }

    public static String formatShortCount(int count) {
        // Same cap, but the k form starts above 999, so 1500 gives "1.5k".
        if (count > 999900) {
            return "999.9k+";
        } else if (count > 999) {
            return formatDecimal(count, 1000) + "k";
        } else {
            return String.valueOf(count);
        }
    }

    public static int parseIntSafe(String str) {
        try {
            // Any failure, including null or overflow, yields 0, so a result of 0 can also mean
            // the string was bad.
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLongSafe(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0L;
        }
    }
}
