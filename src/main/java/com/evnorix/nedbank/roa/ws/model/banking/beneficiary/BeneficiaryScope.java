/*
 * Two scopes, CLIENT and BANK, that a beneficiary can belong to.
 */
package com.evnorix.nedbank.roa.ws.model.banking.beneficiary;

public enum BeneficiaryScope {

    CLIENT,
    BANK

}
