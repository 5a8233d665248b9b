package ui.details;

import android.text.Spanned;
import android.view.ViewGroup;

import app.context.ActivityContext;
import app.model.Notice;

import com.evnorix.zendroid.views.LinearWidget;
import com.evnorix.zendroid.views.SeparatorWidget;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import java.util.List;

/**
 * A vertical list of key-value pairs:
 * <ul>
 * <li> {@link DetailRow} is a key-value pair view positioned vertically.
 * <li> {@link DetailWeightedRow} is a key-value pair view positioned horizontally.
 * </ul>
 */
public final class DetailList extends VerticalLayoutBuilder {

	/** Constructor */
	public DetailList(final ActivityContext context) {
		super(context);
	}

	/** Populate with key-value pairs, skipping items without a value */
	public void populate(final List<Notice> values) {
		// A null list adds no rows; an empty list also adds nothing.
		if (values == null) {
			return;
		}
		for (final Notice item : values) {
			final String text = item.body;
			final Spanned html = item.spannedBody;
			// A row is added when either the plain body or the spanned body has at least one
			// character.
			final boolean textIsNotEmpty = text != null && !text.isEmpty();
			final boolean htmlIsNotEmpty = html != null && html.length() > 0;
			final String label = item.title;

			if (textIsNotEmpty || htmlIsNotEmpty) {

				// Dismissible items stack label over value; the others put them side by side.
				final boolean singleRow = item.dismissible;
				if (singleRow) {
					final DetailRow view = new DetailRow(context);
					// The plain body wins whenever it is non-empty; otherwise the spanned body is shown.
					if (!textIsNotEmpty) {
						view.value.setSpanned(html);
					}
					else {
						view.value.setText(text);
					}
					// Visible items get the label as plain text; the others get it formatted.
					if (item.visible) {
						view.label.setText(label);
					}
					else {
						view.label.setFormattedText(label);
					}
					layoutRow(view, false);
				}
				else {
					final DetailWeightedRow view = new DetailWeightedRow(context);
					if (!textIsNotEmpty) {
						view.value.setSpanned(html);
					}
					else {
						view.value.setText(text);
					}
					if (item.visible) {
						view.label.setText(label);
					}
					else {
						view.label.setFormattedText(label);
					}
					layoutRow(view, false);
				}
			}
		}
	}

	/** Position the view at full width, optionally followed by a separator */
	public final LinearWidget.LayoutParams layoutRow(final ViewProvider view, final boolean addSeparator) {
		// The cast assumes the builder always returns LinearWidget params.
		final LinearWidget.LayoutParams params = (LinearWidget.LayoutParams) super.addViewFrom(view);
		// Rows always span the full width, whatever the provider asked for.
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		if (addSeparator) {
			super.addViewFrom(new SeparatorWidget(context.withPath("detail")));
		}
		return params;
	}

	/** Position the view */
	@Override
	public LinearWidget.LinearWidgetParams addViewFrom(final ViewProvider view) {
		// Routing every addition through layoutRow keeps the full-width rule for all children,
		// with no separator.
		return (LinearWidget.LinearWidgetParams) layoutRow(view, false);
	}

	/** The space around the rows: horizontal on either side, vertical above and below. */
	public final void setItemPadding(final int horizontal, final int vertical) {
		setPadding(horizontal, vertical);
	}

	/** The same as {@link #populate}; a multiline item shows its label above its value. */
	public final void addRows(final List<Notice> values) {
		for (final Notice item : values) {
			item.dismissible |= item.multiline;
		}
		populate(values);
	}

	/** The same as {@link #layoutRow}: a header row across the list. */
	public final LinearWidget.LayoutParams addHeaderView(final ViewProvider view, final boolean addSeparator) {
		return layoutRow(view, addSeparator);
	}

	/** The space below each row added from now on. */
	@Override
	public final DetailList setSpacing(final int spacing) {
		marginBottom = spacing;
		return this;
	}

	/** The same as {@link #populate}. */
	public final void setItems(final List<Notice> values) {
		populate(values);
	}
}
