/*
 * Holds the user's profile as read from JSON. List getters replace a missing list with an empty,
 * stored one, so callers never receive null. Feature checks look first at a built-in list and then
 * at the list from the server.
 */
package com.evnorix.nedbank.roa.ws.model.auth;

import androidx.annotation.NonNull;

import app.model.AccountType;
import app.model.ProductCategory;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Profile data relating to the user.
 */
public class UserProfile implements Serializable
{
    @SerializedName("title")
    private String title;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("welcomeName")
    private String welcomeName;

    @SerializedName("email")
    private String email;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("currencyCode")
    private String currencyCode;

    @SerializedName("latestTaCAccepted")
    private Boolean latestTaCAccepted;

    /**
     * The JSON key is "disabledFeaturesList", not the field name.
     */
    @SerializedName("disabledFeaturesList")
    private List<DisabledFeature> disabledFeatures;

    @SerializedName("investmentCalculators")
    private List<AccountType> investmentCalculators;

    @SerializedName("loanCalculators")
    private List<ProductCategory> loanCalculatorTypes;

    /**
     * JSON can still set this to null, which is why the getter checks for it.
     */
    @SerializedName("productCategories")
    private List<ProductType> productCategories = new ArrayList<>();

    @SerializedName("ecertId")
    private String ecertId;

    public String getCountryCode()
 { return this.countryCode; }

    /**
     * Returns the same currencyCode as getCurrencyCode.
     */
    public String getCurrency()
    { return this.currencyCode; }

    public String getCurrencyCode()
    { return this.currencyCode; }

    /**
     * Stores the empty list it creates, so later additions by callers stay on the profile.
     */
    public List<DisabledFeature> getDisabledFeatures()
    {
        if (this.disabledFeatures == null)
            this.disabledFeatures = new  ArrayList<>();

        return this.disabledFeatures;
    }

    public String getEcertId()
    {
        return this.ecertId;
    }

    public String getEmail()
    { return this.email; }

    public String getFirstName()
    { return this.firstName; }

    public List<DisabledFeature> getHardcodedDisabledFeatures()
    {
        // Always an empty list, so the first loop of isDisabledFeature never matches.
        return Arrays.asList(new DisabledFeature[0]);
    }

    public List<AccountType> getInvestmentCalculators()
    {
        if (this.investmentCalculators == null)
            this.investmentCalculators = new ArrayList<>();

        return this.investmentCalculators;
    }

    public String getLastName()
    { return this.lastName; }

    /**
     * A Boolean, so it is null when the server omits it.
     */
    public Boolean getLatestTaCAccepted()
 { return this.latestTaCAccepted; }

    public List<ProductCategory> getLoanCalculatorTypes()
    {
        if (this.loanCalculatorTypes == null)
            this.loanCalculatorTypes = new ArrayList<>();

        return this.loanCalculatorTypes;
    }

    public String getPhoneNumber()
    { return this.phoneNumber; }

    public List<ProductType> getProductCategories()
    {
        if (this.productCategories == null)
            this.productCategories = new ArrayList<>();

        return productCategories;
    }

    public String getTitle()
    { return this.title; }

    public String getWelcomeName()
    { return this.welcomeName; }

    /**
     * Checks both the hardcoded list and the server-provided list of disabled features.
     */
    public boolean isDisabledFeature(@NonNull DisabledFeature disabledFeatureToCheck)
    {
        // Hardcoded features first.
        List<DisabledFeature> disabledFeatureList = this.getHardcodedDisabledFeatures();

        // Uses equals, so a feature matches either list regardless of where it sits in that list.
        for (DisabledFeature disabledFeature : disabledFeatureList)
            if (disabledFeatureToCheck.equals(disabledFeature))
                return true;

        // Then the server-provided list.
        disabledFeatureList = this.getDisabledFeatures();

        for (DisabledFeature disabledFeature : disabledFeatureList)
            if (disabledFeatureToCheck.equals(disabledFeature))
                return true;

        // Not found in either list, which includes the case where both lists are empty.
        return false;
    }

    public void setWelcomeName(String welcomeName)
 { this.welcomeName = welcomeName;
    }
}
