/*
 * Text field controller for a PrepaidPaymentRequest in a transfer form. It hands the base class
 * the session, the request and the string "my". Its field name is "description", which is separate
 * from that string.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import com.evnorix.nedbank.roa.controllers.form.TextFieldController;
import payment.request.PrepaidPaymentRequest;
import app.config.SessionController;

public final class DescriptionFieldController extends TextFieldController<PrepaidPaymentRequest> {
    public final TransferFormController owner;

    public DescriptionFieldController(TransferFormController transferFormController, SessionController sessionController, PrepaidPaymentRequest prepaidPaymentRequest) {
        super(sessionController, prepaidPaymentRequest, "my");
        this.owner = transferFormController;
    }

    @Override
    public String getFieldName() {
        return "description";
    }
}
