package com.evnorix.zendroid.views;

import app.observable.EventValue;
import app.observable.Observables;
import validation.ValidationException;

/**
 * Tracks the "constraintViolation" value of an edit field and shows the violation's message on the
 * field, or none once the value is valid.
 */
public final class ConstraintViolationBinding extends Observables.ValueCallback<ValidationException>
{
    public final EditFieldBase editField;

    public ConstraintViolationBinding(
            EditFieldBase editField,
            LifecycleBinding controller,
            EventValue holder)
    {
        this.editField = editField;
        // Qualified super call, because ValueCallback is an inner class of the controller.
        controller.super("constraintViolation", holder);
    }

    @Override
    public final void onChanged(EventValue<ValidationException> event)
    {
        if (event != null)
        {
            ValidationException constraintViolation = event.getValue();
            ((android.widget.EditText) editField.view).setError(constraintViolation == null ? null : constraintViolation.toLocalizedString(editField.context));
        }
    }
}
