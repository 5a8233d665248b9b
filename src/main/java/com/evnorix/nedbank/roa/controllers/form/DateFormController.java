package com.evnorix.nedbank.roa.controllers.form;

import app.binding.BeanBinding;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.BooleanValue;
import app.observable.EventValue;
import app.observable.PersistentValue;

import java.io.Serializable;

import validation.ValidationException;

/**
 * The date field of a form ({@link FormFieldController}) under the name {@link #getFormName()},
 * which is also the bean's property; the date must lie within the bounds the screen sets.
 * {@link #validator}'s validity is TRUE while it does.
 *
 * @param <BEAN> the request the date goes into
 */
public abstract class DateFormController<BEAN extends Serializable> extends FormFieldController<BEAN> {
	private static final long serialVersionUID = 7789064931220576412L;

	/** The key of the field's label, when the screen names one. */
	public final PersistentValue<String> label = new PersistentValue<>();

	/** Whether the date is within its bounds. */
	public final Validator validator = new Validator();

	public DateFormController(final SessionController session, final BEAN bean) {
		super(session, bean);
	}

	/** The field's name: the path of its texts and the bean's property. */
	public String getFormName() {
		return getFieldName();
	}

	/** The same as {@link #getFormName()}, for fields that name it so. */
	public String getFieldName() {
		// The default name is "date". It is both the path of the texts and the bean's property.
		return "date";
	}

	@Override
	public final String getLabelKey() {
		// The label key is the form name, so setDate writes into the bean's property of that name.
		return getFormName();
	}

	/** Follows the date chosen. */
	public void init() {
		// Validity is recomputed when the date changes and when setMinDate or setMaxDate is
		// called. A later change inside a bound's own value is seen only at the next such
		// recompute.
		children.new Subscription<ApiDate>(date.property) {
			@Override
			public void onChanged(final EventValue<ApiDate> value) {
				validator.validity.setValue(isValid());
			}
		};
	}

	/** Sets the date the value holds. */
	public final void setDate(final EventValue<ApiDate> value) {
		// A null value is ignored, and the field keeps its date.
		if (value.getValue() != null) {
			setDate(value.getValue());
		}
	}

	public final void setMinDate(final EventValue<ApiDate> bound) {
		minBound.bind(bound);
		validator.validity.setValue(isValid());
	}

	public final void setMaxDate(final EventValue<ApiDate> bound) {
		setMaxBound(bound);
		validator.validity.setValue(isValid());
	}

	public final boolean isValid() {
		final ApiDate value = date.getValue();
		// A null date is never valid. An unset bound sets no limit. Both bounds are inclusive:
		// with 1 to 31 March, both the 1st and the 31st pass.
		return value != null
				&& (minBound.getValue() == null || value.compareDate(minBound.getValue()) >= 0)
				&& (maxBound.getValue() == null || value.compareDate(maxBound.getValue()) <= 0);
	}

	/** Writes the date into the bean; refuses a date outside the bounds. */
	public void commit() throws ValidationException {
		// The bounds are checked again here rather than read from the validator.
		if (!isValid()) {
			throw new ValidationException("date.invalid");
		}
		new BeanBinding.BeanPropertyHolder<ApiDate>(getFormName(), bean).setValue(date.getValue());
	}

	/** The field's view. */
	public final FieldView createView(final SessionViewFactory factory) {
		return new FieldView(factory);
	}

	/** The validity of the date. */
	public static final class Validator implements Serializable {
		private static final long serialVersionUID = -8790233712508932255L;

		/**
		 * The validity starts FALSE and stays so until a date within the bounds is set.
		 */
		public final BooleanValue validity = new BooleanValue(false);
	}
}
