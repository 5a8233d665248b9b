/*
 * Opens the beneficiary detail task each time a new, non-null beneficiary version is seen on the
 * observed value. The version check keeps a value that is delivered again from opening the detail
 * a second time.
 */
package app.beneficiaries;

import app.observable.EventValue;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import navigation.ServiceTask;
import app.observable.PersistentValue;
import ui.controllers.ChildControllers;

public final class BeneficiaryObserver extends ChildControllers.ValueSubscription<Beneficiary>
{
    /**
     * This starts at 0 by Java default, so a first event with version 0 and a beneficiary does not
     * navigate.
     */
    public int lastVersion;
    public final BeneficiariesController owner;
    
    public BeneficiaryObserver(final BeneficiariesController owner, final ChildControllers childControllers, final PersistentValue persistentValue) {
        childControllers.super(persistentValue);
        this.owner = owner;
    }
    
    @Override
    public final void onChanged(final EventValue<Beneficiary> eventValue) {
        if (eventValue.getValue() != null && this.lastVersion != eventValue.getVersion()) {
            final ServiceTask detailTask = new BeneficiaryDetailTask(this.owner.getContext(), eventValue.getValue());
            // The task is given itself as the navigation target, with 0 as the extra argument.
            detailTask.navigate(detailTask, 0);
        }
        // This is updated for every event, including events with null values, so only a later
        // version can trigger navigation.
        this.lastVersion = eventValue.getVersion();
    }
}
