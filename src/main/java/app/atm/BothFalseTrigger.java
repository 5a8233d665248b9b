package app.atm;

import app.observable.ObservableValue;

import binding.ObservablePair;
import binding.ValueSelector;

import app.observable.EventValue;

import function.ValueMapper;

import java.util.Objects;

import ui.controllers.ChildControllers;

/**
 * Sets the target to true only when both source values are Boolean.FALSE; a null or true value in
 * either leaves the target unchanged.
 */
public final class BothFalseTrigger extends ChildControllers.Subscription<Boolean> {
    public final AtmSearchController owner;
    public final ObservablePair sources;
    public final ValueMapper target;

    public BothFalseTrigger(AtmSearchController owner, ChildControllers childControllers, ObservableValue observable, ObservablePair sources, ValueSelector target) {
      childControllers.super(observable);
      this.owner = owner;
      this.sources = sources;
      this.target = target;
    }

    @Override
    public final void onChanged(EventValue<Boolean> eventValue) {
      ObservablePair pair = this.sources;
      if (Objects.equals(((ObservableValue) pair.first).getValue(), Boolean.FALSE) && Objects.equals(((ObservableValue) pair.second).getValue(), Boolean.FALSE)) {
        ((ObservableValue) this.target.apply(eventValue)).setValue(Boolean.TRUE);
      }
    }
  }
