package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.DialogController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.ws.model.banking.beneficiary.Beneficiary;

import java.util.ArrayList;

import ui.controllers.ControllerResult;

/**
 * Choosing several beneficiaries at once, for multiple payments: the client's own and the bank's
 * local beneficiaries, at most {@link BeneficiaryScreen#MAX_SELECTED} together; Continue ends it
 * with those chosen, closing it with none.
 */
public final class BeneficiaryPage extends DialogController<ControllerResult<ArrayList<Beneficiary>>> implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The list, starting with the beneficiaries already chosen. */
	public final TabletDetailHeaderScreen listScreen;

	public BeneficiaryPage(final SessionController session, final ArrayList<Beneficiary> selected) {
		super(session);
		// The list starts with the beneficiaries passed in, and is added to this page's children.
		listScreen = new TabletDetailHeaderScreen(this, session, selected);
		children.addChild(listScreen);
	}

	/** The title of the page. */
	public final void setTitle(final String text) {
		title.setValue(text);
	}

	@Override
	public final DialogScreen createView(final SessionViewFactory factory) {
		// The chooser's views take their keys under "beneficiaries.choose", and its title is set
		// before it is returned.
		final BeneficiaryChooserScreen screen = new BeneficiaryChooserScreen(this, factory.withPath("beneficiaries.choose"));
		screen.updateTitle();
		return screen;
	}

	/** Continue: the beneficiaries chosen in both sections. */
	public final void done() {
		// A section with no value yet adds nothing, so done always delivers a list, empty when
		// nothing was picked.
		final ArrayList<Beneficiary> chosen = new ArrayList<>();
		if (listScreen.myBeneficiaries.getValue() != null) {
			// The client's own come first, then the bank's. For example, own [A, B] and bank [C]
			// give [A, B, C].
			chosen.addAll(listScreen.myBeneficiaries.getValue());
		}
		if (listScreen.bankBeneficiaries.getValue() != null) {
			chosen.addAll(listScreen.bankBeneficiaries.getValue());
		}
		// It closes, and who opened it gets the choice.
		getContext().getHandler().goBack();
		// The dialog is closed before the result is delivered.
		finish(ControllerResult.of(chosen));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.CHOOSE_BENEFICIARY;
	}
}
