package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.model.AvailabilityRule;
import app.transfer.menu.MenuItem;

import com.evnorix.nedbank.roa.views.NavigationHeaderView;
import com.evnorix.nedbank.roa.views.OptionItemView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenScrollView;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import navigation.ServiceTask;

/**
 * A screen that lists menu entries, each of which opens its task when tapped, and below them the
 * menu's actions (a key and what a tap does). Texts are found under the path "menu": the entry or
 * action key is its text, "icon_menu_&lt;key&gt;" its icon.
 */
public abstract class MenuScreenController extends SimpleController {
	private static final long serialVersionUID = 4410329262714032566L;

	public MenuScreenController(final SessionController session) {
		super(session);
	}

	/** The actions of a menu, in the order they are added. */
	public static final class Builder {
		public final LinkedHashMap<String, View.OnClickListener> actions = new LinkedHashMap<>();

		public final void addAction(final String key, final View.OnClickListener listener) {
			// A key added again replaces its listener but keeps its first place in the order.
			actions.put(key, listener);
		}
	}

	/** The menu's view: a row for each entry, then a row for each action. */
	public abstract class MenuPage extends NavigationHeaderView<Serializable> {
		public final SessionViewFactory viewFactory;
		public final MenuScreenController owner = MenuScreenController.this;

		/** The rows by entry or action key. */
		public final LinkedHashMap<String, OptionItemView> rows = new LinkedHashMap<>();

		public MenuPage(final SessionViewFactory factory) {
			// The factory with the path "menu" is the one kept in context. viewFactory is taken
			// from there, so every getString below reads under "menu".
			super(factory.withPath("menu"), MenuScreenController.this);
			viewFactory = context;
			MenuScreenController.this.title.setValue(viewFactory.session.getString("title"));
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(viewFactory);
			// getItems and addActions run inside this constructor, so subclass fields of the page
			// are not yet set when they are called.
			for (final AvailabilityRule item : getItems()) {
				addRow(column, item.title, new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						// The task is created at each tap, not when the row is built, so every tap
						// gets a new task.
						final ServiceTask task = item.createTask(MenuScreenController.this.getContext());
						task.navigate(task, 0);
					}
				});
			}
			final Builder actions = new Builder();
			addActions(actions);
			for (final Map.Entry<String, View.OnClickListener> action : actions.actions.entrySet()) {
				// Actions come after the entries. An action key equal to an entry title replaces
				// that entry in rows, though both rows stay shown.
				addRow(column, action.getKey(), action.getValue());
			}
			final ZenScrollView scroll = new ZenScrollView(viewFactory);
			scroll.addScrollContent(column.view);
			addViewFrom(scroll).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		private void addRow(final VerticalLayoutBuilder column, final String key, final View.OnClickListener listener) {
			final OptionItemView row = new OptionItemView(viewFactory);
			row.bind(viewFactory.session.getString(key), MenuItem.iconResourceName(key));
			row.setOnClick(listener);
			column.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
			rows.put(key, row);
		}

		/** The entries, in display order. */
		public abstract List<AvailabilityRule> getItems();

		/** Adds the menu's actions; this base has none of its own. */
		public void addActions(final Builder actions) {
		}
	}
}
