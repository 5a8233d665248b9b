/*
 * Builds the locator's layout and keeps the shown tab in step with the host. The tab bar works on
 * the view's own tabIndex, seeded from the host's selected tab. A callback on the host's selected
 * tab swaps the content frame's view whenever that value changes. The search icon in the header
 * opens the search screen for the same host.
 */
package app.atm;

import android.view.ViewGroup;

import app.config.SessionViewFactory;
import app.observable.EventValue;
import app.observable.PersistentValue;
import app.tabs.TabItem;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.FrameBinding;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The locator's screen: the tab bar above the view of the tab shown.
 */
public final class NavigationHostView extends NavigationHeaderView<Serializable> {
	public final NavigationHost host;

	/** The tab picked in the tab bar, mirrored into the host's selected tab. */
	public final PersistentValue<Integer> tabIndex = new PersistentValue<>();

	public final FrameBinding content;

	public NavigationHostView(final SessionViewFactory factory, final NavigationHost host) {
		super(factory, host);
		this.host = host;
		// Seeding from the host makes the tab bar highlight the tab that is already shown, which
		// is the map (1) on a new host.
		tabIndex.setValue(host.selectedTab.getValue());
		final TabBackgroundView tabBar = new TabBackgroundView((SessionViewFactory) factory.child("tabs"), tabIndex,
				Arrays.asList(new TabItem("poi.tab.list"), new TabItem("poi.tab.map"), new TabItem("poi.tab.camera")));
		final ImageWidget search = new ImageWidget(factory);
		search.setImageName("ic_icosearch");
		search.setContentDescription("poi.search.content_description");
		search.setOnClick(v -> {
			final AtmSearchController searchScreen = new AtmSearchController(host);
			searchScreen.navigate(searchScreen, 0);
		});
		headerBar.addViewFrom(search);
		addViewFrom(tabBar).width = ViewGroup.LayoutParams.MATCH_PARENT;
		content = new FrameBinding(factory);
		final LinearWidget.LinearWidgetParams contentParams = addViewFrom(content);
		contentParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// A zero height with weight 1 lets the content take all the height left below the header
		// and the tab bar.
		contentParams.height = 0;
		contentParams.weight = 1;
		new ObservableBinding(this, binding, tabIndex);
		// Each change of the host's selected tab calls showTab, so the first tab's view is placed
		// through the same path as later switches.
		binding.new ValueCallback<Integer>("tab", host.selectedTab) {
			@Override
			public void onChanged(final EventValue<Integer> tab) {
				showTab(tab.getValue());
			}
		};
	}

	/** Puts the view of the tab in place of the one shown before, once its controller is started. */
	public final void showTab(final Integer index) {
		if (index == null) return;
		// The old view is cleared first, so only one tab view is ever in the frame.
		content.clearViews();
		// The host makes the controller a started child before its view is created. For example,
		// index 2 removes the list and map controllers from the children, adds the camera
		// controller, and only then calls its createView.
		host.showTab(index);
		final GravityFrameParams params = content.addViewFrom(host.tabs[index].createView(context));
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
	}
}
