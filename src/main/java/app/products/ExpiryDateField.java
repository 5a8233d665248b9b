/*
 * Date form field for the overdraft application that reports expiryDate as its field name. It is
 * built from the session and the overdraft request and keeps a reference to the overdraft
 * controller that created it.
 */
package app.products;

import com.evnorix.nedbank.roa.controllers.form.DateFormController;

import payment.model.ExpiryDated;
import ws.requests.OverdraftRequest;
import app.config.SessionController;

public final class ExpiryDateField
        extends DateFormController<ExpiryDated> {

    public final OverdraftController owner;

    public ExpiryDateField(OverdraftController controller, SessionController k, OverdraftRequest e) {

        this.owner = controller;
        super(k, e);
    }

    @Override
    public final String getFieldName() {
        return "expiryDate";
    }
}
