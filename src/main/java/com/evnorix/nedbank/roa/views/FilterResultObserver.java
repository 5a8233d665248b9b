/*
 * Sets the timeline dialog's result from the chosen date each time the observed value changes.
 */
package com.evnorix.nedbank.roa.views;

import app.observable.EventValue;
import ui.controllers.ChildControllers;
import controller.ResultFactory;
import app.model.ApiDate;
import app.observable.PersistentValue;

public final class FilterResultObserver extends ChildControllers.Subscription<ApiDate>
{
    public final TimelineDialog owner;

    public FilterResultObserver(TimelineDialog owner, ChildControllers controller, PersistentValue value)
    {
        controller.super(value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<ApiDate> value)
    {
        // A missing event or missing date gives an empty result rather than one that wraps null.
        // Otherwise the date is wrapped with ResultFactory.of.
        if(value == null || value.getValue() == null)
        {
            owner.setResult(ResultFactory.empty());
        }
        else
        {
            owner.setResult(ResultFactory.of(value.getValue()));
        }
    }
}
