/*
 * One page of transactions grouped by day, with a next value that points to the following page.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransactionPage implements Serializable {
    /**
     * Value of next that marks the last page.
     */
    public static final String LAST_PAGE_NEXT_INDICATOR = "0";

    private static final long serialVersionUID = 1216900793631700058L;

    @SerializedName("next")
    private String next;

    @SerializedName("days")
    private DatedGroupList days;

    /**
     * A missing day list reads as a fresh empty list on each call, not cached, so changes made to
     * it are lost.
     */
    public DatedGroupList getDays() {
        return days == null ? new DatedGroupList() : days;
    }

    public String getNext() {
        return next;
    }
}
