/*
 * Completes activation after the finish-activation request succeeds. It marks the profile state as
 * after-activation and refreshes the session. It then stores, in the session vault, a new
 * activation record built from the response id and the controller's state. Last, it clears the key
 * material held in that state and opens the ActivationController with the confirmed PIN.
 */
package app.activation;

import activation.ActivationState;
import activation.SecureSessionBase;
import app.activation2.FinishActivationResponse;
import app.cache.ResultHolder;
import app.config.SessionController;
import app.model.SecureBuffer;
import app.service.PinVault;
import navigation.ServiceTask;
import ui.controllers.ChildControllers;

public final class PinConfirmCallback extends ChildControllers.LoadObserver<FinishActivationResponse> {
   public final PinConfirmController controller;
   public final SecureBuffer pin;

   public PinConfirmCallback(
      PinConfirmController controller,
      ChildControllers children,
      ResultHolder<FinishActivationResponse> result,
      SecureBuffer pin
   ) {
      children.super(result);
      this.controller = controller;
      this.pin = pin;
   }

   @Override
   public final void onSuccess(FinishActivationResponse response) {
      PinConfirmController controller = this.controller;
      controller.getContext().profileStore.state.getValue().setAfterActivation(true);
      controller.getContext().refresh();
      PinVault vault = controller.getContext().sessionState;
      String activationId = response.getActivationId();
      ActivationState state = controller.state;
      // Assigned first because saveActivationData is then passed this same field.
      vault.activationRecord = new SecureSessionBase.ActivationRecord(activationId, state);
      vault.loadActivation();
      vault.saveActivationData(vault.activationRecord);
      vault.updateState();
      // The record was built from this state, so these fields are cleared only after it has been
      // saved.
      state.keyPairA = null;
      state.keyPairB = null;
      state.pinSalt = null;
      state.transportKey = null;
      state.signingKey = null;
      state.encryptedKeyU = null;
      ServiceTask task = new ActivationController(controller.getContext(), this.pin);
      task.navigate(task, 0);
   }
}
