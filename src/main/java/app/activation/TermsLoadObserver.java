/*
 * Handles the activation form load when terms are requested. It applies the form to the device
 * state and builds a title from the "activation.start.tc" text with its first letter capitalized.
 * It then opens a TermsController with that title and the form's terms text and records the terms
 * screen in analytics.
 */
package app.activation;

import app.analytics.AnalyticsTracker;
import app.analytics.StringUtil;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.requests.ActivationForm;
import app.resources3.LocalizedException;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

public final class TermsLoadObserver extends ChildControllers.LoadObserver<ActivationForm> {
   public final ActivationStartController controller;

   public TermsLoadObserver(
      ActivationStartController controller, ChildControllers children, ResultHolder<ActivationForm> result
   ) {
      children.super(result);
      this.controller = controller;
   }

   @Override
   public final void onSuccess(ActivationForm form) {
      ActivationStartController controller = this.controller;

      try {
         controller.deviceState.apply(form);
         String title = StringUtil.capitalizeFirst(
            controller.getContext()
               .textProvider.getString("activation.start.tc")
         );
         String tacText = form.getTacText();
         ServiceTask task = new TermsController(controller.getContext(), title, tacText);
         task.navigate(task, 0);
         // Tracking comes after navigation, so any exception thrown earlier leaves the screen
         // untracked.
         controller.getContext().getAnalyticsTracker().trackScreen(AnalyticsTracker.Screen.TERMS_AND_CONDITIONS, controller.uuid);
      } catch (Exception e) {
         // Any exception is wrapped under "general.error" and passed to onError; load errors
         // themselves use the inherited default handling, since onError is not overridden here.
         controller.onError(new LocalizedException(e, "general.error"));
      }

   }
}
