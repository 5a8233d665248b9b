/*
 * Settings screen that owns a SettingsController as a child and shows that controller's menu in a
 * NavigationHeaderView with a dialog background style. Resources are scoped to "settings", and the
 * menu's factory gets the further path "menu". The default header is replaced with a
 * SettingsRowView. A select event on the view closes it, and the screen reports SETTINGS as its
 * analytics event type.
 */
package app.more;

import com.evnorix.nedbank.roa.controllers.SimpleController;
import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.TitleHeader;
import com.evnorix.zendroid.views.Selectable;

import android.view.ViewGroup;

import app.analytics.AnalyticsTracker;
import app.config.SessionController;
import app.profile.ToolbarBackHandler;
import app.state.SettingsController;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.resources2.LocalizationManager;
import ui.controllers.ResultController;
import ui.controllers.ViewEvents;

import java.io.Serializable;

public final class SettingsScreen extends SimpleController implements ToolbarBackHandler, ProductSource {
    /** The settings menu shown in the screen. */
    public final SettingsController settings;

    public SettingsScreen(SessionController session) {
        super(session);
        // Built in the constructor, before any createView call, because SettingsView reads
        // settings to build its menu.
        settings = new SettingsController(this);
        children.addChild(settings);
    }

    @Override
    public final AnalyticsTracker.Screen getEventType() {
        return AnalyticsTracker.Screen.SETTINGS;
    }

    @Override
    public final Selectable createView(ActivityContext activityContext) {
        SessionViewFactory sessionViewFactory = (SessionViewFactory) activityContext;
        return new SettingsView((SessionViewFactory) sessionViewFactory.child("settings"));
    }

    @Override
    public final int getStage() {
        return 5;
    }

    public final class SettingsView extends NavigationHeaderView<Serializable> implements ViewEvents.SelectHandler {
        public SettingsView(SessionViewFactory sessionViewFactory) {
            super(sessionViewFactory, SettingsScreen.this);
            setBackgroundStyle("dialog_alert_background");
            ((LocalizationManager) this.factory.resources).getDimension("content.padding");
            this.header.setBackEnabled(true);
            SettingsScreen.this.title.setValue(sessionViewFactory.session.getString("title"));
            // Stretches the menu view to MATCH_PARENT width.
            addViewFrom(settings.createMenuView(sessionViewFactory.withPath("menu"))).width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        @Override
        public final TitleHeader createHeader(ResultController<SessionController, SessionViewFactory, Serializable> resultController) {
            return new SettingsRowView(this.factory, SettingsScreen.this);
        }

        @Override
        public final boolean isSelected() {
            close();
            return true;
        }
    }
}
