/*
 * Describes a travel notice for one account: countries, a date range sent as dateFrom and dateTo,
 * contact details and a document type. The document type is kept twice, as a transient object for
 * use in the app and as a string that Gson sends. setDocumentType fills both at once.
 */
package com.evnorix.nedbank.roa.ws.model.requests;

import com.google.gson.annotations.SerializedName;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.ws.model.card.Country;

import app.model.ApiDate;

import payment.model.EndDated;
import payment.model.PhoneContact;
import payment.model.StartDated;

import java.util.ArrayList;

public class TravelNoticeRequest implements StartDated, EndDated, PhoneContact {
    @SerializedName("accountNumber")
    protected String accountNumber;
    @SerializedName("countries")
    private ArrayList<Country> countries;
    @SerializedName("dateFrom")
    private ApiDate departureDate;
    @SerializedName("dateTo")
    private ApiDate returnDate;
    @SerializedName("documentType")
    private String documentTypeString;
    @SerializedName("email")
    protected String email;
    @SerializedName("phone")
    protected String phoneNumber;
    /**
     * Transient, so Gson leaves it out; after a request is parsed from JSON this is null even when
     * documentTypeString is set.
     */
    private transient DocumentRequestType documentType;

    public String getAccountNumber() {
        return accountNumber;
    }

    public ArrayList<Country> getCountries() {
        return countries;
    }

    @Override
    public ApiDate getDateFrom() {
        return departureDate;
    }

    @Override
    public ApiDate getDateTo() {
        return returnDate;
    }

    public DocumentRequestType getDocumentType() {
        return documentType;
    }

    public String getDocumentTypeString() {
        return documentTypeString;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setCountries(ArrayList<Country> countries) {
        this.countries = countries;
    }

    /**
     * type must be non-null. The string is computed once here from the session obtained via
     * withSession("document_request.item"), so it will not follow later changes to that session's
     * strings.
     */
    public void setDocumentType(DocumentRequestType type, SessionViewFactory context) {
        documentType = type;
        documentTypeString = type.toLocalizedString(context.withSession("document_request.item"));
    }

    /**
     * Changes only the sent string; documentType keeps its old value, so the two may then
     * disagree.
     */
    public void setDocumentTypeString(String documentTypeString) {
        this.documentTypeString = documentTypeString;
    }
}
