package app.bills;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.bill.AddBeneficiary;
import app.bill.BillAccountHolder;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.Notice;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.Provider;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The confirmation of a new bill that the gateway has validated: whose account it pays at the
 * supplier (as the supplier knows it), its name, reference and supplier. Confirm saves the bill
 * ({@link AddBillCallback}), whose success page ends this screen with TRUE.
 */
public final class NewBillController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The bill, as sent to the gateway; it gets its id once saved. */
	public final AddBeneficiary model;

	/** The validation's answer: whose account the bill pays. */
	public final BillAccountHolder account;

	public final Provider serviceProvider;

	/** The id of the screen's requests and analytics. */
	public final String contextId = uuid;

	public NewBillController(final SessionController session, final AddBeneficiary model, final BillAccountHolder account, final Provider serviceProvider) {
		super(session);
		this.model = model;
		this.account = account;
		this.serviceProvider = serviceProvider;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new AddBillConfirmView(this, factory.withPath("bills.add_confirm"));
	}

	/** Saves the validated bill. */
	public final void confirm() {
		// The same request object was sent once from the form for validation. setValid marks it
		// before this second send.
		model.setValid();
		new AddBillCallback(this, children, getContext().primaryCookieStore.execute(model));
	}

	/** Ends the screen: the form that opened it gets the result, and it closes. */
	@Override
	public final void finishWithResult(final Serializable result) {
		// The result is set before the screen closes.
		setResult(result);
		getContext().getHandler().close(this);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.ADD_BILL_CONFIRM;
	}

	/**
	 * The rows of {@link #getConfirmItems} (each a label key above its text) below what
	 * {@link #onPrepare} adds, then Confirm.
	 */
	public abstract class ConfirmView extends PaymentFormView {
		public ConfirmView(final SessionViewFactory factory) {
			super(factory, NewBillController.this);
			// Called from this constructor, so a subclass's own fields are not yet initialised
			// when onPrepare and getConfirmItems run.
			onPrepare(factory, column);
			for (final Object item : getConfirmItems(factory)) {
				// Every item must be a Notice, or the cast throws ClassCastException.
				final Notice notice = (Notice) item;
				addRow(notice.title, notice.body);
			}
			addButton("button_confirm", new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					confirm();
				}
			});
		}

		public abstract void onPrepare(SessionViewFactory factory, VerticalLayoutBuilder barView);

		public abstract ArrayList getConfirmItems(SessionViewFactory factory);
	}
}
