/*
 * Checks TimeFormatter's relative labels for seconds, minutes, hours and days, ISO parsing into
 * the default time zone with an empty result for input it cannot parse, and formatDateLabel's day
 * labels.
 */
package com.calsabex.hotnews247.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeFormatterTest {

    @Test
    public void relativeLabelsPickTheirUnit() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeFormatter.formatRelative(now - 30 * 1000L));
        assertEquals("5分钟前", TimeFormatter.formatRelative(now - 5 * 60 * 1000L));
        assertEquals("3小时前", TimeFormatter.formatRelative(now - 3 * 3600 * 1000L));
        // 50 hours shows as 2 days, so the day count is truncated rather than rounded.
        assertEquals("2天前", TimeFormatter.formatRelative(now - 50 * 3600 * 1000L));
    }

    @Test
    public void isoTimesShowAsWrittenAndBadOnesAsEmpty() {
        assertEquals("12-14 08:05", TimeFormatter.formatIsoTimeWithPattern("2026-12-14T08:05:00.000Z", "MM-dd HH:mm"));
        // A string without the T and seconds parts does not parse and gives an empty string, not
        // an exception.
        assertEquals("", TimeFormatter.formatIsoTimeWithPattern("2026-12-14 08:05", "MM-dd HH:mm"));
    }

    @Test
    public void isoTimesShowInTheDefaultZone() {
        TimeZone zone = TimeZone.getDefault();
        // The default zone is swapped, then restored in finally so other tests keep theirs. 08:05
        // UTC shows as 16:05 at UTC+8.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("12-14 16:05", TimeFormatter.formatIsoTimeWithPattern("2026-12-14T08:05:00.000Z", "MM-dd HH:mm"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void dateLabelsGoByCalendarDays() {
        Calendar c = Calendar.getInstance();
        // The current moment is labelled with the today prefix followed by HH:mm.
        assertEquals("今天 " + TimeFormatter.formatDate(c.getTimeInMillis(), "HH:mm"),
                TimeFormatter.formatDateLabel(c.getTimeInMillis()));
        // The same day of the month a year ago is neither today nor yesterday.
        c.add(Calendar.YEAR, -1);
        assertEquals(TimeFormatter.formatDate(c.getTimeInMillis(), "dd-MM-yyyy"),
                TimeFormatter.formatDateLabel(c.getTimeInMillis()));
    }
}
