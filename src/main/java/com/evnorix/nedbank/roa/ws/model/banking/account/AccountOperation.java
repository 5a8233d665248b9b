/*
 * Names the operations an account can offer; Account.supportsOperation looks these constants up in
 * the account's availableOperations list, and AccountList.filterByOperations filters on them.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

public enum AccountOperation {
    DOMESTIC_PAYMENT_SOURCE,
    INTERNAL_TRANSFER_SOURCE,
    INTERNAL_TRANSFER_TARGET,
    RALVETIA_SOURCE,
    BILLPAY_SOURCE,
    MONEYSEND_SOURCE,
    REQUEST_STATEMENT,
    STANDING_INSTRUCTIONS,
    OD_AVAILABLE,
    DORMANCY_UPLIFMENT,
    PAYMENT_MOBILE_SOURCE,
    STANDING_INSTRUCTION_SOURCE,
    STANDING_INSTRUCTION_TARGET,
    PROVISIONAL_STATEMENT,
    STATEMENTS,
    PROOF_OF_ACCOUNT,
    INTERNATIONAL_PAYMENT_SOURCE
}
