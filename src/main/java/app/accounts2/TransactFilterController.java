/*
 * Shows a non-dismissable dialog for choosing a from and a to date over one DateRange, filling
 * missing dates with thirty days ago and today. The from field is held between minLimit and today.
 * The to field is held between the from date and the earlier of thirty days later and today.
 * AmountBoundsListener keeps those to-field bounds in step when the from date changes, and moves
 * the to date forward when it no longer falls after the from date. FilterFormView lays out a
 * description, both fields and an apply button, and logs the TRANSACT_FILTER screen when built.
 */
package app.accounts2;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.binding.ObservableProperty;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.model.ApiDate;

import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.s_2;
import com.evnorix.nedbank.roa.ws.model.banking.account.DateRange;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;

import ui.controllers.ChildControllers;
import ui.controllers.ControllerResult;

public class TransactFilterController extends DialogController implements ProductSource {
    public final AmountFieldView fromField;
    public final AmountFieldView toField;
    /**
     * The range being edited; a null argument is replaced by an empty DateRange, so this is never
     * null.
     */
    public final DateRange filter;

    // Earliest selectable date (six months back) and today
    public static final ApiDate minLimit;
    public static final ApiDate defaultAmount;

    static {
        // Both values are computed once at class initialisation, so "today" here is the day the
        // class was loaded, not the day the dialog opens.
        ApiDate minDate = ApiDate.now();
        minDate.calendar.add(2, -6);
        minLimit = minDate;
        defaultAmount = ApiDate.now();
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.TRANSACT_FILTER;
    }

    public TransactFilterController(SessionController clientController, DateRange dateRange) {
        super(clientController);

        if (dateRange == null) {
            this.filter = new DateRange();
        } else {
            this.filter = dateRange;
        }

        this.fromField = new AmountFieldView(this, this.getRootController(), this.filter, "from");
        this.fromField.fieldId.setValue("from");
        this.children.addChild(this.fromField);

        this.toField = new AmountFieldView(this, this.getRootController(), this.filter, "to");
        this.toField.fieldId.setValue("to");
        this.children.addChild(this.toField);

        // Set Field values
        ApiDate from;
        if (this.filter.getFrom() != null) {
            from = this.filter.getFrom();
        } else {
            // Cloned before addDays so the shared static date is not shifted; a missing from date
            // becomes thirty days before defaultAmount.
            from = defaultAmount.clone();
            from.addDays(-30);
        }
        this.fromField.setDate(from);
        this.toField.setDate(this.filter.getTo() != null ? this.filter.getTo() : defaultAmount);

        // Set limits
        ObservableValue<ApiDate> from_min = new ObservableValue<>();
        // to_min and to_max hold fixed values, minLimit and today, and bound the from field.
        // from_min and from_max start empty, bound the to field, and are filled by
        // AmountBoundsListener from the from date.
        ObservableValue from_max = new ObservableValue();
        ObservableValue to_min = new ObservableValue<ApiDate>(minLimit);
        ObservableValue to_max = new ObservableValue<ApiDate>(TransactFilterController.defaultAmount);

        fromField.minBound.bind(to_min);
        fromField.setMaxBound(to_max);
        toField.minBound.bind(from_min);
        toField.setMaxBound(from_max);

        // Assign Bindings
        new AmountBoundsListener(this, this.children, this.fromField.date.property, from_min, from_max);

        // Set after the listener is created, so the to field's upper bound is today at the end of
        // construction, whatever the listener set, until the from date next changes.
        from_max.setValue(defaultAmount.clone());
    }

    /**
     * Subclasses can override this to choose the view-factory child key; here it is null, and
     * createView passes it straight to child.
     */
    public String getFilterKey() { return null; }

    public final void setFilterResult(ControllerResult<DateRange> filterResult) {
        super.setResult(filterResult);
    }

    @Override
    public final DialogController<ControllerResult<DateRange>>.DialogScreen createView(SessionViewFactory viewFactory) {
        return new FilterFormView((SessionViewFactory) ((SessionViewFactory) viewFactory.child(this.getFilterKey())).child("filter"));
    }

