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
 * Choosing one more beneficiary for multiple payments: the client's own and the bank's local
 * beneficiaries, those already chosen marked. A tap ends it with that beneficiary
 * ({@link BeneficiarySelectedSubscriber}); going back, with none.
 */
public final class BeneficiaryChoicePage extends DialogController<ControllerResult<Beneficiary>> implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The list, one pick. */
	public final NewBeneficiaryChoice listScreen;

	public BeneficiaryChoicePage(final SessionController session, final ArrayList<Beneficiary> chosen) {
		super(session);
		// The beneficiaries already chosen are passed on, so the list can mark them.
		listScreen = new NewBeneficiaryChoice(this, session, chosen);
		children.addChild(listScreen);
		// A tap ends the page with that beneficiary.
		new BeneficiarySelectedSubscriber(this, children, listScreen.selectedBeneficiary);
		title.setValue(session.resource.getString("beneficiaries.choose_one.title"));
	}

	/** Ends the choice (or none): it closes, and who opened it gets the choice. */
	@Override
	public final void finish(final ControllerResult<Beneficiary> choice) {
		// Keep this order: the page closes first, then the choice is delivered.
		getContext().getHandler().goBack();
		super.finish(choice);
	}

	@Override
	public final DialogScreen createView(final SessionViewFactory factory) {
		// The texts come from the same path as the payment chooser's.
		return new BeneficiaryChoiceScreen(this, factory.withPath("beneficiaries.choose_one"));
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.CHOOSE_BENEFICIARY;
	}
}
