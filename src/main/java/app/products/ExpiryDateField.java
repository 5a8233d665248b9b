package app.products;

import com.evnorix.nedbank.roa.controllers.form.DateFormController;

import payment.model.ExpiryDated;
import requests.RequestType;
import app.config.SessionController;

/**
 * Date field for the "expiryDate" property of the request.
 */
public final class ExpiryDateField
        extends DateFormController<ExpiryDated> {

    public final OverdraftController owner;

    public ExpiryDateField(OverdraftController controller, SessionController k, RequestType e) {

        this.owner = controller;
        super(k, e);
    }

    @Override
    public final String getFieldName() {
        return "expiryDate";
    }
}
