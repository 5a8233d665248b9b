/*
 * The beneficiary screen inside the payments chooser. Its three flags pass unchanged to
 * BeneficiaryScreen, and dismissing it finishes the chooser with an empty result instead of a
 * beneficiary.
 */
package app.beneficiaries;

import app.config.SessionController;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import ui.controllers.ControllerResult;

public final class ChooseBeneficiaryScreen extends BeneficiaryScreen
{
    public final BeneficiariesPaymentsController outer;
    
    public ChooseBeneficiaryScreen(final BeneficiariesPaymentsController outer, final SessionController sessionController, final Beneficiary beneficiary, final boolean b, final boolean b2, final boolean b3) {
        super(sessionController, beneficiary, b, b2, b3);
        this.outer = outer;
    }
    
    @Override
    public final void onDismiss() {
        final ControllerResult none = ControllerResult.none();
        this.outer.finish(none);
    }
}
