/*
 * Summary of one payment batch, with its id, date, number of payments and a status string, filled
 * by Gson and read through getters; paymentsCount is boxed and is null when its key is absent.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import app.model.ApiDate;

public final class PaymentBatch implements Serializable {
    @SerializedName("batchId") private String batchId;
    @SerializedName("date") private ApiDate date;
    @SerializedName("paymentsCount") private Integer paymentsCount;
    @SerializedName("status") private String status;

    public final String getBatchId() {
        return batchId;
    }

    public final Integer getPaymentsCount() {
        return paymentsCount;
    }

    public final String getStatus() {
        return status;
    }

    public final ApiDate getDate() {
        return date;
    }
}
