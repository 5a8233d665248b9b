/*
 * Holds one category entry read by Gson, with a code and two recipient flags. The two is-methods
 * turn a missing or null flag into false, so callers get a plain boolean and need no null check.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class BopCategory3 implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("forIndividualRecipient")
    private Boolean forIndividualRecipient;

    @SerializedName("forBusinessRecipient")
    private Boolean forBusinessRecipient;

    public final String getCode() {
        return code;
    }

    public final boolean isForBusinessRecipient() {
        return Boolean.TRUE.equals(forBusinessRecipient);
    }

    public final boolean isForIndividualRecipient() {
        return Boolean.TRUE.equals(forIndividualRecipient);
    }

}
