/*
 * Pins formatChatTime's labels for today, yesterday and older days under the Chinese and US
 * default locales, and formatDuration's mm:ss labels for lengths in milliseconds.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;

/** A15/A16: the time label of a chat row, and the length label of a voice message. */
public class DateUtilsTest {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /**
     * Taken when the test instance is made, before a test changes the default, and put back after
     * each test.
     */
    private final Locale saved = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(saved);
    }

    @Test
    public void chatTimeShowsClockTodayYesterdayThenDate() {
        Locale.setDefault(Locale.CHINA);
        Date now = new Date();
        Date old = new Date(now.getTime() - 10 * DAY);
        // The expected texts come from SimpleDateFormat under the same default locale, so the
        // check holds at whatever hour it runs.
        assertEquals(new SimpleDateFormat("HH:mm").format(now), DateUtils.formatChatTime(now));
        assertEquals("昨天", DateUtils.formatChatTime(new Date(now.getTime() - DAY)));
        assertEquals(new SimpleDateFormat("M月d日").format(old), DateUtils.formatChatTime(old));
        Locale.setDefault(Locale.US);
        assertEquals("Yesterday", DateUtils.formatChatTime(new Date(now.getTime() - DAY)));
    }

    @Test
    public void voiceLengthRoundsUpNearWholeSecondsAndCarries() {
        assertEquals("00:00", DateUtils.formatDuration(0));
        // 3,200 ms is 3.2 s and shows 00:03; 59,700 ms is 59.7 s, rounds to 60 s and carries into
        // the minute as 01:00.
        assertEquals("00:03", DateUtils.formatDuration(3_200));
        assertEquals("01:00", DateUtils.formatDuration(59_700));
    }

    @Test
    public void voiceLengthOverAMinuteKeepsItsSeconds() {
        // 61,200 ms rounds to 61 s, which is 01:01; 125,100 ms rounds to 125 s, which is 2 min 5
        // s, 02:05.
        assertEquals("01:01", DateUtils.formatDuration(61_200));
        assertEquals("02:05", DateUtils.formatDuration(125_100));
    }

    @Test
    public void chatTimeAtMidnightCountsAsThatDay() {
        Locale.setDefault(Locale.CHINA);
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // Midnight exactly still counts as today and shows the clock, and the same moment one day
        // back counts as yesterday.
        assertEquals("00:00", DateUtils.formatChatTime(midnight.getTime()));
        midnight.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals("昨天", DateUtils.formatChatTime(midnight.getTime()));
    }
}
