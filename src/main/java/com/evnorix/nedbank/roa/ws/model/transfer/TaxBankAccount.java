/*
 * Holds a tax bank account code and detail from the taxBankAccountCode and taxBankAccountDetail
 * keys. TaxType extends it, so every tax type carries these two values.
 */
package com.evnorix.nedbank.roa.ws.model.transfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TaxBankAccount implements Serializable {

    @SerializedName("taxBankAccountCode") private String accountCode;
    @SerializedName("taxBankAccountDetail") private String accountDetail;

    /**
     * @return account code
     */
    public final String getAccountCode() {
        return this.accountCode;
    }

    /**
     * @return account detail
     */
    public final String getAccountDetail() {
        return this.accountDetail;
    }
}
