/*
 * Binds an observable holding a LocalizedItem to a text element's TextView under the key
 * "localizedText". On each change it turns the item into a string using the element's context.
 */
package com.evnorix.zendroid.views;

import android.widget.TextView;

import app.observable.Observables.ValueCallback;
import app.observable.EventValue;
import app.resources3.LocalizedItem;
import app.observable.ObservableValue;

public final class LocalizedTextBinding extends ValueCallback<Object> {
  public final TextElement element;

  public LocalizedTextBinding(TextBuilder owner, LifecycleBinding binding, ObservableValue textObservable) {
    binding.super("localizedText", textObservable);
    element = owner;
  }

  /**
   * A null event or null value clears the text; any other value must be a LocalizedItem, or the
   * cast throws ClassCastException.
   */
  @Override public final void onChanged(EventValue<Object> result) {
    ((TextView) element.view).setText(result == null || result.getValue() == null ? null : ((LocalizedItem) result.getValue()).toLocalizedString(element.context));
  }
}
