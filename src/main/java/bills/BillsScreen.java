/*
 * Builds the bills management page: a description and two buttons, each tap building a new screen
 * on the current context and opening it, one for the billers list and one for the bills paid.
 * Analytics reports the page as bills management.
 */
package bills;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.bills.BillPaymentsListController;
import app.bills.BillsListScreen;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.zendroid.views.Selectable;

/**
 * More → Bills: the client's billers (the list, where bills are added, changed and deleted) and
 * the bills paid.
 */
public final class BillsScreen extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	public BillsScreen(final SessionController session) {
		super(session);
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		// The page is made from a factory derived with the bills.management path, and it is given
		// this controller.
		final PaymentFormView page = new PaymentFormView(factory.withPath("bills.management"), this);
		page.addText("description");
		page.addButton("my_bills", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// A new screen is built on every tap, so this controller keeps no screen between
				// opens.
				new BillsListScreen(getContext()).open();
			}
		});
		page.addButton("bill_payments", new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				new BillPaymentsListController(getContext()).open();
			}
		});
		return page;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.BILLS_MANAGEMENT;
	}
}
