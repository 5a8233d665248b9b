package com.evnorix.nedbank.roa.controllers;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.LoadResult;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.observable.BooleanValue;
import app.observable.EventListener;
import app.observable.EventValue;
import app.observable.ObservableValue;
import app.observable.PersistentValue;

import com.evnorix.nedbank.roa.views.ListPanel;
import com.evnorix.zendroid.views.AsyncView;
import com.evnorix.zendroid.views.GravityFrameParams;
import com.evnorix.zendroid.views.ProgressWidget;
import com.evnorix.zendroid.views.TextBuilder;
import com.evnorix.zendroid.views.ZenRecyclerView;
import com.evnorix.zendroid.webservice.WsResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ui.controllers.BaseController;

/**
 * A child controller that loads a list, from a request (usually a cache entry) or from a list it
 * holds, and shows it in a {@link ListLoader}: a progress indicator while it loads, then the
 * {@link ListPanel} with the adapter of {@link #buildAdapter} (an empty list shows the panel's empty
 * text), or a status text when the load failed.
 * <p>
 * The hooks have several names in the app's screens (createItems, getSource, extractGroups,
 * createAdapter, refreshSelected, …); each name here calls the next one, so a subclass overrides
 * whichever it uses.
 *
 * @param <LIST> the list of items
 * @param <RESP> the response the items come from
 */
