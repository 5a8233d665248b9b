package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SuccessController;
import com.evnorix.zendroid.views.Selectable;

import payment.request.InternationalPaymentRequest;

/**
 * The result of a submitted international payment: the amount and currency sent to the
 * recipient's country, and the bank's reference of the payment.
 */
public final class InternationalPaymentSuccessController extends TransferMenuController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final InternationalPaymentRequest request;
	public final String reference;

	public InternationalPaymentSuccessController(final SessionController session, final InternationalPaymentRequest request, final String reference) {
		super(session);
		this.request = request;
		this.reference = reference;
	}

	@Override
	public final Selectable<SessionViewFactory> createPage(final SessionViewFactory factory) {
		// The page's texts are read under "international_payment".
		return new ResultPage(factory.getChild("international_payment"));
	}

	/** Done (or back) closes the result; with no screen left, the app goes home. */
	@Override
	public final void goBack() {
		getContext().getHandler().navigateBack();
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.INTERNATIONAL_PAYMENT_ONCE_OFF_SUCCESS;
	}

	public final class ResultPage extends SuccessController.SuccessPage {

		public ResultPage(final SessionViewFactory factory) {
			super(factory);
		}

		@Override
		public final String getLabelText() {
			// The amount is formatted with the request's currency symbol, not the account's.
			final String amount = TransferInput.money(InternationalPaymentSuccessController.this.getContext(), request.getCurrencySymbol(), request.getAmount());
			// The "sent" text takes three arguments in this order: the formatted amount, the
			// country's name and the reference. The reference may be null if no reference was
			// stored.
			return factory.session.getString("sent", amount, request.getSelectedCountry().getCountryName(), reference);
		}
	}
}
