/*
 * Reacts to any result, whether TRUE, FALSE or null, by calling goBack on the AddPrepaidScreen's
 * controller, which ends that step with TRUE.
 */
package app.ralvetia;

import navigation.ResultCallback;

import java.io.Serializable;

public final class SuccessHandler extends ResultCallback {
    public final PrepaidMeterController.AddPrepaidScreen screen;

    public SuccessHandler(PrepaidMeterController.AddPrepaidScreen addPrepaidScreen) {
        this.screen = addPrepaidScreen;
    }

    @Override
    public final void onResult(Serializable result) {
        Boolean value = (Boolean) result;
        screen.owner().goBack();
    }
}
