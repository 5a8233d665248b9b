/*
 * Amount-entry form tied to a loan screen: it keeps the transfer form controller's behaviour and
 * replaces the presenter with one whose input type is a decimal field.
 */
package app.loans;

import app.binding.ContextualDecimalBinding;
import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.ws.model.loans.LoanInformation;
import app.config.SessionController;
import app.decimal.DecimalField;
import numberinput.InputConfigurer;

public final class AmountEntryForm extends TransferFormController {

    public final LoanScreenBase parent;

    public AmountEntryForm(LoanScreenBase parent, SessionController context, LoanInformation formData) {
        super(context, formData);
        this.parent = parent;
    }

    @Override
    public final ContextualDecimalBinding createPresenter(final SessionController context) {
        return new ContextualDecimalBinding(context) {
            @Override
            public final InputConfigurer getValueType() {
                // The field is built on every call from the enclosing form's current context, not
                // from the context handed to createPresenter.
                return DecimalField.create(AmountEntryForm.this.getContext().resource, 10, 2, true);
            }
        };
    }
}
