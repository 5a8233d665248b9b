/*
 * Shows the client's beneficiaries as pages of a pager, local first and international second. The
 * international page is added only when that feature is not disabled. Each page is a child
 * controller whose selected beneficiary is watched, which is how a tap reaches this controller to
 * open the detail. The pager reads the page count, the pages and the tab labels back through the
 * overridden methods below.
 */
package app.beneficiaries;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.tabs.TabItem;

import com.evnorix.nedbank.roa.controllers.PagerController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.ws.model.auth.DisabledFeature;
import com.evnorix.zendroid.views.ViewProvider;

import java.util.ArrayList;

import ui.controllers.PagerModel;

/**
 * More → Beneficiaries: the client's local beneficiaries and, unless international
 * beneficiaries are disabled for the client, the international ones on a second tab. A tap on a
 * beneficiary opens its detail.
 */
public final class BeneficiariesController extends PagerController implements ProductSource {
	private static final long serialVersionUID = 1L;

	/** Where the screen was opened from, in analytics. */
	public final String trackingOrigin = uuid;

	/** The lists: local, then international. */
	public final ArrayList<BeneficiaryScreen> pages = new ArrayList<>();

	public BeneficiariesController(final SessionController session) {
		super(session);
		// The boolean picks the list: false builds the local one and true the international one.
		pages.add(new DisabledBeneficiaryScreen(this, session, false));
		if (!session.getClientInfo().isDisabledFeature(DisabledFeature.INTERNATIONAL_BENEFICIARIES)) {
			pages.add(new DisabledBeneficiaryScreen(this, session, true));
		}
		// Being children makes the pages follow this screen's lifecycle, and each page gets its
		// own observer of its selection.
		for (final BeneficiaryScreen page : pages) {
			children.addChild(page);
			new BeneficiaryObserver(this, children, page.selectedBeneficiary);
		}
		title.setValue(session.resource.getString("beneficiaries.title"));
	}

	@Override
	public final int getCount() {
		// This is 1 when international beneficiaries are disabled for the client and 2 otherwise.
		return pages.size();
	}

	@Override
	public final ViewProvider createPage(final SessionViewFactory factory, final int position) {
		// Position indexes the pages, 0 for local and 1 for international. The binder is an inner
		// class of that page, so it reads that page's beneficiaries.
		return pages.get(position).new BeneficiaryCountBinder(factory);
	}

	@Override
	public final PagerModel<SessionController, SessionViewFactory> getModel() {
		final PagerModel<SessionController, SessionViewFactory> model = new PagerModel<>();
		// The labels are listed in the same order as the pages, local then international.
		model.tabs.add(new TabItem("beneficiaries.tab.local"));
		model.tabs.add(new TabItem("beneficiaries.tab.international"));
		return model;
	}

	@Override
	public final PagerScreen createScreen(final SessionViewFactory factory) {
		return new BeneficiariesManagementScreen(this, factory);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.BENEFICIARIES_MANAGEMENT;
	}
}
