package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.model.LogoProvider;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenScrollView;

import java.util.ArrayList;

import ui.controllers.ControllerResult;

/**
 * A picker over a list of options, shown as a dialog on tablets: a row for each option (its text,
 * unless {@link #createItemView}/{@link #bindItemView} show it otherwise); the option tapped ends
 * the picker with {@code ControllerResult.of(option)} and closes it. The option chosen before
 * ({@link #selectedOption}) is shown selected. Texts under the path {@link #getKey()}: "title".
 */
public class ToolbarHost<T extends LogoProvider> extends DialogController<ControllerResult<T>> {
	private static final long serialVersionUID = -6263104127705310553L;

	/** The options, in the order shown. */
	public ArrayList<T> items;

	/** The option chosen before, or null. */
	public T selectedOption;

	public ToolbarHost(final SessionController session, final ArrayList<T> items) {
		super(session);
		// The list is kept as given, so later changes to it show in views built afterward.
		this.items = items;
	}

	/** The path of the picker's texts: its {@link #getFilterKey()}. */
	public String getKey() {
		return getFilterKey();
	}

	/** The name of the value the picker chooses, and the path of its texts. */
	public String getFilterKey() {
		// A subclass overrides this to give its own value name and text path.
		return "picker";
	}

	/** The row of an option. */
	public ViewProvider createItemView(final ActivityContext context) {
		// bindItemView casts the row to StyledTextBuilder, so a subclass that changes the row here
		// overrides bindItemView too.
		return new StyledTextBuilder(context);
	}

	/** Shows the option in its row. */
	public void bindItemView(final ActivityContext context, final ViewProvider row, final LogoProvider item) {
		((StyledTextBuilder) row).setText(item.toLocalizedString(context));
	}

	/** Ends the picker with the option. */
	public final void choose(final T option) {
		// Set before the result, so the picker shows this option selected if it is opened again.
		selectedOption = option;
		setResult(ControllerResult.of(option));
		// The result is set first, so it is already in place when the picker closes.
		getContext().getHandler().goBack();
	}

	@Override
	public DialogScreen createView(final SessionViewFactory factory) {
		// The title and texts are read under getKey().
		return new OptionsScreen(factory.withPath(getKey()));
	}

	/** The title and the options' rows. */
	public final class OptionsScreen extends DialogScreen {
		public OptionsScreen(final SessionViewFactory factory) {
			super(factory);
			ToolbarHost.this.title.setValue(factory.session.getString("title"));
			final int padding = getContentPadding();
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
			for (final T option : items) {
				final ViewProvider row = createItemView(factory);
				bindItemView(factory, row, option);
				final View rowView = row.getView();
				rowView.setPadding(padding, padding, padding, padding);
				// Compared with equals. With selectedOption null, no row shows selected.
				rowView.setSelected(option.equals(selectedOption));
				rowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						choose(option);
					}
				});
				column.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			// Wrapped in a scroll, so a long list of options still fits.
			final ZenScrollView scroll = new ZenScrollView(factory);
			scroll.addScrollContent(column.view);
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}
