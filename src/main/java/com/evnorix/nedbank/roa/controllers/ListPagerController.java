package com.evnorix.nedbank.roa.controllers;

import android.view.ViewGroup;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.views.PagerContainerView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ViewProvider;

import java.util.List;

import ui.controllers.BaseController;

/**
 * A child controller that pages through a list: a page for each item, of which one is selected
 * (by a swipe, or by setting {@link #selectedPosition}).
 *
 * @param <ITEM> an item, shown as a page
 * @param <LIST> the list of items
 */
public abstract class ListPagerController<ITEM, LIST extends List<ITEM>> extends BaseController<SessionController, SessionViewFactory> {
	private static final long serialVersionUID = -2791350712485120867L;

	/**
	 * Kept as given, not copied. Changing the list afterwards changes the page count and what
	 * getSelectedItem returns.
	 */
	public final LIST items;

	/** The position of the page shown. */
	public final PersistentValue<Integer> selectedPosition;

	public ListPagerController(final SessionController session, final LIST items, final int position) {
		super(session);
		this.items = items;
		// The position is not range-checked here; getSelectedItem treats one out of range as no
		// selection.
		this.selectedPosition = new PersistentValue<>(position);
	}

	/** The view of the page of the item at the position. */
	public abstract ViewProvider createPage(SessionViewFactory factory, int position);

	/** The item of the page shown. */
	public final ITEM getSelectedItem() {
		final Integer position = selectedPosition.getValue();
		// Returns null for a missing, negative or past-end position, e.g. position 3 of 3 items.
		return position == null || position < 0 || position >= items.size() ? null : items.get(position);
	}

	/** The view of the pager. */
	public PagerView createView(final SessionViewFactory factory) {
		return new PagerView(factory);
	}

	/** The pages of this controller, for the pager view. */
	public class PageAdapter implements TabbedController.Pages {

		@Override
		public final int getCount() {
			// Read from items each time, so the count follows the list as it is now.
			return items.size();
		}

		@Override
		public final ViewProvider createPage(final SessionViewFactory factory, final int position) {
			return ListPagerController.this.createPage(factory, position);
		}

		@Override
		public final PersistentValue<Integer> getSelectedPosition() {
			// The same value the controller holds, so a swipe and a direct set move one shared
			// position.
			return selectedPosition;
		}
	}

	/** A column that holds the pager; subclasses lay the pager out with {@link #addPager}. */
	public class PagerView extends VerticalLayoutBuilder {
		public final SessionViewFactory viewFactory;

		public PagerView(final SessionViewFactory factory) {
			super(factory);
			this.viewFactory = factory;
			// Called from the constructor, so an override runs before the fields of the subclass
			// view are set.
			addPager(this, new PageAdapter());
		}

		/** Adds the pager to the layout, across it. */
		public void addPager(final VerticalLayoutBuilder layout, final PageAdapter adapter) {
			layout.addViewFrom(new PagerContainerView(viewFactory, adapter)).width = ViewGroup.LayoutParams.MATCH_PARENT;
		}
	}
}
