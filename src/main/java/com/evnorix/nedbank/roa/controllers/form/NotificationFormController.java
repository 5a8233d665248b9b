/*
 * Option list for choosing a notification mode, whose selection state is owned by
 * NotificationModeHolder.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.nedbank.roa.controllers.OptionsController;
import com.evnorix.nedbank.roa.controllers.form.NotificationModeHolder.Mode;
import app.model.LogoProvider;
import java.util.ArrayList;
import app.config.SessionController;

public final class NotificationFormController extends OptionsController {
    public final NotificationModeHolder owner;

    public NotificationFormController(NotificationModeHolder notificationModeHolder, SessionController sessionController, ArrayList arrayList) {
        super(sessionController, arrayList);
        this.owner = notificationModeHolder;
        // A previously stored selection is restored under the holder's key; when there is no key,
        // nothing is restored.
        if (notificationModeHolder.getKey() != null) {
            ((SessionController) getSession()).getSelections().restore(notificationModeHolder.getKey(), this.selection);
        }
    }

    @Override
    public final String getKeyPrefix() {
        return "notification";
    }

    @Override
    public final boolean isSelected(LogoProvider option) {
        // An option is selected when it equals the holder's current mode; every option must be a
        // Mode, or the cast throws.
        return ((Mode) option).equals(this.owner.mode.getValue());
    }
}
