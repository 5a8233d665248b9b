/*
 * Puts a new image on a ChangePasswordCheckView's icon whenever the observed string changes, using
 * the string as the image name.
 */
package com.evnorix.nedbank.roa.views;

import com.evnorix.zendroid.views.LifecycleBinding;

import app.observable.Observables;
import app.observable.EventValue;
import app.observable.ObservableValue;

public final class ValueTextObserver extends Observables.ValueCallback<String>
{
    public final ChangePasswordCheckView owner;

    public ValueTextObserver(ChangePasswordCheckView owner, LifecycleBinding binding, ObservableValue value)
    {
        binding.super(value);
        this.owner = owner;
    }

    @Override
    public final void onChanged(EventValue<String> value)
    {
        // A null string leaves the current image in place.
        if(value.getValue() != null)
        {
            owner.labelView.setImageByName(value.getValue());
        }
    }
}
