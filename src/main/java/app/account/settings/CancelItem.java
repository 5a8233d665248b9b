/*
 * Settings row keyed "cancel" whose task is a CardCancelController for the owning screen's card.
 */
package app.account.settings;

import app.cards.screens.CardCancelController;
import app.config.SessionController;
import navigation.ServiceTask;

public final class CancelItem extends SettingsScreen.SettingsItem {
    public final SettingsScreen owner;

    public CancelItem(SettingsScreen settingsScreen) {
        super("cancel");
        this.owner = settingsScreen;
    }

    /**
     * The card is read when the task is created, not when the row is built.
     */
    @Override
    public final ServiceTask createTask(SessionController parent) {
        return new CardCancelController(parent, owner.card);
    }
}
