package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.ChooserController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import ui.controllers.ControllerResult;

/**
 * Choosing the beneficiary to pay: the client's own beneficiaries and the bank's, in a dialog. A
 * tap ends it with that beneficiary ({@link BeneficiaryChangeObserver}); closing it, with none.
 */
public final class BeneficiariesPaymentsController extends ChooserController<ControllerResult<Beneficiary>> implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The list, with the beneficiary chosen before (if any) shown as picked. */
	public final ChooseBeneficiaryScreen screen;
	/** Where the chooser was opened from, in analytics. */
	public final String trackingOrigin = uuid;

	/** Local beneficiaries, the bank's section open or not. */
	public BeneficiariesPaymentsController(final SessionController session, final Beneficiary current, final boolean bankExpanded) {
		// Picking local beneficiaries: picking is true and international false.
		this(session, current, bankExpanded, true, false);
	}

	public BeneficiariesPaymentsController(final SessionController session, final Beneficiary current, final boolean bankExpanded,
			final boolean picking, final boolean international) {
		super(session);
		screen = new ChooseBeneficiaryScreen(this, session, current, bankExpanded, picking, international);
		children.addChild(screen);
		// A selection on the list ends the chooser with that beneficiary.
		new BeneficiaryChangeObserver(this, children, screen.selection);
		title.setValue(session.resource.getString("beneficiaries.choose_one.title"));
	}

	/** Ends the chooser with the choice (or none): it closes, and who opened it gets the choice. */
	@Override
	public final void finish(final ControllerResult<Beneficiary> choice) {
		// Keep this order: the dialog closes first, then the choice goes to whoever opened it.
		getContext().getHandler().goBack();
		super.finish(choice);
	}

	@Override
	public final DialogScreen createView(final SessionViewFactory factory) {
		// The texts come from the same path as those of BeneficiaryChoicePage.
		return new BeneficiariesListScreen(this, factory.withPath("beneficiaries.choose_one"));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.CHOOSE_BENEFICIARY;
	}
}
