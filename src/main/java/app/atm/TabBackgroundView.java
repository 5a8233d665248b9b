/*
 * Tab strip whose tabs are built by the base class and then given the "tab_background" drawable,
 * looked up again for each tab.
 */
package app.atm;

import android.graphics.drawable.Drawable;

import app.controller.BaseController;
import app.config.SessionViewFactory;
import com.evnorix.nedbanklib.views.TabStrip;
import app.tabs.TabItem;
import app.observable.PersistentValue;
import app.context.ActivityContext;

import java.util.List;

public final class TabBackgroundView extends TabStrip<BaseController, SessionViewFactory>
{
	protected TabBackgroundView(SessionViewFactory context, PersistentValue<Integer> selection, List<TabItem> tabs)
	{
		super(context, selection, tabs);
	}

	@Override
	public final TabStrip.TabHolder createTab(ActivityContext parent, TabItem backgroundData, int background, final PersistentValue backgroundStateRef) {
		TabStrip.TabHolder view =
			super.createTab(
				parent,
				backgroundData,
				background,
				backgroundStateRef);
		Drawable bg = this.context.resources
			.getDrawable("tab_background");
		// Set after super.createTab, so it replaces any background the base class gave the tab
		// view.
		view.tabView.setBackground(bg);
		return view;
	}
	
}
