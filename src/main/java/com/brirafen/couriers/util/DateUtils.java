/*
 * Formats and parses the two text forms of dates and does day arithmetic on them. Every method
 * that reads text goes through parse, which picks the pattern by length and gives null for text it
 * cannot read. The public methods turn that null into 0, or hand the input back unchanged, so none
 * of them throws on bad text. A new SimpleDateFormat is made for each call, so no formatter is
 * shared between threads. Results are written in the date-only form; only currentDateTime includes
 * the time.
 */
package com.brirafen.couriers.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server and the screens write them: "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss".
 * Differences are first argument minus second.
 */
public class DateUtils {
    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Reads "yyyy-MM-dd" with or without a time after it; null when it is no date. */
    private static Calendar parse(String text) {
        if (text == null) {
            return null;
        }
        // Exactly ten characters, the length of yyyy-MM-dd, means a bare date. Anything longer
        // must carry the full HH:mm:ss, so text with only hours and minutes fails and gives null.
        String pattern = text.trim().length() > 10 ? DATE_TIME : DATE;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim()));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    private static String addDays(String date, int days) {
        Calendar calendar = parse(date);
        if (calendar == null) {
            // Unreadable text comes back as given rather than as null.
            return date;
        }
        calendar.add(Calendar.DAY_OF_MONTH, days);
        // A readable date-time loses its time here, because the result is written date-only.
        return format(calendar.getTime(), DATE);
    }

    public static String formatDate(Date date) {
        return format(date, DATE);
    }

    public static String currentDate() {
        return formatDate(new Date());
    }

    public static String currentDateLocalized() {
        return currentDate();
    }

    public static String today() {
        return currentDate();
    }

    public static String currentDateTime() {
        return format(new Date(), DATE_TIME);
    }

    public static String currentDateTimeLocalized() {
        return currentDateTime();
    }

    public static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int currentMonth() {
        // Calendar months count from 0, so January is 0 and the added 1 makes it 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int currentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int monthOf(String date) {
        Calendar calendar = parse(date);
        return calendar == null ? 0 : calendar.get(Calendar.MONTH) + 1;
    }

    public static int dayOfMonthOf(String date) {
        Calendar calendar = parse(date);
        return calendar == null ? 0 : calendar.get(Calendar.DAY_OF_MONTH);
    }

    /** The number of days in the month of this date. */
    public static int getDaysOfMonth(String date) {
        Calendar calendar = parse(date);
        // getActualMaximum follows the year, so a February date gives 28 or 29.
        return calendar == null ? 0 : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The first day of this month. */
    public static String getStartDate() {
        Calendar calendar = Calendar.getInstance();
        // The time of day is left as it is, but only the date part is written out.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTime(), DATE);
    }

    /** The last day of this month. */
    public static String getEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), DATE);
    }

    public static String minusTenDays(String date) {
        return addDays(date, -10);
    }

    public static String minusNineDays(String date) {
        return addDays(date, -9);
    }

    public static String addNineDays(String date) {
        return addDays(date, 9);
    }

    public static String dateSixMonthsAgo() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add keeps the day in range. Going six months back from the 31st into a 30-day
        // month lands on the 30th.
        calendar.add(Calendar.MONTH, -6);
        return format(calendar.getTime(), DATE);
    }

    /** Whole days from the second date to the first (negative when the first is earlier). */
    public static int daysBetweenDates(String first, String second) {
        Calendar a = parse(first);
        Calendar b = parse(second);
        if (a == null || b == null) {
            return 0;
        }
        // Both sides are taken at local noon and divided into whole days, so the time of day is
        // ignored. For example, 23:59 on one day and 00:01 on the next are 1 day apart.
        long dayA = startOfDay(a) / 86400000L;
        long dayB = startOfDay(b) / 86400000L;
        return (int) (dayA - dayB);
    }

    private static long startOfDay(Calendar calendar) {
        // Works on a clone, so the caller's calendar is left unchanged.
        Calendar copy = (Calendar) calendar.clone();
        // Noon keeps the value well inside the local day, so an hour of daylight-saving shift
        // cannot push it across a day boundary.
        copy.set(Calendar.HOUR_OF_DAY, 12);
        copy.set(Calendar.MINUTE, 0);
        copy.set(Calendar.SECOND, 0);
        copy.set(Calendar.MILLISECOND, 0);
        // Adding the zone and daylight offsets turns UTC millis into local wall-clock millis, so
        // dividing by a day's millis counts local calendar days.
        return copy.getTimeInMillis() + copy.get(Calendar.ZONE_OFFSET) + copy.get(Calendar.DST_OFFSET);
    }

    /** Seconds from the second date-time to the first (negative when the first is earlier). */
    public static int secondsBetweenDateTimes(String first, String second) {
        Calendar a = parse(first);
        Calendar b = parse(second);
        if (a == null || b == null) {
            return 0;
        }
        // A date given without a time counts from midnight of that day. The division truncates
        // toward zero, so part of a second is dropped.
        return (int) ((a.getTimeInMillis() - b.getTimeInMillis()) / 1000L);
    }
}
