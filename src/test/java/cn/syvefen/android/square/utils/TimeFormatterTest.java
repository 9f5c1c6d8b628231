/*
 * Checks the relative-age label the feed shows for a post at each step of its scale, from seconds
 * to years, with every age measured back from one fixed now so no result depends on the clock.
 */
package cn.syvefen.android.square.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** A05: how long ago a post was made, as the feed labels it. */
public class TimeFormatterTest {
    private static final long NOW = 1_700_000_000_000L;
    private static final long MIN = 60_000L;

    @Test
    public void postAgeStepsFromJustNowToYears() {
        assertEquals("刚刚", TimeFormatter.formatRelativeTime(NOW - 59_000, NOW));
        assertEquals("5分前", TimeFormatter.formatRelativeTime(NOW - 5 * MIN, NOW));
        assertEquals("3小时前", TimeFormatter.formatRelativeTime(NOW - 180 * MIN, NOW));
        assertEquals("2天前", TimeFormatter.formatRelativeTime(NOW - 2 * 1440 * MIN, NOW));
        // Forty days is past a month, so it reads as one month.
        assertEquals("1月前", TimeFormatter.formatRelativeTime(NOW - 40 * 1440 * MIN, NOW));
        assertEquals("1年前", TimeFormatter.formatRelativeTime(NOW - 365 * 1440 * MIN, NOW));
        // A post time one minute after now gives an empty label.
        assertEquals("", TimeFormatter.formatRelativeTime(NOW + MIN, NOW));
    }
}
