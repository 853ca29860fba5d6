package com.zr.haituan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats the server's times for display, in the device's time zone. The server sends times in
 * seconds; timestampMillsToNormaltime alone takes milliseconds.
 */
public class DateTimeUtils {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * "yyyy-MM-dd HH:mm" of a time in seconds.
     */
    public static String formatTimeYMDHM(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /**
     * "yyyy-MM-dd" of a time in seconds.
     */
    public static String formatTimeYMD(long seconds) {
        return format("yyyy-MM-dd", seconds * 1000L);
    }

    /**
     * "M月d日" of a time in seconds, e.g. 3月5日.
     */
    public static String formatTimeChineseMD(long seconds) {
        return format("M月d日", seconds * 1000L);
    }

    /**
     * The start of the day "yyyy-MM-dd", in seconds; 0 when the text is no such date.
     */
    public static long formatDate2Stamp(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000L;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * How long ago a time in milliseconds was: 刚刚 under a minute, then N分钟前, N小时前, N天前
     * (under 30 days), and "yyyy-MM-dd" beyond.
     */
    public static String timestampMillsToNormaltime(long millis) {
        long ago = System.currentTimeMillis() - millis;
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        } else if (ago < 30 * DAY) {
            return ago / DAY + "天前";
        }
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }
}
