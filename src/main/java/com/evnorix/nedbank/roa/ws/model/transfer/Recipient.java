/*
 * Holds the person or business receiving a payment, with country, city and address; the recipient
 * type decides which name fields isComplete requires. reset clears the person fields, refresh
 * clears the business name, and a copy constructor duplicates a recipient field by field.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.evnorix.nedbank.roa.ws.model.Gender;
import com.evnorix.nedbank.roa.ws.model.RecipientType;

import app.util.Encodings;

import payment.model.CustomerDetails;
import payment.model.TypedTransfer;

import java.nio.charset.Charset;

public final class Recipient implements TypedTransfer, CustomerDetails{
    @SerializedName("type")
    private RecipientType type;

    @SerializedName("gender")
    private Gender gender;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("businessName")
    private String businessName;

    @SerializedName("country")
    private String country;

    @SerializedName("city")
    private String city;

    @SerializedName("address")
    private String address;

    /**
     * Leaves every field null, so isComplete returns false until a type is set.
     */
    public Recipient() {}

    /** A person (gender and names) or a business (its name), and where it is. */
    public Recipient(RecipientType type, Gender gender, String firstName, String lastName, String businessName, String country, String city, String address) {
        this.type = type;
        this.gender = gender;
        this.firstName = firstName;
        this.lastName = lastName;
        this.businessName = businessName;
        this.country = country;
        this.city = city;
        this.address = address;
    }

    /**
     * source must be non-null; fields are copied by reference.
     */
    public Recipient(Recipient source) {
        this.type = source.type;
        this.gender = source.gender;
        this.firstName = source.firstName;
        this.lastName = source.lastName;
        this.businessName = source.businessName;
        this.country = source.country;
        this.city = source.city;
        this.address = source.address;
    }

    @Override
    public final String getCountry() {
        return country;
    }

    @Override
    public final void reset() {
        this.gender = null;
        this.firstName = null;
        this.lastName = null;
    }

    @Override
    public final void refresh() {
        this.businessName = null;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike. Country, city and address are needed for every
     * type. INDIVIDUAL also needs gender and both names, BUSINESS needs a business name, and any
     * other type needs only the location. Example: an INDIVIDUAL with location and gender set but
     * lastName "" gives true & false, so false.
     */
    public final boolean isComplete() {
        // A null type fails at once, before any text is checked.
        if (this.type == null) {
            return false;
        }

        Charset charset = Encodings.DEFAULT_CHARSET;
        boolean complete = (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(this.city) && !TextUtils.isEmpty(this.address));

        if (RecipientType.INDIVIDUAL.equals(this.type)) {
            // &= evaluates the right side even when complete is already false; the result is the
            // same.
            complete &= gender != null && !TextUtils.isEmpty(this.firstName) && !TextUtils.isEmpty(this.lastName);
        } else if (RecipientType.BUSINESS.equals(this.type)) {
            complete &= !TextUtils.isEmpty(this.businessName);
        }

        return complete;
    }

    @Override
    public final RecipientType getRecipientType() {
        return type;
    }

    @Override
    public final String getBusinessName() {
        return businessName;
    }

    @Override
    public final String getCity() {
        return city;
    }

    @Override
    public final String getFirstName() {
        return firstName;
    }

    @Override
    public final Gender getGender() {
        return gender;
    }

    @Override
    public final String getLastName() {
        return lastName;
    }

    @Override
    public final String getAddress() {
        return address;
    }

    /**
     * Changing the type does not clear the fields of the other kind; reset or refresh does that.
     */
    public final void setRecipientType(RecipientType type) {
        this.type = type;
    }

    public final void setGender(Gender gender) {
        this.gender = gender;
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setAddress(String address) {
        this.address = address;
    }
}
