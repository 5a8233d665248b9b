/*
 * Reference field binding for the transfer summary form that limits input to a single line of at
 * most 30 characters. All other behaviour is inherited unchanged from ReferenceValidator.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.form.ReferenceValidator;
import numberinput.InputConfig;
import numberinput.InputConfigurer;

public final class PayReasonFormDefaults extends ReferenceValidator {
    public final TransferSummaryController form;

    public PayReasonFormDefaults(TransferSummaryController transferSummaryController) {
        this.form = transferSummaryController;
        super();
    }

    @Override
    public final InputConfigurer getValueType() {
        InputConfig inputConfig = InputConfig.createSingleLine();
        inputConfig.addMaxLength(30);
        return inputConfig;
    }
}
