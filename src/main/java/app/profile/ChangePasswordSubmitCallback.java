/*
 * Handles a successful password update. It builds a ChangePasswordFlow on the task's session,
 * pushes that flow as a screen, and then ends the change-password task with result FALSE.
 */
package app.profile;

import app.cache.ResultHolder;
import app.webservice2.PasswordUpdateResponse;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;
import ui.controllers.ChildControllers.LoadObserver;

public final class ChangePasswordSubmitCallback extends LoadObserver<PasswordUpdateResponse> {
    public final ChangePasswordTask screen;

    public ChangePasswordSubmitCallback(ChangePasswordTask changePasswordTask, ChildControllers parent, ResultHolder<PasswordUpdateResponse> resultHolder) {
      parent.super(resultHolder);
      this.screen = changePasswordTask;
    }

    @Override
    public final void onSuccess(PasswordUpdateResponse passwordUpdateResponse) {
     ServiceTask successFlow = new ChangePasswordFlow(screen.getContext());
     successFlow.pushScreen(successFlow, 0);
      // FALSE is set only after the success flow is pushed. It differs from the TRUE that
      // ChangePasswordFlow.goBack sets.
      screen.setResult(Boolean.FALSE);
    }
  }
