/*
 * Handles the activation form load for the start controller. On success it applies the form to the
 * device state, updates country and language from the selected country and opens the
 * ProfileController. On error it keeps the default handling and also clears the session account.
 */
package app.activation;

import app.cache.ResultHolder;
import app.requests.ActivationForm;
import app.resources3.LocalizedException;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

public final class ProfileLoadObserver extends ChildControllers.LoadObserver<ActivationForm> {
   public final ActivationStartController controller;

   public ProfileLoadObserver(
      ActivationStartController controller, ChildControllers children, ResultHolder<ActivationForm> result
   ) {
      children.super(result);
      this.controller = controller;
   }

   @Override
   public final void onError(Exception error) {
      // Default handling runs first, then the account is cleared.
      super.onError(error);
      this.controller.getContext().clearAccount();
   }

   @Override
   public final void onSuccess(ActivationForm form) {
      ActivationStartController controller = this.controller;

      try {
         controller.deviceState.apply(form);
         controller.getContext().updateCountryLanguage(controller.countryFilter.selectedCountry.getValue());
         ServiceTask task = new ProfileController(controller.getContext(), controller.deviceState);
         task.navigate(task, 0);
      } catch (Exception e) {
         controller.onError(new LocalizedException(e, "general.error"));
      }
   }
}
