/*
 * A one-line detail row with the label at the start and the value at the end. The value takes the
 * remaining width. Unlike DetailRow, the caller's context path is not extended, so the label and
 * value paths sit directly under it.
 */
package ui.details;

import android.view.Gravity;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.HorizontalLayout;
import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.TextBuilder;

public final class DetailWeightedRow extends HorizontalLayout {

	public final TextBuilder label;
	public final TextBuilder value;

	/** Constructor */
	public DetailWeightedRow(final ActivityContext context) {
		super(context);

		final ActivityContext _context = this.context;
		final TextBuilder value = _context.withPath("value").createTextBuilder();
		// The value is aligned to the end, so it sits at the right edge of the width its weight of
		// 1 gives it.
		value.applyGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		this.value = value;

		final TextBuilder label = _context.withPath("label").createTextBuilder();
		label.applyGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		this.label = label;

		((LinearWidget.LayoutParams) addViewFrom(label)).rightMargin = this.context.session.getDimension("content.padding");
		((LinearWidget.LayoutParams) addViewFrom(value)).weight = 1;

		// The same dimension serves as both the label's right margin and the row padding.
		setContentPadding(_context.session.getDimension("content.padding"));
	}
}
