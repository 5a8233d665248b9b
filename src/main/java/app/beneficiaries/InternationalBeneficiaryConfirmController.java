package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.results.Listener;
import app.service.BankingRequests;

import beneficiary.AddInternationalBeneficiaryRequest;
import beneficiary.InternationalBeneficiaryRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.ws.model.RecipientType;
import com.evnorix.nedbank.roa.ws.model.transfer.Recipient;
import com.evnorix.nedbank.roa.ws.msg.OtpResponse;
import com.evnorix.zendroid.views.Selectable;

/**
 * The confirmation of an international beneficiary to add or change: what will be saved. Confirm
 * goes on to the one-time PIN the gateway sent ({@link InternationalVerificationController}), or
 * saves it at once when none was asked for; saved, the success screen shows and its Done closes
 * the flow and tells the listener.
 */
public final class InternationalBeneficiaryConfirmController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final InternationalBeneficiaryRequest beneficiary;
	public final Listener listener;
	/** The screens left open when the flow closes. */
	public final int depth;
	/** The key of the screen's requests and analytics. */
	public final String path = uuid;

	public InternationalBeneficiaryConfirmController(final SessionController session, final InternationalBeneficiaryRequest beneficiary,
			final Listener listener, final int depth) {
		super(session);
		this.beneficiary = beneficiary;
		this.listener = listener;
		this.depth = depth;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("international_beneficiaries.confirm"), this);
		addRow(page, "name", beneficiary.getBeneficiaryName());
		// The chosen country's name comes first. Without a chosen country, the request's bank
		// country is shown.
		addRow(page, "country", beneficiary.getSelectedCountry() == null ? beneficiary.getToBankCountry() : beneficiary.getSelectedCountry().getCountryName());
		addRow(page, "currency", beneficiary.getCurrencySymbol());
		addRow(page, "swift", beneficiary.getSwiftCode());
		addRow(page, "account_number", beneficiary.getAccountNumber());
		final Recipient recipient = beneficiary.getRecipient();
		// Without a recipient, no person, business or address rows show.
		if (recipient != null) {
			// A person shows its gender and names, a business its name.
			if (RecipientType.INDIVIDUAL.equals(recipient.getRecipientType())) {
				// A null gender gives a null value, so no row.
				addRow(page, "gender", recipient.getGender() == null ? null : recipient.getGender().toLocalizedString(factory.session));
				addRow(page, "first_name", recipient.getFirstName());
				addRow(page, "last_name", recipient.getLastName());
			} else {
				addRow(page, "business_name", recipient.getBusinessName());
			}
			addRow(page, "city", recipient.getCity());
			addRow(page, "physical_address", recipient.getAddress());
		}
		addRow(page, "your_reference", beneficiary.getDescriptionMe());
		addRow(page, "their_reference", beneficiary.getDescriptionBeneficiary());
		addRow(page, "notification.email", beneficiary.getEmailNotification());
		page.addButton("button_confirm", v -> confirm());
		return page;
	}

	/**
	 * Null or empty values get no row, so the page lists only what was filled in.
	 */
	private static void addRow(final PaymentFormView page, final String label, final String value) {
		if (value != null && !value.isEmpty()) {
			page.addRow(label, value);
		}
	}

	/** To the PIN the gateway sent, else saved at once. */
	public final void confirm() {
		// With a verification id the PIN is asked for. Without one the request is sent at once,
		// with this screen as both sender and confirmation.
		if (beneficiary.getVerificationId() != null) {
			final InternationalVerificationController verify = new InternationalVerificationController(getContext(), this);
			verify.navigate(verify, 0);
		} else {
			InternationalVerificationController.send(this, this);
		}
	}

	/** Saved: the lists load again and the success screen shows; its Done closes the flow. */
	public final void beneficiarySaved() {
		// The BENEFICIARIES group is dropped first, so any open beneficiary lists load again (see
		// BeneficiaryScreen.load).
		getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BENEFICIARIES);
		final InternationalBeneficiaryAddController done = new InternationalBeneficiaryAddController(getContext(),
				!(beneficiary instanceof AddInternationalBeneficiaryRequest));
		children.new Subscription<Boolean>(done.result) {
			@Override
			public void onChanged(final EventValue<Boolean> result) {
				// Null is the value before Done. The first non-null value unbinds, so the flow
				// closes and the listener hears once.
				if (result.getValue() != null) {
					unbind();
					// Closing comes before the listener is told, so the listener runs with the
					// flow's screens already gone.
					close();
					listener.onResult(Boolean.TRUE);
				}
			}
		};
		done.navigate(done, 0);
	}

	/** The flow's screens close, down to where it was opened from. */
	public final void close() {
		// This goes back until depth screens are left, and relies on each goBack removing one. For
		// example, depth 2 with 5 open goes back 3 times, and a depth at or above the stack size
		// closes nothing.
		while (getContext().getHandler().controllerStack.size() > depth) {
			getContext().getHandler().goBack();
		}
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ADD_INTERNATIONAL_BENEFICIARY_CONFIRM;
	}
}
