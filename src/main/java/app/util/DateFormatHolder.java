/*
 * Gives each thread its own default-pattern SimpleDateFormat, created on first get, because one
 * instance must not be shared across threads.
 */
package app.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateFormatHolder {
    public static final ThreadLocal<DateFormat> dateFormatHolder = new ThreadLocal<DateFormat>() {
        @Override
        public DateFormat initialValue() {
            SimpleDateFormat dateFormat=new SimpleDateFormat();
            return dateFormat;
        }
    };
}
