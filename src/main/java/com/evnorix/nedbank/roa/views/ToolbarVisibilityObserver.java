/*
 * Fades in the toolbar screen's header and title when the observed visibility becomes true.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.Observables;
import app.observable.EventValue;
import app.observable.BooleanValue;

public final class ToolbarVisibilityObserver extends Observables.ValueCallback<Boolean>
{
    public final ToolbarScreen owner;

    public ToolbarVisibilityObserver(ToolbarScreen owner, LifecycleBinding binding, BooleanValue value)
    {
        // The observer is registered on the binding under a fixed key.
        binding.super(TOOLBAR_LAYOUT_VISIBILITY_OBSERVER, value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<Boolean> value)
    {
        // A false value does nothing, so no fade-out happens here. Both layouts fade with the same
        // argument, 100.
        if(value.getValue())
        {
            owner.headerLayout.fadeIn(100);
            owner.titleLayout.fadeIn(100);
        }
    }

    private static final String TOOLBAR_LAYOUT_VISIBILITY_OBSERVER = "TOOLBAR_LAYOUT_VISIBILITY_OBSERVER";
}
