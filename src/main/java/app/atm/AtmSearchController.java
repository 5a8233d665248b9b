package app.atm;

import android.widget.LinearLayout;

import app.AppStyle;
import com.evnorix.nedbank.roa.controllers.TabsController;
import com.evnorix.nedbank.roa.views.ToolbarView;
import com.evnorix.zendroid.views.ZenView;
import framework.Navigation;
import style.Style;

import java.io.Serializable;

/**
 * Tab that hosts the ATM search list as its only child controller.
 */
public final class AtmSearchController
extends TabsController
{
	public AtmSearchController(final NavigationHost host) {
		super(host.getContext());
		this.children.addChild(
			this.searchController = new AtmSearchListController(host));
	}
	
	public final AtmSearchListController searchController;

	@Override
	public final ZenView createPage(Style parent) {
		return new AtmSearchView((AppStyle) parent);
	}

	@Override
	public final int getTabIndex() {
		// The fixed tab position of this screen is 5.
		return 5;
	}

	public final class AtmSearchView
	extends ToolbarView<Serializable>
	implements Navigation.Destination
	{
		public AtmSearchView(final AppStyle node)
		{
			// The view uses the "atm_search" child style and the outer controller as its toolbar
			// owner.
			super((AppStyle) node.child("atm_search"),
				AtmSearchController.this);
			toolbar.setVisible(true);
			AppStyle atmSearch = (AppStyle) this.style;
			AtmSearchListController listController = AtmSearchController.this.searchController;
			final AppStyle list = (AppStyle) atmSearch.child("list");
			LinearLayout.LayoutParams lp =
				this.addContent(new AtmListView(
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
