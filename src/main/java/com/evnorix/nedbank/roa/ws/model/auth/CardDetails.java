/*
 * Holds the card details returned by the service, with a masked number, an ID or passport number,
 * a country code and a phone number. Field name constants match the serialized names.
 */
package com.evnorix.nedbank.roa.ws.model.auth;

import com.google.gson.annotations.SerializedName;

import payment.model.PhoneContact;

import java.io.Serializable;

/**
 * This model contains a set of card details.
 */
final  public class CardDetails
implements PhoneContact, Serializable
{
    @SerializedName("maskedCardNumber")
    private String maskedCardNumber;

    @SerializedName("idPassportNumber")
    private String idPassportNumber;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("phoneNumber")
    private String  phoneNumber;

    /**
     * These key strings equal the SerializedName values of the matching fields.
     */
    public static final String countryCodeKey = "countryCode";
    public static final String idPassportNumberKey = "idPassportNumber";
    public static final String maskedCardNumberKey = "maskedCardNumber";

    final public String getMaskedCardNumber()
 { return maskedCardNumber; }
    final public String getIdPassportNumber()
 { return idPassportNumber; }
    final public String getCountryCode()
 { return countryCode; }
    /**
     * Fulfils PhoneContact with the deserialized phone number.
     */
    @Override final public String getPhoneNumber()
    { return this.phoneNumber; }
}
