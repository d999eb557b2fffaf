package com.ixvera.commoncore.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date text in the "yyyy-MM-dd" form the screens and the backend use. */
public class DateUtils {
    private static final String YMD = "yyyy-MM-dd";

    /** The date as "yyyy-MM-dd". */
    public static String dateToStrLong(Date date) {
        return new SimpleDateFormat(YMD, Locale.getDefault()).format(date);
    }

    /** "yyyy-MM-dd" to a Date (midnight); null when the text is not such a date. */
    public static Date YmdToDate(String ymd) {
        try {
            return new SimpleDateFormat(YMD, Locale.getDefault()).parse(ymd);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }
}
