package com.evnorix.nedbank.roa.ws.model.transfer;

/**
 * Type of the payment
 */
public enum TransferType {
    TRANSFER,
    PAYMENT_IN,
    PAYMENT_OUT,
    PREPAID,
    BILL,
    BANKDEFINEBNF,
    PAYMENT_MOBILE
}
