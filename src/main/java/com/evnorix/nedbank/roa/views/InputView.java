package com.evnorix.nedbank.roa.views;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.binding.Binding;
import app.config.SessionViewFactory;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import inputfields.EditInputField;

/**
 * A form field: the label of its key above a text input bound to a value binding, whose type of
 * input (text, number, password) comes from the binding.
 */
public class InputView extends VerticalLayoutBuilder
{
    public final String key;

    public final StyledTextBuilder label;

    public final EditInputField input;

    public InputView(@NonNull final SessionViewFactory factory, @NonNull final String key)
    {
        super(factory);
        this.key = key;

        // The label spans the field's width above the input.
        label = androidx.fragment.app.m.g(factory, factory.withPath("label"));
        label.setFormattedText(key);
        addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;

        // A plain input. Its type (text, number, password) is set only by bind.
        input = new EditInputField(factory);
        addViewFrom(input).width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** The hint shown in the empty input: the text of the key. */
    public final void setHintKey(@NonNull final String hintKey)
    {
        // Given the key, not the text itself.
        input.setHintText(hintKey);
    }

    /** Shows the binding's input and passes what is typed to it. */
    public final void bind(@NonNull final Binding binding)
    {
        // Until bound, the input is not tied to any value.
        input.bindModel(binding);
    }
}
