/*
 * Forwards each change of a persistent String title into the view model's titleObservable, using a
 * callback attached to the lifecycle binding under the key "title". Null values are forwarded as
 * they are.
 */
package com.evnorix.zendroid.views;

import app.observable.Observables.ValueCallback;
import app.observable.EventValue;
import app.observable.PersistentValue;

public final class TitleBinding extends ValueCallback<String> {

  public final ScreenViewModel viewModel;

  public TitleBinding(ScreenViewModel viewModel, LifecycleBinding binding, PersistentValue<String> title) {
    binding.super("title", title);
    this.viewModel = viewModel;
  }

  @Override public final void onChanged(EventValue<String> stringEventValue) {
    viewModel.titleObservable.setValue(stringEventValue.getValue());
  }
}
