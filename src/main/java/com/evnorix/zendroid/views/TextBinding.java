/*
 * Copies each String from a string value onto a button through owner.setText, with a null value
 * passed on unchanged.
 */
package com.evnorix.zendroid.views;

import app.observable.Observables.ValueCallback;
import app.observable.EventValue;
import app.observable.StringValue;

public final class TextBinding extends ValueCallback<String> {

  public final ZenButton owner;

  public TextBinding(LifecycleBinding lifecycle, StringValue text, ZenButton owner) {
    // Unlike the other bindings here, this callback is attached to the lifecycle binding without a
    // key.
    lifecycle.super(text);
    this.owner = owner;
  }

  @Override public final void onChanged(EventValue<String> textEvent) {
    final String text = textEvent.getValue();
    owner.setText(text);
  }
}
