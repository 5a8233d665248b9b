/*
 * A form field over a DateRange whose label key is the string it was constructed with, holding a
 * reference to the TransactFilterController that creates it.
 */
package app.accounts2;

import app.config.SessionController;

import com.evnorix.nedbank.roa.controllers.form.FormFieldController;
import com.evnorix.nedbank.roa.ws.model.banking.account.DateRange;

import payment.model.DatedTransfer;

public final class AmountFieldView extends FormFieldController<DatedTransfer> {
    public final TransactFilterController filterController;
    public final String label;

    /**
     * The filter controller is kept in a field, while the session controller and the range go to
     * the superclass.
     */
    public AmountFieldView(TransactFilterController clientController, SessionController clientController2, DateRange transferAmount, String label) {
        super(clientController2, transferAmount);
        this.filterController = clientController;
        this.label = label;
    }

    @Override
    public final String getLabelKey() {
        return this.label;
    }
}
