package com.evnorix.nedbanklib.views;

import android.view.Gravity;
import android.view.View;

import app.context.ActivityContext;
import app.context.ServiceContext;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.tabs.TabItem;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs of equal width; tapping a tab puts its position into the selection, and the tab at
 * the selected position is shown selected.
 *
 * @param <ZC> the service context of the screen
 * @param <VC> the view context of the screen
 */
public class TabStrip<ZC extends ServiceContext, VC extends ActivityContext> extends HorizontalLayout {
	public final PersistentValue<Integer> selection;
	public final List<TabItem> tabs;
	/**
	 * Kept in the same order as tabs, so a holder's index is its tab's position.
	 */
	public final ArrayList<TabHolder> holders = new ArrayList<>();

	public TabStrip(final ActivityContext context, final PersistentValue<Integer> selection, final List<TabItem> tabs) {
		super(context);
		this.selection = selection;
		this.tabs = tabs;
		// Tabs are built once, here. Later changes to the list add or remove no tabs.
		for (int i = 0; i < tabs.size(); i++) {
			final TabHolder holder = createTab(context, tabs.get(i), i, selection);
			holders.add(holder);
			final LinearWidget.LinearWidgetParams params = addViewFrom(holder);
			// Width 0 with weight 1 splits the row equally, whatever the titles' lengths. For
			// example, three tabs on a 900 px row get 300 px each.
			params.width = 0;
			params.weight = 1;
		}
		// Runs on each change of the selection. A null selection, or one outside the range of
		// tabs, leaves every tab unselected.
		binding.new ValueCallback<Integer>("selection", selection) {
			@Override
			public void onChanged(final EventValue<Integer> selected) {
				for (int i = 0; i < holders.size(); i++) {
					// Integer.valueOf(i).equals compares by value, and is false when the selection
					// is null.
					holders.get(i).tabView.setSelected(Integer.valueOf(i).equals(selected.getValue()));
				}
			}
		};
	}

	/** The tab at the position: its title, which selects it when tapped. */
	public TabHolder createTab(final ActivityContext context, final TabItem item, final int position, final PersistentValue selection) {
		return new TabHolder(context, item, position, selection);
	}

	public static class TabHolder implements ViewProvider {
		public final TextBuilder title;
		public final View tabView;

		@SuppressWarnings("unchecked")
		public TabHolder(final ActivityContext context, final TabItem item, final int position, final PersistentValue selection) {
			title = context.withPath("tab").createTextBuilder();
			title.setKey(item.title);
			title.setGravity(Gravity.CENTER);
			tabView = title.view;
			// A tap only writes the position into the selection. Marking the tab as selected is
			// left to the selection callback.
			tabView.setOnClickListener(v -> selection.setValue(position));
		}

		@Override
		public final View getView() {
			return tabView;
		}
	}
}
