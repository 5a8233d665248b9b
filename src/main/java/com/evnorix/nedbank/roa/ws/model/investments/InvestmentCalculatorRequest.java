/*
 * Bundles a contact email and phone with one or more investment calculations into a request body
 * for Gson. addInvestmentCalculator appends through the lazily created list.
 */
package com.evnorix.nedbank.roa.ws.model.investments;

import com.google.gson.annotations.SerializedName;

import payment.model.PhoneContact;

import java.util.ArrayList;
import java.util.List;

public class InvestmentCalculatorRequest implements PhoneContact {

    @SerializedName("email")
    protected String email;

    @SerializedName("investmentCalculator")
    private List<InvestmentCalculatorInformation> investmentCalculator;

    /**
     * The Java name is phoneNumber while the JSON key is phone; the PhoneContact getter returns
     * it.
     */
    @SerializedName("phone")
    protected String phoneNumber;

    public void addInvestmentCalculator(InvestmentCalculatorInformation investmentCalculatorInformation) {
        getInvestmentCalculator().add(investmentCalculatorInformation);
    }

    public String getEmail() {
        return email;
    }

    /**
     * Creates the list on first access because the field has no initializer, so add never meets
     * null. Gson omits null fields by default, so the investmentCalculator key appears only once
     * this getter has run.
     */
    public List<InvestmentCalculatorInformation> getInvestmentCalculator() {
        if (investmentCalculator == null) {
            investmentCalculator = new ArrayList<InvestmentCalculatorInformation>();
        }
        return investmentCalculator;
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
