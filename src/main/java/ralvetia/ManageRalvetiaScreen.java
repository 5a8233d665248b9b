/*
 * Sets up the prepaid management screen, whose controller owns the menu as a child and whose view
 * shows a title with that menu below it. The view is built from the activity context, narrowed to
 * the "manage_ralvetia" path, and then "menu" below that.
 */
package ralvetia;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.profile.ToolbarBackHandler;
import app.ralvetia.SwitchStateController;

import com.evnorix.nedbank.roa.controllers.ProductSource;
import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.zendroid.views.Selectable;

import java.io.Serializable;

/**
 * Prepaid management (More → Manage prepaid): the menu of the client's saved numbers, meters and
 * purchase history ({@link SwitchStateController}).
 */
public final class ManageRalvetiaScreen extends SimpleController implements ToolbarBackHandler, ProductSource {
	private static final long serialVersionUID = 1L;

	public final SwitchStateController<ManageRalvetiaScreen> menu;

	public ManageRalvetiaScreen(final SessionController session) {
		super(session);
		menu = new SwitchStateController<>(this);
		// Registering the menu among the children ties it to this controller; each MenuView
		// created later reuses this one menu.
		children.addChild(menu);
	}

	@Override
	public final AnalyticsTracker.Screen getEventType() {
		return AnalyticsTracker.Screen.RALVETIA_MANAGEMENT;
	}

	@Override
	public final Selectable createView(final ActivityContext context) {
		// The context must be a SessionViewFactory, or the cast throws ClassCastException.
		return new MenuView((SessionViewFactory) ((SessionViewFactory) context).child("manage_ralvetia"));
	}

	/** The screen: its title and the menu. */
	public final class MenuView extends NavigationHeaderView<Serializable> {
		public MenuView(final SessionViewFactory factory) {
			super(factory, ManageRalvetiaScreen.this);
			header.setBackEnabled(true);
			title.setValue(factory.session.getString("title"));
			// The layout params that addViewFrom returns give the menu's view the full width.
			addViewFrom(menu.createMenuView(factory.withPath("menu"))).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}
