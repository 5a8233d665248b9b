/*
 * Text field controller on the internal transfer form that returns a reference fixed at
 * construction. The value hint goes to the base text field, while the label hint is what
 * getReference returns.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.TextFieldController;

import app.controller.BaseController;
import forms.InternalTransferForm;

public final class TransferReferenceController extends TextFieldController<InternalTransferForm> {
    public final InternalTransferFormController controller;
    public final String reference;

    public TransferReferenceController(InternalTransferFormController formController, BaseController context, InternalTransferForm form, String valueHint, String labelHint) {
        super(context, form, valueHint);
        controller = formController;
        reference = labelHint;
    }

    @Override
    public String getReference() {
        return reference;
    }
}
