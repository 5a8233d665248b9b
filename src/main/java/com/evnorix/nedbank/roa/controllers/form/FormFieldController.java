package com.evnorix.nedbank.roa.controllers.form;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import app.binding.BeanBinding;
import app.binding.ObservableProperty;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.ApiDate;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.ImageWidget;
import com.evnorix.zendroid.views.LinearWidget;

import java.io.Serializable;

import ui.controllers.BaseController;

/**
 * A date field of a form: it keeps its date, writes it into the bean's property of its label key,
 * and lets the user pick another date between its bounds.
 *
 * @param <BEAN> the bean the date goes into
 */
public abstract class FormFieldController<BEAN extends Serializable> extends BaseController<SessionController, SessionViewFactory> {
	private static final long serialVersionUID = -5176289021452367614L;

	public final BEAN bean;

	/** The id of the field in its form. */
	public final PersistentValue<String> fieldId = new PersistentValue<>();

	/** The date of the field. */
	public final DateValue date = new DateValue();

	/** The earliest and the latest date the user can pick; unbound for no limit. */
	public final Bound minBound = new Bound();
	public final Bound maxBound = new Bound();

	public FormFieldController(final SessionController session, final BEAN bean) {
		super(session);
		this.bean = bean;
	}

	/** The key of the field's label, which is also the bean's property. */
	public abstract String getLabelKey();

	/** Sets the date of the field and of the bean's property. */
	public final void setDate(final ApiDate value) {
		// The bean is written before the property changes, so listeners on the property already
		// see the bean updated.
		new BeanBinding.BeanPropertyHolder<ApiDate>(getLabelKey(), bean).setValue(value);
		date.property.setValue(value);
	}

	public final void setMaxBound(final EventValue<ApiDate> bound) {
		maxBound.bind(bound);
	}

	/** The date of the field: {@link #property} holds it. */
	public static final class DateValue implements Serializable {
		private static final long serialVersionUID = 2419364820143675592L;

		public final ObservableProperty<ApiDate> property = new ObservableProperty<>();

		public ApiDate getValue() {
			return property.getValue();
		}
	}

	/** A limit of the dates, followed from a value. */
	public static final class Bound implements Serializable {
		private static final long serialVersionUID = -1207836604122795368L;

		/**
		 * Transient: after the controller is restored, the bounds are unbound and set no limit
		 * until bind is called again.
		 */
		public transient EventValue<ApiDate> source;

		public void bind(final EventValue<ApiDate> value) {
			source = value;
		}

		public ApiDate getValue() {
			// An unbound bound gives null, which means no limit.
			return source == null ? null : source.getValue();
		}
	}

	/** The field: its label and its date; a tap picks the date in a calendar. */
	public class FieldView extends HorizontalLayout {
		public final StyledTextBuilder label;
		public final StyledTextBuilder value;

		public FieldView(final SessionViewFactory factory) {
			super(factory.withPath(getLabelKey()));
			final int padding = factory.session.getDimensionPixelSize("content.padding");
			// The second padding is half the first by integer division: 16 gives 16 and 8, and 15
			// gives 15 and 7.
			setPadding(padding, padding / 2);
			setGravityValue(Gravity.CENTER_VERTICAL);
			label = factory.createLabel();
			label.setKey(getLabelKey());
			final LinearWidget.LinearWidgetParams labelParams = addViewFrom(label);
			// Width 0 with weight 1 lets the label take whatever width the date and the icon
			// leave.
			labelParams.width = 0;
			labelParams.weight = 1;
			value = factory.createLabel();
			addViewFrom(value).setMargins(padding, 0, padding, 0);
			final ImageWidget icon = new ImageWidget(factory);
			icon.setImageName("ic_icodate");
			addViewFrom(icon);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			binding.new ValueCallback<ApiDate>(date.property) {
				@Override
				public void onChanged(final EventValue<ApiDate> picked) {
					// A null date clears the text. Any other date is shown in the session's date
					// format.
					value.setText(picked.getValue() == null ? null : factory.session.getFormatter().formatDate(picked.getValue()));
				}
			};
			setOnClick(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					pick();
				}
			});
		}

		/** Opens the calendar at the field's date, limited to the bounds. */
		public final void pick() {
			// With no date set, the calendar opens at today.
			final ApiDate current = date.getValue() != null ? date.getValue() : ApiDate.today();
			final DatePickerDialog dialog = new DatePickerDialog(context.context, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(final DatePicker picker, final int year, final int month, final int day) {
					// A copy is changed, so the field's current date object is never changed in
					// place and setDate gets a new value.
					final ApiDate picked = current.clone();
					// The dialog's month is zero-based, with January as 0. getMonth is passed to
					// the dialog, and setDate is given the dialog's month unchanged, so ApiDate
					// must use the same base.
					picked.setDate(year, month, day);
					setDate(picked);
				}
			}, current.getYear(), current.getMonth(), current.getDay());
			// The bounds are read when the calendar opens. A later change to a bound does not
			// reach an open dialog.
			if (minBound.getValue() != null) {
				dialog.getDatePicker().setMinDate(minBound.getValue().calendar.getTimeInMillis());
			}
			if (maxBound.getValue() != null) {
				dialog.getDatePicker().setMaxDate(maxBound.getValue().calendar.getTimeInMillis());
			}
			dialog.show();
		}
	}
}
