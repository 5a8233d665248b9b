/*
 * Branch search for the beneficiary chooser, created as an inner Search of the host's
 * SearchController. Its loader builds the recycler layout manager for the branch results. The
 * column count comes from the controller: one column stretches to full width, and more columns
 * wrap their content. A bottom margin taken from the session's "content.padding" dimension leaves
 * space below the list.
 */
package com.evnorix.nedbank.roa.controllers.form;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import com.evnorix.nedbank.roa.controllers.AsyncListController;
import com.evnorix.nedbank.roa.controllers.SearchController;
import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.Branch;
import com.evnorix.nedbank.roa.ws.model.transfer.beneficiary.BranchList;
import com.evnorix.zendroid.views.ZenRecyclerView;

public final class LayoutManagerController extends SearchController<Branch, BranchList, BeneficiaryChooser.Picker>.Search {

	public final BeneficiaryChooser.Host host;

	public LayoutManagerController(BeneficiaryChooser.Host host, SessionController session) {
		// host.super(session) creates this object as an inner instance bound to the given host.
		host.super(session);
		this.host = host;
	}

	@Override
	public final AsyncListController.Loader createLoader(SessionViewFactory session) {
		return new AsyncListController.Loader<BranchList, BeneficiaryChooser.Picker>(session, this) {

			@Override
			public final LinearLayoutManager createLayoutManager(ListPanel listPanel) {
				ActivityContext context = listPanel.context;
				AsyncListController<BranchList, BeneficiaryChooser.Picker> self = controller;
				int columns = self.getColumns();
				self.isReverseLayout();
				ZenRecyclerView.ZenLinearLayoutManager layoutManager = new ZenRecyclerView.ZenLinearLayoutManager(context, columns, false);
				// Example: getColumns() returning 1 gives MATCH_PARENT so items span the list,
				// while 2 gives WRAP_CONTENT.
				layoutManager.width = self.getColumns() == 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
				// this.context is the loader's own session factory, not the list panel's context
				// read above.
				layoutManager.marginBottom = this.context.session.getDimension("content.padding");
				return layoutManager;
			}
		};
	}
}
