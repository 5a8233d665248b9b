/*
 * Form over a product transfer request. It passes "my" as the base form's third argument, reports
 * "description" as its description key and keeps a reference to the owning transfer controller.
 */
package com.evnorix.nedbank.roa.controllers.transfer;

import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.form.FormBase;
import com.evnorix.nedbank.roa.ws.model.transfer.ProductTransferRequest;

public final class DescriptionForm extends FormBase<ProductTransferRequest> {
    public final TransferController owner;

    public DescriptionForm(TransferController owner, SessionController controller, ProductTransferRequest request) {
        super(controller, request, "my");

        this.owner = owner;
    }

    @Override
    public final String getDescriptionKey() {
        return "description";
    }
}
