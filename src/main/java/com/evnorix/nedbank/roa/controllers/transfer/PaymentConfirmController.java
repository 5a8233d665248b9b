package com.evnorix.nedbank.roa.controllers.transfer;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import app.binding.BufferValue;
import app.binding.TextValue;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.model.AccountTransfer;
import app.model.Notice;
import app.observable.PersistentValue;
import app.service.BankingRequests;
import app.webservice.ServiceErrorException;

import com.evnorix.nedbank.roa.controllers.BaseScreenController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.transfer.TransferRequest;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.util.ArrayList;
import java.util.function.Consumer;

import payment.request.PaymentResponse;
import payment.request.ValidatableRequest;

/**
 * The confirmation of a payment that the gateway has validated: the page of its details, the
 * one-time PIN where the validation asked for one, and Confirm, which submits the request. The
 * success screen of the payment ({@link #createSuccessController}) follows; when it is done the
 * app goes home.
 */
public abstract class PaymentConfirmController<R extends ValidatableRequest> extends PaymentStepController {
	/**
	 * The PIN typed on this page. It is emptied after a failed submit.
	 */
	private static final long serialVersionUID = 1L;

	public final R request;
	public final Account fromAccount;
	public final String currencySymbol;
	public final transient AccountTransfer transfer;
	public final PersistentValue<TextValue> otp = new PersistentValue<>();

	/**
	 * Sends the request to its validate endpoint; the answer goes to the callback (with the
	 * request made ready for its submit), a refusal is shown on the owner.
	 */
	public static void validate(final BaseScreenController<?> owner, final ValidatableRequest request, final Consumer<PaymentResponse> validated) {
		final SessionController session = owner.getContext();
		session.getHandler().setLoading(true);
		// Loading is switched on before the call, and both callbacks switch it off again.
		owner.children.new LoadObserver<PaymentResponse>(session.primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final PaymentResponse response) {
				// Unbinding first means the observer reacts to one answer only.
				unbind();
				session.getHandler().setLoading(false);
				// The verification id is set before the callback runs, so the confirmation it
				// opens already knows whether a PIN is needed. A null id means no PIN is asked
				// for.
				request.setVerificationId(response.getVerificationId());
				request.setValid();
				validated.accept(response);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				session.getHandler().setLoading(false);
				session.getHandler().showError(error);
			}
		};
	}

	public PaymentConfirmController(final SessionController session, final R request, final Account fromAccount, final String currencySymbol, final AccountTransfer transfer) {
		super(session);
		this.request = request;
		this.fromAccount = fromAccount;
		this.currencySymbol = currencySymbol;
		this.transfer = transfer;
	}

	/** The success screen of the payment. */
	public abstract TransferMenuController createSuccessController(SessionController session);

	/** The page of the confirmation. */
	public abstract Selectable createPage(ActivityContext context);

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		final Selectable page = createPage(factory);
		// Only a ConfirmPage is laid out through build. Any other page is returned as createPage
		// made it.
		if (page instanceof ConfirmPage) {
			((ConfirmPage) page).build();
		}
		return page;
	}

	public final boolean needsOtp() {
		// True only when the validation answered with a verification id.
		return request.getVerificationId() != null;
	}

	@Override
	public void addVerification(final ConfirmPage page) {
		// A confirm layout binds its own verification.
		if (needsOtp() && !(page instanceof PaymentConfirmController<?>.ConfirmLayout)) {
			page.addText("otp_sent");
			page.addField("otp", otp, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		}
	}

	/**
	 * A confirmation laid out as a summary of the payment (buildSummaryItems), then its
	 * verification and its confirm button, which a payment's own layout may replace.
	 */
	public class ConfirmLayout extends ConfirmPage {

		/** The space around the verification and the button. */
		public final int margin = padding;

		public ConfirmLayout(final SessionViewFactory factory) {
			super(factory);
		}

		@Override
		public void onBuildFields(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
			for (final Object item : buildSummaryItems(factory)) {
				final Notice row = (Notice) item;
				final CharSequence value = row.spannedBody != null ? row.spannedBody : row.body;
				if (!TextUtils.isEmpty(value)) {
					addRow(row.title, value.toString());
				}
			}
		}

		/** The rows of the summary ({@link Notice}: a label key and its value). */
		public ArrayList buildSummaryItems(final SessionViewFactory factory) {
			return getDetails(factory);
		}

		@Override
		public void buildFooter(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
			bindVerificationStyle(factory, layout);
			bindConfirmButton(factory, layout);
		}

		public void bindVerificationStyle(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
			if (needsOtp()) {
				addText("otp_sent");
				addField("otp", otp, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			}
		}

		public void bindConfirmButton(final SessionViewFactory factory, final VerticalLayoutBuilder layout) {
			addButton("button_confirm", this::submit);
		}

		public final void submit(final View view) {
			PaymentConfirmController.this.submit();
		}
	}

	/** Keeps what the submit answered (e.g. the bank's references) before the success shows. */
	public void onSubmitted(final PaymentResponse response) {
	}

	/** Sends the validated request (with the PIN) to its submit endpoint. */
	@Override
	public void submit() {
		if (needsOtp()) {
			// When a PIN is needed, the request must be a TransferRequest because of the cast
			// below. With no PIN typed, the user is alerted and nothing is sent.
			final String pin = TransferInput.text(otp.getValue());
			if (pin == null) {
				TransferInput.alert(getContext(), "payment.confirm.otp_required");
				return;
			}
			((TransferRequest) request).setOtp(pin);
		}
		getContext().getHandler().setLoading(true);
		children.new LoadObserver<PaymentResponse>(getContext().primaryCookieStore.sendTransfer(request)) {
			@Override
			public void onSuccess(final PaymentResponse response) {
				unbind();
				// The PIN is taken off the request on success and on error, so a later submit
				// carries only a freshly typed one.
				request.clearOtp();
				getContext().getHandler().setLoading(false);
				onSubmitted(response);
				// The payment is made: its screens (and those below) give way to the result, then the
				// data it changed is dropped, so that none of those screens is left waiting on a
				// reload that nobody starts. Done on the result closes it: the app goes home.
				getContext().getHandler().clearHistory();
				// This runs after clearHistory, so the success screen is left with no payment
				// screens beneath it. The cached data is dropped only after the navigation. The
				// banks list (DATA group) is not in this list and survives.
				final TransferMenuController success = createSuccessController(getContext());
				success.navigate(success, 0);
				getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BANKING, BankingRequests.CacheGroup.ACCOUNTS,
						BankingRequests.CacheGroup.TRANSACTIONS, BankingRequests.CacheGroup.RECURRING, BankingRequests.CacheGroup.DASHBOARD);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				request.clearOtp();
				// The field is emptied so that another try needs the PIN typed again.
				otp.setValue(new BufferValue(""));
				getContext().getHandler().setLoading(false);
				getContext().getHandler().showError(error);
				// A payment the gateway no longer holds needs a new validation: the form shows again.
				if (error instanceof ServiceErrorException && !((ServiceErrorException) error).hasErrorCode("otp.invalid")) {
					// This is reached only for a service error other than otp.invalid. A wrong
					// PIN, or any other kind of exception, keeps this page for another try.
					request.invalidate();
					getContext().getHandler().goBack();
				}
			}
		};
	}
}
