package com.ixnelio.common.utils.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class TimeFormatter {

    private static final String JSON_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    private TimeFormatter() {
    }

    /**
     * @return the current time in UTC as a JSON date, e.g. "2015-06-01T09:30:00Z"
     */
    public static String getNowAsJsonString() {
        // SimpleDateFormat is not thread safe, so each call makes its own.
        final SimpleDateFormat format = new SimpleDateFormat(JSON_DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
