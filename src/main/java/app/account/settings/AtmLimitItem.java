/*
 * Settings row keyed "atm_limit" whose task is a CardLimitController for the owning screen's card.
 */
package app.account.settings;

import app.cards.screens.CardLimitController;
import app.config.SessionController;
import navigation.ServiceTask;

public final class AtmLimitItem extends SettingsScreen.SettingsItem {
    public final SettingsScreen owner;

    public AtmLimitItem(SettingsScreen settingsScreen) {
        super("atm_limit");
        this.owner = settingsScreen;
    }

    /**
     * The card is read when the task is created, not when the row is built.
     */
    @Override
    public final ServiceTask createTask(SessionController parent) {
        return new CardLimitController(parent, owner.card);
    }
}
