package app.accounts;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AvailabilityRule;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.controllers.transfer.PaymentFormView;
import com.evnorix.zendroid.views.Selectable;

import java.util.ArrayList;

import navigation.ServiceTask;

/**
 * The payments menu of the transact menu's "payment" action: one entry for each kind of payment
 * the code has (a rule each: "single" once-off payment, …); choosing one opens its form.
 */
public final class TransferFlow extends SimpleController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The kinds of payment, in menu order. */
	public final ArrayList<AvailabilityRule> rules = new ArrayList<>();

	public TransferFlow(final SessionController session) {
		super(session);
		// The order of adding is the order of the menu's buttons. Each factory is given this flow.
		rules.add(new SingleTransferFactory(this));
		rules.add(new InternationalTransferFactory(this));
		rules.add(new TaxTransferFactory(this));
		rules.add(new MobileTransferFactory(this));
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		final PaymentFormView page = new PaymentFormView(factory.withPath("payments"), this);
		for (final AvailabilityRule rule : rules) {
			page.addButton(rule.title, new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// The task is made at tap time from the current context, so each tap starts a
					// new form.
					final ServiceTask task = rule.createTask(getContext());
					task.navigate(task, 0);
				}
			});
		}
		return page;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PAYMENT;
	}
}
