/*
 * Holds prepaid lookup data deserialized by Gson: mobile providers and electricity meters, each in
 * a collection indexed by string keys, plus prepaid beneficiaries. The class has no setters or
 * constructor logic, so any field missing from the JSON stays null.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryList;

import app.collection.IndexedCollection;

import java.io.Serializable;

public class PrepaidData implements Serializable {

    // region Members
    @SerializedName("mobileServiceProviders") private IndexedCollection<String, PrepaidProvider> mobileServiceProviders;
    /**
     * Each PrepaidNumber reports its number as its id.
     */
    @SerializedName("electricityMeters") private IndexedCollection<String, PrepaidNumber> electricityMeters;

    @SerializedName("prepaidBeneficiary") private BeneficiaryList prepaidBeneficiary;
    // endregion

    // region Properties
    public IndexedCollection<String, PrepaidProvider> getMobileServiceProviders() {
        return mobileServiceProviders;
    }

    public IndexedCollection<String, PrepaidNumber> getElectricityMeters() {
        return electricityMeters;
    }

    public BeneficiaryList getPrepaidBeneficiary() {
        return prepaidBeneficiary;
    }
    // endregion

}
