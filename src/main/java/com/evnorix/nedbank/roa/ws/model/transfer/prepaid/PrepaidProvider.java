package com.evnorix.nedbank.roa.ws.model.transfer.prepaid;

import com.google.gson.annotations.SerializedName;

import app.context.ActivityContext;

import app.model.LogoProvider;

import app.collection.Identifiable;
import app.collection.IndexedCollection;

/**
 * Provider of prepaid products.
 */
public final class PrepaidProvider
        implements Identifiable<String>, LogoProvider {

    // region Members
    @SerializedName("name") private String name;
    @SerializedName("code") private String code;
    /**
     * The JSON key is spelled "toBrancheCode" and must stay that way to match the payload.
     */
    @SerializedName("toBrancheCode") private String toBrancheCode;
    @SerializedName("prepaidTypes") private IndexedCollection<String, PrepaidProduct> prepaidTypes;
    @SerializedName("logo") private String logo;
    // endregion

    // region Properties

    /**
     * The provider code
     */
    public final String getCode() {
        return code;
    }

    /**
     * The display name of the provider.
     */
    public final String getName() {
        return name;
    }

    /**
     * The {@link PrepaidProduct}s associated with this provider.
     */
    public final IndexedCollection<String, PrepaidProduct> getPrepaidTypes() {
        return prepaidTypes;
    }

    public final String getToBrancheCode() {
        return toBrancheCode;
    }
    // endregion

    // region Methods

    @Override
    public final String getId() {
        return toBrancheCode;
    }

    @Override
    public final String getLogo() {
        // "mtn" is mapped to an alternative logo resource
        return logo != null && logo.equalsIgnoreCase("mtn") ? "mtn_2" : logo;
    }

    @Override
    public final String toLocalizedString(ActivityContext context) {
        return name;
    }
    // endregion


}
