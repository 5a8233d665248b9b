/*
 * The four actions that can be applied to a transfer request, with no extra data.
 */
package com.evnorix.nedbank.roa.ws.model.transfer.requests;

public enum RequestAction {

    // region Values
    SEND,
    PAY,
    PAY_LATER,
    REJECT;
    // endregion

}
