package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AvailabilityRule;
import app.observable.PersistentValue;
import app.transfer.menu.MenuItem;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.OptionItemView;
import com.evnorix.zendroid.views.Selectable;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import java.io.Serializable;
import java.util.List;

/**
 * A screen that offers a choice of entries, e.g. the loan types or the investment calculators: a
 * row for each entry (its key is its text, "icon_menu_&lt;key&gt;" its icon, under the screen's
 * path), and the entry tapped becomes {@link #chosen}, which the screen follows to open it.
 */
public abstract class RuleListController extends SimpleController implements ProductSource {
	private static final long serialVersionUID = -1527088459513380402L;

	/** The entry last chosen; each choice counts, also of the same entry again. */
	public final PersistentValue<AvailabilityRule> chosen = new PersistentValue<>();

	public RuleListController(final SessionController session) {
		super(session);
	}

	/** The entries, in display order. */
	public abstract List<AvailabilityRule> getRules();

	/** The path of the screen's texts. */
	public abstract String getPath();

	@Override
	public Selectable createView(final SessionViewFactory factory) {
		// Every text of the view is looked up under getPath().
		return new RuleListView(factory.withPath(getPath()));
	}

	public final class RuleListView extends NavigationHeaderView<Serializable> {
		public RuleListView(final SessionViewFactory factory) {
			super(factory, RuleListController.this);
			// Set on each build of the view.
			RuleListController.this.title.setValue(factory.session.getString("title"));
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(factory);
			// getRules() is asked on each build, so the rows show the entries as they are at that
			// time.
			for (final AvailabilityRule rule : getRules()) {
				final OptionItemView row = new OptionItemView(factory);
				// rule.title serves both as the key of the row's text and as the name of its icon.
				row.bind(factory.session.getString(rule.title), MenuItem.iconResourceName(rule.title));
				row.setOnClick(new View.OnClickListener() {
					@Override
					public void onClick(final View view) {
						// Each row captures its own rule.
						chosen.setValue(rule);
					}
				});
				column.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			// Wrapped in a scroll, so a long list of entries still fits.
			final ZenScrollView scroll = new ZenScrollView(factory);
			scroll.addScrollContent(column.view);
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}
