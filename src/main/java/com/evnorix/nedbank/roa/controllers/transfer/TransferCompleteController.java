package com.evnorix.nedbank.roa.controllers.transfer;

import android.view.View;

import java.util.ArrayList;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.ws.model.banking.account.Account;
import com.evnorix.zendroid.views.Selectable;

import navigation.ServiceTask;
import payment.model.RepeatingPayment;
import payment.request.ValidatableRequest;

/**
 * The result of a submitted transfer or payment: paid now, or kept by the bank to run on its
 * date (and repeat), with the bank's reference; "make another transfer" or "pay again" opens the
 * form again with the same accounts, and "done" goes home. It replaces the form and confirmation
 * on the stack.
 */
public final class TransferCompleteController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final String kind;
	public final ValidatableRequest request;
	public final String reference;

	/** The accounts of the transfer, for doing it again. */
	public final Account fromAccount;
	public final Account toAccount;

	public TransferCompleteController(final SessionController session, final String kind, final ValidatableRequest request, final String reference, final Account fromAccount, final Account toAccount) {
		super(session);
		this.kind = kind;
		this.request = request;
		this.reference = reference;
		this.fromAccount = fromAccount;
		this.toAccount = toAccount;
	}

	/** True when the bank keeps the payment for a later date or repeats it. */
	public final boolean isScheduled() {
		final ApiDate today = ApiDate.today();
		today.normalize();
		final boolean repeats = request instanceof RepeatingPayment && ((RepeatingPayment) request).getRepeat() != null
				&& ((RepeatingPayment) request).getRepeat() != RepeatingPayment.RepeatPeriod.NONE;
		// && binds before ||: scheduled when a real period is set, or when the date is strictly
		// after today. A date of today, or no date, counts as paid now.
		return repeats || request.getDate() != null && request.getDate().compareDate(today) > 0;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// Texts come from the kind's own path, e.g. "transfer.success".
		final PaymentFormView page = new PaymentFormView(factory.withPath(kind + ".success"), this);
		final String amount = TransferInput.money(getContext(), request.getCurrencySymbol(), request.getAmount());
		if (isScheduled()) {
			page.addText("scheduled", amount, MoneyFormatter.formatDate2(request.getDate()));
		} else {
			page.addText("paid", amount);
		}
		page.addRow("reference", reference);
		page.addButton("transfer".equals(kind) ? "make_another_transfer" : "pay_again", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// A multiple payment starts over at beneficiary selection from the same source
				// with nothing chosen; toAccount is not used.
				if ("multiple_payment".equals(kind)) {
					BeneficiarySelectionController.choose(TransferCompleteController.this, fromAccount, new ArrayList<>());
					return;
				}
				// Only "transfer" reuses both accounts. "bills.pay" and any other kind reuse just
				// the source account and start with no payee.
				final ServiceTask again = "transfer".equals(kind)
						? new RecurringTransferController(getContext(), fromAccount, toAccount)
						: "bills.pay".equals(kind) ? new BillsController(getContext(), fromAccount, null)
						: new PaymentController(getContext(), fromAccount, PaymentController.PaymentType.ONCE, null);
				again.navigate(again, 0);
			}
		});
		page.addButton("done", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// History is cleared before going home, so back cannot return to this result or
				// the confirmation.
				getContext().getHandler().clearHistory();
				getContext().getHandler().goHome();
			}
		});
		return page;
	}

	@Override
	public final int getStage() {
		return 2;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return "transfer".equals(kind) ? AnalyticsTracker.Screen.INTERNAL_TRANSFER_SUCCESS : AnalyticsTracker.Screen.PAYMENT_ONCE_OFF_SUCCESS;
	}
}
