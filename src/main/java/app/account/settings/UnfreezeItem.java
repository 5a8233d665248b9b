/*
 * Settings row keyed "unfreeze" that opens a CardFreezeController with the card id and false.
 */
package app.account.settings;

import app.cards.screens.CardFreezeController;
import app.config.SessionController;
import navigation.ServiceTask;

public final class UnfreezeItem extends SettingsScreen.SettingsItem {
    public final SettingsScreen owner;

    public UnfreezeItem(SettingsScreen settingsScreen) {
        super("unfreeze");
        this.owner = settingsScreen;
    }

    @Override
    public final ServiceTask createTask(SessionController parent) {
        // Only the card id is passed, read when the task is created; false selects unfreezing.
        return new CardFreezeController(parent, owner.card.getId(), false);
    }
}
