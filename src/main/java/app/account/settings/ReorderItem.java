/*
 * Settings row keyed "reorder" whose task is a ReorderCardController for the owning screen's card.
 */
package app.account.settings;

import app.cards.screens.ReorderCardController;
import app.config.SessionController;
import navigation.ServiceTask;

public final class ReorderItem extends SettingsScreen.SettingsItem {
    public final SettingsScreen owner;

    public ReorderItem(SettingsScreen settingsScreen) {
        super("reorder");
        this.owner = settingsScreen;
    }

    /**
     * The card is read when the task is created, not when the row is built.
     */
    @Override
    public final ServiceTask createTask(SessionController parent) {
        return new ReorderCardController(parent, owner.card);
    }
}
