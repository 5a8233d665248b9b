package app.cards.screens;

import android.view.View;
import android.view.ViewGroup;

import app.accounts.ui.CardRow;
import app.analytics.AnalyticsTracker.Screen;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.nedbanklib.views.LocalizedTextView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.DatePickerBinding;
import com.evnorix.zendroid.views.DatePickerView;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenCheckBox;
import com.evnorix.zendroid.views.ZenView;

import inputfields.EditInputField;

import java.io.Serializable;

/**
 * The travel notice form: the dates of the trip, its countries (each with a button that takes it
 * off, and a button that adds one), whom to call in an emergency, and the consent, above the
 * button that goes on to the confirmation.
 */
public final class TravelNoticeView extends NavigationHeaderView<Serializable> {

	public final TravelNoticeController viewModel;

	/** The countries of the trip. */
	public final VerticalLayoutBuilder countryList;

	public final int padding;

	public TravelNoticeView(final TravelNoticeController viewModel, final SessionViewFactory factory) {
		super(factory, viewModel);
		this.viewModel = viewModel;
		// The padding is read once here and then used by every row added below.
		this.padding = getContentPadding();
		viewModel.title.setValue(factory.session.getString("title"));

		addLabel("departure_date");
		addDate(viewModel.departureDate.inputProperty, "departure_date");
		addLabel("return_date");
		addDate(viewModel.returnDate.inputProperty, "return_date");

		addLabel("countries");
		countryList = new VerticalLayoutBuilder(factory);
		// The list sits between the "countries" label and the add button; showCountries fills it.
		addViewFrom(countryList).width = ViewGroup.LayoutParams.MATCH_PARENT;
		final LocalizedTextView add = androidx.activity.e_2.f(factory, factory);
		add.setFormattedText("add_country");
		add.setOnClick(v -> viewModel.addCountry());
		addButton(add);
		// The first fill shows the countries the trip already holds when the view is built.
		showCountries();
		// This watches pendingAction, so a country picked later is shown through bindCard.
		new CardAddObserver(this, binding, viewModel.pendingAction);

		addLabel("emergency_name");
		addField(viewModel.emergencyContact, "emergency_name");
		addLabel("emergency_phone");
		addField(viewModel.emergencyPhone, "emergency_phone");

		final ZenCheckBox box = new ZenCheckBox(factory);
		box.bind(viewModel.consent.inputProperty);
		box.view.setText(factory.session.getString("consent"));
		// The box has the content padding on its sides and half of it above and below.
		box.setPadding(padding, padding / 2);
		addViewFrom(box).width = ViewGroup.LayoutParams.MATCH_PARENT;

		final LocalizedTextView next = androidx.activity.e_2.f(factory, factory);
		next.setFormattedText("continue");
		next.setOnClick(v -> viewModel.review());
		addButton(next);
		// The screen is tracked once for each view that is built.
		viewModel.getSession().getAnalyticsTracker().trackScreen(Screen.CARDS_TRAVELS, viewModel.serviceContext);
	}

	/** Shows the country in the list of the trip, with the others of the trip. */
	public static void bindCard(final TravelNoticeView screen, final Country country) {
		// The country itself is not used: the whole list is redrawn from viewModel.cards, which
		// already holds it.
		screen.showCountries();
	}

	/** A row for each country of the trip, each with its button that takes it off. */
	public void showCountries() {
		// The list is cleared first, so a redraw does not repeat rows.
		countryList.clearViews();
		for (final Country country : viewModel.cards.getValue()) {
			final CardRow row = new CardRow(context, country) {
				@Override
				public void bind(final CardRow shown, final Country option) {
					// This takes the row's country off the trip.
					viewModel.removeCountry(option);
				}
			};
			// The close button is made visible on every country row.
			row.closeButton.setVisibility(View.VISIBLE);
			countryList.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}

	public void addLabel(final String key) {
		final StyledTextBuilder label = context.createLabel();
		label.setFormattedText(key);
		label.setPadding(padding, padding / 2);
		addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public void addDate(final app.binding.ObservableProperty date, final String key) {
		final DatePickerView picker = new DatePickerView(context);
		picker.dateHolder = date;
		// On the picker's own binding: each binding holds one "value" subscription.
		new DatePickerBinding(picker, picker.binding, date);
		picker.setContentDescription(key);
		addViewFrom(picker).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	public void addField(final app.binding.ValueBinding field, final String key) {
		final EditInputField input = new EditInputField(context);
		input.bindModel(field);
		// The hint key is the field key plus "_hint": "emergency_name" gives
		// "emergency_name_hint".
		input.setHintText(key + "_hint");
		final LinearWidget.LinearWidgetParams params = addViewFrom(input);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The field has margins on its sides only, none above or below.
		params.setMargins(padding, 0, padding, 0);
	}

	public void addButton(final ZenView button) {
		final LinearWidget.LinearWidgetParams params = addViewFrom(button);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// A button has the full padding on its sides and half of it above and below.
		params.setMargins(padding, padding / 2, padding, padding / 2);
	}
}
