package com.evnorix.nedbank.roa.controllers;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import app.binding.TextValue;
import app.cache.ResultHolder;
import app.collection.FilterableList;
import app.config.SessionController;
import app.config.SessionViewFactory;
import app.context.ActivityContext;
import app.observable.EventValue;
import app.observable.PersistentValue;

import com.evnorix.nedbanklib.views.StyledTextBuilder;
import com.evnorix.zendroid.views.ItemListView;
import com.evnorix.zendroid.views.VerticalLayoutBuilder;
import com.evnorix.zendroid.views.ZenView;
import com.evnorix.zendroid.webservice.WsResponse;

import inputfields.EditInputField;

import java.io.Serializable;
import java.util.List;

/**
 * A list to pick an item from, as part of a screen: the items a request loads, sorted, under a
 * search field that keeps those matching what is typed; a tap on an item makes it
 * {@link #selected}.
 *
 * @param <ITEM> an item
 * @param <LIST> the items, a list that can be searched
 * @param <RES> the response they come in
 */
public abstract class ItemListController<ITEM extends Serializable, LIST extends List<ITEM> & Serializable, RES extends WsResponse> extends SimpleController {
	private static final long serialVersionUID = 8512036094217734129L;

	/** Names the requests of the list. */
	public final String config = uuid;

	/** The items; an empty list until they are loaded. */
	public final PersistentValue<Serializable> items = new PersistentValue<>();

	/** What is searched for. */
	public final PersistentValue<TextValue> query = new PersistentValue<>();

	/** The item tapped last. */
	public final PersistentValue<ITEM> selected = new PersistentValue<>();

	public ItemListController(final SessionController session) {
		super(session);
	}

	/** Shows the item in its row. */
	public abstract void bindItem(SessionViewFactory parent, ZenView row, Serializable item);

	/** A row. */
	public abstract ZenView createItemView(SessionViewFactory parent);

	/** Sends the request of the items, or gives them from a cache. */
	public abstract ResultHolder<RES> loadItems();

	/** The items of a response, in the order shown. */
	public abstract List sortList(WsResponse response);

	/** The same as {@link #sortList}. */
	public List sortList2(final WsResponse response) {
		return sortList(response);
	}

	/** The list before anything is loaded. */
	public abstract List createEmptyList();

	/** The items as a response again, which can be searched. */
	public abstract WsResponse wrapSorted(List list);

	public ItemListView<SessionViewFactory> createSessionView(final SessionViewFactory parent) {
		return new ItemListScreenView(parent);
	}

	@Override
	public ItemListView createView(final ActivityContext context) {
		return createSessionView((SessionViewFactory) context);
	}

	/** Loads the items; an error is shown by the root over the screen. */
	public void load() {
		// The empty list is set only when nothing is there yet, so a reload keeps the earlier
		// items on screen until the new ones arrive.
		if (items.getValue() == null) {
			items.setValue((Serializable) createEmptyList());
		}
		// Each call adds a new observer to children. Each callback unbinds first, so the observer
		// handles only one result.
		children.new LoadObserver<RES>(loadItems()) {
			@Override
			public void onSuccess(final RES response) {
				unbind();
				items.setValue((Serializable) sortList2(response));
			}

			@Override
			public void onError(final Exception exception) {
				unbind();
				// On error the items stay as they were, either the empty list or the last result.
				getContext().getHandler().showError(exception);
			}
		};
	}

	/** The items that match the query: all of them when it is empty. */
	@SuppressWarnings("unchecked")
	public List shownItems() {
		final List all = (List) items.getValue();
		final TextValue text = query.getValue();
		// When items is null, this returns null. show() then adds no rows and keeps the empty text
		// hidden.
		if (all == null || text == null || TextUtils.isEmpty(text)) {
			return all;
		}
		// The response from wrapSorted must be a FilterableList, or this throws
		// ClassCastException.
		return (List) ((FilterableList) wrapSorted(all)).filterByQuery(text.toString());
	}

	/** The search field above the rows of the items that match it; it loads the items. */
	public class ItemListScreenView extends ItemListView<SessionViewFactory> {

		/** The rows. */
		public final VerticalLayoutBuilder listController;

		/** Shown when no item matches. */
		public final StyledTextBuilder emptyText;

		public ItemListScreenView(final SessionViewFactory parent) {
			super(parent, ItemListController.this);
			final VerticalLayoutBuilder column = new VerticalLayoutBuilder(parent);
			addViewFrom(column);
			final EditInputField search = new EditInputField(parent);
			search.view.setSingleLine();
			search.setHintText("search_hint");
			search.bindValue(query);
			column.addViewFrom(search).width = ViewGroup.LayoutParams.MATCH_PARENT;
			listController = new VerticalLayoutBuilder(parent);
			column.addViewFrom(listController).width = ViewGroup.LayoutParams.MATCH_PARENT;
			emptyText = parent.createLabel();
			emptyText.setFormattedText("no_results");
			column.addViewFrom(emptyText).width = ViewGroup.LayoutParams.MATCH_PARENT;
			// A change to either the items or the query rebuilds every row.
			binding.new ValueCallback<Serializable>(items) {
				@Override
				public void onChanged(final EventValue<Serializable> value) {
					show();
				}
			};
			binding.new ValueCallback<TextValue>(query) {
				@Override
				public void onChanged(final EventValue<TextValue> value) {
					show();
				}
			};
			// Each new view of this screen requests the items again.
			load();
		}

		/** Shows a row for each item that matches the query. */
		@SuppressWarnings("unchecked")
		public void show() {
			listController.clearViews();
			final List shown = shownItems();
			if (shown != null) {
				for (final Object item : shown) {
					final ZenView row = createItemView(context);
					bindItem(context, row, (Serializable) item);
					// The items are taken to be ITEM without a check, so a wrong type only fails
					// where selected is read.
					row.setOnClick(v -> selected.setValue((ITEM) item));
					listController.addViewFrom(row).width = ViewGroup.LayoutParams.MATCH_PARENT;
				}
			}
			// The empty text shows only when there is a list and nothing in it matches, never
			// before the first load.
			emptyText.setVisibility(shown != null && shown.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}
}
