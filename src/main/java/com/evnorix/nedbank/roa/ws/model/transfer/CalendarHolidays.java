/*
 * A list of holiday entries that converts their date strings into ApiDate values once and caches
 * the result.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import app.model.ApiDate;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class CalendarHolidays extends ArrayList<CalendarHoliday> {

    private ArrayList<ApiDate> calendarHolidays;

    /**
     * Builds the cache on the first call only, so entries added afterwards are not reflected. An
     * entry whose date fails to parse is skipped, so the result can be shorter than the list.
     */
    public ArrayList<ApiDate> getCalendarHolidays() {
        if (this.calendarHolidays == null) {
            this.calendarHolidays = new ArrayList<>();
            // The pattern is yyyy-MM-dd, using the device default locale.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date      d;
            Calendar  c;
            for (CalendarHoliday href : this) {
                try {
                    d = df.parse(href.getHoliday());
                    c = Calendar.getInstance();
                    c.setTime(d);
                    this.calendarHolidays.add(new ApiDate(c));
                } catch (ParseException ignore) {}
            }
        }
        return this.calendarHolidays;
    }
}
