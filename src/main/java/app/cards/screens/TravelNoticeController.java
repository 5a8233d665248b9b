package app.cards.screens;

import app.binding.BeanBinding;
import app.binding.IdentityBinding;
import app.binding.PlainTextBinding;
import app.cards.ws.TravelCardRequest;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.form.NotTrueValidator;
import com.evnorix.nedbank.roa.ws.model.card.Country;
import com.evnorix.zendroid.views.Selectable;

import java.util.ArrayList;

import validation.ValidationException;

/**
 * A travel notice for a card (POST /client/cards/travel): when the client leaves and comes back,
 * the countries of the trip ({@link CountrySelectController} adds one), whom to call in an
 * emergency, and the client's consent ({@link TravelNoticeView}). The notice is checked on a
 * confirmation screen ({@link TravelCardModel}), which sends it; once that ends with TRUE the
 * notice closes with TRUE.
 */
public final class TravelNoticeController extends SimpleController {
	private static final long serialVersionUID = 2271460912786537104L;

	public final String cardNumber;

	/** The notice, filled from the fields. */
	public final TravelCardRequest request;

	/** The fields, by the name of the notice's property each fills. */
	public final BeanBinding bindings;

	public final IdentityBinding<ApiDate> departureDate = new IdentityBinding<>();
	public final IdentityBinding<ApiDate> returnDate = new IdentityBinding<>();
	public final PlainTextBinding emergencyContact = new PlainTextBinding();
	public final PlainTextBinding emergencyPhone = new PlainTextBinding();
	public final IdentityBinding<Boolean> consent = new IdentityBinding<>();

	/** The countries of the trip. */
	public final PersistentValue<ArrayList<Country>> cards = new PersistentValue<>(new ArrayList<Country>());

	/** A country just picked, to be added to the trip ({@link CardAddObserver}); null once handled. */
	@SuppressWarnings("rawtypes")
	public final PersistentValue pendingAction = new PersistentValue();

	public TravelNoticeController(final SessionController session, final String cardNumber) {
		super(session);
		this.cardNumber = cardNumber;
		// The notice carries this controller's uuid with the card number.
		request = new TravelCardRequest(cardNumber, uuid);
		bindings = new BeanBinding(session, request);
		bindings.bind("departureDate", departureDate);
		bindings.bind("returnDate", returnDate);
		bindings.bind("emergencyContact", emergencyContact.withLabel("emergency_name_missing"));
		bindings.bind("phoneNumber", emergencyPhone.withLabel("emergency_phone_missing"));
		bindings.bind("consent", consent);
		consent.addValidator(new NotTrueValidator(), -1);
		// By default the trip runs from today to seven days later. The return date is a clone, so
		// adding days to it leaves the departure unchanged.
		final ApiDate departure = ApiDate.today();
		final ApiDate back = departure.clone();
		back.addDays(7);
		departureDate.update(departure);
		returnDate.update(back);
		consent.update(Boolean.FALSE);
	}


	@Override
	public Selectable createView(final SessionViewFactory factory) {
		return new TravelNoticeView(this, factory.withPath("cards.travel"));
	}

	/** Opens the country picker; the country picked is added to the trip. */
	public void addCountry() {
		final CountrySelectController picker = new CountrySelectController(getSession());
		// The observer is set up before navigating, so the picker's result is caught when it ends.
		new CardListObserver(this, children, picker.result);
		picker.navigate(picker, 0);
	}

	/** Takes the country off the trip. */
	@SuppressWarnings("unchecked")
	public void removeCountry(final Country country) {
		// The list is a copy, so setValue gets a new list rather than the held one changed in
		// place. remove() drops only the first equal country.
		final ArrayList<Country> left = new ArrayList<>(cards.getValue());
		left.remove(country);
		cards.setValue(left);
		// pendingAction goes back to null, the value it holds once a pick is handled.
		pendingAction.setValue(null);
	}

	/** Writes the fields into the notice and opens its confirmation; a missing field is shown instead. */
	public void review() {
		try {
			// An empty trip is checked before commit, so its error is shown and no field is
			// written.
			if (cards.getValue().isEmpty()) {
				throw new ValidationException("countries_missing");
			}
			// commit writes the fields into the notice; a field that fails throws
			// ValidationException and stops here.
			bindings.commit();
		} catch (ValidationException e) {
			getContext().getHandler().showError(e);
			return;
		}
		// The notice gets a copy, so later changes to the trip do not change what was sent.
		request.setCountries(new ArrayList<>(cards.getValue()));
		final TravelCardModel confirmation = new TravelCardModel(getSession(), request);
		// The observer is set up before navigating, so onConfirmed receives the confirmation's
		// result.
		new CardToggleObserver(this, children, confirmation.result);
		confirmation.navigate(confirmation, 0);
	}

	/** The notice was sent (TRUE): it closes, with the screens over it, and ends with TRUE. */
	public void onConfirmed(final Boolean sent) {
		// Anything but TRUE, such as FALSE or null on back, leaves the notice open.
		if (Boolean.TRUE.equals(sent)) {
			// The result is set before closing, so it is in place when the notice ends.
			setResult(Boolean.TRUE);
			getContext().getHandler().close(this);
		}
	}
}
