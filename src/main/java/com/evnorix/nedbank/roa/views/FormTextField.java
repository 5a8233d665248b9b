package com.evnorix.nedbank.roa.views;

import android.view.ViewGroup;

import app.binding.Binding;
import app.config.SessionViewFactory;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import inputfields.EditInputField;

/**
 * A text field of a form: its label above the input, which edits the binding it is bound to.
 */
public final class FormTextField extends VerticalLayoutBuilder {
	public final StyledTextBuilder label;
	public final EditInputField input;

	public FormTextField(final SessionViewFactory factory, final String labelKey) {
		super(factory);
		label = factory.createLabel();
		// The label's text comes from its key.
		label.setKey(labelKey);
		addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
		// createTextField must return an EditInputField, or this cast throws ClassCastException.
		input = (EditInputField) factory.createTextField();
		addViewFrom(input).width = ViewGroup.LayoutParams.MATCH_PARENT;
	}

	/** The hint of the input, by its text key. */
	public final void setHint(final String key) {
		input.setHintText(key);
	}

	/** Binds the input to the binding: its text goes into the binding's property. */
	public final void bind(final Binding binding) {
		// The input follows the binding's input type.
		input.bindModel(binding);
	}
}
