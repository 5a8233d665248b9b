/*
 * Clears a RequiredFieldView's error on every change of an observed property: the input field
 * leaves its error state and the error label is hidden. It registers through the builder's
 * binding, the enclosing instance of its superclass.
 */
package com.evnorix.nedbank.roa.views;

import android.view.View;

import androidx.annotation.NonNull;

import app.binding.ObservableProperty;
import com.evnorix.zendroid.views.LayoutBuilder;
import app.observable.EventValue;
import app.observable.Observables;

public final class ObjectFieldResetObserver extends Observables.ValueCallback<Object>
{
    public final RequiredFieldView fieldView;


    public ObjectFieldResetObserver(@NonNull RequiredFieldView fieldView, @NonNull LayoutBuilder builder, @NonNull ObservableProperty property)
    {
        builder.binding.super(property);
        this.fieldView = fieldView;
    }


    @Override
    public final void onChanged(EventValue<Object> event)
    {
        fieldView.inputField.setErrorState(false);
        fieldView.errorLabel.setVisibility(View.GONE);
    }
}
