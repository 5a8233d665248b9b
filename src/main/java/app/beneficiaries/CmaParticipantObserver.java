/*
 * Checks the loaded details of a domestic beneficiary before the picker page accepts it. When the
 * details explicitly mark it as not a CMA participant, it hands the picker's controller to
 * onNonCmaParticipant. Otherwise it stores the beneficiary as the selected beneficiary.
 */
package app.beneficiaries;

import app.cache.CacheEntry;
import beneficiary.DomesticBeneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetails;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import ui.controllers.ChildControllers;

public final class CmaParticipantObserver extends ChildControllers.LoadObserver
{
    public final BeneficiaryPickerController.PickerPage screen;
    public final Beneficiary beneficiary;
    
    public CmaParticipantObserver(final BeneficiaryPickerController.PickerPage screen, final ChildControllers childControllers, final CacheEntry cacheEntry, final Beneficiary beneficiary) {
        childControllers.super(cacheEntry);
        this.screen = screen;
        this.beneficiary = beneficiary;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        final BeneficiaryDetails beneficiaryDetails = (DomesticBeneficiary)o;
        final BeneficiaryPickerController.PickerPage screen = this.screen;
        // Null details, or a null participation flag, fall through to selection. Only
        // Boolean.FALSE rejects the beneficiary.
        if (beneficiaryDetails != null && Boolean.FALSE.equals(beneficiaryDetails.getCmaParticipant())) {
            BeneficiaryPickerController.onNonCmaParticipant(screen.outer);
        }
        else {
            // The stored beneficiary is the one given to the constructor, not the loaded details.
            screen.selectedBeneficiary.setValue(this.beneficiary);
        }
    }
}
