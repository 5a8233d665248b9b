/*
 * Lays out the payments screen: a header titled from the factory's "title" string, above the
 * controller's payment list loader.
 */
package app.bills;

import android.view.ViewGroup;

import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;

import java.io.Serializable;

/** The bills paid: the list of {@link BillPaymentsListController#paymentsList}. */
public final class BillPaymentsListView extends NavigationHeaderView<Serializable> {
	public final BillPaymentsListController controller;

	public BillPaymentsListView(final BillPaymentsListController controller, final SessionViewFactory factory, final ProductSource source) {
		super(factory, controller);
		this.controller = controller;
		controller.title.setValue(factory.session.getString("title"));
		// Setting the loader's height to MATCH_PARENT makes the list fill the space under the
		// header.
		setLoader(controller.paymentsList.createLoader(factory)).height = ViewGroup.LayoutParams.MATCH_PARENT;
	}
}
