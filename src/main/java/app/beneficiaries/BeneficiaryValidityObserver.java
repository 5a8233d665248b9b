/*
 * Checks the loaded details of an international beneficiary before the picker page accepts it.
 * When the details lack mandatory data, it hands the picker's controller to onIncompleteDetails
 * with the details and the beneficiary's selected flag. Otherwise it stores the beneficiary as the
 * page's selected beneficiary.
 */
package app.beneficiaries;

import app.cache.CacheEntry;
import beneficiary.InternationalBeneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.BeneficiaryDetail;
import ui.controllers.ChildControllers;

public final class BeneficiaryValidityObserver extends ChildControllers.LoadObserver
{
    public final BeneficiaryPickerController.PickerPage screen;
    public final Beneficiary beneficiary;
    
    public BeneficiaryValidityObserver(final BeneficiaryPickerController.PickerPage screen, final ChildControllers childControllers, final CacheEntry cacheEntry, final Beneficiary beneficiary) {
        childControllers.super(cacheEntry);
        this.screen = screen;
        this.beneficiary = beneficiary;
    }
    
    @Override
    public final void onSuccess(final Object o) {
        // The loaded object is cast to InternationalBeneficiary, which the assignment shows is a
        // BeneficiaryDetail.
        final BeneficiaryDetail internationalBeneficiary = (InternationalBeneficiary)o;
        final Beneficiary beneficiary = this.beneficiary;
        final BeneficiaryPickerController.PickerPage screen = this.screen;
        // Null details count as complete here, so the beneficiary is selected without any check.
        if (internationalBeneficiary != null && !internationalBeneficiary.hasAllMandatoryData()) {
            BeneficiaryPickerController.onIncompleteDetails(screen.outer, internationalBeneficiary, beneficiary.isSelected());
        }
        else {
            screen.selectedBeneficiary.setValue(beneficiary);
        }
    }
}
