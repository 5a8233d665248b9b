/*
 * Lists the account type categories, with OTHER for anything outside the named ones.
 */
package com.evnorix.nedbank.roa.ws.model.banking.account;

/**
 * Account types.
 */
public enum AccountType {
    CURRENT_LOCAL,
    CURRENT_FOREIGN,
    CREDIT_CARD,
    INVESTMENTS,
    HOME_LOAN,
    INSTALLMENT_ACCOUNT,
    NEDCREDIT,
    NEDMATIC_PROFILE,
    PERSONAL_LOAN,
    SAVINGS,
    TERM_DEPOSIT,
    OTHER
}
