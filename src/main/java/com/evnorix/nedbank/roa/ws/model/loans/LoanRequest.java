/*
 * Builds a loan request body for Gson from a contact email, a phone number and a list of
 * LoanInformation entries, which addLoanRequested appends.
 */
package com.evnorix.nedbank.roa.ws.model.loans;

import com.google.gson.annotations.SerializedName;

import payment.model.PhoneContact;

import java.util.ArrayList;
import java.util.List;

public class LoanRequest implements PhoneContact {

    @SerializedName("email")
    protected String email;

    @SerializedName("loanRequested")
    private List<LoanInformation> loanRequested;

    @SerializedName("phone")
    protected String phoneNumber;

    public void addLoanRequested(LoanInformation loanInformation) {
        getLoanRequested().add(loanInformation);
    }

    public String getEmail() {
        return email;
    }

    /**
     * Creates the list lazily because the field starts null. If no loan is added and this getter
     * never runs, Gson sends no loanRequested key.
     */
    public List<LoanInformation> getLoanRequested() {
        if (loanRequested == null) {
            loanRequested = new ArrayList<LoanInformation>();
        }
        return loanRequested;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
