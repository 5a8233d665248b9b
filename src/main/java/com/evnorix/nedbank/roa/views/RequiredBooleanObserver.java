/*
 * Watches a Boolean value and, each time it turns FALSE, tells the field view whether the separate
 * property holds a non-null value; TRUE and null events change nothing.
 */
package com.evnorix.nedbank.roa.views;

import androidx.annotation.NonNull;

import app.binding.ObservableProperty;
import com.evnorix.zendroid.views.LayoutBuilder;
import app.observable.EventValue;
import app.observable.Observables;
import app.observable.ObservableValue;

public final class RequiredBooleanObserver extends Observables.ValueCallback<Boolean>
{
    public final RequiredFieldView fieldView;
    public final ObservableValue valueSource;


    public RequiredBooleanObserver(@NonNull RequiredFieldView fieldView, @NonNull LayoutBuilder builder, @NonNull ObservableValue observed, @NonNull ObservableProperty property)
    {
        builder.binding.super(observed);
        this.fieldView = fieldView;
        valueSource = property;
    }


    @Override
    public final void onValueChanged(@NonNull EventValue<Boolean> event)
    {
        if (Boolean.FALSE.equals(event.getValue()))
        {
            // A non-null value gives true, which setRequiredError shows as a valid field; a null
            // value shows the required error.
            final boolean invalid = valueSource.getValue() != null;
            fieldView.setRequiredError(invalid);
        }
    }
}
