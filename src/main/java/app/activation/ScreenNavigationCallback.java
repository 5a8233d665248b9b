/*
 * After the profile step's request succeeds, it stores the response in the shared activation state
 * and opens the next step. That step is the password-change controller when the response's screen
 * has ordinal 3, and the OTP controller otherwise.
 */
package app.activation;

import app.cache.ResultHolder;
import navigation.ServiceTask;
import responses.ActivationResponse;
import ui.controllers.ChildControllers;

public final class ScreenNavigationCallback extends ChildControllers.ResultCallback {

    public final ProfileController owner;

    public ScreenNavigationCallback(ProfileController owner, ChildControllers map, ResultHolder resultHolder) {
        map.super(resultHolder);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object result) {
        final ServiceTask nextController;
        ActivationResponse screens = (ActivationResponse) result;
        // The state is updated before the next controller is built, so that controller receives
        // the updated state.
        owner.profileState.update(screens);
        // Routing uses the enum ordinal, so reordering that enum's constants changes which
        // controller opens.
        if (screens.getScreen().ordinal() != 3) {
            nextController = new OtpController(owner.getContext(), owner.profileState);
        } else {
            nextController = new ChangePasswordController(owner.getContext(), owner.profileState);
        }
        nextController.navigate(nextController, 0);
    }

}
