/*
 * Finishes the beneficiary choice page as soon as a beneficiary is published, wrapping it in
 * ControllerResult.of so that the page's result carries the chosen entry.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class BeneficiarySelectedSubscriber extends ChildControllers.ValueSubscription<Beneficiary> {
    public final BeneficiaryChoicePage page;

    public BeneficiarySelectedSubscriber(BeneficiaryChoicePage beneficiaryChoicePage, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.page = beneficiaryChoicePage;
    }

    @Override
    public final void onChanged(EventValue<Beneficiary> eventValue) {
        // A null event or a null value is ignored, and the page stays open.
        if (eventValue != null && eventValue.getValue() != null) {
            ControllerResult<Beneficiary> of = ControllerResult.of(eventValue.getValue());
            this.page.finish(of);
        }
    }
}
