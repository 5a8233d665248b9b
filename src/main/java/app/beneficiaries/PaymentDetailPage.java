package app.beneficiaries;

import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;

import beneficiary.GetTransactionRequest;
import beneficiary.TransactionResponse;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.TransferRecord;

/**
 * The receipt of a payment made to a beneficiary: who was paid, when, how much, its reference and
 * descriptions, and the account paid into as the bank holds the transaction (GET
 * /client/accounts/transactions/{reference}); its notification can be sent again.
 */
public final class PaymentDetailPage extends PaymentFormView {

	public final PaymentsDetailController controller;
	public final ProductSource source;

	public PaymentDetailPage(final PaymentsDetailController controller, final SessionViewFactory factory, final ProductSource source, final SessionViewFactory parent) {
		super(factory, controller);
		this.controller = controller;
		this.source = source;
		final SessionController session = controller.getContext();
		final TransferRecord payment = controller.beneficiaryService;
		addRow("beneficiary", controller.beneficiary.getName());
		// A payment with no date gets an empty row rather than going through the formatter.
		addRow("date", payment.getDate() == null ? null : MoneyFormatter.formatDate2(payment.getDate()));
		addRow("amount", TransferInput.money(session, payment.getCurrencySymbol(), payment.getAmount()));
		addRow("reference_number", payment.getReferenceNumberText());
		addRow("my_description", payment.getMyDescription());
		// The transaction as the bank holds it: the account the money went to.
		controller.children.new LoadObserver<TransactionResponse>(session.primaryCookieStore.execute(
				new GetTransactionRequest(payment.getReferenceNumberText(), controller.uuid))) {
			@Override
			public void onSuccess(final TransactionResponse transaction) {
				unbind();
				// The answer is kept on the controller, so it outlives this page.
				controller.account = transaction;
				// These rows and Resend appear only once the transaction loads. If it never does,
				// the page stays without them and offers no resend.
				addRow("to_account", transaction.getTargetAccountNumber());
				addRow("description", transaction.getDescription());
				addButton("resend", v -> {
					// Each tap opens a new notification screen for this payment and beneficiary.
					final NotificationSettingsController resend = new NotificationSettingsController(session, controller.beneficiary, payment);
					resend.navigate(resend, 0);
				});
			}
		};
	}
}
