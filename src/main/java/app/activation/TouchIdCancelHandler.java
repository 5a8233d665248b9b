/*
 * Stops the fingerprint prompt when the watched boolean becomes true. It unbinds both the prompt
 * handler and itself, cancels any scan still running through the callback's cancellation signal,
 * drops that signal and sets the controller's listening flag to false.
 */
package app.activation;

import android.os.CancellationSignal;
import app.observable.EventValue;
import app.observable.BooleanValue;
import com.evnorix.nedbanklib.util.FingerprintAuthCallback;
import ui.controllers.ChildControllers;

public final class TouchIdCancelHandler extends ChildControllers.Subscription<Boolean> {
   public final TouchIdController controller;
   public final ChildControllers.Subscription promptHandler;
   public final FingerprintAuthCallback signalHolder;

   public TouchIdCancelHandler(
      TouchIdController controller,
      ChildControllers children,
      BooleanValue value,
      TouchIdPromptHandler promptHandler,
      FingerprintAuthCallback signalHolder
   ) {
      children.super(value);
      this.controller = controller;
      this.promptHandler = promptHandler;
      this.signalHolder = signalHolder;
   }

   @Override
   public final void onChanged(EventValue<Boolean> event) {
      if (Boolean.TRUE.equals(event.getValue())) {
         // Both unbind first, so a later true value reaches neither handler.
         this.promptHandler.unbind();
         this.unbind();
         // Stop a fingerprint scan that is still running.
         FingerprintAuthCallback holder = this.signalHolder;
         CancellationSignal signal = holder.cancellationSignal;
         if (signal != null && !signal.isCanceled()) {
            holder.cancellationSignal.cancel();
         }
         // Cleared even when there was no signal or it was already cancelled, so the next scan
         // needs a new signal.
         holder.cancellationSignal = null;
         this.controller.listening.setValue(false);
      }
   }
}
