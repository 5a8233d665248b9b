/*
 * Form field for a ReturnDated value tied to a TravelCardRequest; it reports "returnDate" as its
 * field name and keeps its ReturnDateScreen.
 */
package app.cards.screens;

import app.cards.ws.TravelCardRequest;
import app.config.SessionController;
import com.evnorix.nedbank.roa.controllers.form.FormFieldBase;
import payment.model.ReturnDated;

public final class ReturnDateField extends FormFieldBase<ReturnDated> {

    public final ReturnDateScreen screen;

    public ReturnDateField(ReturnDateScreen screen, SessionController session, TravelCardRequest request) {
        super(session, request);
        this.screen = screen;
    }

    @Override
    public final String getFieldName() {
        return "returnDate";
    }

}
