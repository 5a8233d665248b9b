/*
 * Starts loading a beneficiary's payments as soon as the controller is built, then renders them
 * when they arrive. loading starts TRUE and turns FALSE on either answer; payments is set only on
 * success. The view's callback waits for a non-null list, then appends a heading for each day and
 * a tappable row for each payment.
 */
package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.analytics.MoneyFormatter;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import beneficiary.BeneficiaryPaymentsResponse;
import beneficiary.GetBeneficiaryPaymentsRequest;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.controllers.transfer.TransferInput;
import com.evnorix.nedbank.roa.ws.model.banking.account.DatedGroup;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.TransactionList;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.TransferRecord;
import com.evnorix.zendroid.views.Selectable;

/**
 * The payments made to a beneficiary, by day, newest first, as the bank holds them (loaded each
 * time the screen opens). A tap opens a payment's receipt ({@link PaymentsDetailController}).
 */
public final class BeneficiaryListController2 extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public final Beneficiary beneficiary;
	/** The payments are being loaded. */
	public final PersistentValue<Boolean> loading = new PersistentValue<>(Boolean.TRUE);
	/** The list is to load again when it shows next. */
	public Boolean refreshPending = Boolean.FALSE;
	public final PersistentValue<TransactionList> payments = new PersistentValue<>();

	public BeneficiaryListController2(final SessionController session, final Beneficiary beneficiary) {
		super(session);
		this.beneficiary = beneficiary;
		// The request carries the beneficiary's id and the controller's uuid; it starts in the
		// constructor, before any view is created.
		children.new LoadObserver<BeneficiaryPaymentsResponse>(session.primaryCookieStore.execute(new GetBeneficiaryPaymentsRequest(beneficiary.getId(), uuid))) {
			@Override
			public void onSuccess(final BeneficiaryPaymentsResponse response) {
				unbind();
				BeneficiaryListController2.this.loading.setValue(Boolean.FALSE);
				payments.setValue(response.getDays());
			}

			@Override
			public void onError(final Exception error) {
				unbind();
				BeneficiaryListController2.this.loading.setValue(Boolean.FALSE);
				// After clearing loading, the observer's default error handling still runs.
				super.onError(error);
			}
		};
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("beneficiaries.payments"), this);
		page.addText("beneficiary", beneficiary.getName());
		page.binding.new ValueCallback<TransactionList>(payments) {
			@Override
			public void onChanged(final app.observable.EventValue<TransactionList> loaded) {
				// Nothing is added before the list arrives.
				if (loaded.getValue() == null) {
					return;
				}
				// An empty list adds the "empty" text, and the loop below then adds nothing.
				if (loaded.getValue().isEmpty()) {
					page.addText("empty");
				}
				for (final DatedGroup<TransferRecord> day : loaded.getValue()) {
					page.addText("day", MoneyFormatter.formatDate2(app.model.ApiDate.fromCalendar(day.getDate()))).applyTypeface("bold");
					for (final TransferRecord record : day.getItems()) {
						// Row label: the formatted amount, followed by two spaces and the client's
						// own description when there is one, e.g. the amount then "  Rent".
						page.addChoice(TransferInput.money(getContext(), record.getCurrencySymbol(), record.getAmount())
								+ (record.getMyDescription() == null ? "" : "  " + record.getMyDescription()), v -> {
							// Each tap builds a new receipt controller for that record and the
							// same beneficiary.
							final PaymentsDetailController receipt = new PaymentsDetailController(getContext(), beneficiary, record);
							receipt.navigate(receipt, 0);
						});
					}
				}
			}
		};
		return page;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.BENEFICIARY_DETAIL_MORE;
	}
}
