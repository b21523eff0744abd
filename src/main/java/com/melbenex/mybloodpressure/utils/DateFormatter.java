/*
 * Converts a Joda DateTime to the stored text form, and reformats stored text for display by
 * parsing it with the stored pattern and printing it with a display pattern.
 */
package com.melbenex.mybloodpressure.utils;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Formats dates stored as "yyyy-MM-dd HH:mm:ss" text, the form that sorts and compares as text.
 */
public class DateFormatter {
    private static final DateTimeFormatter STORED = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    public static String formatDateTime(DateTime dateTime) {
        return STORED.print(dateTime);
    }

    public static String formatDayMonthYear(String storedDate) {
        return format(storedDate, "dd/MM/yyyy");
    }

    public static String formatTime12h(String storedDate) {
        return format(storedDate, "hh:mm a");
    }

    public static String formatDayMonth(String storedDate) {
        return format(storedDate, "d/M");
    }

    public static String formatMonthDay(String storedDate) {
        return format(storedDate, "MMM d");
    }

    /**
     * Parses, then prints; e.g. 2026-03-04 15:05:09 gives 04/03/2026, 03:05 PM, 4/3 or Mar 4. Text
     * not in the stored form makes parseDateTime throw.
     */
    private static String format(String storedDate, String pattern) {
        return DateTimeFormat.forPattern(pattern).print(STORED.parseDateTime(storedDate));
    }
}
