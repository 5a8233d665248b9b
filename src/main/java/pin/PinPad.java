/*
 * A PinEntry that also keeps a reference to its PinPresenter; it adds no behavior of its own.
 */
package pin;

import app.config.SessionViewFactory;
import app.observable.BooleanValue;

public final class PinPad extends PinEntry {
   public final PinPresenter presenter;

   public PinPad(PinPresenter presenter, SessionViewFactory factory, BooleanValue value) {
      super(factory, value);
      this.presenter = presenter;
   }
}
