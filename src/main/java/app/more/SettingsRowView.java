/*
 * Header for the settings screen: a DialogHeader built from the session view factory and the
 * owning SettingsScreen.
 */
package app.more;

import com.evnorix.nedbank.roa.views.DialogHeader;

import app.config.SessionViewFactory;

public final class SettingsRowView extends DialogHeader {
    public SettingsRowView(SessionViewFactory sessionViewFactory, SettingsScreen settingsScreen) {
        super(sessionViewFactory, settingsScreen);
    }
}
