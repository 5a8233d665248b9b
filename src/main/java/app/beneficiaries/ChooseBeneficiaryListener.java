/*
 * Reacts to the first non-null integer value seen for the beneficiary page, then stops listening.
 * A value of 2 closes the detail pane on tablets and finishes the page with an empty result; any
 * other value only ends the subscription.
 */
package app.beneficiaries;

import app.observable.EventValue;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class ChooseBeneficiaryListener extends ChildControllers.Subscription<Integer> {
    public final BeneficiaryPage page;

    public ChooseBeneficiaryListener(BeneficiaryPage beneficiaryPage, ChildControllers childControllers, PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.page = beneficiaryPage;
    }

    @Override
    public final void onChanged(EventValue<Integer> eventValue) {
        if (eventValue != null && eventValue.getValue() != null) {
            // Unbinding happens before the check, so any non-null value, even one other than 2,
            // ends the subscription.
            unbind();
            if (eventValue.getValue().intValue() == 2) {
                // closeDetail is called only on tablets; on other devices the page finishes
                // directly.
                if (this.page.getSession().isTablet()) {
                    this.page.getSession().getNavigator().closeDetail();
                }
                this.page.finish(ControllerResult.empty());
            }
        }
    }
}
