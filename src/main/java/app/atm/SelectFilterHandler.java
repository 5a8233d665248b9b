/*
 * Redraws the ATM results on each StateChange event from the source. The change itself is not
 * read: the handler takes the presenter's current filteredLocations value and passes it to
 * displayLocations, the same path SelectAtmHandler uses.
 */
package app.atm;

import com.evnorix.nedbank.roa.model.atm.AtmMapPresenter;
import com.evnorix.zendroid.views.LifecycleBinding;

import eventbus.EventSource;

import app.observable.EventValue;
import app.observable.Observables;

import state.StateChange;

public final class SelectFilterHandler extends Observables.ValueCallback<StateChange> {
    public final AtmLocatorScreen.LocatorView.ResultsView owner;
    public final AtmMapPresenter filter;

    public SelectFilterHandler(AtmLocatorScreen.LocatorView.ResultsView owner, LifecycleBinding lifecycleBinding, EventSource source, AtmMapPresenter atmMapPresenter) {
      lifecycleBinding.super(source);
      this.owner = owner;
      this.filter = atmMapPresenter;
    }

    @Override
    public final void onChanged(EventValue<StateChange> eventValue) {
      AtmLocatorScreen.displayLocations(owner.this$1.this$0, filter.filteredLocations.getValue());
    }
  }
