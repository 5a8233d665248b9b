/*
 * Settings row keyed "freeze" that opens a CardFreezeController with the card id and true.
 */
package app.account.settings;

import app.cards.screens.CardFreezeController;
import app.config.SessionController;
import navigation.ServiceTask;

public final class FreezeItem extends SettingsScreen.SettingsItem {
    public final SettingsScreen owner;

    public FreezeItem(SettingsScreen settingsScreen) {
        super("freeze");
        this.owner = settingsScreen;
    }

    /**
     * Only the card id is passed, read when the task is created; true selects freezing.
     */
    @Override
    public final ServiceTask createTask(SessionController parent) {
        return new CardFreezeController(parent, owner.card.getId(), true);
    }
}
