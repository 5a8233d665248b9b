/*
 * Wraps the days list of a serialized payment schedule.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentSchedule implements Serializable {
    @SerializedName("days") private TransactionList days;

    private static final long serialVersionUID = 1216900793631700058L;

    public TransactionList getDays() {
        // When days is null a new empty list is returned but not stored, so anything added to it
        // does not reach the schedule.
        return days == null
                ? new TransactionList()
                : days;
    }
}
