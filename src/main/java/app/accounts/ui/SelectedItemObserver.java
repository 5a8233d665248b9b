/*
 * Reacts to a new account selection by starting the unsubscribe step for the selected account,
 * using the owner's session controller.
 */
package app.accounts.ui;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;
import estatement.UnsubscribeFragment;
import navigation.ServiceTask;
import app.observable.ObservableValue;
import app.config.SessionController;

public final class SelectedItemObserver extends Observables.ValueCallback<AccountSelectController.AccountSelection> {

    public int previousIndex;
    public final AccountSelectController owner;


    public SelectedItemObserver(AccountSelectController owner, LifecycleBinding binding, ObservableValue selectedItem) {
        binding.super(selectedItem);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<AccountSelectController.AccountSelection> event) {
        // Comparing the event version with the last handled one keeps a re-delivered event from
        // navigating twice. Because previousIndex starts at 0, an event with version 0 is ignored.
        if (event != null && event.getValue() != null && previousIndex != event.getVersion()) {
            AccountSelectController.AccountSelection selectedAccount = event.getValue();
            SessionController sessionController = (SessionController) this.owner.context.getServiceContext();
            ServiceTask mStep = new UnsubscribeFragment(sessionController, selectedAccount.account);
            mStep.navigate(mStep, 0);
            // Recorded only after navigate returns, so a throw from navigate leaves the version
            // unhandled.
            previousIndex = event.getVersion();
        }
    }

}
