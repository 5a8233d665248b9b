/*
 * Forwards each integer from the bound property to countryIndex on the holder's outer controller,
 * so the field's selection drives the country index.
 */
package com.evnorix.nedbank.roa.controllers.form;

import com.evnorix.zendroid.views.LifecycleBinding;
import property.IntegerProperty;
import app.observable.EventValue;
import app.observable.Observables;

public final class IntegerFieldObserver extends Observables.ValueCallback<Integer> {

    public final IntegerFieldHolder holder;

    public IntegerFieldObserver(IntegerFieldHolder holder, LifecycleBinding binding, IntegerProperty property) {
        binding.super(property);
        this.holder = holder;
    }

    @Override
    public final void onChanged(EventValue<Integer> value) {
        // The value is passed on as received, with no range or null check.
        holder.outer.countryIndex.setValue(value.getValue());
    }
}
