/*
 * A detail row that stacks a label text above a value text, with padding around both.
 */
package ui.details;

import app.context.ActivityContext;

import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;

public final class DetailRow extends VerticalLayoutBuilder {

	public final TextBuilder label;
	public final TextBuilder value;

	/** Constructor */
	public DetailRow(final ActivityContext context) {
		// The path is extended before anything is built, so the label and value paths below are
		// created under "detail.row".
		super(context.withPath("detail.row"));

		final ActivityContext _context = this.context;
		label = _context.withPath("label").createTextBuilder();
		value = _context.withPath("value").createTextBuilder();

		addViewFrom(label);
		addViewFrom(value);
		// Same session dimension the weighted row uses for its padding.
		setContentPadding(_context.session.getDimension("content.padding"));
	}
}
