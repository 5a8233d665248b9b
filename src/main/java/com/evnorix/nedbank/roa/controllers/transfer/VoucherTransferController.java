package com.evnorix.nedbank.roa.controllers.transfer;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AccountTransfer;
import app.service.BankingRequests;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidAccount;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Product;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.ProductType;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.zendroid.views.Selectable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import payment.request.PaymentResponse;
import payment.request.PrepaidPaymentRequest;

/**
 * The confirmation of a validated prepaid purchase ({@link ReceiptItemsBuilder}): confirm
 * submits it; the gateway answers the voucher numbers or the meter's tokens, which the success
 * screen ({@link PrepaidPurchaseSuccessController}) shows.
 */
public final class VoucherTransferController extends RecurringTransfer<PrepaidPaymentRequest> {
	private static final long serialVersionUID = 1L;

	/** Airtime or data: bought for a mobile number, not a meter. */
	public final boolean phoneMode;
	public final ProductType type;
	public final PrepaidAccount meter;
	public final Provider provider;
	public final Product product;

	/** The voucher numbers or tokens the gateway answered for the purchase. */
	public List<String> voucherCodes;

	/**
	 * Sends the purchase to its validate endpoint: the answer opens its confirmation, a refusal
	 * shows the gateway's error on the form.
	 */
	public static void validate(final SimpleController owner, final PrepaidPaymentRequest request, final Account source, final ProductType type,
			final PrepaidAccount meter, final Provider provider, final Product product) {
		final SessionController session = owner.getContext();
		session.getHandler().setLoading(true);
		owner.children.new LoadObserver<PaymentResponse>(session.primaryCookieStore.execute(request)) {
			@Override
			public void onSuccess(final PaymentResponse response) {
				unbind();
				session.getHandler().setLoading(false);
				// Marked valid and given the answer's verificationId before the confirmation is
				// built from the same request.
				request.setValid();
				request.setVerificationId(response.getVerificationId());
				final VoucherTransferController confirm = new VoucherTransferController(session, request, source, type, meter, provider, product);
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

	public VoucherTransferController(final SessionController session, final PrepaidPaymentRequest request, final Account source, final ProductType type,
			final PrepaidAccount meter, final Provider provider, final Product product) {
		super(session, request, source);
		this.type = type;
		// Only CELLULAR counts as phone mode.
		this.phoneMode = type == ProductType.CELLULAR;
		this.meter = meter;
		this.provider = provider;
		this.product = product;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new ReceiptItemsBuilder(this, factory.withPath("ralvetia.confirm"));
	}

	@Override
	public final void submit() {
		getContext().getHandler().setLoading(true);
		children.new LoadObserver<PaymentResponse>(getContext().primaryCookieStore.sendTransfer(request)) {
			@Override
			public void onSuccess(final PaymentResponse response) {
				unbind();
				getContext().getHandler().setLoading(false);
				// A single voucher code takes precedence over the list.
				if (response.getVoucherCode() != null && !response.getVoucherCode().isEmpty()) {
					voucherCodes = Collections.singletonList(response.getVoucherCode());
				} else {
					// A missing list becomes an empty one, so voucherCodes is never null after a
					// success.
					voucherCodes = response.getVoucherCodes() == null ? new ArrayList<String>() : response.getVoucherCodes();
				}
				// The last argument given to the success screen is true for ELECTRICITY only.
				final AccountTransfer.Builder purchase = new AccountTransfer.Builder();
				purchase.primaryAccount = source;
				purchase.count = type.ordinal();
				// Airtime or data is loaded onto the number: it has no voucher list.
				final PrepaidPurchaseSuccessController done = new PrepaidPurchaseSuccessController(getContext(),
						phoneMode ? null : voucherCodes, purchase.build(), type == ProductType.ELECTRICITY);
				done.navigate(done, 0);
				// Dropped once the result has replaced the screens: none of those (the form, home) is
				// left waiting on a reload that nobody starts.
				getContext().primaryCookieStore.invalidate(BankingRequests.CacheGroup.BANKING, BankingRequests.CacheGroup.ACCOUNTS,
						BankingRequests.CacheGroup.TRANSACTIONS, BankingRequests.CacheGroup.DASHBOARD);
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				handleError(error);
			}
		};
	}

	/** Shows the gateway's refusal; the purchase is validated again from the form. */
	public final void handleError(final Exception error) {
		getContext().getHandler().setLoading(false);
		// Every refusal sends the purchase back to the form to be validated again; there is no
		// retry on this screen.
		request.invalidate();
		getContext().getHandler().showError(error);
		getContext().getHandler().goBack();
	}

	@Override
	public final AnalyticsTracker.Screen getTitle() {
		// Any type other than CELLULAR or ELECTRICITY is tracked as water.
		return type == ProductType.CELLULAR ? AnalyticsTracker.Screen.PURCHASE_CELLULAR_CONFIRM
				: type == ProductType.ELECTRICITY ? AnalyticsTracker.Screen.PURCHASE_ELECTRICITY_CONFIRM
				: AnalyticsTracker.Screen.PURCHASE_WATER_CONFIRM;
	}
}
