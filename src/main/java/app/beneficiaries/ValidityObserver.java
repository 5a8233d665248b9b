/*
 * Keeps the notification settings submit button in step with the form: it is enabled only when the
 * form is valid and the chosen notification type is not NONE.
 */
package app.beneficiaries;

import com.evnorix.nedbank.roa.controllers.form.NotificationFormController;
import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class ValidityObserver extends ChildControllers.ValueSubscription<Boolean>
{
    public final NotificationSettingsController outer;
    
    public ValidityObserver(final NotificationSettingsController outer, final ChildControllers childControllers, final BooleanValue booleanValue) {
        childControllers.super(booleanValue);
        this.outer = outer;
    }
    
    @Override
    public final void onChanged(final EventValue<Boolean> e) {
        // This runs only when the validity value changes, and the notification type is read at
        // that moment.
        this.outer.submitEnabled.setValue(e.getValue() && !this.outer.form.notificationType.getValue().equals(NotificationFormController.NotificationType.NONE));
    }
}
