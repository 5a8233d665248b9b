/*
 * Hides the listener's view when the observed boolean turns false. A true or null value leaves the
 * view alone, and nothing here shows it again.
 */
package pin;

import android.view.View;
import app.observable.EventValue;
import app.observable.Observables;

import com.evnorix.zendroid.views.LifecycleBinding;

public final class PinListenerObserver extends Observables.ValueCallback<Boolean> {
   public final PinEntry.PinListener listener;

   public PinListenerObserver(LifecycleBinding binding, EventValue value, PinEntry.PinListener listener) {
      binding.super(value);
      this.listener = listener;
   }

   @Override
   public final void onChanged(EventValue<Boolean> event) {
      if(Boolean.FALSE.equals(event.getValue())) {
         // The view keeps its layout space.
         this.listener.setVisibility(View.INVISIBLE);
      }
   }
}
