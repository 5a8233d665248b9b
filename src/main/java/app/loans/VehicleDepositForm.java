/*
 * Deposit field of the vehicle loan screen: a transfer form controller that overrides getLoanKey
 * to return "deposit" and holds a reference to its owning screen.
 */
package app.loans;

import com.evnorix.nedbank.roa.controllers.form.TransferFormController;
import com.evnorix.nedbank.roa.ws.model.loans.LoanInformation;
import app.config.SessionController;

public final class VehicleDepositForm extends TransferFormController {

    public final VehicleLoanScreen screen;

    public VehicleDepositForm(VehicleLoanScreen screen, SessionController context, LoanInformation request) {
        super(context, request);
        this.screen = screen;
    }

    @Override
    public final String getLoanKey() {
        return "deposit";
    }
}
