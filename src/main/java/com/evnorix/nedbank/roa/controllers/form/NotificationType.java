package com.evnorix.nedbank.roa.controllers.form;

/**
 * How the beneficiary of a payment is told of it: by e-mail, by a text to a phone, or not at all.
 */
public enum NotificationType {
    EMAIL,
    PHONE,
    /**
     * NONE: the beneficiary is not told of the payment.
     */
    NONE
}
