package app.accounts.ui;

import java.io.Serializable;

import app.context.ActivityContext;
import app.observable.ObservableValue;

import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

/**
 * The actions of an e-statement schedule's row, as a choice: the action tapped becomes the
 * selected one, which {@link SelectedItemObserver} carries out (it opens the unsubscribe screen
 * of the schedule).
 */
public class AccountSelectController extends VerticalLayoutBuilder {

    /** The action chosen last, or null. */
    public final ObservableValue<AccountSelection> selectedItem = new ObservableValue<>();

    public AccountSelectController(final ActivityContext context) {
        super(context);
        // The observer reacts to changes of selectedItem through binding. No reference to it is
        // kept here.
        new SelectedItemObserver(this, binding, selectedItem);
    }

    /** An action chosen on a schedule. */
    public static class AccountSelection implements Serializable {
        private static final long serialVersionUID = 2837105538457290041L;

        /** The schedule it is done to. */
        public final RecurrenceSchedule account;

        /**
         * The schedule is stored as given; a null one is not checked here.
         */
        public AccountSelection(final RecurrenceSchedule account) {
            this.account = account;
        }
    }
}
