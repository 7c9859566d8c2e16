/*
 * Converts between epoch milliseconds and text with SimpleDateFormat, and builds Chinese relative
 * labels for news times. ISO timestamps go through a parse, a re-read in the default zone and a
 * second parse, then on to formatRelative or formatTime. formatRelative hands future times, and
 * times more than a week old, to formatDateLabel, which works from local day numbers and
 * weekdayName.
 */
package com.calsabex.hotnews247.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeFormatter {

    /**
     * Returns null when the pattern is invalid; the exception is printed, not thrown. Each call
     * builds its own SimpleDateFormat, which is not thread-safe to share.
     */
    public static String formatTime(long time, String format) {
        String result = null;
        SimpleDateFormat formatter = null;
        try {
            formatter = new SimpleDateFormat(format);
            result = formatter.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Parses from position 0 in the default zone. The text must match the pattern: this parse
     * overload signals failure by returning null rather than throwing ParseException.
     */
    public static long parseTime(String time, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(time, pos);
        return strtodate.getTime();
    }

    /**
     * Same as formatTime, except that an invalid pattern throws instead of returning null.
     */
    public static String formatDate(long date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String formatIsoTime(String iso) {
        String result = "";
        try {
            // A Z suffix becomes " UTC", a zone name that the Z pattern letter accepts. replace
            // changes every Z in the string.
            iso = iso.replace("Z", " UTC");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            // An unparseable string throws ParseException, and the method returns an empty string.
            formatter.parse(iso);
            // The parsed time is read back from the formatter's own calendar in the default zone,
            // printed without a zone, and reparsed in the default zone.
            Calendar c = formatter.getCalendar();
            c.setTimeZone(TimeZone.getDefault());
            // Milliseconds are dropped, so the result is exact only to the second.
            long l = TimeFormatter.parseTime(formatCalendar(c), "yyyy-MM-dd HH:mm:ss");
            result = TimeFormatter.formatRelative(l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same conversion as formatIsoTime, but the instant is printed with the given pattern. A bad
     * pattern makes formatTime, and so this method, return null.
     */
    public static String formatIsoTimeWithPattern(String iso, String pattern) {
        String result = "";
        try {
            iso = iso.replace("Z", " UTC");
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            formatter.parse(iso);
            Calendar c = formatter.getCalendar();
            c.setTimeZone(TimeZone.getDefault());
            long l = TimeFormatter.parseTime(formatCalendar(c), "yyyy-MM-dd HH:mm:ss");
            result = TimeFormatter.formatTime(l, pattern);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Fields are not zero-padded, so minute 5 prints as 5. parseTime still reads them, because
     * each number ends at a separator.
     */
    private static String formatCalendar(Calendar c) {
        return new StringBuffer().append(c.get(Calendar.YEAR)).append("-").append(c.get(Calendar.MONTH) + 1).append("-").append(c.get(Calendar.DAY_OF_MONTH))
                .append(" ").append(c.get(Calendar.HOUR_OF_DAY)).append(":").append(c.get(Calendar.MINUTE)).append(":").
                        append(c.get(Calendar.SECOND)).toString();
    }

    /**
     * Relative label: under 60 s gives "刚刚"; otherwise a count plus a unit, e.g. 7200 s gives
     * "2小时前". Future times and times over 7 days past go to formatDateLabel, and negative input
     * is clamped to 0.
     */
    public static String formatRelative(long date) {
        if (date < 0)
            date = 0;
        String result = null;
        // The difference is in whole seconds between now and date; a date later than now gives a
        // negative diff.
        long diff = System.currentTimeMillis() / 1000 - date / 1000;
        if (diff < 0) {
            result = formatDateLabel(date);
        } else {
            diff = Math.abs(diff);
            String[] format = new String[]{"刚刚", "分钟前", "小时前",
                    "天前"};
            result = format[0];
            // Each level divides by the next unit and truncates. 90 s gives 1分钟前; 7199 s gives 119
            // minutes, then 1 hour, so 1小时前.
            if (diff >= 60) {
                diff = diff / 60;
                result = format[1];
                if (diff >= 60) {
                    diff = diff / 60;
                    result = format[2];
                    if (diff >= 24) {
                        diff = diff / 24;
                        result = format[3];
                        // Exactly 7 days stays a relative label (7天前); 8 days or more go to the
                        // date label.
                        if (diff > 7) {
                            return formatDateLabel(date);
                        }
                    }
                }
            }
            // 刚刚 takes no number; every other unit is prefixed with the truncated count.
            if (!result.equals(format[0])) {
                result = diff + result;
            }
        }
        return result;
    }

    /**
     * Labels by the difference in local calendar days d2 - d: 0 gives 今天, 1 gives 昨天, 2 to 6
     * give the weekday, each with HH:mm. Otherwise MM-dd in the current year, or dd-MM-yyyy.
     */
    public static String formatDateLabel(long date) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(date);
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(System.currentTimeMillis());
        int y = c1.get(Calendar.YEAR);
        // Adding the zone and DST offsets gives a local day number, so d and d2 differ by calendar
        // days, not by 24-hour spans: 23:00 yesterday against 01:00 today gives 1.
        long d = (date + c1.get(Calendar.ZONE_OFFSET) + c1.get(Calendar.DST_OFFSET)) / DateUtils.DAY_IN_MILLIS;
        // 0 is Sunday through 6 for Saturday, matching weekdayName.
        int w = c1.get(Calendar.DAY_OF_WEEK) - 1;
        int y2 = c2.get(Calendar.YEAR);
        long d2 = (c2.getTimeInMillis() + c2.get(Calendar.ZONE_OFFSET) + c2.get(Calendar.DST_OFFSET)) / DateUtils.DAY_IN_MILLIS;
        // Differences from 0 to 6 get a relative day label. Negative (future) differences and
        // differences of 7 or more fall through to the year check.
        if (d2 - d < 7 && d2 - d > -1) {
            if (d2 - d == 0)
                return "今天" + " " + TimeFormatter.formatDate(date, "HH:mm");
            if (d2 - d > 1) {
                return weekdayName(w) + " " + TimeFormatter.formatDate(date, "HH:mm");
            } else {
                return "昨天" + " " + TimeFormatter.formatDate(date, "HH:mm");
            }
        } else {
            // Dates in the current year omit the year.
            return y == y2 ? TimeFormatter.formatDate(date, "MM-dd") : TimeFormatter.formatDate(date, "dd-MM-yyyy");
        }
    }

    /**
     * Values outside 0 to 6 give an empty string.
     */
    private static String weekdayName(int w) {
        String result = "";
        switch (w) {
            case 0:
                result = "星期日";
                break;
            case 1:
                result = "星期一";
                break;
            case 2:
                result = "星期二";
                break;
            case 3:
                result = "星期三";
                break;
            case 4:
                result = "星期四";
                break;
            case 5:
                result = "星期五";
                break;
            case 6:
                result = "星期六";
                break;
            default:
                break;
        }
        return result;
    }
}
