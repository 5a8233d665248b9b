/*
 * Holds a travel plan for one card: departure and return dates, the countries visited, an
 * emergency phone and contact, and consent. It serves these through the date, phone and consent
 * interfaces it implements. Only the country list has a setter.
 */
package com.evnorix.nedbank.roa.ws.model.card;

import com.google.gson.annotations.SerializedName;

import app.model.ApiDate;

import payment.model.Consentable;
import payment.model.DepartureDated;
import payment.model.PhoneContact;
import payment.model.ReturnDated;

import java.util.ArrayList;

public class TravelPlan implements DepartureDated, ReturnDated, PhoneContact, Consentable {
    @SerializedName("cardNumber") protected String cardNumber;
    @SerializedName("departureDate") private ApiDate departureDate;
    @SerializedName("returnDate") private ApiDate returnDate;
    /**
     * These are the card package's Country objects, not the transfer package's.
     */
    @SerializedName("countries") private ArrayList<Country> countries;
    /**
     * Serialized as emergencyPhone, so getPhoneNumber returns the emergency phone number.
     */
    @SerializedName("emergencyPhone") private String phoneNumber;
    @SerializedName("emergencyContact") private String emergencyContact;
    @SerializedName("consent") private Boolean consent;

	public String getCardNumber() {
		return cardNumber;
	}

	@Override
	public Boolean getConsent() {
		return consent;
	}

	public ArrayList<Country> getCountries() {
		return countries;
	}

	@Override
	public ApiDate getDepartureDate() {
		return departureDate;
	}

	public String getEmergencyContact() {
		return emergencyContact;
	}

	@Override
	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Override
	public ApiDate getReturnDate() {
		return returnDate;
	}

	public void setCountries(ArrayList<Country> countries) {
		// Keeps the list it is given rather than a copy, so later changes made by the caller show
		// through getCountries.
		this.countries = countries;
	}
}
