/*
 * A lighter account record with an id from IdentifiedModel, a name, and favourite and visible
 * flags that callers can change through the setters.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

import com.google.gson.annotations.SerializedName;
import com.evnorix.nedbank.roa.ws.model.IdentifiedModel;

public class AccountSummary extends IdentifiedModel {
    /**
     * The key is ACCOUNT_NAME_FIELD_NAME, the public constant declared at the end of the class.
     */
    @SerializedName(ACCOUNT_NAME_FIELD_NAME)
    private String accountName;

    @SerializedName("favorite")
    private Boolean favorite;

    @SerializedName("visible")
    private Boolean visible;

    public AccountSummary(String id) {
        super(id);
    }

    public String getAccountName() {
        return accountName;
    }

    public Boolean getVisible() {
        return visible;
    }

    /**
     * Returns the boxed flag, which is null when it was never set.
     */
    public Boolean isFavourite() {
        return favorite;
    }

    public void setFavourite(Boolean isFavourite) {
        this.favorite = isFavourite;
    }

    public void setVisible(Boolean isVisible) {
        this.visible = isVisible;
    }

    public static final String ACCOUNT_NAME_FIELD_NAME = "accountName";
}
