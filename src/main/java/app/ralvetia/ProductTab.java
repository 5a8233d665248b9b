package app.ralvetia;

import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.solrolio.PrepaidPaymentsResult;
import app.values.IntValue;

import com.evnorix.nedbank.roa.ws.model.more.ralvetia.PrepaidPayment;

import java.util.UUID;

import ui.controllers.BaseController;

/**
 * One tab of the prepaid purchase history: the purchases of one kind, by date, as the gateway
 * lists them ({@link #createValue}); a purchase chosen is passed to {@link #onResult}.
 */
public abstract class ProductTab extends BaseController<SessionController, SessionViewFactory> {
	private static final long serialVersionUID = 1L;

	/** The id of the tab's requests. */
	public final String customerId = UUID.randomUUID().toString();

	/** The height of the screen's tab strip, shared by the tabs. */
	public final IntValue selectedAmount;

	/** The purchases once they have come; null before. */
	public final PersistentValue<PrepaidPaymentsResult> payments = new PersistentValue<>();

	/** The gateway's refusal, or null. */
	public final PersistentValue<Exception> error = new PersistentValue<>();

	private boolean loading;

	public ProductTab(final SessionController session, final IntValue selectedAmount) {
		super(session);
		this.selectedAmount = selectedAmount;
	}

	/** The request of the tab's purchases. */
	public abstract EventValue createValue();

	/** A purchase of the tab was chosen. */
	public abstract void onResult(PrepaidPayment payment);

	/** Asks the gateway for the purchases, once. */
	@SuppressWarnings("unchecked")
	public final void load() {
		if (loading || payments.getValue() != null) {
			return;
		}
		loading = true;
		children.new LoadObserver<PrepaidPaymentsResult>((EventValue<LoadResult<PrepaidPaymentsResult>>) createValue()) {
			@Override
			public void onSuccess(final PrepaidPaymentsResult result) {
				unbind();
				loading = false;
				payments.setValue(result);
			}

			@Override
			public void onError(final Exception failure) {
				unbind();
				loading = false;
				error.setValue(failure);
			}
		};
	}
}
