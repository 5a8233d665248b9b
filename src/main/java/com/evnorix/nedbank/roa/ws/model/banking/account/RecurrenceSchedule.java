/*
 * A recurring schedule with an id, the account it belongs to, a frequency code, an email address,
 * and month, weekday and day parts for its timing. After construction only the account can be
 * changed; the other fields come from the full constructor or from JSON.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;
import payment.model.EmailContact;

public class RecurrenceSchedule extends IdentifiedModel implements EmailContact {
    /**
     * Protected, like frequency, so subclasses can read and set it directly.
     */
    @SerializedName("account")
    protected String account;

    @SerializedName("frequency")
    protected Integer frequency;

    @SerializedName("email")
    private String email;

    /**
     * month, dayWeek and day are boxed and may each be null; nothing here ties which of them is
     * set to the frequency.
     */
    @SerializedName("month")
    private Integer month;
    @SerializedName("dayWeek")
    private Integer dayWeek;
    @SerializedName("day")
    private Integer day;

    public RecurrenceSchedule(String id) {
        super(id);
    }

    /**
     * Stores each argument as given without checks, so nulls pass straight through.
     */
    public RecurrenceSchedule(String id, String account, Integer frequency, String email, Integer month, Integer dayWeek, Integer day) {
        super(id);
        this.account = account;
        this.frequency = frequency;
        this.email = email;
        this.month = month;
        this.dayWeek = dayWeek;
        this.day = day;
    }

    public String getAccount() {
        return account;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getDayWeek() {
        return dayWeek;
    }

    public String getEmail() {
        return email;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public Integer getMonth() {
        return month;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