    public final class FilterFormView extends DialogScreen {

        @Override
        public final boolean isDismissable() {
            return false;
        }

        public FilterFormView(SessionViewFactory viewFactory) {
            TransactFilterController.this.super(viewFactory);

            titleBar.setActionEnabled(true);
            titleBar.setAction("ic_icoclose", new s_2(16, this));

            SessionViewFactory factory = (SessionViewFactory) ((SessionViewFactory) this.factory).child("body");
            StyledTextBuilder messageLabel = new StyledTextBuilder(factory);
            messageLabel.setTextKey("description", new String[0]);
            addHeader(messageLabel).setMargins(this.defaultMargin(), this.defaultMargin(), this.defaultMargin(), this.defaultMargin());

            ViewGroup.MarginLayoutParams fromFieldLayout = addField(TransactFilterController.this.fromField.new FieldView((SessionViewFactory) this.factory));
            fromFieldLayout.setMargins(this.defaultMargin(), this.defaultMargin(), this.defaultMargin(), this.defaultMargin());

            ViewGroup.MarginLayoutParams toFieldLayout = addField(TransactFilterController.this.toField.new FieldView((SessionViewFactory) this.factory));
            toFieldLayout.setMargins(this.defaultMargin(), 0, this.defaultMargin(), 0);

            SessionViewFactory afactory = (SessionViewFactory) this.factory;
            LocalizedTextView submitForm = androidx.activity.e_2.f(afactory, afactory);

            submitForm.setLocalizedFormat("button_apply");
            submitForm.setOnClickAction(new com.google.android.material.textfield.c_2(20, this));

            ViewGroup.MarginLayoutParams submitLayout = addFooter(submitForm);
            submitLayout.setMargins(this.defaultMargin(), this.defaultMargin(), this.defaultMargin(), this.defaultMargin());

            // The screen is reported each time a FilterFormView is constructed, with the
            // controller's trackingInfo.
            TransactFilterController.this.getRootController().getAnalytics().trackScreen(AnalyticsTracker.Screen.TRANSACT_FILTER, TransactFilterController.this.trackingInfo);
        }
    }

    public final class AmountBoundsListener extends ChildControllers.Subscription<ApiDate> {
        public final TransactFilterController outer;
        private final ObservableValue fromBound;
        private final ObservableValue toBound;

        public AmountBoundsListener(TransactFilterController outer, ChildControllers children, ObservableProperty amountProperty, ObservableValue fromBound, ObservableValue toBound) {
            children.super(amountProperty);
            this.outer = outer;
            this.fromBound = fromBound;
            this.toBound = toBound;
        }

        /**
         * Example: with the from date 40 days ago, fromBound becomes 40 days ago and toDate 10
         * days ago, which is before today, so toBound is 10 days ago. With the from date 10 days
         * ago, toDate lands 20 days ahead and toBound is clamped to today.
         */
        @Override
        public final void onChanged(EventValue<ApiDate> eventValue) {
            ApiDate fromDate;
            if (eventValue.getValue() != null) {
                fromDate = eventValue.getValue().clone();
            } else {
                // A cleared from date falls back to thirty days before defaultAmount, as the
                // constructor does.
                fromDate = TransactFilterController.defaultAmount.clone();
                fromDate.addDays(-30);
            }
            ApiDate toDate = fromDate.clone();
            toDate.addDays(30);

            fromBound.setValue(fromDate);
            // Takes toDate when compareDate puts it below today, else a clone of today, so this
            // bound never passes today.
            toBound.setValue(toDate.compareDate(TransactFilterController.defaultAmount.clone()) < 0 ? toDate.clone() : TransactFilterController.defaultAmount.clone());

            // A to date on or before the new from date is pushed to thirty days after it.
            if (outer.toField.date.getValue().compareDate(fromDate) <= 0) {
                outer.toField.setDate(toDate);
            }

        }
    }
}
