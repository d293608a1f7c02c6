package com.tortelin.baipin.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Millisecond timestamps as text, in the device's time zone.
 */
public class DateUtil {

    /**
     * Order time, e.g. "2019-05-20 13:14:05".
     */
    public static String getDateToString(long milliseconds) {
        return format(milliseconds, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A day, e.g. a birthday "2019-05-20".
     */
    public static String getDateToString2(long milliseconds) {
        return format(milliseconds, "yyyy-MM-dd");
    }

    /**
     * Creation time on the pay screen, e.g. "2019-05-20 13:14".
     */
    public static String getDateToString3(long milliseconds) {
        return format(milliseconds, "yyyy-MM-dd HH:mm");
    }

    /**
     * Time line of the message list, e.g. "05-20 13:14".
     */
    public static String getDateToString15(long milliseconds) {
        return format(milliseconds, "MM-dd HH:mm");
    }

    private static String format(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(milliseconds));
    }
}
