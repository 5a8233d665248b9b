package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.view.View;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.binding.BufferValue;
import app.binding.TextValue;
import app.observable.PersistentValue;
import app.service.BankingRequests;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferRequest;
import app.webservice.ServiceErrorException;
import com.evnorix.zendroid.views.Selectable;

import java.util.ArrayList;

import payment.request.PaymentResponse;
import payment.request.ValidatableRequest;

/**
 * The confirmation of a validated transfer or payment: what will be paid, from and to which
 * account and when. Where the gateway asked for a one-time PIN (its validation answered a
 * verificationId) the PIN sent to the client's phone is typed here. Confirm submits the request;
 * the cached balances and histories are dropped and the result screen opens.
 */
public final class TransferConfirmController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** "transfer" (own accounts) or "payment" (to an account at a bank): the texts' path. */
	public final String kind;
	/**
	 * Validated before this screen exists. Its verificationId, copied in by the constructor,
	 * decides whether a PIN is asked for.
	 */
	public final ValidatableRequest request;
	/**
	 * Each row is a label key and a value. Rows whose value is null or empty are not shown.
	 */
	public final ArrayList<String[]> rows;
	public final Account fromAccount;
	public final Account toAccount;
	/**
	 * Read only when needsOtp(). It is emptied after every refused submission.
	 */
	public final PersistentValue<TextValue> otp = new PersistentValue<>();

	/**
	 * Sends the request to its validate endpoint: the answer opens the confirmation of the kind
	 * with the rows, a refusal shows the gateway's error on the owner.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void validate(final SimpleController owner, final String kind, final ValidatableRequest request, final ArrayList<String[]> rows, final Account from, final Account to) {
		final SessionController session = owner.getContext();
		session.getHandler().setLoading(true);
		// The observer unbinds itself first, so one answer opens one confirmation.
		owner.children.new LoadObserver<PaymentResponse>(session.primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final PaymentResponse response) {
				unbind();
				session.getHandler().setLoading(false);
				// Marked valid only once the gateway has accepted it. The confirmation is then
				// built on this same request object.
				request.setValid();
				final TransferConfirmController confirm = new TransferConfirmController(session, kind, request, response, rows, from, to);
				confirm.navigate(confirm, 0);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				session.getHandler().setLoading(false);
				session.getHandler().showError(error);
			}
		};
	}

	public TransferConfirmController(final SessionController session, final String kind, final ValidatableRequest request, final PaymentResponse validation, final ArrayList<String[]> rows, final Account fromAccount, final Account toAccount) {
		super(session);
		this.kind = kind;
		this.request = request;
		this.rows = rows;
		this.fromAccount = fromAccount;
		this.toAccount = toAccount;
		// A null verificationId means there is no PIN step, and needsOtp() stays false.
		request.setVerificationId(validation.getVerificationId());
	}

	public final boolean needsOtp() {
		return request.getVerificationId() != null;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath(kind + ".confirm"), this);
		for (final String[] row : rows) {
			if (row[1] != null && !row[1].isEmpty()) {
				page.addRow(row[0], row[1]);
			}
		}
		if (needsOtp()) {
			page.addText("otp_sent");
			// Digits only, shown masked like a password.
			page.addField("otp", otp, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
		page.addButton("button_confirm", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				submit();
			}
		});
		return page;
	}

	/** Sends the validated request (with the PIN) to the submit endpoint. */
	public final void submit() {
		if (needsOtp()) {
			// Spaces around the PIN are trimmed, and a blank field is refused before anything is
			// sent. A request that asks for a PIN has to be a TransferRequest, since the PIN is
			// set through that type.
			final String pin = TransferInput.text(otp.getValue());
			if (pin == null) {
				TransferInput.alert(getContext(), kind + ".confirm.otp_required");
				return;
			}
			((TransferRequest) request).setOtp(pin);
		}
		getContext().getHandler().setLoading(true);
		children.new LoadObserver<PaymentResponse>(getContext().primaryCookieStore.sendTransfer(request)) {
			@Override
			public void onSuccess(final PaymentResponse response) {
				unbind();
				// Cleared on either outcome, so the request keeps no PIN once the gateway has
				// answered.
				request.clearOtp();
				getContext().getHandler().setLoading(false);
				final TransferCompleteController done = new TransferCompleteController(getContext(), kind, request, response.getPaymentReference(), fromAccount, toAccount);
				done.navigate(done, 0);
				// Dropped once the result has replaced the screens: none of those (the form, home) is
				// left waiting on a reload that nobody starts.
				getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BANKING, BankingRequests.CacheGroup.ACCOUNTS,
						BankingRequests.CacheGroup.TRANSACTIONS, BankingRequests.CacheGroup.RECURRING, BankingRequests.CacheGroup.DASHBOARD);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				request.clearOtp();
				// A PIN is typed anew after a refusal.
				otp.setValue(new BufferValue(""));
				getContext().getHandler().setLoading(false);
				getContext().getHandler().showError(error);
				// A PIN that can no longer be used, or a payment the gateway no longer holds, needs
				// a new validation: the form is shown again.
				if (error instanceof ServiceErrorException && !((ServiceErrorException) error).hasErrorCode("otp.invalid")) {
					// Every gateway refusal except otp.invalid makes the request invalid and
					// returns to the form. otp.invalid, and any error that is not a
					// ServiceErrorException, keep this screen so a new PIN can be typed.
					request.invalidate();
					getContext().getHandler().goBack();
				}
			}
		};
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		// Any kind other than "transfer" is tracked as a once-off payment.
		return "transfer".equals(kind) ? AnalyticsTracker.Screen.INTERNAL_TRANSFER_CONFIRM : AnalyticsTracker.Screen.PAYMENT_ONCE_OFF_CONFIRM;
	}
}
