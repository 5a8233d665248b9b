/*
 * Sets the action bar's visibility from a boolean value on every change: TRUE gives 0, and FALSE
 * or null gives 8.
 */
package app.accounts;

import app.observable.BooleanValue;
import com.evnorix.zendroid.views.LifecycleBinding;
import app.observable.EventValue;
import app.observable.Observables;

public final class VisibilityCallback extends Observables.ValueCallback<Boolean> {
  public final ActionBar bar;

  public VisibilityCallback(ActionBar bar, LifecycleBinding binding, BooleanValue component) {
    binding.super(component);
    this.bar = bar;
  }

  @Override
  public final void onChanged(EventValue<Boolean> event) {
    int visibility;
    // Calling equals on the constant keeps a null value from throwing.
    if (Boolean.TRUE.equals(event.getValue())) {
      visibility = 0;
    } else {
      visibility = 8;
    }

    bar.setVisibility(visibility);
  }
}
