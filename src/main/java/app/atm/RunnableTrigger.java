/*
 * Adapts a change subscription to a plain Runnable: each change of the source value runs action,
 * and the event's value is ignored.
 */
package app.atm;

import app.observable.EventValue;

import ui.controllers.ChildControllers;

public final class RunnableTrigger extends ChildControllers.ValueSubscription<Object> {
    public final AtmSearchController owner;
    public final Runnable action;

    public RunnableTrigger(AtmSearchController owner, ChildControllers childControllers, EventValue source, com.appsflyer.internal.c_2 callback) {
      childControllers.super(source);
      this.owner = owner;
      this.action = callback;
    }

    @Override
    public final void onChanged(EventValue<Object> eventValue) {
      action.run();
    }
  }
