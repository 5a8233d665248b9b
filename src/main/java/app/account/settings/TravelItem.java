/*
 * Settings row keyed "travel" that opens a TravelNoticeController for the owning screen's card.
 */
package app.account.settings;

import app.cards.screens.TravelNoticeController;
import app.config.SessionController;
import navigation.ServiceTask;

public final class TravelItem extends SettingsScreen.SettingsItem {
    public final SettingsScreen owner;

    public TravelItem(SettingsScreen settingsScreen) {
        super("travel");
        this.owner = settingsScreen;
    }

    @Override
    public final ServiceTask createTask(SessionController parent) {
        // Only the card id is passed, read when the task is created.
        return new TravelNoticeController(parent, owner.card.getId());
    }
}
