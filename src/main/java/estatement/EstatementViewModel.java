package estatement;

import android.view.ViewGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.binding.BufferValue;
import app.binding.ObservableProperty;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.model.LogoProvider;
import app.observable.EventValue;
import app.observable.ObservableValue;
import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementFrequency;
import com.evnorix.nedbank.roa.ws.model.banking.account.EstatementValue;
import com.evnorix.nedbank.roa.ws.model.banking.account.RecurrenceSchedule;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import inputfields.EditInputField;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;
import validation.ValidationException;

/**
 * The form of an account's e-statement schedule: the e-mail address the statements go to, how
 * often ({@link FrequencyFilter}) and, unless once only, on which day of the month, weekday or
 * month ({@link SelectedFrequencyFilter}). Continue shows the schedule on
 * {@link EstatementConfirmScreen}, which sends it: a new one subscribes the address, an edited one
 * replaces the schedule of its address. The form ends with TRUE once the schedule is sent and its
 * success page is closed ({@link ConfirmListener}).
 */
public final class EstatementViewModel extends BaseScreenController<Boolean> {
    private static final long serialVersionUID = 6103622957401125183L;

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s.]+");

    public final String accountNumber;

    /** The schedule edited, or null for a new one. */
    public final RecurrenceSchedule schedule;

    /** The e-mail address typed. */
    public final ObservableProperty<TextValue> email = new ObservableProperty<>();

    /** How often, once chosen. */
    public final ObservableValue<EstatementFrequency> frequency = new ObservableValue<>();

    /** Whether the frequency needs a value (all but once only). */
    public final ObservableValue<Boolean> hasValue = new ObservableValue<>(Boolean.FALSE);

    /** What the value is: day_of_month, day_of_week or month (its picker and its label). */
    public final ObservableValue<String> frequencyKey = new ObservableValue<>();

    /** The day, weekday or month chosen, or null. */
    public final ObservableValue<EstatementValue> selectedValue = new ObservableValue<>();

    /** The rows of the choices the form shows ({@link #buildItems}). */
    public final ObservableValue<ArrayList<Item>> items = new ObservableValue<>();

    public EstatementViewModel(final SessionController session, final String accountNumber, final RecurrenceSchedule schedule) {
        super(session);
        this.accountNumber = accountNumber;
        this.schedule = schedule;
        if (schedule != null) {
            email.setValue(new BufferValue(schedule.getEmail()));
            frequency.setValue(new EstatementFrequency(schedule.getFrequency()));
            // The value code decides the key, the field read and whether a value is needed.
            final int code = frequency.getValue().getValueCode();
            hasValue.setValue(code != EstatementFrequency.NONE_CODE);
            // This is null for once only; hasValue is then FALSE, so no row uses this key.
            frequencyKey.setValue(code == EstatementFrequency.DAY_OF_MONTH_CODE ? "day_of_month"
                    : code == EstatementFrequency.DAY_OF_WEEK_CODE ? "day_of_week" : code == EstatementFrequency.MONTH_CODE ? "month" : null);
            // Any code but day of month or weekday reads the month, once only included; the line
            // below drops that value.
            final Integer value = code == EstatementFrequency.DAY_OF_MONTH_CODE ? schedule.getDay()
                    : code == EstatementFrequency.DAY_OF_WEEK_CODE ? schedule.getDayWeek() : schedule.getMonth();
            // A schedule without the field leaves the value null, so its row offers "choose".
            selectedValue.setValue(value == null || code == EstatementFrequency.NONE_CODE ? null : new EstatementValue(code, value));
        }
        // Built after the prefill, so an edited form shows its choices from the start.
        items.setValue(buildItems(this));
        new AccountLoadObserver(this, children, email);
    }

    /** A row of the form: the key of its label and the option chosen for it (null: none yet). */
    public static final class Item implements Serializable {
        private static final long serialVersionUID = -2316070711207437520L;

        public final String key;
        public final LogoProvider value;

        public Item(final String key, final LogoProvider value) {
            this.key = key;
            this.value = value;
        }
    }

    /** The frequency's row, then the row of its value when it needs one. */
    public static ArrayList<Item> buildItems(final EstatementViewModel model) {
        final ArrayList<Item> rows = new ArrayList<>();
        rows.add(new Item("frequency", model.frequency.getValue()));
        // Comparing against TRUE treats a null hasValue as false.
        if (Boolean.TRUE.equals(model.hasValue.getValue())) {
            rows.add(new Item(model.frequencyKey.getValue(), model.selectedValue.getValue()));
        }
        return rows;
    }

    /** Opens the picker of the row: the frequencies, or the values of the frequency chosen. */
    public final void choose(final String key) {
        if ("frequency".equals(key)) {
            final ArrayList<EstatementFrequency> options = new ArrayList<>();
            // Every code from ONCE to YEARLY, both included, in code order.
            for (int code = EstatementFrequency.ONCE; code <= EstatementFrequency.YEARLY; code++) {
                options.add(new EstatementFrequency(code));
            }
            final FrequencyFilter picker = new FrequencyFilter(this, getContext(), options);
            new AccountsLoadObserver(this, picker.children, picker.result);
            picker.open();
        } else {
            // Reached from the value row, which is listed only when hasValue is TRUE.
            final EstatementFrequency chosen = frequency.getValue();
            final ArrayList<EstatementValue> options = new ArrayList<>();
            // Values run from 1 to the period length, e.g. 12 options for a length of 12; a length
            // of 0 gives none.
            for (int value = 1; value <= chosen.getPeriodLength(); value++) {
                options.add(new EstatementValue(chosen.getValueCode(), value));
            }
            final SelectedFrequencyFilter picker = new SelectedFrequencyFilter(this, getContext(), options);
            new MonthlyLoadObserver(this, picker.children, picker.result);
            picker.open();
        }
    }

    /**
     * Checks the choices and shows the schedule they make for confirmation; an address that is
     * not an e-mail address, or a choice missing, is shown instead.
     */
    public final void next() {
        // A missing address counts as empty and fails; the trimmed text is what gets sent.
        final String address = email.getValue() == null ? "" : email.getValue().toString().trim();
        if (!EMAIL.matcher(address).matches()) {
            showError(new ValidationException("estatement.add.email_invalid"));
            return;
        }
        // && binds first: this fails with no frequency, or when a value is needed but none is
        // chosen.
        if (frequency.getValue() == null || Boolean.TRUE.equals(hasValue.getValue()) && selectedValue.getValue() == null) {
            showError(new ValidationException("estatement.add.choice_missing"));
            return;
        }
        final int code = frequency.getValue().getValueCode();
        final Integer value = selectedValue.getValue() == null ? null : selectedValue.getValue().getValue();
        // Only the field named by the value code gets the value; e.g. day of month 15 gives month
        // null, weekday null, day 15.
        final RecurrenceSchedule chosen = new RecurrenceSchedule(requestKey, accountNumber, frequency.getValue().getFrequencyCode(), address,
                code == EstatementFrequency.MONTH_CODE ? value : null, code == EstatementFrequency.DAY_OF_WEEK_CODE ? value : null,
                code == EstatementFrequency.DAY_OF_MONTH_CODE ? value : null);
        // An edited schedule's confirmation says that it replaces the one the address had.
        new EstatementConfirmScreen(getContext(), chosen, schedule != null).startForResult(new ConfirmListener(this));
    }

    @Override
    public final Selectable createView(final ActivityContext activityContext) {
        return new FormView(((SessionViewFactory) activityContext).withPath("estatement.add"));
    }

    /** The address typed, and a row for each choice, which opens its picker. */
    public final class FormView extends NavigationHeaderView<Boolean> {

        public final VerticalLayoutBuilder rows;

        public FormView(final SessionViewFactory factory) {
            super(factory, EstatementViewModel.this);
            // Keys are under estatement.add: screen_title for a new schedule, edit_title for an
            // edited one.
            EstatementViewModel.this.title.setValue(factory.session.getString(schedule == null ? "screen_title" : "edit_title"));
            setCloseable(true);
            final int padding = getPadding();
            final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
            column.view.setPadding(padding, padding, padding, padding);
            final StyledTextBuilder label = new StyledTextBuilder(factory);
            label.setFormattedText("email");
            column.addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
            final EditInputField input = new EditInputField(factory);
            input.setHintText("email_hint");
            input.bindValue(email);
            // An edited schedule is the one of its address: the address stays.
            input.setEnabled(schedule == null);
            column.addViewFrom(input).width = ViewGroup.LayoutParams.MATCH_PARENT;
            rows = new VerticalLayoutBuilder(factory);
            column.addViewFrom(rows).width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Rows are rebuilt whenever items changes.
            binding.new ValueCallback<ArrayList<Item>>("items", items) {
                @Override
                public void onChanged(final EventValue<ArrayList<Item>> value) {
                    showItems(value.getValue());
                }
            };
            final ZenScrollView scroll = new ZenScrollView(factory);
            scroll.addScrollContent(column.view);
            addToRoot(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
            final LocalizedTextView next = androidx.activity.e_2.f(factory, factory);
            next.setFormattedText("continue_button");
            next.setOnClick(view -> next());
            // The button's margin equals the form's padding on every side.
            final int margin = padding;
            addButtonView(next).setMargins(margin, margin, margin, margin);
        }

        /** A row for each item: its label, and its option or "choose". */
        public final void showItems(final ArrayList<Item> items) {
            // Cleared first so the new list replaces the rows instead of adding to them.
            rows.clearViews();
            final int padding = getPadding();
            for (final Item item : items) {
                final HorizontalLayout row = new HorizontalLayout(context);
                row.view.setPadding(0, padding, 0, padding);
                final StyledTextBuilder label = new StyledTextBuilder(context);
                label.setFormattedText(item.key);
                row.addViewFrom(label).weight = 1.0f;
                final StyledTextBuilder value = new StyledTextBuilder(context);
                value.setText(item.value == null ? context.session.getString("choose") : item.value.toLocalizedString(context));
                value.setTextColorByName("green");
                row.addViewFrom(value);
                // Any key but "frequency" opens the value picker of the frequency chosen.
                row.view.setOnClickListener(view -> choose(item.key));
                rows.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }
    }
}
