package com.evnorix.nedbank.roa.views;

import android.view.ViewGroup;
import android.widget.CheckedTextView;

import app.binding.ValueBinding;
import app.context.ActivityContext;
import app.observable.EventValue;

import com.evnorix.nedbanklib.views.DefaultCheckedTextItem;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

import payment.model.NamedOption;

/**
 * One of a few options, listed one below the other: the picked one is checked, and a tap picks
 * another. The pick is the value of the field it is given ({@link #selection}).
 *
 * @param <T> the options
 */
public final class OptionPicker<T extends NamedOption> extends VerticalLayoutBuilder {

	/** The options, in the order shown. */
	public final T[] options;

	/** The field that holds the picked option. */
	@SuppressWarnings("rawtypes")
	public final ValueBinding selection;

	@SuppressWarnings({"rawtypes", "unchecked"})
	public OptionPicker(final ActivityContext context, final ValueBinding selection, final T[] options) {
		super(context);
		this.options = options;
		this.selection = selection;
		// The rows are added in the order of the array.
		for (final T option : options) {
			final DefaultCheckedTextItem row = new DefaultCheckedTextItem(context);
			row.setText(option.toLocalizedString(context));
			row.setPadding(context.session.getDimension("content.padding"));
			// A tap only updates the field. The check marks follow from the callbacks below.
			row.setOnClick(v -> selection.update(option));
			addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			// One callback per row. Each row checks itself when the picked value equals its
			// option, so the check marks follow every change of the field.
			binding.new ValueCallback<Object>(selection.getInputProperty()) {
				@Override
				public void onChanged(final EventValue<Object> picked) {
					((CheckedTextView) row.view).setChecked(option.equals(picked.getValue()));
				}
			};
		}
	}
}
