/*
 * Deposit field of the home loan screen: a transfer form controller that overrides getLoanKey to
 * return "deposit" and holds its owning screen.
 */
package app.loans;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.ws.model.loans.LoanInformation;
import app.config.SessionController;

public final class HomeDepositForm extends TransferFormController {

    public final HomeLoanScreen screen;

    public HomeDepositForm(HomeLoanScreen screen, SessionController context, LoanInformation request) {
        super(context, request);
        this.screen = screen;
    }

    @Override
    public final String getLoanKey() {
        return "deposit";
    }

}
