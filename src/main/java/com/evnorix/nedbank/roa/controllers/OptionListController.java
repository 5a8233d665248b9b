/*
 * Builds a screen from a copy of the options and a shared field. createView scopes the view
 * factory to path, so the title is looked up there. OptionListView then adds one tappable text row
 * per option, in list order. A tap writes that option into the field before asking the session's
 * handler to go back.
 */
package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;
import app.resources3.LocalizedItem;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user choose one of a field's options, e.g. how often interest is paid: a row with each
 * option's text; the option tapped is written into the field and the screen closes. The title is
 * "title" under the path given.
 */
public final class OptionListController<T extends LocalizedItem> extends SimpleController {
	private static final long serialVersionUID = 7330925508021774018L;

	public final String path;
	public final ArrayList<T> options;
	public final PersistentValue<T> field;

	public OptionListController(final SessionController session, final String path, final List<T> options, final PersistentValue<T> field) {
		super(session);
		this.path = path;
		// The list is copied, so later changes to the caller's list don't change the rows shown.
		this.options = new ArrayList<>(options);
		this.field = field;
	}

	@Override
	public final Selectable createView(final SessionViewFactory factory) {
		return new OptionListView(factory.withPath(path));
	}

	public final class OptionListView extends NavigationHeaderView<Serializable> {
		public OptionListView(final SessionViewFactory factory) {
			super(factory, OptionListController.this);
			OptionListController.this.title.setValue(factory.session.getString("title"));
			final int padding = getContentPadding();
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
			for (final T option : options) {
				final StyledTextBuilder row = new StyledTextBuilder(factory);
				row.setText(option.toLocalizedString(factory));
				row.setPadding(padding, padding);
				// Only a row whose option equals the field's current value shows as selected; with
				// an empty field, none is.
				row.setSelected(option.equals(field.getValue()));
				row.setOnClick(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						// The field is written before going back, so the previous screen already
						// holds the choice when it shows again.
						field.setValue(option);
						OptionListController.this.getContext().getHandler().goBack();
					}
				});
				column.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			// The rows sit in a scroll view, so a long list of options can still be reached.
			final ZenScrollView scroll = new ZenScrollView(factory);
			scroll.addScrollContent(column.view);
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}
