package app.accounts.ui;

import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;

import estatement.EstatementViewModel;

/**
 * The row of an e-statement schedule: the address it goes to, how often, and its actions.
 */
public final class StatementDetailScreen extends VerticalLayoutBuilder {

    public final StyledTextBuilder emailText;

    public final StyledTextBuilder frequencyText;

    public final ActionsView actionsView;

    /** The schedule the row shows (the one its action is for); tapping the row changes it. */
    public RecurrenceSchedule schedule;

    public StatementDetailScreen(app.context.ActivityContext factory) {
        // Keys of this row resolve under the "item" path of the given context.
        super(factory.withPath("item"));
        int padding = context.session.getDimensionPixelSize("content.padding");
        // Vertical padding is half the horizontal. A content padding of 16 px, for example, gives
        // 16 left and right and 8 top and bottom.
        setPadding(padding, padding / 2, padding, padding / 2);
        emailText = new StyledTextBuilder(context);
        addViewFrom(emailText).width = ViewGroup.LayoutParams.MATCH_PARENT;
        frequencyText = new StyledTextBuilder(context);
        addViewFrom(frequencyText).width = ViewGroup.LayoutParams.MATCH_PARENT;
        actionsView = new ActionsView(context);
        addViewFrom(actionsView).width = ViewGroup.LayoutParams.MATCH_PARENT;
        // A tap does nothing while no schedule is set. Only addAction sets one.
        view.setOnClickListener(row -> {
            if (schedule != null) {
                new EstatementViewModel((SessionController) context.getServiceContext(), schedule.getAccount(), schedule).open();
            }
        });
    }

    /** What can be done with a schedule: here, stopping it. */
    public static final class ItemAction extends AccountSelectController.AccountSelection {
        private static final long serialVersionUID = -6602913355019426161L;

        public final RecurrenceSchedule schedule;

        public ItemAction(RecurrenceSchedule schedule) {
            // The same schedule is passed to the superclass as its account and kept here under its
            // own name.
            super(schedule);
            this.schedule = schedule;
        }
    }

    /** Told of the action chosen on a row. */
    public interface Listener {
        void onAction(ItemAction action);
    }

    /** The actions of the row, one button each; the one tapped is chosen. */
    public final class ActionsView extends AccountSelectController {
        public ActionsView(app.context.ActivityContext factory) {
            super(factory);
        }

        public void clearActions() {
            clearViews();
        }

        public void addAction(ItemAction action) {
            // Adding an action replaces the row's schedule, so a row tap opens the schedule of the
            // last action added.
            schedule = action.schedule;
            LocalizedTextView button = new LocalizedTextView(StatementDetailScreen.this.context);
            button.setTitleKey("unsubscribe");
            // Tapping makes this action the selected item, which the observer set up in
            // AccountSelectController acts on.
            button.setOnClickListener(view -> selectedItem.setValue(action));
            addViewFrom(button);
        }
    }
}
