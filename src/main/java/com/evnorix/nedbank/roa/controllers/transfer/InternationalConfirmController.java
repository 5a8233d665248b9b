package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.model.AccountTransfer;

import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.Selectable;

import payment.request.InternationalPaymentRequest;
import payment.request.PaymentResponse;

/**
 * The confirmation of a validated international payment ({@link ForeignTransferConfirm}): its
 * summary, the one-time PIN the validation sent, and Confirm; the result follows
 * ({@link InternationalPaymentSuccessController}).
 */
public final class InternationalConfirmController extends PaymentConfirmController<InternationalPaymentRequest> {
	private static final long serialVersionUID = 1L;

	/** The currency the amount is paid in. */
	public final String currencyCode;
	/**
	 * The PIN input is bound to the inherited otp value, so what is typed here is the value that
	 * the superclass holds.
	 */
	public final OtpConfirmForm confirmForm = new OtpConfirmForm(otp);
	/** The screen's name in analytics. */
	public final String trackingLabel = screenName;
	/** The bank's reference of the submitted payment. */
	public String paymentReference;

	public InternationalConfirmController(final SessionController session, final InternationalPaymentRequest request, final Account fromAccount, final AccountTransfer transfer) {
		super(session, request, fromAccount, fromAccount.getCurrencySymbol(), transfer);
		// The currency comes from the request (the one chosen on the form), not from the account
		// paid from.
		currencyCode = request.getCurrencySymbol();
	}

	@Override
	public final Selectable createPage(final ActivityContext context) {
		return new ForeignTransferConfirm(this, ((SessionViewFactory) context).getChild("international_payment.confirm"));
	}

	@Override
	public final void onSubmitted(final PaymentResponse response) {
		// paymentReference stays null until this runs. createSuccessController passes whatever
		// value it holds at that moment.
		paymentReference = response.getPaymentReference();
	}

	@Override
	public final TransferMenuController createSuccessController(final SessionController session) {
		// The result screen gets the same request object, so it shows the amount, currency and
		// country as they were submitted.
		return new InternationalPaymentSuccessController(session, request, paymentReference);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.INTERNATIONAL_PAYMENT_ONCE_OFF_CONFIRM;
	}
}
