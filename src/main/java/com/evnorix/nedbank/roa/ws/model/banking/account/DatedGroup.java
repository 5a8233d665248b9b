/*
 * Groups items of one type under a date. A missing item list reads as a new empty list on each
 * call, so getSize gives 0 and anything added to that list is lost.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DatedGroup<TR> implements Serializable {
    @SerializedName("date") private Calendar date;
    @SerializedName("items") private ArrayList<TR> items;

    public final Calendar getDate() {
        return date;
    }

    public final List<TR> getItems() {
        return items == null ? new ArrayList<TR>() : items;
    }

    public final int getSize() {
        return getItems().size();
    }
}
