/*
 * Form controller for the overdraft amount field: it passes the field to TransferFormController,
 * reports "amount" as its field key and keeps the OverdraftViewModel it belongs to.
 */
package app.account;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import app.config.SessionController;

public final class AmountFieldForm
        extends TransferFormController
{
    public final OverdraftViewModel viewModel;

    public AmountFieldForm(OverdraftViewModel viewModel, SessionController session, OverdraftViewModel.AmountField field)
    {
        super(session, field);

        this.viewModel = viewModel;
    }

    @Override
    public final String getFieldKey()
    {
        return "amount";
    }
}
