/*
 * On a result of Boolean.TRUE, marks the international payment step valid. False or null leaves
 * the step untouched, and a non-Boolean value throws ClassCastException at the cast.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import results.ResultListener;

import java.io.Serializable;

/**
 * Passes a confirmed result on to the international payment step.
 */
public final class ValidationCallback extends ResultListener {
    public final InternationalPaymentStep4Controller controller;

    public ValidationCallback(InternationalPaymentStep4Controller c) {
        controller = c;
    }

    @Override
    public final void onResult(Serializable value) {
        Boolean valid = (Boolean) value;
        if (Boolean.TRUE.equals(valid)) {
            controller.setValid(valid);
        }
    }
}
