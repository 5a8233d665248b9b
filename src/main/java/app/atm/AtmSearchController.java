/*
 * Search screen controller. It registers one AtmSearchListController as its child, and its view
 * embeds an AtmListView for that child below a visible navigation header built from the
 * "atm_search" node. Stage 5 is returned from getStage.
 */
package app.atm;

import android.view.View;
import android.widget.LinearLayout;

import app.config.SessionViewFactory;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

public final class AtmSearchController
extends SimpleController
{
	public AtmSearchController(final NavigationHost host) {
		super(host.getContext());
		// The child controller is created and registered in the constructor, so it exists before
		// createView builds the list that uses it.
		this.children.addChild(
			this.searchController = new AtmSearchListController(host));
	}
	
	public final AtmSearchListController searchController;

	@Override
	public final Selectable createView(SessionViewFactory parent) {
		return new AtmSearchView(parent);
	}

	@Override
	public final int getStage() {
		// Stage 5: shown as a dialog on tablets.
		return 5;
	}

	public final class AtmSearchView
	extends NavigationHeaderView<Serializable>
	{
		public AtmSearchView(final SessionViewFactory node)
		{
			super((SessionViewFactory) node.child("atm_search"),
				AtmSearchController.this);
			headerBar.setVisibility(View.VISIBLE);
			SessionViewFactory atmSearch = this.context;
			AtmSearchListController listController = AtmSearchController.this.searchController;
			final SessionViewFactory list = (SessionViewFactory) atmSearch.child("list");
			LinearLayout.LayoutParams lp =
				this.addViewFrom(new AtmListView(
					listController,
					list,
					listController,
					list,
					atmSearch));
			lp.width = -1;
			lp.height = -1;
		}
	}
}
