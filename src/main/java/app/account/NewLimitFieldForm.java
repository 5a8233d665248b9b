/*
 * Form controller for the new overdraft limit: it binds to an OverdraftRequest through
 * TransferFormController under the field key "newLimit" and keeps the OverdraftViewModel it
 * serves.
 */
package app.account;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import app.config.SessionController;
import app.account.requests.OverdraftRequest;

public final class NewLimitFieldForm extends TransferFormController
{
    public final OverdraftViewModel viewModel;

    public NewLimitFieldForm(OverdraftViewModel viewModel, SessionController session, OverdraftRequest request)
    {
        super(session, request);

        this.viewModel = viewModel;
    }

    @Override
    public final String getFieldKey()
    {
        return "newLimit";
    }
}
