/*
 * Keeps a switch's checked state in step with a Boolean event value; the callback is built on the
 * given lifecycle binding under the key "value" and copies each change onto the switch's view.
 */
package com.evnorix.zendroid.views;

import androidx.appcompat.widget.SwitchCompat;

import app.observable.Observables.ValueCallback;
import app.observable.EventValue;

public final class CheckedBinding extends ValueCallback<Boolean> {

  public final ZenSwitch element;

  public CheckedBinding(ZenSwitch element, LifecycleBinding lifecycle, EventValue<Boolean> checkedObservable) {
    lifecycle.super("value", checkedObservable);
    this.element = element;
  }

  @Override public final void onChanged(EventValue<Boolean> checkEvent) {
    // A null value leaves the switch unchanged, because it is never unboxed into setChecked.
    if (checkEvent.getValue() != null) {
      element.view.setChecked(checkEvent.getValue());
    }
  }
}
