/*
 * Holds one holiday entry from the name and holiday keys. CalendarHolidays parses the holiday text
 * as a yyyy-MM-dd date.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

public final class CalendarHoliday {

    @SerializedName("name") private String name;
    @SerializedName("holiday") private String holiday;

    public final String getHoliday() {
        return this.holiday;
    }

    public final String getName() {
        return this.name;
    }
}
