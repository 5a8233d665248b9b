/*
 * Collects a cross-border document request's date range and countries, then opens its
 * confirmation. The two dates are identity bindings tied through a bean binding to the request's
 * "departureDate" and "returnDate" properties, preset to today and one month later. The countries
 * live in a persistent value that is replaced by a fresh list on every change, and the view's
 * callback redraws the country rows each time. review() checks the input, commits the dates,
 * copies the countries into the request and opens DocumentRequestConfirmController; only its TRUE
 * result ends this screen, with TRUE.
 */
package app.account;

import android.view.View;
import android.view.ViewGroup;

import app.account.requests.DocumentRequest;
import app.accounts.ui.CardRow;
import app.binding.BeanBinding;
import app.binding.IdentityBinding;
import app.cache.LoadResult;
import app.cards.screens.CountrySelectController;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.DatePickerBinding;
import com.evnorix.zendroid.views.DatePickerView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;

import ui.controllers.ChildControllers;
import validation.ValidationException;

/**
 * A cross-border letter's request: the countries it is for (picked from those the bank knows) and
 * the dates it covers, then its confirmation ({@link DocumentRequestConfirmController}); it ends
 * with TRUE once the request is sent.
 */
public final class CrossBorderRequestController extends BaseScreenController<Boolean> {
    private static final long serialVersionUID = -1742093311553287710L;

    public final DocumentRequest request;

    /**
     * Holds the link between the request's date properties and the two date bindings; nothing
     * reaches the request until commit() is called.
     */
    public final BeanBinding bindings;

    public final IdentityBinding<ApiDate> dateFrom = new IdentityBinding<>();
    public final IdentityBinding<ApiDate> dateTo = new IdentityBinding<>();

    /** The countries of the letter. */
    public final PersistentValue<ArrayList<Country>> countries = new PersistentValue<>(new ArrayList<Country>());

    public CrossBorderRequestController(SessionController session, DocumentRequest request) {
        super(session);
        this.request = request;
        bindings = new BeanBinding(session, request);
        bindings.bind("departureDate", dateFrom);
        bindings.bind("returnDate", dateTo);
        // The end date is a clone, so adding the month leaves the start date unchanged: starting
        // today, the letter covers today up to the same day next month.
        ApiDate from = ApiDate.today();
        ApiDate to = from.clone();
        to.addMonths(1);
        dateFrom.update(from);
        dateTo.update(to);
    }

    @Override
    public final Selectable createView(SessionViewFactory factory) {
        return new CrossBorderView(factory.withPath("document_request.cross_border"));
    }

    /** Opens the country picker; the country picked is added to the letter's. */
    public final void addCountry() {
        CountrySelectController picker = new CountrySelectController(getSession());
        // The subscription is in place on the picker's result before the picker is opened.
        children.new Subscription<LoadResult<Country>>(picker.result) {
            @Override
            public void onChanged(EventValue<LoadResult<Country>> event) {
                if (event != null && event.getValue() != null) {
                    // Unbinding on the first non-null result means one pick adds at most one
                    // country.
                    unbind();
                    Country country = event.getValue().value;
                    // A result without a value adds nothing, and a country already chosen is not
                    // added a second time.
                    if (event.getValue().hasValue() && !countries.getValue().contains(country)) {
                        // A new list is built and set, leaving the list held before untouched.
                        ArrayList<Country> chosen = new ArrayList<>(countries.getValue());
                        chosen.add(country);
                        countries.setValue(chosen);
                    }
                }
            }
        };
        picker.navigate(picker, 0);
    }

    public final void removeCountry(Country country) {
        // Only the first equal country is removed; when none matches, an unchanged copy is still
        // set.
        ArrayList<Country> left = new ArrayList<>(countries.getValue());
        left.remove(country);
        countries.setValue(left);
    }

    /** Writes the countries and dates into the request and opens its confirmation; what is missing is shown instead. */
    public final void review() {
        try {
            // The country check runs before commit(), so an empty list is reported before any date
            // is written into the request.
            if (countries.getValue().isEmpty()) {
                throw new ValidationException("countries_missing");
            }
            // Committing comes before the order check, because that check reads the dates back
            // from the request.
            bindings.commit();
            // Only an end date before the start is rejected; a letter that starts and ends on the
            // same day passes.
            if (request.getDateTo().compareDate(request.getDateFrom()) < 0) {
                throw new ValidationException("dates_invalid");
            }
        } catch (ValidationException e) {
            // The error is shown and the screen stays open, with the request's countries left as
            // they were.
            getContext().getHandler().showError(e);
            return;
        }
        // The request gets its own copy of the countries, and only once every check has passed.
        request.setCountries(new ArrayList<>(countries.getValue()));
        new DocumentRequestConfirmController(getSession(), request).setHandler(new navigation.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean sent) {
                // Any result other than TRUE leaves this screen open, so the countries and dates
                // can still be changed.
                if (Boolean.TRUE.equals(sent)) {
                    finish(Boolean.TRUE);
                }
            }
        });
    }

    /** The dates, the countries (each with a button that takes it off, and one that adds one) and "continue". */
    public final class CrossBorderView extends NavigationHeaderView<Boolean> {
        public final VerticalLayoutBuilder countryList;
        public final int padding;

        public CrossBorderView(SessionViewFactory factory) {
            super(factory, CrossBorderRequestController.this);
            padding = getContentPadding();
            title.setValue(factory.session.getString("title"));
            addLabel("date_from");
            addDate(dateFrom.inputProperty, "date_from");
            addLabel("date_to");
            addDate(dateTo.inputProperty, "date_to");
            addLabel("countries");
            countryList = new VerticalLayoutBuilder(factory);
            addViewFrom(countryList).width = ViewGroup.LayoutParams.MATCH_PARENT;
            LocalizedTextView add = androidx.activity.e_2.f(factory, factory);
            add.setFormattedText("add_country");
            add.setOnClick(v -> addCountry());
            addButton(add);
            // Every change to the countries value redraws the whole list below the "countries"
            // label.
            binding.new ValueCallback<ArrayList<Country>>(countries) {
                @Override
                public void onChanged(EventValue<ArrayList<Country>> event) {
                    showCountries();
                }
            };
            LocalizedTextView next = androidx.activity.e_2.f(factory, factory);
            next.setFormattedText("continue");
            next.setOnClick(v -> review());
            addButton(next);
        }

        public void showCountries() {
            countryList.clearViews();
            for (Country country : countries.getValue()) {
                // Overriding bind makes each row take its own country off the list; the close
                // button is made visible for this.
                CardRow row = new CardRow(context, country) {
                    @Override
                    public void bind(CardRow shown, Country option) {
                        removeCountry(option);
                    }
                };
                row.closeButton.setVisibility(View.VISIBLE);
                countryList.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
        }

        public void addLabel(String key) {
            StyledTextBuilder label = context.createLabel();
            label.setFormattedText(key);
            // The label gets the full content padding as its first value and half of it as its
            // second.
            label.setPadding(padding, padding / 2);
            addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public void addDate(app.binding.ObservableProperty date, String key) {
            DatePickerView picker = new DatePickerView(context);
            picker.dateHolder = date;
            // On the picker's own binding: each binding holds one "value" subscription.
            new DatePickerBinding(picker, picker.binding, date);
            picker.setContentDescription(key);
            addViewFrom(picker).width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        public void addButton(LocalizedTextView button) {
            LinearWidget.LinearWidgetParams params = addViewFrom(button);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Buttons get the full padding at their sides and half of it above and below, so two
            // stacked buttons are one full padding apart.
            params.setMargins(padding, padding / 2, padding, padding / 2);
        }
    }
}
