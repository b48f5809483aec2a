// Stand-in for librarycalendar (com.joybar.librarycalendar, customised fork, not served by any registry): one day of the calendar.
package com.joybar.librarycalendar.data;

import java.util.Locale;

public class CalendarDate {
    private final int year;
    private final int month;
    private final int day;
    private final boolean signedIn;

    /** month is 1..12. */
    public CalendarDate(int year, int month, int day, boolean signedIn) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.signedIn = signedIn;
    }

    /** Whether this day is one of the sign-in dates the calendar was given. */
    public boolean isSignedIn() {
        return signedIn;
    }

    /** yyyy-MM-dd */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDate && o.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
