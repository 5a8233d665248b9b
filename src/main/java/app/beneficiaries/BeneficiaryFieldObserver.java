/*
 * Keeps the payment screen's beneficiary picker and beneficiary info models in step with an
 * observed beneficiary value by selecting each non-null beneficiary in both.
 */
package app.beneficiaries;

import app.observable.EventValue;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class BeneficiaryFieldObserver extends ChildControllers.Subscription<Beneficiary>
{
    public final BeneficiaryListController.PaymentController screen;
    public final BeneficiaryListController controller;
    
    public BeneficiaryFieldObserver(final BeneficiaryListController.PaymentController screen, final ChildControllers childControllers, final PersistentValue persistentValue, final BeneficiaryListController controller) {
        childControllers.super(persistentValue);
        this.screen = screen;
        this.controller = controller;
    }
    
    @Override
    public final void onChanged(final EventValue<Beneficiary> eventValue) {
        // Null events and null values are ignored, so clearing the observed value leaves the
        // previous beneficiary selected in both models.
        if (eventValue != null && eventValue.getValue() != null) {
            this.screen.beneficiaryPicker.model.select(eventValue.getValue());
            this.screen.beneficiaryInfo.model.select(eventValue.getValue());
        }
    }
}