public abstract class AsyncListController<LIST extends List & Serializable, RESP extends WsResponse>
		extends BaseController<SessionController, SessionViewFactory> {
	/**
	 * Changing this stops saved instances from being read back.
	 */
	private static final long serialVersionUID = 4613020857124930145L;

	/** The loaded items; empty until the first load has finished. */
	public final PersistentValue<LIST> listValue = new PersistentValue<>();

	/** The same as {@link #listValue}. */
	public final PersistentValue<LIST> items = listValue;

	/** True while the list loads. */
	public final BooleanValue loading = new BooleanValue(false);

	/** Set to true to load the list again. */
	public final BooleanValue reloadRequested = new BooleanValue(false);

	/** The id of the requests of this list. */
	public final String cacheKey = UUID.randomUUID().toString();

	public final int mode;

	public AsyncListController(final SessionController context) {
		this(context, 0);
	}

	public AsyncListController(final SessionController context, final int mode) {
		super(context);
		this.mode = mode;
	}

	/** The same as {@link #getContext()}. */
	public final SessionController getSession() {
		return getContext();
	}

	// the items

	public LIST emptyItems() {
		// The chain is emptyItems, createItems, createEmptyList, which gives an ArrayList. The
		// cast is not checked at run time, so a subclass whose LIST is another list type must
		// override createItems or createEmptyList.
		return createItems();
	}

	/** The same as {@link #emptyItems}. */
	@SuppressWarnings("unchecked")
	public LIST createItems() {
		return (LIST) createEmptyList();
	}

	/** The same as {@link #emptyItems}. */
	public List createEmptyList() {
		return new ArrayList();
	}

	/** The list is loaded: a reload asked for before is no longer pending. */
	public final void reset() {
		// This is the same step that reload takes before each load.
		reloadRequested.setValue(false);
	}

	/** The source of the response: usually a cache entry of the session's requests. */
	public EventValue<LoadResult<RESP>> createSource() {
		// The chain is createSource, getSource, createDataSource, loadPayments, and the last one
		// throws. A subclass overrides one of them, or the first load in ListLoader's constructor
		// throws UnsupportedOperationException.
		return getSource();
	}

	/** The same as {@link #createSource}. */
	public EventValue getSource() {
		return createDataSource();
	}

	/** The same as {@link #createSource}. */
	public EventValue createDataSource() {
		return loadPayments();
	}

	/** The same as {@link #createSource}. */
	public EventValue loadPayments() {
		throw new UnsupportedOperationException(getClass().getName() + " has no source");
	}

	/** The items of a response. */
	@SuppressWarnings("unchecked")
	public LIST unwrapItems(final RESP response) {
		// The chain is unwrapItems, extractGroups, extractDevices, extractItems, and the last one
		// throws unless some link is overridden.
		return (LIST) extractGroups(response);
	}

	/** The same as {@link #unwrapItems}. */
	public List extractGroups(final WsResponse response) {
		return extractDevices(response);
	}

	/** The same as {@link #unwrapItems}. */
	public List extractDevices(final WsResponse response) {
		return extractItems(response);
	}

	/** The same as {@link #unwrapItems}. */
	public List extractItems(final WsResponse response) {
		throw new UnsupportedOperationException(getClass().getName() + " reads no items");
	}

	/** A response that holds the items, for {@link #makeAsyncResultFromList}. */
	public RESP wrapItems(final LIST items) {
		throw new UnsupportedOperationException(getClass().getName() + " cannot wrap items");
	}

	/** A finished load of a list that is already at hand. */
	public final EventValue<LoadResult<RESP>> makeAsyncResultFromList(final LIST list) {
		// Set rather than given to the constructor: a listener hears only a value that was set.
		final ObservableValue<LoadResult<RESP>> result = new ObservableValue<>();
		// wrapItems throws unless it is overridden, so only subclasses that override it can use
		// this.
		result.setValue(LoadResult.success(wrapItems(list)));
		return result;
	}

	// the view

	public ZenRecyclerView.ZenAdapter buildAdapter(final ListPanel list, final PersistentValue<LIST> items) {
		// This is called from ListLoader's constructor, so every controller that gets a loader
		// must override buildAdapter or createAdapter.
		return createAdapter(list, items);
	}

	/** The same as {@link #buildAdapter}. */
	public ZenRecyclerView.ZenAdapter createAdapter(final ListPanel list, final PersistentValue items) {
		throw new UnsupportedOperationException(getClass().getName() + " has no adapter");
	}

	/** The view that loads and shows the list. */
	public ListLoader<LIST, RESP> createLoader(final SessionViewFactory factory) {
		return new ListLoader<>(factory, this);
	}

	public ListPanel createListPanel(final SessionViewFactory factory) {
		return new ListPanel(factory);
	}

	/** Called when a loader view is made. */
	public void onLoaderCreated(final ListLoader loader) {
	}

	/** Called by a {@link ListSection} for the spacing of its panel. */
	public void applyPadding(final ListSection section) {
	}

	/** Called after each successful load, with the panel that shows it. */
	public void onListBound(final ListPanel list) {
		// The chain is onListBound, refreshSelected, refresh, and the last one does nothing by
		// default.
		refreshSelected(list);
	}

	/** The same as {@link #onListBound}. */
	public void refreshSelected(final ListPanel list) {
		refresh(list);
	}

	/** The same as {@link #onListBound}. */
	public void refresh(final ListPanel list) {
	}

	/** True where a failed load shows a status text instead of the list. */
	public boolean isStatusViewEnabled() {
		return true;
	}

	/** The orientation of the list: 1 vertical, 0 horizontal. */
	public int getOrientation() {
		// ListLoader reads this twice while it builds the layout manager, so it must give the same
		// value each time.
		return RecyclerView.VERTICAL;
	}

	public void prepareLayout() {
	}

	public void onItemsLoaded() {
	}

	public void onEmptyList() {
	}

	/** A failed load's error goes where every other load's errors go: the session, or an alert. */
	public void onLoadError(final Exception error) {
		getContext().getHandler().showError(error);
	}

	/** Loads the list again. */
	public void refreshList() {
		// The loader hears the flag and loads again. Its reload sets the flag back to false before
		// it starts.
		reloadRequested.setValue(true);
	}

	/** The same as {@link #refreshList}. */
	public final void startLoad() {
		refreshList();
	}

	/**
	 * The view of the list: the panel, a progress indicator while the list loads and a status text
	 * for a failed load. It loads when it is made and again when
	 * {@link #reloadRequested} turns true.
	 */
	public static class ListLoader<LIST extends List & Serializable, RESP extends WsResponse> extends AsyncView {
		public final AsyncListController<LIST, RESP> controller;
		public final SessionViewFactory factory;
		public final ListPanel listPanel;
		public final ProgressWidget progress;
		public final TextBuilder contentView;
		public final ZenRecyclerView.ZenAdapter adapter;

		/** True for a load that keeps the status text hidden. */
		public boolean silent;

		/** The same as {@link #listPanel}. */
		public final ListPanel panel;

		/** The list's RecyclerView. */
		public final RecyclerView recycler;

		/** The same as {@code this}, where the list is read as a frame. */
		public final ListLoader<LIST, RESP> frame = this;

		private final EventListener<LIST> itemsListener = new EventListener<LIST>() {
			@Override
			public void onChanged(final EventValue<LIST> value) {
				adapter.notifyDataSetChanged();
			}
		};

		@SuppressWarnings({"unchecked", "rawtypes"})
		public ListLoader(final SessionViewFactory factory, final AsyncListController controller) {
			// Order matters here: onLoaderCreated runs before panel, recycler, adapter and
			// progress are set, so that hook must not read them.
			super(factory);
			this.controller = controller;
			this.factory = factory;
			controller.onLoaderCreated(this);
			listPanel = controller.createListPanel(factory);
			panel = listPanel;
			// The panel's view must be a RecyclerView, or this cast throws.
			recycler = (RecyclerView) listPanel.view;
			recycler.setLayoutManager(createLayoutManager(listPanel));
			// The adapter and itemsListener share listValue, so every change to the list calls
			// notifyDataSetChanged.
			adapter = controller.buildAdapter(listPanel, controller.listValue);
			recycler.setAdapter(adapter);
			controller.listValue.addListener(itemsListener);
			// Views are added in the order panel, status text, progress. An override of
			// configureView must still add the panel, as paramsFor does, or the list is never
			// shown.
			configureView(listPanel);

			contentView = new TextBuilder(factory);
			contentView.setPadding(factory.session.getDimensionPixelSize("content.padding"));
			contentView.setVisibility(View.GONE);
			addViewFrom(contentView);

			progress = factory.createProgressWidget();
			addViewFrom(progress);

			// The observers are set up before the first load starts, so its result reaches them.
			new BooleanResultObserver(this, binding, controller.reloadRequested);
			new CompletionObserver(this, binding, controller.listValue);
			// The first load starts inside the constructor, so createSource runs while the view is
			// still being built.
			reload();
		}

		/** Adds the panel, filling the view. */
		public void configureView(final ListPanel list) {
			final GravityFrameParams params = paramsFor(list);
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		/** Adds the view and returns its layout parameters. */
		public final GravityFrameParams paramsFor(final ListPanel list) {
			return addViewFrom(list);
		}

		public LinearLayoutManager createLayoutManager(final ListPanel list) {
			controller.prepareLayout();
			final ZenRecyclerView.ZenLinearLayoutManager manager =
					new ZenRecyclerView.ZenLinearLayoutManager(list.context, controller.getOrientation(), false);
			// A horizontal list keeps the manager's default width.
			if (controller.getOrientation() == RecyclerView.VERTICAL) {
				manager.width = ViewGroup.LayoutParams.MATCH_PARENT;
			}
			return manager;
		}

		/** Loads the list from a new source of the controller. */
		public final void reload() {
			// The flag is cleared first, so a later refreshList turns it from false to true again.
			controller.reloadRequested.setValue(false);
			controller.loading.setValue(true);
			progress.setVisibility(View.VISIBLE);
			// Each load asks the controller for a fresh source.
			new ListLoadCallback(this, controller.createSource());
		}

		/** The same as {@link #reload}. */
		public final void refresh() {
			reload();
		}

		/** Hides the progress indicator. */
		public final void hideProgress() {
			progress.setVisibility(View.GONE);
		}
	}

	/** {@link ListLoader} whose panel the controller spaces with {@link #applyPadding}. */
	public static class ListSection<LIST extends List & Serializable, RESP extends WsResponse> extends ListLoader<LIST, RESP> {
		@SuppressWarnings({"unchecked", "rawtypes"})
		public ListSection(final SessionViewFactory factory, final AsyncListController controller) {
			super(factory, controller);
			// This runs after the super constructor, so the first load has already started when
			// the padding is applied.
			controller.applyPadding(this);
		}
	}

	/** The same as {@link ListLoader}. */
	public static class ListHolder<LIST extends List & Serializable, RESP extends WsResponse> extends ListSection<LIST, RESP> {
		@SuppressWarnings("rawtypes")
		public ListHolder(final SessionViewFactory factory, final AsyncListController controller) {
			super(factory, controller);
		}
	}

	/** The same as {@link ListLoader}. */
	public static class Loader<LIST extends List & Serializable, RESP extends WsResponse> extends ListLoader<LIST, RESP> {
		@SuppressWarnings("rawtypes")
		public Loader(final SessionViewFactory factory, final AsyncListController controller) {
			super(factory, controller);
		}
	}
}
