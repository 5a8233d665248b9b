/*
 * Carries the detail record of one account as Gson maps it: balances, branch and type codes, an
 * amount on hold, an overdraft limit, a free-form map of extra values and a list of labelled
 * generic details. Getters return the fields as stored, except the map and the list. When the
 * service sent none, those two are created empty on first read and kept, so callers can iterate
 * them without a null check.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountDetails implements Serializable {
    @SerializedName("accountSubName")
    private String accountSubName;

    @SerializedName("accountType")
    private String accountType;

    @SerializedName("additionalAccountDetails")
    private HashMap<String, Object> additionalAccountDetails;

    @SerializedName("availableBalance")
    private BigDecimal availableBalance;

    @SerializedName("branchCode")
    private String branchCode;

    @SerializedName("cardListAvailable")
    private Boolean cardListAvailable;

    @SerializedName("currentBalance")
    private BigDecimal currentBalance;

    @SerializedName("genericDetailsList")
    private List<GenericDetail> genericDetailsList;

    @SerializedName("onHold")
    private BigDecimal onHold;

    @SerializedName("overdraftLimit")
    private BigDecimal overdraftLimit;

    public String getAccountSubName() {
        return accountSubName;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * Repeated calls return the same map, so entries a caller adds stay on this object.
     */
    public HashMap<String, Object> getAdditionalAccountDetails() {
        if (additionalAccountDetails == null) {
            additionalAccountDetails = new HashMap<String, Object>();
        }

        return additionalAccountDetails;
    }

    public BigDecimal getAvailableBalance() {
        return availableBalance;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public BigDecimal getCurrentBalance() {
        return currentBalance;
    }

    public List<GenericDetail> getGenericDetailsList() {
        if (genericDetailsList == null) {
            genericDetailsList = new ArrayList<GenericDetail>();
        }

        return genericDetailsList;
    }

    public BigDecimal getOnHold() {
        return onHold;
    }

    public BigDecimal getOverdraftLimit() {
        return overdraftLimit;
    }

    /**
     * The boxed flag is null when the key was absent, and unboxing it into a boolean would then
     * throw.
     */
    public Boolean isCardListAvailable() {
        return cardListAvailable;
    }
}
