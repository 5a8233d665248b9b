/*
 * A beneficiary screen with no beneficiary and both leading flags false. Dismissing it finishes
 * the owning controller with false.
 */
package app.beneficiaries;

import app.config.SessionController;

public final class DisabledBeneficiaryScreen extends BeneficiaryScreen
{
    public final BeneficiariesController owner;
    
    public DisabledBeneficiaryScreen(final BeneficiariesController owner, final SessionController sessionController, final boolean b) {
        super(sessionController, null, false, false, b);
        this.owner = owner;
    }
    
    @Override
    public final void onDismiss() {
        this.owner.finish(false);
    }
}
