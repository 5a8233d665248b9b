/*
 * Confirms the PIN in the activation flow and sends the finish-activation request. submit writes
 * the PIN into the "confirmPin" binding and commits the binder to validate it. It then fills the
 * shared activation state with a random PIN salt and a transport key derived from the PIN and that
 * salt. It also stores a second random salt and keyPairB's private key, encrypted under a key
 * derived from the PIN and the second salt. The request runs on the session's primary runner, and
 * PinConfirmCallback handles its result.
 */
package app.activation;

import activation.ActivationState;
import app.activation2.FinishActivationResponse;
import app.analytics.AnalyticsTracker;
import app.binding.Binding;
import binding.BindingGroup;
import app.cache.ResultHolder;
import app.config.SessionController;
import validation.ValidationException;
import app.model.SecureBuffer;
import app.service.RequestRunner;
import app.requests.ActivationRequest;
import app.util.AnnotationUtils;
import app.binding.TextValue;
import com.evnorix.nedbank.roa.controllers.ProductSource;
import java.security.SecureRandom;
import ui.controllers.ChildControllers;
import ui.controllers.ErrorFactory;

public final class PinConfirmController extends ActivationFormController implements ProductSource {
   public final Binding<String, TextValue> pinField;

   public PinConfirmController(SessionController session, ActivationState state, BindingGroup binder) {
      super(session, state, binder);
      this.pinField = binder.getBinding("confirmPin");
   }

   /**
    * Back is always consumed by returning true, and it is reported through handleError with a
    * newly created error instead of leaving the step.
    */
   @Override
   public final boolean handleBack() {
      this.handleError(ErrorFactory.create());
      return true;
   }

   @Override
   public final void submit(SecureBuffer pin) {
      ActivationState state = this.state;
      // A null PIN does nothing: no validation and no request.
      if (pin != null) {
         String text = pin.asString();
         Binding<String, TextValue> pinField = this.pinField;
         pinField.applyValue(text);

         try {
            // Commit runs before any key is derived, so an invalid PIN throws ValidationException
            // and leaves the state untouched.
            this.binder.commit();
            String value = pinField.getValue();

            // Derive the keys from the confirmed PIN, each with a fresh random salt.
            byte[] pinSalt;
            try {
               // Each salt is 32 bytes filled by a new SecureRandom; any failure is rethrown
               // unchecked and the request is never sent.
               pinSalt = new byte[32];
               (new SecureRandom()).nextBytes(pinSalt);
            } catch (Exception e) {
               throw new RuntimeException(e);
            }

            state.pinSalt = pinSalt;
            state.transportKey = AnnotationUtils.deriveKey(value, pinSalt);

            byte[] signingSalt;
            try {
               signingSalt = new byte[32];
               (new SecureRandom()).nextBytes(signingSalt);
            } catch (Exception e) {
               throw new RuntimeException(e);
            }

            // The signingKey field holds the second salt itself.
            state.signingKey = signingSalt;
            // keyPairB must already be set on the state, or this line throws NullPointerException.
            state.encryptedKeyU = AnnotationUtils.encryptBytes(
               AnnotationUtils.deriveKey(value, signingSalt), state.keyPairB.getPrivate().getEncoded()
            );
            ChildControllers children = this.children;
            RequestRunner runner = this.getContext().primaryCookieStore;
            ResultHolder<FinishActivationResponse> result =
               runner.execute(new ActivationRequest(state, (SessionController)runner.context, this.uuid));
            // The callback registers itself through the children group; no reference to it is kept
            // here.
            new PinConfirmCallback(this, children, result, pin);
         } catch (ValidationException e) {
            this.handleError(e);
         }
      }
   }

   @Override
   public final AnalyticsTracker.Screen getEventType() {
      return AnalyticsTracker.Screen.ACTIVATION_ENTER_PIN;
   }
}
