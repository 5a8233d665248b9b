/*
 * Holds the reply with two beneficiary lists, "all" and "favourite". The getters never return
 * null, and BeneficiaryView.fromResponse reads both to build its view.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

import com.google.gson.annotations.SerializedName;

import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;

public final class BeneficiariesResponse implements WsResponse, Serializable {

    @SerializedName("all")
    private BeneficiaryList all;

    @SerializedName("favourite")
    private BeneficiaryList favourite;

    public BeneficiariesResponse() {
    }

    /**
     * Creates and stores an empty list when the JSON left out "all", so later calls return that
     * same instance and anything added to it is kept.
     */
    public BeneficiaryList getAllBeneficiaries() {
        if (all == null) {
            all = new BeneficiaryList();
        }
        return all;
    }

    public BeneficiaryList getFavouriteBeneficiaries() {
        if (favourite == null) {
            favourite = new BeneficiaryList();
        }
        return favourite;
    }

    /**
     * Copies the given collection into a new BeneficiaryList, while the favourite list is stored
     * as passed.
     */
    public BeneficiariesResponse(BeneficiaryList favourite,
                                 AbstractBeneficiaryCollection<? extends AbstractBeneficiaryCollection> all) {
        this.favourite = favourite;
        this.all = new BeneficiaryList(all);
    }
}
