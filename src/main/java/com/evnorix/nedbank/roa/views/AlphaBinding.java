/*
 * Applies each Float from an observable value as the alpha of a collapsing header content's view,
 * which it casts to LinearLayoutCompat.
 */
package com.evnorix.nedbank.roa.views;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.ObservableValue;
import app.observable.EventValue;
import app.observable.Observables;

public final class AlphaBinding extends Observables.ValueCallback<Float> {

    public final CollapsingHeader.Content view;

    /**
     * The value is unboxed to a float and set directly, with no clamping.
     */
    @Override
    public final void onChanged(EventValue<Float> value) {
        ((LinearLayoutCompat) view.view).setAlpha((float) value.getValue());
    }

    /**
     * The lifecycle binding is the enclosing instance of the superclass callback, so this callback
     * is created inside it.
     */
    public AlphaBinding(CollapsingHeader.Content owner, LifecycleBinding lifecycle, ObservableValue<Float> source) {
        this.view = owner;
        lifecycle.super(source);
    }
}
