/*
 * Keeps the PIN dots in step with the entered PIN. On each change of the observed secure buffer,
 * it sets the dots view's filled count to the buffer's null-terminated length and forces a redraw.
 */
package pin;

import app.observable.EventValue;
import app.observable.Observables;
import app.model.SecureBuffer;
import app.property.ValueProperty;

import com.evnorix.zendroid.views.LifecycleBinding;

public final class PinDotsObserver extends Observables.ValueCallback<SecureBuffer> {
   public final PinPresenter presenter;

   public PinDotsObserver(PinPresenter presenter, LifecycleBinding binding, ValueProperty property) {
      binding.super(property);
      this.presenter = presenter;
   }

   @Override
   public final void onChanged(EventValue<SecureBuffer> event) {
      // A null event or null value counts as zero digits, so every dot is drawn unfilled.
      int length = event != null && event.getValue() != null ? event.getValue().nullTerminatedLength() : 0;

      PinPresenter presenter = this.presenter;
      PinDotsView dotsView = presenter.dotsView;
      dotsView.filledCount = length;
      dotsView.view.invalidate();
   }
}
