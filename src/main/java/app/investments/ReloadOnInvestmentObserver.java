/*
 * Subscription to the selected interest frequency that reloads the owning fixed deposit screen on
 * each change. The event is never read, so its contents, including a null event, do not affect the
 * reload.
 */
package app.investments;

import com.evnorix.nedbank.roa.ws.model.investments.InterestFrequency;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import app.observable.PersistentValue;

public final class ReloadOnInvestmentObserver extends ChildControllers.Subscription<InterestFrequency> {
    public final FixedDepositScreen owner;

    public ReloadOnInvestmentObserver(FixedDepositScreen owner, ChildControllers parent,
            PersistentValue observable) {
        this.owner = owner;
        parent.super(observable);
    }

    @Override
    public final void onChanged(EventValue<InterestFrequency> event) {
        FixedDepositScreen.reload(this.owner);
    }
}
