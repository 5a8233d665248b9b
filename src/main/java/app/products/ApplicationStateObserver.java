/*
 * On each change of the watched value, sets the insurance controller's agreed flag to whether the
 * agreement checkbox is checked. The event's own payload is ignored, and a null checked value
 * counts as false.
 */
package app.products;

import ui.controllers.ChildControllers;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class ApplicationStateObserver extends ChildControllers.ValueSubscription<Boolean> {

    public final InsuranceController owner;

    public ApplicationStateObserver(InsuranceController me, ChildControllers st, BooleanValue d) {

        this.owner = me;
        st.super(d);
    }

    @Override
    public final void onChanged(EventValue<Boolean> event) {

        InsuranceController me = owner;
        me.agreed.setValue(Boolean.TRUE.equals(me.agreement.checked.getValue()));
    }
}
