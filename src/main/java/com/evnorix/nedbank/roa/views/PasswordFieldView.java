package com.evnorix.nedbank.roa.views;

import androidx.annotation.NonNull;

import app.binding.Binding;
import app.config.SessionViewFactory;

/**
 * A password field: the label of its key above an input whose text is hidden (the binding gives
 * the password input type).
 */
public final class PasswordFieldView extends InputView
{
    public PasswordFieldView(@NonNull final SessionViewFactory factory, @NonNull final String key)
    {
        // Built as any InputView. The hidden text comes from the binding's input type.
        super(factory, key);
    }

    /** The same as {@link #bind}. */
    public final void bindInput(@NonNull final Binding binding)
    {
        // Does nothing more than bind.
        bind(binding);
    }
}
