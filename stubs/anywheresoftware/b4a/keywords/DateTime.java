// Stand-in for the app builder's DateTime keyword object (Common.DateTime): ticks are milliseconds since 1970.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTime {
    /**
     * Fixed here, unlike the app builder's DateTime, whose DateFormat and TimeFormat can be set.
     */
    private String dateFormat = "MM/dd/yyyy";
    private String timeFormat = "HH:mm:ss";

    public long getNow() {
        return System.currentTimeMillis();
    }

    public String Date(long ticks) {
        return new SimpleDateFormat(dateFormat, Locale.US).format(new Date(ticks));
    }

    public String Time(long ticks) {
        return new SimpleDateFormat(timeFormat, Locale.US).format(new Date(ticks));
    }

    /** Parses a date and a time written in the current formats, in the default time zone. */
    public long DateTimeParse(String date, String time) throws ParseException {
        return new SimpleDateFormat(dateFormat + " " + timeFormat, Locale.US).parse(date + " " + time).getTime();
    }
}
