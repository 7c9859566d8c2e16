package com.calsabex.hotnews247.util;

import static org.junit.Assert.assertEquals;

import com.calsabex.hotnews247.AppTest;

import org.junit.Test;

import java.util.Calendar;

public class TimeFormatterTest extends AppTest {

    @Test
    public void dateLabelsGoByCalendarDays() {
        Calendar c = Calendar.getInstance();
        assertEquals("今天 " + hhmm(c), TimeFormatter.formatDateLabel(c.getTimeInMillis()));
        c.add(Calendar.DATE, -1);
        assertEquals("昨天 " + hhmm(c), TimeFormatter.formatDateLabel(c.getTimeInMillis()));
        c.add(Calendar.DATE, -2);
        String[] days = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        assertEquals(days[c.get(Calendar.DAY_OF_WEEK) - 1] + " " + hhmm(c),
                TimeFormatter.formatDateLabel(c.getTimeInMillis()));
        // The same day of the month a year ago is neither today nor yesterday.
        c.add(Calendar.DATE, 2);
        c.add(Calendar.YEAR, -1);
        assertEquals(TimeFormatter.formatDate(c.getTimeInMillis(), "dd-MM-yyyy"),
                TimeFormatter.formatDateLabel(c.getTimeInMillis()));
    }

    private static String hhmm(Calendar c) {
        return TimeFormatter.formatDate(c.getTimeInMillis(), "HH:mm");
    }
}
