/*
 * The list of saved mobile numbers. ListScreen calls these factory methods for the list
 * controller, the form opened by the add button, the analytics screen and the view.
 */
package app.ralvetia;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.more.ListScreen;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.ws.model.more.ralvetia.CellularAccount;
import com.evnorix.zendroid.views.Selectable;

/**
 * The client's saved mobile numbers (More → Manage prepaid), with the button that adds one.
 */
public final class OwnerScreen extends ListScreen<CellularAccount, MobileBeneficiariesController2, BeneficiaryLoadTask> implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** The same as {@link #listController}. */
	public final MobileBeneficiariesController2 controller = listController;

	public OwnerScreen(final SessionController session) {
		super(session);
	}

	@Override
	public final MobileBeneficiariesController2 createListController(final SessionController session) {
		return new MobileBeneficiariesController2(session);
	}

	@Override
	public final BeneficiaryLoadTask createEditController() {
		// The add form is created with a null item, with no existing number passed in.
		return new BeneficiaryLoadTask(getContext(), null);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		// It records the same RALVETIA_LIST analytics screen as the electricity meter list.
		return AnalyticsTracker.Screen.RALVETIA_LIST;
	}

	@Override
	public final Selectable createView(final ActivityContext context) {
		// The view's texts are looked up under the mobile_beneficiaries_list child path of the
		// given factory.
		return new NumbersView((SessionViewFactory) ((SessionViewFactory) context).child("mobile_beneficiaries_list"));
	}

	/** The list with its title and the add button. */
	public final class NumbersView extends AddButtonView {
		public NumbersView(final SessionViewFactory factory) {
			super(factory);
			title.setValue(factory.session.getString("title"));
		}
	}
}
