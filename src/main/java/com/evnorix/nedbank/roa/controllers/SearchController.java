package com.evnorix.nedbank.roa.controllers;

import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.ViewProvider;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ui.controllers.BaseController;

/**
 * A child controller holding a list loaded from the gateway (the client's bills, prepaid numbers,
 * meters, …): its {@link #list} (the {@link AsyncListController} of {@link #createHolder}) loads
 * the response of {@link #fetchDetail}, takes its items with {@link #getItems} and shows one row
 * per item, made by {@link #createItemView} and filled by {@link #bindView}. Its view is the
 * {@link SearchSection} of {@link #createProvider}.
 * <p>
 * The hooks have two spellings in the app's lists (fetchDetail/createResult,
 * getItems/parseItems/readItems, newList/createItems, createHolder/createPresenter,
 * bindView/bindItem, the row createView/createItemView/createMeterItemView, the section
 * createProvider/createView); each name here calls the next one, so a subclass overrides whichever
 * it uses.
 *
 * @param <OBJECT> an item
 * @param <LIST> the list of items
 * @param <RESP> the response the items come from
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SearchController<OBJECT extends Serializable, LIST extends List<OBJECT> & Serializable, RESP extends WsResponse>
		extends BaseController<SessionController, SessionViewFactory> {
	private static final long serialVersionUID = -4125872390468213307L;

	/** The id of the list's requests. */
	public final String query = UUID.randomUUID().toString();

	/** The same as {@link #query}. */
	public final String customerId = query;

	/** The list that loads and holds the items. */
	public final AsyncListController<LIST, RESP> list;

	/** The same as {@link #list}. */
	public final AsyncListController<LIST, RESP> presenter;

	/** The loaded items. */
	public final PersistentValue<LIST> items;

	/** The same as {@code this}, for {@code results.reload()}. */
	public final SearchController<OBJECT, LIST, RESP> results = this;

	public SearchController(final SessionController context) {
		super(context);
		// Runs inside this constructor, before any subclass field is set, so an override of
		// createHolder or createPresenter sees those fields still unset. It must not return null,
		// since presenter, items and the child list all use the result.
		list = createHolder();
		presenter = list;
		// The list's own value, not a copy, so anything loaded shows in items.
		items = list.listValue;
		// Added as a child, so the list runs as part of this controller.
		children.addChild(list);
	}

	/** The same as {@link #getContext()}. */
	public final SessionController getSession() {
		return getContext();
	}

	/** Loads the list again. */
	public final void reload() {
		list.refreshList();
	}

	// the data

	/** The response that holds the items: usually a request or cache entry of the session. */
	public EventValue fetchDetail() {
		// fetchDetail calls createResult. A subclass overrides one of the two, or loading fails in
		// createResult.
		return createResult();
	}

	/** The same as {@link #fetchDetail}. */
	public EventValue createResult() {
		throw new UnsupportedOperationException(getClass().getName() + " has no source");
	}

	/** The items of a response. */
	public List getItems(final WsResponse response) {
		return parseItems(response);
	}

	/** The same as {@link #getItems}. */
	public List parseItems(final WsResponse response) {
		return readItems(response);
	}

	/** The same as {@link #getItems}. */
	public List readItems(final WsResponse response) {
		// getItems calls parseItems, which calls readItems. Overriding any one of the three is
		// enough.
		throw new UnsupportedOperationException(getClass().getName() + " reads no items");
	}

	/** An empty list of items. */
	public List newList() {
		return createItems();
	}

	/** The same as {@link #newList}. */
	public List createItems() {
		// The default empty list is a new ArrayList each time.
		return new ArrayList();
	}

	/** A response holding the items. */
	public WsResponse buildResponse(final List items) {
		return createResponse(items);
	}

	/** The same as {@link #buildResponse}. */
	public WsResponse createResponse(final List items) {
		throw new UnsupportedOperationException(getClass().getName() + " cannot wrap items");
	}

	/** The records of a response that a search gives. */
	public List getRecords(final WsResponse response) {
		return parseSearchItems(response);
	}

	/** The same as {@link #getRecords}. */
	public List parseSearchItems(final WsResponse response) {
		return readMoreItems(response);
	}

	/** The same as {@link #getRecords}. */
	public List readMoreItems(final WsResponse response) {
		// By default the records of a search are the plain items. A getItems that calls getRecords
		// needs one of the search hooks overridden, or the calls never end.
		return getItems(response);
	}

	/** The view of the list for an activity's view factory. */
	public ViewProvider createProvider(final ActivityContext context) {
		// The cast picks the SessionViewFactory overload; without it this method would call
		// itself. The context must be a SessionViewFactory.
		return createProvider((SessionViewFactory) context);
	}

	/** The list controller: a {@link Presenter} unless the subclass has its own. */
	public AsyncListController createHolder() {
		return createPresenter();
	}

	/** The same as {@link #createHolder}. */
	public AsyncListController createPresenter() {
		// The default list controller. DetailSection works through this controller's hooks.
		return new Presenter(getContext());
	}

	// the views

	/** The view of the list: a {@link SearchSection} of the subclass. */
	public ViewProvider createProvider(final SessionViewFactory factory) {
		// Here createView is the section. In lists whose createView is the row, createProvider is
		// overridden instead.
		return createView(factory);
	}

	/**
	 * In the lists whose row is {@code createView}, the row of an item; in the others, the same as
	 * {@link #createProvider}.
	 */
	public ViewProvider createView(final SessionViewFactory factory) {
		throw new UnsupportedOperationException(getClass().getName() + " has no view");
	}

	/** The view of one item. */
	public ZenView createItemView(final SessionViewFactory factory) {
		return createMeterItemView(factory);
	}

	/** The same as {@link #createItemView}. */
	public ZenView createMeterItemView(final SessionViewFactory factory) {
		// Falls back to createView, whose result must then be a ZenView row. Lists whose
		// createView is the section override createItemView or createMeterItemView.
		return (ZenView) createView(factory);
	}

	/** Shows the item in its row. */
	public void bindView(final SessionViewFactory factory, final ZenView view, final Serializable item) {
		bindItem(factory, view, item);
	}

	/** The same as {@link #bindView}. */
	public void bindItem(final SessionViewFactory factory, final ZenView view, final Serializable item) {
		throw new UnsupportedOperationException(getClass().getName() + " shows no items");
	}

	/** One row per item of the list. */
	public final class RowAdapter extends ZenRecyclerView.ZenListAdapter<OBJECT, ZenView, SessionViewFactory> {
		public RowAdapter(final SessionViewFactory factory, final PersistentValue<LIST> rows) {
			super(factory, rows);
		}

		@Override
		public final ZenView createItemView(final ActivityContext host) {
			return SearchController.this.createItemView((SessionViewFactory) host);
		}

		@Override
		public final void onBindViewHolder(final ZenRecyclerView.ZenViewHolder<ZenView> holder, final int position) {
			// The item is read at bind time from the list the adapter holds now, at the position
			// given.
			bindView((SessionViewFactory) holder.view.context, holder.view, dataSource.getValue().get(position));
		}
	}

	/** The list of the controller: it loads {@link #fetchDetail} and shows a row per item. */
	public class DetailSection extends AsyncListController<LIST, RESP> {
		private static final long serialVersionUID = 1L;

		public DetailSection(final SessionController context) {
			super(context);
		}

		@Override
		public final EventValue createDataSource() {
			// Final, so a subclass changes the data through the hooks of SearchController and not
			// here.
			return fetchDetail();
		}

		@Override
		public final List extractItems(final WsResponse response) {
			return getItems(response);
		}

		@Override
		public final List createEmptyList() {
			return newList();
		}

		@Override
		public final ZenRecyclerView.ZenAdapter createAdapter(final ListPanel panel, final PersistentValue rows) {
			// A new adapter for each panel, over the rows it is given.
			return new RowAdapter((SessionViewFactory) panel.context, rows);
		}
	}

	/** The same as {@link DetailSection}. */
	public class Presenter extends DetailSection {
		private static final long serialVersionUID = 1L;

		public Presenter(final SessionController context) {
			super(context);
		}

		/** Whether a row shows as chosen when tapped. */
		public boolean isSelectable() {
			// The only difference from DetailSection.
			return true;
		}
	}

	/**
	 * The view of the list: the rows of the controller's {@link #list}, a progress indicator while
	 * they load, a text when there are none.
	 */
	public class SearchSection extends AsyncListController.ListSection<LIST, RESP> {
		/** The list's panel. */
		public final ListPanel listView;

		/** The same as {@code this}. */
		public final SearchSection content = this;

		public SearchSection(final SessionViewFactory factory) {
			// list is set in SearchController's constructor, so it is ready by the time a view is
			// built.
			super(factory, list);
			listView = listPanel;
		}

		/** The controller of the list. */
		public final SearchController<OBJECT, LIST, RESP> owner() {
			return SearchController.this;
		}
	}

}
