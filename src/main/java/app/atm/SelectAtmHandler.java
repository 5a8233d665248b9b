/*
 * Redraws the ATM results whenever the filtered location list changes. Each new list goes to
 * AtmLocatorScreen.displayLocations together with the screen reached through this$1.this$0.
 */
package app.atm;

import app.observable.ObservableValue;

import com.evnorix.nedbank.roa.model.atm.AtmLocationList;
import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.EventValue;
import app.observable.Observables;

public final class SelectAtmHandler extends Observables.ValueCallback<AtmLocationList> {
    public final AtmLocatorScreen.LocatorView.ResultsView parent;

    public SelectAtmHandler(AtmLocatorScreen.LocatorView.ResultsView parent, LifecycleBinding lifecycleBinding, ObservableValue filteredLocations) {
      lifecycleBinding.super(filteredLocations);
      this.parent = parent;
    }

    @Override
    public final void onChanged(EventValue<AtmLocationList> eventValue) {
      // The event's value is passed as it is, with no check for null.
      AtmLocatorScreen.displayLocations(parent.this$1.this$0, eventValue.getValue());
    }
  }
