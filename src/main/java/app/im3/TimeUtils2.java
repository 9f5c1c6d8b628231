/*
 * Formats day values as yyyyMMdd strings and builds numeric ids from the clock and a random
 * number.
 */
package app.im3;

import java.util.Calendar;
import java.util.Date;

public class TimeUtils2 {

    /**
     * 获取yyyyMMdd格式，月份从0开始
     *
     * @param y
     * @param m
     * @param d
     * @return
     */
    public static String formatDate(int y, int m, int d) {
        StringBuilder ret = new StringBuilder();
        ret.append(y);
        // Only month and day are zero-padded; the year is appended as is. For example, y=7, m=8,
        // d=3 gives "7" + "09" + "03" = "70903".
        if (m + 1 < 10) {
            ret.append("0");
        }
        ret.append(m + 1);
        if (d < 10) {
            ret.append("0");
        }
        ret.append(d);
        return ret.toString();
    }

    /**
     * 获取yyyyMMdd格式
     *
     * @param timestamp
     * @return
     */
    public static String formatTimestamp(long timestamp) {
        // Calendar.getInstance uses the default time zone, so the same timestamp can map to
        // different days on different devices.
        Calendar cal = Calendar.getInstance();
        Date d = new Date(timestamp);
        cal.setTime(d);

        return formatDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
    }

    /**
     * Joins the milliseconds padded to 13 digits with a random value from 0 to 99999 padded to 5
     * digits, so a random value of 42 ends the id with "00042".
     */
    public static String generateId() {
        long timestamp = System.currentTimeMillis();
        int rm =(int)(Math.random()*100000);
        return String.format("%013d", timestamp) + String.format("%05d", rm);
    }
}
