package com.evnorix.nedbank.roa.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

import app.binding.Binding;
import app.context.ActivityContext;

import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import inputfields.EditInputField;

/**
 * A form field: its label above an input bound to a value binding. Texts are found under the
 * field's key (its label is the text of the key, its hint the text of the hint key), the input
 * follows the binding's input type (a PIN binding masks its digits).
 */
public class TextInputField extends VerticalLayoutBuilder {
	public final TextBuilder label;
	public final EditInputField field;

	public TextInputField(final ActivityContext context, final String key) {
		super(context);
		final int padding = this.context.session.getDimensionPixelSize("content.padding");
		// No bottom padding: between two stacked fields there is one padding, from the lower
		// field's top.
		setPadding(padding, padding, padding, 0);
		label = this.context.createTextBuilder();
		label.setFormattedText(key);
		addViewFrom(label).width = ViewGroup.LayoutParams.MATCH_PARENT;
		field = new EditInputField(this.context);
		addViewFrom(field).width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The label's text if it is a TextView, else the raw key. It is read once, here, so later
		// label changes are not picked up.
		field.view.setContentDescription(label.view instanceof android.widget.TextView
				? ((android.widget.TextView) label.view).getText() : key);
		field.view.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
			}

			@Override
			public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			}

			@Override
			public void afterTextChanged(final Editable s) {
				// Called after every edit with the whole text, not the changed part.
				TextInputField.this.onTextChanged(s.toString());
			}
		});
	}

	/** The hint shown while the input is empty: the text of the key. */
	public final void setHint(final String key) {
		// Given the key, not the text itself.
		field.setPlaceholderKey(key);
	}

	/** Binds the input to the binding. */
	public final void bindText(final Binding binding) {
		field.bindModel(binding);
	}

	/** Told of each change of the typed text. */
	public void onTextChanged(final String text) {
	}
}
