/*
 * One payment to a beneficiary as the service returns it: amount, beneficiary code and name,
 * institution and payment references, a notification text and a status string. The fields are
 * filled only by Gson through the keys on each line and are read through getters. There are no
 * setters or checks, so any of them may be null.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class BeneficiaryPayment {
    @SerializedName("amount") private BigDecimal amount;
    @SerializedName("beneficiaryCode") private String beneficiaryCode;
    @SerializedName("beneficiaryName") private String beneficiaryName;
    @SerializedName("institutionReference") private String institutionReference;
    @SerializedName("notification") private String notification;
    @SerializedName("paymentReference") private String paymentReference;
    @SerializedName("status") private String status;

    public final BigDecimal getAmount() {
        return amount;
    }

    public final String getBeneficiaryCode() {
        return beneficiaryCode;
    }

    public final String getBeneficiaryName() {
        return beneficiaryName;
    }

    public final String getInstitutionReference() {
        return institutionReference;
    }

    public final String getNotification() {
        return notification;
    }

    public final String getPaymentReference() {
        return paymentReference;
    }

    public final String getStatus() {
        return status;
    }
}
