/*
 * Hosts the profile menu under the screen's navigation header. The menu is made once in the
 * constructor, with this screen as its back handler, and added to children. The view asks the menu
 * for its rows, building them from the factory at profile_management.menu.
 */
package app.profile;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * More → Profile management: the profile menu (change password, forgotten password, alert
 * settings, limits, show or hide accounts) below the screen's toolbar.
 */
public final class ProfileManagementScreen extends SimpleController implements ToolbarBackHandler, ProductSource {
	private static final long serialVersionUID = 6319432270148716631L;

	public final ProfileMenu menu;

	public ProfileManagementScreen(final SessionController session) {
		super(session);
		menu = new ProfileMenu(this, "profile");
		// The menu field is final and built here, so every view made by createView shares one menu
		// and its item slots.
		children.addChild(menu);
	}

	@Override
	public final int getStage() {
		return 3;
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.PROFILE_MANAGEMENT;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new ProfileManagementView(factory.withPath("profile_management"));
	}

	public final class ProfileManagementView extends NavigationHeaderView<Serializable> {
		public ProfileManagementView(final SessionViewFactory factory) {
			super(factory, ProfileManagementScreen.this);
			// title here is the screen's own value, set from the text under profile_management.
			title.setValue(factory.session.getString("title"));
			addViewFrom(menu.createMenuView(factory.withPath("menu"))).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}
