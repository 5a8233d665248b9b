package com.evnorix.nedbank.roa.controllers.transfer;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AccountTransfer;
import app.service.BankingRequests;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

import navigation.ServiceTask;
import payment.request.PaymentResponse;
import payment.request.ValidatableRequest;

/**
 * The confirmation of a payment its form has had validated by the gateway: the page
 * ({@link #createDialog}) shows what will be paid; {@link #submit} sends the request to its submit
 * endpoint ({@link #sendRequest}), after which the result screen ({@link #createPresenter})
 * replaces the flow and the cached balances and histories are dropped.
 *
 * @param <REQ> the payment request
 */
public abstract class ConfirmController<REQ extends ValidatableRequest> extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** Makes the confirmation of a validated request. */
	public interface Factory extends Serializable {
		ConfirmController create(SessionController session);
	}

	public final REQ request;
	/** The account paid from. */
	public final Account account;
	/** Where the money goes (an account or a mobile number). */
	public final String toAccountNumber;
	public final AccountTransfer transfer;
	/** The gateway's answer to the submitted request, once there is one. */
	public PaymentResponse response;

	/**
	 * Sends the request to its validate endpoint: the answer (with the verificationId of the
	 * one-time PIN it sent, if any) opens the confirmation the factory makes, a refusal shows the
	 * gateway's error on the form.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void validate(final SimpleController form, final ValidatableRequest request, final Factory factory) {
		final SessionController session = form.getContext();
		session.getHandler().setLoading(true);
		// The observer belongs to the form's children, so its answer is delivered to the form.
		// Both outcomes unbind it and turn off the loading flag set just above.
		form.children.new LoadObserver<PaymentResponse>(session.primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final PaymentResponse response) {
				unbind();
				session.getHandler().setLoading(false);
				// The request is marked valid and given its verificationId before the factory is
				// called, so the confirmation it makes sees both.
				request.setValid();
				request.setVerificationId(response.getVerificationId());
				final ConfirmController confirm = factory.create(session);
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

	public ConfirmController(final SessionController session, final REQ request, final Account account, final String toAccountNumber, final AccountTransfer transfer) {
		super(session);
		this.request = request;
		this.account = account;
		this.toAccountNumber = toAccountNumber;
		this.transfer = transfer;
	}

	/** The result screen, shown once the payment is made ({@link #response} holds the answer). */
	public abstract ServiceTask createPresenter(SessionController session);

	/** The confirmation page. */
	public abstract NavigationHeaderView createDialog(SessionViewFactory factory);

	/** What the confirm button does: checks what is typed, then {@link #sendRequest}. */
	public abstract void submit();

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return createDialog(factory);
	}

	/** Sends the validated request to its submit endpoint. */
	@SuppressWarnings("unchecked")
	public final void sendRequest() {
		setLoading(true);
		// The same request object that validate marked valid is sent to the submit endpoint.
		children.new LoadObserver<PaymentResponse>(getContext().primaryCookieStore.sendTransfer(request)) {
			@Override
			public void onSuccess(final PaymentResponse answer) {
				unbind();
				// Both outcomes call clearOtp, so the PIN typed for this attempt is not kept for
				// another.
				request.clearOtp();
				setLoading(false);
				// This must be set before createPresenter, because the result screen reads the
				// answer from response.
				response = answer;
				final ServiceTask result = createPresenter(getContext());
				result.navigate(result, 0);
				// Dropped once the result has replaced the screens, as after other payments.
				getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BANKING, BankingRequests.CacheGroup.ACCOUNTS,
						BankingRequests.CacheGroup.TRANSACTIONS, BankingRequests.CacheGroup.DASHBOARD);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				request.clearOtp();
				// On an error nothing navigates, so the client stays on the confirmation. The
				// override point for this is onRefused.
				setLoading(false);
				onRefused(error);
			}
		};
	}

	/** Shows the gateway's refusal of the submitted payment. */
	public void onRefused(final Exception error) {
		showError(error);
	}

	public final void showError(final Exception error) {
		getContext().getHandler().showError(error);
	}
}
