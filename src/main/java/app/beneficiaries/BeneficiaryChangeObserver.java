/*
 * Watches the beneficiary selection value and finishes the payments controller with that
 * beneficiary once a newer, non-null selection arrives. The selection's version number tells a new
 * choice apart from the value that was already there.
 */
package app.beneficiaries;

import app.observable.EventValue;
import app.observable.PersistentValue;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public final class BeneficiaryChangeObserver extends ChildControllers.ValueSubscription<Beneficiary>
{
    public final BeneficiariesPaymentsController outer;
    /**
     * The version of the last selection this observer has seen.
     */
    public int lastVersion;
    
    public BeneficiaryChangeObserver(final BeneficiariesPaymentsController outer, final ChildControllers childControllers, final PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.outer = outer;
        // Starting from the current selection's version stops a selection that already exists at
        // subscription from closing the chooser at once.
        this.lastVersion = outer.screen.selection.getVersion();
    }
    
    @Override
    public final void onChanged(final EventValue<Beneficiary> eventValue) {
        if (eventValue != null) {
            // Only a newer selection than the one seen at creation closes the chooser
            if (eventValue.getValue() != null && this.lastVersion != eventValue.getVersion()) {
                final ControllerResult d = ControllerResult.of(eventValue.getValue());
                this.outer.finish(d);
            }
            // The version is recorded even when the value is null. For example, with lastVersion
            // 3, an event with version 4 and a beneficiary finishes the controller, and a later
            // event with version 5 and null only stores 5.
            this.lastVersion = eventValue.getVersion();
        }
    }
}
