/*
 * Sets a flag when two other values are both false. On each change of the watched observable, it
 * reads the two observables in sources. Only if both currently hold Boolean.FALSE does it set the
 * observable that target returns for this event to TRUE.
 */
package app.atm;

import app.observable.ObservableValue;

import android.util.Pair;

import app.observable.EventValue;

import java.util.function.Function;

import java.util.Objects;

import ui.controllers.ChildControllers;

public final class BothFalseTrigger extends ChildControllers.Subscription<Boolean> {
    public final AtmSearchController owner;
    public final Pair sources;
    public final Function target;

    public BothFalseTrigger(AtmSearchController owner, ChildControllers childControllers, ObservableValue observable, Pair sources, Function target) {
      childControllers.super(observable);
      this.owner = owner;
      this.sources = sources;
      this.target = target;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
      Pair pair = this.sources;
      // Objects.equals lets a null value fail the match, so null counts as not false and nothing
      // is set.
      if (Objects.equals(((ObservableValue) pair.first).getValue(), Boolean.FALSE) && Objects.equals(((ObservableValue) pair.second).getValue(), Boolean.FALSE)) {
        ((ObservableValue) this.target.apply(eventValue)).setValue(Boolean.TRUE);
      }
    }
  }
