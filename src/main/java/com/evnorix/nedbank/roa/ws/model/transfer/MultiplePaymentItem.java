/*
 * One payment item, identified by uniqueId, that starts from a saved beneficiary. Setters then
 * complete it with the amount, notification contacts, payment reason codes, traveller, passport
 * and address data. Fields with @SerializedName form the JSON that Gson sends. Fields marked with
 * both skip annotations carry no JSON key: the notification channel, document type, BOP
 * categories, consent, confirmation, the beneficiary object and three PersistentValue holders. The
 * class implements several payment interfaces, so the same object feeds address, traveller,
 * notification and reason views, and its list label is its uniqueId.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import androidx.annotation.Keep;

import app.context.ActivityContext;
import app.model.Selectable;
import app.observable.PersistentValue;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.controllers.form.NotificationType;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryScope;

import json.exclusion.DeserializationSkip;
import json.exclusion.SerializationSkip;

import app.model.LogoProvider;

import payment.model.AddressDetails;
import payment.model.BeneficiaryDescription;
import payment.model.Money;
import payment.model.NotificationContacts;
import payment.model.PaymentReasons;
import payment.model.SelfDescribed;
import payment.model.TravellerDetails;

import java.io.Serializable;
import java.math.BigDecimal;

public class MultiplePaymentItem implements Serializable, SelfDescribed,
        BeneficiaryDescription, Money, NotificationContacts, PaymentReasons,
        AddressDetails, TravellerDetails, LogoProvider , Selectable {

    /**
     * Equals the JSON key of immediatePayment.
     */
    public static final String FIELD_IMMEDIATE_PAYMENT = "immediatePayment";
    /**
     * Country code that isSouthAfricanBeneficiary compares against the beneficiary's own code.
     */
    private final transient String defaultCountryCode = "SA";
    private final transient String beneficiaryIdKey = "beneficiaryId";
    private final transient String beneficiaryTypeKey = "beneficiaryType";
    @SerializedName("beneficiaryId")
    private String beneficiaryId;
    @SerializedName("beneficiaryType")
    private BeneficiaryScope beneficiaryType;
    @SerializedName("descriptionMe")
    private String descriptionMe;
    @SerializedName("descriptionBeneficiary")
    private String descriptionBeneficiary;
    @SerializedName("amount")
    private BigDecimal amount;
    /**
     * Exposed as phone and email notification values through NotificationContacts; in this class
     * their values do not depend on notificationType.
     */
    @SerializedName("notificationPhone")
    protected String notificationPhone;
    @SerializedName("notificationEmail")
    protected String notificationEmail;
    /**
     * The chosen notification channel. isEmailNotification and isPhoneNotification test it, and
     * both return false while it is null.
     */
    @DeserializationSkip
    @SerializationSkip
    private NotificationType notificationType;
    @SerializedName("immediatePayment")
    private Boolean immediatePayment;
    @DeserializationSkip
    @SerializationSkip
    private BopCategoryOption documentType;
    /**
     * Boxed Integers, so null stays distinct from 0 and can reach callers of getPaymentReasonCode.
     */
    @SerializedName("paymentReasonCode")
    protected Integer paymentReasonCode;
    @SerializedName("paymentReasonSubcode")
    private Integer paymentReasonSubcode;
    @SerializedName("travellerName")
    private String travellerName;
    @SerializedName("travellerSurname")
    private String travellerSurname;
    @SerializedName("addressLine1")
    private String addressLine1;
    @SerializedName("suburb")
    private String suburb;
    @SerializedName("city")
    private String city;
    @SerializedName("province")
    private String province;
    @SerializedName("postalAddressLine1")
    private String postalAddressLine1;
    @SerializedName("postalAddressCity")
    private String postalAddressCity;
    @SerializedName("gender")
    private String gender;
    @SerializedName("postalAddressProvince")
    private String postalAddressProvince;
    @SerializedName("payingOnBehalfThirdParty")
    private Boolean payingOnBehalfThirdParty;
    @SerializedName("passportNumber")
    private String passportNumber;
    @SerializedName("passportCountry")
    private String passportCountry;
    /**
     * Primary and secondary BOP categories are kept as objects. This class does not derive
     * paymentReasonCode or paymentReasonSubcode from them; those are set through their own
     * setters.
     */
    @DeserializationSkip
    @SerializationSkip
    private BopCategory primaryBopCategory;
    @DeserializationSkip
    @SerializationSkip
    private BopCategory secondaryBopCategory;
    /**
     * consentGiven and confirmed are boxed Booleans, so they start null, distinct from false,
     * until their setters run.
     */
    @DeserializationSkip
    @SerializationSkip
    private Boolean consentGiven;
    /**
     * The beneficiary the item was built from; it supplies the country code for
     * isSouthAfricanBeneficiary.
     */
    @DeserializationSkip
    @SerializationSkip
    private BeneficiaryDetails beneficiary;
    @DeserializationSkip
    @SerializationSkip
    private Boolean confirmed;
    @Keep
    private transient String currencySymbol;
    /**
     * Sent as "uniqueId" and used as the item's display text in toLocalizedString.
     */
    @SerializedName("uniqueId")
    private Integer uniqueId;

    /**
     * beneficiary must be non-null, since it is dereferenced at once. The constructor copies the
     * id, both descriptions, the street and postal address, and gender. beneficiaryType, amount,
     * notification, reason, traveller and passport fields stay null until set. The copies are
     * taken once, so later changes to the beneficiary object do not reach them.
     */
    public MultiplePaymentItem(Integer ID, BeneficiaryDetails beneficiary) {
        this.uniqueId = ID;
        this.beneficiary = beneficiary;
        this.beneficiaryId = beneficiary.getId();
        this.descriptionMe = beneficiary.getDescriptionMe();
        this.descriptionBeneficiary = beneficiary.getDescriptionBeneficiary();
        this.addressLine1 = beneficiary.getAddressLine1();
        this.suburb = beneficiary.getSuburb();
        this.city =  beneficiary.getCity();
        this.province = beneficiary.getProvince();
        this.postalAddressLine1 =beneficiary.getPostalAddressLine1();
        this.postalAddressCity = beneficiary.getPostalAddressCity();
        this.gender = beneficiary.getGender();
        this.postalAddressProvince = beneficiary.getPostalAddressProvince();
    }

    /**
     * The constructor leaves beneficiaryType null, so this must be called before isBankBeneficiary
     * can return true.
     */
    public final void setBeneficiaryType(BeneficiaryScope beneficiaryType) { this.beneficiaryType = beneficiaryType; }
    public final void setCity(String city) { this.city = city; }
    public final void setDescriptionBeneficiary(String descriptionBeneficiary) { this.descriptionBeneficiary = descriptionBeneficiary; }
    public final void setDescriptionMe(String descriptionMe) { this.descriptionMe = descriptionMe; }
    public final void setConsentGiven(Boolean consentGiven) { this.consentGiven = consentGiven; }
    public final void setNotificationEmail(String notificationEmail) { this.notificationEmail = notificationEmail; }
    public final void setImmediatePayment(Boolean immediatePayment) { this.immediatePayment = immediatePayment; }
    public final void setNotificationType(NotificationType notificationType) { this.notificationType = notificationType; }
    public final void setPassportCountry(String passportCountry) { this.passportCountry = passportCountry; }
    public final void setPassportNumber(String passportNumber) { this.passportNumber = passportNumber; }
    public final void setPayingOnBehalfThirdParty(Boolean payingOnBehalfThirdParty) { this.payingOnBehalfThirdParty = payingOnBehalfThirdParty; }
    public final void setPaymentReasonCode(Integer paymentReasonCode) { this.paymentReasonCode = paymentReasonCode; }
    public final void setPaymentReasonSubcode(Integer paymentReasonSubcode) { this.paymentReasonSubcode = paymentReasonSubcode; }

    /**
     * Returns the beneficiary object itself, not the fields copied from it.
     */
    public final BeneficiaryDetails getBeneficiary() { return beneficiary; }
    /**
     * Field initializers run before the constructor body, so the three PersistentValue holders
     * returned here are never null, even though they are declared at the end of the class.
     */
    public final PersistentValue<String> getCurrencySymbolValue() { return currencySymbolValue; }
    public final Boolean getConsentGiven() { return consentGiven; }
    public final PersistentValue<String> getRequiredFields() { return requiredFields; }
    public final void setNotificationPhone(String notificationPhone) { this.notificationPhone = notificationPhone; }
    public final Boolean getImmediatePayment() { return immediatePayment; }
    public final String getPaymentPurpose() { return null; }
    public final void setPostalAddressCity(String postalAddressCity) { this.postalAddressCity = postalAddressCity; }
    @Override
    public final String getAddressLine1() { return addressLine1; }
    @Override
    public final BigDecimal getAmount() { return amount; }
    public final String getBeneficiaryId() { return beneficiaryId; }
    public final BeneficiaryScope getBeneficiaryType() { return beneficiaryType; }
    @Override
    public final String getCity() { return city; }
    @Override
    public final String getDescriptionBeneficiary() { return descriptionBeneficiary; }
    @Override
    public final String getDescriptionMe() { return descriptionMe; }
    @Override
    public final String getEmailNotification() { return notificationEmail; }
    @Override
    public final String getGender() { return gender; }
    @Override
    public final String getPassportCountry() { return passportCountry; }
    @Override
    public final String getPassportNumber() { return passportNumber; }
    @Override
    public final Boolean getPayingOnBehalfThirdParty() { return payingOnBehalfThirdParty; }
    @Override
    public final Integer getPaymentReasonCode() { return paymentReasonCode; }
    @Override
    public final Integer getPaymentReasonSubcode() { return paymentReasonSubcode; }
    @Override
    public final String getPhoneNotification() { return notificationPhone; }
    @Override
    public final String getPostalAddressCity() { return postalAddressCity; }
    @Override
    public final String getPostalAddressLine1() { return postalAddressLine1; }
    @Override
    public final String getPostalAddressProvince() { return postalAddressProvince; }
    @Override
    public final String getProvince() { return province; }
    @Override
    public final String getSuburb() { return suburb; }
    @Override
    public final String getTravellerName() { return travellerName; }
    @Override
    public final String getTravellerSurname() { return travellerSurname; }

    public final NotificationType getNotificationType() { return notificationType; }
    public final void setPostalAddressLine1(String postalAddressLine1) { this.postalAddressLine1 = postalAddressLine1; }
    public final void setDocumentType(BopCategoryOption documentType) { this.documentType = documentType; }
    public final PersistentValue<String> getOptionalFields() { return optionalFields; }
    public final void setPrimaryBopCategory(BopCategory primaryBopCategory) { this.primaryBopCategory = primaryBopCategory; }
    public final BopCategoryOption getDocumentType() { return documentType; }
    public final void setSecondaryBopCategory(BopCategory secondaryBopCategory) { this.secondaryBopCategory= secondaryBopCategory; }
    public final BopCategory getPrimaryBopCategory() { return primaryBopCategory; }
    public final BopCategory getSecondaryBopCategory() { return secondaryBopCategory; }
    public final Boolean getConfirmed() { return confirmed; }
    public final Integer getUniqueId() { return uniqueId; }
    /**
     * Enum identity check; false while beneficiaryType is null.
     */
    public final boolean isBankBeneficiary() { return beneficiaryType == BeneficiaryScope.BANK; }
    public final void setConfirmed(Boolean confirmed) { this.confirmed = confirmed; }
    /**
     * The constant-first equals keeps this false, rather than throwing, when no channel is set.
     */
    public final boolean isEmailNotification() { return NotificationType.EMAIL.equals(notificationType); }
    @Override
    public final void setGender(String gender) { this.gender = gender; }
    @Override
    public final void setPostalAddressProvince(String postalAddressProvince) { this.postalAddressProvince = postalAddressProvince; }
    @Override
    public final void setProvince(String province) { this.province = province; }
    public final boolean isPhoneNotification() { return NotificationType.PHONE.equals(notificationType); }
    /**
     * Requires a non-null uniqueId; an item built with ID 7 is labelled "7".
     */
    @Override
    public final String toLocalizedString(ActivityContext context) { return uniqueId.toString(); }
    @Override
    public final String getCurrencySymbol() { return null; }
    @Override
    public final String getLogo() { return null; }

    /**
     * Reads the country code from the beneficiary object at call time, not from a copy. Returns
     * false when there is no beneficiary or its code is anything other than "SA".
     */
    public final boolean isSouthAfricanBeneficiary() {
        return beneficiary != null && defaultCountryCode.equals(beneficiary.getCountryCode());
    }

    public final void setAddressLine1(String addressLine1) { this.addressLine1 = addressLine1; }
    public final void setSuburb(String suburb) { this.suburb = suburb; }
    public final void setTravellerName(String travellerName) { this.travellerName = travellerName; }
    public final void setTravellerSurname(String travellerSurname) { this.travellerSurname = travellerSurname; }

    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    /**
     * Replaces only the object reference. The id, descriptions and address copied in the
     * constructor keep their old values, while isSouthAfricanBeneficiary now reads the new object.
     */
    public final void setBeneficiary(BeneficiaryDetails beneficiary) {this.beneficiary = beneficiary;}

    /**
     * Carries the skip annotations but is not transient, and is created with the object.
     * getRequiredFields hands out this same holder each time, so values written to it are seen by
     * every later caller.
     */
    @DeserializationSkip
    @SerializationSkip
    private PersistentValue<String> requiredFields = new PersistentValue<>();
    /**
     * Same pattern as requiredFields, for the optional field list returned by getOptionalFields.
     */
    @DeserializationSkip
    @SerializationSkip
    private PersistentValue<String> optionalFields = new PersistentValue<>();
    /**
     * Holder for a currency symbol, separate from the transient currencySymbol string.
     */
    @DeserializationSkip
    @SerializationSkip
    private PersistentValue<String> currencySymbolValue = new PersistentValue<>();
}
